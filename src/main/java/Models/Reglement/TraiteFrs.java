/*
 * Holds one traite of a supplier payment as plain string fields: its id, payment date, creation
 * date and amount, plus an optional creating profile.
 */
package Models.Reglement;

import Models.User.Profile;

public class TraiteFrs {
    private String CodeTraiteFrs;
    private String DatePaiement;
    private String DateCreation;
    private String Montant;
    /**
     * Public, unlike the other fields, and may be null, since getListTraiteDB passes null here.
     */
    public Profile Profile;

    /**
     * The argument order differs from the traite_frs column order, with the dates before the
     * amount. Callers must pass id, payment date, creation date, amount, profile.
     */
    public TraiteFrs(String CodeTraiteFrs, String DatePaiement, String DateCreation, String Montant, Profile Profile) {
        this.CodeTraiteFrs = CodeTraiteFrs;
        this.DatePaiement = DatePaiement;
        this.DateCreation = DateCreation;
        this.Montant = Montant;
        this.Profile = Profile;
    }

    public String getCodeTraiteFrs() {
        return CodeTraiteFrs;
    }

    public void setCodeTraiteFrs(String CodeTraiteFrs) {
        this.CodeTraiteFrs = CodeTraiteFrs;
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

    public String getMontant() {
        return Montant;
    }

    public void setMontant(String Montant) {
        this.Montant = Montant;
    }

    public Profile getProfile() {
        return Profile;
    }

    public void setProfile(Profile Profile) {
        this.Profile = Profile;
    }
    
    
}
