/*
 * Reads and writes supplier contacts in the contact_frs table by building SQL text and handing it
 * to the connexion held by each instance. Text values go through quote. Optional phone and mail
 * values become the bare NULL literal when contro.isStringNull reports them empty.
 * UpdListFournisseurContact rewrites one contact by its idcontactfrs, SetListFournisseurContact
 * inserts a whole list for one supplier in a single statement, and GetListFournisseurContact loads
 * all contacts of one supplier.
 */
package Models.Fournisseur;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.contro;

import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class FournisseurContactDB {
    connexion cnx = new connexion();

    /**
     * Every value placed in a statement here passes through this, which wraps the
     * Adaptateur.addSlashes result in single quotes.
     */
    private static String quote(String value) {
        return "'" + Adaptateur.addSlashes(value) + "'";
    }

    /**
     * Nom and Prenom are always written as quoted text, never NULL. The int from cnx.MettreAJour
     * is returned unchanged.
     */
    public int UpdListFournisseurContact(String Code, String Nom, String Prenom, String Tele1, String Tele2, String Mail) {
        contro clt = new contro();

        Nom = quote(Nom);
        Prenom = quote(Prenom);
        if (clt.isStringNull(Mail)) {
            Mail = "NULL";
        } else {
            Mail = quote(Mail);
        }
        if (clt.isStringNull(Tele1)) {
            Tele1 = "NULL";
        } else {
            Tele1 = quote(Tele1);
        }
        if (clt.isStringNull(Tele2)) {
            Tele2 = "NULL";
        } else {
            Tele2 = quote(Tele2);
        }

        String Query = "UPDATE `contact_frs` SET `nom` = "
                + Nom + ", `prenom` = " + Prenom + ", `tele1` = " + Tele1 + ", `tele2` = " + Tele2
                + ", `email` = " + Mail + " WHERE `idcontactfrs` = " + quote(Code) + ";";
        return cnx.MettreAJour(Query);

    }

    /**
     * Builds one multi-row INSERT in which each contact adds a tuple followed by a comma. For
     * example, two contacts give VALUES (...),(...), and the last comma is then replaced by a
     * semicolon. Every row is tied to IdFournisseur. SetFournisseurDB calls this only for a
     * non-empty list.
     */
    public boolean SetListFournisseurContact(ObservableList<FournisseurContactList> ObservableContactList, String IdFournisseur) {
        String Query = "INSERT INTO `contact_frs` (`nom`, `prenom`, `tele1`, `tele2`, `email`, `id_fournisseur`) VALUES ";
        String Prenom, Nom, Mail, Tele1, Tele2;
        contro clt = new contro();

        for (FournisseurContactList ContactList : ObservableContactList) {
            Prenom = quote(ContactList.getPrenom());
            Nom = quote(ContactList.getNom());
            Mail = "NULL";
            if (!clt.isStringNull(ContactList.getMail())) {
                Mail = quote(ContactList.getMail());
            }
            Tele1 = "NULL";
            if (!clt.isStringNull(ContactList.getTele1())) {
                Tele1 = quote(ContactList.getTele1());
            }
            Tele2 = "NULL";
            if (!clt.isStringNull(ContactList.getTele2())) {
                Tele2 = quote(ContactList.getTele2());
            }

            Query = Query + "(" + Nom + ", " + Prenom + ", " + Tele1 + ", " + Tele2 + ", " + Mail + ", " + quote(IdFournisseur) + "),";
        }
        //On supprime la derniere virgule et on met un point-virgule
        Query = Query.substring(0, Query.length() - 1) + ";";
        return cnx.insertion(Query);

    }

    public ObservableList<FournisseurContactList> GetListFournisseurContact(String CodeFrs) {
        ObservableList<FournisseurContactList> ObservableListContactFrs = FXCollections.observableArrayList();
        String Code, Nom, Prenom, Tele1, Tele2, Mail;
        String Query = "SELECT * FROM contact_frs WHERE (id_fournisseur = " + quote(CodeFrs) + ");";

        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(Query);
                // last() followed by getRow() tells whether any row came back, which needs a
                // scrollable ResultSet. beforeFirst() then rewinds so the loop starts at the first
                // row.
                resultat.last();
                if (resultat.getRow() > 0) {
                    resultat.beforeFirst();
                    //on parcourt la liste
                    while (resultat.next()) {

                        Code = resultat.getString("idcontactfrs");
                        Nom = resultat.getString("nom");
                        Prenom = resultat.getString("prenom");
                        Tele1 = resultat.getString("tele1");
                        Tele2 = resultat.getString("tele2");
                        Mail = resultat.getString("email");

                        ObservableListContactFrs.add(new FournisseurContactList(Code, Nom, Prenom, Tele1, Tele2, Mail));
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        // The list is empty when the connection cannot be opened, when no row matches, or when an
        // SQLException is caught.
        return ObservableListContactFrs;
    }
}
