/*
 * Stores and reads customer orders: one header row in commandeclt plus one row per product in
 * liste_produit_commandeclt, all built as SQL text and run through the shared connexion field.
 * AddCommandeClt writes the header for client type 0, 1 or 2, then writes each product line under
 * the order code it gets back. getCommandeClt rebuilds an order with its client and its lines. Two
 * update methods attach a delivery note or an invoice to an order. Three list/count pairs feed
 * paged tables: each list method takes an offset and a page size, and its count partner applies
 * the same filter without LIMIT. Every statement is limited to rows whose local_nom equals
 * ParametreSystem.NomLocalPC.
 */
package Models.CommandeClt;

import Controllers.Dialog.ShowDialog;
import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.Client.ClientDB;
import Models.Client.ClientEntrepriseDB;
import Models.Client.ClientPassagerDB;
import Models.Produit.ListeProduit;
import Models.User.User;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class CommandeCltDB {

    /**
     * Shared by every method; the read and update methods call ouverture() on it first and skip
     * their query when it returns false.
     */
    connexion cnx = new connexion();
    /**
     * Provides isStringNull for the optional search filters; a filter whose argument passes that
     * test is left out of the WHERE clause.
     */
    contro clt = new contro();

    /**
     * Inserts the header, then the product lines, and returns the same object with its order code
     * set. For a passenger client, CltPassager is also replaced by the value addPassager returns.
     * getTypeClient must be 0, 1 or 2; any other value leaves sql empty.
     */
    public CommandeClt AddCommandeClt(CommandeClt commandeclt) {

        // Amounts arrive with decimal commas and are written as SQL literals, so "12,50" becomes
        // "12.50".
        String totalhorstaxnet = commandeclt.getTotalHorsTaxNet().replace(",", ".");
        String totaltva = commandeclt.getTotalTVA().replace(",", ".");
        String netapayer = commandeclt.getNetAPayer().replace(",", ".");
        String TypeReglement = commandeclt.getTypeRegement();
        String remise = commandeclt.getRemise().replace(",", ".");
        // With no date the SQL function CURTIME() goes in unquoted. A given date string d is
        // wrapped as 'd' so that it is read as a literal.
        String DateCommande = "CURTIME()";
        if (commandeclt.getDate() != null) {
            DateCommande = "'" + commandeclt.getDate() + "'";
        }

        String sql = "";

        // Type 0 stores the person's code in codeclient. The other two client columns are left
        // out, and the code '0' is written to typeclt.
        if (commandeclt.getTypeClient() == 0) {

            String codeclientPersonne = commandeclt.CltPersonne.getCodeclient().toString();
            // getCodeDevis is concatenated without quotes, so a null devis code becomes the word
            // null, which SQL reads as NULL.
            sql = "INSERT INTO `commandeclt` (`date_commande`, type_reglement, `typeclt`, `codeclient`, `total_h_t_net`, "
                    + "`total_tva`, `remise`, `timbre_loi`, `net_a_payer`, `idprofile_editeur`, iddevis, `local_nom`) VALUES ( "
                    + DateCommande + ", '" + TypeReglement + "', '0', '" + codeclientPersonne + "', "
                    + "'" + totalhorstaxnet + "', '" + totaltva + "', '" + remise + "', '" + ParametreSystem.Timbre + "', '"
                    + netapayer + "', '" + User.idprofile + "', " + commandeclt.getCodeDevis() + ", '" + ParametreSystem.NomLocalPC + "')";

        }

        // Type 1 stores the enterprise code in idcliententreprise with typeclt '1'.
        if (commandeclt.getTypeClient() == 1) {

            String codeclientEntreprise = commandeclt.CltEntreprise.getCode().toString();
            sql = "INSERT INTO `commandeclt` (`date_commande`, type_reglement, `typeclt`, `idcliententreprise`, `total_h_t_net`, "
                    + "`total_tva`, `remise`, `timbre_loi`, `net_a_payer`, `idprofile_editeur`, iddevis, `local_nom`) VALUES ( "
                    + DateCommande + ", '" + TypeReglement + "', '1', '" + codeclientEntreprise + "', '" + totalhorstaxnet + "', "
                    + "'" + totaltva + "', '" + remise + "', '" + ParametreSystem.Timbre + "', '"
                    + netapayer + "', '" + User.idprofile + "', " + commandeclt.getCodeDevis() + ", '" + ParametreSystem.NomLocalPC + "')";

        }

        // The passenger is inserted before the order so that its code exists when the order row
        // refers to it in idcltpassageur.
        if (commandeclt.getTypeClient() == 2) {

            ClientPassagerDB CltPassagerDB = new ClientPassagerDB();
            commandeclt.CltPassager = CltPassagerDB.addPassager(commandeclt.getCltPassager());

            sql = "INSERT INTO `commandeclt` (`date_commande`, type_reglement, `typeclt`, `idcltpassageur`, `total_h_t_net`, "
                    + "`total_tva`, `remise`, `timbre_loi`, `net_a_payer`, `idprofile_editeur`, iddevis, `local_nom`) VALUES ( "
                    + DateCommande + ", '" + TypeReglement + "', '2', '" + commandeclt.CltPassager.getCodeclient() + "', '" + totalhorstaxnet + "', "
                    + "'" + totaltva + "', '" + remise + "', '" + ParametreSystem.Timbre + "', '"
                    + netapayer + "', '" + User.idprofile + "', " + commandeclt.getCodeDevis() + ", '" + ParametreSystem.NomLocalPC + "')";

        }

        // The returned string becomes the order code, and every product line below is keyed by it
        // in commande_idcommande.
        String codecommandeclt = cnx.InsertGetLastId(sql);

        commandeclt.setCodecommandeclt(codecommandeclt);

        // An empty product list leaves the order with a header and no lines.
        for (ListeProduit listeprod : commandeclt.getListeproduit()) {

            String PrixHT = listeprod.getPrixHT().replace(",", ".");
            // Percent fields lose their sign as well as their comma, so "10,5%" is stored as
            // "10.5".
            String Remise = listeprod.getRemise().replace("%", "").replace(",", ".");
            String TotalHT = listeprod.getTotalHT().replace(",", ".");
            String TVA = listeprod.getTVA().replace("%", "").replace(",", ".");
            String TotalTTC = listeprod.getTotalTTC().replace(",", ".");

            // Unlike the header insert, the line insert binds its ten values to placeholders, in
            // the same order as the column list.
            String req = "INSERT INTO liste_produit_commandeclt (`commande_idcommande`, `produit_reference`, "
                    + "`designation_produit`, `quantite`, `p_u_h_t`, `remise`, `p_u_h_t_net`, `tva`, `montant`, `local_nom`) VALUES "
                    + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

            // local_nom is stored on each line because getCommandeClt reads the lines back
            // filtered on the same local_nom.
            cnx.insertion(req, codecommandeclt, listeprod.getReference(), listeprod.getDesignation(), listeprod.getQuantite(),
                    PrixHT, Remise, TotalHT, TVA, TotalTTC, ParametreSystem.NomLocalPC);

        }

        return commandeclt;

    }

    /**
     * Always returns a new CommandeClt. If the connection fails, no row matches or SQL fails, its
     * fields keep their defaults. codecommande is placed unquoted in the WHERE clause, so it has
     * to be numeric text.
     */
    public CommandeClt getCommandeClt(String codecommande) {

        CommandeClt commandeclt = new CommandeClt();
        String req = "SELECT * FROM commandeclt where (idcommande = " + codecommande + ") AND (local_nom = '" + ParametreSystem.NomLocalPC + "')  ;";

        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // Moving to the last row and reading its number gives the row count. The fields
                // below are then read from the row the cursor rests on.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {

                    commandeclt.setCodecommandeclt(resultat.getString("idcommande"));
                    commandeclt.setTypeRegement(resultat.getString("type_reglement"));
                    commandeclt.setDate(resultat.getString("date_commande"));

                    commandeclt.setNetAPayer(resultat.getString("net_a_payer"));
                    commandeclt.setTotalHorsTaxNet(resultat.getString("total_h_t_net"));
                    commandeclt.setTotalTVA(resultat.getString("total_tva"));
                    commandeclt.setTimbre(resultat.getString("timbre_loi"));
                    commandeclt.setCodeUser(resultat.getInt("idprofile_editeur"));
                    commandeclt.setTypeClient(resultat.getInt("typeclt"));
                    commandeclt.setCodeDevis(resultat.getString("iddevis"));
                    commandeclt.setRemise(resultat.getString("remise"));

                    // The delivery note and invoice codes are set only when the column is non-null
                    // and non-empty; otherwise the object's defaults stay in place.
                    if ((resultat.getString("id_bon_livraisonclt") != null) && (resultat.getString("id_bon_livraisonclt").length() > 0)) {
                        commandeclt.setCodeBonLivraison(resultat.getString("id_bon_livraisonclt"));
                    }

                    if ((resultat.getString("id_factureclt") != null) && (resultat.getString("id_factureclt").length() > 0)) {
                        commandeclt.setCodeFacture(resultat.getString("id_factureclt"));
                    }

                    // The stored typeclt decides which client column is read and which lookup
                    // class loads the client. Exactly one of the three branches can match.
                    if (commandeclt.getTypeClient() == 0) {
                        ClientDB PersonneDB = new ClientDB();
                        commandeclt.setCltPersonne(PersonneDB.getClient(resultat.getString("codeclient")));
                    }

                    if (commandeclt.getTypeClient() == 1) {
                        ClientEntrepriseDB ClientEtreDB = new ClientEntrepriseDB();
                        commandeclt.setCltEntreprise(ClientEtreDB.GetClientEtr(resultat.getString("idcliententreprise")));
                    }

                    if (commandeclt.getTypeClient() == 2) {
                        ClientPassagerDB CltPassagerDB = new ClientPassagerDB();
                        commandeclt.setCltPassager(CltPassagerDB.getClient(resultat.getString("idcltpassageur")));
                    }

                    // The connection is reopened before the line query, and the result of that
                    // call is not checked.
                    cnx.ouverture();
                    String reqprod = "SELECT * FROM liste_produit_commandeclt where (commande_idcommande = " + codecommande + ")"
                            + "   AND (local_nom = '" + ParametreSystem.NomLocalPC + "');";

                    ResultSet resulist = cnx.excutionquery(reqprod);
                    // Rewinds the cursor so that the first next() lands on the first line.
                    resulist.beforeFirst();

                    ObservableList<ListeProduit> dataProdCommande = FXCollections.observableArrayList();
                    while (resulist.next()) {

                        String reference = resulist.getString("produit_reference");
                        String designation = resulist.getString("designation_produit");
                        String quantite = resulist.getString("quantite");
                        String PrixHT = resulist.getString("p_u_h_t");
                        String Remise = resulist.getString("remise");
                        // p_u_h_t_net goes into the TotalHT slot and montant into TotalTTC,
                        // mirroring how AddCommandeClt wrote those fields.
                        String TotalHT = resulist.getString("p_u_h_t_net");
                        String TVA = resulist.getString("tva");
                        String TotalTTC = resulist.getString("montant");

                        dataProdCommande.add(new ListeProduit(reference, designation,
                                quantite, PrixHT, Remise, TotalHT, TVA, TotalTTC));
                    }

                    // The line list is set only when the header was found, so an unknown order
                    // keeps whatever list a new CommandeClt starts with.
                    commandeclt.setListeproduit(dataProdCommande);
                }

            } catch (SQLException ex) {
                // The error is only printed, so the caller gets whatever fields were filled before
                // the failure.
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }

        }
        return commandeclt;
    }

    /**
     * Links the order to a delivery note. It returns true only when the update reports at least
     * one affected row. Unlike the invoice variant below, it has no null or empty check on its
     * arguments.
     */
    public boolean UpdateCommandeCltSetIdBonLivraison(String codecommande, String id_bon_livraion) {

        String Query = "UPDATE `commandeclt` SET `id_bon_livraisonclt`='" + id_bon_livraion + "' WHERE "
                + "(`idcommande`='" + codecommande + "') AND (`local_nom`='" + ParametreSystem.NomLocalPC + "');";
        boolean Result = false;

        if (cnx.ouverture()) {
            try {
                // A false connection or an SQL error both leave Result false.
                int nbr = cnx.executionupdate(Query);
                if (nbr >= 1) {
                    Result = true;
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }

        }
        return Result;
    }

    /**
     * Links the order to an invoice. It returns false at once when either code fails isStringNull,
     * and otherwise true only when at least one row was updated.
     */
    public boolean UpdateCommandeCltSetIdFacture(String codecommande, String id_facture) {

        boolean Result = false;
        // This local variable hides the field of the same name; both are plain contro instances
        // used only for isStringNull.
        contro clt = new contro();

        if (clt.isStringNull(codecommande) || clt.isStringNull(id_facture)) {
            return Result;
        }

        String Query = "UPDATE `commandeclt` SET `id_factureclt`='" + id_facture + "' WHERE "
                + "(`idcommande`='" + codecommande + "') AND (`local_nom`='" + ParametreSystem.NomLocalPC + "');";

        if (cnx.ouverture()) {
            try {
                int nbr = cnx.executionupdate(Query);
                if (nbr >= 1) {
                    Result = true;
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }

        }
        return Result;
    }

    /**
     * Returns one page of order summaries. Each active filter adds "(condition) AND " so that the
     * fixed local_nom condition can close the chain. debut and nbr go into LIMIT debut, nbr, so
     * debut 20 with nbr 10 gives rows 21 to 30 by date, newest first.
     */
    public ObservableList<CommandeCltListe> SearchCommande(Integer debut, Integer nbr, String TypeRegement, String CodeCommande,
            String CodeClient, String NameClient, String CodeDevis, String DateCreation) {

        ObservableList<CommandeCltListe> data = FXCollections.observableArrayList();
        String Where = "";

        // Only "0" and "1" filter the payment mode; "" or any other value lists both modes.
        // TypeRegement must not be null, since equals is called on it.
        if (TypeRegement.equals("0") || TypeRegement.equals("1")) {
            Where += " (comm.type_reglement = \"" + TypeRegement + "\") AND ";
        }

        // The %...% pattern gives a substring match, so "12" finds orders 12, 112 and 1203.
        // addSlashes escapes the user text before it is quoted.
        if (!clt.isStringNull(CodeCommande)) {
            Where += " (comm.idcommande LIKE \"%" + Adaptateur.addSlashes(CodeCommande) + "%\") AND ";
        }

        if (!clt.isStringNull(CodeDevis)) {
            Where += " (comm.iddevis LIKE \"%" + Adaptateur.addSlashes(CodeDevis) + "%\") AND ";
        }

        // One client code is tried against all three client columns, so a match in any of them is
        // enough whatever the client type.
        if (!clt.isStringNull(CodeClient)) {
            CodeClient = Adaptateur.addSlashes(CodeClient);
            Where += " ((comm.idcliententreprise LIKE '%" + CodeClient + "%') OR (comm.codeclient LIKE '%" + CodeClient + "%') OR (comm.idcltpassageur LIKE '%" + CodeClient + "%')) AND ";
        }

        if (!clt.isStringNull(DateCreation)) {
            // DATE() drops the time part, so the argument has to be a plain date in the database's
            // format.
            Where += " (DATE(comm.date_commande) = \"" + Adaptateur.addSlashes(DateCreation) + "\") AND ";
        }

        String LeftJoin = "";

        // The three client tables are joined only when a name is searched. typeclt in each ON
        // clause makes an order join only the table for its own type. The other tables' columns
        // are NULL, and their LIKE tests are not true.
        if (!clt.isStringNull(NameClient)) {

            LeftJoin = " LEFT JOIN client C ON (C.codeclient = comm.codeclient) AND (C.local_nom = comm.local_nom) AND (comm.typeclt = 0) "
                    + " LEFT JOIN cltentreprise E ON (E.idcliententreprise = comm.idcliententreprise ) AND (E.local_nom = comm.local_nom) AND (comm.typeclt = 1) "
                    + " LEFT JOIN cltpassageur P ON (P.idcltpassageur = comm.idcltpassageur) AND (comm.typeclt = 2) ";

            NameClient = Adaptateur.addSlashes(NameClient);
            // A person client matches on nom, prenom or nomcomplet, an enterprise on nomentrepise
            // and a passenger on nom. The group ends in AND, which the following local_nom
            // condition completes.
            Where += "( ((C.nom LIKE \"%" + NameClient + "%\") OR (C.prenom LIKE \"%" + NameClient + "%\") OR "
                    + " (C.nomcomplet LIKE \"%" + NameClient + "%\")) "
                    + " OR  (E.nomentrepise LIKE \"%" + NameClient + "%\") OR "
                    + " (P.nom LIKE \"%" + NameClient + "%\") ) AND";

        }

        // The date is formatted day/month/year for display. factureclt is left-joined so that
        // orders with no invoice still appear, with idfactureclt NULL.
        String req = "SELECT comm.idcommande, comm.id_bon_livraisonclt, "
                + "DATE_FORMAT(comm.date_commande, '%d/%m/%Y') as date_commande "
                + ", comm.type_reglement, comm.codeclient, comm.typeclt, comm.codeclient, comm.idcliententreprise, "
                + "comm.idcltpassageur, comm.net_a_payer, comm.iddevis, factclt.idfactureclt "
                + " FROM commandeclt comm "
                + "LEFT JOIN factureclt factclt ON (comm.idcommande = factclt.idcommande_commandeclt) "
                + " " + LeftJoin + "WHERE  " + Where + " (comm.local_nom = '" + ParametreSystem.NomLocalPC + "') "
                + "ORDER BY comm.date_commande DESC LIMIT " + debut + " , " + nbr + " ;";

        if (cnx.ouverture()) {

            try {
                ResultSet resultat = cnx.excutionquery(req);
                // Same count check as getCommandeClt. When rows exist, beforeFirst() rewinds
                // before the loop reads them.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();

                    while (resultat.next()) {

                        String code_commande = resultat.getString("idcommande");
                        String type_client = "";
                        String code_client = "";
                        // typeclt 0, 1 and 2 give "Exist Client" with codeclient, "Entreprise"
                        // with idcliententreprise and "Passager" with idcltpassageur. Any other
                        // value leaves both label and code empty.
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
                        String total_commande = resultat.getString("net_a_payer");
                        String mode_reglement = "";
                        // type_reglement "0" shows as Comptant and "1" as Facilité; other values
                        // give an empty string.
                        if (resultat.getString("type_reglement").equals("0")) {
                            mode_reglement = "Comptant";
                        } else if (resultat.getString("type_reglement").equals("1")) {
                            mode_reglement = "Facilité";
                        }
                        String date_creation = resultat.getString("date_commande");
                        String code_devis = resultat.getString("iddevis");
                        // The invoice code comes from the joined factureclt row, not from
                        // commandeclt.id_factureclt.
                        String code_facture = resultat.getString("idfactureclt");
                        String id_bon_livraison = resultat.getString("id_bon_livraisonclt");

                        data.add(new CommandeCltListe(code_commande, type_client, code_client, mode_reglement,
                                total_commande, date_creation, code_devis, code_facture, id_bon_livraison));

                    }
                }

            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                // The full query is printed to standard output next to the error message.
                System.out.println(req);
            }

        } else {
            // When the connection cannot be opened, an alert dialog is shown and an empty list is
            // returned.
            ShowDialog SD = new ShowDialog();
            SD.ShowAletDialog();
        }

        return data;

    }

    /**
     * Counts the orders that SearchCommande would list for the same filters, for paging. The joins
     * and conditions match, with no ORDER BY or LIMIT. CodeDevis comes after CodeClient here, but
     * since the conditions are joined by AND the order does not change the count. The result is 0
     * if the connection fails or SQL fails.
     */
    public Integer nbrSearchCommande(String TypeRegement, String CodeCommande, String CodeClient, String NameClient,
            String CodeDevis, String DateCreation) {

        String Where = "";

        if (TypeRegement.equals("0") || TypeRegement.equals("1")) {
            Where += " (comm.type_reglement = \"" + TypeRegement + "\") AND ";
        }

        if (!clt.isStringNull(CodeCommande)) {
            Where += " (comm.idcommande LIKE \"%" + Adaptateur.addSlashes(CodeCommande) + "%\") AND ";
        }

        if (!clt.isStringNull(CodeClient)) {
            CodeClient = Adaptateur.addSlashes(CodeClient);
            Where += " ((comm.idcliententreprise LIKE '%" + CodeClient + "%') OR (comm.codeclient LIKE '%" + CodeClient + "%') OR (comm.idcltpassageur LIKE '%" + CodeClient + "%')) AND ";
        }

        if (!clt.isStringNull(CodeDevis)) {
            Where += " (comm.iddevis LIKE \"%" + Adaptateur.addSlashes(CodeDevis) + "%\") AND ";
        }

        if (!clt.isStringNull(DateCreation)) {
            Where += " (DATE(comm.date_commande) = \"" + Adaptateur.addSlashes(DateCreation) + "\") AND ";
        }

        String LeftJoin = "";

        if (!clt.isStringNull(NameClient)) {

            LeftJoin = " LEFT JOIN client C ON (C.codeclient = comm.codeclient) AND (C.local_nom = comm.local_nom) AND (comm.typeclt = 0) "
                    + " LEFT JOIN cltentreprise E ON (E.idcliententreprise = comm.idcliententreprise ) AND (E.local_nom = comm.local_nom) AND (comm.typeclt = 1) "
                    + " LEFT JOIN cltpassageur P ON (P.idcltpassageur = comm.idcltpassageur) AND (comm.typeclt = 2) ";

            NameClient = Adaptateur.addSlashes(NameClient);
            Where += "( ((C.nom LIKE \"%" + NameClient + "%\") OR (C.prenom LIKE \"%" + NameClient + "%\") OR "
                    + " (C.nomcomplet LIKE \"%" + NameClient + "%\")) "
                    + " OR  (E.nomentrepise LIKE \"%" + NameClient + "%\") OR "
                    + " (P.nom LIKE \"%" + NameClient + "%\") ) AND";

        }

        // The factureclt join is kept so that the rows counted are the same joined rows the list
        // query pages through.
        String req = "SELECT COUNT(comm.idcommande) FROM commandeclt comm "
                + " LEFT join factureclt factclt ON comm.idcommande = factclt.idcommande_commandeclt "
                + " " + LeftJoin + "WHERE  " + Where + " (comm.local_nom = '" + ParametreSystem.NomLocalPC + "') ;";

        int sommme = 0;

        if (cnx.ouverture()) {

            try {

                ResultSet resultat = cnx.excutionquery(req);
                // COUNT always yields exactly one row, so a single next() reaches it.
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
     * Lists one page of orders whose column tab contains mot. Backticks in tab are doubled so the
     * name stays a single quoted identifier; mot is escaped with addSlashes.
     */
    public ObservableList<CommandeCltListe> getdata(String tab, String mot, Integer debut, Integer nbr) {

        ObservableList<CommandeCltListe> data = FXCollections.observableArrayList();
        mot = Adaptateur.addSlashes(mot);
        String req = "SELECT comm.idcommande, comm.id_bon_livraisonclt, "
                + "DATE_FORMAT(comm.date_commande, '%d/%m/%Y') as date_commande "
                + ", comm.type_reglement, comm.codeclient, comm.typeclt, comm.codeclient, comm.idcliententreprise, "
                + "comm.idcltpassageur, comm.net_a_payer, comm.iddevis, factclt.idfactureclt "
                + "FROM commandeclt comm "
                + "LEFT join factureclt factclt ON comm.idcommande = factclt.idcommande_commandeclt "
                + " WHERE (comm.`" + tab.replace("`", "``") + "` LIKE '%" + mot + "%')   AND (comm.local_nom = '" + ParametreSystem.NomLocalPC + "') "
                + " ORDER BY comm.date_commande DESC LIMIT "
                + debut + " , " + nbr + " ;";

        // The value "CodeClient" replaces the single-column test with a match on any of the three
        // client-code columns. The select list and paging stay the same.
        if (tab.equals("CodeClient")) {

            req = "SELECT comm.idcommande, "
                    + "DATE_FORMAT(comm.date_commande, '%d/%m/%Y') as date_commande "
                    + ", comm.type_reglement, comm.codeclient, comm.typeclt, comm.codeclient, comm.idcliententreprise, "
                    + "comm.idcltpassageur, comm.net_a_payer, comm.iddevis, comm.id_bon_livraisonclt, factclt.idfactureclt "
                    + "FROM commandeclt comm "
                    + "LEFT join factureclt factclt ON comm.idcommande = "
                    + "factclt.idcommande_commandeclt WHERE  ((comm.idcliententreprise LIKE '%" + mot + "%') OR"
                    + " (comm.codeclient LIKE '%" + mot + "%') OR "
                    + "(comm.idcltpassageur LIKE '%" + mot + "%')) AND (comm.local_nom = '" + ParametreSystem.NomLocalPC + "') "
                    + "ORDER BY comm.date_commande DESC LIMIT " + debut + " , " + nbr + " ;";

        }

        if (cnx.ouverture()) {

            try {

                ResultSet resultat = cnx.excutionquery(req);
                // Count check and rewind as in SearchCommande.
                resultat.last();
                int nombreLignes = resultat.getRow();

                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {

                        String code_commande = resultat.getString("idcommande");
                        String type_client = "";
                        String code_client = "";
                        // typeclt and type_reglement are turned into labels with the same mapping
                        // as SearchCommande.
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
                        String total_commande = resultat.getString("net_a_payer");
                        String mode_reglement = "";
                        if (resultat.getString("type_reglement").equals("0")) {
                            mode_reglement = "Comptant";
                        } else if (resultat.getString("type_reglement").equals("1")) {
                            mode_reglement = "Facilité";
                        }
                        String date_creation = resultat.getString("date_commande");
                        String code_devis = resultat.getString("iddevis");
                        // idfactureclt again comes from the factureclt join and is null for an
                        // order with no invoice.
                        String code_facture = resultat.getString("idfactureclt");
                        String id_bon_livraison = resultat.getString("id_bon_livraisonclt");

                        data.add(new CommandeCltListe(code_commande, type_client, code_client, mode_reglement,
                                total_commande, date_creation, code_devis, code_facture, id_bon_livraison));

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
     * Counts the rows getdata pages through for the same tab and mot, including the "CodeClient"
     * case. The count is returned as text.
     */
    public String nbrCommandeCltGestion(String tab, String mot) {
        mot = Adaptateur.addSlashes(mot);
        // Unlike getdata, the count query has no table alias and no factureclt join.
        String req = "SELECT count(*) FROM commandeclt WHERE "
                + "(`" + tab.replace("`", "``") + "` LIKE '%" + mot + "%') AND (local_nom = '" + ParametreSystem.NomLocalPC + "')  ;";
        if (tab.equals("CodeClient")) {

            req = "SELECT count(*) FROM commandeclt WHERE ((idcliententreprise LIKE '%" + mot + "%') OR "
                    + "(codeclient LIKE '%" + mot + "%') OR (idcltpassageur LIKE '%" + mot + "%')) "
                    + " AND (local_nom = '" + ParametreSystem.NomLocalPC + "');";

        }

        int sommme = 0;

        if (cnx.ouverture()) {

            try {

                ResultSet resultat = cnx.excutionquery(req);
                resultat.next();
                // The single COUNT row is read by column index 1.
                sommme = resultat.getInt(1);

            } catch (SQLException ex) {
                System.err.println(req + " \n Erreur SQL ! \n" + ex.getMessage());

            }
        }
        // Gives "0" when the connection fails or SQL fails, since sommme keeps its starting value.
        return Integer.toString(sommme);
    }

    // search orders that have neither a delivery note nor an invoice
    public ObservableList<CommandeCltListe> SearchCommandeCltNotBonLivrison(Integer debut, Integer nbr, String CodeCommande,
            String DateCreation, String TypeRegement) {

        // debut and nbr page the result as in SearchCommande.
        ObservableList<CommandeCltListe> data = FXCollections.observableArrayList();
        String Where = "";

        if (!clt.isStringNull(CodeCommande)) {
            // Here the order code must match exactly, unlike the substring match in
            // SearchCommande.
            Where += " (comm.idcommande = \"" + Adaptateur.addSlashes(CodeCommande) + "\") AND ";
        }

        if (!clt.isStringNull(DateCreation)) {
            Where += " (DATE(comm.date_commande) = \"" + Adaptateur.addSlashes(DateCreation) + "\") AND ";
        }

        // Any non-empty payment mode is compared as given, so values other than "0" and "1" are
        // also passed on as filters.
        if (!clt.isStringNull(TypeRegement)) {
            Where += " (comm.type_reglement = \"" + Adaptateur.addSlashes(TypeRegement) + "\") AND ";
        }

        // Each condition ends with "AND ", which is four characters. Removing the last four turns
        // " (comm.idcommande = \"5\") AND " into " (comm.idcommande = \"5\") ". The three fixed
        // conditions are placed ahead of it.
        if (!Where.equals("")) {
            Where
                    = " WHERE (id_bon_livraisonclt IS NULL) AND (id_factureclt IS NULL) AND (comm.local_nom = '" + ParametreSystem.NomLocalPC + "') AND "
                    + Where.substring(0, Where.length() - 4);
        } else {
            // With no optional filter, only the three fixed conditions remain.
            Where = " WHERE (id_bon_livraisonclt IS NULL) AND (id_factureclt IS NULL) AND (comm.local_nom = '" + ParametreSystem.NomLocalPC + "')  ";
        }

        // Neither the invoice column nor the delivery note column is selected, because the WHERE
        // clause already requires both to be NULL.
        String req = "SELECT comm.idcommande, "
                + "DATE_FORMAT(comm.date_commande, '%d/%m/%Y') as date_commande "
                + ", comm.type_reglement, comm.codeclient, comm.typeclt, comm.codeclient, comm.idcliententreprise, "
                + "comm.idcltpassageur, comm.net_a_payer, comm.iddevis "
                + " FROM commandeclt comm " + Where
                + " ORDER BY comm.date_commande DESC "
                + " LIMIT " + debut + " , " + nbr + ";";

        if (cnx.ouverture()) {

            try {

                ResultSet resultat = cnx.excutionquery(req);
                // Count check and rewind as in SearchCommande.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();

                    while (resultat.next()) {

                        String code_commande = resultat.getString("idcommande");
                        String type_client = "";
                        String code_client = "";
                        // Same labels as the other list methods.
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
                        String total_commande = resultat.getString("net_a_payer");
                        String mode_reglement = "";
                        if (resultat.getString("type_reglement").equals("0")) {
                            mode_reglement = "Comptant";
                        } else if (resultat.getString("type_reglement").equals("1")) {
                            mode_reglement = "Facilité";
                        }
                        String date_creation = resultat.getString("date_commande");
                        String code_devis = resultat.getString("iddevis");

                        // The invoice and delivery note slots are filled with empty strings,
                        // consistent with the IS NULL conditions.
                        data.add(new CommandeCltListe(code_commande, type_client, code_client, mode_reglement,
                                total_commande, date_creation, code_devis, "", ""));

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
     * Counts the rows SearchCommandeCltNotBonLivrison would list for the same filters, with its
     * WHERE clause built the same way and no LIMIT. The result is 0 when the connection fails or
     * SQL fails.
     */
    public Integer nbrCommandeCltNotBonLivrison(String CodeCommande, String DateCreation, String TypeRegement) {

        String Where = "";

        if (!clt.isStringNull(CodeCommande)) {
            Where += " (comm.idcommande = \"" + Adaptateur.addSlashes(CodeCommande) + "\") AND ";
        }

        if (!clt.isStringNull(DateCreation)) {
            Where += " (DATE(comm.date_commande) = \"" + Adaptateur.addSlashes(DateCreation) + "\") AND ";
        }

        if (!clt.isStringNull(TypeRegement)) {
            Where += " (comm.type_reglement = \"" + Adaptateur.addSlashes(TypeRegement) + "\") AND ";
        }

        // Same trailing-"AND " trim as the list method, so the two counts match.
        if (!Where.equals("")) {
            Where
                    = " WHERE (id_bon_livraisonclt IS NULL) AND (id_factureclt IS NULL) AND (comm.local_nom = '" + ParametreSystem.NomLocalPC + "') AND "
                    + Where.substring(0, Where.length() - 4);
        } else {
            Where = " WHERE (id_bon_livraisonclt IS NULL) AND (id_factureclt IS NULL) AND (comm.local_nom = '" + ParametreSystem.NomLocalPC + "')  ";
        }

        // There is no join, so each matching order is counted once.
        String req = "SELECT COUNT(comm.idcommande) FROM commandeclt comm " + Where + " ; ";

        int sommme = 0;

        if (cnx.ouverture()) {

            try {

                ResultSet resultat = cnx.excutionquery(req);
                resultat.next();
                // The single COUNT row is read by index; an SQL error leaves sommme at 0.
                sommme = resultat.getInt(1);

            } catch (SQLException ex) {
                System.err.println(req + " \n Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return sommme;
    }

}
