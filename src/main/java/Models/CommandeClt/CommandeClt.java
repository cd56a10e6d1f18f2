/*
 * Holds one customer order as mutable state: the order code, the customer kind with three separate
 * customer slots, the payment mode, amounts kept as strings, links to a quote, an invoice and a
 * delivery note, the issuing user and the product lines. Most members only store and return a
 * value. The few that compute translate codes into labels: TypeClient 0, 1 or 2 becomes a
 * customer-kind name, and TypeRegement "0" or "1" becomes a payment label. No amounts are computed
 * or checked here, so callers must set totals that match the product list.
 */
package Models.CommandeClt;

import Models.Client.Client;
import Models.Client.ClientEntreprise;
import Models.Client.ClientPassager;
import Models.Produit.ListeProduit;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.collections.ObservableList;

public class CommandeClt {
        
    private String Codecommandeclt;   
    
    /**
     * Customer kind code read by getTypeClientString, where 0, 1 and 2 each map to a label;
     * nothing here links it to which of the three customer fields below is filled.
     */
    private Integer TypeClient;
    
    /**
     * These three are public and also have accessors, so they can be read or replaced either way.
     */
    public Client CltPersonne;    
    public ClientEntreprise CltEntreprise;  
    public ClientPassager CltPassager;
    
    /**
     * Order date as text; getDate substitutes the current day while it is null.
     */
    private String Date; 
    /**
     * Holds "0" or "1" when set through setTypeRegementString, while setTypeRegement stores any
     * string as given.
     */
    private String TypeRegement;  
    private String NetAPayer;
    private String TotalTVA;   
    private String TotalHorsTaxNet;
    private String Remise;
    private String timbre;    
    private String CodeDevis;    
    
    private Integer CodeUser;    
    private String CodeFacture;
    private String CodeBonLivraison;

    private ObservableList<ListeProduit> listeproduit;
    
    public Integer getTypeClient() {
        return TypeClient;
    }

    public void setTypeClient(Integer TypeClient) {
        this.TypeClient = TypeClient;
    }
    
    /**
     * Uses three separate ifs, so a value outside 0 to 2 returns null, and a null TypeClient
     * throws NullPointerException when unboxed for the comparison.
     */
    public String getTypeClientString() {
        String Client = null;
        if (TypeClient == 0) {
            Client = "Ancien client";}
        if (TypeClient == 1) {
            Client = "Entreprise";}    
            if (TypeClient == 2) {
            Client = "Passager";}             
        return Client;
    }
    
    public String getCodecommandeclt() {
        return Codecommandeclt;
    }

    public void setCodecommandeclt(String Codecommandeclt) {
        this.Codecommandeclt = Codecommandeclt;
    }

    public Client getCltPersonne() {
        return CltPersonne;
    }

    public void setCltPersonne(Client CltPersonne) {
        this.CltPersonne = CltPersonne;
    }

    public ClientEntreprise getCltEntreprise() {
        return CltEntreprise;
    }

    public void setCltEntreprise(ClientEntreprise CltEntreprise) {
        this.CltEntreprise = CltEntreprise;
    }

    public ClientPassager getCltPassager() {
        return CltPassager;
    }

    public void setCltPassager(ClientPassager CltPassager) {
        this.CltPassager = CltPassager;
    }
 
    public String getTimbre() {
        return timbre;
    }

    public void setTimbre(String timbre) {
        this.timbre = timbre;
    }
    
    /**
     * The fallback date is formatted as yyyy-MM-dd but never stored, so every call while Date is
     * null recomputes it, and calls on different days return different values.
     */
    public String getDate() {
        if (Date == null) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            return dateFormat.format(date);
        }
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getTypeRegement() {
        return TypeRegement;
    }

    public void setTypeRegement(String TypeRegement) {
        this.TypeRegement = TypeRegement;
    }
    
    /**
     * Any argument other than exactly "Comptant", including "Facilité" or a misspelling, is stored
     * as "1"; a null argument throws NullPointerException on equals.
     */
    public void setTypeRegementString(String TypeRegement) {
        if(TypeRegement.equals("Comptant"))
        this.TypeRegement = "0";
        else
        this.TypeRegement = "1";
    }
    
    /**
     * Reverses setTypeRegementString: a code other than "0" or "1" yields the empty string, and a
     * null TypeRegement throws NullPointerException in the string switch.
     */
    public String getTypeRegementString() {
        String mode="";
        switch (TypeRegement) {
            case "0":
                mode = "Comptant";
                break;
            case "1":
                mode = "Facilité";
                break;
        }
        return mode;
    }

    public String getNetAPayer() {
        return NetAPayer;
    }

    public void setNetAPayer(String NetAPayer) {
        this.NetAPayer = NetAPayer;
    }

    public String getTotalTVA() {
        return TotalTVA;
    }

    public String getCodeDevis() {
        return CodeDevis;
    }

    public void setCodeDevis(String CodeDevis) {
        this.CodeDevis = CodeDevis;
    }
    
    public void setTotalTVA(String TotalTVA) {
        this.TotalTVA = TotalTVA;
    }

    public String getTotalHorsTaxNet() {
        return TotalHorsTaxNet;
    }

    public void setTotalHorsTaxNet(String TotalHorsTaxNet) {
        this.TotalHorsTaxNet = TotalHorsTaxNet;
    }

    public Integer getCodeUser() {
        return CodeUser;
    }

    public void setCodeUser(Integer CodeUser) {
        this.CodeUser = CodeUser;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this order.
     */
    public ObservableList<ListeProduit> getListeproduit() {
        return listeproduit;
    }

    public void setListeproduit(ObservableList<ListeProduit> listeproduit) {
        this.listeproduit = listeproduit;
    }

    public String getCodeFacture() {
        return CodeFacture;
    }

    public void setCodeFacture(String CodeFacture) {
        this.CodeFacture = CodeFacture;
    }

    public String getRemise() {
        return Remise;
    }

    public void setRemise(String Remise) {
        this.Remise = Remise;
    }

    public String getCodeBonLivraison() {
        return CodeBonLivraison;
    }

    public void setCodeBonLivraison(String CodeBonLivraison) {
        this.CodeBonLivraison = CodeBonLivraison;
    }

 
}
