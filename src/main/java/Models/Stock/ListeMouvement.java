/*
 * Holds one stock movement as five text values (code, type, movement, quantity and date), each
 * wrapped in a JavaFX string property.
 */
package Models.Stock;

import javafx.beans.property.SimpleStringProperty;

public class ListeMouvement {
    /**
     * The properties are final and have no setters or property accessors, so each value is fixed
     * at construction and read only through its getter.
     */
    private final SimpleStringProperty Code;
    private final SimpleStringProperty Type;
    private final SimpleStringProperty Mouvement;
    private final SimpleStringProperty Quantite;
    private final SimpleStringProperty Date;
    
    public ListeMouvement(String code, String type, String mouvement, String quantite, String date) {
       	this.Code = new SimpleStringProperty(code);
        this.Type = new SimpleStringProperty(type);
        this.Mouvement = new SimpleStringProperty(mouvement);
        this.Quantite = new SimpleStringProperty(quantite);
        this.Date = new SimpleStringProperty(date);
    }

    public String getCode() {
        return Code.get();
    }
    public String getType() {
        return Type.get();
    }
    public String getMouvement() {
        return Mouvement.get();
    }
    public String getQuantite() {
        return Quantite.get();
    }
    public String getDate() {
        return Date.get();
    }
    
}
