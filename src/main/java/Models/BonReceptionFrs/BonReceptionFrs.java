/*
 * Changeable holder for one supplier receipt header, with its supplier, the profile that recorded
 * it and its product lines; BonReceptionDB fills it when reading and reads it when inserting.
 */
package Models.BonReceptionFrs;

import Models.Fournisseur.Fournisseur;
import Models.User.Profile;

import javafx.collections.ObservableList;

public class BonReceptionFrs {
    
    //`id_bonreception`, `numero`, `date_reception`, `transporteur`, `net_a_payer`, `id_fournisseur`, `local_reception`, `id_profile`, `id_facture_frs`
    public String IdBonReception;
    public Fournisseur Fournisseur;
    public String Numero;
    public String Transporteur;
    /**
     * Held as text with a comma decimal; BonReceptionDB swaps comma and dot when writing to and
     * reading from the database.
     */
    public String NetPayer;
    /**
     * When loaded, Heur holds hours and minutes and Date holds day/month/year as formatted by the
     * query; on insert they are joined as Date + " " + Heur.
     */
    public String Heur;
    public String Date;
    public String Local;
    public Profile Profile;
    /**
     * An empty string or null means no invoice; on insert an empty value is stored as NULL.
     */
    public String IdFactureFrs;
    public String PoidsProduits;
    /**
     * The insert loops over this list directly, so it must not be null when saving; an empty list
     * saves the header only.
     */
    public ObservableList<BonReceptionProduitList> ListProduit;
    
    public String getIdBonReception() {
        return IdBonReception;
    }

    public void setIdBonReception(String IdBonReception) {
        this.IdBonReception = IdBonReception;
    }

    public Fournisseur getFournisseur() {
        return Fournisseur;
    }

    public void setFournisseur(Fournisseur Fournisseur) {
        this.Fournisseur = Fournisseur;
    }

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String Numero) {
        this.Numero = Numero;
    }

    public String getTransporteur() {
        return Transporteur;
    }

    public void setTransporteur(String Transporteur) {
        this.Transporteur = Transporteur;
    }

    public String getNetPayer() {
        return NetPayer;
    }

    public void setNetPayer(String NetPayer) {
        this.NetPayer = NetPayer;
    }

    public String getHeur() {
        return Heur;
    }

    public void setHeur(String Heur) {
        this.Heur = Heur;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getLocal() {
        return Local;
    }

    public void setLocal(String Local) {
        this.Local = Local;
    }

    public Profile getProfile() {
        return Profile;
    }

    public void setProfile(Profile Profile) {
        this.Profile = Profile;
    }

    public String getIdFactureFrs() {
        return IdFactureFrs;
    }

    public void setIdFactureFrs(String IdFactureFrs) {
        this.IdFactureFrs = IdFactureFrs;
    }
    
    public String getPoidsProduits() {
        return PoidsProduits;
    }

    public void setPoidsProduits(String PoidsProduits) {
        this.PoidsProduits = PoidsProduits;
    }
    
    public ObservableList<BonReceptionProduitList> getListProduit() {
        return ListProduit;
    }

    public void setListProduit(ObservableList<BonReceptionProduitList> ListProduit) {
        this.ListProduit = ListProduit;
    }
    
}
