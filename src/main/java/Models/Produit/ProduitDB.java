/*
 * Reads and writes rows of the produit table through one shared connexion object, building each
 * SQL statement as a concatenated string whose text values pass through Adaptateur.addSlashes.
 * getProduit loads one full product. SearchProduit returns a page of summary products joined to
 * the stock of the local named by ParametreSystem.NomLocalPC. nbrSearchProduit counts rows for the
 * same filters so callers can page through them. addProduit and UpdateProduit write a product with
 * comma decimal separators turned into dots, and the two verify methods report whether a reference
 * or barcode already exists; SQL errors are printed and the method returns its default value.
 */
package Models.Produit;

import Controllers.Dialog.ShowDialog;
import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ProduitDB  {
    /**
     * Shared by every method; the read methods call ouverture() before querying, while
     * UpdateProduit and addProduit hand their statement straight to MettreAJour and insertion.
     */
    connexion cnx = new connexion(); 
    ShowDialog SD = new ShowDialog();
    contro clt = new contro();
      
     /**
      * Matches ref against either the reference or the barcode column, so a scanned barcode and a
      * typed reference both work; returns a Produit with no fields set when nothing matches or the
      * connection cannot be opened.
      */
     public Produit getProduit(String ref){
        Produit prod =  new Produit();
        // LIKE with no wildcards added behaves as equality unless ref itself contains % or _.
        String req = "SELECT * FROM `produit` WHERE (`reference` LIKE '"+Adaptateur.addSlashes(ref)+"') OR (`code_barre` = '"+ Adaptateur.addSlashes(ref) +"'); ";
        if(cnx.ouverture()){ 
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // Moving to the last row and reading getRow() gives the row count (0 when empty);
                // this needs a scrollable result set, and beforeFirst() then rewinds so the loop
                // sees every row.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0){
                    resultat.beforeFirst();
                    // Each matching row overwrites the same Produit, so when both a reference and
                    // another product's barcode match, the last row returned wins.
                    while (resultat.next()){
                        prod.setReference(resultat.getString("reference"));
                        prod.setCodebarre(resultat.getString("code_barre"));
                        prod.setCategorie(resultat.getString("nomcategorie_cate"));
                        prod.setDesignation(resultat.getString("designation"));
                        prod.setCapacite(resultat.getString("capacite"));
                        prod.setCouleur(resultat.getString("couleur"));
                        prod.setDescription(resultat.getString("description"));
                        prod.setDimensions(resultat.getString("dimension"));
                        prod.setGarantie(resultat.getInt("garantie"));
                        prod.setMarque(resultat.getString("marque"));
                        prod.setPoids(resultat.getString("poids"));
                        prod.setPuissance(resultat.getString("puissance"));
                        // Every price and rate column goes through Adaptateur.ArrondStringToString
                        // before being stored, while the descriptive columns are copied as read.
                        prod.setPrixachatht(Adaptateur.ArrondStringToString(resultat.getString("prix_achat_ht")));
                        prod.setTvaachat(Adaptateur.ArrondStringToString(resultat.getString("tva_achat")));
                        prod.setPrixachatttc(Adaptateur.ArrondStringToString(resultat.getString("prix_achat_ttc")));
                        prod.setMarge(Adaptateur.ArrondStringToString(resultat.getString("marge")));
                        prod.setPrixventeht(Adaptateur.ArrondStringToString(resultat.getString("prix_vente_ht")));
                        prod.setTvavente(Adaptateur.ArrondStringToString(resultat.getString("tva_vente")));
                        prod.setPrixventettc(Adaptateur.ArrondStringToString(resultat.getString("prix_vente_ttc")));
                        prod.setVitesse(resultat.getString("vitesse"));
                    }
                }
            } catch ( SQLException ex) {System.err.println("Erreur SQL ! \n" + ex.getMessage());}
        }
        return prod;
    }
    
    /**
     * ref is the reference the row currently has, so prod may carry a new reference and the row is
     * renamed in the same statement.
     */
    public Integer UpdateProduit(Produit prod, String ref){
        // A null warranty is written as SQL NULL rather than a quoted value.
        String Garantie = "NULL";
        if(prod.getGarantie() != null){
            Garantie =  "'"+prod.getGarantie()+"'";    
        }
        // Precondition: all seven price and rate getters must be non-null, since replace is called
        // on them directly; a value such as "12,50" is sent as "12.50".
        String req = "UPDATE `produit` SET `reference`= '"+Adaptateur.addSlashes(prod.getReference())+"', `designation`= \""+Adaptateur.addSlashes(prod.getDesignation())+"\", `nomcategorie_cate` = '"+Adaptateur.addSlashes(prod.getCategorie())+"', `marque`= '"+Adaptateur.addSlashes(prod.getMarque())+"', `garantie`= "+Garantie+", `prix_achat_ht` = '"+echapper(prod.getPrixachatht().replace(',', '.'))+"', `tva_achat` = '"+echapper(prod.getTvaachat().replace(',', '.'))+"', `prix_achat_ttc` = '"+echapper(prod.getPrixachatttc().replace(',', '.'))+"', `marge` = '"+echapper(prod.getMarge().replace(',', '.'))+"', `prix_vente_ht` = '"+echapper(prod.getPrixventeht().replace(',', '.'))+"', `tva_vente` = '"+echapper(prod.getTvavente().replace(',', '.'))+"', `prix_vente_ttc` = '"+echapper(prod.getPrixventettc().replace(',', '.'))+"', `description` = '"+Adaptateur.addSlashes(prod.getDescription())+"', `poids` = '"+echapper(prod.getPoids())+"',  `couleur` = '"+echapper(prod.getCouleur())+"', `dimension` = '"+echapper(prod.getDimensions())+"',  `vitesse`= '"+echapper(prod.getVitesse())+"',  `puissance`= '"+echapper(prod.getPuissance())+"', `capacite`='"+echapper(prod.getCapacite())+"' WHERE `produit`.`reference` = '"+Adaptateur.addSlashes(ref)+"';";
        return cnx.MettreAJour(req);
    }

    /**
     * String.valueOf turns a null value into the text "null" before addSlashes runs, so fields
     * passed here never fail on null.
     */
    private static String echapper(Object valeur){
        return Adaptateur.addSlashes(String.valueOf(valeur));
    }
   
    /**
     * debut is the row offset and nbr the page size, so debut 20 and nbr 10 returns rows 21 to 30
     * in newest-first datecreation order. When stock is true, products with no stock row for this
     * local are included with quantity 0; otherwise only products having such a row are returned.
     */
    public ObservableList<Produit> SearchProduit(Integer debut, Integer nbr, Boolean stock, String Reference, String Category,String CodeBarre, String Designation ) {
        ObservableList<Produit> data = FXCollections.observableArrayList();
        // Each non-empty filter appends a clause ending in " AND ", and filters for which
        // clt.isStringNull returns true are left out.
        String Where = "";
        
        if(!clt.isStringNull(Reference)){    
            Where += " (p.reference LIKE \"%"+Adaptateur.addSlashes(Reference)+"%\") AND ";   
        }
        if(!clt.isStringNull(Category)){    
            Where += " (p.nomcategorie_cate LIKE \"%"+Adaptateur.addSlashes(Category)+"%\") AND ";    
        }
        if(!clt.isStringNull(CodeBarre)){    
            Where += " (p.code_barre = '"+Adaptateur.addSlashes(CodeBarre)+"') AND ";    
        }
        if(!clt.isStringNull(Designation)){  
            Where += " (p.designation LIKE \"%"+Adaptateur.addSlashes(Designation)+"%\") AND ";    
        }
        // Here the trailing AND of Where joins directly onto the join condition, so no trimming is
        // needed.
        String  req = "SELECT p.reference, p.code_barre, p.designation, p.marque, p.nomcategorie_cate, p.marge, p.tva_vente, p.nomcategorie_cate, p.prix_vente_ttc, IFNULL(s.quantite,0) AS quantite, IFNULL(p.prix_vente_ht,0) AS prix_vente_ht, IFNULL(p.prix_vente_ttc,0) AS prix_vente_ttc, IFNULL(p.tva_vente,0) AS tva_vente, IFNULL(p.prix_achat_ht,0) AS prix_achat_ht, IFNULL(p.prix_achat_ttc,0) AS prix_achat_ttc, IFNULL(p.tva_achat,0) AS tva_achat FROM  produit p, stock s WHERE  "+Where+" (p.reference = s.produit_reference) AND (s.local_nom = '"+ParametreSystem.NomLocalPC+"') ORDER BY p.datecreation DESC LIMIT "+debut+" , "+nbr;
        if(stock){
            // With Reference "AB" only, Where is ' (p.reference LIKE "%AB%") AND '; trimming four
            // characters leaves ' (p.reference LIKE "%AB%") ' before WHERE is prefixed.
            if(!Where.equals("")){
                // drop the trailing "AND "
                Where = Where.substring(0, Where.length()-4);
                Where = "WHERE  "+ Where;
            }
            // The local-name test sits in the LEFT JOIN's ON clause rather than WHERE, which keeps
            // products lacking a stock row in the result with NULL stock columns.
            req = "SELECT p.reference, p.code_barre, p.designation, p.marque, p.nomcategorie_cate, p.marge, p.tva_vente, p.nomcategorie_cate, p.prix_vente_ttc, IFNULL(s.quantite,0) AS quantite, IFNULL(p.prix_vente_ht,0) AS prix_vente_ht, IFNULL(p.prix_vente_ttc,0) AS prix_vente_ttc, IFNULL(p.tva_vente,0) AS tva_vente, IFNULL(p.prix_achat_ht,0) AS prix_achat_ht, IFNULL(p.prix_achat_ttc,0) AS prix_achat_ttc, IFNULL(p.tva_achat,0) AS tva_achat  FROM  produit p LEFT JOIN stock s ON  p.reference = s.produit_reference AND s.local_nom = '"+ParametreSystem.NomLocalPC+"' "+Where+ "ORDER BY p.datecreation DESC LIMIT "+debut+" , "+nbr+"  ;";
        }

        if(cnx.ouverture()){ 
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0){
                    resultat.beforeFirst();
                    while (resultat.next()){
                        String reference = resultat.getString("reference");
                        String code_barre = resultat.getString("code_barre");
                        String designation = resultat.getString("designation");
                        String marque = resultat.getString("marque");
                        String nomcategorie = resultat.getString("nomcategorie_cate");
                        // IFNULL in the query turns a missing stock row into 0 here.
                        String quantite = Adaptateur.ArrondStringToString(resultat.getString("quantite"));
                        String prix_vente_ht = Adaptateur.ArrondStringToString(resultat.getString("prix_vente_ht"));
                        String prix_vente_ttc = Adaptateur.ArrondStringToString(resultat.getString("prix_vente_ttc")); 
                        String tva_vente = Adaptateur.ArrondStringToString(resultat.getString("tva_vente")); 
                        String marge = Adaptateur.ArrondStringToString(resultat.getString("marge")); 
                        String prix_achat_ht = Adaptateur.ArrondStringToString(resultat.getString("prix_achat_ht"));
                        String prix_achat_ttc =Adaptateur.ArrondStringToString(resultat.getString("prix_achat_ttc"));
                        String tva_achat = Adaptateur.ArrondStringToString(resultat.getString("tva_achat"));
                        data.add(new Produit(reference, code_barre, designation, marque, nomcategorie, quantite, prix_vente_ht,prix_vente_ttc, tva_vente, marge, prix_achat_ht, prix_achat_ttc, tva_achat));
                    }
                }
            } catch ( SQLException ex) {System.err.println("Erreur SQL ! \n" + ex.getMessage());System.out.println(req);}
        }else{
            // Only this method warns the user when the connection fails; the others return their
            // default silently.
            SD.ShowAletDialog();
        } 
        return data;
    }
    
    /**
     * Must be called with the same filters and stock flag as SearchProduit so the total matches
     * the pages it returns.
     */
    public Integer nbrSearchProduit(Boolean stock, String Reference, String Category, String CodeBarre, String Designation ){
        String Where = "";
     
        if(!clt.isStringNull(Reference)){    
            Where += " (p.reference LIKE \"%"+Adaptateur.addSlashes(Reference)+"%\") AND ";   
        }
        if(!clt.isStringNull(Category)){    
            Where += " (p.nomcategorie_cate LIKE \"%"+Adaptateur.addSlashes(Category)+"%\") AND ";    
        }
        if(!clt.isStringNull(CodeBarre)){    
            Where += " (p.code_barre = '"+Adaptateur.addSlashes(CodeBarre)+"') AND ";    
        }
        if(!clt.isStringNull(Designation)){  
            Where += " (p.designation LIKE \"%"+Adaptateur.addSlashes(Designation)+"%\") AND ";    
        }
        // Counts through the same implicit join as the non-stock listing, so only products with a
        // stock row for this local are counted.
        String req = "SELECT COUNT(p.reference) FROM  produit p, stock s WHERE  "+Where+" (p.reference = s.produit_reference) AND (s.local_nom = '"+ParametreSystem.NomLocalPC+"') ;";

        if(stock){
            if(!Where.equals("")){
                // drop the trailing "AND "
                Where = Where.substring(0, Where.length()-4);
                Where = "WHERE  "+ Where;
            }
            // Counts produit alone with no join; this equals the LEFT JOIN listing's total as long
            // as each product has at most one stock row for the local.
            req = "SELECT count(*) FROM produit p "+Where+" ;";
        }
        int sommme = 0;
        if(cnx.ouverture()){ 
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // A COUNT query always yields exactly one row, so a single next() is enough.
                resultat.next();
                sommme = resultat.getInt(1);
            } catch ( SQLException ex) {System.err.println("Erreur SQL ! \n" + ex.getMessage());System.out.println(req);}
        }
          
        return sommme;
    }
    /**
     * Returns whatever connexion.insertion reports for the INSERT.
     */
    public boolean addProduit(Produit prod){
        String Garantie = "NULL";
        if(prod.getGarantie() != null){
            Garantie =  "'"+prod.getGarantie()+"'";    
        }
        
        // A null barcode is stored as SQL NULL, while a set one is escaped and quoted.
        String CodeBarre = "NULL";
        if(prod.getCodebarre() != null){
            CodeBarre =  "'"+echapper(prod.getCodebarre())+"'";    
        }
        
        // datecreation is set to the current date, which is the column SearchProduit sorts on so
        // new products appear first.
        String req = "INSERT INTO `produit` (`reference`, `code_barre`, `designation`, `nomcategorie_cate`, `marque`, `garantie`, `prix_achat_ht`, `tva_achat`, `prix_achat_ttc`, `marge`, `prix_vente_ht`, `tva_vente`, `prix_vente_ttc`, `description`, `poids`, `couleur`, `dimension`, `vitesse`, `puissance`, `capacite`,`datecreation`) VALUES ('"+echapper(prod.getReference())+"', "+CodeBarre+", '"+Adaptateur.addSlashes(prod.getDesignation())+"', '"+echapper(prod.getCategorie())+"', '"+Adaptateur.addSlashes(prod.getMarque())+"', "+Garantie+", '"+echapper(prod.getPrixachatht().replace(',', '.'))+"', '"+echapper(prod.getTvaachat().replace(',', '.'))+"', '"+echapper(prod.getPrixachatttc().replace(',', '.'))+"', '"+echapper(prod.getMarge().replace(',', '.'))+"', '"+echapper(prod.getPrixventeht().replace(',', '.'))+"', '"+echapper(prod.getTvavente().replace(',', '.'))+"', '"+echapper(prod.getPrixventettc().replace(',', '.'))+"', '"+Adaptateur.addSlashes(prod.getDescription())+"', '"+echapper(prod.getPoids())+"', '"+echapper(prod.getCouleur())+"', '"+echapper(prod.getDimensions())+"', '"+echapper(prod.getVitesse())+"', '"+echapper(prod.getPuissance())+"', '"+echapper(prod.getCapacite())+"', CURDATE());";
        return cnx.insertion(req);
    }
    
    /**
     * Uses exact equality on reference, unlike getProduit's LIKE.
     */
    public boolean verifyReferenceProduit(String ref){
        boolean result = false;
        if(cnx.ouverture()){ 
            String sql = "SELECT * FROM `produit` WHERE `reference` = '"+Adaptateur.addSlashes(ref)+"';";
            try {
                ResultSet resultat = cnx.excutionquery(sql);
                resultat.last();
                if(resultat.getRow() > 0){
                    result = true;
                }
            } catch (SQLException ex) {
                // false is also returned when the connection cannot be opened, so false does not
                // prove the reference is free.
                result = false;
                System.err.println("Erreur SQL ! \n" + ex.getMessage());System.out.println(sql);
            }
        }
        return result;
    }
    
    /**
     * Same row-count check as verifyReferenceProduit, applied to the code_barre column; false also
     * covers a failed connection or SQL error.
     */
    public boolean verifyCodeBarreProduit(String code_barre){
        boolean result = false;
        if(cnx.ouverture()){ 
            String sql = "SELECT * FROM `produit` WHERE `code_barre` = '"+Adaptateur.addSlashes(code_barre)+"';";
            try {
                ResultSet resultat = cnx.excutionquery(sql);
                resultat.last();
                if(resultat.getRow() > 0){
                    result = true;
                }
            } catch (SQLException ex) {
                result = false;
                System.err.println("Erreur SQL ! \n" + ex.getMessage());System.out.println(sql);
            }
        }
        return result;
    }
}
