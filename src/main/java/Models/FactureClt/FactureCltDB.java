/*
 * Stores and reads customer invoices in an SQL database by building query text and running it
 * through a connexion object. Writing an invoice first inserts the header row and takes its
 * generated key. That key then ties together a cheque or card payment, the linked order, each
 * product line, any instalment or cheque schedule, and finally one cash-register movement. Reading
 * loads the header for this workstation, then the matching client, the product lines and, for
 * deferred payment, its instalments or cheques. The two search methods build the same filters, so
 * a paged result list and its total count agree.
 */
package Models.FactureClt;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.Caisse.CaisseClt;
import Models.Caisse.CaisseDB;
import Models.Caisse.CarteBancaireClt;
import Models.Caisse.CarteBancaireCltDB;
import Models.ChequeClt.ChequeClt;
import Models.ChequeClt.ChequeCltDB;
import Models.Client.ClientDB;
import Models.Client.ClientEntrepriseDB;
import Models.Client.ClientPassagerDB;
import Models.CommandeClt.CommandeCltDB;
import Models.Produit.ListeProduit;
import Models.TraiteClt.TraiteClt;
import Models.TraiteClt.TraiteCltDB;
import Models.User.User;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Each instance holds its own connexion, so every statement run by one instance's methods goes
 * through that same object.
 */
public class FactureCltDB {

    /**
     * The read methods call ouverture() on it before querying, while the insert method goes
     * through InsertGetLastId and insertion.
     */
    connexion cnx = new connexion();
    /**
     * Only its isStringNull test is used here, to decide which search filters become clauses.
     */
    contro clt =  new contro();

    /**
     * Escapes text that the caller then wraps in its own quotes; a null input yields the plain
     * word null and is not passed to addSlashes.
     */
    private String echapper(String valeur) {
        return valeur == null ? "null" : Adaptateur.addSlashes(valeur);
    }

