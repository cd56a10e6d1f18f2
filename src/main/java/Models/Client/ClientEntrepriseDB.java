/*
 * Reads and writes company clients in the `cltentreprise` table, always limited to rows whose
 * `local_nom` equals ParametreSystem.NomLocalPC. Each method builds an SQL string, checks
 * cnx.ouverture() before reading or updating, runs the query through the shared connexion field
 * and maps rows onto ClientEntreprise or ListeClientEntreprise objects. Contacts are handled by
 * ClientEntrepriseContactDB, both when one company is loaded and after it is updated. A paged
 * search and a count build the same filter, so a list screen can show one page and the total
 * together.
 */
package Models.Client;

import Controllers.Client.ListeClientEntreprise;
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

public class ClientEntrepriseDB {

    /**
     * One connexion per instance, shared by every method; reads and updates run only when
     * ouverture() returns true, otherwise the method returns its default result.
     */
    connexion cnx = new connexion();
    /**
     * Used only for its isStringNull test, which decides whether an optional field is written or
     * filtered at all.
     */
    contro clt = new contro();

    /**
     * Returns null for null and the Adaptateur.addSlashes result otherwise, so each caller decides
     * how a missing value appears in its SQL.
     */
    private String echapper(String valeur) {
        return valeur == null ? null : Adaptateur.addSlashes(valeur);
    }

