/*
 * Holds one product found by a search as JavaFX string properties, filled once by the constructor
 * and read through one getter each. No value is parsed, so price, rate and quantity stay text.
 */
package Controllers.Stock;

import javafx.beans.property.SimpleStringProperty;

/**
 * One product found by the search of the bon d'entrée and bon de sortie screens.
 */
public class ListProduitRech {

    private final SimpleStringProperty reference;
    private final SimpleStringProperty designation;
    private final SimpleStringProperty marque;
    private final SimpleStringProperty categorie;
    private final SimpleStringProperty prixttc;
    private final SimpleStringProperty tva;
    private final SimpleStringProperty quantite;

    /**
     * The VAT rate precedes the quantity here, unlike the constructor of ListProduitBon, so a row
     * copied from one type to the other must swap those two arguments.
     */
    public ListProduitRech(String reference, String designation, String marque, String categorie, String prixttc, String tva, String quantite) {
        this.reference = new SimpleStringProperty(reference);
        this.designation = new SimpleStringProperty(designation);
        this.marque = new SimpleStringProperty(marque);
        this.categorie = new SimpleStringProperty(categorie);
        this.prixttc = new SimpleStringProperty(prixttc);
        this.tva = new SimpleStringProperty(tva);
        this.quantite = new SimpleStringProperty(quantite);
    }

    public String getReference() {
        return reference.get();
    }

    public String getDesignation() {
        return designation.get();
    }

    public String getMarque() {
        return marque.get();
    }

    public String getCategorie() {
        return categorie.get();
    }

    public String getPrixttc() {
        return prixttc.get();
    }

    public String getTva() {
        return tva.get();
    }

    /**
     * The quantity comes back as the text it was built with, for example "12", never as a number.
     */
    public String getQuantite() {
        return quantite.get();
    }
}
