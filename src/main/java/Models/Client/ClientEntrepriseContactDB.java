/*
 * Reads and writes rows of the `cltcontact` table, each tied to a company by idcltentreprise and
 * to a machine by local_nom. Inserts go through cnx.insertion with ? arguments. The two lookups
 * put an escaped id into the text and call cnx.fermeture in a finally block. The update mixes ?
 * arguments with escaped values written into the text. Both lookups always return a contact
 * object, left partly or fully unset when ouverture() fails or the query raises an SQLException.
 */
package Models.Client;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.connexion;

import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ClientEntrepriseContactDB {

    connexion cnx = new connexion();
    contro clt = new contro();

    /**
     * idcltcontact is given as NULL and local_nom comes from NomLocalPC. The seven arguments
     * follow the placeholders in column order: nom, prenom, cin, gsm1, gsm2, mail,
     * idcltentreprise. The boolean returned comes straight from cnx.insertion.
     */
    public boolean addClientEntrepriseContact(ClientEntrepriseContact CltEtrCon) {
        String req = "INSERT INTO `cltcontact` (`idcltcontact`, `nom`, `prenom`, `cin`, `gsm1`, `gsm2`, `mail`,"
                + " `idcltentreprise`, `local_nom`) VALUES (NULL, ?, ?, ?, ?, ?, ?, ?"
                + ", '" + ParametreSystem.NomLocalPC + "'); ";
        return cnx.insertion(req, CltEtrCon.getNom(), CltEtrCon.getPrenom(), CltEtrCon.getCIN(), CltEtrCon.getTele1(),
                CltEtrCon.getTele2(), CltEtrCon.getMail(), CltEtrCon.getIdcltentreprise());
    }

    /**
     * Looks a contact up by its own id and, unlike getContactByIdEntreprise, does not read
     * idcltentreprise.
     */
    public ClientEntrepriseContact getContactByIdContact(String idContactEtr) {
        ClientEntrepriseContact ContactEtr = new ClientEntrepriseContact();

        if (cnx.ouverture() == true) {
            String sql = "SELECT *  FROM cltcontact WHERE (`idcltcontact`= '" + texteSql(idContactEtr) + "') AND (local_nom = '" + ParametreSystem.NomLocalPC + "');";
            try {
                ResultSet resultat = cnx.excutionquery(sql);

                // Only the first row is read.
                resultat.next();

                ContactEtr.setCodeString(resultat.getString("idcltcontact"));
                ContactEtr.setCINString(resultat.getString("cin"));
                ContactEtr.setNom(resultat.getString("nom"));
                ContactEtr.setPrenom(resultat.getString("prenom"));
                ContactEtr.setTele1String(resultat.getString("gsm1"));
                ContactEtr.setTele2String(resultat.getString("gsm2"));
                ContactEtr.setMail(resultat.getString("mail"));
                ContactEtr.setLocalNom(resultat.getString("local_nom"));

            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(sql);
            } finally {
                // fermeture runs whether the read succeeded or threw, but only after ouverture()
                // returned true.
                cnx.fermeture();
            }
        }
        return ContactEtr;
    }

    /**
     * When a company has several contacts, only the first row returned is used.
     */
    public ClientEntrepriseContact getContactByIdEntreprise(String idEtr) {
        ClientEntrepriseContact ContactEtr = new ClientEntrepriseContact();

        if (cnx.ouverture() == true) {
            String sql = "SELECT * FROM cltcontact WHERE (`idcltentreprise`= '" + texteSql(idEtr) + "') AND (local_nom = '" + ParametreSystem.NomLocalPC + "');";
            try {
                ResultSet resultat = cnx.excutionquery(sql);

                resultat.next();

                ContactEtr.setCodeString(resultat.getString("idcltcontact"));
                ContactEtr.setIdcltentrepriseString(resultat.getString("idcltentreprise"));
                ContactEtr.setCINString(resultat.getString("cin"));
                ContactEtr.setNom(resultat.getString("nom"));
                ContactEtr.setPrenom(resultat.getString("prenom"));
                ContactEtr.setTele1String(resultat.getString("gsm1"));
                ContactEtr.setTele2String(resultat.getString("gsm2"));
                ContactEtr.setMail(resultat.getString("mail"));
                ContactEtr.setLocalNom(resultat.getString("local_nom"));

            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(sql);
            } finally {
                cnx.fermeture();
            }
        }
        return ContactEtr;
    }

    /**
     * cin, mail and gsm2 are written into the text, or set to SQL NULL when clt.isStringNull
     * rejects them, so an empty value clears the column instead of leaving it unchanged as
     * updateClient does.
     */
    public boolean updateEtrContact(ClientEntrepriseContact ContactEtr) throws UnsupportedEncodingException {
      String req = "UPDATE `cltcontact`";

        req += "SET `nom` = ?,";
        if (!clt.isStringNull(ContactEtr.getCINString())) {
            req += " `cin` = '" + texteSql(ContactEtr.getCINString()) + "',";
        } else {
            req += " `cin` = NULL,";
        }
        
        if (!clt.isStringNull(ContactEtr.getMail())) {
            req += " `mail` = '" + texteSql(ContactEtr.getMail()) + "',";
        } else {
            req += " `mail` = NULL,";
        }
        
        if (!clt.isStringNull(ContactEtr.getTele2String())) {
            req += " `gsm2` = '" + texteSql(ContactEtr.getTele2String()) + "',";
        } else {
            req += " `gsm2` = NULL,";
        }
        
        req += " `prenom` = ?," ;
        req += " `gsm1` = ? ";
        // Unlike the other queries in this file, local_nom is a ? argument taken from the contact
        // object, not NomLocalPC, so the contact must carry it; both lookups set it from the row.
        req += "WHERE (`idcltcontact` = ?) AND (`local_nom` = ?);";

        if (cnx.ouverture() == true) {
            try {
                // The five arguments match the placeholders in order: nom, prenom, gsm1,
                // idcltcontact, local_nom.
                cnx.executionupdate(req, ContactEtr.getNom(), ContactEtr.getPrenom(), ContactEtr.getTele1String(), ContactEtr.getCode(), ContactEtr.getLocalNom());
                return true;
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return false;
    }

    /**
     * Same rule as the texteSql in ClientDB: null gives the bare word null, and any other value
     * gives its escaped String.valueOf text.
     */
    private static String texteSql(Object valeur) {
        return valeur == null ? "null" : Adaptateur.addSlashes(String.valueOf(valeur));
    }
}
