/*
 * Holds one row of the bill search table as JavaFX properties, filled once by the constructor from
 * a query row. Number, state, invoice, customer code, customer type, name and both dates are fixed
 * text; the amount is kept both as text, which is the one value that can be replaced later through
 * setMontant, and as a float.
 */
package Models.TraiteClt;

import javafx.beans.property.SimpleFloatProperty;
import javafx.beans.property.SimpleStringProperty;

public class TraiteCltGestionListe {
    
    
    private final SimpleStringProperty NumTraite;
    private final SimpleStringProperty Etat;
    private final SimpleStringProperty Facture;
    private final SimpleStringProperty CodeClt;
    private final SimpleStringProperty TypeClient;
    private final SimpleStringProperty NomPrenom;
    private final SimpleStringProperty DateTraite;
    private final SimpleStringProperty DatePayer;
    /**
     * Text form of the amount; SearchTraiteClt creates it empty.
     */
    private final SimpleStringProperty Montant;
    /**
     * Numeric amount, the value actually read from montant_traite.
     */
    private final SimpleFloatProperty MontantFloat;

    /**
     * fmontant is unboxed into SimpleFloatProperty, so passing null throws NullPointerException.
     */
    public TraiteCltGestionListe(String num_traite, String etat, String facture, String code_clt, String type_clt, String nom_prenom, String date_traite, String date_payer, String montant, Float fmontant ){
        this.NumTraite    = new SimpleStringProperty(num_traite);
         this.Etat = new SimpleStringProperty(etat);
         this.Facture = new SimpleStringProperty(facture);
         this.CodeClt = new SimpleStringProperty(code_clt);
         this.TypeClient = new SimpleStringProperty(type_clt);
         this.NomPrenom = new SimpleStringProperty(nom_prenom);
         this.DateTraite = new SimpleStringProperty(date_traite);
         this.DatePayer = new SimpleStringProperty(date_payer);
         this.Montant    = new SimpleStringProperty(montant);
         this.MontantFloat = new SimpleFloatProperty(fmontant);



    }

    public String getNumTraite() {
        return NumTraite.get();
    }

    public String getEtat() {
        return Etat.get();
    }

    public String getFacture() {
        return Facture.get();
    }

    public String getCodeClt() {
        return CodeClt.get();
    }

    public String getTypeClient() {
        return TypeClient.get();
    }

    public String getNomPrenom() {
        return NomPrenom.get();
    }

    public String getDateTraite() {
        return DateTraite.get();
    }

    public String getDatePayer() {
        return DatePayer.get();
    }
    
    public String getMontant() {
        return Montant.get();
    }
    
    public void setMontant(String montant) {
         Montant.set(montant);
    }
    
    /**
     * The stored float is boxed back into a Float on each call.
     */
    public Float getMontantFloat() {
        return MontantFloat.get();
    }
    
}
