/*
 * Stores and reads customer quotes (devisclt) and their product lines in a SQL database through
 * the connexion helper cnx. AddDevis writes a quote header linked to one of three customer kinds
 * by typeclt (0 registered client, 1 company, 2 walk-in passenger created on the spot). It then
 * writes one list_produit_devisclt row per product, keyed by the new header id. getDevis rebuilds
 * a Devis from that header, the matching customer table and the product rows. Each list method has
 * a count partner that builds the same WHERE text without paging, so a caller can size its pages;
 * every read of devisclt is limited to rows tagged with ParametreSystem.NomLocalPC.
 */
package Models.DevisClt;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.Produit.ListeProduit;
import Models.User.User;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DevisDB {

    /**
     * Database helper shared by all methods; the read methods call cnx.ouverture before querying
     * and read results through cnx.excutionquery.
     */
    connexion cnx = new connexion();
    /**
     * Used here only for clt.isStringNull, which decides whether a search argument adds a
     * condition.
     */
    contro clt = new contro();

    /**
     * Inserts the quote header, then its product lines, and returns the header id that
     * cnx.InsertGetLastId reports; that same id is written into each product row as iddevis_devis.
     * Amounts arrive as display text with a decimal comma and are turned into dot decimals before
     * reaching SQL.
     */
    public String AddDevis(Devis devis) {
        String codedevis = null;
        String datecreation = Adaptateur.DatabaseDateFormat(devis.getDate());
        String codeclient = devis.getCodeClient();
        String datefinvalidite = Adaptateur.DatabaseDateFormat(devis.getValidite());
        // Totals are spliced into the SQL text, several of them without quotes, so the comma must
        // become a dot for the database to read a number: "1250,500" becomes "1250.500".
        String totalhorstaxnet = devis.getTotalHorsTaxNet().replace(",", ".");
        String totaltva = devis.getTotalTVA().replace(",", ".");
        String netapayer = devis.getNetAPayer().replace(",", ".");
        String remise = devis.getRemise().replace(",", ".");
        String sql = "";
        // Type 0 fills only the codeclient link column; types 1 and 2 fill idcliententreprise or
        // idcltpassageur instead, so each header carries one customer link.
        if (devis.getTypeClient() == 0) {
            sql = "INSERT INTO `devisclt` (`date_creation`, `fin_validite`, `typeclt`, `type_reglement`, `codeclient`, `total_h_t_net`, `total_tva`, `remise`, `timbre_loi`, `net_a_payer`, `idprofile`, `local_nom`) VALUES "
                    + "('" + datecreation + "', '" + datefinvalidite + "', '0', '" + devis.getTypeRegementInteger() + "', '" + codeclient + "',  "
                    + "" + totalhorstaxnet + ", " + totaltva + ",  " + remise + ", '" + ParametreSystem.Timbre + "', '" + netapayer + "', " + User.idprofile + ", '" + ParametreSystem.NomLocalPC + "');";
        }
        if (devis.getTypeClient() == 1) {
            sql = "INSERT INTO `devisclt` (`date_creation`, `fin_validite`, `typeclt`, `type_reglement`, `idcliententreprise`, `total_h_t_net`, `total_tva`, `remise`,  `timbre_loi`, `net_a_payer`, `idprofile`, `local_nom`) VALUES "
                    + "('" + datecreation + "', '" + datefinvalidite + "', '1', '" + devis.getTypeRegementInteger() + "', '" + codeclient + "',  "
                    + "" + totalhorstaxnet + ", " + totaltva + ",  " + remise + ",  '" + ParametreSystem.Timbre + "', " + netapayer + ", " + User.idprofile + ", '" + ParametreSystem.NomLocalPC + "');";
        }
        // A passenger has no existing record, so a cltpassageur row is created first and its
        // returned id becomes the quote's idcltpassageur. An empty second phone is stored as SQL
        // NULL; getTele2 must not return null here, since isEmpty is called on it.
        if (devis.getTypeClient() == 2) {
            String req = "INSERT INTO `cltpassageur` (`nom`, `prenom`, `adresse`, `tele`, `gsm`, `local_nom`) VALUES (?, ?, ?, ?, ?, ?);";
            String codepassager = cnx.InsertGetLastId(req, devis.getNom(), devis.getPrenom(), devis.getAdresse(), devis.getTele1(),
                    devis.getTele2().isEmpty() ? null : devis.getTele2(), ParametreSystem.NomLocalPC);
            // The header INSERT for a passenger is only built when the passenger insert yields a
            // non-empty id; codepassager must not be null for this check.
            if (!codepassager.isEmpty()) {
                sql = "INSERT INTO `devisclt` (`date_creation`, `fin_validite`, `typeclt`, `type_reglement`, `idcltpassageur`, `total_h_t_net`, `total_tva`, `remise`,  `timbre_loi`, `net_a_payer`, `idprofile`, `local_nom`) VALUES "
                        + "('" + datecreation + "', '" + datefinvalidite + "', '2', '" + devis.getTypeRegementInteger() + "', '" + codepassager + "',  "
                        + "'" + totalhorstaxnet + "', '" + totaltva + "', '" + remise + "', '" + ParametreSystem.Timbre + "', '" + netapayer + "', '" + User.idprofile + "', '" + ParametreSystem.NomLocalPC + "');";
            }
        }
        
        // Runs whichever header INSERT the customer type selected and keeps the id it returns for
        // the product lines below.
        codedevis = cnx.InsertGetLastId(sql);

        // One list_produit_devisclt row per product, in the order of getListeproduit, each tagged
        // with this PC's name like the header.
        for (ListeProduit listeprod : devis.getListeproduit()) {
            String PrixHT = listeprod.getPrixHT().replace(",", ".");
            // Percent fields lose their sign and decimal comma before being passed on: a discount
            // of "5,5%" becomes "5.5" and a TVA of "19%" becomes "19".
            String Remise = listeprod.getRemise().replace("%", "").replace(",", ".");
            String TotalHT = listeprod.getTotalHT().replace(",", ".");
            String TVA = listeprod.getTVA().replace("%", "").replace(",", ".");
            String TotalTTC = listeprod.getTotalTTC().replace(",", ".");
            String req = "INSERT INTO `list_produit_devisclt` (`iddevis_devis`, `reference_produit`, `designation_produit`, `quantie`, `p_u_h_t`, `remise`, `p_u_h_t_net`, `tva`, `montant`, `local_nom`) VALUES "
                    + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
            // The ten arguments follow the ten placeholders in column order, starting with the
            // header id just obtained.
            cnx.insertion(req, codedevis, listeprod.getReference(), listeprod.getDesignation(), listeprod.getQuantite(),
                    PrixHT, Remise, TotalHT, TVA, TotalTTC, ParametreSystem.NomLocalPC);
        }

        return codedevis;
    }

    /**
     * Loads one quote of this PC by id. When no header row matches or the connection cannot open,
     * an empty Devis is returned; on a SQLException the error is printed and the Devis filled so
     * far is returned.
     */
    public Devis getDevis(String codedevis) {
        Devis devis = new Devis();
        String req = "SELECT `iddevis`, `date_creation`, DATE_FORMAT(fin_validite, '%d/%m/%Y') as fin_validite , `type_reglement`, `codeclient`, `typeclt`, `idcliententreprise`, `idcltpassageur`, `total_h_t_net`,"
                + " `total_tva`, `timbre_loi`, `net_a_payer`, `idprofile`, `remise` FROM `devisclt` WHERE `iddevis` = '" + codedevis + "' "
                        + "AND (local_nom = '" + ParametreSystem.NomLocalPC + "'); ";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // last() followed by getRow() yields the row count, 0 when nothing matches; with a
                // single match the cursor stays on that row, so the fields below are read from it.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    devis.setCodeDevis(resultat.getString("iddevis"));
                    devis.setTypeRegement(resultat.getString("type_reglement"));
                    // fin_validite comes back as dd/mm/yyyy through DATE_FORMAT in the query,
                    // while date_creation is read as the raw column value.
                    devis.setDate(resultat.getString("date_creation"));
                    devis.setValidite(resultat.getString("fin_validite"));
                    devis.setNetAPayer(resultat.getString("net_a_payer"));
                    devis.setTotalHorsTaxNet(resultat.getString("total_h_t_net"));
                    devis.setTotalTVA(resultat.getString("total_tva"));
                    devis.setTimbre(resultat.getString("timbre_loi"));
                    devis.setCodeUser(resultat.getInt("idprofile"));
                    devis.setTypeClient(resultat.getInt("typeclt"));
                    devis.setRemise(resultat.getString("remise"));
                    // typeclt picks both the link column holding the customer id and the table
                    // that supplies name, address and phones; the phone columns differ per table
                    // (telefix/telemobile, telefix/telefix2, tele/gsm).
                    if (devis.getTypeClient() == 0) {
                        devis.setCodeClient(resultat.getString("codeclient"));
                        // cnx.ouverture is called again before each follow-up query, as before the
                        // first one; its result is not checked on these calls.
                        cnx.ouverture();
                        String reqclt = "SELECT * FROM `client` WHERE (`codeclient` = '" + devis.getCodeClient() + "') AND (local_nom = '" + ParametreSystem.NomLocalPC + "'); ";
                        ResultSet resuclt = cnx.excutionquery(reqclt);
                        // The client fields are read from the last row of this result, so the
                        // lookup relies on a client row existing for this PC.
                        resuclt.last();
                        devis.setNom(resuclt.getString("nom"));
                        devis.setPrenom(resuclt.getString("prenom"));
                        devis.setAdresse(resuclt.getString("adresse"));
                        devis.setTele1(resuclt.getString("telefix"));
                        devis.setTele2(resuclt.getString("telemobile"));
                    }
                    if (devis.getTypeClient() == 1) {
                        devis.setCodeClient(resultat.getString("idcliententreprise"));
                        cnx.ouverture();
                        String reqclt = "SELECT * FROM `cltentreprise` WHERE `idcliententreprise` = '" + devis.getCodeClient() + "' AND (local_nom = '" + ParametreSystem.NomLocalPC + "'); ";
                        ResultSet resucltetr = cnx.excutionquery(reqclt);
                        resucltetr.last();
                        // Companies have no first name here; their fiscal number is stored through
                        // setMatricule instead.
                        devis.setNom(resucltetr.getString("nomentrepise"));
                        devis.setMatricule(resucltetr.getString("matricule_fiscale"));
                        devis.setAdresse(resucltetr.getString("adresse"));
                        devis.setTele1(resucltetr.getString("telefix"));
                        devis.setTele2(resucltetr.getString("telefix2"));
                    }
                    if (devis.getTypeClient() == 2) {
                        devis.setCodeClient(resultat.getString("idcltpassageur"));
                        cnx.ouverture();
                        String reqclt = "SELECT * FROM `cltpassageur` WHERE `idcltpassageur` = '" + devis.getCodeClient() + "' AND (local_nom = '" + ParametreSystem.NomLocalPC + "'); ";
                        ResultSet resucltpa = cnx.excutionquery(reqclt);
                        resucltpa.last();
                        devis.setNom(resucltpa.getString("nom"));
                        devis.setPrenom(resucltpa.getString("prenom"));
                        devis.setAdresse(resucltpa.getString("adresse"));
                        devis.setTele1(resucltpa.getString("tele"));
                        devis.setTele2(resucltpa.getString("gsm"));
                    }
                    // Product lines are fetched after the customer; their values come back as the
                    // database renders them, with a dot decimal and no percent sign.
                    cnx.ouverture();
                    String reqprod = "SELECT * FROM list_produit_devisclt where iddevis_devis = " + codedevis + " AND (local_nom = '" + ParametreSystem.NomLocalPC + "');";
                    ResultSet resulist = cnx.excutionquery(reqprod);
                    // beforeFirst puts the cursor ahead of the first row so the loop reads every
                    // product line.
                    resulist.beforeFirst();
                    ObservableList<ListeProduit> dataProdDev = FXCollections.observableArrayList();
                    while (resulist.next()) {
                        String reference = resulist.getString("reference_produit");
                        String designaton = resulist.getString("designation_produit");
                        String quantite = resulist.getString("quantie");
                        String PrixHT = resulist.getString("p_u_h_t");
                        String Remise = resulist.getString("remise");
                        String TotalHT = resulist.getString("p_u_h_t_net");
                        String TVA = resulist.getString("tva");
                        String TotalTTC = resulist.getString("montant");
                        dataProdDev.add(new ListeProduit(reference, designaton, quantite, PrixHT, Remise, TotalHT, TVA, TotalTTC));
                    }
                    // The product list is set even when it holds no rows, so a quote without lines
                    // gets an empty list.
                    devis.setListeproduit(dataProdDev);
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return devis;
    }

    /**
     * Returns one page of this PC's quotes for the management screen, newest first. Each filter
     * argument adds a condition only when clt.isStringNull returns false for it; debut is the
     * zero-based offset and nbr the page size, so debut 20 with nbr 10 gives rows 21 to 30.
     */
    public ObservableList<DevisCltListe> SearchDevisCltGestion(Integer debut, Integer nbr, String CodeDevis, String CodeClient, String Reglement, String DateCreation, String NameClient, String CinClient) {
        ObservableList<DevisCltListe> data = FXCollections.observableArrayList();
        String Where = "";
        if (!clt.isStringNull(CodeDevis)) {
            Where += " (D.`iddevis` LIKE \"%" + Adaptateur.addSlashes(CodeDevis) + "%\") AND ";
        }
        if (!clt.isStringNull(CodeClient)) {
            CodeClient = Adaptateur.addSlashes(CodeClient);
            // A client code may belong to any of the three customer kinds, so it is compared with
            // all three link columns at once.
            Where += " ( (D.idcliententreprise = '" + CodeClient + "') OR (D.codeclient = '" + CodeClient + "') OR (D.idcltpassageur = '" + CodeClient + "') ) AND ";
        }
        if (!clt.isStringNull(Reglement)) {
            Where += " (D.`type_reglement` = \"" + Adaptateur.addSlashes(Reglement) + "\") AND ";
        }
        if (!clt.isStringNull(DateCreation)) {
            // DATE() drops the time part, so DateCreation must be in the database's year-month-day
            // form to match every quote of that day.
            Where += " (DATE(D.`date_creation`) =  \"" + Adaptateur.addSlashes(DateCreation) + "\") AND ";
        }
        String LeftJoin = "";
        // The customer tables are joined only when a name or CIN filter needs them; the typeclt
        // conditions tie each quote to the single table its type points to, leaving the C, E and P
        // columns of the other two NULL.
        if (!clt.isStringNull(NameClient) || !clt.isStringNull(CinClient)) {
            LeftJoin = " LEFT JOIN `client` C ON (C.codeclient = D.codeclient) AND (C.local_nom = D.local_nom) AND (D.typeclt = 0) " // typeclt	0 : client, 1 : Entreprise, 2 : Passager
                    + " LEFT JOIN `cltentreprise` E ON (E.idcliententreprise = D.idcliententreprise ) AND (E.local_nom = D.local_nom) AND (D.typeclt = 1) "
                    + " LEFT JOIN `cltpassageur` P ON (P.idcltpassageur = D.idcltpassageur) AND (D.typeclt = 2) ";

            if (!clt.isStringNull(NameClient)) {
                NameClient = Adaptateur.addSlashes(NameClient);
                // A name matches, as a substring, a registered client's nom, prenom or nomcomplet,
                // a company's nomentrepise, or a passenger's nom.
                Where += "( ((C.nom LIKE \"%" + NameClient + "%\") OR (C.prenom LIKE \"%" + NameClient + "%\") OR  (C.nomcomplet LIKE \"%" + NameClient + "%\")) "
                        + " OR  (E.nomentrepise LIKE \"%" + NameClient + "%\") OR  (P.nom LIKE \"%" + NameClient + "%\") ) AND";
            }
            if (!clt.isStringNull(CinClient)) {
                CinClient = Adaptateur.addSlashes(CinClient);
                // CIN is compared with a client's cin or a company's fiscal number; passengers
                // have neither column in this test, so they never match it.
                Where += "( (C.cin = \"" + CinClient + "\") OR (E.matricule_fiscale = \"" + CinClient + "\") ) AND";
            }
        }

        // Every fragment ends with AND, so the local_nom condition is appended last to close the
        // chain. For CodeDevis "12" and Reglement "0" the clause reads WHERE (D.iddevis LIKE
        // "%12%") AND (D.type_reglement = "0") AND (D.local_nom = this PC).
        if (!Where.equals("")) {
            Where = "WHERE  " + Where + " (D.local_nom = '" + ParametreSystem.NomLocalPC + "') ";
        } else {
            Where = "WHERE (D.local_nom = '" + ParametreSystem.NomLocalPC + "') ";
        }
        String req = "SELECT D.`iddevis`, DATE_FORMAT(D.date_creation, '%d/%m/%Y') as date_creation , DATE_FORMAT(D.fin_validite, '%d/%m/%Y') as fin_validite , D.`type_reglement`, D.`codeclient`, D.`typeclt`, "
                + "D.`idcliententreprise`, D.`idcltpassageur`, D.`net_a_payer` FROM `devisclt` D "
                + LeftJoin + Where + "ORDER BY D.date_creation DESC LIMIT " + debut + " , " + nbr + " ;";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // last/getRow count the rows first; beforeFirst then rewinds so the loop reads
                // every row from the start.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        String code_devis = resultat.getString("iddevis");
                        String type_client = "";
                        String code_client = "";
                        // typeclt 0, 1 and 2 become "Exist Client", "Entreprise" and "Passager",
                        // and the customer code is read from the matching link column; any other
                        // value leaves both empty.
                        if (resultat.getString("typeclt").equals("0")) {
                            type_client = "Exist Client";
                            code_client = resultat.getString("codeclient");
                        } else if (resultat.getString("typeclt").equals("1")) {
                            type_client = "Entreprise";
                            code_client = resultat.getString("idcliententreprise");
                        } else if (resultat.getString("typeclt").equals("2")) {
                            type_client = "Passager";
                            code_client = resultat.getString("idcltpassageur");
                        }
                        String total_devis = resultat.getString("net_a_payer");
                        String mode_reglement = "";
                        // type_reglement 0 shows "Comptant" and 1 "Facilité"; any other value
                        // leaves the mode empty.
                        if (resultat.getString("type_reglement").equals("0")) {
                            mode_reglement = "Comptant";
                        } else if (resultat.getString("type_reglement").equals("1")) {
                            mode_reglement = "Facilité";
                        }
                        String date_creation = resultat.getString("date_creation");
                        String date_fin_validite = resultat.getString("fin_validite");
                        data.add(new DevisCltListe(code_devis, type_client, code_client, mode_reglement, total_devis, date_creation, date_fin_validite));
                    }
                }
            } catch (SQLException ex) {
                // On failure the error and the full query text are printed, and the rows gathered
                // so far are returned.
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }

        }
        return data;
    }

    /**
     * Counts this PC's quotes matching the same filters as SearchDevisCltGestion, without paging;
     * both WHERE builders must stay in step or the count and the pages disagree. Returns 0 when
     * the connection cannot open or the query fails.
     */
    public Integer nbrDevisCltGestion(String CodeDevis, String CodeClient, String Reglement, String DateCreation, String NameClient, String CinClient) {
        String Where = "";
        if (!clt.isStringNull(CodeDevis)) {
            Where += " (D.`iddevis` LIKE \"%" + Adaptateur.addSlashes(CodeDevis) + "%\") AND ";
        }
        if (!clt.isStringNull(CodeClient)) {
            CodeClient = Adaptateur.addSlashes(CodeClient);
            Where += " ( (D.idcliententreprise = '" + CodeClient + "') OR (D.codeclient = '" + CodeClient + "') OR (D.idcltpassageur = '" + CodeClient + "') ) AND ";
        }
        if (!clt.isStringNull(Reglement)) {
            Where += " (D.`type_reglement` = \"" + Adaptateur.addSlashes(Reglement) + "\") AND ";
        }
        if (!clt.isStringNull(DateCreation)) {
            Where += " (DATE(D.`date_creation`) =  \"" + Adaptateur.addSlashes(DateCreation) + "\") AND ";
        }
        String LeftJoin = "";
        if (!clt.isStringNull(NameClient) || !clt.isStringNull(CinClient)) {
            LeftJoin = " LEFT JOIN `client` C ON (C.codeclient = D.codeclient) AND (C.local_nom = D.local_nom) AND (D.typeclt = 0) " // typeclt	0 : client, 1 : Entreprise, 2 : Passager
                    + " LEFT JOIN `cltentreprise` E ON (E.idcliententreprise = D.idcliententreprise ) AND (E.local_nom = D.local_nom) AND (D.typeclt = 1) "
                    + " LEFT JOIN `cltpassageur` P ON (P.idcltpassageur = D.idcltpassageur) AND (D.typeclt = 2) ";

            if (!clt.isStringNull(NameClient)) {
                NameClient = Adaptateur.addSlashes(NameClient);
                Where += "( ((C.nom LIKE \"%" + NameClient + "%\") OR (C.prenom LIKE \"%" + NameClient + "%\") OR  (C.nomcomplet LIKE \"%" + NameClient + "%\")) "
                        + " OR  (E.nomentrepise LIKE \"%" + NameClient + "%\") OR  (P.nom LIKE \"%" + NameClient + "%\") ) AND";
            }
            if (!clt.isStringNull(CinClient)) {
                CinClient = Adaptateur.addSlashes(CinClient);
                Where += "( (C.cin = \"" + CinClient + "\") OR (E.matricule_fiscale = \"" + CinClient + "\") ) AND";
            }
        }

        if (!Where.equals("")) {
            Where = "WHERE  " + Where + " (D.`local_nom` = '" + ParametreSystem.NomLocalPC + "') ";
        } else {
            Where = "WHERE (D.`local_nom` = '" + ParametreSystem.NomLocalPC + "') ";
        }
        String req = " SELECT COUNT(D.`iddevis`)  FROM `devisclt` D " + LeftJoin + Where + " ;";
        int sommme = 0;
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // next() moves onto the single row that COUNT returns; column 1 holds the number.
                resultat.next();
                sommme = resultat.getInt(1);
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return sommme;
    }

    /* Import devis */
    public ObservableList<DevisCltListe> getdataImport(String tab, String mot, Integer debut, Integer nbr) {
        // Lists, newest first and paged by debut and nbr, this PC's quotes that are still valid
        // and not referenced by any commandeclt row of this PC, where the column given by tab
        // contains mot.
        ObservableList<DevisCltListe> data = FXCollections.observableArrayList();
        mot = Adaptateur.addSlashes(mot);
        // tab is inserted as the column expression to search, while mot is escaped through
        // Adaptateur.addSlashes and wrapped in % for a contains match. In MySQL a DATE compared
        // with now() counts as midnight, so a quote whose validity ends today is already excluded.
        // The IS NOT NULL in the subquery matters because NOT IN against a list holding NULL
        // matches no row.
        String req = "SELECT DC.iddevis, DATE_FORMAT(DC.date_creation, '%d/%m/%Y') as date_creation , DATE_FORMAT(DC.fin_validite, '%d/%m/%Y') as fin_validite , DC.type_reglement, DC.codeclient, "
                + "DC.typeclt, DC.idcliententreprise, DC.idcltpassageur, DC.net_a_payer "
                + "FROM devisclt DC WHERE (" + tab + " LIKE \"%" + mot + "%\") AND (Date(DC.fin_validite) > now()) AND (DC.iddevis NOT IN (SELECT DISTINCT(iddevis) FROM commandeclt WHERE  (iddevis IS NOT NULL) AND (local_nom = '" + ParametreSystem.NomLocalPC + "'))) "
                        + "AND (DC.local_nom = '" + ParametreSystem.NomLocalPC + "') ORDER BY DC.date_creation DESC LIMIT " + debut + " , " + nbr + " ;";
        // The value "DC.CodeClient" acts as a keyword: it swaps in a query that searches mot in
        // all three customer link columns, since a code may belong to any customer kind.
        if (tab.equals("DC.CodeClient")) {
            req = "SELECT DC.iddevis, DATE_FORMAT(DC.date_creation, '%d/%m/%Y') as date_creation , DATE_FORMAT(DC.fin_validite, '%d/%m/%Y') as fin_validite , DC.type_reglement, DC.codeclient, "
                    + "DC.typeclt, DC.idcliententreprise, DC.idcltpassageur, DC.net_a_payer FROM devisclt DC "
                    + "WHERE   (Date(DC.fin_validite) > now()) AND (DC.iddevis NOT IN (SELECT DISTINCT(iddevis) FROM commandeclt WHERE (iddevis IS NOT NULL) AND (local_nom = '" + ParametreSystem.NomLocalPC + "'))) "
                            + "AND (DC.idcliententreprise LIKE '%" + mot + "%' OR DC.codeclient LIKE '%" + mot + "%' OR DC.idcltpassageur LIKE '%" + mot + "%') "
                            + "AND (DC.local_nom = '" + ParametreSystem.NomLocalPC + "') ORDER BY DC.date_creation DESC LIMIT " + debut + " , " + nbr + " ;";
        }
        if (cnx.ouverture()) {
            try {
                // Rows are counted, rewound and labeled the same way as in SearchDevisCltGestion.
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        String code_devis = resultat.getString("iddevis");
                        String type_client = "";
                        String code_client = "";
                        if (resultat.getString("typeclt").equals("0")) {
                            type_client = "Exist Client";
                            code_client = resultat.getString("codeclient");
                        } else if (resultat.getString("typeclt").equals("1")) {
                            type_client = "Entreprise";
                            code_client = resultat.getString("idcliententreprise");
                        } else if (resultat.getString("typeclt").equals("2")) {
                            type_client = "Passager";
                            code_client = resultat.getString("idcltpassageur");
                        }
                        String total_devis = resultat.getString("net_a_payer");
                        String mode_reglement = "";
                        if (resultat.getString("type_reglement").equals("0")) {
                            mode_reglement = "Comptant";
                        } else if (resultat.getString("type_reglement").equals("1")) {
                            mode_reglement = "Facilité";
                        }
                        String date_creation = resultat.getString("date_creation");
                        String date_fin_validite = resultat.getString("fin_validite");
                        data.add(new DevisCltListe(code_devis, type_client, code_client, mode_reglement, total_devis, date_creation, date_fin_validite));
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return data;
    }

    /**
     * Counts the quotes getdataImport would list for the same tab and mot, without paging, and
     * returns the number as text, "0" when the connection cannot open or the query fails.
     */
    public String nbrDevisCltImport(String tab, String mot) {
        mot = Adaptateur.addSlashes(mot);
        String req = "SELECT count(DC.iddevis) FROM devisclt DC "
                + "WHERE (" + tab + " LIKE \"%" + mot + "%\") AND (Date(DC.fin_validite) > now()) AND (DC.iddevis NOT IN (SELECT DISTINCT(iddevis) FROM commandeclt WHERE (iddevis IS NOT NULL) AND (local_nom = '" + ParametreSystem.NomLocalPC + "'))) AND (DC.local_nom = '" + ParametreSystem.NomLocalPC + "') ;";
        // Same keyword switch as getdataImport; the two pairs of queries must keep identical
        // conditions for this count to match the listed rows.
        if (tab.equals("DC.CodeClient")) {
            req = "SELECT count(DC.iddevis) FROM devisclt DC "
                    + "WHERE (Date(DC.fin_validite) > now()) AND (DC.iddevis NOT IN (SELECT DISTINCT(iddevis) FROM commandeclt WHERE (iddevis IS NOT NULL) AND (local_nom = '" + ParametreSystem.NomLocalPC + "'))) AND (DC.idcliententreprise LIKE '%" + mot + "%' "
                            + "OR DC.codeclient LIKE '%" + mot + "%' OR DC.idcltpassageur LIKE '%" + mot + "%') AND (DC.local_nom = '" + ParametreSystem.NomLocalPC + "') ;";
        }
        int sommme = 0;
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // COUNT returns one row, so a single next() reaches the value.
                resultat.next();
                sommme = resultat.getInt(1);
            } catch (SQLException ex) {
                System.err.println(req + " \n" + "Erreur SQL ! \n" + ex.getMessage());
            }
        }
        // The count is returned as a String: 7 becomes "7".
        return Integer.toString(sommme);
    }
}
