/*
 * Holds the signed-in user's id, names, local and stock flag in static fields, so a single set of
 * values is shared by the whole program. UserLocal and StockNegatif have no accessors and are read
 * and written directly.
 */
package Models.User;

public class User {

    public static int idprofile;
    public static String nom;
    public static String prenom;
    public static String UserLocal;
    public static boolean StockNegatif;

    public static int getIdprofile() {
        return idprofile;
    }

    public static String getNom() {
        return nom;
    }

    public static String getPrenom() {
        return prenom;
    }

    public static void setNom(String nom) {
        User.nom = nom;
    }

    public static void setPrenom(String prenom) {
        User.prenom = prenom;
    }

    public static void setIdprofile(int idprofile) {
        User.idprofile = idprofile;
    }
}
