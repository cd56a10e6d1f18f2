/*
 * Holds one user account as a table row: the profile id, account type, login, names and phone go
 * into JavaFX properties in the constructor and are read back through getters.
 */
package Models.User;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;

public class ListUsers {

    private final SimpleIntegerProperty idprofile;
    private final SimpleStringProperty type_compte;
    private final SimpleStringProperty login;
    private final SimpleStringProperty nom;
    private final SimpleStringProperty prenom;
    /**
     * The phone is an int, so a number with leading zeros loses them, and a number above
     * 2147483647 cannot be held at all.
     */
    private final SimpleIntegerProperty tele;

    public ListUsers(int idprofile, String type_compte, String login, String nom, String prenom, int tele) {
        this.idprofile = new SimpleIntegerProperty(idprofile);
        this.type_compte = new SimpleStringProperty(type_compte);
        this.login = new SimpleStringProperty(login);
        this.nom = new SimpleStringProperty(nom);
        this.prenom = new SimpleStringProperty(prenom);
        this.tele = new SimpleIntegerProperty(tele);
    }

    public int getIdprofile() {
        return idprofile.get();
    }

    public String getType_compte() {
        return type_compte.get();
    }

    public String getLogin() {
        return login.get();
    }

    public String getNom() {
        return nom.get();
    }

    public String getPrenom() {
        return prenom.get();
    }

    public int getTele() {
        return tele.get();
    }
}
