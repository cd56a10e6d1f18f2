/*
 * Holds the fields of one delivery record as a mutable bean: identifiers, delivery date, time and
 * address, carrier, fees, weight, phone numbers, a customer in one of three forms, totals and a
 * product list. It does no computation or validation. Each value is stored and returned exactly as
 * set. All fields are public, so callers can read or write them directly without going through the
 * accessors.
 */
package Models.BonLivraisonClt;

import Models.Client.Client;
import Models.Client.ClientEntreprise;
import Models.Client.ClientPassager;
import Models.Produit.ListeProduit;

import javafx.collections.ObservableList;

/**
 * Only the implicit no-argument constructor exists, so every field, including the list and the
 * Integer type code, starts as null until a setter or direct assignment fills it.
 */
public class BonLivraisonClt {
    public String IdBonLivrasionClt  ;
    public String HeurLivraison  ;
    public String DateLivraisonPreveu  ;
    public String AdresseLivraison  ;
    public String IdCommande  ;
    public String IdProfileEditeur  ;
    public String Transporteur  ;
    /**
     * Fee and weight are plain text, so any parsing, unit handling or arithmetic on them is left
     * to calling code.
     */
    public String Frais  ;
    public String PoidProduit  ;
    public String DateCreation;
    public String LocalNom;
    public String Tele1 ;
    public String Tele2 ;
    /**
     * Boxed Integer, so it may be null. Nothing here ties its value to which of the three customer
     * fields below is filled.
     */
    public Integer TypeClient;
    /**
     * The three customer references are independent: any combination of them, including none or
     * all, can be set at once.
     */
    public Client CltPersonne;
    public ClientEntreprise CltEntreprise ;
    public ClientPassager CltPassager ;
    public String Devise;
    /**
     * The four amount fields are kept as text with no enforced relation between them, so a
     * net-to-pay value is not checked against the other totals.
     */
    public String TotalHorsTaxNet;
    public  String TotalTVA;
    public String Remise;
    public String NetAPayer;

    /**
     * JavaFX observable list, so listeners registered on it are notified when products are added
     * or removed through any holder of the same reference.
     */
    public ObservableList<ListeProduit> listeproduit ;

    public String getIdBonLivrasionClt() {
        return IdBonLivrasionClt;
    }

    public void setIdBonLivrasionClt(String idBonLivrasionClt) {
        IdBonLivrasionClt = idBonLivrasionClt;
    }

    public String getHeurLivraison() {
        return HeurLivraison;
    }

    public void setHeurLivraison(String heurLivraison) {
        HeurLivraison = heurLivraison;
    }

    public String getDateLivraisonPreveu() {
        return DateLivraisonPreveu;
    }

    public void setDateLivraisonPreveu(String dateLivraisonPreveu) {
        DateLivraisonPreveu = dateLivraisonPreveu;
    }




    public String getAdresseLivraison() {
        return AdresseLivraison;
    }

    public void setAdresseLivraison(String adresseLivraison) {
        AdresseLivraison = adresseLivraison;
    }



    public String getIdCommande() {
        return IdCommande;
    }

    public void setIdCommande(String idCommande) {
        IdCommande = idCommande;
    }


    public String getIdProfileEditeur() {
        return IdProfileEditeur;
    }

    public void setIdProfileEditeur(String idProfileEditeur) {
        IdProfileEditeur = idProfileEditeur;
    }


    public String getTransporteur() {
        return Transporteur;
    }

    public void setTransporteur(String transporteur) {
        Transporteur = transporteur;
    }




    public String getFrais() {
        return Frais;
    }

    public void setFrais(String frais) {
        Frais = frais;
    }


    public String getPoidProduit() {
        return PoidProduit;
    }

    public void setPoidProduit(String poidProduit) {
        PoidProduit = poidProduit;
    }


    public String getLocalNom() {
        return LocalNom;
    }

    public void setLocalNom(String localNom) {
        LocalNom = localNom;
    }



    public Client getCltPersonne() {
        return CltPersonne;
    }

    public void setCltPersonne(Client cltPersonne) {
        CltPersonne = cltPersonne;
    }

    public ClientEntreprise getCltEntreprise() {
        return CltEntreprise;
    }

    public void setCltEntreprise(ClientEntreprise cltEntreprise) {
        CltEntreprise = cltEntreprise;
    }

    public ClientPassager getCltPassager() {
        return CltPassager;
    }

    public void setCltPassager(ClientPassager cltPassager) {
        CltPassager = cltPassager;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this object's
     * product list.
     */
    public ObservableList<ListeProduit> getListeproduit() {
        return listeproduit;
    }

    /**
     * Keeps the given reference rather than a copy. Later edits by the caller show up here, and
     * null is accepted.
     */
    public void setListeproduit(ObservableList<ListeProduit> listeproduit) {
        this.listeproduit = listeproduit;
    }

    public String getDateCreation() {
        return DateCreation;
    }

    public void setDateCreation(String dateCreation) {
        DateCreation = dateCreation;
    }

    public String getTele1() {
        return Tele1;
    }

    public void setTele1(String tele1) {
        Tele1 = tele1;
    }

    public String getTele2() {
        return Tele2;
    }

    public void setTele2(String tele2) {
        Tele2 = tele2;
    }

    public Integer getTypeClient() {
        return TypeClient;
    }

    /**
     * Accepts null and any integer, since no range of codes is checked.
     */
    public void setTypeClient(Integer typeClient) {
        TypeClient = typeClient;
    }
    public String getDevise() {
        return Devise;
    }

    public void setDevise(String devise) {
        Devise = devise;
    }


    public String getTotalHorsTaxNet() {
        return TotalHorsTaxNet;
    }

    public void setTotalHorsTaxNet(String totalHorsTaxNet) {
        TotalHorsTaxNet = totalHorsTaxNet;
    }

    public String getTotalTVA() {
        return TotalTVA;
    }

    public void setTotalTVA(String totalTVA) {
        TotalTVA = totalTVA;
    }

    public String getRemise() {
        return Remise;
    }

    public void setRemise(String remise) {
        Remise = remise;
    }

    public String getNetAPayer() {
        return NetAPayer;
    }

    /**
     * Stores the text unchanged, with no recomputation from the other totals.
     */
    public void setNetAPayer(String netAPayer) {
        NetAPayer = netAPayer;
    }
}
