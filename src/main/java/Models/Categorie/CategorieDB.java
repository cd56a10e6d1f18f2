/*
 * Reads and writes the categorie table and counts stock per category for one local, using
 * connexion with SQL built as strings and text escaped by Adaptateur.addSlashes. Every method
 * opens the connection first and returns false or an empty list when that fails or a query errors.
 */
package Models.Categorie;

import Controllers.Traitement.Adaptateur;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class CategorieDB {
    connexion cnx = new connexion();

    public boolean addCategorie(Categorie categorie) {
        // A null name stays null and is concatenated as the text null.
        String nom = categorie.getNomcategorie() == null ? null : Adaptateur.addSlashes(categorie.getNomcategorie());
        // The unit is quoted too, so a null Integer is written as 'null'.
        String req = "INSERT INTO `categorie` (`nomcategorie`, `unitemesure`) VALUES ('" + nom + "', '" + categorie.getUnitemesure() + "');";
        if (cnx.ouverture()) {
            try {
                cnx.executionupdate(req);
                // Reports success whenever executionupdate throws no SQLException.
                return true;
            } catch (java.sql.SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                return false;
            }
        }
        return false;
    }

    public boolean verifyCategorie(String cat) {
        boolean result = false;
        if (cnx.ouverture()) {
            // The existence test moves to the last row and treats a row number above zero as a
            // match, so the ORDER BY does not change the result.
            String sql = "SELECT * FROM `categorie` WHERE `nomcategorie` = '" + (cat == null ? null : Adaptateur.addSlashes(cat)) + "' ORDER BY `categorie`.`nomcategorie` ASC ;";
            try {
                ResultSet resultat = cnx.excutionquery(sql);
                resultat.last();
                if (resultat.getRow() > 0) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (java.sql.SQLException ex) {
                result = false;
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }

        }
        return result;

    }

    public ArrayList<String> getListCategorie() {
        ArrayList<String> listcategorie = new ArrayList<>();
        String req = "SELECT `nomcategorie` FROM `categorie` ;";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                // An empty table leaves the list empty rather than null.
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        String nomcategorie = resultat.getString("nomcategorie");
                        listcategorie.add(nomcategorie);
                    }
                }
            } catch (java.sql.SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return listcategorie;
    }

    /**
     * Counts stock rows per category for one local where the category name contains NomCategorie;
     * an empty filter becomes '%%' and matches every category.
     */
    public ObservableList<CategorieListe> GetCategorie(String Local, String NomCategorie) {
        ObservableList<CategorieListe> DataCategorieListe = FXCollections.observableArrayList();
        NomCategorie = Adaptateur.addSlashes(NomCategorie);
        Local = Local == null ? null : Adaptateur.addSlashes(Local);
        // Joins stock to produit on the product reference, groups by category and lists the most
        // stocked first, with the count read back as a string.
        String Query = " SELECT P.nomcategorie_cate AS category, COUNT(S.produit_reference) AS quantity  FROM `stock` S, `produit` P "
                + " WHERE (S.local_nom = '" + Local + "') AND (P.reference = S.produit_reference) AND (P.nomcategorie_cate LIKE '%" + NomCategorie + "%') "
                + " GROUP BY P.nomcategorie_cate  ORDER BY quantity DESC; ";
        if (cnx.ouverture()) {
            try {
                // Rows are read forward with next() only, so no count or rewind is needed here.
                ResultSet resultat = cnx.FetchALL(Query);
                while (resultat.next()) {
                    String category = resultat.getString("category");
                    String quantity = resultat.getString("quantity");
                    DataCategorieListe.add(new CategorieListe(category, quantity));
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return DataCategorieListe;
    }

}