    /**
     * Returns true when at least one row has this code on the local PC; a closed connection or an
     * SQL error both give false.
     */
    public boolean verifyCodeEntreprise(int code) {
        boolean result = false;

        if (cnx.ouverture()) {
            String sql = "SELECT * FROM `cltentreprise` WHERE (`idcliententreprise` = "+code+") AND (`local_nom` = '"+ParametreSystem.NomLocalPC+"');";
            try {
                ResultSet resultat = cnx.excutionquery(sql);
                // Jumping to the last row makes getRow() equal the number of matches, for example
                // 1 for an existing code; with no rows it stays 0.
                resultat.last();
                if (resultat.getRow() > 0) { result = true; }
            } catch (SQLException ex) {
                result = false;
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }

        return result;
    }
    
    /**
     * Always returns an object: when nothing matches, the connection does not open or the query
     * fails, none of its setters are called.
     */
    public ClientEntreprise GetClientEtr(String CodeEtr){
        ClientEntreprise ClientEtr = new ClientEntreprise();
        if (cnx.ouverture()){
            String sql = "SELECT * FROM `cltentreprise` WHERE (`idcliententreprise` = '"+ echapper(CodeEtr) +"') AND (`local_nom` = '"+ParametreSystem.NomLocalPC+"');";
            try {
                ResultSet resultat = cnx.excutionquery(sql);
                
                // Same last-row count check as verifyCodeEntreprise; only the last row is read,
                // which is the single match when a code appears once per PC.
                resultat.last();
                if (resultat.getRow() > 0) { 
                    ClientEtr.setCodeString(resultat.getString("idcliententreprise")); // Get Code
                    ClientEtr.setNom(resultat.getString("nomentrepise")); // Get Nom
                    ClientEtr.setGerant(resultat.getString("gerant")); // Get Gerant
                    ClientEtr.setAdresse(resultat.getString("adresse")); // Get Adresse
                    ClientEtr.setMail(resultat.getString("mail")); // Get Mail
                    ClientEtr.setMatricule(resultat.getString("matricule_fiscale")); // Get Matricule
                    ClientEtr.setPostal(resultat.getLong("code_postal")); // Get Code Postal
                    ClientEtr.setTele1(resultat.getLong("telefix")); // Get Telephone
                    ClientEtr.setTele2(resultat.getLong("telefix2")); // Get Telephone 2
                    ClientEtr.setFax(resultat.getLong("fax")); // Get Fax
                    ClientEtr.setLocalNom(resultat.getString("local_nom")); // Get Nom du PC
                    
                    // Contact Entreprise
                    ClientEtr.setContact(new ClientEntrepriseContactDB().getContactByIdEntreprise(resultat.getString("idcliententreprise")));
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.err.println(sql);
            }
            
        }
        return ClientEtr;
    }
    
    /**
     * Gives the highest code used on this PC, or -1 when the connection does not open; with no
     * rows MAX yields SQL NULL, which getInt reads as 0.
     */
    public int getidClientEtr() {
        
        int id = -1;
        
        if (cnx.ouverture()) {           
            String sql = "SELECT MAX(`idcliententreprise`) FROM cltentreprise WHERE `local_nom` = '"+ParametreSystem.NomLocalPC+"';";
                try{ 
                    ResultSet resultat= cnx.excutionquery(sql);
                    resultat.next();
                    id = resultat.getInt(1); 
                } catch(SQLException ex) {
                    // Here an SQL error is shown to the user in a dialog rather than only printed,
                    // and id keeps -1.
                    ShowDialog.setTitre("Erreur SQL !");
                    ShowDialog.setDetail(ex.getMessage()+"\n"+ex.getSQLState());
                    ShowDialog SD = new ShowDialog ();
                    SD.ShowAletDialog();
                }
        }
        return id;
    }
    
    /**
     * Binds ten placeholders in the column order of the INSERT, so adding a column means changing
     * both lists together; local_nom is inlined from the PC name and date_add comes from
     * CURTIME().
     */
    public boolean addEntreprise(ClientEntreprise CltEtr) {
        
        // Déclaration de la requête
        String req = "INSERT INTO `cltentreprise` (`idcliententreprise`, `nomentrepise`, `gerant`, `matricule_fiscale`, `adresse`, `telefix`, `telefix2`, `fax`, `code_postal`, `mail`, `local_nom`, `date_add`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '"+ ParametreSystem.NomLocalPC +"', CURTIME());";
        
        return cnx.insertion(req, CltEtr.getCode(), CltEtr.getNom(), CltEtr.getGerant(), CltEtr.getMatricule(), CltEtr.getAdresse(), CltEtr.getTele1(), CltEtr.getTele2(), CltEtr.getFax(), CltEtr.getPostal(), CltEtr.getMail());
    }
    
    /**
     * Required fields (name, address, manager, main phone) go through placeholders, while each
     * optional field is inlined as an escaped literal, or as NULL when isStringNull finds it
     * empty, so clearing a field in the form clears the column.
     */
    public boolean updateEntreprise(ClientEntreprise CltEtr) throws UnsupportedEncodingException {
        
        String req = "UPDATE `cltentreprise`";
        req = req + "SET `nomentrepise` = ?,";
        if (!clt.isStringNull(CltEtr.getMatricule())) { req = req + " `matricule_fiscale` = '"+ echapper(CltEtr.getMatricule()) +"',"; } else { req = req + " `matricule_fiscale` = NULL,"; }
        if (!clt.isStringNull(CltEtr.getTele2String())) { req = req + " `telefix2` = '"+ echapper(CltEtr.getTele2String()) +"',"; } else { req = req + " `telefix2` = NULL,"; }
        if (!clt.isStringNull(CltEtr.getFaxString())) { req = req + " `fax` = '"+ echapper(CltEtr.getFaxString()) +"',"; } else { req = req + " `fax` = NULL,"; }
        if (!clt.isStringNull(CltEtr.getPostalString())) { req = req + " `code_postal` = '"+ echapper(CltEtr.getPostalString()) +"',"; } else { req = req + " `code_postal` = NULL,"; }
        if (!clt.isStringNull(CltEtr.getMail())) { req = req + " `mail` = '"+ echapper(CltEtr.getMail()) +"',"; } else { req = req + " `mail` = NULL,"; }
        req = req + " `adresse` = ?,";
        req = req + " `gerant` = ?,";
        req = req + " `telefix` = ? ";
        // The six bound values follow this order: name, address, manager, main phone, code, PC
        // name; the key uses the client's own LocalNom rather than the current PC name.
        req = req + "WHERE (`idcliententreprise` = ?) and (`local_nom` = ?);";
        
        if (cnx.ouverture()) {
                    try{
                        // An empty main phone is sent as null instead of an empty string; after
                        // the company row, the contact is updated and its result is what this
                        // method returns.
                        cnx.executionupdate(req, CltEtr.getNom(), CltEtr.getAdresse(), CltEtr.getGerant(),
                                clt.isStringNull(CltEtr.getTele1String()) ? null : CltEtr.getTele1String(), CltEtr.getCodeString(), CltEtr.getLocalNom());
                        
                        // POUR MODIFIER LE CONTACT DE CETTE ENTREPRISE
                        return new ClientEntrepriseContactDB().updateEtrContact(CltEtr.getContact());
                    } catch (SQLException ex) {
                        System.err.println("Erreur SQL ! \n" + ex.getMessage());
                        System.out.println(req);
                        return false;
                    }
        } else { return false; }
    }
    
        
    /**
     * Returns one page of matches, highest code first; debut is the row offset and nbr the page
     * size of MySQL's LIMIT, so debut 20 and nbr 10 give matches 21 to 30. An error or a closed
     * connection yields an empty list.
     */
    public ObservableList<ListeClientEntreprise> SearchCltEntrepriseGestion(Integer debut, Integer nbr, String CodeEtr, String NomEtr, String GerantEtr, String MatriculeEtr, String AdresseEtr, String TelephoneEtr) {
        
        ObservableList<ListeClientEntreprise> data = FXCollections.observableArrayList();
        
        String Where = "";
        // Each filled criterion adds a condition ending in " AND "; name, manager and address
        // match anywhere through LIKE %...%, while code, tax number and phone must match exactly.
        if (!clt.isStringNull(CodeEtr)) { Where = Where + " (`idcliententreprise` = \""+ Adaptateur.addSlashes(CodeEtr) +"\") AND ";  }
        if (!clt.isStringNull(NomEtr)) { Where = Where + " (`nomentrepise` LIKE \"%"+ Adaptateur.addSlashes(NomEtr) +"%\") AND ";  }
        if (!clt.isStringNull(GerantEtr)) { Where = Where + " (`gerant` LIKE \"%"+ Adaptateur.addSlashes(GerantEtr) +"%\") AND "; }
        if (!clt.isStringNull(MatriculeEtr)) { Where = Where + " (`matricule_fiscale` = \""+ Adaptateur.addSlashes(MatriculeEtr) +"\") AND "; }
        if (!clt.isStringNull(AdresseEtr)) { Where = Where + " (`adresse` LIKE \"%"+ Adaptateur.addSlashes(AdresseEtr) +"%\") AND "; }
        if (!clt.isStringNull(TelephoneEtr)) { Where = Where + " (`telefix` = \""+ Adaptateur.addSlashes(TelephoneEtr) +"\") AND "; }
        // Cutting the last four characters drops the trailing "AND " but keeps the space, so "
        // (`gerant` LIKE \"%abc%\") AND " becomes " (`gerant` LIKE \"%abc%\") ", and the PC filter
        // is then put in front.
        if (!Where.equals("")) { Where = Where.substring(0, (Where.length() - 4)); Where = "WHERE (`local_nom` = '"+ ParametreSystem.NomLocalPC +"') AND " + Where; }
        else { Where = "WHERE (`local_nom` = '"+ ParametreSystem.NomLocalPC +"') "; }
        
        String req = "SELECT * FROM `cltentreprise` "+ Where +"ORDER BY idcliententreprise DESC LIMIT "+ debut + " , " + nbr +" ;";
        
        if (cnx.ouverture()) {
            try { 
                ResultSet resultat= cnx.excutionquery(req);

                // The row count is read first so the loop runs only on a non-empty result;
                // beforeFirst() rewinds the cursor that last() moved.
                resultat.last();
                int nombreLignes = resultat.getRow();

                if (nombreLignes > 0) {
                     resultat.beforeFirst();
                     while (resultat.next()) {
                     String code = resultat.getString("idcliententreprise");
                     String nom = resultat.getString("nomentrepise");
                     String gerant = resultat.getString("gerant");
                     String matricule = resultat.getString("matricule_fiscale");
                     String adresse = resultat.getString("adresse");
                     String telefix = resultat.getString("telefix");
                     String telefix2 = resultat.getString("telefix2");
                     
                     data.add(new ListeClientEntreprise(code, nom, gerant, matricule, adresse, telefix, telefix2));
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
     * Counts all rows matching the same criteria as SearchCltEntrepriseGestion, without paging, so
     * both WHERE builders must change together or the total and the pages disagree; returns 0 on
     * an error or a closed connection.
     */
    public Integer nbrCltEntrepriseGestion(String CodeEtr, String NomEtr, String GerantEtr, String MatriculeEtr, String AdresseEtr, String TelephoneEtr) {
        
        String Where = "";
        if (!clt.isStringNull(CodeEtr)) { Where = Where + " (`idcliententreprise` = \""+ Adaptateur.addSlashes(CodeEtr) +"\") AND ";  }
        if (!clt.isStringNull(NomEtr)) { Where = Where + " (`nomentrepise` LIKE \"%"+ Adaptateur.addSlashes(NomEtr) +"%\") AND ";  }
        if (!clt.isStringNull(GerantEtr)) { Where = Where + " (`gerant` LIKE \"%"+ Adaptateur.addSlashes(GerantEtr) +"%\") AND "; }
        if (!clt.isStringNull(MatriculeEtr)) { Where = Where + " (`matricule_fiscale` = \""+ Adaptateur.addSlashes(MatriculeEtr) +"\") AND "; }
        if (!clt.isStringNull(AdresseEtr)) { Where = Where + " (`adresse` LIKE \"%"+ Adaptateur.addSlashes(AdresseEtr) +"%\") AND "; }
        if (!clt.isStringNull(TelephoneEtr)) { Where = Where + " (`telefix` = \""+ Adaptateur.addSlashes(TelephoneEtr) +"\") AND "; }
        if (!Where.equals("")) { Where = Where.substring(0, (Where.length() - 4)); Where = "WHERE (`local_nom` = '"+ ParametreSystem.NomLocalPC +"') AND " + Where; }
        else { Where = "WHERE (`local_nom` = '"+ ParametreSystem.NomLocalPC +"') "; }
        
        String req = " SELECT COUNT(`idcliententreprise`)  FROM `cltentreprise` "+ Where +" ;";
        int sommme = 0;
        
        if (cnx.ouverture()) {
            try { 
                ResultSet resultat= cnx.excutionquery(req);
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
