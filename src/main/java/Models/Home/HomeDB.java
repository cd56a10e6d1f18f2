/*
 * Loads dashboard figures from the invoice, client and cheque tables and shapes them for JavaFX
 * charts. Each method builds its SQL, calls ouverture() on the shared connexion and queries only
 * when that returns true, so a failed opening yields an empty result rather than an exception.
 * Rows are counted with last()/getRow(), the cursor is rewound with beforeFirst(), then each row
 * is read in order. An SQLException is printed with the query, and whatever was collected before
 * it is returned.
 */
package Models.Home;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;

import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.chart.PieChart;
import javafx.scene.chart.XYChart;

public class HomeDB {

    /**
     * One connexion serves all three methods of an instance, and each call runs ouverture() on it
     * again before querying.
     */
    connexion cnx = new connexion();

    public Map HomeNbr() {
        Map<String, String> map = new HashMap<>();
        // Each branch counts this year's rows for the local named by ParametreSystem.NomLocalPC
        // under a distinct colHome label, and those labels become the map keys. A COUNT always
        // returns one row, so a successful query gives all three keys, with "0" where nothing
        // matched. The distinct labels also stop UNION from merging branches whose counts are
        // equal.
        String Query = " SELECT 'factureclt' AS 'colHome', COUNT(idfactureclt) AS nbr "
                + " FROM `factureclt` "
                + " WHERE (YEAR(date_facture) = DATE_FORMAT(CURDATE(), '%Y')) AND (local_nom LIKE '" + ParametreSystem.NomLocalPC + "') "
                + " UNION "
                + " SELECT 'client' AS 'colHome', COUNT(codeclient) AS nbr  "
                + " FROM `client` "
                + " WHERE (YEAR(`date_add`) = DATE_FORMAT(CURDATE(), '%Y')) AND (local_nom LIKE '" + ParametreSystem.NomLocalPC + "') "
                + " UNION "
                + " SELECT 'cheque' AS 'colHome', COUNT(id_chequeclt) AS nbr  "
                + " FROM `cheque_clt` "
                + " WHERE (YEAR(`date_creation`) = DATE_FORMAT(CURDATE(), '%Y')) AND (local_nom LIKE '" + ParametreSystem.NomLocalPC + "'); ";
        if (cnx.ouverture()) {
            try {
                ResultSet Resultat = cnx.excutionquery(Query);
                Resultat.last();
                int nombreLignes = Resultat.getRow();
                if (nombreLignes > 0) {
                    // After last() the cursor sits on the final row, so without this rewind the
                    // loop's first next() would return false and nothing would be read.
                    Resultat.beforeFirst();
                    while (Resultat.next()) {
                        String col = Resultat.getString("colHome");
                        String nbr = Resultat.getString("nbr");
                        map.put(col, nbr); 
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(Query);
            }
        }

        return map;
    }

    public XYChart.Series HomeChiffreAffaireByMois() {
        XYChart.Series series = new XYChart.Series();

        // Groups invoices by a 'YYYY-MM' key, sorts newest first and keeps six rows. The series
        // therefore holds at most the six latest months that have invoices, newest first; months
        // without invoices are absent rather than zero.
        String Query = " SELECT DATE_FORMAT(date_facture,'%Y-%m') AS dateFact, sum(net_a_payer) chiffre "
                + " FROM `factureclt` "
                + " WHERE local_nom LIKE '" + ParametreSystem.NomLocalPC + "' "
                + " GROUP BY dateFact "
                + " ORDER BY dateFact DESC "
                + " LIMIT 0, 6; ";

        if (cnx.ouverture()) {
            try {
                ResultSet Resultat = cnx.excutionquery(Query);
                Resultat.last();
                int nombreLignes = Resultat.getRow();
                if (nombreLignes > 0) {
                    Resultat.beforeFirst();
                    while (Resultat.next()) {
                        String dateFact = Resultat.getString("dateFact");
                        // getFloat returns 0 for an SQL NULL sum.
                        Float chiffre = Resultat.getFloat("chiffre");

                        series.getData().add(new XYChart.Data(dateFact, chiffre));
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(Query);
            }
        }

        return series;
    }

    public ObservableList<PieChart.Data> HomeVente(String year) {
        ObservableList<PieChart.Data> ObservableListPieChart = FXCollections.observableArrayList();

        // Unlike the other two queries, this one is not filtered by NomLocalPC, so each local gets
        // a slice with its total for the requested year. The year goes through
        // Adaptateur.addSlashes before being placed between quotes.
        String Query = " SELECT local_nom, SUM(`net_a_payer`) AS total "
                + "  FROM `factureclt` "
                + " WHERE (YEAR(`date_facture`) = '" + Adaptateur.addSlashes(year) + "') "
                + " GROUP BY local_nom; ";

        if (cnx.ouverture()) {
            try {
                ResultSet Resultat = cnx.excutionquery(Query);
                Resultat.last();
                int nombreLignes = Resultat.getRow();
                if (nombreLignes > 0) {
                    Resultat.beforeFirst();
                    while (Resultat.next()) {
                        String local_nom = Resultat.getString("local_nom");
                        Float total = Resultat.getFloat("total");

                        ObservableListPieChart.add(new PieChart.Data(local_nom, total));
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(Query);
            }
        }

        return ObservableListPieChart;
    }

}
