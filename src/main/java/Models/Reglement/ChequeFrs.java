/*
 * Plain data holder for one cheque record, with seven String fields plus the Profile linked to it.
 * Values come in either all at once through the seven-argument constructor or one by one through
 * setters, and the getters return the stored references. No parsing, formatting or checking
 * happens here, so amounts and dates stay raw text.
 */
package Models.Reglement;

import Models.User.Profile;

public class ChequeFrs {
    private String              CodeChequeFrs               ;
    private String              NumeroChequeFrs             ;
    private String              BanqueChequeFrs             ;
    private String              MontantChequeFrs            ;
    private String              NomCompletChequeFrs         ;
    private String              DatePaiement                ;
    private String              DateCreation                ;

    /**
     * Set by neither constructor, so it stays null until setProfile is called.
     */
    private Profile             profile;

    /**
     * All arguments are positional Strings, so swapping two of them still compiles; the order is
     * code, number, bank, amount, full name, payment date, creation date.
     */
    public ChequeFrs(String CodeChequeFrs, String NumeroChequeFrs, String BanqueChequeFrs, String MontantChequeFrs, String NomCompletChequeFrs, String DatePaiement, String DateCreation) {
        this.CodeChequeFrs = CodeChequeFrs;
        this.NumeroChequeFrs = NumeroChequeFrs;
        this.BanqueChequeFrs = BanqueChequeFrs;
        this.MontantChequeFrs = MontantChequeFrs;
        this.NomCompletChequeFrs = NomCompletChequeFrs;
        this.DatePaiement = DatePaiement;
        this.DateCreation = DateCreation;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public ChequeFrs() {

    }

    public String getCodeChequeFrs() {
        return CodeChequeFrs;
    }

    public void setCodeChequeFrs(String CodeChequeFrs) {
        this.CodeChequeFrs = CodeChequeFrs;
    }

    public String getNumeroChequeFrs() {
        return NumeroChequeFrs;
    }

    public void setNumeroChequeFrs(String NumeroChequeFrs) {
        this.NumeroChequeFrs = NumeroChequeFrs;
    }

    public String getBanqueChequeFrs() {
        return BanqueChequeFrs;
    }

    public void setBanqueChequeFrs(String BanqueChequeFrs) {
        this.BanqueChequeFrs = BanqueChequeFrs;
    }

    public String getMontantChequeFrs() {
        return MontantChequeFrs;
    }

    public void setMontantChequeFrs(String MontantChequeFrs) {
        this.MontantChequeFrs = MontantChequeFrs;
    }

    public String getNomCompletChequeFrs() {
        return NomCompletChequeFrs;
    }

    public void setNomCompletChequeFrs(String NomCompletChequeFrs) {
        this.NomCompletChequeFrs = NomCompletChequeFrs;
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

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
