/*
 * Holds one row of the cash-out listing with the same layout as CaisseEntreListe. The constructor
 * wraps each argument in a JavaFX property, and the getters return the current values. The only
 * difference in shape is the card property, which is named CarteBancaire here. The amount is kept
 * both as display text and as a float that is set independently.
 */
package Models.Caisse;

import javafx.beans.property.SimpleFloatProperty;
import javafx.beans.property.SimpleStringProperty;

public class CaisseSortieListe {
    private SimpleStringProperty IdCaisseClt;
    private SimpleStringProperty CodeType;
    private SimpleStringProperty Type;
    private SimpleStringProperty Date;
    private SimpleStringProperty Montant;
    private SimpleStringProperty Cheque;
    private SimpleStringProperty Espece;
    private SimpleStringProperty CarteBancaire;
    private SimpleFloatProperty FloatMontant;

    /**
     * Arguments are stored in the order given and nothing is checked or derived. The nom_prenom
     * argument ends up in the Espece property, and montant and float_montant are never reconciled
     * with each other.
     */
    public CaisseSortieListe(String id_caisse, String code_type, String type, String date_insert, String montant,
                             String cheque, String nom_prenom, String carte_bancaire, float float_montant){
        this.IdCaisseClt = new SimpleStringProperty(id_caisse);
        this.CodeType = new SimpleStringProperty(code_type);
        this.Type = new SimpleStringProperty(type);
        this.Date = new SimpleStringProperty(date_insert);
        this.Montant = new SimpleStringProperty(montant);
        this.Cheque = new SimpleStringProperty(cheque);
        this.Espece = new SimpleStringProperty(nom_prenom);
        this.CarteBancaire = new SimpleStringProperty(carte_bancaire);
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

    public String getCarteBancaire() {
        return CarteBancaire.get();
    }

    /**
     * Returns the float given at construction. It is not derived from getMontant, so a caller that
     * passes mismatched values gets two different amounts back.
     */
    public float getFloatMontant() {
        return FloatMontant.get();
    }

}
