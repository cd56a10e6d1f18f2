/*
 * Holds one product line of a delivery note together with its brand, category and stock level, as
 * JavaFX string properties built by GetListBonLivraisonCltSotck. Every value, quantities and price
 * included, is kept as text, and each getter returns the stored string unchanged.
 */
package Models.BonLivraisonClt;

import javafx.beans.property.SimpleStringProperty;

public class BonLivraisonCltProduitList {
    
    private final SimpleStringProperty Reference;
    private final SimpleStringProperty Designation;
    private final SimpleStringProperty Marque;
    private final SimpleStringProperty Categorie;
    /**
     * "1" when the requested quantity fits in the stock, "0" when it exceeds it.
     */
    private final SimpleStringProperty ProdDisponible;
    private final SimpleStringProperty QuantiteProd;
    /**
     * Null when the product has no stock row for the local name, even though availability then
     * treats the stock as zero.
     */
    private final SimpleStringProperty QuantiteStock;
    /**
     * Filled with the line's TotalTTC value.
     */
    private final SimpleStringProperty PrixTTC;
    
    public BonLivraisonCltProduitList (String reference, String designation, String marque, String categorie, String prod_disp, String quantite_prod, String quantite_stock, String prix_ttc) {
        this.Reference = new SimpleStringProperty (reference);
        this.Designation = new SimpleStringProperty (designation);
        this.Marque = new SimpleStringProperty (marque);
        this.Categorie = new SimpleStringProperty (categorie);
        this.ProdDisponible = new SimpleStringProperty (prod_disp);
        this.QuantiteProd = new SimpleStringProperty (quantite_prod);
        this.QuantiteStock = new SimpleStringProperty (quantite_stock);
        this.PrixTTC = new SimpleStringProperty (prix_ttc);
    }
    
    public String getReference () { return this.Reference.get() ;}
    public String getDesignation () { return this.Designation.get() ;}
    public String getMarque () { return this.Marque.get() ;}
    public String getCategorie () { return this.Categorie.get() ;}
    public String getProdDisponible () { return this.ProdDisponible.get() ;}
    public String getQuantiteProd () { return this.QuantiteProd.get() ;}
    public String getQuantiteStock () { return this.QuantiteStock.get() ;}
    public String getPrixTTC () { return this.PrixTTC.get() ;}
    
}
