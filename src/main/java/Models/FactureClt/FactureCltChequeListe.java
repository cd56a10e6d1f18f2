/*
 * Row of cheque data for a JavaFX table: the constructor wraps each of the four texts in a
 * SimpleStringProperty, and the getters return the current values. The properties are private and
 * final with no setters, so the values never change after construction.
 */
package Models.FactureClt;

import javafx.beans.property.SimpleStringProperty;

public class FactureCltChequeListe {
    
    private final SimpleStringProperty DateCheques;
    private final SimpleStringProperty NumeroCheques;
    private final SimpleStringProperty BanqueCheques;
    private final SimpleStringProperty MontantCheques;
    
    /**
     * Arguments are stored as given, and a null argument is returned as null by its getter.
     */
    public FactureCltChequeListe(String DateCheque, String NumeroCheque, String BanqueCheque, String MontantCheque) {
        this.DateCheques = new SimpleStringProperty(DateCheque);
        this.NumeroCheques = new SimpleStringProperty(NumeroCheque);
        this.BanqueCheques = new SimpleStringProperty(BanqueCheque);
        this.MontantCheques = new SimpleStringProperty(MontantCheque);
    }
    
    public String getDateCheques() {
        return DateCheques.get();
    }

    public String getNumeroCheques() {
        return NumeroCheques.get();
    }

    public String getBanqueCheques() {
        return BanqueCheques.get();
    }

    public String getMontantCheques() {
        return MontantCheques.get();
    }
    
    
}
