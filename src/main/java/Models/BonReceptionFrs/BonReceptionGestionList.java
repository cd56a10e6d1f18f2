/*
 * Row shown in the receipt management table, built by SearchBonReceptionGestionFrs. Each value is
 * wrapped once in a JavaFX SimpleStringProperty in the constructor and can be read only through
 * the getters.
 */
package Models.BonReceptionFrs;

import javafx.beans.property.SimpleStringProperty;

public class BonReceptionGestionList {

    //`id_bonreception`, `numero`, `date_reception`, `transporteur`, `net_a_payer`, `id_fournisseur`, `local_reception`, `id_profile`, `id_facture_frs`
    private final SimpleStringProperty Code;
    private final SimpleStringProperty Numero;
    /**
     * Date comes as day/month/year, and Heur as hours, minutes and seconds, as formatted by the
     * search query.
     */
    private final SimpleStringProperty Date;
    private final SimpleStringProperty Heur;
    private final SimpleStringProperty Transporteur;
    /**
     * Holds the supplier name only, not its id.
     */
    private final SimpleStringProperty Fournisseur;
    /**
     * Null when the receipt has no invoice.
     */
    private final SimpleStringProperty Facture;
    private final SimpleStringProperty LocalReception;

    public BonReceptionGestionList(String code, String numero, String date, String heur, String transporteur, String fournisseur, String facture, String local) {

        this.Code = new SimpleStringProperty(code);
        this.Numero = new SimpleStringProperty(numero);
        this.Date = new SimpleStringProperty(date);
        this.Heur = new SimpleStringProperty(heur);
        this.Transporteur = new SimpleStringProperty(transporteur);
        this.Fournisseur = new SimpleStringProperty(fournisseur);
        this.Facture = new SimpleStringProperty(facture);
        this.LocalReception = new SimpleStringProperty(local);
    }

    public String getCode() {
        return Code.get();
    }

    public String getNumero() {
        return Numero.get();
    }

    public String getDate() {
        return Date.get();
    }

    public String getHeur() {
        return Heur.get();
    }

    public String getTransporteur() {
        return Transporteur.get();
    }

    public String getFournisseur() {
        return Fournisseur.get();
    }

    public String getFacture() {
        return Facture.get();
    }

    public String getLocalReception() {
        return LocalReception.get();
    }

}
