/*
 * Saves and reloads supplier payments (reglement_frs) together with the invoices they settle and
 * their payment instruments: cheques, electronic card transactions and traites. Saving runs
 * top-down. setReglementDB inserts the payment row and takes its generated id. It then links the
 * invoices to that id and passes the id to the cheque, card or traite writer chosen by type and
 * mode of payment. Loading mirrors this: getReglementDB reads the payment row and calls the
 * matching reader with the same id. The paged search and the count build the same optional filter
 * list, so a listing page and its total use the same criteria.
 */
package Models.Reglement;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.contro;

import Models.FactureFrs.FactureFrs;
import Models.FactureFrs.FactureFrsDB;
import Models.Fournisseur.Fournisseur;
import Models.Fournisseur.FournisseurDB;
import Models.User.Profile;
import Models.User.ProfileDB;
import Models.User.User;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ReglementDB {
    /**
     * Database helper used by every method of this class for selects, inserts and updates.
     */
    connexion cnx = new connexion();
    /**
     * Only its isStringNull check is used, to decide whether each search filter applies.
     */
    contro clt = new contro();
    //Fournisseur
    public Reglement setReglementDB(Reglement reglement){
        // The payment mode may be absent. The literal NULL is then spliced unquoted into the
        // INSERT, so the column gets SQL NULL. A real mode is also spliced without quotes, like
        // type_paiement.
        String ModePaiement = "NULL";
        if(reglement.getModePaiement() != null) ModePaiement = reglement.getModePaiement();
        // A decimal comma becomes a dot, so "12,50" is stored as 12.50. The creating profile comes
        // from the static User.idprofile, not from the reglement object.
        String Query = "INSERT INTO `reglement_frs` (`id_fourisseur`, `montant`, `date_creation`, `type_paiement`, `mode_paiement`, `etat_reglement`, `id_profile`)  VALUES  ('"+reglement.getFournisseur().getCode()+"', '"+reglement.getMontant().replace(",", ".")+"', '"+reglement.getDateTimeCreation()+"', "+reglement.getTypePaiement()+", "+ModePaiement+", '"+reglement.getEtatReglement()+"', '"+User.idprofile+"');";
        // The payment row must be inserted first, because its generated id is needed to link the
        // invoices and is the foreign key of every cheque, card or traite row written below.
        String IdNumero = cnx.InsertGetLastId(Query);
        reglement.setNumero(IdNumero);
        //Mise a jour des factures
        String list_id_facture = "";
        // Builds the IN list of invoice ids: invoices 4 and 7 give "4,7," and the trailing comma
        // is cut off below. The list must hold at least one invoice, otherwise substring(0, -1)
        // throws StringIndexOutOfBoundsException.
        for(FactureFrs facture : reglement.getListFacture()){
            list_id_facture += facture.getIdFactureFrs()+",";
        }
        list_id_facture = list_id_facture.substring(0, list_id_facture.length()-1);
        // One UPDATE attaches every listed invoice to the new payment.
        String QueryUpFact = "UPDATE `facture_frs` SET `id_reglement_frs` = '"+IdNumero+"' WHERE `facture_frs`.`id_facture_frs` IN ("+list_id_facture+");";
        cnx.MettreAJour(QueryUpFact);
        // Type 0 carries a single instrument: mode 1 writes one cheque and mode 2 one card
        // transaction. The returned objects, now holding their new ids, replace those on the
        // reglement. Other modes write nothing extra.
        if(reglement.getTypePaiement().equals("0")){
            if(reglement.getModePaiement().equals("1")){
                reglement.setCheque(setChequeDB(reglement.getCheque(), IdNumero));
            }
            else if(reglement.getModePaiement().equals("2")){
                reglement.setCarte(setCarteElectroniqueDB(reglement.getCarte(), IdNumero));
            }
        }
        // Type 1 carries several instruments: mode 1 writes the cheque list and mode 3 the traite
        // list, each in one multi-row INSERT. Their generated ids are not read back.
        if(reglement.getTypePaiement().equals("1")){
            if(reglement.getModePaiement().equals("1")){
                setListChequeDB(reglement.getListCheque(), IdNumero);
            }
            else if(reglement.getModePaiement().equals("3")){
                setListTraiteDB(reglement.getListTraite(), IdNumero);
            }
        }
        return reglement;
    }
    /**
     * Returns one page of payments, newest id first, each joined with its supplier. Every
     * non-empty filter adds a condition. debut and nbr become MySQL's LIMIT offset, count, so
     * debut=20 and nbr=10 return rows 21 to 30.
     */
    public ObservableList<Reglement> SearchGestionReglementGestion(Integer debut, Integer nbr, String Numero, String IdFournisseur, String Montant, String DatePayer, String TypeRegement, String Paiement){
        ObservableList<Reglement> ListReglement = FXCollections.observableArrayList();
        //WHERE
        String Where = "";
        // Values are kept in the same order as the ? placeholders they fill.
        List<Object> Valeurs = new ArrayList<>();
            // Each active filter appends " (... = ?) AND ". With Numero="5" and Montant="100" the
            // string becomes " (R.`id_reglement_frs` = ?) AND  (R.`montant` = ?) AND " with values
            // [5, 100].
            if(!clt.isStringNull(Numero)) { Where += " (R.`id_reglement_frs` = ?) AND "; Valeurs.add(Numero); }
            if(!clt.isStringNull(IdFournisseur)) { Where += " (R.`id_fourisseur` = ?) AND "; Valeurs.add(IdFournisseur); }
            if(!clt.isStringNull(Montant)) { Where += " (R.`montant` = ?) AND "; Valeurs.add(Montant); }
            // DATE() drops the time part, so a payment matches on its calendar day alone.
            if(!clt.isStringNull(DatePayer)) { Where += " (DATE(R.`date_creation`) = ?) AND "; Valeurs.add(DatePayer); }
            if(!clt.isStringNull(TypeRegement)) { Where += " (R.`type_paiement` = ?) AND "; Valeurs.add(TypeRegement); }
            if(!clt.isStringNull(Paiement)) { Where += " (R.`mode_paiement` = ?) AND "; Valeurs.add(Paiement); }
            if(!Where.equals("")){
                // Cutting the last 4 characters removes the trailing "AND " left by the final
                // filter.
                Where = Where.substring(0, Where.length()-4);
                // The supplier join condition is present with or without filters, because the FROM
                // clause lists two tables.
                Where = "WHERE (F.id_fourisseur = R.id_fourisseur) AND "+Where;
            }
            else{
                Where = " WHERE (F.id_fourisseur = R.id_fourisseur) ";
            }
        //***************SELECT*****************
        String req = "SELECT  *, DATE_FORMAT(date_creation, '%d/%m/%Y %H:%i') as date_creat  FROM reglement_frs R, fournisseur F  "+Where+" ORDER BY id_reglement_frs DESC LIMIT "+debut+" , "+nbr+" ;";
        // If the connection cannot be opened, the empty list is returned.
        if (cnx.ouverture()) { //Si la connexion a la base est établie avec succée...
            try {
                ResultSet resultat = cnx.excutionquery(req, Valeurs.toArray());//Exécution requête select...
                resultat.last(); //Récupérer le résulat...
                int nombreLignes = resultat.getRow();//Calculer le nombre de ligne dans la table résultat...
                if (nombreLignes > 0) {
                    // Rewinds after the row count taken with last() and getRow(). Both moves
                    // require a scrollable result set.
                    resultat.beforeFirst();
                    while(resultat.next()){
                        Reglement reglement = new Reglement();
                        reglement.setNumero(resultat.getString("id_reglement_frs"));
                        // Supplier fields come from the fournisseur columns of the join, so no
                        // extra query is made per row.
                        Fournisseur fournisseur = new Fournisseur();
                        fournisseur.setCode(resultat.getString("id_fourisseur"));
                        fournisseur.setNom(resultat.getString("nom"));
                        fournisseur.setAdresse(resultat.getString("adresse"));
                        fournisseur.setFormes(resultat.getString("formes"));
                        fournisseur.setTele1(resultat.getString("tele1"));
                        fournisseur.setTele2(resultat.getString("tele2"));
                        fournisseur.setFax(resultat.getString("fax"));
                        fournisseur.setMail(resultat.getString("mail"));
                        fournisseur.setSiteWeb(resultat.getString("site_web"));
                        fournisseur.setSpecialite(resultat.getString("specialite"));
                        reglement.setFournisseur(fournisseur);
                        reglement.setMontant(resultat.getString("montant"));
                        reglement.setDateTimeCreation(resultat.getString("date_creation"));
                        reglement.setTypePaiement(resultat.getString("type_paiement"));
                        reglement.setModePaiement(resultat.getString("mode_paiement"));
                        reglement.setEtatReglement(resultat.getString("etat_reglement"));
                        // Only the profile id is filled here; getReglementDB loads the full
                        // profile.
                        Profile profile = new Profile();
                        profile.setIdprofile(resultat.getInt("id_profile"));
                        reglement.setProfile(profile);
                        
                        ListReglement.add(reglement);
                    }
                }
            } catch (SQLException ex) {//S'il y a une erreur lors de l'execution de la requete...
                // On error the rows already read are still returned, and the failing query is
                // printed.
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return ListReglement;
    }
    /**
     * Counts payments matching the same six filters as SearchGestionReglementGestion, giving the
     * total behind its debut/nbr pages. Returns 0 when the connection cannot be opened or the
     * query fails.
     */
    public Integer nbrGestionReglementGestion(String Numero, String IdFournisseur, String Montant, String DatePayer, String TypeRegement, String Paiement){
        //WHERE
        String Where = "";
        List<Object> Valeurs = new ArrayList<>();
            // No table alias is used, because only reglement_frs is queried.
            if(!clt.isStringNull(Numero)) { Where += " (`id_reglement_frs` = ?) AND "; Valeurs.add(Numero); }
            if(!clt.isStringNull(IdFournisseur)) { Where += " (`id_fourisseur` = ?) AND "; Valeurs.add(IdFournisseur); }
            if(!clt.isStringNull(Montant)) { Where += " (`montant` = ?) AND "; Valeurs.add(Montant); }
            if(!clt.isStringNull(DatePayer)) { Where += " (DATE(`date_creation`) = ?) AND "; Valeurs.add(DatePayer); }
            if(!clt.isStringNull(TypeRegement)) { Where += " (`type_paiement` = ?) AND "; Valeurs.add(TypeRegement); }
            if(!clt.isStringNull(Paiement)) { Where += " (`mode_paiement` = ?) AND "; Valeurs.add(Paiement); }
            // With no filter, Where stays empty and every payment row is counted.
            if(!Where.equals("")){
                Where = Where.substring(0, Where.length()-4);
                Where = "WHERE  "+Where;
            }
        String req = " SELECT COUNT(`id_reglement_frs`)  FROM `reglement_frs` "+Where+" ;";
        int sommme = 0;
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req, Valeurs.toArray());
                // COUNT always yields exactly one row, so a single next() reaches it.
                resultat.next();
                sommme = resultat.getInt(1);
            } catch (SQLException ex) {//S'il y a une erreur lors de l'execution de la requete...
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return sommme;
    }
    /**
     * Loads one payment by id with its supplier, profile, invoices and the instrument that matches
     * its type and mode, through the other DB classes. If no row matches, an empty Reglement with
     * unset fields is returned.
     */
    public Reglement getReglementDB(String IdReglement){
        Reglement reglement = new Reglement();
        if (cnx.ouverture()) { //Si la connexion a la base est établie avec succée...
            try {
                ResultSet resultat = cnx.excutionquery("SELECT * FROM `reglement_frs` WHERE `id_reglement_frs` = "+IdReglement+" ;");
                resultat.last(); //Récupérer le résulat...
                int nombreLignes = resultat.getRow();//Calculer le nombre de ligne dans la table résultat...
                if (nombreLignes > 0) {
                    // Columns are read at the position left by last(), so no beforeFirst or next
                    // is needed for the single row.
                    reglement.setNumero(resultat.getString("id_reglement_frs"));
                    reglement.setMontant(resultat.getString("montant"));
                    reglement.setDateTimeCreation(resultat.getString("date_creation"));
                    reglement.setTypePaiement(resultat.getString("type_paiement"));
                    reglement.setModePaiement(resultat.getString("mode_paiement"));
                    reglement.setEtatReglement(resultat.getString("etat_reglement"));
                    reglement.setFournisseur(new FournisseurDB().GetFournisseurDB(resultat.getString("id_fourisseur")));
                    reglement.setProfile(new ProfileDB().getProfile(resultat.getInt("id_profile")));
                    reglement.setListFacture(new FactureFrsDB().getFactureByIdReglement(resultat.getString("id_reglement_frs")));
                    // Same type/mode dispatch as setReglementDB, so data saved there is found
                    // again here. Type 0 with mode 1 or 2 gives one cheque or card; type 1 with
                    // mode 1 or 3 gives a cheque or traite list.
                    if(reglement.getTypePaiement().equals("0")){
                        if(reglement.getModePaiement().equals("1")){
                            reglement.setCheque(getChequeDB(IdReglement));
                        }
                        else if(reglement.getModePaiement().equals("2")){
                            reglement.setCarte(getCarteElectroniqueDB(IdReglement));
                        }
                    }
                    else if(reglement.getTypePaiement().equals("1")){
                        if(reglement.getModePaiement().equals("1")){
                            reglement.setListCheque(getListChequeDB(IdReglement));
                        }
                        else if(reglement.getModePaiement().equals("3")){
                            reglement.setListTraite(getListTraiteDB(IdReglement));
                        }
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return reglement;
    }
    //Cheque Fournisseur
    public void setListChequeDB(ObservableList<ChequeFrs> ListCheque, String IdReglement){
        // Builds one tuple per cheque for a single multi-row INSERT. Two cheques give
        // "(...),(...)," before the last comma is swapped for ";". An empty list makes substring
        // throw.
        String ListValue = "";
        for(ChequeFrs Cheque : ListCheque){
            String NomComplet =  "NULL";
            // A missing holder name is stored as SQL NULL. Otherwise the name, like the bank, goes
            // through addSlashes before being quoted.
            if(Cheque.getNomCompletChequeFrs() != null) NomComplet =  "'"+Adaptateur.addSlashes(Cheque.getNomCompletChequeFrs())+"'";
            // CURTIME() fills date_creation with the current time of day only.
            ListValue += "('"+IdReglement+"', '"+Cheque.getNumeroChequeFrs()+"', '"+Adaptateur.addSlashes(Cheque.getBanqueChequeFrs())+"', '"+Cheque.getMontantChequeFrs().replace(",", ".")+"', "+NomComplet+", '"+Cheque.getDatePaiement()+"', CURTIME() ),";
        }
        ListValue = ListValue.substring(0, ListValue.length()-1)+";";
        String Query = "INSERT INTO `cheque_frs` (`id_reglement_frs`, `numero`, `banque`, `montant`, `nom_complet`, `date_paiement`, `date_creation`) VALUES "+ListValue;
        cnx.insertion(Query);
    }
    /**
     * Reads every cheque of a payment in the order the database returns them. An empty list means
     * no cheques, no connection, or a logged SQL error.
     */
    public ObservableList<ChequeFrs> getListChequeDB(String IdReglement){
        ObservableList<ChequeFrs> ListCheque = FXCollections.observableArrayList();
        String req = "SELECT * FROM `cheque_frs` WHERE `id_reglement_frs` = "+IdReglement+";";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while(resultat.next()){
                        String CodeChequeFrs = resultat.getString("id_cheque_frs");
                        String NumeroChequeFrs =  resultat.getString("numero");
                        String BanqueChequeFrs = resultat.getString("banque");
                        String MontantChequeFrs = resultat.getString("montant");
                        String NomCompletChequeFrs = resultat.getString("nom_complet");
                        String DatePaiement = resultat.getString("date_paiement");
                        String DateCreation = resultat.getString("date_creation");
                        ListCheque.add(new ChequeFrs(CodeChequeFrs, NumeroChequeFrs, BanqueChequeFrs, MontantChequeFrs, NomCompletChequeFrs, DatePaiement, DateCreation));
                    }
                }
            } catch (SQLException ex) {
                Logger.getLogger(ReglementDB.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return ListCheque;
    }
    //Traite Fournisseur
    public void setListTraiteDB(ObservableList<TraiteFrs> ListTraite, String IdReglement){
        // Same multi-row INSERT pattern as setListChequeDB, with one tuple per traite holding
        // amount, payment date and CURTIME(). An empty list makes substring throw.
        String ListValue = "";
        for(TraiteFrs Traite : ListTraite){
            ListValue += "('"+IdReglement+"', '"+Traite.getMontant().replace(",", ".")+"', '"+Traite.getDatePaiement()+"', CURTIME()),";
        }
        ListValue = ListValue.substring(0, ListValue.length()-1)+";";
        String Query = "INSERT INTO `traite_frs` (`id_reglement_frs`, `montant`, `date_paiement`, `date_creation`) VALUES "+ListValue;
        cnx.insertion(Query);
    }
    /**
     * Reads every traite of a payment. The profile is passed as null because no profile column is
     * read from traite_frs.
     */
    public ObservableList<TraiteFrs> getListTraiteDB(String IdReglement){
        ObservableList<TraiteFrs> ListTraite = FXCollections.observableArrayList();
        String req = "SELECT * FROM `traite_frs` WHERE `id_reglement_frs` = "+IdReglement+";";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while(resultat.next()){
                        String CodeTraiteFrs = resultat.getString("id_traite_frs");
                        String DatePaiement = resultat.getString("date_paiement");
                        String DateCreation = resultat.getString("date_creation");
                        String Montant = resultat.getString("montant");
                        ListTraite.add(new TraiteFrs(CodeTraiteFrs, DatePaiement, DateCreation, Montant, null));
                    }
                }
            } catch (SQLException ex) {
                System.err.println(req);
                System.err.println(ex.toString());
            }
        }
        return ListTraite;
    }
    //Cheque
    public ChequeFrs setChequeDB(ChequeFrs Cheque, String IdReglement){
        // Single-cheque form of setListChequeDB: same columns and escaping, but the generated id
        // is written back into the cheque.
        String NomComplet =  "NULL";
        if(Cheque.getNomCompletChequeFrs() != null) NomComplet =  "'"+Adaptateur.addSlashes(Cheque.getNomCompletChequeFrs())+"'";
        String Query = "INSERT INTO `cheque_frs` (`id_reglement_frs`, `numero`, `banque`, `montant`, `nom_complet`, `date_paiement`, `date_creation`) VALUES ('"+IdReglement+"', '"+Cheque.getNumeroChequeFrs()+"', '"+Adaptateur.addSlashes(Cheque.getBanqueChequeFrs())+"', '"+Cheque.getMontantChequeFrs().replace(",", ".")+"', "+NomComplet+", '"+Cheque.getDatePaiement()+"', CURTIME() )";
        Cheque.setCodeChequeFrs(cnx.InsertGetLastId(Query));
        return Cheque;
    }
    /**
     * Reads the cheque of a single-cheque payment. If several rows share the payment id, the one
     * last() lands on is used. With no rows, an empty ChequeFrs is returned.
     */
    public ChequeFrs getChequeDB(String IdReglement){
        ChequeFrs Cheque = new ChequeFrs();
        if (cnx.ouverture()) { //Si la connexion a la base est établie avec succée...
            try {
                ResultSet resultat = cnx.excutionquery("SELECT * FROM `cheque_frs` WHERE `id_reglement_frs` = "+IdReglement+";");
                resultat.last(); //Récupérer le résulat...
                int nombreLignes = resultat.getRow();//Calculer le nombre de ligne dans la table résultat...
                if (nombreLignes > 0) {
                    Cheque.setCodeChequeFrs(resultat.getString("id_cheque_frs"));
                    Cheque.setNumeroChequeFrs(resultat.getString("numero"));
                    Cheque.setBanqueChequeFrs(resultat.getString("banque"));
                    Cheque.setMontantChequeFrs(resultat.getString("montant"));
                    Cheque.setNomCompletChequeFrs(resultat.getString("nom_complet"));
                    Cheque.setDatePaiement(resultat.getString("date_paiement"));
                    Cheque.setDateCreation(resultat.getString("date_creation"));
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return Cheque;
    }
    //Carte Electronique
    public CarteElectroniqueFrs setCarteElectroniqueDB(CarteElectroniqueFrs CarteElectronique, String IdReglement){
        // Date and time are stored in the single date_transaction column by joining them with a
        // space; getCarteElectroniqueDB splits them back with DATE_FORMAT.
        String Query = "INSERT INTO `carte_electronique_frs` (`id_reglement_frs`, `numero_transaction`, `numero_carte`, `date_transaction`, `banque`, `montant`) VALUES ('"+IdReglement+"', '"+CarteElectronique.getNumeroTransaction()+"', '"+CarteElectronique.getNumeroCarte()+"', '"+CarteElectronique.getDateTransaction()+" "+CarteElectronique.getHeurTransaction()+"', '"+Adaptateur.addSlashes(CarteElectronique.getBanque())+"', '"+CarteElectronique.getMantant().replace(",", ".")+"')";
        // The generated id becomes the card's code, so the caller gets the saved row back with its
        // key.
        CarteElectronique.setCodeCarte(cnx.InsertGetLastId(Query));
        return CarteElectronique;
    }
    /**
     * Loads the card transaction of a payment, returning an empty object when none exists or the
     * query fails.
     */
    public CarteElectroniqueFrs getCarteElectroniqueDB(String IdReglement){
        CarteElectroniqueFrs CarteElectronique = new CarteElectroniqueFrs();
        if (cnx.ouverture()) { //Si la connexion a la base est établie avec succée...
            try {
                // date_trans comes back as dd/mm/yyyy and heur_trans as hours:minutes, the two
                // parts that setCarteElectroniqueDB joined.
                ResultSet resultat = cnx.excutionquery("SELECT *, DATE_FORMAT(date_transaction, '%d/%m/%Y') as date_trans, DATE_FORMAT(date_transaction, '%H:%i') as heur_trans  FROM `carte_electronique_frs` WHERE `id_reglement_frs` = "+IdReglement+";");
                resultat.last(); //Récupérer le résulat...
                int nombreLignes = resultat.getRow();//Calculer le nombre de ligne dans la table résultat...
                if (nombreLignes > 0) {
                    CarteElectronique.setCodeCarte(resultat.getString("id_carte_electronique_frs"));
                    CarteElectronique.setNumeroTransaction(resultat.getString("numero_transaction"));
                    CarteElectronique.setNumeroCarte(resultat.getString("numero_carte"));
                    CarteElectronique.setHeurTransaction(resultat.getString("heur_trans"));
                    CarteElectronique.setDateTransaction(resultat.getString("date_trans"));
                    CarteElectronique.setBanque(resultat.getString("banque"));
                    CarteElectronique.setMantant(resultat.getString("montant"));
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return CarteElectronique;
    }
    
    
}
