/*
 * Loads and inserts walk-in clients in the `cltpassageur` table, limited to rows whose local_nom
 * is the current PC name. getClient fills a ClientPassager from one row, and addPassager writes
 * one and stores the generated code back into the same object.
 */
package Models.Client;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;

import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ClientPassagerDB {
    
    connexion cnx = new connexion();
    
    private String echapper(String valeur) {
        return valeur == null ? null : Adaptateur.addSlashes(valeur);
    }
    
    /**
     * Returns a new object in every case; it is filled only when a row is found.
     */
    public ClientPassager getClient(String CodeClt){
        ClientPassager CltPassager = new ClientPassager();
        if (cnx.ouverture()){
            String sql = "SELECT * FROM cltpassageur WHERE (idcltpassageur = '"+ echapper(CodeClt) +"') AND (local_nom = '"+ParametreSystem.NomLocalPC+"');";
            try {
                ResultSet resultat = cnx.excutionquery(sql);
                
                    // With no matching row there is no current row, so the reads below throw an
                    // SQLException that is caught and logged, and the object stays unfilled.
                    resultat.next();
                    
                    CltPassager.setCodeclient(resultat.getString("idcltpassageur"));
                    CltPassager.setNom(resultat.getString("nom"));
                    CltPassager.setPrenom(resultat.getString("prenom"));
                    CltPassager.setAdresse(resultat.getString("adresse"));
                    // The phone columns are read as text and parsed by the String setters, so an
                    // empty value becomes null.
                    CltPassager.setTelefixString(resultat.getString("tele"));
                    CltPassager.setTelemobileString(resultat.getString("gsm"));
                    CltPassager.setLocalNom(resultat.getString("local_nom"));
                    
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(sql);
            }
        }
        return CltPassager;
    }
    
    public ClientPassager addPassager(ClientPassager CltPassager) { 
        
        // Parametre
        String Nom = Adaptateur.addSlashes(CltPassager.getNom());
        String Prenom = Adaptateur.addSlashes(CltPassager.getPrenom());
        String Adresse = "NULL";
        String Naissance = "NULL";
        String Tele = "NULL";
        String Gsm = "NULL";
        // Optional fields default to the SQL keyword NULL; text values are escaped and quoted,
        // while phones are inserted unquoted because they come from Long values, for example
        // telefix 71234567 gives 71234567 and an empty address gives NULL.
        if(CltPassager.getNaissance() != null && CltPassager.getNaissance().length() != 0) { Naissance = "'"+ Adaptateur.addSlashes(CltPassager.getNaissance()) +"'"; }
        if(CltPassager.getAdresse() != null && CltPassager.getAdresse().length() != 0) { Adresse = "'"+ Adaptateur.addSlashes(CltPassager.getAdresse()) +"'"; }
        if(CltPassager.getTelefixString() != null && CltPassager.getTelefixString().length() != 0) { Tele = CltPassager.getTelefixString(); }
        if(CltPassager.getTelemobileString() != null && CltPassager.getTelemobileString().length() != 0) { Gsm = CltPassager.getTelemobileString(); }
        
        // Déclaration de la requete
        String req = "INSERT INTO cltpassageur (nom, prenom, adresse, naissance, tele, gsm, local_nom, date_add) VALUES ('"+ Nom  +"', '"+ Prenom +"', "+ Adresse +", "+ Naissance +", "+ Tele +", "+ Gsm +", '"+ ParametreSystem.NomLocalPC +"', CURTIME());";
       
        if (cnx.ouverture()) {
            // The generated key becomes the client's code; if the connection does not open, the
            // insert is skipped and the code is left as it was.
            CltPassager.setCodeclient(cnx.InsertGetLastId(req));
        }
        
        return CltPassager;
    }
    
}
