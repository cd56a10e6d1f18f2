/*
 * Provides a paged, filtered search over supplier receipts. SearchBonReceptionGestionFrs returns
 * one page of rows joined with the supplier name, and nbrBonReceptionGestionFrsGestion counts the
 * matching receipts. Both build the same optional filters: each is escaped with
 * Adaptateur.addSlashes and added only when contro.isStringNull reports a value, then the last AND
 * is cut off.
 */
package Models.BonReceptionFrs;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.contro;

import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class BonReceptionGestionDB {
    connexion cnx = new connexion();
    contro clt = new contro();

    /**
     * debut is the row offset and nbr the page size, passed as LIMIT debut , nbr; e.g. debut=20,
     * nbr=10 gives rows 21 to 30 ordered by latest date_reception.
     */
    public ObservableList<BonReceptionGestionList> SearchBonReceptionGestionFrs(Integer debut, Integer nbr, String Numero, String Transporteur, String Facture, String DateReception, String Fournisseur, String LocalReception) {
        ObservableList<BonReceptionGestionList> data = FXCollections.observableArrayList();
        String Where = "";
        if (!clt.isStringNull(Numero)) {
            Where += " (BR.`numero` = \"" + Adaptateur.addSlashes(Numero) + "\") AND ";
        }
        if (!clt.isStringNull(Transporteur)) {
            // The carrier matches as a substring; every other filter needs an exact value.
            Where += " (BR.`transporteur` LIKE \"%" + Adaptateur.addSlashes(Transporteur) + "%\") AND ";
        }
        if (!clt.isStringNull(Facture)) {
            Where += " (BR.`id_facture_frs` = \"" + Adaptateur.addSlashes(Facture) + "\") AND ";
        }
        if (!clt.isStringNull(DateReception)) {
            // DATE() drops the time part, so every receipt from that day matches.
            Where += " (DATE(BR.`date_reception`) = \"" + Adaptateur.addSlashes(DateReception) + "\") AND ";
        }
        if (!clt.isStringNull(Fournisseur)) {
            Where += " (BR.`id_fournisseur` = \"" + Adaptateur.addSlashes(Fournisseur) + "\") AND ";
        }
        if (!clt.isStringNull(LocalReception)) {
            Where += " (BR.`local_reception` = \"" + Adaptateur.addSlashes(LocalReception) + "\") AND ";
        }

        if (!Where.equals("")) {
            // Removes the trailing "AND " (4 characters), keeping the space before it, e.g. " (a)
            // AND " becomes " (a) ".
            Where = Where.substring(0, Where.length() - 4);
            // The supplier join is always added, so with no filters every receipt that has a
            // supplier row is returned.
            Where = " WHERE (BR.id_fournisseur = F.id_fourisseur) AND " + Where;
        } else {
            Where = " WHERE (BR.id_fournisseur = F.id_fourisseur) ";
        }
        // This time format includes seconds, unlike the hours and minutes used in BonReceptionDB.
        String req = "SELECT BR.*, DATE_FORMAT(BR.date_reception, '%d/%m/%Y') as DateReception, DATE_FORMAT(BR.date_reception, '%H:%i:%s')  as HeurReception , F.nom "
                + " FROM bonreception_frs BR, fournisseur F " + Where + " ORDER BY BR.date_reception DESC LIMIT " + debut + " , " + nbr + " ;";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // last() and getRow() check for any row before the loop, and beforeFirst rewinds
                // the cursor for it.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        String code = resultat.getString("id_bonreception");
                        String numero = resultat.getString("numero");
                        String date = resultat.getString("DateReception");
                        String heur = resultat.getString("HeurReception");
                        String transporteur = resultat.getString("transporteur");
                        String fournisseur = resultat.getString("nom");
                        // Null for receipts not yet linked to an invoice.
                        String facture = resultat.getString("id_facture_frs");
                        String local = resultat.getString("local_reception");

                        data.add(new BonReceptionGestionList(code, numero, date, heur, transporteur, fournisseur, facture, local));
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return data;
    }

    /**
     * Uses the same filters as the search but without the supplier join, so a receipt with no
     * matching supplier row is counted here but not listed there.
     */
    public Integer nbrBonReceptionGestionFrsGestion(String Numero, String Transporteur, String Facture, String DateReception, String Fournisseur, String LocalReception) {
        String Where = "";
        if (!clt.isStringNull(Numero)) {
            Where += " (`numero` = \"" + Adaptateur.addSlashes(Numero) + "\") AND ";
        }
        if (!clt.isStringNull(Transporteur)) {
            Where += " (`transporteur` LIKE \"%" + Adaptateur.addSlashes(Transporteur) + "%\") AND ";
        }
        if (!clt.isStringNull(Facture)) {
            Where += " (`id_facture_frs` = \"" + Adaptateur.addSlashes(Facture) + "\") AND ";
        }
        if (!clt.isStringNull(DateReception)) {
            Where += " (DATE(`date_reception`) = \"" + Adaptateur.addSlashes(DateReception) + "\") AND ";
        }
        if (!clt.isStringNull(Fournisseur)) {
            Where += " (`id_fournisseur` = \"" + Adaptateur.addSlashes(Fournisseur) + "\") AND ";
        }
        if (!clt.isStringNull(LocalReception)) {
            Where += " (`local_reception` = \"" + Adaptateur.addSlashes(LocalReception) + "\") AND ";
        }

        if (!Where.equals("")) {
            Where = Where.substring(0, Where.length() - 4);
            Where = "WHERE  " + Where;
        }
        String req = " SELECT COUNT(`id_bonreception`)  FROM `bonreception_frs`" + Where + " ;";
        int sommme = 0;
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // COUNT returns exactly one row, so next() lands on it; the result stays 0 if the
                // connection does not open or the query fails.
                resultat.next();
                sommme = resultat.getInt(1);
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return sommme;
    }
}
