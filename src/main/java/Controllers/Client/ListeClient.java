/*
 * Holds one natural-person client as a row for a table: each value goes into its own JavaFX
 * property once, in the constructor, and is read back through a getter. The fields are final and
 * no property or setter is exposed, so a row never changes after it is built.
 */
package Controllers.Client;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;

/**
 * One row of the table of natural-person clients.
 */
public class ListeClient {

    private final SimpleStringProperty codeclient;
    private final SimpleStringProperty cin;
    /**
     * Kept as given; the constructor does not build it from nom and prenom, so the three can
     * disagree.
     */
    private final SimpleStringProperty nomcomplet;
    private final SimpleStringProperty nom;
    private final SimpleStringProperty prenom;
    private final SimpleStringProperty naissance;
    private final SimpleStringProperty adresse;
    private final SimpleStringProperty telefix;
    private final SimpleStringProperty telemobile;
    private final SimpleIntegerProperty sexe;

    public ListeClient(String codeclient, String cin, String nomcomplet, String nom, String prenom, String naissance, String adresse, String telefix, String telemobile, Integer sexe) {
        this.codeclient = new SimpleStringProperty(codeclient);
        this.cin = new SimpleStringProperty(cin);
        this.nomcomplet = new SimpleStringProperty(nomcomplet);
        this.nom = new SimpleStringProperty(nom);
        this.prenom = new SimpleStringProperty(prenom);
        // The birth date stays a string, with no parsing or format check.
        this.naissance = new SimpleStringProperty(naissance);
        this.adresse = new SimpleStringProperty(adresse);
        this.telefix = new SimpleStringProperty(telefix);
        this.telemobile = new SimpleStringProperty(telemobile);
        // The Integer is unboxed into the int the property takes, so a null sexe throws a
        // NullPointerException here.
        this.sexe = new SimpleIntegerProperty(sexe);
    }

    public String getCodeclient() {
        return codeclient.get();
    }

    public String getCin() {
        return cin.get();
    }

    public String getNomcomplet() {
        return nomcomplet.get();
    }

    public String getNom() {
        return nom.get();
    }

    public String getPrenom() {
        return prenom.get();
    }

    public String getNaissance() {
        return naissance.get();
    }

    public String getAdresse() {
        return adresse.get();
    }

    public String getTelefix() {
        return telefix.get();
    }

    public String getTelemobile() {
        return telemobile.get();
    }

    public Integer getSexe() {
        return sexe.get();
    }
}
