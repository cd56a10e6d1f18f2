/*
 * Wraps a cheque's date, number, bank and amount in JavaFX properties. Number, bank and amount are
 * each exposed through a getter, a setter and a property accessor. The date is kept as a Date
 * object and can also be read as formatted text.
 */
package Models.ChequeClt;

import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ChequeList {

    /**
     * The date property itself is not exposed; it is reached only through getDate, setDate and
     * getDateAsString.
     */
    private final SimpleObjectProperty<Date> dateCheque;
    private final StringProperty NumeroCheque;
    private final StringProperty BanqueCheque;
    private final StringProperty MontantCheque;

    public ChequeList(Date date, String NumeroCheque, String BanqueCheque, String MontantCheque) {
        this.dateCheque = new SimpleObjectProperty<>(date);
        this.NumeroCheque = new SimpleStringProperty(NumeroCheque);
        this.BanqueCheque = new SimpleStringProperty(BanqueCheque);
        this.MontantCheque = new SimpleStringProperty(MontantCheque);

    }

    public String getNumeroCheque() {
        return NumeroCheque.get();
    }

    public void setNumeroCheque(String NumeroCheque) {
        this.NumeroCheque.set(NumeroCheque);
    }

    public StringProperty NumeroChequeProperty() {
        return NumeroCheque;
    }

    
    public String getBanqueCheque() {
        return BanqueCheque.get();
    }

    
    public void setBanqueCheque(String BanqueCheque) {
        this.BanqueCheque.set(BanqueCheque);
    }

    
     public StringProperty  BanqueChequeProperty() {
        return BanqueCheque;
    }

    public String getMontantCheque() {
        return MontantCheque.get();
    }

    public void setMontantCheque(String MontantCheque) {
        this.MontantCheque.set(MontantCheque);
    }

    public StringProperty MontantChequeProperty() {
        return MontantCheque;
    }

    public Date getDate() {
        return dateCheque.get();
    }

    public String getDateAsString() {
        // The pattern gives a two-digit day, the full month name in the JVM default locale and a
        // four-digit year. A new formatter is made on each call, so no SimpleDateFormat instance
        // is shared between callers.
        SimpleDateFormat  smp= new SimpleDateFormat("dd MMMMM yyyy");
        // A null date yields an empty string instead of reaching format.
        return (null != dateCheque && null != dateCheque.get()) ? smp.format(dateCheque.get()) : "";
    }
    
  

    public void setDate(Date date) {
        dateCheque.set(date);
    }
}
