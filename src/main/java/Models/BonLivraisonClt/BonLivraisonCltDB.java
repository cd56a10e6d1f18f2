/*
 * Reads and writes client delivery notes, with each statement carrying the local name held in
 * ParametreSystem.NomLocalPC. GetBonLivraisonClt rebuilds one note with its client and product
 * lines. AddBonLivraisonClt inserts a note, then its product lines, then matching negative stock
 * movements. GetListBonLivraisonCltSotck compares requested quantities with stock.
 * SearchBonLivraisonCltGestion returns one page of notes for a filter, and
 * nbrSearchBonLivraisonCltGestion counts the same filter, so their two WHERE builders must stay
 * identical. All statements go through the shared connexion field.
 */
package Models.BonLivraisonClt;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.Client.Client;
import Models.Client.ClientEntreprise;
import Models.Client.ClientPassager;
import Models.Produit.ListeProduit;
import Models.Stock.StockDetail;
import Models.Stock.StockDetailDB;
import Models.User.User;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class BonLivraisonCltDB {

    /**
     * Connection helper shared by every method of an instance; each read calls ouverture() first
     * and skips its query when that returns false.
     */
    connexion cnx = new connexion();
    /**
     * Supplies isStringNull, which the search builders use to decide which filters apply.
     */
    contro clt = new contro();
    
    // Echappement d'une valeur texte avant son insertion dans une requete
    private static String echapper(String valeur) {
        // A null argument is returned as null without calling addSlashes; concatenated into a
        // query it is then written as the text null, so a null phone number becomes 'null' inside
        // quotes.
        return valeur == null ? null : Adaptateur.addSlashes(valeur);
    }
    
    // Récupérer un bon de livraison client
    public BonLivraisonClt GetBonLivraisonClt (String id_bon_livraison){
        // Returned even when nothing matches or an SQLException occurs, so callers get an unfilled
        // or partly filled object rather than null.
        BonLivraisonClt BonLivraison = new BonLivraisonClt();
        // Dates come back formatted as dd/mm/yyyy under the aliases date_livraison and creation,
        // and those aliases are read below instead of the raw date columns.
        String req = "SELECT *, DATE_FORMAT(date_livraison_prevu, '%d/%m/%Y') as date_livraison, DATE_FORMAT(date_creation, '%d/%m/%Y') as creation FROM bon_livraisonclt WHERE (idbon_livraisonclt = '"+echapper(id_bon_livraison)+"') AND (local_nom = '"+ParametreSystem.NomLocalPC+"') ;";
        if (this.cnx.ouverture()) {
            try {
                ResultSet resultat = this.cnx.excutionquery(req);
                // Moving to the last row makes getRow() equal the row count, and the fields below
                // are then read from that last row; zero means no matching note.
                resultat.last() ; 
                int nombreLignes = resultat.getRow() ;
                if (nombreLignes > 0 ){
                    BonLivraison.setIdBonLivrasionClt(resultat.getString("idbon_livraisonclt"));
                    BonLivraison.setIdCommande(resultat.getString("id_commandeclt"));
                    BonLivraison.setHeurLivraison(resultat.getString("heur_livraison"));
                    BonLivraison.setDateLivraisonPreveu(resultat.getString("date_livraison"));
                    BonLivraison.setAdresseLivraison(resultat.getString("adresse_livraison"));
                    BonLivraison.setTransporteur(resultat.getString("transporteur"));
                    BonLivraison.setFrais(resultat.getString("frais"));
                    BonLivraison.setPoidProduit(resultat.getString("Poids_ produits"));
                    BonLivraison.setTele1(resultat.getString("tele1"));
                    BonLivraison.setTele2(resultat.getString("tele2"));
                    BonLivraison.setDevise(resultat.getString("devise"));
                    BonLivraison.setTotalHorsTaxNet(resultat.getString("total_h_t_net"));
                    BonLivraison.setTotalTVA(resultat.getString("total_tva"));
                    BonLivraison.setRemise(resultat.getString("remise"));
                    BonLivraison.setNetAPayer(resultat.getString("net_a_payer"));
                    BonLivraison.setIdProfileEditeur(resultat.getString("idprofile_editeur"));
                    BonLivraison.setDateCreation(resultat.getString("creation"));
                    BonLivraison.setLocalNom(resultat.getString("local_nom"));
                    // type_client selects which client table is read next; a value other than 0, 1
                    // or 2 attaches no client to the note.
                    BonLivraison.setTypeClient(resultat.getInt("type_client"));
                    
                    // Le client est une personne connue on reccupere ses informations
                    if (BonLivraison.getTypeClient() == 0) {
                        // The client code comes from the note row, while the client fields come
                        // from the last row of the client query; if that query finds no row, the
                        // getString calls throw and control jumps to the catch block before any
                        // products are loaded.
                        this.cnx.ouverture();
                        String Codeclient = resultat.getString("id_clt_existe");
                        String reqclt="SELECT * FROM `client` WHERE (`codeclient` = '"+echapper(Codeclient)+"') AND (local_nom = '"+ParametreSystem.NomLocalPC+"') ; ";
                        ResultSet resuclt=this.cnx.excutionquery(reqclt); resuclt.last(); 
                        Client CltPersonne = new Client();
                        CltPersonne.setCodeclientString(resuclt.getString("codeclient"));
                        CltPersonne.setNom(resuclt.getString("nom"));
                        CltPersonne.setPrenom(resuclt.getString("prenom"));
                        CltPersonne.setAdresse(resuclt.getString("adresse"));
                        CltPersonne.setTelefixString(resuclt.getString("telefix"));
                        CltPersonne.setTelemobileString(resuclt.getString("telemobile"));
                        BonLivraison.setCltPersonne(CltPersonne);
                    }
                    // Le client est une entreprise on reccupere ses informations
                    if (BonLivraison.getTypeClient() == 1) {
                        this.cnx.ouverture();
                        String Codeclient = resultat.getString("id_clt_entreprise");
                        String reqclt="SELECT * FROM `cltentreprise` WHERE (`idcliententreprise` = '"+echapper(Codeclient)+"') AND (local_nom = '"+ParametreSystem.NomLocalPC+"') ; ";
                        ResultSet resucltetr=this.cnx.excutionquery(reqclt); resucltetr.last(); 
                        ClientEntreprise CltEntreprise=new ClientEntreprise();
                        CltEntreprise.setCodeString(resucltetr.getString("idcliententreprise"));
                        CltEntreprise.setNom(resucltetr.getString("nomentrepise"));
                        CltEntreprise.setMatricule(resucltetr.getString("matricule_fiscale"));
                        CltEntreprise.setAdresse(resucltetr.getString("adresse"));
                        CltEntreprise.setTele1String(resucltetr.getString("telefix"));
                        CltEntreprise.setTele2String(resucltetr.getString("telefix2"));
                        BonLivraison.setCltEntreprise(CltEntreprise);
                    }
                    // Le client est un passager on reccupere ses informations
                    if (BonLivraison.getTypeClient() == 2) {
                        this.cnx.ouverture();
                        String Codeclient = resultat.getString("id_clt_passageur");
                        String reqclt="SELECT * FROM `cltpassageur` WHERE (`idcltpassageur` = '"+echapper(Codeclient)+"') AND (local_nom = '"+ParametreSystem.NomLocalPC+"') ; ";
                        ResultSet resucltpa=this.cnx.excutionquery(reqclt); resucltpa.last(); 
                        ClientPassager CltPassager=new ClientPassager();
                        CltPassager.setCodeclient(resucltpa.getString("idcltpassageur"));
                        CltPassager.setNom(resucltpa.getString("nom"));
                        CltPassager.setPrenom(resucltpa.getString("prenom"));
                        CltPassager.setAdresse(resucltpa.getString("adresse"));
                        CltPassager.setTelefixString(resucltpa.getString("tele"));
                        CltPassager.setTelemobileString(resucltpa.getString("gsm"));
                        BonLivraison.setCltPassager(CltPassager);
                    }
                    
                    // Liste des produits du bon de livraison
                    this.cnx.ouverture();
                    // Product lines are fetched by the id passed in rather than the id read from
                    // the row, and each row becomes a ListeProduit with every value kept as text.
                    String reqprod = "SELECT * FROM liste_prod_livraison WHERE (id_bon_livraison_clt = '"+echapper(id_bon_livraison)+"') AND (local_nom = '"+ParametreSystem.NomLocalPC+"');";
                    ResultSet resulist=this.cnx.excutionquery(reqprod);
                    // beforeFirst rewinds the cursor so the loop starts at the first line; an
                    // empty result leaves an empty list on the note.
                    resulist.beforeFirst();
                    ObservableList<ListeProduit> dataProdLivraison = FXCollections.observableArrayList();
                    while(resulist.next()){
                        String reference = resulist.getString("produit_reference");
                        String designation = resulist.getString("designation_produit");
                        String quantite = resulist.getString("quantite");
                        String PrixHT = resulist.getString("p_u_h_t");
                        String Remise = resulist.getString("remise");
                        String TotalHT = resulist.getString("p_u_h_t_net");
                        String TVA = resulist.getString("tva");
                        String TotalTTC = resulist.getString("montant");

                        dataProdLivraison.add(new ListeProduit(reference, designation, quantite, PrixHT, Remise, TotalHT, TVA, TotalTTC));
                    }
                    BonLivraison.setListeproduit(dataProdLivraison);
                }
            } catch (SQLException ex) {
                // Errors are only printed, and the note is still returned with whatever fields
                // were set before the failure.
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return BonLivraison ;
    }
    
    // Ajout bon de livrason Client dans la BD
    public String AddBonLivraisonClt (BonLivraisonClt bon_livraison) {
        // Uses a local contro instance rather than the field clt.
        contro clt = new contro();
        // Totals switch decimal commas to dots before insertion, so "12,50" becomes "12.50";
        // replace is called on each of the four totals, so all four must be non-null.
        String netapayer = echapper(bon_livraison.getNetAPayer().replace(",", "."));
        String totalhorstaxnet  = echapper(bon_livraison.getTotalHorsTaxNet().replace(",", "."));
        String totaltva = echapper(bon_livraison.getTotalTVA().replace(",", "."));
        String TotalRemise = echapper(bon_livraison.getRemise().replace(",", "."));
        Integer TypeClient = bon_livraison.getTypeClient();
        // The literal text NULL is written unquoted into VALUES, so the two client columns that do
        // not match TypeClient are stored as SQL NULL.
        String CodeClientPersonne   = "NULL";
        String CodeClientEntreprise = "NULL";
        String CodePassager         = "NULL";
        // The chosen code is inserted without quotes; type 0 needs CltPersonne set, type 1 needs
        // CltEntreprise and type 2 needs CltPassager.
        if (TypeClient == 0) { CodeClientPersonne   = bon_livraison.CltPersonne.getCodeclient().toString() ;} 
        else if (TypeClient == 1) { CodeClientEntreprise = bon_livraison.CltEntreprise.getCode().toString() ;}
        else if (TypeClient == 2) { CodePassager         = bon_livraison.CltPassager.getCodeclient().toString() ;}
        // Optional fields all follow one pattern: quote the escaped value, then replace it with
        // unquoted NULL when isStringNull is true for the raw value, so the column gets SQL NULL.
        String HeurLivraison    = "'"+echapper(bon_livraison.getHeurLivraison()) +"'" ;
        if (clt.isStringNull(bon_livraison.getHeurLivraison())) {
          HeurLivraison = "NULL";
        }
        String DateLivraison    = "'"+echapper(bon_livraison.getDateLivraisonPreveu()) +"'" ;
        if (clt.isStringNull(bon_livraison.getDateLivraisonPreveu())) {
          DateLivraison = "NULL";
        }
        String PoidsProduits   = "'"+echapper(bon_livraison.getPoidProduit()) +"'" ;
        if (clt.isStringNull(bon_livraison.getPoidProduit())) {
          PoidsProduits = "NULL";
        }
        String Transporteur   = "'"+echapper(bon_livraison.getTransporteur()) +"'" ;
        if (clt.isStringNull(bon_livraison.getTransporteur())) {
          Transporteur = "NULL";
        }
        // The comma replacement runs after quoting, so frais "7,5" becomes '7.5'.
        String Frais    = ("'"+echapper(bon_livraison.getFrais()) +"'").replace(",", ".") ;
        if (clt.isStringNull(bon_livraison.getFrais())) {
          Frais = "NULL";
        }
        
        // The column order must match the VALUES list: type, company, passenger and known client
        // come first, then the delivery fields. devise comes from ParametreSystem.CurrencySign,
        // the editor from User.idprofile and date_creation from CURTIME().
        String sql = "INSERT INTO bon_livraisonclt "
                + "(`type_client`, `id_clt_entreprise`,  `id_clt_passageur`, `id_clt_existe`, `heur_livraison`, `date_livraison_prevu`, `adresse_livraison`, `transporteur`, `frais`, `Poids_ produits`, `tele1`, `tele2`, `devise`, `total_h_t_net`, `total_tva`, `remise`, `net_a_payer`,  `id_commandeclt`, `idprofile_editeur`, `date_creation`, `local_nom`) "
                + "VALUES ("+TypeClient+", "+CodeClientEntreprise+", "+CodePassager+", "+CodeClientPersonne+",  "+HeurLivraison+",  "+DateLivraison+", \""+echapper(bon_livraison.getAdresseLivraison())+"\",  "
                + ""+Transporteur+",  "+Frais+", "+PoidsProduits+",  '"+echapper(bon_livraison.getTele1())+"',  '"+echapper(bon_livraison.getTele2())+"',  '"+ParametreSystem.CurrencySign+"',  '"+totalhorstaxnet+"',  '"+totaltva+"',  '"+TotalRemise+"',  '"+netapayer+"',  '"+echapper(bon_livraison.getIdCommande())+"',  '"+User.idprofile+"',  CURTIME(), '"+ParametreSystem.NomLocalPC+"');";
        // The id returned here links every product line and stock movement inserted afterwards,
        // and it is also the method's result.
        String CodeBonLivraison = this.cnx.InsertGetLastId(sql);
        
        // Stock movements are collected here and written in a single InsertStockDetail call after
        // the loop.
        ObservableList<StockDetail> ListStockDetail = FXCollections.observableArrayList();
        for (ListeProduit listeprod : bon_livraison.getListeproduit()) {
            // Add list product
            String PrixHT = echapper(listeprod.getPrixHT().replace(",", "."));
            // Remise and TVA also drop the percent sign, so "5,5%" becomes "5.5".
            String Remise = echapper(listeprod.getRemise().replace("%", "").replace(",", "."));
            String TotalHT = echapper(listeprod.getTotalHT().replace(",", "."));
            String TVA = echapper(listeprod.getTVA().replace("%", "").replace(",", "."));
            String TotalTTC = echapper(listeprod.getTotalTTC().replace(",", "."));
            String Query = "INSERT INTO liste_prod_livraison (`id_bon_livraison_clt`, `produit_reference`, `designation_produit`, `quantite`, `p_u_h_t`, `remise`, `p_u_h_t_net`, `tva`, `montant`, `local_nom`) "
                    + "VALUES ('"+echapper(CodeBonLivraison)+"', '"+echapper(listeprod.getReference())+"', \""+echapper(listeprod.getDesignation())+"\", '"+echapper(listeprod.getQuantite())+"', '"+PrixHT+"', '"+Remise+"', '"+TotalHT+"', '"+TVA+"', "
                    + "'"+TotalTTC+"', '"+ParametreSystem.NomLocalPC+"');";
            // Only lines whose insert succeeds produce a stock movement.
            if (this.cnx.insertion(Query)) {
                // The quantity is negated so the delivery removes stock, with quantite 3 recorded
                // as -3 for that reference and tagged with the new note id.
                ListStockDetail.add(new StockDetail(listeprod.getReference(), (Adaptateur.StringToFloat(listeprod.getQuantite()) * -1), null, null, CodeBonLivraison, null, null, null));
            }
        }
        // Still called when no line was inserted, and then the list passed is empty.
        new StockDetailDB().InsertStockDetail(ListStockDetail);
        return CodeBonLivraison;
    }
    
    // Get List Product for Bon de livraison Client
    public ObservableList<BonLivraisonCltProduitList> GetListBonLivraisonCltSotck(ObservableList<ListeProduit> DataListeproduit){
        Integer indice = 0;
        String StringReference = "";
        for (; indice < DataListeproduit.size(); indice++) {
            // Builds a quoted IN list, so references A1 and B2 give 'A1','B2', once the trailing
            // comma is cut below.
            StringReference = StringReference + "'"+echapper(DataListeproduit.get(indice).getReference()) + "',";
        }
        // With an empty input the string is empty and substring(0, -1) throws, so callers must
        // pass at least one product.
        StringReference = StringReference.substring(0, StringReference.length() - 1);
        ObservableList<BonLivraisonCltProduitList> BonLivraisonCltProduit = FXCollections.observableArrayList();
        // The LEFT JOIN keeps products that have no stock row for this local name, and their
        // quantite is SQL NULL. Because the LIKE has no wildcard, it matches the exact local name
        // unless that name contains % or _.
        String Query = "SELECT P.reference, P.marque, P.nomcategorie_cate, S.local_nom, S.quantite "
                + "FROM produit P "
                + "LEFT JOIN stock S ON (P.reference = S.produit_reference) AND (local_nom LIKE '"+ParametreSystem.NomLocalPC+"') "
                + "WHERE  P.reference IN ("+StringReference+"); ";
        if (this.cnx.ouverture()) {
            try {
                ResultSet resultat = this.cnx.excutionquery(Query);
                resultat.beforeFirst();
                while (resultat.next()) {
                    String Reference = resultat.getString("reference");
                    String Marque = resultat.getString("marque");
                    String Category = resultat.getString("nomcategorie_cate");
                    String QuantiteStock = resultat.getString("quantite");
                    // getFloat returns 0 for SQL NULL, so a product with no stock row counts as
                    // zero stock while QuantiteStock stays null.
                    Float quantite_stock = resultat.getFloat("quantite");
                    boolean search = true;
                    // indice is reset from the list-building loop; the search flag stops at the
                    // first input line with this reference, so a duplicated reference only has its
                    // first line compared.
                    for (indice = 0; indice < DataListeproduit.size() && search; indice ++) {
                        if (DataListeproduit.get(indice).getReference().equals(Reference)) {
                            Float qauntite_prod = Adaptateur.StringToFloat(DataListeproduit.get(indice).getQuantite());
                            String ProdDisponible = "1";
                            // Availability is "1" when the requested quantity is at most the stock
                            // and "0" otherwise, so 5 requested against 3 in stock gives "0".
                            if (qauntite_prod > quantite_stock) {
                                ProdDisponible = "0";
                            }
                            BonLivraisonCltProduit.add(new BonLivraisonCltProduitList(DataListeproduit.get(indice).getReference(), DataListeproduit.get(indice).getDesignation(),
                                    Marque, Category,ProdDisponible, DataListeproduit.get(indice).getQuantite(), QuantiteStock, DataListeproduit.get(indice).getTotalTTC()));
                            search = false;
                        }
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return BonLivraisonCltProduit ;
    }
    
    // List bon de livraison client SearchBonLivraisonCltGestion
    public ObservableList<BonLivraisonCltGestionList> SearchBonLivraisonCltGestion(Integer debut, Integer nbr, String IdBonLivrasionClt, String DateLivraison, String CodeClient, String IdFactureClt, String Transporteur, String AdresseLivraison) {
        ObservableList<BonLivraisonCltGestionList> data = FXCollections.observableArrayList();
        
        String Where = "";
        if (!clt.isStringNull(IdBonLivrasionClt)) {
            // Text filters match anywhere in the column through LIKE with % on both sides, after
            // addSlashes.
            Where += " (bl_clt.idbon_livraisonclt LIKE \"%"+Adaptateur.addSlashes(IdBonLivrasionClt) + "%\") AND ";
        }
        if (!clt.isStringNull(DateLivraison)) {
            // The date filter has no wildcards and compares against the stored date column, so the
            // value must match that stored form unless the caller adds % or _.
            Where += " (bl_clt.date_livraison_prevu LIKE \""+Adaptateur.addSlashes(DateLivraison)+"\") AND ";
        }
        if (!clt.isStringNull(CodeClient)) {
            String CodeClientEchappe = Adaptateur.addSlashes(CodeClient);
            // One client code is tested against all three client columns, since a note fills only
            // the one matching its type_client.
            Where += " ( (bl_clt.id_clt_existe = \""+CodeClientEchappe+"\") OR (bl_clt.id_clt_entreprise = \""+CodeClientEchappe+"\") OR (bl_clt.id_clt_passageur = \""+CodeClientEchappe+"\") ) AND ";
        }
        if (!clt.isStringNull(IdFactureClt)) {
            Where += " (f_clt.idfactureclt LIKE \"%"+Adaptateur.addSlashes(IdFactureClt)+"%\") AND ";
        }
        if (!clt.isStringNull(Transporteur)) {
            Where += " (bl_clt.transporteur LIKE \"%"+Adaptateur.addSlashes(Transporteur)+"%\") AND ";
        }
        if (!clt.isStringNull(AdresseLivraison)) {
            Where += " (bl_clt.adresse_livraison LIKE \"%"+Adaptateur.addSlashes(AdresseLivraison)+"%\") AND ";
        }
        // The local-name clause is always added, so Where is never empty here, and cutting the
        // last four characters removes the trailing "AND ".
        Where += " (bl_clt.local_nom = '" + ParametreSystem.NomLocalPC + "') AND ";
        if (!Where.equals("")){
            Where = Where.substring(0, Where.length() - 4);
            Where = "WHERE  "+Where;
        }
        // Date and time are formatted in SQL. CodeClt takes the company code first, then the
        // known-client code, before trying the passenger column. The LEFT JOIN on factureclt
        // leaves IdFactureClt null for a note without invoice and repeats a note once per matching
        // invoice.
        String req = "SELECT bl_clt.idbon_livraisonclt, DATE_FORMAT(bl_clt.heur_livraison, '%H:%i') AS heur_livraison, DATE_FORMAT(bl_clt.date_livraison_prevu, '%d/%m/%Y') AS date_livraison_prevu, "
                + "bl_clt.adresse_livraison, bl_clt.transporteur, bl_clt.id_commandeclt AS IdCommandeClt, f_clt.idfactureclt AS IdFactureClt, IF(bl_clt.id_clt_entreprise IS NOT NULL, bl_clt.id_clt_entreprise, IF(bl_clt.id_clt_existe IS NOT NULL, bl_clt.id_clt_existe, IF(bl_clt.id_clt_passageur, bl_clt.id_clt_passageur, NULL))) AS CodeClt  "
                + "FROM `bon_livraisonclt` bl_clt  "
                + "LEFT JOIN factureclt f_clt ON f_clt.id_bon_livraisonclt = bl_clt.idbon_livraisonclt "+ Where +" ORDER BY bl_clt.date_creation DESC  "
                + "LIMIT " + debut + " , " + nbr + ";";
        if (this.cnx.ouverture()) {
            try {
                ResultSet resultat = this.cnx.excutionquery(req);
                // last() and getRow() only test whether rows exist; beforeFirst then rewinds so
                // the loop reads every row from the first.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        // Date and hour are joined with a space, as in dd/mm/yyyy HH:mm; a null
                        // hour is written as the text null after the date.
                        data.add(new BonLivraisonCltGestionList(resultat.getString("idbon_livraisonclt"), (resultat.getString("date_livraison_prevu") + " " + resultat.getString("heur_livraison")),
                                resultat.getString("adresse_livraison"), resultat.getString("CodeClt"), resultat.getString("IdFactureClt"), resultat.getString("transporteur")));
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                // On failure the query text is printed after the message, and the rows read so far
                // are returned.
                System.out.println(req);
            }
        }
        return data;
    }
    
    // Nombre de recherche bon de livraison client
     public Integer nbrSearchBonLivraisonCltGestion (String IdBonLivrasionClt, String DateLivraison, String CodeClient, String IdFactureClt, String Transporteur, String AdresseLivraison) {
        
        String Where = "";
        if (!clt.isStringNull(IdBonLivrasionClt)) {
            Where += " (bl_clt.idbon_livraisonclt LIKE \"%"+Adaptateur.addSlashes(IdBonLivrasionClt) + "%\") AND ";
        }
        if (!clt.isStringNull(DateLivraison)) {
            Where += " (bl_clt.date_livraison_prevu LIKE \""+Adaptateur.addSlashes(DateLivraison)+"\") AND ";
        }
        if (!clt.isStringNull(CodeClient)) {
            String CodeClientEchappe = Adaptateur.addSlashes(CodeClient);
            Where += " ( (bl_clt.id_clt_existe = \""+CodeClientEchappe+"\") OR (bl_clt.id_clt_entreprise = \""+CodeClientEchappe+"\") OR (bl_clt.id_clt_passageur = \""+CodeClientEchappe+"\") ) AND ";
        }
        if (!clt.isStringNull(IdFactureClt)) {
            Where += " (f_clt.idfactureclt LIKE \"%"+Adaptateur.addSlashes(IdFactureClt)+"%\") AND ";
        }
        if (!clt.isStringNull(Transporteur)) {
            Where += " (bl_clt.transporteur LIKE \"%"+Adaptateur.addSlashes(Transporteur)+"%\") AND ";
        }
        if (!clt.isStringNull(AdresseLivraison)) {
            Where += " (bl_clt.adresse_livraison LIKE \"%"+Adaptateur.addSlashes(AdresseLivraison)+"%\") AND ";
        }
        Where += " (bl_clt.local_nom = '" + ParametreSystem.NomLocalPC + "') AND ";
        if (!Where.equals("")){
            Where = Where.substring(0, Where.length() - 4);
            Where = "WHERE  "+Where;
        }
        // COUNT runs over the same LEFT JOIN, so a note is counted once per matching invoice, as
        // the search returns it.
        String req = " SELECT COUNT(bl_clt.idbon_livraisonclt)  "
                + "FROM `bon_livraisonclt` bl_clt  "
                + "LEFT JOIN factureclt f_clt ON f_clt.id_bon_livraisonclt = bl_clt.idbon_livraisonclt "+ Where +" ;";
        int sommme = 0;
        if (this.cnx.ouverture()) {
            try {
                ResultSet resultat = this.cnx.excutionquery(req);
                // An aggregate COUNT yields exactly one row, so next() lands on it directly.
                resultat.next();
                sommme = resultat.getInt(1);
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        // Zero is returned when the connection cannot be opened or the query fails.
        return sommme;
    }
}
