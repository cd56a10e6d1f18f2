/*
 * Row model for a table of sales without invoice. Each column value is kept as a JavaFX
 * SimpleStringProperty built once in the constructor, and each getter returns that property's
 * current text.
 */
package Models.VenteRapideClt;

import javafx.beans.property.SimpleStringProperty;

public class ListeVenteSansFacture {

    /**
     * The properties are private and final, and the class has neither setters nor property
     * accessors, so a row's values cannot be changed through this class after construction.
     */
    private final SimpleStringProperty Code;
    private final SimpleStringProperty Date;
    private final SimpleStringProperty NbrProd;
    private final SimpleStringProperty Paiement;
    private final SimpleStringProperty NomPrenomClient;
    private final SimpleStringProperty Montant;
    private final SimpleStringProperty Operation;
    private final SimpleStringProperty DateOperation;

    /**
     * All eight values, including the amount and the product count, arrive already formatted as
     * strings, in the order code, date, count, payment, client, amount, operation, operation date.
     */
    public ListeVenteSansFacture(String code, String date, String nbr_prod, String paiement, String nom_prenom_client, String montant, String opertation, String date_opertation) {
        this.Code = new SimpleStringProperty(code);
        this.Date = new SimpleStringProperty(date);
        this.NbrProd = new SimpleStringProperty(nbr_prod);
        this.Paiement = new SimpleStringProperty(paiement);
        this.NomPrenomClient = new SimpleStringProperty(nom_prenom_client);
        this.Montant = new SimpleStringProperty(montant);
        this.Operation = new SimpleStringProperty(opertation);
        this.DateOperation = new SimpleStringProperty(date_opertation);
    }

    public String getCode() {
        return this.Code.get();
    }

    public String getDate() {
        return this.Date.get();
    }

    public String getNbrProd() {
        return this.NbrProd.get();
    }

    public String getPaiement() {
        return this.Paiement.get();
    }

    public String getNomPrenomClient() {
        return this.NomPrenomClient.get();
    }

    public String getMontant() {
        return this.Montant.get();
    }

    public String getOperation() {
        return this.Operation.get();
    }

    public String getDateOperation() {
        return DateOperation.get();
    }
}
