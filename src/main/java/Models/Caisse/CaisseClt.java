/*
 * Mutable record of one client cash-register movement, with public fields plus a getter and setter
 * for each. CaisseDB.AddCaisse reads the getters and concatenates each value unquoted into an
 * INSERT, so every string must already be valid SQL value text, and a null field becomes the text
 * null, which the database reads as NULL. That insert takes the date from the database clock and
 * the local name and profile from global settings, not from DateMouvement, LocalNom and IdProfile,
 * and it never reads IdCaisse.
 */
package Models.Caisse;

public class CaisseClt {

    public String IdCaisse;
    public String DateMouvement;
    /**
     * Movement code as text; the entry report in CaisseDB handles 0 to 5, where 0, 1 and 2 point
     * to an invoice in CodeFactureClt, 3 to one of the three traite payment ids, 4 to
     * IdHistoriqueCheque and 5 to IdVenteSansFactureClt.
     */
    public String TypeMouvement;
    public String CodeFactureClt;
    public String IdAvoirFactClt;
    public String IdVenteSansFactureClt;
    public String Montant;
    /**
     * For a type 3 row the report checks the espace, carte and cheque ids in that order and uses
     * only the first that is not null, so normally just one of the three is set.
     */
    public String IdTraitePaiementEspace;
    public String IdTraitePaiementCarte;
    public String IdTraitePaiementCheque;
    public String IdHistoriqueCheque;
    public String LocalNom;
    public Integer IdProfile;

    public String getIdCaisse() {
        return IdCaisse;
    }

    public void setIdCaisse(String IdCaisse) {
        this.IdCaisse = IdCaisse;
    }

    public String getDateMouvement() {
        return DateMouvement;
    }

    public void setDateMouvement(String DateMouvement) {
        this.DateMouvement = DateMouvement;
    }

    public String getTypeMouvement() {
        return TypeMouvement;
    }

    public void setTypeMouvement(String TypeMouvement) {
        this.TypeMouvement = TypeMouvement;
    }

    public String getIdVenteSansFactureClt() {
        return IdVenteSansFactureClt;
    }

    public void setIdVenteSansFactureClt(String IdVenteSansFacture) {
        this.IdVenteSansFactureClt = IdVenteSansFacture;
    }
    
    public String getCodeFactureClt() {
        return CodeFactureClt;
    }

    public void setCodeFactureClt(String CodeFactureClt) {
        this.CodeFactureClt = CodeFactureClt;
    }

    public String getIdAvoirFactClt() {
        return IdAvoirFactClt;
    }

    public void setIdAvoirFactClt(String IdAvoirFactClt) {
        this.IdAvoirFactClt = IdAvoirFactClt;
    }

    public String getMontant() {
        return Montant;
    }

    public void setMontant(String Montant) {
        this.Montant = Montant;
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

    public String getIdTraitePaiementEspace() {
        return IdTraitePaiementEspace;
    }

    public void setIdTraitePaiementEspace(String IdTraitePaiementEspace) {
        this.IdTraitePaiementEspace = IdTraitePaiementEspace;
    }

    public String getIdTraitePaiementCarte() {
        return IdTraitePaiementCarte;
    }

    public void setIdTraitePaiementCarte(String IdTraitePaiementCarte) {
        this.IdTraitePaiementCarte = IdTraitePaiementCarte;
    }

    public String getIdTraitePaiementCheque() {
        return IdTraitePaiementCheque;
    }

    public void setIdTraitePaiementCheque(String IdTraitePaiementCheque) {
        this.IdTraitePaiementCheque = IdTraitePaiementCheque;
    }

    public String getIdHistoriqueCheque() {
        return IdHistoriqueCheque;
    }

    public void setIdHistoriqueCheque(String IdHistoriqueCheque) {
        this.IdHistoriqueCheque = IdHistoriqueCheque;
    }

}
