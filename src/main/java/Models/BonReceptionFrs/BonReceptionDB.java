/*
 * Saves and reads supplier delivery receipts (table bonreception_frs) and their product lines
 * (table list_prod_reception_frs) through one shared connexion field. setBonReceptionFrsDB inserts
 * the header first and takes back its id. It then writes all product lines in one multi-row insert
 * and passes matching stock entries to StockDetailDB. The read methods turn result rows into
 * BonReceptionFrs objects or list rows; getBonReceptionFrs and getBonReceptionByFact also load the
 * supplier, the profile and the product lines of each receipt through FournisseurDB, ProfileDB and
 * getBonReceptionProduitList. Decimal commas become dots before writing, and net_a_payer gets its
 * comma back when read into BonReceptionFrs.
 */
package Models.BonReceptionFrs;

import Controllers.Traitement.Adaptateur;

import Models.Fournisseur.Fournisseur;
import Models.Fournisseur.FournisseurDB;
import Models.Stock.StockDetail;
import Models.Stock.StockDetailDB;
import Models.User.Profile;
import Models.User.ProfileDB;
import Models.User.User;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class BonReceptionDB {

    /**
     * Connection helper shared by every method here; each read method queries only when
     * ouverture() returns true, and otherwise returns its empty default.
     */
    connexion cnx = new connexion();
    
    //Method For Insert BonReceptionFrs in data base
    public BonReceptionFrs setBonReceptionFrsDB(BonReceptionFrs BonReception){
        String CodeFournisseur = BonReception.getFournisseur().getCode();
        String Numero = BonReception.getNumero();
        // An empty carrier becomes null, so the column gets SQL NULL instead of an empty string.
        String Transporteur = null;
            if(!"".equals(BonReception.getTransporteur())){Transporteur = BonReception.getTransporteur();}
        // The amount is sent with a dot as decimal separator, e.g. "1250,50" becomes "1250.50".
        String NetPayer = BonReception.getNetPayer().replace(",", ".");
        String Heur = BonReception.getHeur();
        String Date = BonReception.getDate();
        String Local = BonReception.getLocal();
        // An empty invoice id also becomes NULL; getBonReceptionNotFact finds receipts not yet
        // invoiced with id_facture_frs IS NULL, so an empty string here would hide the receipt
        // from it.
        String IdFactureFrs = null;
            if(!"".equals(BonReception.getIdFactureFrs())){IdFactureFrs = BonReception.getIdFactureFrs();}
        ObservableList<BonReceptionProduitList> ListProduit = BonReception.getListProduit();
        
        String Query = "INSERT INTO `bonreception_frs` "
                + "(`numero`, `date_reception`, `transporteur`, `net_a_payer`,"
                + " `id_fournisseur`, `local_reception`,"
                + " `id_profile`, `id_facture_frs`) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
        
        // Date and time are joined with a space into the single date_reception value. The profile
        // id comes from the static User.idprofile, not from the receipt object. The returned id is
        // stored on the receipt and reused as the foreign key of every product line and stock
        // entry below.
        String IdBonReception = cnx.InsertGetLastId(Query, Numero, Date+" "+Heur, Transporteur, NetPayer, CodeFournisseur, Local, User.idprofile, IdFactureFrs);
        BonReception.setIdBonReception(IdBonReception);
        
        ObservableList<StockDetail> ListStockDetail = FXCollections.observableArrayList();
        List<Object> Valeurs = new ArrayList<>();

        // One INSERT gets one VALUES group per product; Valeurs holds the values in placeholder
        // order, seven per line, so the groups and the values must stay in step.
        String Req = "INSERT INTO `list_prod_reception_frs` "
                + "(`id_bonreception_frs`, `reference`, `quantite`, `p_u_h_t`,"
                + " `p_u_h_t_net`, `tva`, `montant`) VALUES ";
        for (int i = 0; i < ListProduit.size(); i++) {
            String Reference = ListProduit.get(i).getReference();
            String Quantite = ListProduit.get(i).getQuantite().replace(",", ".");
            String PrixUnitaireHorsTaxe = ListProduit.get(i).getPrixUnitaireHorsTaxe().replace(",", ".");
            String PrixUnitaireHorsTaxenNet = ListProduit.get(i).getPrixUnitaireHorsTaxenNet().replace(",", ".");
            // TVA also loses its percent sign, e.g. "20,5%" becomes "20.5".
            String TVA = ListProduit.get(i).getTva().replace(",", ".").replace("%", "");
            String Montant =  ListProduit.get(i).getMontant().replace(",", ".");
            Req += "(?, ?, ?, ?, ?, ?, ?),";
            Collections.addAll(Valeurs, IdBonReception, Reference, Quantite, PrixUnitaireHorsTaxe, PrixUnitaireHorsTaxenNet, TVA, Montant);
            // Each stock entry takes the product reference and the quantity after the comma was
            // replaced, and is tied to the new receipt id.
            ListStockDetail.add(new StockDetail(ListProduit.get(i).getReference(), Adaptateur.StringToFloat(Quantite), null, null, null, IdBonReception, null, null));
        }
        // With no products the statement would end at "VALUES ", which is not valid SQL, so
        // neither the line insert nor the stock insert runs.
        if(!Valeurs.isEmpty()){
            // Cuts the comma after the last group, e.g. "...(?, ?, ?, ?, ?, ?, ?)," becomes
            // "...(?, ?, ?, ?, ?, ?, ?);".
            Req = Req.substring(0, Req.length()-1)+";";
            cnx.insertion(Req, Valeurs.toArray());
            new StockDetailDB().InsertStockDetail(ListStockDetail);
        }
        // Returns the object it was given, now with its database id set.
        return BonReception;
    }
    
    //Method For get BonReceptionFrs From data base
    public BonReceptionFrs getBonReceptionFrs(String IdBonReception, String Numero, String IdFournisseur){
        // If the connection does not open, no row matches or SQL fails, the caller gets this empty
        // object with a null id.
        BonReceptionFrs BonReception = new BonReceptionFrs();
        String Query = "SELECT `id_bonreception`, `numero`, DATE_FORMAT(date_reception, '%d/%m/%Y') as date_recep, DATE_FORMAT(date_reception, '%H:%i') as heur_recep,  `transporteur`, `net_a_payer`, `id_fournisseur`, `local_reception`, `id_profile`, `id_facture_frs` FROM `bonreception_frs` WHERE `id_bonreception` = ?;";
        Object[] Valeurs = {IdBonReception};
        // The default lookup is by id. When both a number and a supplier id are given, the pair
        // (numero, id_fournisseur) is used instead and IdBonReception is ignored.
        if(Numero!= null && IdFournisseur != null){
            Query = "SELECT `id_bonreception`, `numero`, DATE_FORMAT(date_reception, '%d/%m/%Y') as date_recep, DATE_FORMAT(date_reception, '%H:%i') as heur_recep,  `transporteur`, `net_a_payer`, `id_fournisseur`, `local_reception`, `id_profile`, `id_facture_frs` FROM `bonreception_frs` WHERE (numero=?) AND (id_fournisseur=?);";
            Valeurs = new Object[]{Numero, IdFournisseur};
        }
        if (cnx.ouverture()) {
        try {    
          ResultSet resultat = cnx.excutionquery(Query, Valeurs);
            // last() both counts the rows and leaves the cursor on a row to read; if several rows
            // match, the last one is loaded.
            resultat.last();
           int nombreLignes = resultat.getRow();
            if(nombreLignes > 0 )
            {
                //On commence par recuperer les donnees du bon de reception
                BonReception.setIdBonReception(resultat.getString("id_bonreception"));
                BonReception.setNumero(resultat.getString("numero"));
                BonReception.setDate(resultat.getString("date_recep"));
                BonReception.setHeur(resultat.getString("heur_recep"));
                BonReception.setTransporteur(resultat.getString("transporteur"));
                // The stored decimal dot becomes a comma again, undoing the change made on insert.
                BonReception.setNetPayer(resultat.getString("net_a_payer").replace(".", ","));
                // The supplier and the profile each cost a separate lookup through their own DB
                // classes.
                Fournisseur Frs = new FournisseurDB().GetFournisseurDB(resultat.getString("id_fournisseur"));
                BonReception.setFournisseur(Frs);
                BonReception.setLocal(resultat.getString("local_reception"));
                Profile profile = new ProfileDB().getProfile(resultat.getInt("id_profile"));
                BonReception.setProfile(profile);
                //Setting ListProduit
                BonReception.setListProduit(getBonReceptionProduitList(resultat.getString("id_bonreception")));
            } 
          } catch (SQLException ex) 
        {
        	System.err.println("Erreur SQL ! \n" + ex.getMessage());
        	System.err.println(Query);
        }
        }
        return BonReception;
    }
    
    //Method For get List Produit From data base
    public ObservableList<BonReceptionProduitList> getBonReceptionProduitList(String IdBonReception){
        // The join on reference brings in the product's designation; a line whose reference has no
        // row in produit is left out of the result.
        String Query = "SELECT * FROM `list_prod_reception_frs`, `produit`  "
                        + "WHERE (`id_bonreception_frs` = "+IdBonReception+") "
                                + "AND (list_prod_reception_frs.reference = produit.reference) ;";
        ObservableList<BonReceptionProduitList> ObservableListBonReceptionProduit = FXCollections.observableArrayList();
        if (cnx.ouverture()) {
        try{ 
          ResultSet ResultListBonRecepProd = cnx.excutionquery(Query);
          // Puts the cursor back before the first row, so the loop reads every row.
          ResultListBonRecepProd.beforeFirst();
          //`id_achat`, `id_bonreception_frs`, `reference`, `quantite`, `p_u_h_t`, `p_u_h_t_net`, `tva`, `montant`
          while (ResultListBonRecepProd.next()) {
              String id_achat = ResultListBonRecepProd.getString("id_achat");
              String id_bon_reception = ResultListBonRecepProd.getString("id_bonreception_frs");
              String designation = ResultListBonRecepProd.getString("designation");
              String reference = ResultListBonRecepProd.getString("reference");
              String quantite = ResultListBonRecepProd.getString("quantite");
              String p_u_h_t = ResultListBonRecepProd.getString("p_u_h_t");
              String p_u_h_t_net = ResultListBonRecepProd.getString("p_u_h_t_net");
              String tva = ResultListBonRecepProd.getString("tva");
              String montant = ResultListBonRecepProd.getString("montant");
              // The constructor takes reference before designation, not in the order they are read
              // above.
              ObservableListBonReceptionProduit.add(new BonReceptionProduitList(id_achat, id_bon_reception, reference, designation, quantite, p_u_h_t, p_u_h_t_net, tva, montant));
          }
          } catch (SQLException ex) 
          {
          	System.err.println("Erreur SQL ! \n" + ex.getMessage());
          	System.err.println(Query);
          }  
        }
        // The list is empty when nothing matches, when SQL fails or when the connection does not
        // open.
        return ObservableListBonReceptionProduit;
    }
    
    
    /**
     * Lists receipts with no invoice attached, newest id first. KeyWordSearch is put as it stands
     * after the fixed conditions and before ORDER BY, so it must be empty or start with AND, e.g.
     * " AND (BR.numero = 'X')".
     */
    public ObservableList<BonReceptionList> getBonReceptionNotFact(String KeyWordSearch){
        String query = "SELECT BR.*, DATE_FORMAT(BR.date_reception, '%d/%m/%Y') as date_recep, DATE_FORMAT(BR.date_reception, '%H:%i') as heur_recep, F.nom "
                            + " FROM bonreception_frs BR, fournisseur F "
                            + " WHERE (BR.id_fournisseur = F.id_fourisseur) AND (id_facture_frs IS NULL) "+KeyWordSearch+ "  ORDER BY BR.id_bonreception DESC;";
        ObservableList<BonReceptionList> ObservableListBonReception = FXCollections.observableArrayList();
        if (cnx.ouverture()) {
        try{ 
          ResultSet ResultListBonRecep = cnx.excutionquery(query);
          ResultListBonRecep.beforeFirst();
          while (ResultListBonRecep.next()) {
              String id_bon_reception = ResultListBonRecep.getString("id_bonreception");
              String numero = ResultListBonRecep.getString("numero");
              String date_recep = ResultListBonRecep.getString("date_recep");
              String heur_recep = ResultListBonRecep.getString("heur_recep");
              String transporteur = ResultListBonRecep.getString("transporteur");
                String net_a_payer = ResultListBonRecep.getString("net_a_payer");
              String id_frs = ResultListBonRecep.getString("id_fournisseur");
              String nom_frs = ResultListBonRecep.getString("nom");
              String local_reception = ResultListBonRecep.getString("local_reception");
              // The supplier column shows id and name joined, e.g. "12 - Name"; the invoice column
              // is an empty string, since none of these receipts has one.
              ObservableListBonReception.add(new BonReceptionList(id_bon_reception, numero, date_recep, heur_recep, transporteur, (id_frs+" - "+nom_frs), "", local_reception, net_a_payer));
          }
          } catch (SQLException ex) 
          {
          	System.err.println("Erreur SQL ! \n" + ex.getMessage());
          	System.out.println(query);
          }  
        }
        return ObservableListBonReception;
    }
    
    /**
     * Builds full receipts, with supplier, profile and product lines, for every receipt linked to
     * one invoice id, newest first.
     */
    public ObservableList<BonReceptionFrs> getBonReceptionByFact(String IdFacture){
        ObservableList<BonReceptionFrs> ObservableListBonReception = FXCollections.observableArrayList();
        String Query = "SELECT BR.*, DATE_FORMAT(BR.date_reception, '%d/%m/%Y') as date_recep, DATE_FORMAT(BR.date_reception, '%H:%i') as heur_recep, F.nom "
                        + "FROM bonreception_frs BR, fournisseur F "
                            + "WHERE (BR.id_fournisseur = F.id_fourisseur)  "
                                + "AND (id_facture_frs = "+IdFacture+")  ORDER BY BR.id_bonreception DESC;";
        if (cnx.ouverture()) {
        try{ 
          ResultSet resultat = cnx.excutionquery(Query);
          resultat.beforeFirst();
          while (resultat.next()) {
              BonReceptionFrs BonReception = new BonReceptionFrs();
              BonReception.setIdBonReception(resultat.getString("id_bonreception"));
              BonReception.setNumero(resultat.getString("numero"));
              BonReception.setDate(resultat.getString("date_recep"));
              BonReception.setHeur(resultat.getString("heur_recep"));
              BonReception.setTransporteur(resultat.getString("transporteur"));
              BonReception.setNetPayer(resultat.getString("net_a_payer").replace(".", ","));
              Fournisseur Frs = new FournisseurDB().GetFournisseurDB(resultat.getString("id_fournisseur"));
              BonReception.setFournisseur(Frs);
              BonReception.setLocal(resultat.getString("local_reception"));
              Profile profile = new ProfileDB().getProfile(resultat.getInt("id_profile"));
              BonReception.setProfile(profile);
              // Each receipt costs one more query for its products, on top of the supplier and
              // profile lookups.
              BonReception.setListProduit(getBonReceptionProduitList(resultat.getString("id_bonreception")));
              ObservableListBonReception.add(BonReception);
          }
        } catch (SQLException ex) 
        {
        	System.err.println("Erreur SQL ! \n" + ex.getMessage());
        	System.err.println(Query);
        }
        }
        return ObservableListBonReception;
    }
    
}
