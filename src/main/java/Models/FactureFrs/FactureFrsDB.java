/*
 * Writes supplier invoices to the facture_frs table with their product lines in
 * list_prod_fact_frs, and reads them back as FactureFrs objects, using one shared connexion
 * instance. There are two write paths. setFactureBRDB builds an invoice from receipt notes and
 * points those receipts at the new invoice id. setFactureFrsDB builds a direct invoice and also
 * records stock movements. The read methods rebuild invoices field by field, fetching the
 * supplier, profile, product lines and receipt notes through other DB classes. The paged list
 * methods come with count methods that must apply the same filter, so page counts match the rows
 * shown.
 */
package Models.FactureFrs;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.BonReceptionFrs.BonReceptionDB;
import Models.BonReceptionFrs.BonReceptionFrs;
import Models.Fournisseur.Fournisseur;
import Models.Fournisseur.FournisseurDB;
import Models.Produit.ListeProduit;
import Models.Stock.StockDetail;
import Models.Stock.StockDetailDB;
import Models.User.Profile;
import Models.User.ProfileDB;
import Models.User.User;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Data-access helper with no state of its own beyond its two helpers, so each caller can create
 * its own instance.
 */
public class FactureFrsDB {

    /**
     * Shared by every method; each read method checks that ouverture() returns true before running
     * its query and otherwise returns its empty or default result.
     */
    connexion cnx = new connexion();
    /**
     * Used here only to decide through isStringNull which optional search filters are added to the
     * WHERE clause.
     */
    contro clt = new contro();

