/*
 * Holds one company client as a table row: the constructor puts each string into its own JavaFX
 * property and the getters read them back. No setter or property accessor is exposed, so a row
 * keeps the values it was built with, null included.
 */
package Controllers.Client;

import javafx.beans.property.SimpleStringProperty;

/**
 * One row of the table of company clients.
 */
public class ListeClientEntreprise {

    private final SimpleStringProperty code;
    private final SimpleStringProperty nom;
    private final SimpleStringProperty gerant;
    private final SimpleStringProperty matricule;
    private final SimpleStringProperty adresse;
    private final SimpleStringProperty telefix;
    private final SimpleStringProperty telefix2;

    /**
     * Values are stored as given, with no trimming or check, and the parameters come in the same
     * order as the fields.
     */
    public ListeClientEntreprise(String code, String nom, String gerant, String matricule, String adresse, String telefix, String telefix2) {
        this.code = new SimpleStringProperty(code);
        this.nom = new SimpleStringProperty(nom);
        this.gerant = new SimpleStringProperty(gerant);
        this.matricule = new SimpleStringProperty(matricule);
        this.adresse = new SimpleStringProperty(adresse);
        this.telefix = new SimpleStringProperty(telefix);
        this.telefix2 = new SimpleStringProperty(telefix2);
    }

    public String getCode() {
        return code.get();
    }

    public String getNom() {
        return nom.get();
    }

    public String getGerant() {
        return gerant.get();
    }

    public String getMatricule() {
        return matricule.get();
    }

    public String getAdresse() {
        return adresse.get();
    }

    public String getTelefix() {
        return telefix.get();
    }

    public String getTelefix2() {
        return telefix2.get();
    }
}
