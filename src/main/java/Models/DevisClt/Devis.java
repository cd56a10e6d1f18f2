/*
 * Holds one customer quote: its customer, given either by CodeClient or by name, address, phones
 * and matricule, plus the payment mode, validity, amounts kept as strings, the issuing user and
 * the product lines. Apart from the accessors, a few methods translate stored values for display
 * or storage. They turn the customer-kind code into a label, convert the payment mode between
 * codes and labels, and turn an empty second phone into the text "null". No totals are computed or
 * checked here.
 */
package Models.DevisClt;

import Models.Produit.ListeProduit;

import javafx.collections.ObservableList;

public class Devis {
    
    private Integer TypeClient;
    private String CodeDevis;   
    private String CodeClient;    
    private String Nom;
    private String Prenom;
    private String Adresse;
    private String Tele1;    
    private String Tele2;
    private String Date;
    /**
     * Validity is kept as free text; nothing here compares it with Date.
     */
    private String Validite;
    /**
     * May hold either a code ("0", "1") or a label ("Comptant", "Facilité"); getTypeRegementString
     * reads only codes, while getTypeRegementInteger accepts both.
     */
    private String TypeRegement;  
    private String NetAPayer;
    private String TotalTVA;   
    private String TotalHorsTaxNet;
    private String Remise;
    private String timbre;
    private String matricule;
    
    private Integer CodeUser;    

    private ObservableList<ListeProduit> listeproduit;
    
    public Integer getTypeClient() {
        return TypeClient;
    }

    public void setTypeClient(Integer TypeClient) {
        this.TypeClient = TypeClient;
    }
    
    /**
     * A value outside 0 to 2 returns null, and a null TypeClient throws NullPointerException when
     * unboxed.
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
    
    public String getCodeDevis() {
        return CodeDevis;
    }

    public void setCodeDevis(String CodeDevis) {
        this.CodeDevis = CodeDevis;
    }

    public String getCodeClient() {
        return CodeClient;
    }

    public void setCodeClient(String CodeClient) {
        this.CodeClient = CodeClient;
    }
 
    public String getTimbre() {
        return timbre;
    }

    public void setTimbre(String timbre) {
        this.timbre = timbre;
    }
    
    public String getNom() {
        return Nom;
    }

    public void setNom(String Nom) {
        this.Nom = Nom;
    }

    public String getPrenom() {
        return Prenom;
    }

    public void setPrenom(String Prenom) {
        this.Prenom = Prenom;
    }

    public String getAdresse() {
        return Adresse;
    }

    public void setAdresse(String Adresse) {
        this.Adresse = Adresse;
    }

    public String getTele1() {
        return Tele1;
    }

    public void setTele1(String Tele1) {
        this.Tele1 = Tele1;
    }

    public String getTele2() {
        return Tele2;
    }

    /**
     * An empty Tele2 yields the four-letter text "null" rather than a null reference; any other
     * value is returned unchanged, and a null Tele2 throws NullPointerException on length.
     */
    public String getTele2Null() {
        if (Tele2.length()== 0) {
            return "null";}
        return Tele2;
    }
    
    
    public void setTele2(String Tele2) {
        this.Tele2 = Tele2;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getValidite() {
        return Validite;
    }

    public void setValidite(String Validite) {
        this.Validite = Validite;
    }

    public String getTypeRegement() {
        return TypeRegement;
    }

    public void setTypeRegement(String TypeRegement) {
        this.TypeRegement = TypeRegement;
    }
    /**
     * Maps only the codes "0" and "1"; a label such as "Comptant" or any other value yields the
     * empty string, and null throws NullPointerException.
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
    /**
     * Reads TypeRegement as a label or as a code: "Facilité" and "1" yield 1. Any other value
     * yields 0, so an unknown value cannot be told apart from "Comptant".
     */
    public int getTypeRegementInteger() {
        int mode=0;
        switch (TypeRegement) {
            case "Comptant":
                mode = 0;
                break;
            case "Facilité":
            case "1":
                mode = 1;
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

    public void setTotalTVA(String TotalTVA) {
        this.TotalTVA = TotalTVA;
    }

    public String getTotalHorsTaxNet() {
        return TotalHorsTaxNet;
    }

    public void setTotalHorsTaxNet(String TotalHorsTaxNet) {
        this.TotalHorsTaxNet = TotalHorsTaxNet;
    }

    public String getMatricule() {
        return matricule;
    }

    public void setMatricule(String matricule) {
        this.matricule = matricule;
    }

    public String getRemise() {
        return Remise;
    }

    public void setRemise(String Remise) {
        this.Remise = Remise;
    }

  
    public Integer getCodeUser() {
        return CodeUser;
    }

    public void setCodeUser(Integer CodeUser) {
        this.CodeUser = CodeUser;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this quote.
     */
    public ObservableList<ListeProduit> getListeproduit() {
        return listeproduit;
    }

    public void setListeproduit(ObservableList<ListeProduit> listeproduit) {
        this.listeproduit = listeproduit;
    }
 
}
