/*
 * Reads and writes rows of the `client` table. Every query is limited to, or stamped with, the
 * `local_nom` value ParametreSystem.NomLocalPC, so each machine name works only on its own rows.
 * Each method first calls cnx.ouverture() and skips the database step unless that returns true. An
 * SQLException is printed rather than thrown, and the caller gets false, 0, an empty list or a
 * partly filled Client. The search and count methods build the same WHERE clause, so a page of
 * results and its total use the same filters.
 */
package Models.Client;

import Controllers.Client.ListeClient;
import Controllers.Dialog.ShowDialog;
import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.connexion;

import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ClientDB {

    connexion cnx = new connexion();
    /**
     * clt is only used for its isStringNull test when the search and count methods decide which
     * filters to add.
     */
    contro clt = new contro();
    ShowDialog SD = new ShowDialog();

    /**
     * Builds an INSERT with twelve ? placeholders, and the twelve getters below follow that column
     * order; local_nom is joined in from NomLocalPC and date_add is filled by CURTIME() in SQL.
     * Returns true once executionupdate returns without an SQLException, and false when
     * ouverture() fails or that exception is caught.
     */
    public boolean addClient(Client clt) throws UnsupportedEncodingException {
        //On va ajout le client dans la base
        String req = "INSERT INTO `client` (`codeclient`, `cin`, `nomcomplet`, `nom`, `prenom`, `naissance`, `telefix`, `telemobile`, `adresse`, `codepostale`, `mail`, `sexe`, `local_nom`, `date_add` )"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?"
                + ", '" + ParametreSystem.NomLocalPC
                + "', CURTIME());";
        if (cnx.ouverture() == true) {
            try {
                cnx.executionupdate(req, clt.getCodeclient(), clt.getCin(), clt.getNomcomplet(), clt.getNom(), clt.getPrenom(), clt.getNaissance(),
                        clt.getTelefix(), clt.getTelemobile(), clt.getAdresse(), clt.getCodepostal(), clt.getMail(), clt.getSexe());
                return true;
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return false;
    }

    /**
     * cin, nom, prenom, naissance, telefix, adresse and sexe are always set. nomcomplet,
     * telemobile, mail and codepostale are written into the text only when non-null, so a null in
     * one of them leaves that stored column as it was.
     */
    public boolean updateClient(Client client) throws UnsupportedEncodingException {
        //On va modifier le client dans la base
        String req = "UPDATE `client`";
        req += "SET `cin` = ?,";
        req += " `nom` = ?,";
        req += " `prenom` = ?,";
        req += " `naissance` = ?,";
        req += " `telefix` = ?,";

        // These optional values are escaped through texteSql and placed inside quotes instead of
        // being passed as ? arguments.
        if (client.getNomcomplet() != null) {
            req += " `nomcomplet` = '" + texteSql(client.getNomcomplet()) + "',";
        }

        if (client.getTelemobile() != null) {
            req += " `telemobile` = '" + texteSql(client.getTelemobile()) + "',";
        }

        if (client.getMail() != null) {
            req += " `mail` = '" + texteSql(client.getMail()) + "',";
        }
        if (client.getCodepostal() != null) {
            req += " `codepostale` = '" + texteSql(client.getCodepostal()) + "',";
        }
        // The optional pieces sit between telefix and adresse, so the query keeps exactly eight ?
        // placeholders whatever is added, matching the eight arguments passed below in the same
        // order.
        req += " `adresse` = ?,";
        req += " `sexe` = ? ";
        // The row must match both the client code and this machine's local_nom.
        req += "WHERE (`codeclient` = ?) and (`local_nom` = '" + ParametreSystem.NomLocalPC + "');";

        if (cnx.ouverture() == true) {
            try {
                cnx.executionupdate(req, client.getCin(), client.getNom(), client.getPrenom(), client.getNaissance(), client.getTelefix(),
                        client.getAdresse(), client.getSexe(), client.getCodeclient());
                return true;
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }

        }
        return false;
    }

    /**
     * Always returns a Client object: when ouverture() fails it is empty, and when an SQLException
     * occurs it keeps only the fields set before it.
     */
    public Client getClient(String code) {
        Client clt = new Client();

        if (cnx.ouverture() == true) {
            // DATE_FORMAT gives the birth date as day/month/year text, so 1990-03-07 becomes
            // 07/03/1990, kept next to the Date value read below.
            String sql = "SELECT *, DATE_FORMAT(naissance, '%d/%m/%Y') AS naissance_string FROM client WHERE (`codeclient`= '" + texteSql(code) + "') AND (local_nom = '" + ParametreSystem.NomLocalPC + "');";
            try {
                ResultSet resultat = cnx.excutionquery(sql);

                // Only the first matching row is read.
                resultat.next();

                clt.setCodeclientString(resultat.getString("codeclient"));
                clt.setCin(resultat.getInt("cin"));
                clt.setNom(resultat.getString("nom"));
                clt.setPrenom(resultat.getString("prenom"));
                clt.setNomcomplet(resultat.getString("nomcomplet"));
                clt.setSexe(resultat.getInt("sexe"));
                clt.setNaissance(resultat.getDate("naissance"));
                clt.setDateNaissanceString(resultat.getString("naissance_string"));
                clt.setAdresse(resultat.getString("adresse"));
                clt.setTelefixString(resultat.getString("telefix"));
                clt.setTelemobileString(resultat.getString("telemobile"));
                clt.setMail(resultat.getString("mail"));
                clt.setCodepostal(resultat.getString("codepostale"));
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(sql);
            }
        }
        return clt;
    }

    /**
     * Returns the largest codeclient among this machine's rows. Over no rows MAX yields SQL NULL,
     * which getInt reads as 0, and 0 is also returned when ouverture() fails or an SQLException is
     * caught.
     */
    public int getidClient() {
        int id = 0;
        if (cnx.ouverture() == true) {
            String sql = "SELECT MAX(`codeclient`) FROM client WHERE (local_nom = '" + ParametreSystem.NomLocalPC + "');";
            try {
                ResultSet resultat = cnx.excutionquery(sql);
                resultat.next();
                id = resultat.getInt(1);
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return id;
    }

    /**
     * Moves to the last row and uses its row number as a count. getRow gives 0 when there is no
     * current row, so the result is true only when at least one row matches.
     */
    public boolean verifyIdClient(int id) {
        boolean result = false;
        if (cnx.ouverture() == true) {
            String sql = "SELECT `codeclient` FROM `client` WHERE (`codeclient`= " + id +") AND (local_nom = '" + ParametreSystem.NomLocalPC + "');";
            try {
                ResultSet resultat = cnx.excutionquery(sql);

                resultat.last();
                if (resultat.getRow() > 0) {
                    result = true;
                }
            } catch (SQLException ex) {
                result = false;
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return result;
    }

    /**
     * Uses the same row-count test as verifyIdClient, on the cin column; several rows with the
     * same cin still give true.
     */
    public boolean verifyCinClient(int cin) {
        boolean result = false;
        if (cnx.ouverture() == true) {
            String sql = "SELECT `codeclient` FROM `client` WHERE (`cin`= " + cin + ") AND (local_nom = '" + ParametreSystem.NomLocalPC + "') ;";
            try {
                ResultSet resultat = cnx.excutionquery(sql);

                resultat.last();
                if (resultat.getRow() > 0) {
                    result = true;
                }
            } catch (SQLException ex) {
                result = false;
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return result;
    }

    /**
     * Returns one page of this machine's clients, highest codes first. debut is the offset and nbr
     * the page size in the LIMIT offset, count form, so debut 20 and nbr 10 give the 21st to 30th
     * rows.
     */
    public ObservableList<ListeClient> SearchCltPersonneGestion(
            Integer debut, Integer nbr, String Code, String Cin, String NomComplet, String Nom , String Prenom,
            String Naissance) {
        ObservableList<ListeClient> data = FXCollections.observableArrayList();

        String Where = "";

        //On va Génere nous clause WHERE
        if (!clt.isStringNull(Code)) {
            // Each filter that isStringNull does not reject adds a clause ending in " AND ". Code
            // and cin must match exactly, while the three name fields match anywhere in the column
            // through LIKE %...%.
            Where += " (`codeclient` = \"" + Adaptateur.addSlashes(Code) + "\") AND ";
        }
        if (!clt.isStringNull(Cin)) {
            Where += " (`cin` = \"" + Adaptateur.addSlashes(Cin) + "\") AND ";
        }
        if (!clt.isStringNull(NomComplet)) {
            Where += " (`nomcomplet` LIKE \"%" + Adaptateur.addSlashes(NomComplet) + "%\") AND ";
        }
        if (!clt.isStringNull(Nom)) {
            Where += " (`nom` LIKE \"%" + Adaptateur.addSlashes(Nom) + "%\") AND ";
        }
        if (!clt.isStringNull(Prenom)) {
            Where += " (`prenom` LIKE \"%" + Adaptateur.addSlashes(Prenom) + "%\") AND ";
        }if (!clt.isStringNull(Naissance)) {
            // Naissance is compared as text against DATE(`naissance`), not against the
            // day/month/year display form built in the SELECT.
            Where += " (DATE(`naissance`) =  \""+ Adaptateur.addSlashes(Naissance) + "\") AND ";
        }
        if (!Where.equals("")) {
            // Cutting four characters removes the trailing "AND " and keeps a space, so " (`nom`
            // LIKE \"%a%\") AND " ends as " (`nom` LIKE \"%a%\") ".
            Where = Where.substring(0, Where.length() - 4);
            // The local_nom test always comes first. Both branches end in a space, which keeps
            // ORDER BY apart from the clause.
            Where = "WHERE (`local_nom` = '" + ParametreSystem.NomLocalPC + "') AND " + Where;
        } else {
            Where = "WHERE (`local_nom` = '" + ParametreSystem.NomLocalPC + "') ";
        }

        String req = "SELECT *, DATE_FORMAT(`naissance`, '%d/%m/%Y') AS naissance_string  FROM `client` "
                + Where
                + "ORDER BY codeclient DESC LIMIT " + debut + " , " + nbr + " ;";

        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);

                // The row number at the last row decides whether to rewind with beforeFirst and
                // read every row; with no rows the empty list is returned.
                resultat.last();
                int nombreLignes = resultat.getRow();

                if (nombreLignes > 0) {
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        String codeclient = resultat.getString("codeclient");
                        String cin = resultat.getString("cin");
                        String nomcomplet = resultat.getString("nomcomplet");
                        String nom = resultat.getString("nom");
                        String prenom = resultat.getString("prenom");
                        String naissance_str = resultat.getString("naissance_string");
                        String adresse = resultat.getString("adresse");
                        String telefix = resultat.getString("telefix");
                        String telemobile = resultat.getString("telemobile");
                        Integer sexe = resultat.getInt("sexe");

                        data.add(new ListeClient(codeclient, cin, nomcomplet, nom, prenom, naissance_str, adresse, telefix, telemobile, sexe));
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        } else {
            // When ouverture() fails, an empty list is returned after this call.
            SD.ShowAletDialog();
        }
        return data;
    }

    /**
     * Counts the rows the same filters match without ORDER BY or LIMIT, which gives the total that
     * SearchCltPersonneGestion pages through. Its WHERE building must stay identical to that
     * method's.
     */
    public Integer nbrCltPersonneGestion(String Code, String Cin, String NomComplet, String Nom, String Prenom,
            String Naissance) {
        String Where = "";

        //On va Génere nous clause WHERE
        if (!clt.isStringNull(Code)) {
            Where += " (`codeclient` = \"" + Adaptateur.addSlashes(Code) + "\") AND ";
        }
        if (!clt.isStringNull(Cin)) {
            Where += " (`cin` = \"" + Adaptateur.addSlashes(Cin) + "\") AND ";
        }
        if (!clt.isStringNull(NomComplet)) {
            Where += " (`nomcomplet` LIKE \"%" + Adaptateur.addSlashes(NomComplet) + "%\") AND ";
        }
        if (!clt.isStringNull(Nom)) {
            Where += " (`nom` LIKE \"%" + Adaptateur.addSlashes(Nom) + "%\") AND ";
        }
        if (!clt.isStringNull(Prenom)) {
            Where += " (`prenom` LIKE \"%" + Adaptateur.addSlashes(Prenom) + "%\") AND ";
        } if (!clt.isStringNull(Naissance)) {
            Where += " (DATE(`naissance`) =  \""+ Adaptateur.addSlashes(Naissance) + "\") AND ";
        }
        if (!Where.equals("")) {
            Where = Where.substring(0, Where.length() - 4);
            Where = "WHERE (`local_nom` = '" + ParametreSystem.NomLocalPC + "') AND " + Where;
        } else {
            Where = "WHERE (`local_nom` = '" + ParametreSystem.NomLocalPC + "') ";
        }

        String req = " SELECT COUNT(`codeclient`)  FROM `client` " + Where
                + " ;";

        // Stays 0 when ouverture() fails or the query raises an SQLException.
        int sommme = 0;
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.next();
                sommme = resultat.getInt(1);

            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return sommme;
    }

    /**
     * A null becomes the bare word null, and any other value becomes its String.valueOf text
     * passed through Adaptateur.addSlashes. Callers put the result in quotes, so a null ends up as
     * the text 'null' and not SQL NULL.
     */
    private static String texteSql(Object valeur) {
        return valeur == null ? "null" : Adaptateur.addSlashes(String.valueOf(valeur));
    }
}
