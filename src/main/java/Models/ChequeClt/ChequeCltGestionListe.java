/*
 * Represents one row of a cheque management list, wrapping each column value in a JavaFX property
 * built once in the constructor. Only the state text and the selection flag can change afterwards,
 * through setEtat and setSelected. All other values stay fixed for the life of the row.
 */
package Models.ChequeClt;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;

public class ChequeCltGestionListe {
    
   
    private final SimpleStringProperty IdCheque ;
    private final SimpleStringProperty NumeroCheque ;
    private final SimpleStringProperty Banque ;
    private final SimpleStringProperty DateCheque ;
    private final SimpleStringProperty Montant ;
    private final SimpleStringProperty CodeClt ;
    private final SimpleStringProperty TypeClt ;
    private final SimpleStringProperty NomClt ;
    private final SimpleStringProperty PrenomClt ;
    private final SimpleStringProperty IdFacture ;
    private final SimpleStringProperty Etat ;
    /**
     * Selected and Source are primitive-backed properties, so their boxed constructor arguments
     * are unboxed, and a null is_selected or source throws NullPointerException when the row is
     * built.
     */
    private final SimpleBooleanProperty Selected ; 
    private final SimpleIntegerProperty Source ;

    /**
     * Every value is passed as text except source and is_selected, which come last. String
     * arguments may be null and are stored as given.
     */
    public ChequeCltGestionListe(String id_cheque, String numero_cheque, String banque, 
            String date_cheque, String montant, String code_clt, String type_clt, String nom_clt, 
            String prenom_clt, String id_facture, String etat,Integer source, Boolean is_selected) {
        
        this.IdCheque = new SimpleStringProperty(id_cheque);
        this.NumeroCheque = new SimpleStringProperty(numero_cheque);
        this.Banque = new SimpleStringProperty(banque);
        this.DateCheque = new SimpleStringProperty(date_cheque);
        this.Montant = new SimpleStringProperty(montant);
        this.CodeClt = new SimpleStringProperty(code_clt);
        this.TypeClt = new SimpleStringProperty(type_clt);
        this.NomClt = new SimpleStringProperty(nom_clt);
        this.PrenomClt = new SimpleStringProperty(prenom_clt);
        this.IdFacture = new SimpleStringProperty(id_facture);
        this.Etat = new SimpleStringProperty(etat);
        this.Source=  new SimpleIntegerProperty(source);
        this.Selected = new SimpleBooleanProperty(is_selected);
    }

    public String getIdCheque() {
        return IdCheque.get();
    }

    public String getNumeroCheque() {
        return NumeroCheque.get();
    }

    public String getBanque() {
        return Banque.get();
    }

    public String getDateCheque() {
        return DateCheque.get();
    }

    public String getMontant() {
        return Montant.get();
    }

    public String getCodeClt() {
        return CodeClt.get();
    }

    public String getTypeClt() {
        return TypeClt.get();
    }

    public String getNomClt() {
        return NomClt.get();
    }

    public String getPrenomClt() {
        return PrenomClt.get();
    }

    public String getIdFacture() {
        return IdFacture.get();
    }

    public String getEtat() {
        return Etat.get();
    }

    /**
     * No property accessor is exposed, so a change made here is only seen by code that calls
     * getEtat again, not by a listener.
     */
    public void setEtat(String etat) {
        this.Etat.set(etat);
    }

    public Integer getSource() {
        return Source.get();
    }

    /**
     * Returns a boxed copy of the stored primitive, so the result is never null.
     */
    public Boolean getSelected() {
        return Selected.get();
    }

    public void setSelected(Boolean is_select) {
        this.Selected.set(is_select);
    }
    
}
