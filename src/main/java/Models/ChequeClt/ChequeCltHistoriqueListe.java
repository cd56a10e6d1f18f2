/*
 * Holds one history entry for a cheque: a read-only record of the state and source recorded for an
 * operation, along with its date, time, user and location text. All values are fixed by the
 * constructor, and only getters are offered.
 */
package Models.ChequeClt;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;

public class ChequeCltHistoriqueListe {
    
  
    private final SimpleStringProperty IdHistorique ;
    private final SimpleIntegerProperty Etat ;
    private final SimpleIntegerProperty Source ;
    private final SimpleStringProperty IdCheque ;
    private final SimpleStringProperty DateOperation ;
    private final SimpleStringProperty HeurOperation ;
    private final SimpleStringProperty Utilisateur ;
    /**
     * Locale is a string property holding text, not a java.util.Locale.
     */
    private final SimpleStringProperty Locale ;

    /**
     * etat and source feed integer properties, so they are unboxed here, and passing null for
     * either throws NullPointerException. The string arguments may be null.
     */
    public ChequeCltHistoriqueListe(String id_historique, Integer etat, Integer source, String id_cheque, 
            String date_operation, String heur_operation, String utilisateur, String locale) {
        
        this.IdHistorique = new SimpleStringProperty(id_historique);
        this.Etat = new SimpleIntegerProperty (etat);
        this.Source = new SimpleIntegerProperty (source);
        this.IdCheque = new SimpleStringProperty(id_cheque);
        this.DateOperation = new SimpleStringProperty(date_operation);
        this.HeurOperation = new SimpleStringProperty(heur_operation);
        this.Utilisateur = new SimpleStringProperty(utilisateur);
        this.Locale = new SimpleStringProperty(locale);
    }
  

    public String getIdCheque() {
        return IdCheque.get();
    }
    
    public String getIdHistorique() {
        return IdHistorique.get();
    }

    /**
     * Never null, since the value sits as a primitive inside the property.
     */
    public Integer getEtat() {
        return Etat.get();
    }

    public Integer getSource() {
        return Source.get();
    }

    public String getDateOperation() {
        return DateOperation.get();
    }

    public String getHeurOperation() {
        return HeurOperation.get();
    }

    public String getUtilisateur() {
        return Utilisateur.get();
    }

    public String getLocale() {
        return Locale.get();
    }
    
}
