/*
 * Pairs a bill amount, kept as editable text exposed as a bindable property, with its due date
 * held as a java.util.Date.
 */
package Models.TraiteClt;

import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class TraiteList {
    
    private final SimpleObjectProperty<Date> dateTraite;
    private final StringProperty MontantTraite;

    public TraiteList(String MontantTraite, Date date) {
        this.MontantTraite = new SimpleStringProperty(MontantTraite);
        this.dateTraite = new SimpleObjectProperty<>(date);
    }
    public String getMontantTraite() {
        return MontantTraite.get();
    }

    public void setMontantTraite(String MontantTraite) {
        this.MontantTraite.set(MontantTraite);
    }
    
    public StringProperty MontantTraiteProperty() {
        return MontantTraite;
    }
    
    public Date getDate() {
        return dateTraite.get();
    }
    /**
     * Pattern "dd MMMMM yyyy" writes a two-digit day, the full month name in the default locale
     * and the year; a null date gives an empty string.
     */
    public String getDateAsString(){
        SimpleDateFormat smp = new SimpleDateFormat("dd MMMMM yyyy");
        return (null != dateTraite && null != dateTraite.get()) ? smp.format(dateTraite.get()) : "";
    }

    public void setDate(Date date) {
        this.dateTraite.set(date);
    }
}
