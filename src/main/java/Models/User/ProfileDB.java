/*
 * Loads and saves a user's profile and login record through the shared connexion, building SQL
 * text with string values escaped by Adaptateur.addSlashes. The two readers fill a Profile, with a
 * nested Authentification, from a join of authentification and profile. The two writers return
 * true once executionupdate completes without an SQLException. When ouverture() fails nothing is
 * shown: readers return an empty Profile and writers return false.
 */
package Models.User;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;

import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ProfileDB {

    connexion cnx = new connexion();

    /**
     * Finds the account whose login and password both match the given values. When no row matches,
     * or the connection or the query fails, the freshly constructed Profile is returned with
     * nothing set.
     */
    public Profile getProfileByConnexion(String login, String password) {
        Profile profile = new Profile();
        String Query = "SELECT * FROM `authentification` A, `profile` P WHERE (A.id_profile = P.idprofile) AND (A.`login`= '" + Adaptateur.addSlashes(login) + "') AND (A.`password` = '" + Adaptateur.addSlashes(password) + "') ;";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(Query);
                // last() both counts the rows and leaves the cursor on the last one, so the fields
                // below are read from that row without a rewind; with several matches, the last
                // one wins.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    Authentification authentification = new Authentification();
                    // The column name is spelled idauhentification in the schema queried here.
                    authentification.setIdAuthentification(resultat.getString("idauhentification"));
                    authentification.setLogin(resultat.getString("login"));
                    authentification.setPassword(resultat.getString("password"));
                    authentification.setEtatCompte(resultat.getBoolean("etat_compte"));
                    authentification.setStockNegatif(resultat.getBoolean("stock_negatif"));
                    authentification.setLocalNom(resultat.getString("local_nom"));
                    profile.setAuthentification(authentification);
                    profile.setIdprofile(resultat.getInt("idprofile"));
                    profile.setNom(resultat.getString("nom"));
                    profile.setPrenom(resultat.getString("prenom"));
                    profile.setNaissance(resultat.getString("naissance"));
                    profile.setSexe(resultat.getInt("sexe"));
                    profile.setTele(resultat.getInt("num_tele"));
                    profile.setMail(resultat.getString("mail"));
                    profile.setAdresse(resultat.getString("adresse"));
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                // The failing query is printed to standard output after the error, while the
                // update methods print theirs to standard error.
                System.out.println(Query);
            }

        }
        return profile;
    }

    /**
     * Overwrites the password, secret question and answer of the authentification row with the
     * given id, leaving login, etat_compte and the other columns as they are. A true result only
     * means that no exception was raised, even if no row matched the id.
     */
    public boolean updateAuthentification(String idAuhentification, Authentification authentification) {
        String req = "UPDATE `authentification` SET "
                + "  `password` = '" + Adaptateur.addSlashes(authentification.getPassword()) + "', "
                + " `question_secrete` = '" + Adaptateur.addSlashes(authentification.getQuestionSecrete()) + "', "
                + " `reponce_question` = '" + Adaptateur.addSlashes(authentification.getReponceQuestion()) + "' "
                + " WHERE `idauhentification` = '" + Adaptateur.addSlashes(idAuhentification) + "' ;";
        if (cnx.ouverture()) {
            try {
                cnx.executionupdate(req);
                return true;
            } catch (SQLException ex) {
                System.err.println(req);
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * Writes the profile fields for the given idprofile. As with updateAuthentification, true only
     * means that executionupdate raised no SQLException.
     */
    public boolean updateProfile(int idprofile, Profile profile) {
        String req = "UPDATE `profile`, `authentification` SET"
                + " `mail` =  '" + Adaptateur.addSlashes(profile.getMail()) + "',"
                + " `nom` = '" + Adaptateur.addSlashes(profile.getNom()) + "',"
                + " `prenom` = '" + Adaptateur.addSlashes(profile.getPrenom()) + "',"
                + " `naissance` = '" + profile.getNaissance() + "',"
                + " `sexe` = '" + profile.getSexe() + "',"
                + " `num_tele` = " + profile.getTele() + "," 
                + " `mail` = '" + Adaptateur.addSlashes(profile.getMail()) + "',"
                + " `adresse` = '" + Adaptateur.addSlashes(profile.getAdresse()) + "',"
                + " `pays` = '" + Adaptateur.addSlashes(profile.getPays())+ "'"
                + " WHERE  (`idprofile` = " + idprofile + "); ";
        if (cnx.ouverture()) {
            try {
                cnx.executionupdate(req);
                return true;
            } catch (SQLException ex) {
                System.err.println(req);
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * Loads the profile with this id, restricted to authentification rows whose local_nom equals
     * ParametreSystem.NomLocalPC. The loop rewrites the same Profile for each row, so with several
     * matching rows the last row's values remain, and with none the empty Profile is returned.
     */
    public Profile getProfile(int idprofile) {
        Profile myprofile = new Profile();
        String req = "SELECT * FROM `authentification` A, `profile` P WHERE (P.`idprofile` = A.`id_profile`) AND  (P.`idprofile`= " + idprofile + ") AND  (A.local_nom = '" + ParametreSystem.NomLocalPC + "') ;";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        Authentification authentification = new Authentification();
                        authentification.setIdAuthentification(resultat.getString("idauhentification"));
                        authentification.setLogin(resultat.getString("login"));
                        authentification.setPassword(resultat.getString("password"));
                        authentification.setEtatCompte(resultat.getBoolean("etat_compte"));
                        authentification.setStockNegatif(resultat.getBoolean("stock_negatif"));
                        authentification.setLocalNom(resultat.getString("local_nom"));
                        myprofile.setAuthentification(authentification);
                        myprofile.setIdprofile(resultat.getInt("idprofile"));
                        myprofile.setNom(resultat.getString("nom"));
                        myprofile.setPrenom(resultat.getString("prenom"));
                        myprofile.setNaissance(resultat.getString("naissance"));
                        myprofile.setSexe(resultat.getInt("sexe"));
                        myprofile.setTele(resultat.getInt("num_tele"));
                        myprofile.setMail(resultat.getString("mail"));
                        myprofile.setAdresse(resultat.getString("adresse"));
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return myprofile;
    }
}
