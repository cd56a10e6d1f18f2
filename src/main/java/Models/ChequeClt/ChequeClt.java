/*
 * Holds one client cheque as a plain mutable record: its identifiers, bank, amount, dates, linked
 * invoice code, owning profile and last state, plus the client it belongs to and its history rows.
 * Each field is set and read through its own accessor pair. Nothing here validates, converts or
 * derives values, so callers must keep related fields consistent themselves.
 */
package Models.ChequeClt;

import Models.Client.Client;
import Models.Client.ClientEntreprise;
import Models.Client.ClientPassager;
import Models.User.Profile;

import javafx.collections.ObservableList;

public class ChequeClt {

    /**
     * The amount is kept twice, as text in MontantChequeClt and as a number in
     * MontantFloatChequeClt. Neither setter updates the other, so the two can differ unless the
     * caller sets both.
     */
    private String CodeChequeClt ;
    private String NumeroChequeClt;
    private String  BanqueChequeClt;
    private String MontantChequeClt ;
    private Float MontantFloatChequeClt ;
    private String NomCompletChequeClt ;
    /**
     * DatePaiement and DateCreation are plain strings with no format enforced here, so any parsing
     * or ordering depends on the text callers supply.
     */
    private String DatePaiement ;
    private String CodeFactureClt ;
    private String DateCreation ;
    private String LocalNom ;
    private Profile profile ;
    /**
     * LastEtat is an Integer, so it is null until setLastEtat is called, and unboxing it in that
     * state throws NullPointerException.
     */
    private Integer LastEtat ;

    /**
     * These fields are public as well as having accessors, so they can be written directly.
     * TypeClient is stored as given, and nothing here ties its value to which of the three client
     * references below is filled.
     */
    public Integer TypeClient ;
    public Client CltPersonne ;
    public ClientEntreprise CltEntreprise ;
    public ClientPassager CltPassager ;
    /**
     * The history list is held by reference, so rows added later to the passed ObservableList are
     * visible through getHistoriqueListe. It stays null until set.
     */
    public ObservableList<ChequeCltHistoriqueListe> HistoriqueListe ;

    public String getCodeChequeClt() {
        return CodeChequeClt;
    }

    public void setCodeChequeClt(String CodeChequeClt) {
        this.CodeChequeClt = CodeChequeClt;
    }

    public String getNumeroChequeClt() {
        return NumeroChequeClt;
    }

    public void setNumeroChequeClt(String NumeroChequeClt) {
        this.NumeroChequeClt = NumeroChequeClt;
    }

    public String getBanqueChequeClt() {
        return BanqueChequeClt;
    }

    public void setBanqueChequeClt(String BanqueChequeClt) {
        this.BanqueChequeClt = BanqueChequeClt;
    }



    public String getMontantChequeClt() {
        return MontantChequeClt;
    }

    public void setMontantChequeClt(String MontantChequeClt) {
        this.MontantChequeClt = MontantChequeClt;
    }

    public Float getMontantFloatChequeClt() {
        return MontantFloatChequeClt;
    }

    public void setMontantFloatChequeClt(Float MontantFloatChequeClt) {
        this.MontantFloatChequeClt = MontantFloatChequeClt;
    }

    public String getNomCompletChequeClt() {
        return NomCompletChequeClt;
    }

    public void setNomCompletChequeClt(String NomCompletChequeClt) {
        this.NomCompletChequeClt = NomCompletChequeClt;
    }

    public String getCodeFactureClt() {
        return CodeFactureClt;
    }

    public void setCodeFactureClt(String CodeFactureClt) {
        this.CodeFactureClt = CodeFactureClt;
    }

    public String getDatePaiement() {
        return DatePaiement;
    }

    public void setDatePaiement(String DatePaiement) {
        this.DatePaiement = DatePaiement;
    }

    public String getDateCreation() {
        return DateCreation;
    }

    public void setDateCreation(String DateCreation) {
        this.DateCreation = DateCreation;
    }

    public String getLocalNom() {
        return LocalNom;
    }

    public void setLocalNom(String LocalNom) {
        this.LocalNom = LocalNom;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile pro) {
        this.profile = pro;
    }

    public Integer getTypeClient() {
        return TypeClient;
    }

    public void setTypeClient(Integer TypeClient) {
        this.TypeClient = TypeClient;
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

    public Integer getLastEtat() {
        return LastEtat;
    }

    public void setLastEtat(Integer LastEtat) {
        this.LastEtat = LastEtat;
    }

    public ObservableList<ChequeCltHistoriqueListe> getHistoriqueListe() {
        return HistoriqueListe;
    }

    public void setHistoriqueListe(ObservableList<ChequeCltHistoriqueListe> HistoriqueListe) {
        this.HistoriqueListe = HistoriqueListe;
    }
}
