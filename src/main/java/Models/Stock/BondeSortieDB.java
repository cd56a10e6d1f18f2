/*
 * Reads and writes exit vouchers for the local named by ParametreSystem.NomLocalPC: a product
 * search reporting stock levels, a single stock lookup, the reload of a voucher and the insert of
 * a voucher with its lines. Exit quantities are stored negative, so addBonSortie negates what was
 * entered and getBonSortie negates again on reading. Each method opens the connexion itself, and
 * the reading ones print and swallow SQLException, returning empty or zero results. An insert also
 * writes stock movements through StockDetailDB and stores the generated voucher id in
 * BondeSortieDetailController.
 */
package Models.Stock;

import Controllers.Stock.BondeSortieDetailController;
import Controllers.Stock.ListProduitBon;
import Controllers.Stock.ListProduitRech;
import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;

import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class BondeSortieDB {
    connexion cnx = new connexion();
    
    private static String echapper(String valeur){
        return valeur == null ? null : Adaptateur.addSlashes(valeur);
    }
    
    /**
     * Chooses between two query shapes. By default, an inner join with stock keeps only products
     * with a positive quantity at this PC's local. With StockNegative set, a left join lists every
     * matching product. In both shapes, reference, category and designation are always substring
     * filters, and the barcode test is appended only when given.
     */
    public ObservableList<ListProduitRech> getdataProdBS(String ref, String desig, String codeBarre, String catego, boolean StockNegative){
              
       ObservableList<ListProduitRech> data = FXCollections.observableArrayList();
       // the barcode narrows the search only when one is given
       String WhereCodeBarre = (codeBarre == null || codeBarre.isEmpty()) ? "" : " AND  (p.code_barre = '" + Adaptateur.addSlashes(codeBarre) + "')";

        // The local_nom and quantity tests sit in WHERE, so products without a stock row at this
        // local are dropped.
        String req = "SELECT p.reference, p.designation, p.marque, p.nomcategorie_cate, "
                + " p.tva_vente, p.nomcategorie_cate, p.prix_vente_ttc, s.quantite"
                + " FROM stock AS s , produit AS p WHERE p.reference = s.produit_reference"
                + " AND  local_nom = '" + echapper(ParametreSystem.NomLocalPC) + "' AND (s.quantite > 0)"
                + " AND (p.reference LIKE '%" + Adaptateur.addSlashes(ref) + "%') "
                + " AND (p.nomcategorie_cate LIKE '%" + Adaptateur.addSlashes(catego) + "%')"
                + " AND (p.designation LIKE '%" + Adaptateur.addSlashes(desig) + "%')"
                + WhereCodeBarre + " ORDER BY p.datecreation DESC ;"; 
                
       // include products without stock, with quantity defaulting to 0
       if (StockNegative){
           // The local_nom test sits in the ON clause rather than WHERE, so a product with no
           // stock here survives the left join with a null quantity that IFNULL turns into 0.
           req = "SELECT p.reference, p.designation, p.marque, p.nomcategorie_cate, "
                    + " p.tva_vente, p.nomcategorie_cate, p.prix_vente_ttc, IFNULL(s.quantite,0) AS quantite FROM  produit p"
                    + " LEFT JOIN stock s ON  p.reference = s.produit_reference AND s.local_nom = '" + echapper(ParametreSystem.NomLocalPC) + "' WHERE  p.reference LIKE '%" + Adaptateur.addSlashes(ref) + "%' "
                    + " AND p.nomcategorie_cate LIKE '%" + Adaptateur.addSlashes(catego) + "%'"
                    + " AND p.designation LIKE '%" + Adaptateur.addSlashes(desig) + "%'"
                    + WhereCodeBarre + " ORDER BY p.datecreation DESC ;";
               
       }      
       
        if(cnx.ouverture()){
            try {              
                ResultSet resultat = cnx.excutionquery(req);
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
                        String quantite = resultat.getString("quantite"); 
                        // Unlike the entry search, the quantity slot carries the stock level at
                        // this local.
                        data.add(new ListProduitRech(reference, designation, marque, nomcategorie, prixttc, TVA, quantite));
                        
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
     * Returns the stock at this PC's local for one reference, reading the last row if several
     * match. It returns 0 when there is no stock row, the connection does not open or the query
     * fails.
     */
    public int GetQuantiteStock(String Reference){       
         String req = "SELECT quantite FROM stock WHERE produit_reference = '" + echapper(Reference) + "' AND local_nom = '" + echapper(ParametreSystem.NomLocalPC) + "' ;";
         Integer quantite = 0;
        if(cnx.ouverture()){
            try {              
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                if( resultat.getRow()>0){
                   quantite = resultat.getInt("quantite");
                }
              } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());  
                System.out.println(req);
            }
        }   
        return quantite;
    }
       

    public BonSortie getBonSortie (String id_BonSortie){
        BonSortie bonsortie = new BonSortie();
        
        // The local_emetteur test means a voucher issued by another local comes back as an empty
        // BonSortie, as if it did not exist.
        String req = "SELECT * FROM `sortie` WHERE `id_sortie` = '"+ echapper(id_BonSortie) +"' AND local_emetteur = '"+ echapper(ParametreSystem.NomLocalPC) +"' ;";

        if(cnx.ouverture()){
            try {              
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if( nombreLignes>0 ){
                    
                            // The cursor is still on the last row after last(), so the header is
                            // read from it without calling next().
                            bonsortie.setId(resultat.getString("id_sortie"));
                            bonsortie.setDate(resultat.getDate("date"));
                            bonsortie.setHeur(resultat.getTime("heur"));
                            bonsortie.setLocal_emetteur(resultat.getString("local_emetteur"));
                            bonsortie.setLocal_recepteur(resultat.getString("local_recepteur"));
                            bonsortie.setTransporteur(resultat.getString("transporteur"));
                        

                    // Lines come from a join with produit, so a line whose reference has no
                    // product row is not returned.
                    String reqPro = "SELECT * FROM `liste_produit_sortie` , `produit` WHERE"
                            + " `reference`=`reference_produit` AND `id_bon_sortie`= '"+ echapper(id_BonSortie) +"' ;";

                    ResultSet resultatListePro = cnx.excutionquery(reqPro);
                    resultatListePro.last();
                    resultatListePro.beforeFirst();

                    ObservableList<ListProduitBon> data = FXCollections.observableArrayList();
                    while (resultatListePro.next()) {                  
                        String reference = resultatListePro.getString("reference_produit");
                        String designation = resultatListePro.getString("designation");
                        // exit quantities are stored negative
                        Integer quantite = resultatListePro.getInt("quantite") * -1 ;
                        String marque = resultatListePro.getString("marque");
                        String nomcategorie = resultatListePro.getString("nomcategorie_cate");
                        String tva = resultatListePro.getString("tva_vente");
                        String prix_vente_ttc = resultatListePro.getString("prix_vente_ttc"); 
                        // The negated value goes back to text, e.g. a stored -5 is shown as "5".
                        data.add(new ListProduitBon(reference, designation, marque, nomcategorie,prix_vente_ttc , quantite.toString(), tva));
                    }
                    bonsortie.setListe_prod(data);                    
                      
                  }
              } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());  
                System.out.println(req);
            }
        }  
        return bonsortie;
    }  
    
    /**
     * The header insert names no id column, so the database generates id_sortie and
     * InsertGetLastId returns it; bonsortie.getId is never read here. The date and the product
     * list must be non-null, since both are dereferenced.
     */
    public boolean addBonSortie(BonSortie bonsortie){        
        Boolean result = false;
        
        String req = "INSERT INTO `sortie` (`date`, `heur`, `local_emetteur`, `local_recepteur`, `transporteur`)"
                + " VALUES ('"+ bonsortie.getDate().toString() + "', CURTIME(), '"+ echapper(bonsortie.getLocal_emetteur())
                +"', '"+ echapper(bonsortie.getLocal_recepteur()) +"', '"+ echapper(bonsortie.getTransporteur())+"');";
      
        if(cnx.ouverture()){
            String IdSortie = cnx.InsertGetLastId(req);
            
            // Both a null and an empty id count as a failed header insert, and then nothing
            // further is written.
            if (IdSortie != null && ! IdSortie.isEmpty()){
                String TVA , TotalTTC, Query;
                Float NewQuantite;
                Query= "INSERT INTO liste_produit_sortie (id_bon_sortie, reference_produit,"
                        + " designation, quantite, tva, prix_vente_ttc) VALUES ";
                ObservableList<StockDetail> ListStockDetail = FXCollections.observableArrayList();
                
                for (ListProduitBon listeprod : bonsortie.getListe_prod()){
                    // A TVA of "20%" becomes "20" and "5,5%" becomes "5.5", while the price only
                    // has its comma changed to a dot.
                    TVA = listeprod.getTva().replace("%", "").replace(",",".");
                    TotalTTC = listeprod.getPrixttc().replace(",", ".");
                    // exits are recorded as negative quantities
                    NewQuantite = (Adaptateur.StringToFloat(listeprod.getQuantite()) * -1.0F);
                    Query += "(" + IdSortie + ", '" + echapper(listeprod.getReference()) + "', \""
                            + echapper(listeprod.getDesignaton()) + "\", " + NewQuantite + ", '" + echapper(TVA) + "', '" + echapper(TotalTTC) + "'),";
                    // The exit id takes the fourth argument with the entry slot null, mirroring
                    // the entry path.
                    ListStockDetail.add( new StockDetail(listeprod.getReference(), NewQuantite,
                            null ,IdSortie, null, null, null, null));
                } 
                // replace the trailing comma with the statement terminator
                Query = Query.substring(0, Query.length()-1) + ";";
                
               
                result = cnx.insertion(Query);
                // Stock movements are written whatever the line insert returned, unlike
                // addBonEntrer, which waits for success.
                new StockDetailDB().InsertStockDetail(ListStockDetail);
             
                // Publishes the id generated by the database, not any id set on bonsortie.
                BondeSortieDetailController.id_bonsortie = IdSortie; 
            }
            
        }        
        
        // Returns the line insert's outcome; it is also false when the connection does not open or
        // the header insert gives no id.
        return result;
    }
        
}
