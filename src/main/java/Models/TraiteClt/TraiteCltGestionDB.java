/*
 * Reads customer bills of exchange (traite_clt rows) for the local site named by
 * ParametreSystem.NomLocalPC, joining each to its invoice and, through left joins, to the person
 * or company customer behind that invoice. GetDetailTraite returns one positioned row for a single
 * bill id. SearchTraiteClt turns a filtered, paged query into TraiteCltGestionListe rows for
 * display, and nbrSearchTraiteClt counts the same filtered set so a pager can size itself. Filters
 * are assembled by string concatenation, with each user value passed through
 * Adaptateur.addSlashes. SQL errors are printed and whatever was built so far is returned.
 */
package Models.TraiteClt;

import Controllers.Dialog.ShowDialog;
import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class TraiteCltGestionDB {

    /**
     * Connection wrapper shared by all three methods; each method opens it itself before querying.
     */
    connexion cnx = new connexion() ;
    /**
     * Supplies isStringNull, which decides whether a search argument adds a condition.
     */
    contro clt = new contro() ;
    ShowDialog SD = new ShowDialog() ;
    
    
    public ResultSet GetDetailTraite(String IdTraiteClt){
        ResultSet Resultat = null ;
        // The computed etat column is '1' when montant_traite is at most montant_payer, else '2'
        // when date_traite is not before the current time or not before date_paiement, else '3';
        // for example an amount of 500 with 500 paid gives '1'.
        String Query = "SELECT T.*, F.typeclt, F.net_a_payer, DATE_FORMAT(date_traite, '%d/%m/%Y') AS date_traite_format, IF(montant_traite <=  montant_payer, '1', IF(date_traite >= CURTIME() OR  date_traite >= date_paiement, '2', '3') ) AS etat,  C.codeclient, C.cin, C.nom, C.prenom, E.idcliententreprise, E.matricule_fiscale, E.nomentrepise FROM traite_clt T, factureclt F LEFT JOIN client C ON (C.local_nom= '"+ParametreSystem.NomLocalPC+"') AND (F.idcltexiste = C.codeclient) LEFT JOIN cltentreprise E ON (E.local_nom= '"+ParametreSystem.NomLocalPC+"') AND (F.idcltentreprise = E.idcliententreprise) WHERE (T.local_nom = '"+ParametreSystem.NomLocalPC+"') AND (T.id_factureclt = F.idfactureclt) AND (T.id_traite = \""+Adaptateur.addSlashes(IdTraiteClt)+"\") " ;
        cnx.ouverture() ;
        try {
            Resultat = cnx.excutionquery(Query) ;
            // The cursor is moved to the first row so callers can read columns at once; if nothing
            // matches, next() returns false and the set holds no current row, and if the query
            // throws, null is returned.
            Resultat.next() ;
        } catch (SQLException ex) {
            System.err.println("Erreur SQL ! \n"+ex.getMessage()); 
            System.out.println("req "+Query);
        }
        return Resultat ;
    }
    
    /**
     * debut and nbr feed MySQL's LIMIT offset, count, so debut 20 with nbr 10 yields the 21st to
     * 30th matching bills.
     */
    public ObservableList<TraiteCltGestionListe>  SearchTraiteClt(Integer debut, Integer nbr, String idTraite, String idFactureclt, String dateTraite, String codeClient, String cin, String nom){
        ObservableList<TraiteCltGestionListe> DataListTraiteClt = FXCollections.observableArrayList() ;
        String Where = "" ;
        // Each non-empty argument appends one condition followed by "AND ", so the conditions
        // combine conjunctively.
        if(!clt.isStringNull(idTraite)){
            Where += " (T.id_traite = \""+Adaptateur.addSlashes(idTraite)+"\") AND " ;
        }
        if(!clt.isStringNull(idFactureclt)){
            Where += " (F.idfactureclt = \""+Adaptateur.addSlashes(idFactureclt)+"\") AND " ;
        }
        if(!clt.isStringNull(codeClient)){
            // An invoice points either to a company or to a person, so the customer code is tested
            // against both columns.
            Where += "( (F.idcltentreprise = \""+Adaptateur.addSlashes(codeClient)+"\") OR (F.idcltexiste = \""+Adaptateur.addSlashes(codeClient)+"\") ) AND " ;
        }
        if(!clt.isStringNull(nom)){
            // The name is a partial match on either the company name or the person's nomcomplet
            // column.
            Where += "( (E.nomentrepise LIKE \"%"+Adaptateur.addSlashes(nom)+"%\") OR (C.nomcomplet LIKE \"%"+Adaptateur.addSlashes(nom)+"%\") ) AND " ;
        }
        if(!clt.isStringNull(cin)){
            // The cin argument also matches a company's fiscal number, so one field searches both
            // kinds of customer.
            Where += "( (C.cin = \""+Adaptateur.addSlashes(cin)+"\") OR (E.matricule_fiscale = \""+Adaptateur.addSlashes(cin)+"\") ) AND " ;
        }
        if(!clt.isStringNull(dateTraite)){
            Where += " (T.date_traite = \""+Adaptateur.addSlashes(dateTraite)+"\") AND " ;
        }
        // Drop the trailing "AND " and prefix the conditions
        if(!Where.equals(""))
        Where = " AND "+Where.substring(0, Where.length()-4) ;
        
        // With only idTraite set to T1, Where ends up as " AND  (T.id_traite = "T1") " and the
        // query ends with "LIMIT 0 , 10" for debut 0 and nbr 10.
        String req = "SELECT T.*, F.typeclt, IF(montant_traite <=  montant_payer, '1', IF(date_traite >= CURTIME() OR  date_traite >= date_paiement, '2', '3') ) AS etat, C.codeclient, C.cin, concat(C.nom, \" \",C.prenom) AS nom_prenom_client, E.idcliententreprise, E.matricule_fiscale, E.nomentrepise FROM traite_clt T, factureclt F LEFT JOIN client C ON (C.local_nom= '"+ParametreSystem.NomLocalPC+"') AND (F.idcltexiste = C.codeclient) LEFT JOIN cltentreprise E ON (E.local_nom= '"+ParametreSystem.NomLocalPC+"') AND (F.idcltentreprise = E.idcliententreprise) WHERE (T.local_nom = '"+ParametreSystem.NomLocalPC+"') AND (T.id_factureclt = F.idfactureclt) "+Where+"LIMIT "+debut+" , "+nbr+" ;" ;
        
        try {
            ResultSet resultat = cnx.FetchALL(req) ;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd") ;
            sdf.parse(sdf.format(new Date())) ;
            while(resultat.next()){
                String NumTraite = resultat.getString("id_traite") ;
                String Facture = resultat.getString("id_factureclt") ;
                String DatePayer = resultat.getString("date_paiement") ;
                String DateTraite = resultat.getString("date_traite") ;
                float FMontant = resultat.getFloat("montant_traite") ;
                String Etat = resultat.getString("etat") ;
                Integer Typeclt = resultat.getInt("typeclt") ;
                String TypeClient = "" ; String CodeClt = "" ; String NomPrenom = "";
                // typeclt 0 takes the person's code and concatenated name, 1 takes the company's
                // id and name; any other value leaves type, code and name empty.
                if(Typeclt == 0){
                    TypeClient = "Personne" ;
                    CodeClt = resultat.getString("codeclient") ;
                    NomPrenom = resultat.getString("nom_prenom_client") ;
                }
                if(Typeclt == 1){
                    TypeClient = "Entreprise" ;
                    CodeClt = resultat.getString("idcliententreprise") ;
                    NomPrenom = resultat.getString("nomentrepise") ;
                }
                // A date_traite that is not in yyyy-MM-dd form throws ParseException here, which
                // ends the loop; rows already added are still returned.
                sdf.parse(DateTraite) ;
                // The text amount is left empty and only the float amount is set; both dates are
                // reformatted by Adaptateur.NormalDateFormat.
                DataListTraiteClt.add(new TraiteCltGestionListe(NumTraite, Etat, Facture, CodeClt, TypeClient, NomPrenom, Adaptateur.NormalDateFormat(DateTraite), Adaptateur.NormalDateFormat(DatePayer), "", FMontant));
            }
        } catch (SQLException ex) {
            System.err.println("Erreur SQL ! \n"+ex.getMessage());
            System.out.println(req);
        } catch (ParseException ex) {
            Logger.getLogger(TraiteCltGestionDB.class.getName()).log(Level.SEVERE, null, ex);
        }
        return DataListTraiteClt ;
    }
    
    /**
     * Must carry the same filter blocks as SearchTraiteClt, otherwise the count and the listed
     * pages disagree; no LIMIT applies here.
     */
    public Integer nbrSearchTraiteClt(String idTraite, String idFactureclt, String dateTraite, String codeClient, String cin, String nom){
        String Where = "" ;
        if(!clt.isStringNull(idTraite)){
            Where += " (T.id_traite = \""+Adaptateur.addSlashes(idTraite)+"\") AND " ;
        }
        if(!clt.isStringNull(idFactureclt)){
            Where += " (F.idfactureclt = \""+Adaptateur.addSlashes(idFactureclt)+"\") AND " ;
        }
        if(!clt.isStringNull(codeClient)){
            Where += "( (F.idcltentreprise = \""+Adaptateur.addSlashes(codeClient)+"\") OR (F.idcltexiste = \""+Adaptateur.addSlashes(codeClient)+"\") ) AND " ;
        }
        if(!clt.isStringNull(nom)){
            Where += "( (E.nomentrepise LIKE \"%"+Adaptateur.addSlashes(nom)+"%\") OR (C.nomcomplet LIKE \"%"+Adaptateur.addSlashes(nom)+"%\") ) AND " ;
        }
        if(!clt.isStringNull(cin)){
            Where += "( (C.cin = \""+Adaptateur.addSlashes(cin)+"\") OR (E.matricule_fiscale = \""+Adaptateur.addSlashes(cin)+"\") ) AND " ;
        }
        if(!clt.isStringNull(dateTraite)){
            Where += " (T.date_traite = \""+Adaptateur.addSlashes(dateTraite)+"\") AND " ;
        }
        // Drop the trailing "AND " and prefix the conditions
        if(!Where.equals(""))
        Where = " AND "+Where.substring(0, Where.length()-4) ;
        
        String req = "SELECT COUNT(*)FROM traite_clt T, factureclt F LEFT JOIN client C ON (C.local_nom= '"+ParametreSystem.NomLocalPC+"') AND (F.idcltexiste = C.codeclient) LEFT JOIN cltentreprise E ON (E.local_nom= '"+ParametreSystem.NomLocalPC+"') AND (F.idcltentreprise = E.idcliententreprise) WHERE (T.local_nom = '"+ParametreSystem.NomLocalPC+"') AND (T.id_factureclt = F.idfactureclt) "+Where+" ;" ;
            int sommme = 0 ;
            // When the connection fails to open, no query runs and 0 is returned.
            if(cnx.ouverture()){
                try {
                ResultSet resultat = cnx.excutionquery(req) ;
                // COUNT(*) always yields exactly one row, so the single next() is enough.
                resultat.next() ;
                sommme = resultat.getInt(1);
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n"+ex.getMessage());
                System.out.println(req);
            }
  
            }
            return sommme ;
    }
}
