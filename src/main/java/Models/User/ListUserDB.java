/*
 * Reads user accounts for display by joining profile and authentification on idprofile =
 * id_profile. Every method opens the shared connexion first, and when ouverture() fails it shows
 * an alert dialog instead of querying. SQL errors are only printed, so in either failure case
 * callers get the default result: "0" or an empty list.
 */
package Models.User;

import Controllers.Dialog.ShowDialog;
import Controllers.PrincipalController;
import Controllers.Traitement.Adaptateur;

import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ListUserDB extends PrincipalController {

    connexion cnx = new connexion();
    ShowDialog SD = new ShowDialog();

    /**
     * Returns the number of joined profile/authentification rows as a String, for example "3" for
     * three linked accounts.
     */
    public String nbrUsers() {
        String req = "SELECT  COUNT(`idprofile`) FROM  `profile` ,  `authentification` WHERE  `idprofile` =  `id_profile` ;";
        int sommme = 0;
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // COUNT always yields exactly one row, so the cursor is advanced once without
                // checking the result of next().
                resultat.next();
                sommme = resultat.getInt(1);
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        } else {
            SD.ShowAletDialog();
        }
        return Integer.toString(sommme);
    }

    /**
     * Returns one ListUsers for each joined row whose idprofile equals ch, or an empty list when
     * none match; ch is escaped with Adaptateur.addSlashes before being placed in quotes.
     */
    public ObservableList<ListUsers> rechercheData(String ch) {
        ObservableList<ListUsers> data = FXCollections.observableArrayList();
        String req = "SELECT  `idprofile` ,  `type_compte`, `login` ,  `nom` ,  `prenom` ,  `num_tele`    FROM  `profile` ,  `authentification`   WHERE  `idprofile` =  `id_profile`    AND `idprofile` = '" + Adaptateur.addSlashes(ch) + "' ;";
        // Echoes the built query to standard output on every call.
        System.out.println(req);
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // Jumping to the last row and reading its number gives the row count, which is 0
                // when the result is empty. This needs a scrollable ResultSet from excutionquery,
                // and beforeFirst below rewinds so the while loop sees every row.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        int idprofile = resultat.getInt("idprofile");
                        String type_compte = resultat.getString("type_compte");
                        String login = resultat.getString("login");
                        String nom = resultat.getString("nom");
                        String prenom = resultat.getString("prenom");
                        // num_tele is read with getInt, so a SQL NULL becomes 0.
                        int tele = resultat.getInt("num_tele");
                        data.add(new ListUsers(idprofile, type_compte, login, nom, prenom, tele));
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        } else {
            SD.ShowAletDialog();
        }
        return data;
    }

    /**
     * Same mapping as rechercheData but without the idprofile filter, so every linked account is
     * returned.
     */
    public ObservableList<ListUsers> getdata() {
        ObservableList<ListUsers> data = FXCollections.observableArrayList();
        String req = "SELECT  `idprofile` ,  `type_compte`, `login` ,  `nom` ,  `prenom` ,  `num_tele` FROM  `profile` ,  `authentification`"
                + "WHERE  `idprofile` =  `id_profile` ;";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        int idprofile = resultat.getInt("idprofile");
                        String type_compte = resultat.getString("type_compte");
                        String login = resultat.getString("login");
                        String nom = resultat.getString("nom");
                        String prenom = resultat.getString("prenom");
                        int tele = resultat.getInt("num_tele");
                        data.add(new ListUsers(idprofile, type_compte, login, nom, prenom, tele));
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        } else {
            SD.ShowAletDialog();
        }
        return data;
    }
}
