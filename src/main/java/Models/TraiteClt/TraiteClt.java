/*
 * Carries one client traite as text fields with plain getters and setters.
 * TraiteCltDB.AddListeTraiteClt reads each instance's amount, due date and invoice code to build
 * its multi-row insert into traite_clt.
 */
package Models.TraiteClt;

public class TraiteClt {
   private String CodeTraiteClt;
   private String id_reglement;
   /**
    * Due date as entered; AddListeTraiteClt passes it through Adaptateur.DatabaseDateFormat before
    * it reaches the database.
    */
   private String dateTraiteClt;
   private String datePaiementTraiteClt;
   private String dateCreationTraiteClt;
   /**
    * Kept as text and may use a decimal comma: AddListeTraiteClt turns "125,50" into 125.50 and
    * inserts it unquoted, so otherwise it must be a plain number.
    */
   private String MontantTraiteClt;
   /**
    * May stay null; AddListeTraiteClt then attaches the traite to the invoice code passed to it.
    */
   private String CodeFactureClt;
   private String LocalNom;
   private String IdProfile;

    public String getCodeTraiteClt() {
        return CodeTraiteClt;
    }

    public void setCodeTraiteClt(String CodeTraiteClt) {
        this.CodeTraiteClt = CodeTraiteClt;
    }

    public String getId_reglement() {
        return id_reglement;
    }

    public void setId_reglement(String id_reglement) {
        this.id_reglement = id_reglement;
    }

    public String getDateTraiteClt() {
        return dateTraiteClt;
    }

    public void setDateTraiteClt(String dateTraiteClt) {
        this.dateTraiteClt = dateTraiteClt;
    }

    public String getDatePaiementTraiteClt() {
        return datePaiementTraiteClt;
    }

    public void setDatePaiementTraiteClt(String datePaiementTraiteClt) {
        this.datePaiementTraiteClt = datePaiementTraiteClt;
    }

    public String getDateCreationTraiteClt() {
        return dateCreationTraiteClt;
    }

    public void setDateCreationTraiteClt(String dateCreationTraiteClt) {
        this.dateCreationTraiteClt = dateCreationTraiteClt;
    }

    public String getMontantTraiteClt() {
        return MontantTraiteClt;
    }

    public void setMontantTraiteClt(String MontantTraiteClt) {
        this.MontantTraiteClt = MontantTraiteClt;
    }

    public String getCodeFactureClt() {
        return CodeFactureClt;
    }

    public void setCodeFactureClt(String CodeFactureClt) {
        this.CodeFactureClt = CodeFactureClt;
    }

    public String getLocalNom() {
        return LocalNom;
    }

    public void setLocalNom(String LocalNom) {
        this.LocalNom = LocalNom;
    }

    public String getIdProfile() {
        return IdProfile;
    }

    public void setIdProfile(String IdProfile) {
        this.IdProfile = IdProfile;
    }
   
   
}
