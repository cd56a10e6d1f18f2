/*
 * Carries one invoice as a mutable object: identifiers, creation date and time, payment type and
 * state codes, currency, links to Fournisseur, CommandeFrs, Profile and Reglement objects, two
 * lists, and the totals. Getters and setters only read or assign fields, apart from two methods
 * that turn the payment codes into labels. Each total is kept twice, as a String and as a float,
 * and the two are written separately, so callers must set both to keep them consistent.
 */
package Models.FactureFrs;

import Controllers.Traitement.contro;

import Models.BonReceptionFrs.BonReceptionFrs;
import Models.CommandeFrs.CommandeFrs;
import Models.Fournisseur.Fournisseur;
import Models.Produit.ListeProduit;
import Models.Reglement.Reglement;
import Models.User.Profile;

import javafx.collections.ObservableList;

/**
 * Every data field except Controle is public, so code can assign it directly; the setters add
 * nothing beyond the assignment.
 */
public class FactureFrs {
    public String IdFactureFrs;  //Id de Facture
    public String Numero;  //Numero de la Facture
    public String HeurCreation;  //Heur de creation de la facture
    public String DateCreation;  //Date de creation de la facture
    public String TypeReglement;  //Type Reglement de la Facture
    public String EtatReglement;  //Etat de Reglement de la Facture
    public String Devise; //Devise 

    public Fournisseur Fournisseur;

    public String Local;     
    public Profile Profile; 
    /**
     * This single String is not tied to ListeBonReception, and neither is updated when the other
     * changes.
     */
    public String BonReception;

    public Reglement Reglement;

    /**
     * The String totals are stored exactly as given, with no parsing or formatting.
     */
    public String TotalHorsTaxNet;  //Total Hors Tax Net de la Facture
    public String Remise;  //Remise  de la Facture
    public String TotalTVA;   //Totale TVA de la Facture
    public String Timbre;   //Timbre de la Facture
    public String NetAPayer;   //Totale Net a Payee de la Facture

    /**
     * These floats are not derived from the String totals above. For example, after
     * setNetAPayer("12.5") alone, getFNetAPayer() still returns the default 0.0.
     */
    public float FTotalHorsTaxNet;
    public float FRemise;
    public float FTotalTVA;
    public float FTimbre;
    public float FNetAPayer;


    public CommandeFrs CommandeFrs;  //Commande de la Facture
    /**
     * Both lists start as null, and the setters store the caller's list itself, so changes made
     * through the caller's reference also show through the getters.
     */
    public ObservableList<ListeProduit> ListProduit;
    public ObservableList<BonReceptionFrs> ListeBonReception;
    /**
     * Each instance creates its own contro object, used here only by the two label methods for
     * their null checks.
     */
    contro Controle=new contro();

    public String getIdFactureFrs() {
        return IdFactureFrs;
    }