    /**
     * Leaves numbers and the keywords NULL, TRUE and FALSE bare, in any letter case, and quotes
     * and escapes anything else. For example, 12.5, -3e2 and .5 pass unchanged, while 5. and abc
     * become '5.' and 'abc'. A Java null becomes the bare word null through String.valueOf, which
     * SQL reads as NULL.
     */
    private String litteralSql(String valeur) {
        if (valeur == null || valeur.matches("(?i)NULL|TRUE|FALSE|[-+]?[0-9]*\\.?[0-9]+([eE][-+]?[0-9]+)?"))
            return String.valueOf(valeur);
        return "'" + Adaptateur.addSlashes(valeur) + "'";
    }
    
    
    // ------------------------------------------------------------------------------------
    // Ajout de Facture client 
    // ------------------------------------------------------------------------------------
    public String AddFactureClt(FactureClt factureclt) {
        
        // Filled as the method goes: the payment type sets its movement type and amount, the
        // invoice id is added after the insert, and it is saved at the very end.
        CaisseClt Caisse = new CaisseClt();
       
        // Amounts arrive with a decimal comma, so 1250,75 becomes 1250.75. litteralSql then sees a
        // number and leaves it unquoted.
        String totalhorstaxnet = factureclt.getTotalHorsTaxNet().replace(",", ".");
        String totaltva = factureclt.getTotalTVA().replace(",", ".");
        String netapayer = factureclt.getNetAPayer().replace(",", ".");
        // The text NULL acts as a marker for an absent value. litteralSql emits it bare, so an
        // absent discount is stored as SQL NULL, and the same holds for the other NULL defaults
        // below.
        String TotalRemise  = "NULL";
        if (factureclt.getRemise()!= null) 
            TotalRemise = factureclt.getRemise().replace(",", ".");
        
        // The currency sign comes from the global system settings rather than from the invoice.
        String Devise = ParametreSystem.CurrencySign ;
        String IdCommande = "NULL";
        String IdBonLivraisonClt = "NULL";
        String  TypeFacilite = factureclt.getTypeFacilite();
        String Avance = "NULL";
        String TotalMontantTraites = "NULL";
        String NbrTraite = "NULL";
        String MontantInteret = "NULL";
        String TauxInteret = "NULL";
        // Payment types 0 and 1 are the ones handled below; the search screen shows 0 as Comptant
        // and 1 as Facilité. The comparisons unbox this Integer, so it must not be null.
        Integer TypeReglement = factureclt.getTypeRegementInteger();
        // Defaults to 0 when the invoice carries no payment mode.
        String ModePaiement = "0";
        
        if (factureclt.getModePaiement() != null)
            ModePaiement = factureclt.getModePaiement();
        
        
        // Deferred payment: the advance is what enters the cash register now. The advance,
        // instalment total, rate and interest must all be non-null here, since replace is called
        // on each.
        if (TypeReglement == 1) {
            Caisse.setTypeMouvement("1");
            TypeFacilite = factureclt.getTypeFacilite();
            Avance = factureclt.getAvance().replace(",", ".");
            Caisse.setMontant(Avance);
            TotalMontantTraites = factureclt.getTotalMontantTraite().replace(",", ".");
            NbrTraite = factureclt.getNbrTraite();
            MontantInteret = factureclt.getMontantInteret().replace(",", ".");
            TauxInteret = factureclt.getTauxInteret().replace(",", ".");
            
        }
        // Only a non-empty delivery-note id replaces the NULL marker, so both null and an empty
        // string are stored as SQL NULL.
        if (factureclt.getIdBonLivraisonClt()!= null && !factureclt.getIdBonLivraisonClt().isEmpty())
             IdBonLivraisonClt = factureclt.getIdBonLivraisonClt();
        
         // getIdCommandeClt must not be null, because isEmpty is called on it without a check; an
         // empty value keeps the NULL marker.
         if (!factureclt.getIdCommandeClt().isEmpty())
              IdCommande = factureclt.getIdCommandeClt();

          String sql = "";
            // Client type 0 puts the existing person client's code into idcltexiste and NULL into
            // the other two client columns.
            if (factureclt.getTypeClient() ==0) {
                // toString is called on the code, so CltPersonne and its code must be set for this
                // type.
                String codeclientPersonne = factureclt.CltPersonne.getCodeclient().toString();
                // Column order is the same in all three inserts. The values differ only in which
                // client column is filled and in whether some amounts go through echapper inside
                // quotes or through litteralSql.
                sql = "INSERT INTO factureclt ("
                        + "`type_reglement`"
                        + ", `mode_paiement`"
                        + ", `date_facture`"
                        + ", `typeclt`"
                        + ", `idcltentreprise`"
                        + ", `idcltexiste`"
                        + ", `idcltpassageur`"
                        + ", `devise`"
                        + ", `total_h_t_net`"
                        + ", `total_tva`"
                        + ", `remise`"
                        + ", `timbre_loi`"
                        + ", `net_a_payer`"
                        + ", `type_facilite`"
                        + ", `avance`"
                        + ", `total_montant_traites`"
                        + ", `nbr_traite`"
                        + ", `montant_interet`"
                        + ", `taux_interet`"
                        + ", `idcommande_commandeclt`"
                        + ", id_bon_livraisonclt"
                        + ", `profile_idprofile`"
                        + ", `local_nom`"
                        + ") VALUES ("
                        + "'"+TypeReglement+"'"
                        + ", '"+ echapper(ModePaiement) +"'"
                        + ", CURTIME()"
                        + ", '"+factureclt.getTypeClient()+"'"
                        + ", NULL"
                        + ", '"+echapper(codeclientPersonne)+"'"
                        + ", NULL"
                        + ", '"+Devise+"'"
                        + ", "+litteralSql(totalhorstaxnet)+""
                        + ", "+litteralSql(totaltva)+""
                        + ", "+litteralSql(TotalRemise)+""
                        + ", '"+ParametreSystem.Timbre+"'"
                        + ", '"+echapper(netapayer)+"'"
                        + ", "+litteralSql(TypeFacilite)+""
                        + ", "+litteralSql(Avance)+""
                        + ", "+litteralSql(TotalMontantTraites)+""
                        + ", "+litteralSql(NbrTraite)+""
                        + ", "+litteralSql(MontantInteret)+""
                        + ", "+litteralSql(TauxInteret)+""
                        + ", "+litteralSql(IdCommande)+""
                        + ", "+litteralSql(IdBonLivraisonClt) +""
                        + ", "+User.idprofile+""
                        + ", '"+ParametreSystem.NomLocalPC+"'"
                        + ");";
            }
  
            // Client type 1 puts the company code into idcltentreprise.
            if (factureclt.getTypeClient() ==1) {
                // CltEntreprise and its code must be set for this type, since toString is called
                // on the code.
                String codeclientEntreprise = factureclt.CltEntreprise.getCode().toString();

                sql = "INSERT INTO factureclt ("
                        + "`type_reglement`"
                        + ", `mode_paiement`"
                        + ", `date_facture`"
                        + ", `typeclt`"
                        + ", `idcltentreprise`"
                        + ", `idcltexiste`"
                        + ", `idcltpassageur`"
                        + ", `devise`"
                        + ", `total_h_t_net`"
                        + ", `total_tva`"
                        + ", `remise`"
                        + ", `timbre_loi`"
                        + ", `net_a_payer`"
                        + ", `type_facilite`"
                        + ", `avance`"
                        + ", `total_montant_traites`"
                        + ", `nbr_traite`"
                        + ", `montant_interet`"
                        + ", `taux_interet`"
                        + ", `idcommande_commandeclt`"
                        + ", id_bon_livraisonclt"
                        + ", `profile_idprofile`"
                        + ", `local_nom`"
                        + ") VALUES ("
                        + "'"+TypeReglement+"'"
                        + ", '"+ echapper(ModePaiement) +"'"
                        + ", CURTIME()"
                        + ", '"+factureclt.getTypeClient()+"'"
                        + ", '"+echapper(codeclientEntreprise)+"'"
                        + ", NULL"
                        + ", NULL"
                        + ", '"+Devise+"'"
                        + ", "+litteralSql(totalhorstaxnet)+""
                        + ", "+litteralSql(totaltva)+""
                        + ", "+litteralSql(TotalRemise)+""
                        + ", '"+ParametreSystem.Timbre+"'"
                        + ", '"+echapper(netapayer)+"'"
                        + ", "+litteralSql(TypeFacilite)+""
                        + ", "+litteralSql(Avance)+""
                        + ", "+litteralSql(TotalMontantTraites)+""
                        + ", "+litteralSql(NbrTraite)+""
                        + ", "+litteralSql(MontantInteret)+""
                        + ", "+litteralSql(TauxInteret)+""
                        + ", "+litteralSql(IdCommande)+""
                        + ", "+litteralSql(IdBonLivraisonClt)+""
                        + ", "+User.idprofile+""
                        + ", '"+ParametreSystem.NomLocalPC+"'"
                        + ");";
            }

            // Client type 2 puts the passing client's code into idcltpassageur through
            // litteralSql, so a numeric code is sent unquoted.
            if (factureclt.getTypeClient() ==2) {
                // CltPassager and its code must be set, since toString is called on the code.
                String codepassager = factureclt.CltPassager.getCodeclient().toString();
                
                // The insert is built only when the passing client's code is non-empty.
                if (!codepassager.isEmpty()) {
              


                sql = "INSERT INTO factureclt ("
                        + "`type_reglement`"
                        + ", `mode_paiement`"
                        + ", `date_facture`"
                        + ", `typeclt`"
                        + ", `idcltentreprise`"
                        + ", `idcltexiste`"
                        + ", `idcltpassageur`"
                        + ", `devise`"
                        + ", `total_h_t_net`"
                        + ", `total_tva`"
                        + ", `remise`"
                        + ", `timbre_loi`"
                        + ", `net_a_payer`"
                        + ", `type_facilite`"
                        + ", `avance`"
                        + ", `total_montant_traites`"
                        + ", `nbr_traite`"
                        + ", `montant_interet`"
                        + ", `taux_interet`"
                        + ", `idcommande_commandeclt`"
                        + ", id_bon_livraisonclt"
                        + ", `profile_idprofile`"
                        + ", `local_nom`"
                        + ") VALUES ("
                        + "'"+TypeReglement+"'"
                        + ", '"+ echapper(ModePaiement) +"'"
                        + ", CURTIME()"
                        + ", '"+factureclt.getTypeClient()+"'"
                        + ", NULL"
                        + ", NULL"
                        + ", "+litteralSql(codepassager)+""
                        + ", '"+Devise+"'"
                        + ", '"+echapper(totalhorstaxnet)+"'"
                        + ", '"+echapper(totaltva)+"'"
                        + ", "+litteralSql(TotalRemise)+""
                        + ", '"+ ParametreSystem.Timbre +"'"
                        + ", "+ litteralSql(netapayer) +""
                        + ", "+litteralSql(TypeFacilite)+""
                        + ", "+litteralSql(Avance)+""
                        + ", "+litteralSql(TotalMontantTraites)+""
                        + ", "+litteralSql(NbrTraite)+""
                        + ", "+litteralSql(MontantInteret)+""
                        + ", "+litteralSql(TauxInteret)+""
                        + ", "+litteralSql(IdCommande)+""
                        + ", "+litteralSql(IdBonLivraisonClt)+""
                        + ", "+User.idprofile+""
                        + ", '"+ParametreSystem.NomLocalPC+"'"
                        + ");";
                }
            }
            
            // Getting last id "AutoINCREMENT" 
            String codeFactureclt = cnx.InsertGetLastId(sql);
            // The id is stored on the invoice before the null check. A failed insert therefore
            // leaves the invoice with a null code and returns before any child row or cash
            // movement is written.
            factureclt.setCodeFactureClt(codeFactureclt);
            if (codeFactureclt == null)
                return null;
             
            // Cash payment: the whole net amount enters the register, and the payment mode decides
            // which extra record is saved.
            if (factureclt.getTypeRegementInteger() == 0) {
                Caisse.setTypeMouvement("0");
                // The already converted net amount is used, so the register gets dot-decimal text.
                Caisse.setMontant(netapayer);
                // ------------------------------------------------------------
                // Si mode de paiment Chéque on ajoute a table des chèques
                // ------------------------------------------------------------
                if ("1".equals(factureclt.getModePaiement())) {
                    // Mode 1 is a cheque. getCheque must return an object in this mode, because it
                    // is tied to the new invoice id before being saved.
                    ChequeClt ChequeClt = factureclt.getCheque();
                    ChequeClt.setCodeFactureClt(codeFactureclt);
                    new ChequeCltDB().AddChequeClt(ChequeClt);
                }
                // ------------------------------------------------------------
                // Si mode de paiment Cart Ban on ajoute a table des Cart Bans
                // ------------------------------------------------------------
                else if ("2".equals(factureclt.getModePaiement())) {
                    // Mode 2 is a bank card. The card object is linked to the new invoice id the
                    // same way before it is saved.
                    CarteBancaireClt CarteBancaire = factureclt.getCarteBancaire();
                    CarteBancaire.setIdFactureClt(codeFactureclt);
                    new CarteBancaireCltDB().SetCarteBancaire(CarteBancaire);
                }
            }  
            
            // ------------------------------------------------------------
            // Lier la commande client a la facture
            // ------------------------------------------------------------
            if (!factureclt.getIdCommandeClt().isEmpty())
                new CommandeCltDB().UpdateCommandeCltSetIdFacture(factureclt.getIdCommandeClt(), codeFactureclt);

            // From here on, the cash movement refers to the newly created invoice.
            Caisse.setCodeFactureClt(codeFactureclt);
            
            // --------------------------------------------------------
            // Ajout de la liste des produit
            // --------------------------------------------------------
            for (ListeProduit listeprod : factureclt.getListeproduit()) {
                // Per-line amounts get the same comma-to-dot change as the invoice totals.
                String PrixHT = listeprod.getPrixHT().replace(",", ".");
                // The percent sign is removed before the comma change, so 12,5% becomes 12.5.
                String Remise = listeprod.getRemise().replace("%", "").replace(",", ".");
                String TotalHT = listeprod.getTotalHT().replace(",", ".");
                String TVA = listeprod.getTVA().replace("%", "").replace(",", ".");
                String TotalTTC = listeprod.getTotalTTC().replace(",", ".");
                // Builds one INSERT per product line, each keyed on the new invoice id. The
                // designation is wrapped in double quotes, while the other text values use single
                // quotes.
                String req = "INSERT INTO `list_prod_factclt` ("
                        + "`idfactureclt_factureclt`"
                        + ", `produit_reference`"
                        + ", `designation_produit`"
                        + ", `quantite`"
                        + ", `p_u_h_t`"
                        + ", `remise`"
                        + ", `p_u_h_t_net`"
                        + ", `tva`"
                        + ", `montant`"
                        + ", `local_nom`"
                        + ") VALUES ("
                        + "'" + echapper(codeFactureclt) + "'"
                        + ", '" + echapper(listeprod.getReference()) + "'"
                        + ", \"" + echapper(listeprod.getDesignation()) + "\""
                        + ", " + litteralSql(listeprod.getQuantite()) + ""
                        + ", " + litteralSql(PrixHT) + ""
                        + ", '" + echapper(Remise) + "'"
                        + ", '" + echapper(TotalHT) + "'"
                        + ", '" + echapper(TVA) + "'"
                        + ", '" + echapper(TotalTTC) + "'"
                        + ", '" + ParametreSystem.NomLocalPC + "'"
                        + ");";
                // Each line is sent on its own, and the loop goes on whatever insertion returns.
                cnx.insertion(req);
                
            }
            
            // --------------------------------------------------------
            // Ajout de la liste des traites ou des cheques
            // --------------------------------------------------------
            ArrayList<TraiteClt> ListTraites = factureclt.getListeTraites();
            // Instalments take precedence: when both lists are set, only the instalments are
            // saved, and when neither is set nothing is added here.
            ArrayList<ChequeClt> ListCheque = factureclt.getListeCheques();
            if (ListTraites != null) {
                TraiteCltDB TraiteDB =  new TraiteCltDB();
                TraiteDB.AddListeTraiteClt(ListTraites,codeFactureclt);
            }
            else if (ListCheque != null) {
                ChequeCltDB ChequeDB =  new ChequeCltDB();
                ChequeDB.AddListeChequeClt(ListCheque,codeFactureclt);
            }
            
            
            // The workstation name and profile come from the same globals as the invoice row, so
            // the movement is filed under the same workstation and user.
            Caisse.setLocalNom(ParametreSystem.NomLocalPC);
            Caisse.setIdProfile(User.idprofile);
            CaisseDB CaisseDB =  new CaisseDB();
            // Saved only after the invoice id is known. For payment type 1 its amount is the
            // advance, and for type 0 it is the net amount.
            CaisseDB.AddCaisse(Caisse);
        // The generated invoice id, also stored on the invoice object.
        return codeFactureclt;
    }
    
    
    // ------------------------------------------------------------------------------------
    // Retour Facture client 
    // ------------------------------------------------------------------------------------
    public FactureClt getFactureClt(String codefacture){
        
        // Returned even when nothing is loaded. An unknown id, a connection that does not open, or
        // an SQL error all give an empty invoice rather than null.
        FactureClt factureClt = new FactureClt();
        // Also fetches the date formatted as dd/mm/yyyy under the alias datefacture. The local_nom
        // condition limits the search to rows written by this workstation.
        String req = "SELECT *, DATE_FORMAT(date_facture, '%d/%m/%Y') as datefacture FROM factureclt WHERE (idfactureclt = " + litteralSql(codefacture) + ") AND (local_nom = '"+ ParametreSystem.NomLocalPC +"') ;";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // Jumping to the last row gives the row count through getRow. The fields are then
                // read from that row, without moving the cursor back.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if(nombreLignes > 0){
                    
                    
                    factureClt.setCodeFactureClt(resultat.getString("idfactureclt"));
                    factureClt.setTypeRegement(resultat.getString("type_reglement"));
                    factureClt.setIdCommandeClt(resultat.getString("idcommande_commandeclt"));
                    factureClt.setIdBonLivraisonClt(resultat.getString("id_bon_livraisonclt"));
                    factureClt.setModePaiement(resultat.getString("mode_paiement"));
                    factureClt.setDateFacture(resultat.getString("datefacture"));
                    factureClt.setNetAPayer(resultat.getString("net_a_payer"));
                    factureClt.setTotalHorsTaxNet(resultat.getString("total_h_t_net"));
                    factureClt.setTotalTVA(resultat.getString("total_tva"));
                    factureClt.setRemise(resultat.getString("remise"));
                    factureClt.setTimbre(resultat.getString("timbre_loi"));
                    // The profile that created the invoice is read back as the user code.
                    factureClt.setCodeUser(resultat.getInt("profile_idprofile"));
                    // typeclt decides which client column holds the code and which lookup loads
                    // the client.
                    factureClt.setTypeClient(resultat.getInt("typeclt"));
                    factureClt.setTypeFacilite(resultat.getString("type_facilite"));
                    
                    // Client 
                    if (factureClt.getTypeClient() == 0) {
                        String Codeclient = resultat.getString("idcltexiste");
                        factureClt.setCltPersonne(new ClientDB().getClient(Codeclient));
                    }
                    if (factureClt.getTypeClient() == 1) {
                        String Codeclient = resultat.getString("idcltentreprise");
                        factureClt.setCltEntreprise(new ClientEntrepriseDB().GetClientEtr(Codeclient));
                    }
                    if (factureClt.getTypeClient() == 2) {
                        String Codeclient = resultat.getString("idcltpassageur");
                        factureClt.setCltPassager( new ClientPassagerDB().getClient(Codeclient));
                    }
                    
                    // Formation du tableau pour afficher la liste des produits
                    cnx.ouverture();
                    // Product lines are matched on the same invoice id and workstation as the
                    // header.
                    String reqprod = "SELECT * FROM list_prod_factclt WHERE (idfactureclt_factureclt = "+litteralSql(codefacture)+") AND (local_nom = '"+ ParametreSystem.NomLocalPC +"');";
                    ResultSet resulist = cnx.excutionquery(reqprod);
                    // Placing the cursor before the first row lets the while loop visit every
                    // product line.
                    resulist.beforeFirst();
                    ObservableList<ListeProduit> dataProdFacture = FXCollections.observableArrayList();
                    while (resulist.next()) {
                            String reference = resulist.getString("produit_reference");
                            String designation = resulist.getString("designation_produit");
                            String quantite = resulist.getString("quantite");
                            String PrixHT = resulist.getString("p_u_h_t");
                            String Remise = resulist.getString("remise");
                            String TotalHT =  resulist.getString("p_u_h_t_net");
                            String TVA = resulist.getString("tva");
                            String TotalTTC = resulist.getString("montant");
                            // Columns map back to the fields written by AddFactureClt: p_u_h_t_net
                            // holds the line's total before tax, and montant holds its total with
                            // tax.
                            dataProdFacture.add(new ListeProduit(reference, designation, quantite , PrixHT, Remise ,TotalHT, TVA , TotalTTC));
                    }
                    // The list replaces any product list on the object, in the order the rows were
                    // returned.
                    factureClt.setListeproduit(dataProdFacture);
                    
                    // Only deferred-payment invoices, type 1, get an instalment total and a
                    // payment schedule.
                    if (resultat.getString("type_reglement").equals("1")) {
                        factureClt.setTotalMontantTraite(resultat.getString("total_montant_traites"));
                        // ==============================================================
                        // Chargement de la liste des traites
                        // ==============================================================
                        if (factureClt.getTypeFaciliteBoolean() ) {
                        cnx.ouverture();  
                        // All three instalment dates are returned as dd/mm/yyyy text under their
                        // own aliases.
                        String ReqListeTraite = "SELECT *, DATE_FORMAT(date_creation, '%d/%m/%Y') as DateCreation "
                                                +",DATE_FORMAT(date_traite, '%d/%m/%Y') as DateTraite "
                                                + ",DATE_FORMAT(date_paiement, '%d/%m/%Y') as DatePaiement "
                                                + "FROM traite_clt WHERE (id_factureclt = " + litteralSql(codefacture) + ") AND (local_nom = '"+ ParametreSystem.NomLocalPC +"');";
                        ResultSet ResultListeTraite = cnx.excutionquery(ReqListeTraite);
                        // Places the cursor before the first row so the loop sees every
                        // instalment.
                        ResultListeTraite.beforeFirst(); 
                        ArrayList<TraiteClt> ListTraites = new ArrayList<TraiteClt>();
                        while (ResultListeTraite.next()) {
                            TraiteClt Traite = new TraiteClt();
                            Traite.setCodeTraiteClt(ResultListeTraite.getString("id_traite"));
                            Traite.setDateCreationTraiteClt(ResultListeTraite.getString("DateCreation"));
                            Traite.setDateTraiteClt(ResultListeTraite.getString("DateTraite"));
                            Traite.setCodeFactureClt(ResultListeTraite.getString("id_factureclt"));
                            Traite.setMontantTraiteClt(ResultListeTraite.getString("montant_traite"));
                            Traite.setDatePaiementTraiteClt(ResultListeTraite.getString("DatePaiement"));
                            ListTraites.add(Traite);
                        }
                        // The list is empty rather than null when the invoice has no instalment
                        // rows.
                        factureClt.setListeTraites(ListTraites);
                        }
                        // ==============================================================
                        // Chargement de la liste des cheques
                        // ==============================================================
                        else if (!factureClt.getTypeFaciliteBoolean()) {
                        // Lists the cheque columns explicitly and formats both of its dates as
                        // dd/mm/yyyy.
                        String ReqListeChequeClt = "SELECT id_chequeclt, numero, banque, montant, nom_complet"
                                                +", DATE_FORMAT(date_paiement, '%d/%m/%Y') AS DatePaiement"
                                                +", DATE_FORMAT(date_creation, '%d/%m/%Y') AS DateCreation "
                                                + ", id_factureclt " 
                                                + " FROM cheque_clt " 
                                                + "WHERE (id_factureclt = " + litteralSql(codefacture) + ") "
                                                + "AND (local_nom = '"+ ParametreSystem.NomLocalPC +"');";
                            
                        ResultSet ResultListeChequeClt = cnx.excutionquery(ReqListeChequeClt);
                        ResultListeChequeClt.beforeFirst();
                        ArrayList<ChequeClt> ListChequeClt = new ArrayList<ChequeClt>();
                        while (ResultListeChequeClt.next()) {
                            ChequeClt Cheque = new ChequeClt();
                            Cheque.setCodeChequeClt(ResultListeChequeClt.getString("id_chequeclt"));
                            Cheque.setNumeroChequeClt(ResultListeChequeClt.getString("numero"));
                            Cheque.setBanqueChequeClt(ResultListeChequeClt.getString("banque"));
                            Cheque.setMontantChequeClt(ResultListeChequeClt.getString("montant"));
                            Cheque.setNomCompletChequeClt(ResultListeChequeClt.getString("nom_complet"));
                            Cheque.setDatePaiement(ResultListeChequeClt.getString("DatePaiement"));
                            Cheque.setDateCreation(ResultListeChequeClt.getString("DateCreation"));
                            ListChequeClt.add(Cheque);
                        }
                        // The list is empty rather than null when no cheque rows match.
                        factureClt.setListeCheques(ListChequeClt);
                        }
                    }       
                }
                
            } 
            catch (SQLException ex) {
                // The error is only printed, and the partly filled invoice is still returned.
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return factureClt;
    }
    
    
    // ------------------------------------------------------------------------------------
    // Recherche des factures pour la gestion (Tableau)
    // ------------------------------------------------------------------------------------
    public ObservableList<FactureCltGestionList> SearchFactureCltGestion (Integer debut ,Integer nbr , String CodeFacture, String CodeClient , String Reglement, String CodeCommande, String DateCreation) {
        // Stays empty when the connection does not open, no row matches, or the query fails before
        // any row is read.
        ObservableList<FactureCltGestionList> data = FXCollections.observableArrayList();
        // Each filter adds a clause ending in AND, so the filters can be combined in any mix.
        String Where = "";
        // ------------------------------------------------------
        // Code fACTURE
        // ------------------------------------------------------
        if (!clt.isStringNull(CodeFacture) ) 
            Where += " (idfactureclt LIKE \"%"+ Adaptateur.addSlashes(CodeFacture)+"%\") AND ";
        // ------------------------------------------------------
        // Code CLIENT
        // ------------------------------------------------------
        if (!clt.isStringNull(CodeClient)) 
            Where += " ( idcltentreprise LIKE '%"+ Adaptateur.addSlashes(CodeClient) + "%' OR idcltexiste LIKE '%"+ Adaptateur.addSlashes(CodeClient) + "%' OR idcltpassageur LIKE '%"+ Adaptateur.addSlashes(CodeClient) + "%' ) AND ";
        // ------------------------------------------------------
        // MODE REGLEMENT
        // ------------------------------------------------------
        if (!clt.isStringNull(Reglement)) 
            Where += " (type_reglement = \""+ Adaptateur.addSlashes(Reglement) +"\") AND ";
        
        // ------------------------------------------------------
        // CODE COMMANDE
        // ------------------------------------------------------
        if (!clt.isStringNull(CodeCommande)) 
            Where += " (idcommande_commandeclt LIKE \"%"+ Adaptateur.addSlashes(CodeCommande) +"%\") AND ";
        // ------------------------------------------------------
        // Date  creation
        // ------------------------------------------------------
        if (!clt.isStringNull(DateCreation)) 
            Where += " (DATE(date_facture) =  \""+ Adaptateur.addSlashes(DateCreation) +"\") AND ";
        // The workstation clause is always added, so Where is never empty and the test below
        // always passes.
        Where += " (local_nom = '" + ParametreSystem.NomLocalPC + "') AND ";
        if (!Where.equals("")) {
            // Removes the last four characters, AND plus the trailing space, keeping the space
            // before them. For example, ' (a) AND  (local_nom = 'X') AND ' becomes ' (a) AND
            // (local_nom = 'X') '.
            Where = Where.substring(0, Where.length() - 4);
            Where = "WHERE  " + Where;
        }
        
        // Returns the newest invoices first. LIMIT debut, nbr skips debut rows and then takes nbr,
        // so debut 20 and nbr 10 give rows 21 to 30 of the ordered result.
        String req = "SELECT idfactureclt,  typeclt, idcltentreprise, idcltexiste, idcltpassageur, "
                + " net_a_payer, type_reglement, idcommande_commandeclt, "
                + " DATE_FORMAT(date_facture, '%d/%m/%Y') as date_facture "
                + "FROM factureclt "+Where+" "
                + "ORDER BY factureclt.date_facture DESC "
                + " LIMIT "+debut+" , "+nbr +  ";";
            if (cnx.ouverture()) {
            try {
                     ResultSet resultat = cnx.excutionquery(req);
                     // The jump to the last row only serves to count the rows; beforeFirst then
                     // rewinds so the loop starts at the first row.
                     resultat.last();
                     int nombreLignes = resultat.getRow();
                     if(nombreLignes > 0){
                         resultat.beforeFirst();
                         while(resultat.next()){
                       
                            String code_facture = resultat.getString("idfactureclt");
                            String type_client = "";
                            String code_client = "";

                            // Client type codes become labels and select the matching client
                            // column. Any other code leaves both the label and the code empty.
                            if (resultat.getString("typeclt").equals("0")) {
                                  type_client = "Exist Client";
                                  code_client = resultat.getString("idcltexiste");
                            }
                            else if (resultat.getString("typeclt").equals("1")) {
                                  type_client = "Entreprise";
                                  code_client = resultat.getString("idcltentreprise");
                            }
                            else if (resultat.getString("typeclt").equals("2")) {
                                 type_client = "Passager";
                                 code_client = resultat.getString("idcltpassageur");
                            }
                            // net_a_payer is read as a float and formatted by FloatToStringEspace
                            // for display.
                            String total_facture = Adaptateur.FloatToStringEspace(resultat.getFloat("net_a_payer"));
                            String type_reglement = "";
                            // Type 0 shows as Comptant, type 1 as Facilité, and anything else as
                            // an empty string.
                            if (resultat.getString("type_reglement").equals("0")) {
                                   type_reglement = "Comptant";
                            }
                            else if (resultat.getString("type_reglement").equals("1")) {
                                  type_reglement = "Facilité";
                            }
                            String code_commande = resultat.getString("idcommande_commandeclt");
                            String date_creation = resultat.getString("date_facture");

                            // Each row becomes one table entry, with the code, label and formatted
                            // date fields ready to display.
                            data.add(new FactureCltGestionList(code_facture, type_client, code_client, type_reglement, total_facture, code_commande , date_creation));
                         }
                     
                     }
                     
            }
            catch (SQLException ex) {
                  // Prints the error along with the full query text, and returns the rows
                  // collected so far.
                  System.err.println("Erreur SQL ! \n" + ex.getMessage());
                  System.out.println(req);
            }
          }
           return data;
    }

    
    // ===========================================================================
    // Getting the number of list
    // ===========================================================================
    public Integer nbrFactureCltGestion (String CodeFacture, String CodeClient , String Reglement, String CodeCommande, String DateCreation) {
        
        // Repeats SearchFactureCltGestion clause for clause, so the count matches the pages it
        // returns. A change to the filters must be made in both methods.
        String Where = "";
        // ------------------------------------------------------
        // Code fACTURE
        // ------------------------------------------------------
        if (!clt.isStringNull(CodeFacture) ) 
            Where += " (idfactureclt LIKE \"%"+ Adaptateur.addSlashes(CodeFacture)+"%\") AND ";
        // ------------------------------------------------------
        // Code CLIENT
        // ------------------------------------------------------
        if (!clt.isStringNull(CodeClient)) 
            Where += " ( idcltentreprise LIKE '%"+ Adaptateur.addSlashes(CodeClient) + "%' OR idcltexiste LIKE '%"+ Adaptateur.addSlashes(CodeClient) + "%' OR idcltpassageur LIKE '%"+ Adaptateur.addSlashes(CodeClient) + "%' ) AND ";
        // ------------------------------------------------------
        // MODE REGLEMENT
        // ------------------------------------------------------
        if (!clt.isStringNull(Reglement)) 
            Where += " (type_reglement = \""+ Adaptateur.addSlashes(Reglement) +"\") AND ";
        
        // ------------------------------------------------------
        // CODE COMMANDE
        // ------------------------------------------------------
        if (!clt.isStringNull(CodeCommande)) 
            Where += " (idcommande_commandeclt LIKE \"%"+ Adaptateur.addSlashes(CodeCommande) +"%\") AND ";
        // ------------------------------------------------------
        // Date  creation
        // ------------------------------------------------------
        if (!clt.isStringNull(DateCreation)) 
            Where += " (DATE(date_facture) =  \""+ Adaptateur.addSlashes(DateCreation) +"\") AND ";
        // As in the search, this clause keeps Where non-empty and limits the count to this
        // workstation.
        Where += " (local_nom = '" + ParametreSystem.NomLocalPC + "') AND ";
        if (!Where.equals("")) {
            Where = Where.substring(0, Where.length() - 4);
            Where = "WHERE  " + Where;
        }
        
        
        // Uses the same WHERE but no ORDER BY or LIMIT, so the result is the total across all
        // pages.
        String req =      " SELECT COUNT(idfactureclt)  "
                + "FROM `factureclt` "
                + Where +" ;";
        // Stays 0 when the connection does not open or the query fails.
        int sommme = 0;
        if(cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // COUNT without GROUP BY always yields exactly one row, so a single next() reaches
                // it.
                resultat.next();            
                sommme = resultat.getInt(1);
            }
            catch(SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
                                
        // Autoboxed into the Integer return type, so callers never receive null.
        return sommme;
    }



     
     
}
