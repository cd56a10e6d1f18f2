/*
 * Holds a date and an amount as text, each wrapped in a SimpleStringProperty set once in the
 * constructor and read back through String getters, with no parsing or checks.
 */
package Models.FactureClt;

import javafx.beans.property.SimpleStringProperty;

public class FactureCltTraiteListe {
    private final SimpleStringProperty DateTraites;
    private final SimpleStringProperty MontantTraites;
    
        public FactureCltTraiteListe(String DateTraite,String MontantTraite) {
        this. DateTraites = new SimpleStringProperty(DateTraite);
        this. MontantTraites= new SimpleStringProperty(MontantTraite);
    }

    public String getDateTraites() {
        return DateTraites.get();
    }

    public String getMontantTraites() {
        return MontantTraites.get();
    }  
   
}
