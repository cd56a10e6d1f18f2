/*
 * Holds one row of a cash-register listing as JavaFX properties. The constructor wraps each
 * argument in its own property, and each getter returns that property's current value. No setters
 * or property accessors are exposed, so a row keeps its construction values. The amount is stored
 * twice: as text in Montant and as a number in FloatMontant.
 */
package Models.Caisse;

import javafx.beans.property.SimpleFloatProperty;
import javafx.beans.property.SimpleStringProperty;

public class CaisseEntreListe {
    private SimpleStringProperty IdCaisseClt;
    private SimpleStringProperty CodeType;
    private SimpleStringProperty Type;
    private SimpleStringProperty Date;
    private SimpleStringProperty Montant;
    private SimpleStringProperty Cheque;
    private SimpleStringProperty Espece;
    private SimpleStringProperty CateBancaire;
    private SimpleFloatProperty FloatMontant;

    /**
     * Each argument is stored exactly as given and nothing is derived, so callers must pass a
     * montant and a float_montant that match. The nom_prenom argument goes into the Espece
     * property, and carte_numero_banque goes into CateBancaire.
     */
    public CaisseEntreListe(String id_caisse, String code_type, String type, String date_insert, String montant,
                            String cheque_numero_banque, String nom_prenom, String carte_numero_banque, float float_montant){
        this.IdCaisseClt = new SimpleStringProperty(id_caisse);
        this.CodeType = new SimpleStringProperty(code_type);
        this.Type = new SimpleStringProperty(type);
        this.Date = new SimpleStringProperty(date_insert);
        this.Montant = new SimpleStringProperty(montant);
        this.Cheque = new SimpleStringProperty(cheque_numero_banque);
        this.Espece = new SimpleStringProperty(nom_prenom);
        this.CateBancaire = new SimpleStringProperty(carte_numero_banque);
        this.FloatMontant = new SimpleFloatProperty(float_montant);
    }

    public String getIdCaisseClt() {
        return IdCaisseClt.get();
    }

    public String getCodeType() {
        return CodeType.get();
    }

    public String getType() {
        return Type.get();
    }

    public String getDate() {
        return Date.get();
    }

    public String getMontant() {
        return Montant.get();
    }

    public String getCheque() {
        return Cheque.get();
    }

    public String getEspece() {
        return Espece.get();
    }

    public String getCateBancaire() {
        return CateBancaire.get();
    }

    /**
     * Returns the float supplied to the constructor. It is never parsed from the text that
     * getMontant returns, so the two can disagree if they were built from different sources.
     */
    public float getFloatMontant() {
        return FloatMontant.get();
    }
}