    /**
     * Inserts an invoice built from receipt notes, then its product lines, then links the receipts
     * to it. The order matters: the header insert yields the id that the line rows and the receipt
     * update both need. It returns the same Facture with its id filled in.
     */
    public FactureFrs setFactureBRDB(FactureFrs Facture) {
        String Numero = Facture.getNumero();
        String DateCreation = Facture.getDateCreation();
        String HeurCreation = Facture.getHeurCreation();
        // Monetary strings may use a comma as decimal separator, so "12,50" becomes "12.50" before
        // it goes into SQL.
        String TotalHorsTaxNet = Facture.getTotalHorsTaxNet().replace(",", ".");
        String TotalRemise = Facture.getRemise().replace(",", ".");
        String TotalTVA = Facture.getTotalTVA().replace(",", ".");
        String NetAPayer = Facture.getNetAPayer().replace(",", ".");
        String Fourisseur = Facture.getFournisseur().getCode();
        String Local = Facture.getLocal();
        ObservableList<ListeProduit> ListProduit = Facture.getListProduit();
        ObservableList<BonReceptionFrs> ListBonReception = Facture.getListeBonReception();
        // The literal NULL is kept unquoted so SQL stores a real NULL; a present value is escaped
        // and wrapped in quotes instead.
        String CodeCommandeFrs = "NULL";

        if (Facture.getCommandeFrs() != null) {
            CodeCommandeFrs = "'" + Adaptateur.addSlashes(Facture.getCommandeFrs().getCodeCommandeFrs()) + "'";
        }

        String TypeReglement = "NULL";
        if (Facture.getTypeReglement() != null) {
            TypeReglement = "'" + Adaptateur.addSlashes(Facture.getTypeReglement()) + "'";
        }

        String EtatReglement = "NULL";
        if (Facture.getEtatReglement() != null) {
            EtatReglement = "'" + Adaptateur.addSlashes(Facture.getEtatReglement()) + "'";
        }

        // Date and hour are joined with a space into the single date_creation value. bon_reception
        // is written as the constant 1, which is how getFactureFrs later knows to load the linked
        // receipts. Currency and stamp duty come from ParametreSystem, not from the invoice.
        String Query = "INSERT INTO `facture_frs` (`numero`, `date_creation`, `type_reglement`, `etat_reglement`, `bon_reception`, `devise`, `total_h_t_net`, `remise`, `total_tva`, `timbre_loi`, `net_a_payer`, `id_fourisseur`, `local_reception`, `id_commande_frs`, `id_profile`) "
                + " VALUES "
                + " ('" + Adaptateur.addSlashes(Numero) + "', '" + Adaptateur.addSlashes(DateCreation) + " " + Adaptateur.addSlashes(HeurCreation) + "', "
                + "" + TypeReglement + ", "
                + "" + EtatReglement + ", 1, "
                + "'" + ParametreSystem.CurrencySign + "', "
                + "'" + Adaptateur.addSlashes(TotalHorsTaxNet) + "', "
                + "'" + Adaptateur.addSlashes(TotalRemise) + "', "
                + "'" + Adaptateur.addSlashes(TotalTVA) + "', '" + ParametreSystem.Timbre + "', "
                + "'" + Adaptateur.addSlashes(NetAPayer) + "', "
                + "'" + Adaptateur.addSlashes(Fourisseur) + "', '" + Adaptateur.addSlashes(Local) + "', " + CodeCommandeFrs + ", '" + User.idprofile + "');";

        // The returned id is stored on the invoice so the caller sees it, and it is reused as
        // id_facture_frs for every line row below.
        String IdFacture = cnx.InsertGetLastId(Query);
        Facture.setIdFactureFrs(IdFacture);

        // One multi-row INSERT is built by appending a "(...)," group per product, so all lines go
        // to the database in a single statement.
        String Req = "INSERT INTO `list_prod_fact_frs` (`id_facture_frs`, `reference`, `designation_produit`, `quantite`, `p_u_h_t`, `remise`, `p_u_h_t_net`, `tva`, `montant`) VALUES ";
        for (int i = 0; i < ListProduit.size(); i++) {
            String Reference = ListProduit.get(i).getReference();

            // Rows with an empty reference (for example blank table rows) are skipped and produce
            // no line.
            if (!Reference.equals("")) {
                String designation = Adaptateur.addSlashes(ListProduit.get(i).getDesignation());
                String quantite = ListProduit.get(i).getQuantite().replace(",", ".");
                String PrixUnitaireHorsTaxe = ListProduit.get(i).getPrixHT().replace(",", ".");
                String PrixUnitaireHorsTaxenNet = ListProduit.get(i).getTotalHT().replace(",", ".");
                // Discount and VAT may come as percentage text; "10,5%" is stored as "10.5".
                String Remise = ListProduit.get(i).getRemise().replace(",", ".").replace("%", "");
                String TVA = ListProduit.get(i).getTVA().replace(",", ".").replace("%", "");
                String Montant = ListProduit.get(i).getTotalTTC().replace(",", ".");

                Req += "('" + IdFacture + "', '" + Adaptateur.addSlashes(Reference) + "', '" + designation + "', '" + Adaptateur.addSlashes(quantite)
                        + "', '" + Adaptateur.addSlashes(PrixUnitaireHorsTaxe) + "', '" + Adaptateur.addSlashes(Remise) + "', '" + Adaptateur.addSlashes(PrixUnitaireHorsTaxenNet)
                        + "', '" + Adaptateur.addSlashes(TVA) + "', '" + Adaptateur.addSlashes(Montant) + "'),";
            }
        }

        // The trailing comma only exists if at least one product was appended. When every
        // reference is empty the statement still ends with "VALUES " and is never run.
        if (Req.endsWith(",")) {
            Req = Req.substring(0, Req.length() - 1) + ";";

            cnx.insertion(Req);
        }

        // Builds a comma-separated id list for the IN clause, e.g. receipts 4 and 9 give "4,9".
        String ListIdBonReception = "";

        for (int i = 0; i < ListBonReception.size(); i++) {
            ListIdBonReception += ListBonReception.get(i).getIdBonReception() + ",";
        }

        // Drops the final comma. The receipt list must hold at least one entry, because on an
        // empty string substring(0, -1) throws.
        ListIdBonReception = ListIdBonReception.substring(0, ListIdBonReception.length() - 1);

        String QueryUpdateBonReception = "UPDATE `bonreception_frs` SET `id_facture_frs` = '" + IdFacture + "' "
                + "WHERE `bonreception_frs`.`id_bonreception` IN (" + ListIdBonReception + ") ; ";

        // Every listed receipt row gets this invoice's id, which is what getBonReceptionByFact
        // later relies on to find them.
        cnx.MettreAJour(QueryUpdateBonReception);

        return Facture;
    }

