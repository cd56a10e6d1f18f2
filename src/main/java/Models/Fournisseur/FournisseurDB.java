/*
 * Reads, creates, updates and searches suppliers in the fournisseur table, building each statement
 * as text and running it through the connexion field cnx. Text values are quoted with
 * Adaptateur.addSlashes inside quote. Optional fields that contro.isStringNull reports empty are
 * written as the NULL literal. Loading and creating a supplier also handle its contacts through
 * FournisseurContactDB. SearchFournisseurGestion and nbrFournisseurGestion take the same criteria
 * and build the same WHERE clause, giving one page of rows and the total count for paging.
 */
package Models.Fournisseur;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.contro;

import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class FournisseurDB {

    /**
     * One connexion per FournisseurDB. Each query method opens it with ouverture() first, except
     * SetFournisseurDB, which calls InsertGetLastId directly.
     */
    connexion cnx = new connexion();
    /**
     * Used by the search and count methods; the write methods create their own contro.
     */
    contro clt = new contro();

    private static String quote(String value) {
        return "'" + Adaptateur.addSlashes(value) + "'";
    }

    /**
     * colonne is pasted into the SELECT and reused as the column label when reading, so it must
     * name a single column of fournisseur. Values come back newest first by id_fourisseur. On an
     * SQL error the list keeps what was read so far, and the query is printed.
     */
    public ArrayList<String> getAllFournisseur(String colonne) {
        ArrayList<String> listFournisseur = new ArrayList<>();
        String req = "SELECT " + colonne + " FROM `fournisseur` ORDER BY `id_fourisseur` DESC;";
        //On ouvre la connexion
        if (cnx.ouverture()) {
            try {
                //On recupere les resultat de la requette
                ResultSet resultat = cnx.excutionquery(req);
                //on se déplace sur la derniere ligne
                resultat.last();
                //on recupere le numero de la derniere ligne
                int nombreLignes = resultat.getRow();
                //si nombre de ligne est superieur a zero
                if (nombreLignes > 0) {
                    //On se place sur la premiere ligne
                    resultat.beforeFirst();
                    //on parcourt la liste
                    while (resultat.next()) {
                        //on recupere les donnees et on les mets dans la liste
                        listFournisseur.add(resultat.getString(colonne));
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println("req " + req);
            }
        }
        return listFournisseur;
    }

    
    /**
     * The code on the result is the CodeFrs passed in, not a value read back from the table.
     * Columns are read from the row where last() leaves the cursor, so with several matches the
     * last one wins. With no match or no connection, the object is returned as new Fournisseur()
     * made it, with no setter called.
     */
    public Fournisseur GetFournisseurDB(String CodeFrs) {
        Fournisseur fournisseur = new Fournisseur();
        String Query = "SELECT * FROM fournisseur WHERE (id_fourisseur = " + quote(CodeFrs) + ");";

        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(Query);
                //on se deplace sur la derniere ligne
                resultat.last();
                //si on a recup on recuperee les donnees
                if (resultat.getRow() > 0) {
                    fournisseur.setCode(CodeFrs);
                    fournisseur.setNom(resultat.getString("nom"));
                    fournisseur.setAdresse(resultat.getString("adresse"));
                    fournisseur.setFormes(resultat.getString("formes"));
                    fournisseur.setTele1(resultat.getString("tele1"));
                    fournisseur.setTele2(resultat.getString("tele2"));
                    fournisseur.setFax(resultat.getString("fax"));
                    fournisseur.setMail(resultat.getString("mail"));
                    fournisseur.setSiteWeb(resultat.getString("site_web"));
                    fournisseur.setSpecialite(resultat.getString("specialite"));
                    
                    // Contacts are loaded through a second query only when the supplier row was
                    // found.
                    FournisseurContactDB FournisseurContact = new FournisseurContactDB();
                    fournisseur.setContactFrs(FournisseurContact.GetListFournisseurContact(CodeFrs));
                }
            } catch (SQLException ex) {
                //en cas d'ereur
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return fournisseur;
    }

    /**
     * Inserts the supplier, stores the id returned by InsertGetLastId as its code, inserts its
     * contacts under that id, and returns the same Frs object. nom, adresse, formes and tele1 are
     * always quoted, never NULL. Only tele2, fax, mail, site_web and specialite can become NULL.
     */
    public Fournisseur SetFournisseurDB(Fournisseur Frs) {
        
        contro clt = new contro();
        String Tele2 = "NULL";
        if (!clt.isStringNull(Frs.getTele2())) {
            Tele2 = quote(Frs.getTele2());
        }
        String Fax = "NULL";
        if (!clt.isStringNull(Frs.getFax())) {
            Fax = quote(Frs.getFax());
        }
        String Mail = "NULL";
        if (!clt.isStringNull(Frs.getMail())) {
            Mail = quote(Frs.getMail());
        }
        String SiteWeb = "NULL";
        if (!clt.isStringNull(Frs.getSiteWeb())) {
            SiteWeb = quote(Frs.getSiteWeb());
        }
        String Specialite = "NULL";
        if (!clt.isStringNull(Frs.getSpecialite())) {
            Specialite = quote(Frs.getSpecialite());
        }
        String Query = "INSERT INTO `fournisseur` (`nom`, `adresse`, `formes`, `tele1`, `tele2`, `fax`, `mail`, `site_web`, `specialite`) VALUES ("
                + quote(Frs.getNom()) + ", " + quote(Frs.getAdresse()) + ", " + quote(Frs.getFormes()) + ", " + quote(Frs.getTele1()) + ", " + Tele2 + ", "
                + Fax + ", " + Mail + ", " + SiteWeb + ", " + Specialite + ");";
        // The contact rows below use this id as id_fournisseur, so the supplier must be inserted
        // first.
        String CodeFrs = cnx.InsertGetLastId(Query);
        Frs.setCode(CodeFrs);

        
        int SizeContactFrs = Frs.getContactFrs().size();
        // SetListFournisseurContact needs at least one contact to form a VALUES tuple, so it runs
        // only for a non-empty list.
        if (SizeContactFrs > 0) {
            FournisseurContactDB FrsContactDB = new FournisseurContactDB();
            FrsContactDB.SetListFournisseurContact(Frs.getContactFrs(), CodeFrs);
        }        
        
        return Frs;
    }

    /**
     * Rewrites every column of the row keyed by Frs.getCode(), using the same NULL rules as
     * SetFournisseurDB; contacts are not touched. Returns true only when executionupdate reports
     * at least one affected row. A failed connection, an SQLException, or a code matching no row
     * gives false.
     */
    public boolean UpdFournisseurDB(Fournisseur Frs) {
        contro clt = new contro();
        String Tele2 = "NULL";
        if (!clt.isStringNull(Frs.getTele2())) {
            Tele2 = quote(Frs.getTele2());
        }
        String Fax = "NULL";
        if (!clt.isStringNull(Frs.getFax())) {
            Fax = quote(Frs.getFax());
        }
        String Mail = "NULL";
        if (!clt.isStringNull(Frs.getMail())) {
            Mail = quote(Frs.getMail());
        }
        String SiteWeb = "NULL";
        if (!clt.isStringNull(Frs.getSiteWeb())) {
            SiteWeb = quote(Frs.getSiteWeb());
        }
        String Specialite = "NULL";
        if (!clt.isStringNull(Frs.getSpecialite())) {
            Specialite = quote(Frs.getSpecialite());
        }
        String Query = "UPDATE `fournisseur` SET `nom` = " + quote(Frs.getNom()) + ", `adresse` = " + quote(Frs.getAdresse()) + ", "
                + "`formes` = " + quote(Frs.getFormes()) + ", `Tele1` = " + quote(Frs.getTele1()) + ", `Tele2` = " + Tele2 + ", "
                + "`fax` = " + Fax + ", `mail` = " + Mail + ", `site_web` = " + SiteWeb + ", `specialite` = " + Specialite + " "
                + "WHERE `id_fourisseur` = " + quote(Frs.getCode()) + " ;";
        boolean Result = false;
        if (cnx.ouverture()) {
            try {
                int nbr = cnx.executionupdate(Query);
                if (nbr >= 1) {
                    Result = true;
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return Result;
    }

    
     /**
      * Returns one page of suppliers matching all non-empty criteria, newest id first. The code
      * must match exactly, while name, address, tele1, fax and mail match as substrings through
      * LIKE %value%. tele2 is not searched. LIMIT takes debut as offset and nbr as count, so debut
      * 20 with nbr 10 gives the 21st to 30th matching rows.
      */
     public ObservableList<FournisseurGestionList> SearchFournisseurGestion(Integer debut, Integer nbr,
            String CodeFournisseur, String NomFournisseur, String AdresseFournisseur, String TeleFournisseur,
            String FaxFournisseur, String MailFournisseur) {

        ObservableList<FournisseurGestionList> data = FXCollections.observableArrayList();
        String req, Where = "";

        //si le critere n'est pas vide on l'ajoute a la requette
        if (!clt.isStringNull(CodeFournisseur)) {
            // Each clause is followed by AND and a space so the next one can be appended; the
            // trailing AND is cut below.
            Where = Where + " (`id_fourisseur` = \"" + Adaptateur.addSlashes(CodeFournisseur) + "\") AND ";
        }
        if (!clt.isStringNull(NomFournisseur)) {
            Where = Where + " (`nom` LIKE \"%" + Adaptateur.addSlashes(NomFournisseur) + "%\") AND ";
        }
        if (!clt.isStringNull(AdresseFournisseur)) {
            Where = Where + " (`adresse` LIKE \"%" + Adaptateur.addSlashes(AdresseFournisseur) + "%\") AND ";
        }
        if (!clt.isStringNull(TeleFournisseur)) {
            Where = Where + " (`tele1` LIKE \"%" + Adaptateur.addSlashes(TeleFournisseur) + "%\") AND ";
        }
        if (!clt.isStringNull(FaxFournisseur)) {
            Where = Where + " (`fax` LIKE \"%" + Adaptateur.addSlashes(FaxFournisseur) + "%\") AND ";
        }
        if (!clt.isStringNull(MailFournisseur)) {
            Where = Where + " (`mail` LIKE \"%" + Adaptateur.addSlashes(MailFournisseur) + "%\") AND ";
        }
        // Cutting four characters drops the final AND and its space but keeps the space before it.
        // For example, ' (`nom` LIKE "%ab%") AND ' becomes ' (`nom` LIKE "%ab%") ', which still
        // separates the clause from ORDER BY. With no criterion Where stays empty and every row is
        // paged.
        if (!Where.equals("")) {
            //on retire le dernier and
            Where = Where.substring(0, Where.length() - 4);
            Where = "WHERE  " + Where;
        }

        //creation de la requete
        req = "SELECT `id_fourisseur`, `nom`, `adresse`, `formes`, `tele1`, `tele2`, "
                + "`fax`, `mail`, `site_web`, `specialite`  FROM `fournisseur` "
                + Where
                + "ORDER BY id_fourisseur DESC LIMIT " + debut + " , " + nbr + " ;";

        if (cnx.ouverture()) {
            try {
                //on recupere les resultat de la requette
                ResultSet resultat = cnx.excutionquery(req);
                //on se déplace sur la derniere ligne
                resultat.last();
                //on recupere le numero de la derniere ligne
                int nombreLignes = resultat.getRow();
                //si nombre de ligne est superieur a zero
                if (nombreLignes > 0) {
                    //On se place sur la premiere ligne
                    resultat.beforeFirst();
                    //on parcourt la liste
                    while (resultat.next()) {
                        //on recupere les donnees et on les mets dans la liste
                        String id_fourisseur = resultat.getString("id_fourisseur");
                        String nom = resultat.getString("nom");
                        String adresse = resultat.getString("adresse");
                        String type_organisation = resultat.getString("formes");
                        String tele1 = resultat.getString("tele1");
                        String tele2 = resultat.getString("tele2");
                        String fax = resultat.getString("fax");
                        String mail = resultat.getString("mail");
                        String site_web = resultat.getString("site_web");
                        String specialite = resultat.getString("specialite");

                        
                        // Rows are read by column label; the formes column fills the Formes field.
                        data.add(new FournisseurGestionList(id_fourisseur, nom, adresse, type_organisation, tele1, tele2,
                                fax, mail, site_web, specialite));
                    }
                }
            } catch (SQLException ex) {
                //en cas d'ereur
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        // The list is empty on a failed connection, on no match, or on an SQLException; the
        // SQLException case also prints the query.
        return data;
    }

    /**
     * Counts matching suppliers with the same WHERE building as SearchFournisseurGestion but
     * without ORDER BY or LIMIT. The result is therefore the total across all pages, for example
     * to work out how many pages of nbr rows exist.
     */
    public Integer nbrFournisseurGestion(
            String CodeFournisseur, String NomFournisseur, String AdresseFournisseur, String TeleFournisseur,
            String FaxFournisseur, String MailFournisseur) {

        String req, Where = "";
        //si le critere n'est pas vide on l'ajoute a la requette
        if (!clt.isStringNull(CodeFournisseur)) {
            Where = Where + " (`id_fourisseur` = \"" + Adaptateur.addSlashes(CodeFournisseur) + "\") AND ";
        }
        if (!clt.isStringNull(NomFournisseur)) {
            Where = Where + " (`nom` LIKE \"%" + Adaptateur.addSlashes(NomFournisseur) + "%\") AND ";
        }
        if (!clt.isStringNull(AdresseFournisseur)) {
            Where = Where + " (`adresse` LIKE \"%" + Adaptateur.addSlashes(AdresseFournisseur) + "%\") AND ";
        }
        if (!clt.isStringNull(TeleFournisseur)) {
            Where = Where + " (`tele1` LIKE \"%" + Adaptateur.addSlashes(TeleFournisseur) + "%\") AND ";
        }
        if (!clt.isStringNull(FaxFournisseur)) {
            Where = Where + " (`fax` LIKE \"%" + Adaptateur.addSlashes(FaxFournisseur) + "%\") AND ";
        }
        if (!clt.isStringNull(MailFournisseur)) {
            Where = Where + " (`mail` LIKE \"%" + Adaptateur.addSlashes(MailFournisseur) + "%\") AND ";
        }
        if (!Where.equals("")) {
            //on retire le dernier and
            Where = Where.substring(0, Where.length() - 4);
            Where = "WHERE  " + Where;
        }

        //creation de la requete
        req = " SELECT COUNT(`id_fourisseur`)  FROM `fournisseur`  "
                + Where
                + " ;";

        int sommme = 0;
        if (cnx.ouverture()) {
            try {
                //on recupere les resultat de la requette
                ResultSet resultat = cnx.excutionquery(req);
                //on se place sur la premiere ligne
                resultat.next();
                sommme = resultat.getInt(1);
            } catch (SQLException ex) {
                //en cas d'erreur
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }

        // Returns 0 when the connection cannot be opened or the query fails, the same value as for
        // no match.
        return sommme;
    }

}
