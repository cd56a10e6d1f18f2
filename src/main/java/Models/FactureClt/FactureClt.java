/*
 * Holds one client invoice: its header (code, date, client, currency, user, linked order and
 * delivery-note ids), its totals and discount kept as text, its product lines, and the payment
 * details for a cash or installment settlement (advance, drafts, interest, cheques, card). Paired
 * accessors let callers read or write amounts either as the stored String or as a float converted
 * through Adaptateur. Code fields such as TypeClient, TypeRegement and TypeFacilite have helpers
 * that turn them into labels, integers or booleans. No method here computes a total; every value
 * is set from outside.
 */
package Models.FactureClt;

import Controllers.Traitement.Adaptateur;

import Models.Caisse.CarteBancaireClt;
import Models.ChequeClt.ChequeClt;
import Models.Client.Client;
import Models.Client.ClientEntreprise;
import Models.Client.ClientPassager;
import Models.Produit.ListeProduit;
import Models.TraiteClt.TraiteClt;

import java.util.ArrayList;

import javafx.collections.ObservableList;

public class FactureClt {

    public String CodeFactureClt;
    /**
     * Client category code, 0, 1 or 2 as read by getTypeClientString; setting it does not clear or
     * choose among the three client references below, which are set independently.
     */
    public Integer TypeClient;
    public Client CltPersonne;
    public ClientEntreprise CltEntreprise;
    public ClientPassager CltPassager;
    public String DateFacture;
    public String ModePaiement;
    public String TypeRegement;
    /**
     * Amounts are kept exactly as the text the caller supplies; no arithmetic on them happens in
     * this class.
     */
    public String NetAPayer;
    public String TotalTVA;
    public String TotalHorsTaxNet;
    public String Remise;
    public String timbre;
    public String Devise;
    public String idCommandeClt;
    public String IdBonLivraisonClt;
    public Integer CodeUser;
    /**
     * The getter and setter hand out and store this same list reference, so edits made by a caller
     * change this invoice's product lines.
     */
    public ObservableList<ListeProduit> listeproduit;

    public ChequeClt Cheque;
    /**
     * Package-private, unlike its neighbours, so outside Models.FactureClt it is reachable only
     * through its getter and setter.
     */
    CarteBancaireClt CarteBancaire;
    /**
     * Installment fields are stored as text; each has a ...Number accessor pair converting to and
     * from float, or Integer for NbrTraite.
     */
    private String Avance;
    private String TotalMontantTraite;
    private String NbrTraite;
    private String MontantInteret;
    private String TauxInteret;
    private String TypeFacilite;
    
    /**
     * Drafts and cheques for an installment settlement; both stay null until set, since nothing in
     * this class creates them.
     */
    private ArrayList<TraiteClt> listeTraites;
    private ArrayList<ChequeClt> listeCheques;
    
    public Integer getTypeClient() {
        return TypeClient;
    }

    public void setTypeClient(Integer TypeClient) {
        this.TypeClient = TypeClient;
    }

    /**
     * Maps TypeClient 0, 1 and 2 to their labels and returns null for any other code; TypeClient
     * is unboxed for each comparison, so a null TypeClient throws NullPointerException.
     */
    public String getTypeClientString() {
        String Client = null;
        if(TypeClient==0)
            Client = "Ancien client";
        if(TypeClient==1)
            Client = "Entreprise";
        if(TypeClient==2)
            Client = "Passager";
        
        return Client;
    }
    
    public String getCodeFactureClt() {
        return CodeFactureClt;
    }

