/*
 * Records, cancels, reads and lists quick sales made without an invoice, by building SQL strings
 * and running them through a connexion object. Recording a sale stores any card or cheque payment
 * first, then inserts the sale row to get its generated id. That id is then used for the product
 * lines, the stock movements with negative quantities and a cash entry with movement type "5".
 * Cancelling marks the sale row and, only when a row actually changed, writes stock movements with
 * positive quantities and a cash entry of type "6". Reading rebuilds a sale with its payment
 * details and product lines, and the search and count methods build the same filter on code, date
 * and amount so a page of results and the total agree.
 */
package Models.VenteRapideClt;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.Caisse.CaisseClt;
import Models.Caisse.CaisseDB;
import Models.Caisse.CarteBancaireClt;
import Models.Caisse.CarteBancaireCltDB;
import Models.ChequeClt.ChequeCltDB;
import Models.Produit.ListeProduit;
import Models.Stock.StockDetail;
import Models.Stock.StockDetailDB;
import Models.User.User;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class VenteSansFactureDB 
{
    /**
     * Each instance keeps its own connection and helper; every query here goes through cnx, while
     * clt is only used for its isStringNull checks in the search filters.
     */
    connexion cnx = new connexion();
    contro clt = new contro();
    
    /**
     * Turns a Java value into an SQL literal: null gives the bare keyword NULL, anything else is
     * escaped with Adaptateur.addSlashes and wrapped in single quotes, so "12.5" gives '12.5'.
     */
    private static String sqlValue(String valeur)
    {
        return valeur == null ? "NULL" : "'" + Adaptateur.addSlashes(valeur) + "'";
    }
   
    /**
     * Cancels a sale and returns true only when the UPDATE changed at least one row. Because of
     * the "operation IS NULL" clause, a sale already cancelled matches nothing, so a second call
     * returns false and writes no stock or cash entries again.
     */
    public boolean DeleteVenteSansFacture(VenteSansFacture Vente)
    {
        String IdVenteSansFacture = Vente.getIdVenteSansFacture();
        
        String req = "UPDATE `vente_sans_facture` SET "
                + "`operation` = '1',"
                + " `date_operation` = CURTIME() WHERE "
                + "`vente_sans_facture`.`id_vente_sans_facture` = "+sqlValue(IdVenteSansFacture)+" AND `operation` IS NULL;";
        
        int updateVSF =cnx.MettreAJour(req);
        
        // Stock and cash side effects depend on the update count, so they are written at most once
        // per sale.
        if (updateVSF >0)
        {
            // Preparation de StockDetail
            ObservableList<StockDetail>ListStockDetail=FXCollections.observableArrayList();
            for(ListeProduit listeprod: Vente.getListProduit())
            {
                // Lines with an empty reference are skipped; quantities go in positive here,
                // putting goods back into stock and mirroring the negative amounts written when
                // the sale was recorded.
                if (!"".equals(listeprod.getReference()))
                {
                    ListStockDetail.add(new StockDetail(listeprod.getReference(),
                            Adaptateur.StringToFloat(listeprod.getQuantite()),
                            null,null,null, null, null, IdVenteSansFacture));
                }
                
            }
            StockDetailDB StockDB = new StockDetailDB();
            StockDB.InsertStockDetail(ListStockDetail);
            
            // Préparation de la Caisse
            CaisseClt Caisse = new CaisseClt();
            // Movement type "6" marks the cash entry of a cancellation, against "5" used in
            // SetVenteSansFacture; the comma becomes a dot, so "12,50" is stored as "12.50".
            Caisse.setTypeMouvement("6");
            Caisse.setIdVenteSansFactureClt(IdVenteSansFacture);
            Caisse.setMontant(Vente.getMontant().replace(",", "."));
            
            CaisseDB CaisseP = new CaisseDB();
            CaisseP.AddCaisse(Caisse);
            return true;
        }
        else{
            return false;
        }
    }
   
    /**
     * Records a new sale and returns the same object with its generated id set. Payment code "2"
     * stores a card and replaces the sale's card with the one returned, "1" stores a cheque, and
     * any other code leaves both foreign keys NULL. getPaiement must not be null, since equals is
     * called on it.
     */
    public VenteSansFacture SetVenteSansFacture(VenteSansFacture Vente)
    {
        CaisseClt Caisse = new CaisseClt();
        Caisse.setTypeMouvement("5");
        
        // These hold ready SQL fragments, the bare word NULL by default or the quoted id once a
        // card or cheque is stored, so they are concatenated as they are rather than passed
        // through sqlValue.
        String IdCarteBancaire = "NULL";
        String IdChequeClt = "NULL";
        if ( (Vente.getPaiement().equals("2")) )
        {
            CarteBancaireCltDB CarteBancaireDB = new  CarteBancaireCltDB();
            CarteBancaireClt CarteBancaire = CarteBancaireDB.SetCarteBancaire(Vente.getCarteBancaire());
            
            Vente.setCarteBancaire(CarteBancaire);
            IdCarteBancaire  = "'"+CarteBancaire.getIdCarteBancaire()+"'";
        }
        else if (Vente.getPaiement().equals("1"))
        {
            ChequeCltDB ChequeDB = new ChequeCltDB();
            IdChequeClt = "'"+ChequeDB.AddChequeClt(Vente.getCheque())+"'";
        }
        
        // Same pattern as the payment keys: NULL when no client name was given, otherwise the
        // escaped name in quotes.
        String NomPrenomClient = "NULL";
        if(Vente.getNomPrenomClient()!=null)
        {
            NomPrenomClient = "'"+Adaptateur.addSlashes(Vente.getNomPrenomClient())+"'";
        }
        
        // The dot-decimal amount is reused both in the sale row and, later, in the cash entry.
        String Montant = Vente.getMontant().replace(",",".");
        String Query = "INSERT INTO `vente_sans_facture` (`date_vente`, `paiement`, `nom_prenom_client`, `operation`,"+
                " `montant`, `id_chequeclt`, `id_carte_bancaire`, `id_profile`, `local_nom`) VALUES"
                + " (CURTIME(), "+sqlValue(Vente.getPaiement())+", "+NomPrenomClient +", NULL,"
                + " "+sqlValue(Montant)+", "+IdChequeClt+", "+IdCarteBancaire+", '"+User.idprofile+"', '"+ParametreSystem.NomLocalPC+"');";
        // The generated key is needed before the product lines, stock movements and cash entry can
        // point at this sale.
        String IdVenteSansFacture = cnx.InsertGetLastId(Query);
        Vente.setIdVenteSansFacture(IdVenteSansFacture);
        
        
        ObservableList<StockDetail>ListStockDetail=FXCollections.observableArrayList();
    
        // Column list of a multi-row INSERT; each product adds one parenthesised tuple, with NULL
        // for the line id so the database assigns it.
        String QueryProd = "INSERT INTO `liste_prod_vente_sans_facture` (`id_liste_prod_vente_sans_facture`, "
                + "`id_vente_sans_facture`, `produit_reference`, `designation_produit`, `quantite`, `p_u_h_t`, `remise`,"
                + " `p_u_h_t_net`, `tva`, `montant`, `local_nom`) VALUES  ";
        String req = "";
        for(ListeProduit listeprod: Vente.getListProduit())
        {
            if (!"".equals(listeprod.getReference()))
            {
                String PrixHT = listeprod.getPrixHT().replace(",", ".");
                // Discount and VAT also lose the percent sign, so "5,5%" becomes "5.5".
                String Remise  = listeprod.getRemise().replace("%", "").replace(",", ".");
                String TotalHT = listeprod.getTotalHT().replace(",", ".");
                String TVA = listeprod.getTVA().replace("%", "").replace(",", ".");
                String TotalTTC = listeprod.getTotalTTC().replace(",", ".");

                req += "(NULL, "+sqlValue(IdVenteSansFacture)+", "
                        + sqlValue(listeprod.getReference())+", '"+Adaptateur.addSlashes(listeprod.getDesignation()) +"', "
                        + sqlValue(listeprod.getQuantite())+", "+sqlValue(PrixHT)+", "+sqlValue(Remise)+","
                        + " "+sqlValue(TotalHT)+", "+sqlValue(TVA)+", "+sqlValue(TotalTTC)+", "
                        + "'"+ParametreSystem.NomLocalPC+"'),";
            
            
                // Préparation de StockDetail
                ListStockDetail.add(new StockDetail(listeprod.getReference(),
                        -1 * Adaptateur.StringToFloat(listeprod.getQuantite()),
                        null,null,null, null, null, IdVenteSansFacture));
       
            }
            
        }
        // When no line had a reference, no product, stock or cash rows are written, though the
        // sale row inserted above remains.
        if (req !="")
        {
            // Drops the trailing comma of the last tuple and ends the statement, so "(...),(...),"
            // becomes "(...),(...);".
            req = req.substring(0,req.length()-1)+";";
            
            // Stock and cash entries are written only when the product insert reports success.
            if (cnx.insertion(QueryProd+req))
            {
                StockDetailDB StockDB = new StockDetailDB();
                StockDB.InsertStockDetail(ListStockDetail);
                
                Caisse.setIdVenteSansFactureClt(IdVenteSansFacture);
                Caisse.setMontant(Montant);
                // Insertion dans Caisse
                CaisseDB CaisseP = new CaisseDB();
                CaisseP.AddCaisse(Caisse);
            }
            
        }
        
        return Vente;
    }
    
    
   
     /**
      * Loads one sale by id. When nothing matches, the connection cannot be opened or an SQL error
      * occurs, it returns an empty VenteSansFacture rather than null.
      */
     public VenteSansFacture getVenteSansFacture(String IdVenteSansFacture)
     {
         VenteSansFacture venteSansFacture = new VenteSansFacture();
         
         // The extra datetime_vente column gives the sale date as a dd/mm/yyyy hh:mm:ss string.
         String Query="SELECT *, DATE_FORMAT(date_vente, '%d/%m/%Y %H:%i:%s') as datetime_vente FROM `vente_sans_facture` WHERE `id_vente_sans_facture` =  "+sqlValue(IdVenteSansFacture)+";";
         if(cnx.ouverture())
         {
            try 
            {
              ResultSet resultat=cnx.excutionquery(Query);
              // Jumping to the last row makes getRow return the row count, which is 0 when the id
              // matched nothing.
              resultat.last();
              int nombreLignes = resultat.getRow();
              if(nombreLignes>0)
              {
                  venteSansFacture.setIdVenteSansFacture(IdVenteSansFacture);
                  venteSansFacture.setPaiement(resultat.getString("paiement"));
                  // Cheque or card details are loaded through the stored foreign key, using the
                  // same payment codes as SetVenteSansFacture.
                  if (venteSansFacture.getPaiement().equals("1"))
                  {
                      ChequeCltDB ChequeDB = new ChequeCltDB();
                      venteSansFacture.setCheque(ChequeDB.getChequeClt(resultat.getString("id_chequeclt")));
                      
                  }
                  else if (venteSansFacture.getPaiement().equals("2")) 
                  {
                  
                      CarteBancaireCltDB CarteBancaireDB = new  CarteBancaireCltDB();
                      venteSansFacture.setCarteBancaire(CarteBancaireDB.getCarteBancaireClt(resultat.getString("id_carte_bancaire")));
                      
                  }
                  venteSansFacture.setDateVente(resultat.getString("datetime_vente"));
                  // The amount is read twice, once as a float and once as the raw column string.
                  venteSansFacture.setFMontant(resultat.getFloat("montant"));
                  venteSansFacture.setIdProfile(resultat.getInt("id_profile"));
                  venteSansFacture.setLocalNom(resultat.getString("local_nom"));
                  venteSansFacture.setMontant(resultat.getString("montant"));
                  venteSansFacture.setNomPrenomClient(resultat.getString("nom_prenom_client"));
                  venteSansFacture.setOperation(resultat.getString("operation"));
                  venteSansFacture.setDateOperation(resultat.getString("date_operation"));
                  
                  
                  // Product lines come from a separate query in getListProduit.
                  venteSansFacture.setListProduit(getListProduit(IdVenteSansFacture));
              }
              
            } catch ( SQLException ex )
            {
                System.err.println( "Erreur SQL ! \n" + ex.getMessage() );
                System.out.println(Query);
            }
         }
         return venteSansFacture;
     }
     
     /**
      * Returns the product lines of a sale, or an empty list when there are none, the connection
      * fails or an SQL error occurs. Values get dot decimals and no percent sign, the same format
      * SetVenteSansFacture writes.
      */
     public ObservableList<ListeProduit> getListProduit (String IdVenteSansFacture)
     {
         ObservableList<ListeProduit>ListProd = FXCollections.observableArrayList();
         if (cnx.ouverture())
         {
             try
             {
                 String Query = "SELECT * FROM `liste_prod_vente_sans_facture` WHERE `id_vente_sans_facture` = "+sqlValue(IdVenteSansFacture)+";";
                 
                 ResultSet ResultListProd = cnx.excutionquery(Query);

                 // Resets the cursor so the loop starts at the first row.
                 ResultListProd.beforeFirst();
                 while (ResultListProd.next())
                 {
                    
                    String reference=ResultListProd.getString("produit_reference"); 
                    String designation = ResultListProd.getString("designation_produit"); 
                    String quantite = ResultListProd.getString("quantite").replace(",", "."); 
                    String PrixHT = ResultListProd.getString("p_u_h_t").replace(",", "."); 
                    String Remise = ResultListProd.getString("remise").replace(",", ".").replace("%", ""); 
                    String TotalHT = ResultListProd.getString("p_u_h_t_net").replace(",", "."); 
                    String TVA = ResultListProd.getString("tva").replace(",", ".").replace("%", ""); 
                    String TotalTTC = ResultListProd.getString("montant").replace(",", "."); 

                    ListProd.add(new ListeProduit(reference,designation,
                            quantite,PrixHT,Remise,TotalHT,TVA,TotalTTC));
                 }
             }
             catch (SQLException ex )
             {
                System.err.println( "Erreur SQL ! \n" + ex.getMessage() );
             }
         }
         return ListProd;
     }
     
    /**
     * Returns one page of sales, newest first, skipping debut rows and returning at most nbr. A
     * filter is added only when its text is non-empty per clt.isStringNull. Code must match
     * exactly, Date is compared with the day of date_vente, and Montant matches any amount whose
     * text contains it, so "50" matches both 150 and 50.75.
     */
    public ObservableList<ListeVenteSansFacture> SearchVenteSansFactureGestion(Integer debut, Integer nbr ,String Code, String Montant, String Date)
     {
         ObservableList<ListeVenteSansFacture>ListeVSF = FXCollections.observableArrayList();
         if (cnx.ouverture())
         {
             String WhereCondition ="";
             if (!clt.isStringNull(Code) ){
                 WhereCondition += " (VSF.`id_vente_sans_facture` = '"+Adaptateur.addSlashes(Code)+"') AND";
             }
             
             if (!clt.isStringNull(Date)){
                 WhereCondition += " (DATE(VSF.`date_vente`) = '"+Adaptateur.addSlashes(Date)+"' ) AND";
             }
             
             if ( !clt.isStringNull(Montant) ){
                  WhereCondition += " (VSF.`montant` LIKE '%"+Adaptateur.addSlashes(Montant)+"%') AND";
             }
             // Every condition ends with " AND", and cutting the last 4 characters removes the
             // final one, so " (A) AND (B) AND" becomes " (A) AND (B)".
             if (!WhereCondition.equals("")){
                 WhereCondition = WhereCondition.substring(0, WhereCondition.length()- 4);
                 WhereCondition = "WHERE  "+ WhereCondition;
             }
             
             
             String Query = "SELECT VSF.`id_vente_sans_facture`, "
                 + "DATE_FORMAT(VSF.`date_vente`, '%d/%m/%Y %H:%i:%s') AS `date_vente` ,"
                 + " VSF.`paiement`, VSF.`nom_prenom_client`, "
                 + "VSF.`montant`, VSF.`operation`, DATE_FORMAT(VSF.`date_operation`, '%d/%m/%Y %H:%i:%s') AS dateOperation, ";
             // The correlated subquery counts the product lines of each sale as nbr_prod.
             Query+="(SELECT COUNT(*) FROM `liste_prod_vente_sans_facture` LPVSF WHERE LPVSF.id_vente_sans_facture = VSF.id_vente_sans_facture) AS nbr_prod ";
                 
             // With debut 20 and nbr 10, LIMIT returns rows 21 to 30 of the sorted result.
             Query+=" FROM `vente_sans_facture`  VSF "+WhereCondition+" ORDER BY VSF.`date_vente` DESC  LIMIT "+debut+" , "+nbr+";";
             
             
             try
             {
                 
                 ResultSet ResultListeVSF = cnx.excutionquery(Query);

                 ResultListeVSF.beforeFirst();
                 while (ResultListeVSF.next())
                 {
                    
                    
                    String id_vente_sans_facture=ResultListeVSF.getString("id_vente_sans_facture"); 
                    String date_vente = ResultListeVSF.getString("date_vente"); 
                    String nbr_prod = ResultListeVSF.getString("nbr_prod"); 
                    String paiement = ResultListeVSF.getString("paiement"); 
                    String nom_prenom_client = ResultListeVSF.getString("nom_prenom_client"); 
                    // The amount is reformatted for display through Adaptateur.FloatToStringEspace
                    // instead of being read as raw text.
                    String montant = Adaptateur.FloatToStringEspace(ResultListeVSF.getFloat("montant")); 
                    String operation = ResultListeVSF.getString("operation"); 
                    String date_operation = ResultListeVSF.getString("dateOperation"); 

                    ListeVSF.add(new ListeVenteSansFacture(id_vente_sans_facture,date_vente,
                                nbr_prod,paiement,nom_prenom_client,montant,operation, date_operation ));
                 }
             }
             catch ( SQLException ex ){
                 System.err.println( "Erreur SQL ! \n" + Query );
                System.err.println( "Erreur SQL ! \n" + ex.getMessage() );
             }
         }
         return ListeVSF;
     }
      /**
       * Counts the sales matching the same filters as SearchVenteSansFactureGestion, so callers
       * can work out the number of pages; returns 0 when the connection fails or on an SQL error.
       * The WHERE building below must stay identical to the one in the search method for the two
       * to agree.
       */
      public Integer  nbrVenteSansFactureGestion(String Code, String Montant, String Date)
     {
         
         String WhereCondition ="";
             if (!clt.isStringNull(Code) ){
                 WhereCondition += " (VSF.`id_vente_sans_facture` = '"+Adaptateur.addSlashes(Code)+"') AND";
             }
             
             if (!clt.isStringNull(Date)){
                 WhereCondition += " (DATE(VSF.`date_vente`) = '"+Adaptateur.addSlashes(Date)+"' ) AND";
             }
             
             if ( !clt.isStringNull(Montant) ){
                  WhereCondition += " (VSF.`montant` LIKE '%"+Adaptateur.addSlashes(Montant)+"%') AND";
             }
             if (!WhereCondition.equals("")){
                 WhereCondition = WhereCondition.substring(0, WhereCondition.length()- 4);
                 WhereCondition = "WHERE  "+ WhereCondition;
             }
             
        String req = " SELECT COUNT(VSF.`id_vente_sans_facture`)  FROM `vente_sans_facture` VSF "+WhereCondition+" ;";
        
        int sommme=0;
        if(cnx.ouverture()){
            try {
                ResultSet resultat=cnx.excutionquery(req);
                // COUNT with no GROUP BY returns exactly one row, so a single next() is enough.
                resultat.next();
                sommme= resultat.getInt(1);
            } catch ( SQLException ex ) {
                System.err.println( "Erreur SQL ! \n" + ex.getMessage() );
                System.out.println(req);
        }
    }
        return sommme;
     }
    
}
