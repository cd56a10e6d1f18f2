/*
 * Reads and writes entry vouchers through a connexion opened in each method: a product search for
 * building a voucher, an id existence check, the insert of a voucher with its lines, and the
 * reload of a voucher by id. Queries are built by concatenating values passed through
 * Adaptateur.addSlashes. The reading methods print and swallow SQLException, returning empty or
 * default results. When the header insert yields an id, the voucher id is stored in
 * BondeEntrerDetailController, and stock movements go to StockDetailDB only after the line insert
 * succeeds.
 */
package Models.Stock;

import Controllers.Stock.BondeEntrerDetailController;
import Controllers.Stock.ListProduitBon;
import Controllers.Stock.ListProduitRech;
import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.contro;

import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class BondeEntrerDB {
    connexion cnx = new connexion();
    contro clt = new contro();
    
    /**
     * Null passes through without calling addSlashes; once concatenated into SQL it becomes the
     * text null inside the quotes.
     */
    private static String echapper(String valeur){
        return valeur == null ? null : Adaptateur.addSlashes(valeur);
    }
    
    /**
     * Each of the four filters joins the WHERE only when clt.isStringNull says it holds a value.
     * Reference, category and designation match as substrings with LIKE, while the barcode must
     * match exactly. Products come newest first, each with an empty string as its quantity.
     */
    public ObservableList<ListProduitRech> getdataProdBE(String Reference, String Designation, String CodeBarre, String Category){
        ObservableList<ListProduitRech> data = FXCollections.observableArrayList();
        String Where = "";
                
        if (! clt.isStringNull(Reference)){
            Where += " (reference LIKE \"%" + Adaptateur.addSlashes(Reference) + "%\") AND ";
        }
        if (! clt.isStringNull(Category)){
            Where += " (nomcategorie_cate LIKE \"%" + Adaptateur.addSlashes(Category) + "%\") AND ";
        }
        if (! clt.isStringNull(CodeBarre)){
            Where += " (code_barre = '" + Adaptateur.addSlashes(CodeBarre) + "') AND ";
        }
        if (! clt.isStringNull(Designation)){
            Where += " (designation LIKE \"%" + Adaptateur.addSlashes(Designation) + "%\") AND "; 
        }
        
        // drop the trailing "AND " left by the last condition
        if (! Where.equals("") ){            
            // With only Reference "ab", Where is ` (reference LIKE "%ab%") AND `, and cutting four
            // characters leaves ` (reference LIKE "%ab%") `.
            Where = Where.substring(0, Where.length()-4) ;
            Where = "WHERE  " + Where;
        }
           
        String req = "SELECT * FROM `produit` " + Where + " ORDER BY `datecreation` DESC ;";

        if(cnx.ouverture()){
            try {              
                ResultSet resultat = cnx.excutionquery(req);
                // Jumping to the last row makes getRow the row count, and beforeFirst rewinds for
                // the loop; this needs a scrollable result set.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if( nombreLignes>0 ){
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        String reference = resultat.getString("reference");
                        String designation = resultat.getString("designation");
                        String marque = resultat.getString("marque");
                        String nomcategorie = resultat.getString("nomcategorie_cate");
                        String prixttc = resultat.getString("prix_vente_ttc"); 
                        String TVA = resultat.getString("tva_vente"); 
                        // The final quantity argument is empty here, whereas BondeSortieDB passes
                        // the stock level in that slot.
                        data.add(new ListProduitRech(reference, designation, marque, nomcategorie, prixttc, TVA, ""));
                        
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
     * True only when at least one entre row has this id; it is also false when the connection does
     * not open or the query throws, so false does not prove the id is free.
     */
    public boolean VerifyIdBonEnter(String idbonenter){
        boolean result = false;
        
        if(cnx.ouverture()){
            String sql = "SELECT * FROM `entre` WHERE `id_entre` = '" + echapper(idbonenter) + "' ;";       
            try {
                ResultSet resultat = cnx.excutionquery(sql);
                resultat.last();
                if(resultat.getRow()>0){
                    result = true; 
                }

            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());   
                System.out.println(sql);                
            }
        } 
        
        return result;
    } 
      
     
    /**
     * Inserts the header row first, then all product lines in one multi-row INSERT keyed by the id
     * InsertGetLastId returns. The lines come from the data argument, not from mybe's own
     * Liste_prod.
     */
    public boolean addBonEntrer(BonEntree mybe, ObservableList<ListProduitBon> data){
        Boolean result = false;
                
        // The date must be non-null, since toString is called on it and gives the JDBC yyyy-mm-dd
        // form. The time is taken from the database's CURTIME(), never from mybe.
        String req = "INSERT INTO `entre` (`id_entre`, `date`, `heur`, `local_emetteur`, `local_recepteur`, `transporteur`)"
                + " VALUES ('"+ echapper(mybe.getId()) +"', '"+ mybe.getDate().toString() +"', CURTIME(), '"+ echapper(mybe.getLocal_emetteur())
                +"', '"+ echapper(mybe.getLocal_recepteur()) +"', '"+ echapper(mybe.getTransporteur())+"');";  
        if(cnx.ouverture()){
           String IdEnter = cnx.InsertGetLastId(req);
           
            // A null id means the header insert failed; no lines or stock movements are then
            // written, and false is returned.
            if (IdEnter!=null){
                
                String TVA , TotalTTC;
                String Query = "INSERT INTO liste_produit_entre (id_bon_entre, reference_produit, designation ,quantite, tva, prix_vente_ttc) VALUE ";
                ObservableList<StockDetail> ListStockDetail = FXCollections.observableArrayList();
                for (ListProduitBon listeprod : data){
                    // Turns display text into SQL decimals, e.g. a TVA of "19,6%" becomes "19.6"
                    // and a price of "12,50" becomes "12.50".
                    TVA = listeprod.getTva().replace("%", "").replace(",",".");
                    TotalTTC = listeprod.getPrixttc().replace(",", ".");
                    // IdEnter goes in unquoted, and every row ends with a comma that is trimmed
                    // after the loop.
                    Query += "(" + IdEnter + ", '" + echapper(listeprod.getReference()) + "', \""
                            + echapper(listeprod.getDesignaton()) + "\", '" + echapper(listeprod.getQuantite())
                            + "', '" + echapper(TVA) + "', '" + echapper(TotalTTC) + "'),";
                    
                    // Entry quantities stay positive, e.g. "4" gives 4.0. The header id takes the
                    // third argument, the entry slot, while the exit slot stays null.
                    ListStockDetail.add(new StockDetail(listeprod.getReference(), 
                            (Adaptateur.StringToFloat(listeprod.getQuantite())),
                            IdEnter, null,null,null,null,null));
                } 
                // replace the trailing comma with the statement terminator
                Query = Query.substring(0, Query.length()-1) + ";";
                  
                result = cnx.insertion(Query);

                if (result) {
                    // Stock movements are recorded only once the product lines are stored.
                    new StockDetailDB().InsertStockDetail(ListStockDetail);
                }
                // Set whenever the header got an id, even when the line insert returned false.
                BondeEntrerDetailController.id_bondentree = mybe.getId();
            }
        }        
        return result;
    }
    

    /**
     * Always returns a new BonEntree; when no row matches or the connection fails, every field,
     * Liste_prod included, stays null. If several rows match, the header loop keeps the values of
     * the last one. Product lines come from a join with produit, so a line whose reference has no
     * product row is left out.
     */
    public BonEntree getBonEntree(String id_BonEntree){
        BonEntree bonenter = new BonEntree();
        
        String req = "SELECT * FROM `entre` WHERE `id_entre` = '"+ echapper(id_BonEntree) +"' ;";
        if(cnx.ouverture()){
            try {              
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if( nombreLignes>0 ){
                    resultat.beforeFirst();
                    while (resultat.next()) {
                        
                        bonenter.setId(resultat.getString("id_entre"));
                        bonenter.setDate(resultat.getDate("date"));
                        bonenter.setHeur(resultat.getTime("heur"));
                        bonenter.setLocal_emetteur(resultat.getString("local_emetteur"));
                        bonenter.setLocal_recepteur(resultat.getString("local_recepteur"));
                        bonenter.setTransporteur(resultat.getString("transporteur"));
                    }   
                      
                    String reqPro = "SELECT * FROM `liste_produit_entre` , `produit` "
                            + "WHERE `reference`=`reference_produit` "
                            + "AND `id_bon_entre`= '" + echapper(id_BonEntree) + "' ;";

                    ResultSet resultatListePro = cnx.excutionquery(reqPro);
                    // last followed by beforeFirst only rewinds the cursor; a voucher with no
                    // lines gets an empty list, not null.
                    resultatListePro.last();
                    resultatListePro.beforeFirst();

                    ObservableList<ListProduitBon> data = FXCollections.observableArrayList();
                    while (resultatListePro.next()) {                  
                        String reference = resultatListePro.getString("reference_produit");
                        String designation = resultatListePro.getString("designation");
                        String quantite = resultatListePro.getString("quantite");
                        String marque = resultatListePro.getString("marque");
                        String nomcategorie = resultatListePro.getString("nomcategorie_cate");
                        String tva = resultatListePro.getString("tva_vente");
                        String prix_vente_ttc = resultatListePro.getString("prix_vente_ttc"); 

                        data.add(new ListProduitBon(reference, designation, marque, nomcategorie,prix_vente_ttc , quantite, tva));
                    }

                    bonenter.setListe_prod(data);                                      
                  }
              } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());  
                System.out.println(req);
            }
        } 
        
        return bonenter;
    } 
    
}