    public void setCodeFactureClt(String CodeFactureClt) {
        this.CodeFactureClt = CodeFactureClt;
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

    public String getDateFacture() {
        return DateFacture;
    }

    public void setDateFacture(String DateFacture) {
        this.DateFacture = DateFacture;
    }
    
    public String getRemise() {
        return Remise;
    }

    public void setRemise(String Remise) {
        this.Remise = Remise;
    }
    
    public String getTimbre() {
        return timbre;
    }

    public void setTimbre(String timbre) {
        this.timbre = timbre;
    }

    public String getTypeRegement() {
        return TypeRegement;
    }

    public void setTypeRegement(String TypeRegement) {
        this.TypeRegement = TypeRegement;
    }

    /**
     * Turns code "0" into "Comptant" and "1" into "Facilité"; any other text gives an empty
     * string, and a null TypeRegement throws NullPointerException because a switch on a String
     * dereferences it.
     */
    public String getTypeRegementString() {
        String mode = "";
        switch (TypeRegement){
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
     * Accepts either the label or the code form, so "Facilité" and "1" both give 1; unknown text
     * falls back to 0, the same as Comptant, and a null value throws NullPointerException.
     */
    public int getTypeRegementInteger() {
        int mode = 0;
        switch (TypeRegement){
                case "Comptant":
                    mode = 0;
                    break;
            
                case "Facilité":
                    mode = 1;
                    break;
                    
                case "0":
                    mode = 0;
                    break;
            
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

    public String getModePaiement() {
        return ModePaiement;
    }

    public void setModePaiement(String ModePaiement) {
        this.ModePaiement = ModePaiement;
    }

    public String getDevise() {
        return Devise;
    }

    public void setDevise(String Devise) {
        this.Devise = Devise;
    }

    public String getIdCommandeClt() {
        return idCommandeClt;
    }

    public void setIdCommandeClt(String idCommandeClt) {
        this.idCommandeClt = idCommandeClt;
    }

    public Integer getCodeUser() {
        return CodeUser;
    }

    public void setCodeUser(Integer CodeUser) {
        this.CodeUser = CodeUser;
    }

    public ObservableList<ListeProduit> getListeproduit() {
        return listeproduit;
    }

    public void setListeproduit(ObservableList<ListeProduit> listeproduit) {
        this.listeproduit = listeproduit;
    }

    public ChequeClt getCheque() {
        return Cheque;
    }

    public void setCheque(ChequeClt Cheque) {
        this.Cheque = Cheque;
    }

    public CarteBancaireClt getCarteBancaire() {
        return CarteBancaire;
    }

    public void setCarteBancaire(CarteBancaireClt CarteBancaire) {
        this.CarteBancaire = CarteBancaire;
    }

    public String getAvance() {
        return Avance;
    }

    public void setAvance(String Avance) {
        this.Avance = Avance;
    }
    
    /**
     * Converts the stored Avance text to a float through Adaptateur; the setter below performs the
     * reverse conversion, so a value written in number form is stored as the text Adaptateur
     * produces.
     */
    public float getAvanceNumber(){
        return Adaptateur.ArrondStringToFloat(Avance);
    }
    
    public void setAvanceNumber(float Avance){
        this.Avance = Adaptateur.ArrondFloatToString(Avance);
    }

    public String getTotalMontantTraite() {
        return TotalMontantTraite;
    }

    public void setTotalMontantTraite(String TotalMontantTraite) {
        this.TotalMontantTraite = TotalMontantTraite;
    }
    
    public float getTotalMontantTraiteNumber() {
        return Adaptateur.ArrondStringToFloat(TotalMontantTraite);
    }

    public void setTotalMontantTraiteNumber(float TotalMontantTraite) {
        this.TotalMontantTraite = Adaptateur.ArrondFloatToString(TotalMontantTraite);
    }
    
    public String getNbrTraite() {
        return NbrTraite;
    }

    public void setNbrTraite(String NbrTraite) {
        this.NbrTraite = NbrTraite;
    }
    
    /**
     * Integer.parseInt throws NumberFormatException when NbrTraite is null or not a plain integer,
     * for example "3.0".
     */
    public Integer getNbrTraiteNumber() {
        return Integer.parseInt(NbrTraite);
    }

    public void setNbrTraiteNumber(Integer NbrTraite) {
        this.NbrTraite = String.valueOf(NbrTraite);
    }

    public String getMontantInteret() {
        return MontantInteret;
    }

    public void setMontantInteret(String MontantInteret) {
        this.MontantInteret = MontantInteret;
    }
    
    public float getMontantInteretNumber() {
        return Adaptateur.ArrondStringToFloat(MontantInteret);
    }

    public void setMontantInteretNumber(float MontantInteret) {
        this.MontantInteret = Adaptateur.ArrondFloatToString(MontantInteret);
    }

    public String getTauxInteret() {
        return TauxInteret;
    }

    public void setTauxInteret(String TauxInteret) {
        this.TauxInteret = TauxInteret;
    }
    
    public float getTauxInteretNumber() {
        return Adaptateur.ArrondStringToFloat(TauxInteret);
    }

    public void setTauxInteretNumber(float TauxInteret) {
        this.TauxInteret = Adaptateur.ArrondFloatToString(TauxInteret);
    }

    public String getTypeFacilite() {
        return TypeFacilite;
    }

    public void setTypeFacilite(String Type_Facilite) {
        this.TypeFacilite = Type_Facilite;
    }
    
    /**
     * "0" reads as true and any other stored code as false; a null TypeFacilite throws
     * NullPointerException from equals.
     */
    public Boolean getTypeFaciliteBoolean() {
        if(TypeFacilite.equals("0"))
                return true;
        else
                return false;
    }

    /**
     * Inverse of the getter: true stores "0" and false stores "1"; a null argument throws
     * NullPointerException when it is unboxed for the comparison.
     */
    public void setTypeFaciliteBoolean(Boolean Type_Facilite) {
        if(Type_Facilite == true)
                this.TypeFacilite = "0";
        else
                this.TypeFacilite = "1";
    }

    /**
     * Returns the stored list itself, not a copy, so callers who add drafts modify this invoice
     * directly.
     */
    public ArrayList<TraiteClt> getListeTraites() {
        return listeTraites;
    }

    public void setListeTraites(ArrayList<TraiteClt> listeTraites) {
        this.listeTraites = listeTraites;
    }
    
    public ArrayList<ChequeClt> getListeCheques() {
        return listeCheques;
    }

    public void setListeCheques(ArrayList<ChequeClt> listeCheques) {
        this.listeCheques = listeCheques;
    }

    public String getIdBonLivraisonClt() {
        return IdBonLivraisonClt;
    }

    public void setIdBonLivraisonClt(String IdBonLivraisonClt) {
        this.IdBonLivraisonClt = IdBonLivraisonClt;
    }

    @Override
    public String toString() {
        return "FactureClt{" + "CodeFactureClt=" + CodeFactureClt + ", TypeClient=" + TypeClient + ", CltPersonne=" + CltPersonne + ", CltEntreprise=" + CltEntreprise + ", CltPassager=" + CltPassager + ", DateFacture=" + DateFacture + ", ModePaiement=" + ModePaiement + ", TypeRegement=" + TypeRegement + ", NetAPayer=" + NetAPayer + ", TotalTVA=" + TotalTVA + ", TotalHorsTaxNet=" + TotalHorsTaxNet + ", Remise=" + Remise + ", timbre=" + timbre + ", Devise=" + Devise + ", idCommandeClt=" + idCommandeClt + ", IdBonLivraisonClt=" + IdBonLivraisonClt + ", CodeUser=" + CodeUser + ", listeproduit=" + listeproduit + ", Avance=" + Avance + ", TotalMontantTraite=" + TotalMontantTraite + ", NbrTraite=" + NbrTraite + ", MontantInteret=" + MontantInteret + ", TauxInteret=" + TauxInteret + ", TypeFacilite=" + TypeFacilite + ", listeTraites=" + listeTraites + ", listeCheques=" + listeCheques + '}';
    }
    
    
}
