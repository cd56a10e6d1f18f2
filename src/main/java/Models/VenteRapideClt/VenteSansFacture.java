/*
 * Carries one sale without invoice: its sale data, payment details (cheque or card), the sold
 * product list, the local name and the seller's profile id. The fields are public and also have
 * getters and setters. Only getNomPrenomClient and getMontant add logic, and both normalise their
 * values through contro.isStringNull.
 */
package Models.VenteRapideClt;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.contro;

import Models.Caisse.CarteBancaireClt;
import Models.ChequeClt.ChequeClt;
import Models.Produit.ListeProduit;

import javafx.collections.ObservableList;

public class VenteSansFacture {

    public String IdVenteSansFacture;
    public String DateVente;
    public String Paiement;
    public String NomPrenomClient;
    public String Operation;
    public String DateOperation;
    public String Montant;
    /**
     * Numeric form of the amount, used by getMontant when the text field Montant fails the
     * isStringNull check; it is boxed, so it may be null.
     */
    public Float FMontant;
    public ChequeClt Cheque;
    public CarteBancaireClt CarteBancaire;
    /**
     * The setter stores the given list reference itself, so later changes to that list are seen
     * through this object.
     */
    public ObservableList<ListeProduit> ListProduit;
    public String LocalNom;
    public Integer IdProfile;
    /**
     * Per-instance helper whose isStringNull check drives the two getters with logic below.
     */
    contro Controle = new contro();

    public String getIdVenteSansFacture() {
        return this.IdVenteSansFacture;
    }

    public void setIdVenteSansFacture(String IdVenteSansFacture) {
        this.IdVenteSansFacture = IdVenteSansFacture;
    }

    public String getDateVente() {
        return this.DateVente;
    }

    public void setDateVente(String DateVente) {
        this.DateVente = DateVente;
    }

    public String getPaiement() {
        return this.Paiement;
    }

    public void setPaiement(String Paiement) {
        this.Paiement = Paiement;
    }

    public String getNomPrenomClient() {
        // Turns any value that isStringNull flags into a real null, so callers need only one null
        // test before using the client name.
        if (Controle.isStringNull(this.NomPrenomClient)) {
            return null;
        }

        return this.NomPrenomClient;
    }

    public void setNomPrenomClient(String NomPrenomClient) {
        this.NomPrenomClient = NomPrenomClient;
    }

    public String getOperation() {
        return this.Operation;
    }

    public void setOperation(String Operation) {
        this.Operation = Operation;
    }

    public String getDateOperation() {
        return this.DateOperation;
    }

    public void setDateOperation(String DateOperation) {
        this.DateOperation = DateOperation;
    }

    public String getMontant() {        
        // When the text amount is flagged by isStringNull, the amount is rebuilt from FMontant
        // with Adaptateur.ArrondFloatToString; otherwise the stored text is returned, even if it
        // disagrees with FMontant.
        if (Controle.isStringNull(this.Montant)) {
            return Adaptateur.ArrondFloatToString(FMontant);
        }
        
        return this.Montant;
    }

    public void setMontant(String Montant) {
        this.Montant = Montant;
    }

    public Float getFMontant() {
        return this.FMontant;
    }

    public void setFMontant(Float FMontant) {
        this.FMontant = FMontant;
    }

    public ChequeClt getCheque() {
        return this.Cheque;
    }

    public void setCheque(ChequeClt Cheque) {
        this.Cheque = Cheque;
    }

    public CarteBancaireClt getCarteBancaire() {
        return this.CarteBancaire;
    }

    public void setCarteBancaire(CarteBancaireClt CarteBancaire) {
        this.CarteBancaire = CarteBancaire;
    }

    public ObservableList<ListeProduit> getListProduit() {
        return this.ListProduit;
    }

    public void setListProduit(ObservableList<ListeProduit> ListProduit) {
        this.ListProduit = ListProduit;
    }

    public String getLocalNom() {
        return this.LocalNom;
    }

    public void setLocalNom(String LocalNom) {
        this.LocalNom = LocalNom;
    }

    public Integer getIdProfile() {
        return this.IdProfile;
    }

    public void setIdProfile(Integer IdProfile) {
        this.IdProfile = IdProfile;
    }
}