    public void setIdFactureFrs(String IdFactureFrs) {
        this.IdFactureFrs = IdFactureFrs;
    }

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String Numero) {
        this.Numero = Numero;
    }
    

    public String getHeurCreation() {
        return HeurCreation;
    }

    public void setHeurCreation(String HeurCreation) {
        this.HeurCreation = HeurCreation;
    }
    public String getDateCreation() {
        return DateCreation;
    }

    public void setDateCreation(String DateCreation) {
        this.DateCreation = DateCreation;
    }
   
    /**
     * Returns the raw code; getTypeReglementString maps it to a label.
     */
    public String getTypeReglement() {
        return TypeReglement;
    }

    /**
     * The Reglement object is separate from the TypeReglement and EtatReglement codes, and nothing
     * here keeps them in step.
     */
    public Reglement getReglement() {
        return Reglement;
    }

    public void setReglement(Reglement Reglement) {
        this.Reglement = Reglement;
    }
    
    /**
     * Returns null when Controle.isStringNull reports the code as missing, "Comptant" for exactly
     * "0", and "Facilité" for anything else, so "1" and " 0" both give "Facilité". Unlike
     * getEtatReglementString, it has no default label for a missing code.
     */
    public String getTypeReglementString() {
        if (Controle.isStringNull(TypeReglement)) return null;
        
        if(TypeReglement.equals("0"))
              return "Comptant";
            else return "Facilité";
    }

    public void setTypeReglement(String TypeReglement) {
        this.TypeReglement = TypeReglement;
    }
    
    public String getEtatReglement() {
        return EtatReglement;
    }
    
    /**
     * Reads EtatReglement: "0" gives "payer", "1" gives "En Cour", and null or any other value
     * gives "Non Pays".
     */
    public String getEtatReglementString() {
        // Default label, returned both for a null state and for an unknown code.
        String Etat="Non Pays";
        if (Controle.isStringNull(EtatReglement)) return Etat;
        
        // The match is exact and case-sensitive, so a value with spaces around it, such as "1 ",
        // falls through to the default label.
        if(EtatReglement.equals("0"))
            return "payer";
        else if(EtatReglement.equals("1"))
            return "En Cour";
        return Etat;
    }
    
    public String getBonReception() {
        return BonReception;
    }

    public void setBonReception(String BonReception) {
        this.BonReception = BonReception;
    }
    public void setEtatReglement(String EtatReglement) {
        this.EtatReglement = EtatReglement;
    }

    public String getDevise() {
        return Devise;
    }

    public void setDevise(String Devise) {
        this.Devise = Devise;
    }

    public String getTotalHorsTaxNet() {
        return TotalHorsTaxNet;
    }

   

    public void setTotalHorsTaxNet(String TotalHorsTaxNet) {
        this.TotalHorsTaxNet = TotalHorsTaxNet;
    }

    public String getRemise() {
        return Remise;
    }

    public void setRemise(String Remise) {
        this.Remise = Remise;
    }

    public String getTotalTVA() {
        return TotalTVA;
    }

    public void setTotalTVA(String TotalTVA) {
        this.TotalTVA = TotalTVA;
    }

    public String getTimbre() {
        return Timbre;
    }

    public void setTimbre(String Timbre) {
        this.Timbre = Timbre;
    }

    public String getNetAPayer() {
        return NetAPayer;
    }

    public void setNetAPayer(String NetAPayer) {
        this.NetAPayer = NetAPayer;
    }

    

    public Fournisseur getFournisseur() {
        return Fournisseur;
    }

    public void setFournisseur(Fournisseur Fournisseur) {
        this.Fournisseur = Fournisseur;
    }

    public String getLocal() {
        return Local;
    }

    public void setLocal(String Local) {
        this.Local = Local;
    }

    public CommandeFrs getCommandeFrs() {
        return CommandeFrs;
    }

    public void setCommandeFrs(CommandeFrs CommandeFrs) {
        this.CommandeFrs = CommandeFrs;
    }

    
    public Profile getProfile() {
        return Profile;
    }

    public void setProfile(Profile Profile) {
        this.Profile = Profile;
    }
      
    public ObservableList<ListeProduit> getListProduit() {
        return ListProduit;
    }
   
    public void setListProduit(ObservableList<ListeProduit> ListProduit) {
        this.ListProduit = ListProduit;
    }
    
    public ObservableList<BonReceptionFrs> getListeBonReception() {
        return ListeBonReception;
    }
   
    public void setListeBonReception(ObservableList<BonReceptionFrs> ListeBonReception) {
        this.ListeBonReception = ListeBonReception;
    }

    public float getFTotalHorsTaxNet() {
        return FTotalHorsTaxNet;
    }

    public void setFTotalHorsTaxNet(float FTotalHorsTaxNet) {
        this.FTotalHorsTaxNet = FTotalHorsTaxNet;
    }

    public float getFRemise() {
        return FRemise;
    }

    public void setFRemise(float FRemise) {
        this.FRemise = FRemise;
    }

    public float getFTotalTVA() {
        return FTotalTVA;
    }

    public void setFTotalTVA(float FTotalTVA) {
        this.FTotalTVA = FTotalTVA;
    }

    public float getFTimbre() {
        return FTimbre;
    }

    public void setFTimbre(float FTimbre) {
        this.FTimbre = FTimbre;
    }

    public float getFNetAPayer() {
        return FNetAPayer;
    }

    /**
     * Setting FNetAPayer leaves the String NetAPayer unchanged; the same holds for every other
     * F-prefixed setter.
     */
    public void setFNetAPayer(float FNetAPayer) {
        this.FNetAPayer = FNetAPayer;
    }
    
    
}
