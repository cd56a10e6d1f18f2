/*
 * Row model for a product table whose cells are JavaFX string properties. When a reference and a
 * unit price are given, the constructor derives the line totals from price, discount, VAT and
 * quantity, and stores them in place of the TotalHT and TotalTTC arguments. Otherwise every
 * argument is kept as passed. Totals are computed only there: the setters replace single values
 * and recompute nothing, so a later setQuantite leaves both totals unchanged.
 */
package Models.Produit;

import Controllers.Traitement.Adaptateur;

import javafx.beans.property.SimpleStringProperty;

public class ListeProduit {
    private final SimpleStringProperty reference;
    private final SimpleStringProperty designation;
    private final SimpleStringProperty quantite;
    private final SimpleStringProperty PrixHT;
    private final SimpleStringProperty Remise;
    private final SimpleStringProperty TotalHT;
    private final SimpleStringProperty TVA;
    private final SimpleStringProperty TotalTTC;
 
    public ListeProduit(String reference, String designation, String quantite,String PrixHT,  String Remise, String TotalHT, String TVA, String TotalTTC) {

        // Totals are recomputed only when reference and PrixHT are non-empty. A row without them
        // (the stock list has no prices) keeps every value as passed, and a null reference throws
        // NullPointerException.
        if (!reference.isEmpty() && !PrixHT.isEmpty()) {
            //---Calcule chaque ligne : 
            float remise = Adaptateur.ArrondStringToFloat(Remise.replace("%", "")); 
            // Price and discount go through ArrondStringToFloat, while VAT and quantity go through
            // StringToFloat. The "%" is stripped first, so "10%" and "10" parse alike.
            float prixht = Adaptateur.ArrondStringToFloat(PrixHT); 
            float tva = Adaptateur.StringToFloat(TVA.replace("%", "")); 
            float qte = Adaptateur.StringToFloat(quantite); 

            // The discount comes off the unit price before multiplying by quantity: price 100,
            // discount 10, quantity 2 gives (100 - 10) × 2 = 180.
            float totalht = (prixht - ((prixht * remise) / 100)) * qte;

            // VAT is added to the discounted total: 180 with VAT 20 gives 180 + 36 = 216.
            float totalttc = totalht + ((totalht * tva) / 100);

            // The "%" is appended only after parsing, so both "10" and "10%" end up stored as
            // "10%".
            if (!Remise.contains("%")) {Remise = Remise + "%";}
            if (!TVA.contains("%")) {TVA = TVA + "%"; }
            
            TotalHT = Adaptateur.ArrondFloatToString(totalht);
            TotalTTC = Adaptateur.ArrondFloatToString(totalttc);
            // The unit price is rewritten in the same formatted form as the two totals.
            PrixHT = Adaptateur.ArrondFloatToString(prixht);
        }
        
        this.reference = new SimpleStringProperty(reference);
        this.designation = new SimpleStringProperty(designation);
        this.quantite = new SimpleStringProperty(quantite);
        this.PrixHT = new SimpleStringProperty(PrixHT);
        this.Remise = new SimpleStringProperty(Remise);
        this.TotalHT = new SimpleStringProperty(TotalHT);
        this.TVA = new SimpleStringProperty(TVA);
        this.TotalTTC = new SimpleStringProperty(TotalTTC);
    }

    /**
     * @return reference
     */
    public String getReference() {
        return reference.get();
    }

    /**
     * @param Reference
     */
    public void setReference(String Reference) {
        reference.set(Reference);
    }
 
    /**
     * @return designation
     */
    public String getDesignation() {
        return designation.get();
    }

    /**
     * @param Designaton
     */
    public void setDesignation(String Designaton) {
        designation.set(Designaton);
    }
 
   /**
     * @return quantite
     */
    public String getQuantite() {
        return quantite.get();
    }

    /**
     * @param Quantite
     */
    public void setQuantite(String Quantite) {
        quantite.set(Quantite);
    }
  
    /**
     * @return Prix HT
     */
    public String getPrixHT() {
        return PrixHT.get();
    }

    /**
     * @param prixHT
     */
    public void setPrixHT(String prixHT) {
        PrixHT.set(prixHT);
    }  
    
     /**
     * @return Remise
     */
    public String getRemise() {
        return Remise.get();
    }

     /**
     * @param remise
     */
    public void setRemise(String remise) {
        Remise.set(remise);
    }
    
      /**
     * @return Total HT
     */
    public String getTotalHT() {
        return TotalHT.get();
    }

    /**
     * @param totalHT
     */
    public void setTotalHT(String totalHT) {
        TotalHT.set(totalHT);
    }
    
        /**
     * @return TVA
     */
    public String getTVA() {
        return TVA.get();
    }

    /**
     * @param tva
     */
    public void setTVA(String tva) {
        TVA.set(tva);
    }

    /**
     * @return Total TTC
     */
    public String getTotalTTC() {
        return TotalTTC.get();
    }

    /**
     * @param totalTTC
     */
    public void setTotalTTC(String totalTTC) {
        TotalTTC.set(totalTTC);
    }
}
