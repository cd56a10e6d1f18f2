/*
 * Reads and writes expense records in the frais table through connexion, building each SQL
 * statement as a string with inputs passed through Adaptateur.addSlashes. getFrais loads one
 * record by id and resolves its profile name with a second lookup through ProfileDB. setFrais
 * inserts a record and stores the generated id back on it. SearchFraisGestion and nbrFraisGestion
 * share the same optional filters, so one returns a page of rows and the other a total for paging.
 * Each method opens the connection first and returns an empty or zero result when it cannot be
 * opened or a query fails.
 */
package Models.Caisse;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.contro;

import Models.User.Profile;
import Models.User.ProfileDB;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class FraisDB {
    /**
     * Shared by every method, each of which calls ouverture() before sending a query.
     */
    connexion cnx = new connexion();
    /**
     * Used only for its isStringNull test, which decides whether a search filter is added.
     */
    contro clt = new contro();

    public Frais getFrais(String IdFrais) {
        // Returned with no fields set when the connection cannot be opened, the id matches no row,
        // or a SQL error occurs.
        Frais frais = new Frais();
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery("SELECT *, DATE_FORMAT(date_cheque, '%d/%m/%Y') as datecheque, DATE_FORMAT(date_creation, '%d/%m/%Y %H:%i') as datecreation FROM `frais` WHERE `id_frais` = '" + echapper(IdFrais) + "' ;");
                // Moving to the last row makes getRow() the row count, so with several matches the
                // fields come from that last row; this needs a scrollable result set.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    frais.setIdFrais(resultat.getString("id_frais"));
                    // The amount uses the currency variant of the formatter, unlike the search
                    // list, which uses FloatToStringEspace.
                    frais.setMontant(Adaptateur.FloatToStringEspaceCurrency(resultat.getFloat("montant")));
                    frais.setObject(resultat.getString("object"));
                    frais.setContext(resultat.getString("context"));
                    frais.setPersonne(resultat.getString("personne"));
                    // The stored payment code is copied as it is, not turned into a label.
                    frais.setPaiement(resultat.getString("mode_paiement"));
                    frais.setNumero(resultat.getString("numero"));
                    frais.setBanque(resultat.getString("banque"));
                    frais.setDateCheque(resultat.getString("datecheque"));
                    frais.setLocalNom(resultat.getString("local_nom"));
                    frais.setDateCreation(resultat.getString("datecreation"));
                    // A second query per call through ProfileDB turns id_profile into a display
                    // name, ordered nom then prenom.
                    Profile profile = new ProfileDB().getProfile(resultat.getInt("id_profile"));
                    frais.setProfile(profile.getNom() + " " + profile.getPrenom());
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return frais;
    }

    public Frais setFrais(Frais frais) {

        // Optional columns default to the unquoted SQL literal NULL and are quoted and escaped
        // only when the getter returns a non-null value.
        String Context = "NULL";
        if (frais.getContext() != null) {
            Context = "'" + echapper(frais.getContext()) + "'";
        }
        String Personne = "NULL";
        if (frais.getPersonne() != null) {
            Personne = "'" + echapper(frais.getPersonne()) + "'";
        }
        String Numero = "NULL";
        if (frais.getNumero() != null) {
            Numero = "'" + echapper(frais.getNumero()) + "'";
        }
        String Banque = "NULL";
        if (frais.getBanque() != null) {
            Banque = "'" + echapper(frais.getBanque()) + "'";
        }
        String DateCheque = "NULL";
        if (frais.getDateCheque() != null) {
            DateCheque = "'" + echapper(frais.getDateCheque()) + "'";
        }

        // Required values are always wrapped in quotes, so a null one goes in as the text null;
        // the value of getProfile() is what fills id_profile.
        String Query = "INSERT INTO `frais` (`montant`, `object`, `context`, `personne`, `mode_paiement`, `numero`, `banque`, `date_cheque`, `id_profile`, `local_nom`, `date_creation`)"
                + " VALUES ('" + echapper(frais.getMontant()) + "', '" + echapper(frais.getObject()) + "', " + Context + ", " + Personne + ", '"
                + echapper(frais.getPaiement()) + "', " + Numero + ", " + Banque + ", " + DateCheque + ", '" + echapper(frais.getProfile()) + "', '"
                + echapper(frais.getLocalNom()) + "', '" + echapper(frais.getDateCreation()) + "');";
        // The id returned by InsertGetLastId is written onto the same Frais, which is then
        // returned to the caller.
        frais.setIdFrais(cnx.InsertGetLastId(Query));
        return frais;
    }

    private static String echapper(String valeur) {
        // Passes null through unchanged and otherwise applies Adaptateur.addSlashes.
        return valeur == null ? null : Adaptateur.addSlashes(valeur);
    }

    /**
     * Builds one clause per non-empty filter, each ending in AND, then joins frais to profile on
     * id_profile = idprofile and returns one page ordered by newest id first.
     */
    public ObservableList<Frais> SearchFraisGestion(Integer debut, Integer nbr, String CodeFrais, String ObjectFrais, String Presonne, String Locale, String Paiement, String DateCreation) {
        ObservableList<Frais> ListFrais = FXCollections.observableArrayList();
        String Where = "";
        if (!clt.isStringNull(CodeFrais)) {
            Where += " (`id_frais` = \"" + Adaptateur.addSlashes(CodeFrais) + "\") AND ";
        }
        if (!clt.isStringNull(ObjectFrais)) {
            // Object and person match anywhere in the text, while the local name uses LIKE without
            // wildcards, so it matches the whole name unless the input holds its own % or _.
            Where += " (`object` LIKE \"%" + Adaptateur.addSlashes(ObjectFrais) + "%\") AND ";
        }
        if (!clt.isStringNull(Presonne)) {
            Where += " (`personne` LIKE \"%" + Adaptateur.addSlashes(Presonne) + "%\") AND ";
        }

        if (!clt.isStringNull(Locale)) {
            Where += " (`local_nom` LIKE \"" + Adaptateur.addSlashes(Locale) + "\") AND ";
        }

        if (!clt.isStringNull(Paiement)) {
            // The payment label is mapped to its stored code: Espèce to 0, Chèque to 1 and Carte
            // Bancaire to 2; any other label adds no filter.
            if (Paiement.equals("Espèce")) {
                Where += " (`mode_paiement` = '0') AND ";
            } else if (Paiement.equals("Chèque")) {
                Where += " (`mode_paiement` = '1') AND ";
            } else if (Paiement.equals("Carte Bancaire")) {
                Where += " (`mode_paiement` = '2') AND ";
            }

        }
        if (!clt.isStringNull(DateCreation)) {
            // The column is qualified with its table because two tables are in the FROM list, and
            // DATE() drops the time so that any moment of that day matches.
            Where += " (DATE(`frais`.`date_creation`) = \"" + Adaptateur.addSlashes(DateCreation) + "\") AND ";
        }
        if (!Where.equals("")) {
            // Cutting 4 characters drops the final AND but keeps its leading space. For example, '
            // (`id_frais` = "5") AND ' becomes ' (`id_frais` = "5") ', so ORDER BY can follow
            // directly.
            Where = Where.substring(0, Where.length() - 4);
            Where = "WHERE  (id_profile = idprofile) AND " + Where;
        } else {
            Where = " WHERE (id_profile = idprofile) ";
        }
        // LIMIT takes the offset and then the count, so debut 20 with nbr 10 returns the 21st to
        // 30th rows.
        String req = "SELECT  *, DATE_FORMAT(frais.date_creation, '%d/%m/%Y %H:%i') as date_creat  FROM `frais`, `profile` " + Where + "ORDER BY id_frais DESC LIMIT " + debut + " , " + nbr + " ;";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    // Rewinds after counting so that the loop starts at the first row.
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        Frais frais = new Frais();
                        frais.setIdFrais(resultat.getString("id_frais"));
                        frais.setMontant(Adaptateur.FloatToStringEspace(resultat.getFloat("montant")));
                        frais.setObject(resultat.getString("object"));
                        frais.setContext(resultat.getString("context"));
                        frais.setPersonne(resultat.getString("personne"));
                        frais.setPaiement(resultat.getString("mode_paiement"));
                        frais.setNumero(resultat.getString("numero"));
                        frais.setBanque(resultat.getString("banque"));
                        frais.setLocalNom(resultat.getString("local_nom"));
                        frais.setDateCreation(resultat.getString("date_creat"));
                        // The display name here is prenom then nom, read from the joined profile
                        // row.
                        frais.setProfile(resultat.getString("prenom") + " " + resultat.getString("nom"));
                        ListFrais.add(frais);
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                // The failing query is printed to standard output so it can be traced.
                System.out.println(req);
            }
        }
        return ListFrais;
    }

    /**
     * Applies the same filters as SearchFraisGestion but counts rows of frais alone, with no join
     * to profile and no paging, and returns 0 when the connection fails or the query errors.
     */
    public Integer nbrFraisGestion(String CodeFrais, String ObjectFrais, String Presonne, String Locale, String Paiement, String DateCreation) {
        String Where = "";
        if (!clt.isStringNull(CodeFrais)) {
            Where += " (`id_frais` = \"" + Adaptateur.addSlashes(CodeFrais) + "\") AND ";
        }
        if (!clt.isStringNull(ObjectFrais)) {
            Where += " (`object` LIKE \"%" + Adaptateur.addSlashes(ObjectFrais) + "%\") AND ";
        }
        if (!clt.isStringNull(Presonne)) {
            Where += " (`personne` LIKE \"%" + Adaptateur.addSlashes(Presonne) + "%\") AND ";
        }

        if (!clt.isStringNull(Locale)) {
            Where += " (`local_nom` LIKE \"" + Adaptateur.addSlashes(Locale) + "\") AND ";
        }

        if (!clt.isStringNull(Paiement)) {
            if (Paiement.equals("Espèce")) {
                Where += " (`mode_paiement` = '0') AND ";
            } else if (Paiement.equals("Chèque")) {
                Where += " (`mode_paiement` = '1') AND ";
            } else if (Paiement.equals("Carte Bancaire")) {
                Where += " (`mode_paiement` = '2') AND ";
            }

        }
        if (!clt.isStringNull(DateCreation)) {
            Where += " (DATE(`date_creation`) = \"" + Adaptateur.addSlashes(DateCreation) + "\") AND ";
        }
        if (!Where.equals("")) {
            Where = Where.substring(0, Where.length() - 4);
            // With no filters the query has no WHERE clause and counts every row.
            Where = "WHERE " + Where;
        }
        String req = "SELECT  COUNT(`id_frais`)  FROM `frais` " + Where + " ;";
        int sommme = 0;
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // COUNT yields exactly one row, so a single next() reaches it.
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