    /**
     * Inserts a direct invoice (not from receipts) and its product lines, then passes the same
     * lines to StockDetailDB so stock is updated. It returns the invoice with its new id set.
     * Unlike setFactureBRDB, it leaves bon_reception out of the insert, so such invoices never
     * load a receipt list on read.
     */
    public FactureFrs setFactureFrsDB(FactureFrs Facture) {
        String Numero = Facture.getNumero();
        String DateCreation = Facture.getDateCreation();
        String HeurCreation = Facture.getHeurCreation();
        String TotalHorsTaxNet = Facture.getTotalHorsTaxNet().replace(",", ".");
        String TotalRemise = Facture.getRemise().replace(",", ".");
        String TotalTVA = Facture.getTotalTVA().replace(",", ".");
        String NetAPayer = Facture.getNetAPayer().replace(",", ".");
        String Fourisseur = Facture.getFournisseur().getCode();
        String Local = Facture.getLocal();
        ObservableList<ListeProduit> ListProduit = Facture.getListProduit();

        String CodeCommandeFrs = "NULL";

        if (Facture.getCommandeFrs() != null) {
            CodeCommandeFrs = "'" + Adaptateur.addSlashes(Facture.getCommandeFrs().getCodeCommandeFrs()) + "'";
        }

        String TypeReglement = "NULL";
        if (Facture.getTypeReglement() != null) {
            TypeReglement = "'" + Adaptateur.addSlashes(Facture.getTypeReglement()) + "'";
        }

        String EtatReglement = "NULL";
        if (Facture.getEtatReglement() != null) {
            EtatReglement = "'" + Adaptateur.addSlashes(Facture.getEtatReglement()) + "'";
        }

        // Same header columns as the receipt-based insert except bon_reception, which stays at
        // whatever the table gives it by default.
        String Query = "INSERT INTO `facture_frs` (`numero`, `date_creation`, `type_reglement`, `etat_reglement`, `devise`, `total_h_t_net`, `remise`, `total_tva`, `timbre_loi`, `net_a_payer`, `id_fourisseur`, `local_reception`, `id_commande_frs`, `id_profile`) "
                + " VALUES "
                + " ('" + Adaptateur.addSlashes(Numero) + "', '" + Adaptateur.addSlashes(DateCreation) + " " + Adaptateur.addSlashes(HeurCreation) + "', "
                + "" + TypeReglement + ", "
                + "" + EtatReglement + ", "
                + "'" + ParametreSystem.CurrencySign + "', "
                + "'" + Adaptateur.addSlashes(TotalHorsTaxNet) + "', "
                + "'" + Adaptateur.addSlashes(TotalRemise) + "', "
                + "'" + Adaptateur.addSlashes(TotalTVA) + "', '" + ParametreSystem.Timbre + "', "
                + "'" + Adaptateur.addSlashes(NetAPayer) + "', "
                + "'" + Adaptateur.addSlashes(Fourisseur) + "', '" + Adaptateur.addSlashes(Local) + "', " + CodeCommandeFrs + ", '" + User.idprofile + "');";

        // The id returned here links both the product lines and each StockDetail to this invoice.
        String IdFacture = cnx.InsertGetLastId(Query);
        Facture.setIdFactureFrs(IdFacture);

        // Collects one stock entry per kept product line so stock is only touched for lines that
        // were actually inserted.
        ObservableList<StockDetail> ListStockDetail = FXCollections.observableArrayList();
        String Req = "INSERT INTO `list_prod_fact_frs` (`id_facture_frs`, `reference`, `designation_produit`, `quantite`, `p_u_h_t`, `remise`, `p_u_h_t_net`, `tva`, `montant`) VALUES ";
        for (int i = 0; i < ListProduit.size(); i++) {
            String Reference = ListProduit.get(i).getReference();

            if (!Reference.equals("")) {
                String designation = Adaptateur.addSlashes(ListProduit.get(i).getDesignation());
                String quantite = ListProduit.get(i).getQuantite().replace(",", ".");
                String PrixUnitaireHorsTaxe = ListProduit.get(i).getPrixHT().replace(",", ".");
                String PrixUnitaireHorsTaxenNet = ListProduit.get(i).getTotalHT().replace(",", ".");
                String Remise = ListProduit.get(i).getRemise().replace(",", ".").replace("%", "");
                String TVA = ListProduit.get(i).getTVA().replace(",", ".").replace("%", "");
                String Montant = ListProduit.get(i).getTotalTTC().replace(",", ".");

                Req += "('" + IdFacture + "', '" + Adaptateur.addSlashes(Reference) + "', '" + designation + "', '" + Adaptateur.addSlashes(quantite)
                        + "', '" + Adaptateur.addSlashes(PrixUnitaireHorsTaxe) + "', '" + Adaptateur.addSlashes(Remise) + "', '" + Adaptateur.addSlashes(PrixUnitaireHorsTaxenNet)
                        + "', '" + Adaptateur.addSlashes(TVA) + "', '" + Adaptateur.addSlashes(Montant) + "'),";

                // The quantity is the already dot-normalised string turned into a float, so "2,5"
                // is recorded as 2.5. The invoice id is passed so the stock entry can be traced
                // back to it.
                ListStockDetail.add(new StockDetail(Reference, Adaptateur.StringToFloat(quantite), null, null, null, null, IdFacture, null));
            }
        }

        if (Req.endsWith(",")) {
            Req = Req.substring(0, Req.length() - 1) + ";";

            // Stock details are written only inside this branch, so an invoice with no valid
            // product line changes no stock.
            cnx.insertion(Req);

            //InsertStockDetail to MAJ Stock
            new StockDetailDB().InsertStockDetail(ListStockDetail);
        }

        return Facture;
    }

