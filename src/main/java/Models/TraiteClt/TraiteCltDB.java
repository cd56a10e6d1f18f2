/*
 * Runs the SQL for client traites: looking up the traite and client behind one payment, inserting
 * a batch of traites for an invoice, recording cash, cheque or card payments, listing one traite's
 * payments, and searching or counting overdue traites. Every method uses the shared cnx field, and
 * most restrict rows to ParametreSystem.NomLocalPC. Each payment method inserts the payment row
 * first, then a CaisseClt movement pointing at the new payment id, then the new running total on
 * traite_clt. SearchTraiteCltRetard and nbrTraiteCltRetard build the same filter, so a page list
 * and its total agree only while both stay identical.
 */
package Models.TraiteClt;

import Controllers.Dialog.ShowDialog;
import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.Caisse.CaisseClt;
import Models.Caisse.CaisseDB;
import Models.User.User;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class TraiteCltDB {
    /**
     * Shared by every method of this class for all database access.
     */
    connexion cnx = new connexion();
    /**
     * Used only for its isStringNull checks, which decide which search filters are added.
     */
    contro clt = new contro();
    
    /**
     * Looks up one cheque payment and returns its traite id, cheque number, bank and client name
     * under the keys IdTraite, Nom, Prenom, numero and banque. The client columns depend on the
     * invoice's typeclt: 0 reads client nom and prenom, 1 puts the company name in Nom and its
     * matricule_fiscale in Prenom, 2 reads the cltpassageur row; any other value leaves both null.
     */
    public Map GetChequePaiementTraite(String IdTraitePaiementCheque){
        Map<String, String> map = new HashMap<>();
        String Query = " SELECT t_p_c_clt.numero, t_p_c_clt.banque, t_clt.id_traite, "
                + " CASE "
                + "    WHEN f_clt.typeclt = 0 THEN c.nom" 
                + "    WHEN f_clt.typeclt = 1 THEN e_clt.nomentrepise" 
                + "    WHEN f_clt.typeclt = 2 THEN p_clt.nom"
                + " END AS Nom, "
                + " CASE "
                + "    WHEN f_clt.typeclt = 0 THEN c.prenom" 
                + "    WHEN f_clt.typeclt = 1 THEN e_clt.matricule_fiscale" 
                + "    WHEN f_clt.typeclt = 2 THEN p_clt.prenom"
                + " END AS Prenom "
                + " FROM traite_paiement_cheque_clt t_p_c_clt, traite_clt t_clt, factureclt f_clt "
                + " LEFT JOIN cltentreprise e_clt ON (f_clt.idcltentreprise = e_clt.idcliententreprise) AND (e_clt.local_nom = '"+ParametreSystem.NomLocalPC+"') "
                + " LEFT JOIN client c ON (f_clt.idcltexiste = c.codeclient) AND (c.local_nom = '"+ParametreSystem.NomLocalPC+"') "
                + " LEFT JOIN cltpassageur p_clt ON (f_clt.idcltpassageur = p_clt.idcltpassageur) AND (p_clt.local_nom = '"+ParametreSystem.NomLocalPC+"') "
                + " WHERE (t_p_c_clt.id_traite_paiement_cheque = "+IdTraitePaiementCheque+") "
                + "  AND (t_clt.id_traite = t_p_c_clt.id_traite) AND (t_clt.id_factureclt = f_clt.idfactureclt) AND (t_p_c_clt.local_nom = '"+ParametreSystem.NomLocalPC+"');";
        // If cnx.ouverture() returns false the map comes back empty, and after an SQLException it
        // may be only partly filled, so callers must allow for missing keys.
        if (cnx.ouverture()) {
            ResultSet resultat;
            try {
                resultat = cnx.Fetch(Query);
                map.put("IdTraite", resultat.getString("id_traite"));
                map.put("Nom", resultat.getString("nom"));
                map.put("Prenom", resultat.getString("prenom"));
                map.put("numero", resultat.getString("numero"));
                map.put("banque", resultat.getString("banque"));
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println("req " + Query);
            }
        }
        return map;
    }
    
    /**
     * Same lookup as GetChequePaiementTraite but against traite_paiement_carte_clt; the card
     * number is returned under numero_carte instead of numero.
     */
    public Map GetCartePaiementTraite(String id_traite_paiement_carte){
        Map<String, String> map = new HashMap<>();
        String Query = " SELECT t_p_c_clt.numero_carte, t_p_c_clt.banque, t_clt.id_traite, "
                + "CASE "
                + "    WHEN f_clt.typeclt = 0 THEN c.nom" 
                + "    WHEN f_clt.typeclt = 1 THEN e_clt.nomentrepise" 
                + "    WHEN f_clt.typeclt = 2 THEN p_clt.nom"
                + " END AS Nom, "
                + " CASE "
                + "    WHEN f_clt.typeclt = 0 THEN c.prenom" 
                + "    WHEN f_clt.typeclt = 1 THEN e_clt.matricule_fiscale" 
                + "    WHEN f_clt.typeclt = 2 THEN p_clt.prenom"
                + " END AS Prenom "
                + " FROM traite_paiement_carte_clt t_p_c_clt, traite_clt t_clt, factureclt f_clt "
                + " LEFT JOIN cltentreprise e_clt ON (f_clt.idcltentreprise = e_clt.idcliententreprise) AND (e_clt.local_nom = '"+ParametreSystem.NomLocalPC+"') "
                + " LEFT JOIN client c ON (f_clt.idcltexiste = c.codeclient) AND (c.local_nom = '"+ParametreSystem.NomLocalPC+"') "
                + " LEFT JOIN cltpassageur p_clt ON (f_clt.idcltpassageur = p_clt.idcltpassageur) AND (p_clt.local_nom = '"+ParametreSystem.NomLocalPC+"') "
                + " WHERE (t_p_c_clt.id_traite_paiement_carte = "+id_traite_paiement_carte+") "
                + " AND (t_clt.id_traite = t_p_c_clt.id_traite) AND (t_clt.id_factureclt = f_clt.idfactureclt) AND (t_p_c_clt.local_nom = '"+ParametreSystem.NomLocalPC+"');";
        if (cnx.ouverture()) {
            ResultSet resultat;
            try {
                resultat = cnx.Fetch(Query);
                map.put("IdTraite", resultat.getString("id_traite"));
                map.put("Nom", resultat.getString("nom"));
                map.put("Prenom", resultat.getString("prenom"));
                map.put("numero_carte", resultat.getString("numero_carte"));
                map.put("banque", resultat.getString("banque"));
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println("req " + Query);
            }
        }
        return map;
    }
    
    /**
     * Cash payments carry no bank or number, so only IdTraite, Nom and Prenom are put in the map.
     */
    public Map GetEspacePaiementTraite(String id_traite_paiement_espace){
        Map<String, String> map = new HashMap<>();
        String Query = " SELECT  t_clt.id_traite, "
                + " CASE "
                + "     WHEN f_clt.typeclt = 0 THEN c.nom "
                + "     WHEN f_clt.typeclt = 1 THEN e_clt.nomentrepise "
                + "     WHEN f_clt.typeclt = 2 THEN p_clt.nom "
                + " END AS Nom, "
                + " CASE "
                + "     WHEN f_clt.typeclt = 0 THEN c.prenom "
                + "     WHEN f_clt.typeclt = 1 THEN e_clt.matricule_fiscale "
                + "     WHEN f_clt.typeclt = 2 THEN p_clt.prenom "
                + " END AS Prenom "
                + " FROM traite_paiement_espace_clt t_p_e_clt, traite_clt t_clt, factureclt f_clt "
                + " LEFT JOIN cltentreprise e_clt ON (f_clt.idcltentreprise = e_clt.idcliententreprise) AND (e_clt.local_nom = '"+ParametreSystem.NomLocalPC+"') "
                + " LEFT JOIN client c ON (f_clt.idcltexiste = c.codeclient) AND (c.local_nom = '"+ParametreSystem.NomLocalPC+"') "
                + " LEFT JOIN cltpassageur p_clt ON (f_clt.idcltpassageur = p_clt.idcltpassageur) AND (p_clt.local_nom = '"+ParametreSystem.NomLocalPC+"') "
                + " WHERE (t_p_e_clt.id_traite_paiement_espace = "+id_traite_paiement_espace+") "
                + " AND (t_clt.id_traite = t_p_e_clt.id_traite) AND (t_clt.id_factureclt = f_clt.idfactureclt) AND (t_p_e_clt.local_nom = '"+ParametreSystem.NomLocalPC+"');";
        if (cnx.ouverture()) {
            ResultSet resultat;
            try {
                resultat = cnx.Fetch(Query);
                    map.put("IdTraite", resultat.getString("id_traite"));
                    map.put("Nom", resultat.getString("nom"));
                    map.put("Prenom", resultat.getString("prenom"));
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println("req " + Query);
            }
        }
        return map;
    }
    
    /**
     * Inserts every traite of the list with one multi-row INSERT, each row stamped with CURTIME(),
     * the local name and User.idprofile. An empty list leaves Req empty and nothing is sent.
     */
    public void AddListeTraiteClt(ArrayList<TraiteClt> ListTraites, String CodeFactureClt) {
        String ReqTraiClt = "INSERT INTO traite_clt (`date_traite`,  `montant_traite`, `date_creation`, `id_factureclt`, `local_nom`, id_profile) VALUES ";
        String Req = "";
        
        for (int i = 0; i < ListTraites.size(); i++) {
            
            // Amounts are written unquoted, so a decimal comma must become a dot: "99,5" is sent
            // as 99.5.
            String montant_traite = ListTraites.get(i).getMontantTraiteClt().replace(",", ".");
            String date_traite = Adaptateur.DatabaseDateFormat(ListTraites.get(i).getDateTraiteClt());
            String code_facture = ListTraites.get(i).getCodeFactureClt();
            // A traite without its own invoice code is attached to CodeFactureClt.
            if (code_facture == null) {
                code_facture = CodeFactureClt;
            }
            Req += "( '"+date_traite+"',  "+montant_traite+", CURTIME(), "+code_facture+", '"+ParametreSystem.NomLocalPC+"', "+User.idprofile+"),";
        }
        
        if (!Req.isEmpty()) {
            // Each tuple ends with a comma; dropping the last character closes the list, so two
            // traites give "(...),(...);".
            ReqTraiClt += Req.substring(0, Req.length() - 1) + ";";
            cnx.insertion(ReqTraiClt);
        }
    }
    
    /**
     * Records a cash payment on a traite and returns the new traite_paiement_espace_clt id. The
     * steps run in this order because the CaisseClt movement needs that id; the traite row is then
     * updated with the cumulative paid amount and stamped with CURTIME().
     */
    public String SetPayerTraiteEnEspaceDB(String IdTraite, Float NewMontantPayer, Float OldMontantPayer){
        
        String QueryTraitePayementEspace = "INSERT INTO `traite_paiement_espace_clt` (`id_traite`, `montant_payer`, `local_nom`, `id_profile`) VALUES ('"+IdTraite+"', '"+NewMontantPayer+"', '"+ParametreSystem.NomLocalPC+"', "+User.idprofile+")";
        String IdTraitePayement = cnx.InsertGetLastId(QueryTraitePayementEspace);
        
        CaisseClt Caisse = new CaisseClt();
        Caisse.setIdTraitePaiementEspace(IdTraitePayement);
        //Type de mouvement 3 pour traite
        Caisse.setTypeMouvement("3");
        Caisse.setMontant(NewMontantPayer.toString());
        new CaisseDB().AddCaisse(Caisse);
        
        // The stored total is the caller's previous total plus this payment, e.g. old 50.0 and new
        // 30.0 store 80.0; a null argument throws NullPointerException. Setting date_paiement also
        // drops the traite from the overdue searches below, even while the total is still below
        // montant_traite.
        Float TotalMontantPayer = NewMontantPayer + OldMontantPayer;
        
        String QueryTraite = "UPDATE traite_clt SET date_paiement = CURTIME(), `montant_payer` = '"+TotalMontantPayer+"' WHERE (`id_traite` = '"+IdTraite+"') AND (`local_nom` LIKE '"+ParametreSystem.NomLocalPC+"') ";
        cnx.MettreAJour(QueryTraite);
        return IdTraitePayement;
    }
    
    /**
     * Cheque variant of SetPayerTraiteEnEspaceDB; the number, bank and cheque date are bound to
     * the three placeholders in that order, matching the numero, banque and date_payer columns.
     */
    public String SetPayerTraiteEnChequeDB(String IdTraite, Float NewMontantPayer, Float OldMontantPayer, String Banque, String NumerCheque, String DateCheque){
        
        String QueryTraitePayementCheque = "INSERT INTO `traite_paiement_cheque_clt` (`id_traite`, `montant_payer`, `numero`,  `banque`, `local_nom`, `id_profile`, `date_payer`) VALUES"
                + " ('"+IdTraite+"', '"+NewMontantPayer+"', ?, ?,  '"+ParametreSystem.NomLocalPC+"', "+User.idprofile+",  ?)";
        String IdTraitePayement = cnx.InsertGetLastId(QueryTraitePayementCheque, NumerCheque, Banque, DateCheque);
        
        CaisseClt Caisse = new CaisseClt();
        Caisse.setIdTraitePaiementCheque(IdTraitePayement);
        //Type de mouvement 3 pour traite
        Caisse.setTypeMouvement("3");
        Caisse.setMontant(NewMontantPayer.toString());
        new CaisseDB().AddCaisse(Caisse);
        
        Float TotalMontantPayer = NewMontantPayer + OldMontantPayer;
        
        String QueryTraite = "UPDATE traite_clt SET date_paiement = CURTIME(), `montant_payer` = '"+TotalMontantPayer+"' WHERE (`id_traite` = '"+IdTraite+"') AND (`local_nom` LIKE '"+ParametreSystem.NomLocalPC+"') ";
        cnx.MettreAJour(QueryTraite);
        return IdTraitePayement;
    }
    
    /**
     * Card variant of SetPayerTraiteEnEspaceDB; the card number and bank fill the two placeholders
     * in that order, matching numero_carte and banque.
     */
    public String SetPayerTraiteEnCarteDB(String IdTraite, Float NewMontantPayer, Float OldMontantPayer, String Banque, String NumerCarte){
        
        String QueryTraitePayementCarte = "INSERT INTO `traite_paiement_carte_clt` (`id_traite`, `montant_payer`, `numero_carte`,  `banque`, `local_nom`, `id_profile`) VALUES"
                + " ('"+IdTraite+"', '"+NewMontantPayer+"', ?, ?,  '"+ParametreSystem.NomLocalPC+"', "+User.idprofile+")";
        String IdTraitePayement = cnx.InsertGetLastId(QueryTraitePayementCarte, NumerCarte, Banque);
        
        CaisseClt Caisse = new CaisseClt();
        Caisse.setIdTraitePaiementCarte(IdTraitePayement);
        //Type de mouvement 3 pour traite
        Caisse.setTypeMouvement("3");
        Caisse.setMontant(NewMontantPayer.toString());
        new CaisseDB().AddCaisse(Caisse);
        
        Float TotalMontantPayer = NewMontantPayer + OldMontantPayer;
        
        String QueryTraite = "UPDATE traite_clt SET date_paiement = CURTIME(), `montant_payer` = '"+TotalMontantPayer+"' WHERE (`id_traite` = '"+IdTraite+"') AND (`local_nom` LIKE '"+ParametreSystem.NomLocalPC+"') ";
        cnx.MettreAJour(QueryTraite);
        return IdTraitePayement;
    }
    
    /**
     * Returns every payment of one traite, of all three kinds, as TraiteCltPaiementListe rows. A
     * UNION ALL of the cash, cheque and card tables gives each branch the same seven columns; the
     * cash branch fills banque and numero with empty strings, and the type column labels the
     * source table.
     */
    public ObservableList<TraiteCltPaiementListe> getListPaiementTraiteClt(String IdTraite){
        ObservableList<TraiteCltPaiementListe> DataPaiementList = FXCollections.observableArrayList();
        String QueryEspace = "SELECT id_traite_paiement_espace AS id_traite_paiement, 'espace' AS 'type', '' AS banque, '' AS numero, DATE_FORMAT(date_payer, '%d/%m/%Y') AS date_paiement, DATE_FORMAT(date_payer, '%H:%i:%s') AS heur_paiement, montant_payer "
                + "FROM `traite_paiement_espace_clt` "
                + "WHERE (`id_traite` = '"+IdTraite+"') AND (local_nom = '"+ParametreSystem.NomLocalPC+"') "
                
                + "UNION ALL "
                
                + "SELECT id_traite_paiement_cheque AS id_traite_paiement, 'chèque' AS 'type', banque, numero, DATE_FORMAT(date_payer, '%d/%m/%Y') AS date_paiement, DATE_FORMAT(date_payer, '%H:%i:%s') AS heur_paiement, montant_payer "
                + "FROM traite_paiement_cheque_clt "
                + "WHERE (`id_traite` = '"+IdTraite+"') AND (local_nom = '"+ParametreSystem.NomLocalPC+"') "
                
                + "UNION ALL "
                
                + "SELECT id_traite_paiement_carte AS id_traite_paiement, 'carte bancaire' AS 'type', banque, numero_carte AS numero, DATE_FORMAT(date_payer, '%d/%m/%Y') AS date_paiement, DATE_FORMAT(date_payer, '%H:%i:%s') AS heur_paiement, montant_payer "
                + " FROM traite_paiement_carte_clt "
                + " WHERE (`id_traite` = '"+IdTraite+"') AND (local_nom = '"+ParametreSystem.NomLocalPC+"');";
        
        
        if (cnx.ouverture()) {

            ResultSet Resultat;
            try {
                Resultat = cnx.excutionquery(QueryEspace);

                // Moving to the last row yields the row count, then beforeFirst() rewinds for the
                // loop; both calls need a scrollable ResultSet, and on a forward-only one JDBC
                // throws SQLException and the list stays empty.
                Resultat.last();
                int nombreLignes = Resultat.getRow();

                if (nombreLignes > 0) {
                    Resultat.beforeFirst();

                    while (Resultat.next()) {

                        String id_paiement = Resultat.getString("id_traite_paiement");
                        String montant_paiement = Resultat.getString("montant_payer");
                        String date_paiement = Resultat.getString("date_paiement");
                        String heur_paiement = Resultat.getString("heur_paiement");
                        String type = Resultat.getString("type");
                        String banque = Resultat.getString("banque");
                        String numero = Resultat.getString("numero");
                        
                        DataPaiementList.add(new TraiteCltPaiementListe(id_paiement, type, montant_paiement, date_paiement, heur_paiement, banque, numero));

                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(QueryEspace);
            }
        }
        // Empty when the connection fails, the traite has no payments, or a SQL error occurs.
        return DataPaiementList;
    }
    
    /**
     * Lists overdue traites, meaning date_paiement is NULL and date_traite is before now, with
     * optional filters and paging, as TraiteCltGestionListe rows. A filter for which
     * clt.isStringNull returns true is skipped; otherwise its clause and its values are appended
     * together, so Valeurs stays in the same order as the placeholders.
     */
    public ObservableList SearchTraiteCltRetard(Integer debut, Integer nbr, String DateDebut, String IdFacture, String NomLocal, String CodeClt, String CINClt, String NomClt, boolean All) {
        String WhereReq1 = " WHERE (T.date_paiement IS NULL) AND (T.date_traite < now()) AND (T.id_factureclt = F.idfactureclt) AND ";
        List<Object> Valeurs = new ArrayList<>();
        
        if (!clt.isStringNull(NomLocal)) {
            WhereReq1 += " (T.local_nom = ?) AND ";
            Valeurs.add(NomLocal);
        }
        if (!clt.isStringNull(IdFacture)) {
            WhereReq1 += " (T.id_factureclt = ?) AND ";
            Valeurs.add(IdFacture);
        }
        if (!clt.isStringNull(DateDebut)) {
            WhereReq1 += " (T.date_traite >= ?) AND ";
            Valeurs.add(DateDebut);
        }
        if (!clt.isStringNull(CodeClt)) {
            // The code filter matches either an individual or a company client, so the same value
            // is bound twice.
            WhereReq1 += " ( (C.codeclient = ?) OR (E.idcliententreprise = ? ) ) AND ";
            Collections.addAll(Valeurs, CodeClt, CodeClt);
        }
        if (!clt.isStringNull(CINClt)) {
            WhereReq1 += " ( (C.cin LIKE ?) OR (E.matricule_fiscale LIKE ?) ) AND ";
            Collections.addAll(Valeurs, "%" + CINClt + "%", "%" + CINClt + "%");
        }
        if (!clt.isStringNull(NomClt)) {
            // One name value fills five placeholders with a partial match, e.g. "ben" binds
            // "%ben%" five times.
            WhereReq1 += " ( (C.nom LIKE ?) OR (E.nomentrepise LIKE ?) OR (C.prenom LIKE ?) OR (C.prenom LIKE ?) OR (E.matricule_fiscale LIKE ?) ) AND ";
            Collections.addAll(Valeurs, "%" + NomClt + "%", "%" + NomClt + "%", "%" + NomClt + "%", "%" + NomClt + "%", "%" + NomClt + "%");
        }
        // Every clause, the fixed one included, ends in " AND "; cutting four characters removes
        // the trailing "AND " so the WHERE stays valid with or without filters.
        WhereReq1 = WhereReq1.substring(0, WhereReq1.length() - 4);

        ObservableList<TraiteCltGestionListe> DataListTraiteClt = FXCollections.observableArrayList();

        String Limit = "";
        // With All false only one page is fetched: debut is the offset and nbr the row count, so
        // debut 20 and nbr 10 return rows 21 to 30.
        if (!All) {
            Limit = " LIMIT " + debut + " , " + nbr + " ;";
        }

        // Only client and cltentreprise are joined, each only where its local_nom equals the
        // invoice's.
        String req = "SELECT T.*, F.typeclt, DATE_FORMAT(T.date_traite, '%d/%m/%Y') AS DateTraite,  C.codeclient, C.cin, concat(C.nom, \" \",C.prenom) AS nom_prenom_client,  E.idcliententreprise, E.matricule_fiscale, E.nomentrepise "
                + " FROM `traite_clt` T, `factureclt` F "
                + " LEFT JOIN `client` C ON  (F.idcltexiste = C.codeclient) AND (C.local_nom = F.local_nom) "
                + " LEFT JOIN `cltentreprise` E ON (F.idcltentreprise = E.idcliententreprise) AND (E.local_nom = F.local_nom) " + WhereReq1
                + Limit;
        ResultSet resultat = cnx.FetchALL(req, Valeurs.toArray());

        try {

            while (resultat.next()) {
                String NumTraite = resultat.getString("id_traite");
                String Facture = resultat.getString("id_factureclt");
                String DateTraite = resultat.getString("DateTraite");
                String MontantTraite = Adaptateur.StringToStringEspace(resultat.getString("montant_traite"));
                String LocalNom = resultat.getString("local_nom");
                // The raw amount is kept as a float beside the display string from
                // Adaptateur.StringToStringEspace.
                float FMontant = resultat.getFloat("montant_traite");
                Integer Typeclt = resultat.getInt("typeclt");
                String CodeClient = "";
                String NomPrenom = "";

                // typeclt 0 shows the client code and full name, 1 the company id and name; any
                // other type keeps both empty.
                if (Typeclt == 0) {
                    CodeClient = resultat.getString("codeclient");
                    NomPrenom = resultat.getString("nom_prenom_client");
                }

                if (Typeclt == 1) {
                    CodeClient = resultat.getString("idcliententreprise");
                    NomPrenom = resultat.getString("nomentrepise");
                }

                DataListTraiteClt.add(new TraiteCltGestionListe(NumTraite, "", Facture, CodeClient, LocalNom, NomPrenom, DateTraite, "", MontantTraite, FMontant));
            }
        } catch (SQLException ex) {
            ShowDialog.setTitre("Erreur SQL !");
            ShowDialog.setDetail(ex.getMessage() + "\n" + ex.getSQLState());
            ShowDialog SD = new ShowDialog();
            SD.ShowAletDialog();
        }
        return DataListTraiteClt;
    }

    /**
     * Counts the rows SearchTraiteCltRetard would return without paging; the WHERE building copies
     * that method's and must change with it for page totals to match.
     */
    public Integer nbrTraiteCltRetard(String DateDebut, String IdFacture, String NomLocal, String CodeClt, String CINClt, String NomClt) {
        String WhereReq1 = " WHERE (T.date_paiement IS NULL) AND (T.date_traite < now()) AND (T.id_factureclt = F.idfactureclt) AND ";
        List<Object> Valeurs = new ArrayList<>();
        if (!clt.isStringNull(NomLocal)) {
            WhereReq1 += " (T.local_nom = ?) AND ";
            Valeurs.add(NomLocal);
        }
        if (!clt.isStringNull(IdFacture)) {
            WhereReq1 += " (T.id_factureclt = ?) AND ";
            Valeurs.add(IdFacture);
        }
        if (!clt.isStringNull(DateDebut)) {
            WhereReq1 += " (T.date_traite >= ?) AND ";
            Valeurs.add(DateDebut);
        }
        if (!clt.isStringNull(CodeClt)) {
            WhereReq1 += " ( (C.codeclient = ?) OR (E.idcliententreprise = ? ) ) AND ";
            Collections.addAll(Valeurs, CodeClt, CodeClt);
        }
        if (!clt.isStringNull(CINClt)) {
            WhereReq1 += " ( (C.cin LIKE ?) OR (E.matricule_fiscale LIKE ?) ) AND ";
            Collections.addAll(Valeurs, "%" + CINClt + "%", "%" + CINClt + "%");
        }
        if (!clt.isStringNull(NomClt)) {
            WhereReq1 += " ( (C.nom LIKE ?) OR (E.nomentrepise LIKE ?) OR (C.prenom LIKE ?) OR (C.prenom LIKE ?) OR (E.matricule_fiscale LIKE ?) ) AND ";
            Collections.addAll(Valeurs, "%" + NomClt + "%", "%" + NomClt + "%", "%" + NomClt + "%", "%" + NomClt + "%", "%" + NomClt + "%");
        }
        WhereReq1 = WhereReq1.substring(0, WhereReq1.length() - 4);

        String req = " SELECT COUNT(T.id_traite)  FROM `traite_clt` T, `factureclt` F "
                + " LEFT JOIN `client` C ON  (F.idcltexiste = C.codeclient) AND (C.local_nom = F.local_nom) "
                + " LEFT JOIN `cltentreprise` E ON (F.idcltentreprise = E.idcliententreprise) AND (E.local_nom = F.local_nom) " + WhereReq1 + " ; ";

        ResultSet resultat;
        // Stays 0 when the connection cannot be opened or the query fails, so a failure reads as
        // no overdue traites.
        int sommme = 0;
        if (cnx.ouverture()) {

            try {
                resultat = cnx.excutionquery(req, Valeurs.toArray());
                // COUNT always yields one row, so the single next() positions on it before column
                // 1 is read.
                resultat.next();
                sommme = resultat.getInt(1);
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return sommme;
    }
    
}
