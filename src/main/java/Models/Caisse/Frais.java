/*
 * Plain mutable record of one expense entry. It has public fields and getter and setter pairs that
 * touch the same values, and nothing here parses or checks any of them, including dates and
 * amounts. Paiement holds a payment-method code, and getPaiementString turns that code into a
 * label for display.
 */
package Models.Caisse;

public class Frais {
    
    public String IdFrais;
    public String Montant;
    public String Object;
    public String Context;
    public String Personne;
    public String Paiement;
    public String Numero;
    public String Banque;
    /**
     * Kept as raw text. Nothing here parses or validates the date format.
     */
    public String DateCheque;
    public String Profile;
    public String LocalNom;
    public String DateCreation;

    public String getIdFrais() {
        return IdFrais;
    }

    public void setIdFrais(String IdFrais) {
        this.IdFrais = IdFrais;
    }

    public String getMontant() {
        return Montant;
    }

    public void setMontant(String Montant) {
        this.Montant = Montant;
    }

    public String getObject() {
        return Object;
    }

    public void setObject(String Object) {
        this.Object = Object;
    }

    public String getContext() {
        return Context;
    }

    public void setContext(String Context) {
        this.Context = Context;
    }

    public String getPersonne() {
        return Personne;
    }

    public void setPersonne(String Personne) {
        this.Personne = Personne;
    }

    public String getPaiement() {
        return Paiement;
    }
    
    /**
     * Maps "0" to Espèce, "1" to Chèque and "2" to Carte Bancaire. Any other value, such as "3",
     * is returned unchanged. Paiement must be non-null, because equals is called on it directly
     * and a null would throw NullPointerException.
     */
    public String getPaiementString() {
        String result = "";
        
        if (Paiement.equals("0")) {
            result = "Espèce";
        }else if (Paiement.equals("1")) {
            result = "Chèque";
        }else if (Paiement.equals("2")) {
            result = "Carte Bancaire";
        }else{
            result = Paiement;
        }
        
        return result;
    }

    public void setPaiement(String Paiement) {
        this.Paiement = Paiement;
    }

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String Numero) {
        this.Numero = Numero;
    }

    public String getBanque() {
        return Banque;
    }

    public void setBanque(String Banque) {
        this.Banque = Banque;
    }

    public String getDateCheque() {
        return DateCheque;
    }

    public void setDateCheque(String DateCheque) {
        this.DateCheque = DateCheque;
    }

    public String getProfile() {
        return Profile;
    }

    public void setProfile(String Profile) {
        this.Profile = Profile;
    }

    public String getLocalNom() {
        return LocalNom;
    }

    public void setLocalNom(String LocalNom) {
        this.LocalNom = LocalNom;
    }

    public String getDateCreation() {
        return DateCreation;
    }

    public void setDateCreation(String DateCreation) {
        this.DateCreation = DateCreation;
    }

}