    /**
     * Loads one invoice with its supplier, creator profile and product lines. If both Numero and
     * IdFournisseur are non-null it looks the invoice up by number and supplier and ignores
     * IdFactureFrs; otherwise it looks it up by id. On no match or an SQL error it returns an
     * empty FactureFrs rather than null.
     */
    public FactureFrs getFactureFrs(String IdFactureFrs, String Numero, String IdFournisseur) {
        FactureFrs Facture = new FactureFrs();
        // DATE_FORMAT splits the stored datetime into a dd/mm/yyyy date and an HH:mm hour,
        // matching the separate date and hour fields the writers concatenate.
        String Query = "SELECT *, DATE_FORMAT(date_creation, '%d/%m/%Y') as date_recep, DATE_FORMAT(date_creation,"
                + " '%H:%i') as heur_recep FROM `facture_frs` WHERE `id_facture_frs` = ?;";
        Object[] Valeurs = {IdFactureFrs};

        if (Numero != null && IdFournisseur != null) {
            Query = "SELECT *, DATE_FORMAT(date_creation, '%d/%m/%Y') as date_recep, DATE_FORMAT(date_creation,"
                    + " '%H:%i') as heur_recep FROM `facture_frs` "
                    + "WHERE (numero=?) AND (id_fourisseur=?);";
            Valeurs = new Object[]{Numero, IdFournisseur};
        }

        if (cnx.ouverture() == true) {
            try {
                ResultSet resultat = cnx.excutionquery(Query, Valeurs);
                // Moving to the last row makes getRow() the row count. The cursor is not moved
                // back, so if several invoices match, the fields below come from the last one
                // returned.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {

                    Facture.setNumero(resultat.getString("numero"));
                    Facture.setIdFactureFrs(resultat.getString("id_facture_frs"));
                    Facture.setHeurCreation(resultat.getString("heur_recep"));
                    Facture.setDateCreation(resultat.getString("date_recep"));
                    Facture.setTotalHorsTaxNet(resultat.getString("total_h_t_net"));
                    Facture.setTotalTVA(resultat.getString("total_tva"));
                    Facture.setRemise(resultat.getString("remise"));
                    Facture.setNetAPayer(resultat.getString("net_a_payer"));
                    Facture.setTimbre(resultat.getString("timbre_loi"));

                    // Totals are kept both as the raw strings above and as floats, so callers can
                    // display or compute without parsing.
                    Facture.setFTotalHorsTaxNet(resultat.getFloat("total_h_t_net"));
                    Facture.setFTotalTVA(resultat.getFloat("total_tva"));
                    Facture.setFRemise(resultat.getFloat("remise"));
                    Facture.setFNetAPayer(resultat.getFloat("net_a_payer"));
                    Facture.setFTimbre(resultat.getFloat("timbre_loi"));

                    Facture.setLocal(resultat.getString("local_reception"));
                    Facture.setTypeReglement(resultat.getString("type_reglement"));
                    Facture.setEtatReglement(resultat.getString("etat_reglement"));
                    Facture.setDevise(resultat.getString("devise"));
                    Facture.setBonReception(resultat.getString("bon_reception"));

                    Fournisseur Frs = new FournisseurDB().GetFournisseurDB(resultat.getString("id_fourisseur"));
                    Facture.setFournisseur(Frs);
                    
                    Profile profile = new ProfileDB().getProfile(resultat.getInt("id_profile"));
                    Facture.setProfile(profile);

                    // Product lines are fetched in a second query keyed by the invoice id just
                    // read.
                    ObservableList<ListeProduit> ListProduit = getFactureProduitList(resultat.getString("id_facture_frs"));
                    Facture.setListProduit(ListProduit);

                    if (Facture.getBonReception() != null) {
                        // Only invoices written by setFactureBRDB carry bon_reception "1", so only
                        // they get their linked receipt notes loaded; a null value is checked
                        // first to avoid a NullPointerException.
                        if (Facture.getBonReception().equals("1")) {
                            BonReceptionDB BonRecepDB = new BonReceptionDB();
                            ObservableList<BonReceptionFrs> ListeBonReception = BonRecepDB.getBonReceptionByFact(resultat.getString("id_facture_frs"));
                            Facture.setListeBonReception(ListeBonReception);
                        }
                    }
                }
            } catch (SQLException ex) {
                // The error and query are printed and whatever fields were already set stay on the
                // returned invoice.
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(Query);
            }
        }
        return Facture;
    }

    /**
     * Reads every product line of one invoice into ListeProduit rows in database order. It returns
     * an empty list when the connection cannot be opened, there are no lines, or an SQL error
     * occurs.
     */
    public ObservableList<ListeProduit> getFactureProduitList(String IdFactureFrs) {
        ObservableList<ListeProduit> ListProd = FXCollections.observableArrayList();

        if (cnx.ouverture() == true) {
            try {
                // The id is placed unquoted in the condition, so it must be a plain numeric
                // string.
                String Query = "SELECT * FROM `list_prod_fact_frs` WHERE (`id_facture_frs` = " + IdFactureFrs + ");";
                ResultSet ResultListProd = cnx.excutionquery(Query);
                // Rewinds the cursor so the loop starts at the first row no matter where
                // excutionquery leaves it.
                ResultListProd.beforeFirst();

                while (ResultListProd.next()) {
                    String reference = ResultListProd.getString("reference");
                    String designation = ResultListProd.getString("designation_produit");
                    String quantite = ResultListProd.getString("quantite").replace(",", ".");
                    String PrixHT = ResultListProd.getString("p_u_h_t").replace(",", ".");
                    // The same comma and percent cleanup as on write is applied again, so values
                    // pass through unchanged if they were already stored normalised.
                    String Remise = ResultListProd.getString("remise").replace(",", ".").replace("%", "");
                    String TotalHT = ResultListProd.getString("p_u_h_t_net").replace(",", ".");
                    String TVA = ResultListProd.getString("tva").replace(",", ".").replace("%", "");
                    String TotalTTC = ResultListProd.getString("montant").replace(",", ".");

                    ListProd.add(new ListeProduit(reference, designation, quantite, PrixHT, Remise, TotalHT, TVA, TotalTTC));
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return ListProd;
    }

    /**
     * Returns one page of invoices, newest id first, filtered by any non-empty mix of number,
     * supplier, receiving site and creation day. Each row also loads its supplier, but not its
     * product lines or profile. nbrFactureFrsGestion must apply identical filters so the pager's
     * total matches these pages.
     */
    public ObservableList<FactureFrs> SearchFactureFrsGestion(Integer debut, Integer nbr, String NumeroFacture, String IdFournisseur, String LocalReception, String DateReception) {
        ObservableList<FactureFrs> ListFactureFrs = FXCollections.observableArrayList();
        String Where = "";

        // Each filter adds a condition ending in " AND " so they can be chained in any
        // combination.
        if (!clt.isStringNull(NumeroFacture)) {
            Where += " (`numero` = \"" + Adaptateur.addSlashes(NumeroFacture) + "\") AND ";
        }

        if (!clt.isStringNull(IdFournisseur)) {
            Where += " (`id_fourisseur` = \"" + Adaptateur.addSlashes(IdFournisseur) + "\") AND ";
        }

        if (!clt.isStringNull(LocalReception)) {
            Where += " (`local_reception` = \"" + Adaptateur.addSlashes(LocalReception) + "\") AND ";
        }

        if (!clt.isStringNull(DateReception)) {
            // DATE() drops the time of day, so DateReception must be a plain day in the format the
            // database compares against.
            Where += " (DATE(`date_creation`) = \"" + Adaptateur.addSlashes(DateReception) + "\") AND ";
        }

        if (!Where.equals("")) {
            // Removing the last four characters strips "AND " and keeps one space. For example "
            // (`numero` = \"F1\") AND " becomes " (`numero` = \"F1\") ", and that space separates
            // the clause from the ORDER BY appended below.
            Where = Where.substring(0, (Where.length() - 4));
            Where = "WHERE  " + Where;
        }

        // LIMIT debut, nbr skips debut rows and returns up to nbr; with debut 20 and nbr 10 the
        // result is rows 21 to 30 in descending id order.
        String req = "SELECT  *, DATE_FORMAT(date_creation, '%d/%m/%Y') as date_recep, DATE_FORMAT(date_creation, '%H:%i') as heur_recep FROM `facture_frs` "
                + "  "
                + Where + "ORDER BY id_facture_frs DESC "
                + " LIMIT " + debut + " , " + nbr + ";";

        if (cnx.ouverture() == true) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // Jumping to the last row gives the count, and beforeFirst is then required so the
                // while loop does not skip any rows.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        FactureFrs Facture = new FactureFrs();

                        Facture.setNumero(resultat.getString("numero"));
                        Facture.setIdFactureFrs(resultat.getString("id_facture_frs"));
                        Facture.setHeurCreation(resultat.getString("heur_recep"));
                        Facture.setDateCreation(resultat.getString("date_recep"));
                        Facture.setTotalHorsTaxNet(resultat.getString("total_h_t_net"));
                        Facture.setTotalTVA(resultat.getString("total_tva"));
                        Facture.setRemise(resultat.getString("remise"));
                        Facture.setNetAPayer(resultat.getString("net_a_payer"));
                        Facture.setTimbre(resultat.getString("timbre_loi"));
                        Facture.setLocal(resultat.getString("local_reception"));
                        Facture.setTypeReglement(resultat.getString("type_reglement"));
                        Facture.setEtatReglement(resultat.getString("etat_reglement"));
                        Facture.setDevise(resultat.getString("devise"));
                        Facture.setBonReception(resultat.getString("bon_reception"));

                        // One supplier lookup per invoice row, so each page costs one extra query
                        // per row.
                        Fournisseur Frs = new FournisseurDB().GetFournisseurDB(resultat.getString("id_fourisseur"));
                        Facture.setFournisseur(Frs);

                        ListFactureFrs.add(Facture);
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return ListFactureFrs;
    }

    /**
     * Counts the invoices matching the same optional filters as SearchFactureFrsGestion, without
     * paging. The WHERE construction is duplicated line for line, so a change to one filter must
     * be made in both methods.
     */
    public Integer nbrFactureFrsGestion(String NumeroFacture, String IdFournisseur, String LocalReception, String DateReception) {
        String Where = "";

        if (!clt.isStringNull(NumeroFacture)) {
            Where += " (`numero` = \"" + Adaptateur.addSlashes(NumeroFacture) + "\") AND ";
        }

        if (!clt.isStringNull(IdFournisseur)) {
            Where += " (`id_fourisseur` = \"" + Adaptateur.addSlashes(IdFournisseur) + "\") AND ";
        }

        if (!clt.isStringNull(LocalReception)) {
            Where += " (`local_reception` = \"" + Adaptateur.addSlashes(LocalReception) + "\") AND ";
        }

        if (!clt.isStringNull(DateReception)) {
            Where += " (DATE(`date_creation`) = \"" + Adaptateur.addSlashes(DateReception) + "\") AND ";
        }

        if (!Where.equals("")) {
            Where = Where.substring(0, (Where.length() - 4));
            Where = "WHERE  " + Where;
        }

        // With no filter set, Where stays empty and all invoices are counted.
        String req = " SELECT COUNT(`id_facture_frs`)  FROM `facture_frs` " + Where + " ;";

        int sommme = 0;
        if (cnx.ouverture() == true) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // COUNT always returns exactly one row, so a single next() positions on it; the
                // result stays 0 if the connection fails or an error is caught.
                resultat.next();
                sommme = resultat.getInt(1);

            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return sommme;
    }

    /**
     * Lists invoices not yet attached to a payment (id_reglement_frs IS NULL), narrowed by a
     * caller-built condition. tab and mot are concatenated raw, so a column "numero" and a
     * condition "LIKE '%12%'" give "(numero LIKE '%12%')". Each row loads its supplier but not its
     * lines or profile.
     */
    public ObservableList<FactureFrs> getDataFactureFrs(String tab, String mot, Integer debut, Integer nbr) {
        ObservableList<FactureFrs> ListFactureFrs = FXCollections.observableArrayList();

        String Limit = "";

        // Paging applies only when both bounds are given; if either is null, every matching row is
        // returned.
        if (debut != null && nbr != null) {
            Limit = "LIMIT " + debut + " , " + nbr;
        }

        String req = "SELECT  *, DATE_FORMAT(date_creation, '%d/%m/%Y') as date_recep, DATE_FORMAT(date_creation, '%H:%i') as heur_recep "
                + "FROM `facture_frs` WHERE (id_reglement_frs IS NULL) AND (" + tab + " " + mot + ") "
                + "ORDER BY id_facture_frs DESC " + Limit + " ;";

        if (cnx.ouverture() == true) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        FactureFrs Facture = new FactureFrs();

                        Facture.setNumero(resultat.getString("numero"));
                        Facture.setIdFactureFrs(resultat.getString("id_facture_frs"));
                        Facture.setHeurCreation(resultat.getString("heur_recep"));
                        Facture.setDateCreation(resultat.getString("date_recep"));
                        Facture.setTotalHorsTaxNet(resultat.getString("total_h_t_net"));
                        Facture.setTotalTVA(resultat.getString("total_tva"));
                        Facture.setRemise(resultat.getString("remise"));
                        Facture.setNetAPayer(resultat.getString("net_a_payer"));
                        Facture.setTimbre(resultat.getString("timbre_loi"));
                        Facture.setLocal(resultat.getString("local_reception"));
                        Facture.setTypeReglement(resultat.getString("type_reglement"));
                        Facture.setEtatReglement(resultat.getString("etat_reglement"));
                        Facture.setDevise(resultat.getString("devise"));
                        Facture.setBonReception(resultat.getString("bon_reception"));

                        Fournisseur Frs = new FournisseurDB().GetFournisseurDB(resultat.getString("id_fourisseur"));
                        Facture.setFournisseur(Frs);

                        ListFactureFrs.add(Facture);
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return ListFactureFrs;
    }

    public String nbrFactureFrs(String tab, String mot) {
        // Counts with exactly the same unpaid-plus-condition filter as getDataFactureFrs, for
        // pagination, and returns the count as text; it gives "0" if the query cannot run.
        String req = "SELECT count(*) FROM facture_frs WHERE (id_reglement_frs IS NULL) AND (" + tab + " " + mot + ") ;";
        int sommme = 0;
        if (cnx.ouverture() == true) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.next();
                sommme = resultat.getInt(1);

            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return Integer.toString(sommme);
    }

    /**
     * Lists the invoices settled by one payment, newest first. Unlike the other list methods, each
     * row loads the creator profile and, when bon_reception is "1", its receipt notes, but not the
     * supplier or product lines. IdReglement is inserted unquoted, so it must be a numeric string.
     */
    public ObservableList<FactureFrs> getFactureByIdReglement(String IdReglement) {
        ObservableList<FactureFrs> ListFactureFrs = FXCollections.observableArrayList();
        String req = "SELECT  *, DATE_FORMAT(date_creation, '%d/%m/%Y') as date_recep, DATE_FORMAT(date_creation, '%H:%i') as heur_recep "
                + "FROM `facture_frs` "
                + "  WHERE id_reglement_frs = " + IdReglement + " "
                + "ORDER BY id_facture_frs DESC ;";

        if (cnx.ouverture() == true) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        FactureFrs Facture = new FactureFrs();
                        Facture.setNumero(resultat.getString("numero"));
                        Facture.setIdFactureFrs(resultat.getString("id_facture_frs"));
                        Facture.setHeurCreation(resultat.getString("heur_recep"));
                        Facture.setDateCreation(resultat.getString("date_recep"));
                        Facture.setTotalHorsTaxNet(resultat.getString("total_h_t_net"));
                        Facture.setTotalTVA(resultat.getString("total_tva"));
                        Facture.setRemise(resultat.getString("remise"));
                        Facture.setNetAPayer(resultat.getString("net_a_payer"));
                        Facture.setTimbre(resultat.getString("timbre_loi"));
                        Facture.setLocal(resultat.getString("local_reception"));
                        Facture.setTypeReglement(resultat.getString("type_reglement"));
                        Facture.setEtatReglement(resultat.getString("etat_reglement"));
                        Facture.setDevise(resultat.getString("devise"));
                        Facture.setBonReception(resultat.getString("bon_reception"));
                        
                        Profile profile = new ProfileDB().getProfile(resultat.getInt("id_profile"));
                        Facture.setProfile(profile);
                        
                        // The same null-then-"1" guard as in getFactureFrs, so only receipt-based
                        // invoices trigger the extra receipt query.
                        if (Facture.getBonReception() != null) {
                            if (Facture.getBonReception().equals("1")) {
                                BonReceptionDB BonRecepDB = new BonReceptionDB();
                                ObservableList<BonReceptionFrs> ListeBonReception = BonRecepDB.getBonReceptionByFact(resultat.getString("id_facture_frs"));
                                Facture.setListeBonReception(ListeBonReception);
                            }
                        }

                        ListFactureFrs.add(Facture);
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return ListFactureFrs;
    }
}
