/*
 * Holds one product line of a stock voucher as JavaFX string properties set once in the
 * constructor; price, quantity and rate are all kept as text.
 */
package Controllers.Stock;

import javafx.beans.property.SimpleStringProperty;

/**
 * One product line of a bon d'entrée or a bon de sortie.
 */
public class ListProduitBon {

    private final SimpleStringProperty reference;
    private final SimpleStringProperty designation;
    private final SimpleStringProperty marque;
    private final SimpleStringProperty categorie;
    private final SimpleStringProperty prixttc;
    private final SimpleStringProperty quantite;
    private final SimpleStringProperty tva;

    /**
     * The quantity comes before the VAT rate here, the reverse of ListProduitRech, so code that
     * builds both must keep each order.
     */
    public ListProduitBon(String reference, String designation, String marque, String categorie, String prixttc, String quantite, String tva) {
        this.reference = new SimpleStringProperty(reference);
        this.designation = new SimpleStringProperty(designation);
        this.marque = new SimpleStringProperty(marque);
        this.categorie = new SimpleStringProperty(categorie);
        this.prixttc = new SimpleStringProperty(prixttc);
        this.quantite = new SimpleStringProperty(quantite);
        this.tva = new SimpleStringProperty(tva);
    }

    public String getReference() {
        return reference.get();
    }

    /**
     * The getter is spelled getDesignaton and returns designation; anything that reads it by name
     * must use this spelling.
     */
    public String getDesignaton() {
        return designation.get();
    }

    public String getPrixttc() {
        return prixttc.get();
    }

    public String getQuantite() {
        return quantite.get();
    }

    public String getTva() {
        return tva.get();
    }
}
