/*
 * Plain mutable record of one card payment. It has public fields plus getter and setter pairs that
 * read and write those same fields, so direct access and the accessors always agree.
 * CarteBancaireCltDB reads it to build its insert and fills new instances from query rows. No
 * field is validated or defaulted, so every field starts as null.
 */
package Models.Caisse;

public class CarteBancaireClt {

    /**
     * Null until an insert stores the generated key here or a lookup copies the key from the table
     * row.
     */
    public String IdCarteBancaire;
    public String NumeroTransation;
    public String NomBanque;
    public String DateTransation;
    public String NumeroCarte;
    public String NomComplet;
    public String Montant;
    /**
     * Boxed Float, so it stays null until it is set. Lookups fill it from the same montant column
     * as the Montant text.
     */
    public Float FMontant;
    public String IdFactureClt;
    public String LocalNom;
    /**
     * Boxed Integer, null on a new object. After a lookup that finds a row, it holds 0 when the
     * column is SQL NULL, because ResultSet.getInt returns 0 in that case.
     */
    public Integer IdProfile;

    public String getIdCarteBancaire() {
        return IdCarteBancaire;
    }

    public void setIdCarteBancaire(String IdCarteBancaire) {
        this.IdCarteBancaire = IdCarteBancaire;
    }

    public String getNumeroTransation() {
        return NumeroTransation;
    }

    public void setNumeroTransation(String NumeroTransation) {
        this.NumeroTransation = NumeroTransation;
    }

    public String getNomBanque() {
        return NomBanque;
    }

    public void setNomBanque(String NomBanque) {
        this.NomBanque = NomBanque;
    }

    public String getDateTransation() {
        return DateTransation;
    }

    public void setDateTransation(String DateTransation) {
        this.DateTransation = DateTransation;
    }

    public String getNumeroCarte() {
        return NumeroCarte;
    }

    public void setNumeroCarte(String NumeroCarte) {
        this.NumeroCarte = NumeroCarte;
    }

    public String getNomComplet() {
        return NomComplet;
    }

    public void setNomComplet(String NomComplet) {
        this.NomComplet = NomComplet;
    }

    public String getMontant() {
        return Montant;
    }

    public void setMontant(String Montant) {
        this.Montant = Montant;
    }

    public Float getFMontant() {
        return FMontant;
    }

    public void setFMontant(Float FMontant) {
        this.FMontant = FMontant;
    }

    public String getIdFactureClt() {
        return IdFactureClt;
    }

    public void setIdFactureClt(String IdFactureClt) {
        this.IdFactureClt = IdFactureClt;
    }

    public String getLocalNom() {
        return LocalNom;
    }

    public void setLocalNom(String LocalNom) {
        this.LocalNom = LocalNom;
    }

    public Integer getIdProfile() {
        return IdProfile;
    }

    public void setIdProfile(Integer IdProfile) {
        this.IdProfile = IdProfile;
    }

}
