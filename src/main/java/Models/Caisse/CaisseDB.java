/*
 * Reads and writes the cash-register data for a date range. AddCaisse inserts one client movement;
 * GetDataCaisseCltEnter lists money coming in, one row per caisseclt movement of this workstation,
 * filled in by look-ups through the invoice, cheque, card, traite and sale-without-invoice DB
 * classes; GetDataCaisseFrsSortie lists money going out by merging four independent queries. Every
 * read method calls ouverture() on the shared connexion, runs one query with FetchALL and maps
 * each row; if opening fails it returns an empty list, and on SQLException it prints the message
 * and returns the rows mapped so far. Date bounds are pasted into the SQL text, so they must be in
 * a form MySQL compares as dates.
 */
package Models.Caisse;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;

import Models.ChequeClt.ChequeClt;
import Models.ChequeClt.ChequeCltDB;
import Models.FactureClt.FactureClt;
import Models.FactureClt.FactureCltDB;
import Models.TraiteClt.TraiteCltDB;
import Models.User.User;
import Models.VenteRapideClt.VenteSansFacture;
import Models.VenteRapideClt.VenteSansFactureDB;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class CaisseDB {
    
    /**
     * One connexion per CaisseDB instance, shared by all its methods; each read method calls
     * ouverture() on it before querying.
     */
    connexion cnx = new connexion();
    
    /**
     * Inserts a caisseclt row and returns the String that connexion.InsertGetLastId gives for this
     * insert.
     */
    public String AddCaisse(CaisseClt caisse){
        
        // Getter values go in unquoted, so a null field turns into the SQL keyword NULL and a text
        // value must carry its own quotes. date_mouvement comes from the database's CURTIME(), and
        // local_nom and id_profile come from ParametreSystem.NomLocalPC and User.idprofile, not
        // from the CaisseClt object.
        String req = "INSERT INTO caisseclt (date_mouvement, `type_mouvement`, id_traite_paiement_espace, id_traite_paiement_carte, id_traite_paiement_cheque, `id_factureclt`, `id_avoir_factclt`,"
                    + " `id_historique_cheque_clt`, `id_vente_sans_facture`, `montant`, `local_nom`, `id_profile`)"
                    + " VALUES (CURTIME(), "+caisse.getTypeMouvement()+", "+caisse.getIdTraitePaiementEspace()+", "+caisse.getIdTraitePaiementCarte()+", "+caisse.getIdTraitePaiementCheque()+", "
                    + caisse.getCodeFactureClt()+", "+caisse.getIdAvoirFactClt()+", "+caisse.getIdHistoriqueCheque()+","+caisse.getIdVenteSansFactureClt()+",  "+caisse.getMontant()+", "
                    + "'" + ParametreSystem.NomLocalPC + "', " + User.idprofile + ")";
        
        return cnx.InsertGetLastId(req);
    }
    /**
     * Runs the four outgoing-money queries one after another with the same bounds; each opens the
     * connection itself, so one failing query leaves its part empty while the others still fill.
     */
    public ObservableList<CaisseSortieListe> GetDataCaisseFrsSortie(String Datedebut, String DateFin) {
        
        ObservableList<CaisseSortieListe> DataReglementList = GetDataReglementFrs(Datedebut, DateFin);
        ObservableList<CaisseSortieListe> DataFraisList = GetDataFraisFrs(Datedebut, DateFin);
        ObservableList<CaisseSortieListe> DataTraiteList = GetDataTraiteFrs(Datedebut, DateFin);
        ObservableList<CaisseSortieListe> DataAvoirVSFList = GetDataAvoirVSF(Datedebut, DateFin);
        
        // concat builds a new list holding the elements in this order: supplier payments, traites,
        // expenses, then cancelled sales without invoice, which differs from the call order above.
        // Later changes to the four source lists are not reflected in the result.
        return FXCollections.concat(DataReglementList, DataTraiteList, DataFraisList, DataAvoirVSFList);
    }
    /**
     * Lists sales without invoice whose operation column equals 1 as outgoing rows typed "Avoir
     * VSF", dated by their operation date.
     */
    public ObservableList<CaisseSortieListe> GetDataAvoirVSF(String DateDebut, String DateFin) {
        
        ObservableList<CaisseSortieListe> DataAvoirVSFList = FXCollections.observableArrayList();
        
        // LEFT JOINs keep sales that have no cheque or card row; the cheque and card columns then
        // come back NULL.
        String Query = " SELECT VSF.*, C.numero, C.banque, B.num_transation, B.nom_banque, DATE_FORMAT(date_operation, '%d/%m/%Y %H:%i') as date_oper "
                     + " FROM `vente_sans_facture` VSF "
                     + " LEFT JOIN `cheque_clt` C ON (C.id_chequeclt = VSF.id_chequeclt) "
                     + " LEFT JOIN `carte_bancaire_clt` B ON (B.id_carte_bancaire = VSF.id_carte_bancaire) "
                     + " WHERE (VSF.operation = 1) AND (DATE(VSF.date_operation) BETWEEN '"+DateDebut+"' AND '"+DateFin+"'); ";
       
        // If the connection cannot be opened the query is skipped and the empty list is returned.
        if (cnx.ouverture() ) {
            try {
                ResultSet resultat = cnx.FetchALL(Query);
                while (resultat.next()) {

                    String id_vsf = resultat.getString("id_vente_sans_facture");
                    // getFloat returns 0 for a NULL montant, so such a row shows as zero rather
                    // than being skipped.
                    Float montant = resultat.getFloat("montant");
                    String mode_paiement = resultat.getString("paiement");
                    String type_mouvement = "";
                    String cheque = "";
                    String carte_bancaire = "";
                    String type = "Avoir VSF";
                    String espece = "";
                    
                    // Payment code 0 is cash, 1 cheque, 2 card; any other code leaves the movement
                    // label and all three detail columns empty. The column must not be NULL, since
                    // equals is called on it.
                    if(mode_paiement.equals("0")){
                        type_mouvement = "Espèce";
                        espece = resultat.getString("nom_prenom_client");
                    }else if(mode_paiement.equals("1")){
                        type_mouvement = "Chèque";
                        // Detail text is number and bank joined by a dash, e.g. numero 123 and
                        // banque X give "123-X"; a missing joined row gives "null-null".
                        cheque = resultat.getString("numero") + "-" + resultat.getString("banque");
                    }else if(mode_paiement.equals("2")){
                        type_mouvement = "Carte Bancaire";
                        carte_bancaire = resultat.getString("num_transation") + "-" + resultat.getString("nom_banque");
                    }
                    // Formatted by the query as day/month/year hours:minutes, so this string is
                    // for display and does not sort by date as text.
                    String date_oper = resultat.getString("date_oper");
                    
                    
                    // The amount is passed twice, once formatted by Adaptateur.FloatToStringEspace
                    // for display and once as the raw Float.
                    DataAvoirVSFList.add(new CaisseSortieListe(
                                                                id_vsf,
                                                                type_mouvement,
                                                                type,
                                                                date_oper,
                                                                Adaptateur.FloatToStringEspace(montant),
                                                                cheque,
                                                                espece,
                                                                carte_bancaire,
                                                                montant
                                                    ));
                }

            } catch (SQLException ex) {
                 // Errors are only printed; the caller gets whatever rows were added before the
                 // failure, with no sign that the list is partial.
                 System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
       
        return DataAvoirVSFList;
    }
        /**
         * Lists every expense row created within the bounds as outgoing rows typed "Frais".
         */
        public ObservableList<CaisseSortieListe> GetDataFraisFrs(String Datedebut, String DateFin) {
        
        ObservableList<CaisseSortieListe> DataFraisList = FXCollections.observableArrayList();
        
        // DATE() strips the time so that both bounds are inclusive whole days, e.g. a row created
        // late on the end day still matches.
        String Query = " SELECT *, DATE_FORMAT(date_creation, '%d/%m/%Y %H:%i') as date_creat "
                     + " FROM frais "
                     + " WHERE (DATE(date_creation) BETWEEN '"+Datedebut+"' AND '"+DateFin+"') ";
       
        if (cnx.ouverture() ) {
            try {
                ResultSet resultat = cnx.FetchALL(Query);
                while (resultat.next()) {

                    String id_frais = resultat.getString("id_frais");
                    Float montant = resultat.getFloat("montant");
                    String mode_paiement = resultat.getString("mode_paiement");
                    String type_mouvement = "";
                    String cheque = "";
                    String carte_bancaire = "";
                    String type = "Frais";
                    String espece = "";
                    
                    // Same code mapping as the other lists: 0 cash, 1 cheque, 2 card, anything
                    // else leaves the label and details empty.
                    if(mode_paiement.equals("0")){
                        type_mouvement = "Espèce";
                        // For cash, the expense's object column fills the cash detail slot in
                        // place of a person's name.
                        espece = resultat.getString("object");
                    }else if(mode_paiement.equals("1")){
                        type_mouvement = "Chèque";
                        cheque = resultat.getString("numero") + "-" + resultat.getString("banque");
                    }else if(mode_paiement.equals("2")){
                        type_mouvement = "Carte Bancaire";
                        // Both cheque and card details come from the frais row's own numero and
                        // banque columns, as no other table is joined.
                        carte_bancaire = resultat.getString("numero") + "-" + resultat.getString("banque");
                    }
                    String date_mouvement = resultat.getString("date_creat");
                    
                    
                    DataFraisList.add(new CaisseSortieListe(
                                                                id_frais,
                                                                type_mouvement,
                                                                type,
                                                                date_mouvement,
                                                                Adaptateur.FloatToStringEspace(montant),
                                                                cheque,
                                                                espece,
                                                                carte_bancaire,
                                                                montant
                                                    ));
                }

            } catch (SQLException ex) {
                 System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
       
        return DataFraisList;
    }
    /**
     * Lists supplier payments created within the bounds, except mode 3, as outgoing rows typed
     * "Achat".
     */
    public ObservableList<CaisseSortieListe> GetDataReglementFrs(String Datedebut, String DateFin) {
        
        ObservableList<CaisseSortieListe> DataReglementList = FXCollections.observableArrayList();
        
        // Several joined tables have montant and banque columns, so the rows are later read by
        // table-qualified labels. A payment with more than one cheque_frs or
        // carte_electronique_frs row yields one result row per match, each listed separately.
        String Query = " SELECT  R.*, F.id_fourisseur, F.nom, R.date_creation as datecreation, DATE_FORMAT(R.date_creation, '%d/%m/%Y %H:%i') as date_creat, "
                     + " C.numero, C.banque, C.montant, "
                     + " E.numero_transaction, E.banque, E.montant "
                     + " FROM reglement_frs R "
                     + " LEFT JOIN `fournisseur` F ON (F.id_fourisseur = R.id_fourisseur) "
                     + " LEFT JOIN `cheque_frs` C ON (C.id_reglement_frs = R.id_reglement_frs) "
                     + " LEFT JOIN `carte_electronique_frs` E ON (E.id_reglement_frs = R.id_reglement_frs) "
                     + " WHERE (DATE(R.date_creation) BETWEEN '"+Datedebut+"' AND '"+DateFin+"') AND (R.mode_paiement NOT LIKE '3'); ";
       
        if (cnx.ouverture() ) {
            try {
                ResultSet resultat = cnx.FetchALL(Query);
                while (resultat.next()) {

                    // Qualified labels such as R.id_reglement_frs pick the column from the right
                    // table among same-named ones.
                    String id_reglement = resultat.getString("R.id_reglement_frs");
                    String mode_paiement = resultat.getString("R.mode_paiement");
                    String type_mouvement = "";
                    String cheque = "";
                    String carte_bancaire = "";
                    String type = "Achat";
                    // Starts null so that a mode other than 0, 1 or 2 passes a null amount to both
                    // the formatter and the row.
                    Float montant = null;
                    String espece = "";
                    
                    // The amount is read from the table matching the mode: R.montant for cash,
                    // C.montant for cheque, E.montant for card. For cash the detail is supplier id
                    // and name, e.g. id 7 and name Y give "7-Y".
                    if(mode_paiement.equals("0")){
                        type_mouvement = "Espèce";
                        montant = resultat.getFloat("R.montant");
                        espece = resultat.getString("F.id_fourisseur") + "-" + resultat.getString("F.nom");
                    }else if(mode_paiement.equals("1")){
                        type_mouvement = "Chèque";
                        cheque = resultat.getString("C.numero") + "-" + resultat.getString("C.banque");
                        // A cheque payment without a matching cheque_frs row reads NULL here,
                        // which getFloat turns into 0.
                        montant = resultat.getFloat("C.montant");
                    }else if(mode_paiement.equals("2")){
                        type_mouvement = "Carte Bancaire";
                        carte_bancaire = resultat.getString("E.numero_transaction") + "-" + resultat.getString("E.banque");
                        montant = resultat.getFloat("E.montant");
                    }
                    String date_mouvement = resultat.getString("date_creat");
                    
                    
                    DataReglementList.add(new CaisseSortieListe(
                                                                id_reglement,
                                                                type_mouvement,
                                                                type,
                                                                date_mouvement,
                                                                Adaptateur.FloatToStringEspace(montant),
                                                                cheque,
                                                                espece,
                                                                carte_bancaire,
                                                                montant
                                                    ));
                }

            } catch (SQLException ex) {
                 System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
       
        return DataReglementList;
    }
           /**
            * Lists supplier traites whose payment date falls within the bounds, each shown as a
            * cash movement typed "Traite".
            */
           public ObservableList<CaisseSortieListe> GetDataTraiteFrs(String Datedebut, String DateFin) {
        
        ObservableList<CaisseSortieListe> DataTraiteList = FXCollections.observableArrayList();
        
        // The comma joins act as inner joins, so a traite whose payment or supplier row is missing
        // is left out. T.date_paiement is compared directly, without DATE(), and is formatted as
        // day/month/year only.
        String Query = " SELECT  *, "
                     + " DATE_FORMAT(T.date_paiement, '%d/%m/%Y') as date_pai "
                     + " FROM traite_frs T, reglement_frs R, fournisseur F "
                     + " WHERE (T.id_reglement_frs = R.id_reglement_frs) "
                     + " AND (R.id_fourisseur = F.id_fourisseur) "
                     + " AND (T.date_paiement BETWEEN '"+Datedebut+"' AND '"+DateFin+"'); ";
       
        if (cnx.ouverture() ) {
            try {
                ResultSet resultat = cnx.FetchALL(Query);
                while (resultat.next()) {

                    // Columns are read by table-qualified labels because SELECT * over three
                    // tables returns several id and montant columns.
                    String id_traite = resultat.getString("T.id_traite_frs");
                    Float montant = resultat.getFloat("T.montant");
                    String date_mouvement = resultat.getString("date_pai");
                    
                    String type = "Traite";
                    String espece = resultat.getString("F.nom");
                    
                    
                    // Movement label is fixed to "Espèce" and the supplier name fills the cash
                    // detail; the cheque and card slots stay empty.
                    DataTraiteList.add(new CaisseSortieListe(
                                                                id_traite,
                                                                "Espèce",
                                                                type,
                                                                date_mouvement,
                                                                Adaptateur.FloatToStringEspace(montant),
                                                                "",
                                                                espece,
                                                                "",
                                                                montant
                                                    ));
                }

            } catch (SQLException ex) {
                 System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
       
        return DataTraiteList;
    }

    /**
     * Lists incoming movements from caisseclt, one output row per table row, adding payer details
     * from further look-ups per row; only rows recorded under this workstation's local name and
     * with codes 0 to 5 are returned.
     */
    public ObservableList<CaisseListe> GetDataCaisseCltEnter(String Datedebut, String DateFin) {
        
        // Filtering on ParametreSystem.NomLocalPC makes each workstation see only its own
        // movements; id_caisseclt is selected but the displayed id is taken from the linked record
        // instead.
        String Query = " SELECT  id_caisseclt, DATE_FORMAT(date_mouvement, '%d/%m/%Y %H:%i') as date_mouvement, type_mouvement, id_factureclt, id_avoir_factclt, id_vente_sans_facture, montant,"
                     + " id_traite_paiement_espace, id_traite_paiement_carte, id_traite_paiement_cheque,"
                     + " id_historique_cheque_clt, id_profile, local_nom"
                     + " FROM caisseclt "
                     + " WHERE (DATE(date_mouvement) BETWEEN '"+Datedebut+"' AND '"+DateFin+"') "
                     + " AND (local_nom ='"+ParametreSystem.NomLocalPC+"') "
                     + " AND (type_mouvement IN (0,1,2,3,4,5)); ";
        
        ObservableList<CaisseListe> CaisseCltEnterList = FXCollections.observableArrayList();
        
        // Each row can trigger its own extra database calls through other DB classes, so the time
        // taken grows with the number of movements.
        if (cnx.ouverture() ) {
            try {
                ResultSet resultat = cnx.FetchALL(Query);
                while (resultat.next()) {
                    
                    // Read as a primitive float, so a NULL amount becomes 0.
                    float montant = resultat.getFloat("montant");
                    String id_profile = resultat.getString("id_profile");
                    String date_mouvement = resultat.getString("date_mouvement");
                    String type_mouvement = resultat.getString("type_mouvement");
                    
                    // These stay empty unless a branch below fills them, so a code matched by no
                    // branch keeps blank id, label and details.
                    String id_caisseclt = "";
                    String type = "";
                    String cheque_numero = "";
                    String cheque_banque = "";
                    String espace_nom = "";
                    String espace_prenom = "";
                    String carte_numero = "";
                    String carte_banque = "";
                    
                    // Codes 0, 1 and 2 are invoice-backed sales; the invoice id becomes the
                    // displayed id and its payment mode decides which detail columns are filled.
                    if(type_mouvement.equals("0") || type_mouvement.equals("1") || type_mouvement.equals("2")){
                        
                        
                        String id_factureclt = resultat.getString("id_factureclt");
                        
                        id_caisseclt = id_factureclt;
                        
                        // The invoice is loaded by id; its mode and client fields are used right
                        // away, so the invoice must exist.
                        FactureClt Facture = new FactureCltDB().getFactureClt(id_factureclt);
                        
                        String ModePaiement = Facture.getModePaiement();
                        
                        // For cash the two name slots hold the client's name and first name by
                        // client type: 0 person, 1 company with its matricule in the second slot,
                        // 2 passenger.
                        if(ModePaiement.equals("0")){
                            
                            if(Facture.getTypeClient() == 0){
                                espace_nom = Facture.getCltPersonne().getNom();
                                espace_prenom = Facture.getCltPersonne().getPrenom();
                            }else if(Facture.getTypeClient() == 1){
                                espace_nom = Facture.getCltEntreprise().getNom();
                                espace_prenom = Facture.getCltEntreprise().getMatricule();
                            }else if(Facture.getTypeClient() == 2){
                                espace_nom = Facture.getCltPassager().getNom();
                                espace_prenom = Facture.getCltPassager().getPrenom();
                            }
                            
                        }else if(ModePaiement.equals("1")){
                            // Cheque and card details are looked up by the invoice code, not by
                            // the caisse row.
                            ChequeClt Cheque = new ChequeCltDB().getChequeCltByFacture(Facture.getCodeFactureClt());
                            
                            cheque_numero = Cheque.getNumeroChequeClt();
                            cheque_banque = Cheque.getBanqueChequeClt();
                        }else if(ModePaiement.equals("2")){
                            CarteBancaireClt CarteBancaire = new CarteBancaireCltDB().getCarteBancaireByFactureClt(Facture.getCodeFactureClt());
                            
                            carte_numero = CarteBancaire.getNumeroTransation();
                            carte_banque = CarteBancaire.getNomBanque();
                        }
                        // The label depends on the caisse movement code, not on the invoice's
                        // payment mode.
                        if(type_mouvement.equals("0")){
                            type = "Vente Comptant";
                        }else if(type_mouvement.equals("1")){
                            type = "Vente Facilité Avance";
                        }else if(type_mouvement.equals("2")){
                            type = "Vente Commande Avance";
                        }
                        
                    }else if(type_mouvement.equals("3")){
                        
                        
                        // Code 3 is a traite payment; the caisse row holds at most one useful
                        // payment id, tried in the order espace, carte, cheque.
                        type = "Traite";
                        
                        String id_traite_paiement_espace = resultat.getString("id_traite_paiement_espace");
                        String id_traite_paiement_carte = resultat.getString("id_traite_paiement_carte");
                        String id_traite_paiement_cheque = resultat.getString("id_traite_paiement_cheque");
                        
                        // The first non-null id wins; the returned Map must contain the keys read
                        // below, since toString is called on each value. If all three ids are null
                        // the row keeps an empty id and empty details.
                        if(id_traite_paiement_espace != null){
                            Map PaiementTraiteEspace = new TraiteCltDB().GetEspacePaiementTraite(id_traite_paiement_espace);
                            
                            id_caisseclt = PaiementTraiteEspace.get("IdTraite").toString();
                            espace_nom = PaiementTraiteEspace.get("Nom").toString();
                            espace_prenom = PaiementTraiteEspace.get("Prenom").toString();
                            
                        }else if(id_traite_paiement_carte != null){
                            Map PaiementTraiteCarte = new TraiteCltDB().GetCartePaiementTraite(id_traite_paiement_carte);
                            
                            id_caisseclt = PaiementTraiteCarte.get("IdTraite").toString();
                            carte_numero = PaiementTraiteCarte.get("numero_carte").toString();
                            carte_banque = PaiementTraiteCarte.get("banque").toString();
                            
                        }else if(id_traite_paiement_cheque != null){
                            Map PaiementTraiteCheque = new TraiteCltDB().GetChequePaiementTraite(id_traite_paiement_cheque);
                            
                            id_caisseclt = PaiementTraiteCheque.get("IdTraite").toString();
                            cheque_numero = PaiementTraiteCheque.get("numero").toString();
                            cheque_banque = PaiementTraiteCheque.get("banque").toString();
                        }
                    }else if(type_mouvement.equals("4")){
                        
                        
                        // Code 4 is a cheque event; the displayed id is the cheque number from the
                        // history record.
                        type = "Chèque";
                        String id_historique_cheque_clt = resultat.getString("id_historique_cheque_clt");
                        if(id_historique_cheque_clt != null){
                            
                            // The cheque is found through its history id; a null history id leaves
                            // only the label set.
                            ChequeClt Cheque = new ChequeCltDB().getChequeCltByIdHistorique(id_historique_cheque_clt);
                            
                            id_caisseclt = Cheque.getNumeroChequeClt();
                            
                            // Last state 1 fills the cheque columns, state 2 fills the client name
                            // columns with the same client-type rule as invoices, and any other
                            // state leaves the details empty.
                            if(Cheque.getLastEtat() == 1){
                                
                                cheque_numero = Cheque.getNumeroChequeClt();
                                cheque_banque = Cheque.getBanqueChequeClt();
                                
                            }else if(Cheque.getLastEtat() == 2){
                                
                                if(Cheque.getTypeClient()== 0){
                                    espace_nom = Cheque.getCltPersonne().getNom();
                                    espace_prenom = Cheque.getCltPersonne().getPrenom();
                                }else if(Cheque.getTypeClient() == 1){
                                    espace_nom = Cheque.getCltEntreprise().getNom();
                                    espace_prenom = Cheque.getCltEntreprise().getMatricule();
                                }else if(Cheque.getTypeClient() == 2){
                                    espace_nom = Cheque.getCltPassager().getNom();
                                    espace_prenom = Cheque.getCltPassager().getPrenom();
                                }
                                
                            }
                        }
                    }else if(type_mouvement.equals("5")){
                        
                        // Code 5 is a sale without invoice, loaded by the caisse row's
                        // id_vente_sans_facture; its own id becomes the displayed id.
                        type = "Vente Sans Facture";
                        
                        VenteSansFacture venteSansFacture = new VenteSansFactureDB().getVenteSansFacture(resultat.getString("id_vente_sans_facture"));
                        
                        id_caisseclt = venteSansFacture.getIdVenteSansFacture();
                        
                        // The sale's payment code picks the slots as elsewhere: 0 cash names, 1
                        // cheque, 2 card.
                        if (venteSansFacture.getPaiement().equals("0")) {

                            // A non-null operation marks the sale as cancelled: the first slot
                            // shows "Annuler:" for cash or "Annuler" for cheque and card, and the
                            // second the formatted operation date instead of payer details.
                            // Otherwise cash shows the client's name in both name slots.
                            if (venteSansFacture.getOperation() != null) {
                                espace_nom = "Annuler:";
                                espace_prenom = Adaptateur.NormalDateTimeFormat(venteSansFacture.getDateOperation());
                            } else {
                                espace_nom = venteSansFacture.getNomPrenomClient();
                                espace_prenom = venteSansFacture.getNomPrenomClient();
                            }

                        } else if (venteSansFacture.getPaiement().equals("1")) {

                            if (venteSansFacture.getOperation() != null) {
                                cheque_numero = "Annuler";
                                cheque_banque = Adaptateur.NormalDateTimeFormat(venteSansFacture.getDateOperation());
                            } else {
                                cheque_numero = venteSansFacture.getCheque().getNumeroChequeClt();
                                cheque_banque = venteSansFacture.getCheque().getBanqueChequeClt();
                            }

                        } else if (venteSansFacture.getPaiement().equals("2")) {

                            if (venteSansFacture.getOperation() != null) {
                                carte_numero = "Annuler";
                                carte_banque = Adaptateur.NormalDateTimeFormat(venteSansFacture.getDateOperation());
                            } else {
                                carte_numero = venteSansFacture.getCarteBancaire().getNumeroTransation();
                                carte_banque = venteSansFacture.getCarteBancaire().getNomBanque();
                            }

                        }
                    }

                        // Every row is added whatever the branch, with the amount both formatted
                        // for display and raw.
                        CaisseCltEnterList.add(new CaisseListe(
                                                            id_caisseclt,
                                                            type_mouvement,
                                                            type,
                                                            date_mouvement,
                                                            Adaptateur.FloatToStringEspace(montant),
                                                            cheque_numero,
                                                            cheque_banque,
                                                            espace_nom,
                                                            espace_prenom,
                                                            carte_numero,
                                                            carte_banque,
                                                            montant
                        ));
                }

            } catch (SQLException ex) {
                 // On an SQL error the rows mapped so far are returned; errors thrown by the
                 // look-ups, such as a missing invoice, are not caught here.
                 System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
       
        // Order follows whatever order the database returns, as the query has no ORDER BY.
        return CaisseCltEnterList;
    }
}
