/*
 * Stores and reads card payment rows in the carte_bancaire_clt table by building SQL text and
 * handing it to the connexion object. SetCarteBancaire escapes the values, adds the workstation
 * name and the current profile from static state, inserts the row, and records the generated key
 * on the object passed in. The two lookup methods select by card id or by invoice id and copy the
 * columns into a new CarteBancaireClt. When no row is found, the connection fails to open, or SQL
 * throws an error, that object comes back with its fields still null.
 */
package Models.Caisse;

import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.User.User;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CarteBancaireCltDB {
    
    /**
     * Each instance creates its own connexion and contro helper. The connection is opened again by
     * each lookup through ouverture.
     */
    connexion cnx = new connexion();
    contro clt = new contro();
    
    // Escapes a value placed between single quotes in a SQL literal; null stays null
    private static String escape(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes and single quotes are both doubled, so O'Neil becomes O''Neil and a\b
        // becomes a\\b, which keeps the value inside its surrounding quotes.
        return value.replace("\\", "\\\\").replace("'", "''");
    }
    
    // Renders a value as a quoted SQL literal; null becomes NULL
    private static String quote(String value) {
        // Null becomes the unquoted keyword NULL. In a WHERE clause, `= NULL` is never true in
        // SQL, so a null id matches no row and the lookup returns an empty object.
        if (value == null) {
            return "NULL";
        }
        return "'" + escape(value) + "'";
    }
    
    public CarteBancaireClt SetCarteBancaire(CarteBancaireClt CarteBancaire){
        
        // Optional columns default to the literal NULL. They get quoted text only when
        // clt.isStringNull reports that a value is present.
        String NumeroCarte = "NULL";
        if (!clt.isStringNull(CarteBancaire.getNumeroCarte())) {
            NumeroCarte = "'" + escape(CarteBancaire.getNumeroCarte()) + "'";
        }
        
        String NomComplet = "NULL";
        if (!clt.isStringNull(CarteBancaire.getNomComplet())) {
            NomComplet = "'" + escape(CarteBancaire.getNomComplet()) + "'";
        }
        
        String NomBanque = "NULL";
        if (!clt.isStringNull(CarteBancaire.getNomBanque())) {
            NomBanque = "'" + escape(CarteBancaire.getNomBanque()) + "'";
        }
        
        String IdFactureClt = "NULL";
        if (!clt.isStringNull(CarteBancaire.getIdFactureClt())) {
            IdFactureClt = "'" + escape(CarteBancaire.getIdFactureClt()) + "'";
        }
        
        // The transaction number and amount are always quoted. The date comes from the database's
        // now(), local_nom from ParametreSystem.NomLocalPC, and id_profile from User.idprofile, so
        // any DateTransation, LocalNom or IdProfile already set on the object is ignored by the
        // insert.
        String Query = "INSERT INTO `carte_bancaire_clt` "
                + "(`num_transation`, `nom_banque`, `num_carte`, `nom_complet`, `date_transation`, `montant`, `id_factureclt`, `local_nom`, `id_profile`) "
                + "VALUES "
                + "('"+escape(CarteBancaire.getNumeroTransation())+"', "+NomBanque+", "+NumeroCarte+", "+NomComplet+", now(), '"+escape(CarteBancaire.getMontant())+"', "
                + IdFactureClt+" ,'"+escape(ParametreSystem.NomLocalPC)+"', '"+User.idprofile+"')";

        // The key returned by InsertGetLastId is stored on the caller's own object, and that same
        // object is returned rather than a new one.
        CarteBancaire.setIdCarteBancaire(cnx.InsertGetLastId(Query));

        return CarteBancaire;
    }
    
    public CarteBancaireClt getCarteBancaireClt(String IdCarteBancaire){
        CarteBancaireClt CarteBancaire = new CarteBancaireClt();

        // DATE_FORMAT renders the timestamp as day/month/year hours:minutes:seconds in the extra
        // column date_time_transation, which is read instead of the raw date_transation.
        String Query = "SELECT *, DATE_FORMAT(date_transation, '%d/%m/%Y %H:%i:%s') as date_time_transation FROM `carte_bancaire_clt` WHERE `id_carte_bancaire` = " + quote(IdCarteBancaire) + ";";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(Query);
                // last() followed by getRow() yields the number of the last row, which is the row
                // count. It also leaves the cursor on that row, which the reads below use. This
                // requires the result set from excutionquery to be scrollable.
                resultat.last(); 
                int nombreLignes = resultat.getRow(); 
                
                if (nombreLignes > 0) {
                    CarteBancaire.setIdCarteBancaire(resultat.getString("id_carte_bancaire"));
                    CarteBancaire.setDateTransation(resultat.getString("date_time_transation"));
                    CarteBancaire.setMontant(resultat.getString("montant"));
                    // For SQL NULL, getFloat returns 0 while getString returns null, so Montant
                    // can be null while FMontant is 0.
                    CarteBancaire.setFMontant(resultat.getFloat("montant"));
                    CarteBancaire.setNomBanque(resultat.getString("nom_banque"));
                    CarteBancaire.setNumeroCarte(resultat.getString("num_carte"));
                    CarteBancaire.setNumeroTransation(resultat.getString("num_transation"));
                    // Unlike getCarteBancaireByFactureClt, this lookup does not copy NomComplet or
                    // IdFactureClt, so both stay null.
                    CarteBancaire.setIdProfile(resultat.getInt("id_profile"));
                    CarteBancaire.setLocalNom(resultat.getString("local_nom"));
                }

            } catch (SQLException ex) {
                // After an SQLException, the message and the query are printed, and whatever
                // fields were already copied are still returned.
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(Query);
            }
        }

        return CarteBancaire;
    }
    
    public CarteBancaireClt getCarteBancaireByFactureClt(String IdFactureClt){
        CarteBancaireClt CarteBancaire = new CarteBancaireClt();

        String Query = "SELECT *, DATE_FORMAT(date_transation, '%d/%m/%Y %H:%i:%s') as date_time_transation FROM `carte_bancaire_clt` WHERE `id_factureclt` = " + quote(IdFactureClt) + ";";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(Query);
                // If several rows share the invoice id, the cursor is left on the last one, so
                // that row's values are the ones returned.
                resultat.last(); 
                int nombreLignes = resultat.getRow(); 
                
                if (nombreLignes > 0) {
                    CarteBancaire.setIdCarteBancaire(resultat.getString("id_carte_bancaire"));
                    CarteBancaire.setDateTransation(resultat.getString("date_time_transation"));
                    CarteBancaire.setMontant(resultat.getString("montant"));
                    CarteBancaire.setFMontant(resultat.getFloat("montant"));
                    CarteBancaire.setNomBanque(resultat.getString("nom_banque"));
                    CarteBancaire.setNumeroCarte(resultat.getString("num_carte"));
                    CarteBancaire.setNumeroTransation(resultat.getString("num_transation"));
                    CarteBancaire.setNomComplet(resultat.getString("nom_complet"));
                    CarteBancaire.setIdFactureClt(resultat.getString("id_factureclt"));
                    CarteBancaire.setIdProfile(resultat.getInt("id_profile"));
                    CarteBancaire.setLocalNom(resultat.getString("local_nom"));
                }

            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(Query);
            }
        }

        return CarteBancaire;
    }
    
}
