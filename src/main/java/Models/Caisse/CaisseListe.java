/*
 * Holds one row of a cash listing in the same way as CaisseEntreListe: the constructor wraps each
 * argument in a JavaFX property, and each getter unwraps its value. Here the cheque, cash and card
 * details are split into separate number, bank and name fields instead of combined strings. Every
 * field is final, so each property object is fixed for the life of the row. The amount is kept
 * both as text and as a float.
 */
package Models.Caisse;

import javafx.beans.property.SimpleFloatProperty;
import javafx.beans.property.SimpleStringProperty;

public class CaisseListe {
    private final SimpleStringProperty IdCaisseClt;
    private final SimpleStringProperty CodeType;
    private final SimpleStringProperty Type;
    private final SimpleStringProperty Date;
    private final SimpleStringProperty Montant;
    private final SimpleStringProperty ChequeCltNumero;
    private final SimpleStringProperty ChequeCltBanque;
    private final SimpleStringProperty EspaceNom;
    private final SimpleStringProperty EspacePrenom;
    private final SimpleStringProperty CateBancaireNumero;
    private final SimpleStringProperty CateBancaireBanque;
    private final SimpleFloatProperty FloatMontant;

    /**
     * The twelve arguments map one-to-one, by position, onto the twelve properties. Many
     * neighbouring parameters are Strings, so swapping two of them, such as cheque_numero and
     * cheque_banque, still compiles and silently stores each value in the other's column.
     */
    public CaisseListe(String id_caisse, String code_type, String type, String date_insert, String montant,
                       String cheque_numero, String cheque_banque, String espace_nom, String espace_prenom, String carte_numero,
                       String carte_banque, float float_montant){
        this.IdCaisseClt = new SimpleStringProperty(id_caisse);
        this.CodeType = new SimpleStringProperty(code_type);
        this.Type = new SimpleStringProperty(type);
        this.Date = new SimpleStringProperty(date_insert);
        this.Montant = new SimpleStringProperty(montant);
        // Each payment method has its own pair of fields: number and bank for cheques and cards,
        // nom and prenom for espace. Whatever the caller passes for the unused methods, including
        // null, is stored and returned unchanged by the getters.
        this.ChequeCltNumero = new SimpleStringProperty(cheque_numero);
        this.ChequeCltBanque = new SimpleStringProperty(cheque_banque);
        this.EspaceNom = new SimpleStringProperty(espace_nom);
        this.EspacePrenom = new SimpleStringProperty(espace_prenom);
        this.CateBancaireNumero = new SimpleStringProperty(carte_numero);
        this.CateBancaireBanque = new SimpleStringProperty(carte_banque);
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

    public String getChequeCltNumero() {
        return ChequeCltNumero.get();
    }

    public String getChequeCltBanque() {
        return ChequeCltBanque.get();
    }

    public String getEspaceNom() {
        return EspaceNom.get();
    }

    public String getEspacePrenom() {
        return EspacePrenom.get();
    }

    public String getCateBancaireNumero() {
        return CateBancaireNumero.get();
    }

    public String getCateBancaireBanque() {
        return CateBancaireBanque.get();
    }

    /**
     * Returns the numeric amount exactly as passed in. It is never computed from getMontant, so
     * code that sums or compares rows relies on the caller keeping the two amounts consistent.
     */
    public float getFloatMontant() {
        return FloatMontant.get();
    }
}
