/*
 * Describes one supplier payment: its number, supplier, covered FactureFrs invoices, amount,
 * payment type and mode, state, Profile, and any attached card, cheque or TraiteFrs details. Most
 * values are stored as raw strings or codes. Several getters turn them into display text: dates go
 * through Adaptateur formatters, numeric codes become French labels, and the TraiteFrs list is
 * copied with formatted fields. Fields are public as well as exposed through accessors, so callers
 * can bypass the setters.
 */
package Models.Reglement;

import Controllers.Traitement.Adaptateur;

import Models.FactureFrs.FactureFrs;
import Models.Fournisseur.Fournisseur;
import Models.User.Profile;

import java.text.DecimalFormat;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Reglement {
    public String                           Numero              ;
    public Fournisseur                      Fournisseur         ;
    public ObservableList<FactureFrs>       ListFacture         ;

    public String                           DateTimeCreation    ;
    public String                           Montant             ;
    /**
     * Raw code read by getTypePaiementString, where only "0" is told apart from every other value.
     */
    public String                           TypePaiement        ;
    /**
     * Raw code read by getModePaiementString, which knows "0" through "3" and passes anything else
     * through.
     */
    public String                           ModePaiement        ;
    public String                           EtatReglement       ;

    public Profile                          Profile             ;

    public CarteElectroniqueFrs             Carte               ;
    public ChequeFrs                        Cheque              ;
    public ObservableList<ChequeFrs>        ListCheque          ;
    public ObservableList<TraiteFrs>        ListTraite          ;

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String Numero) {
        this.Numero = Numero;
    }

    public String getMontant() {
        return Montant;
    }

    public void setMontant(String Montant) {
        this.Montant = Montant;
    }

    public String getEtatReglement() {
        return EtatReglement;
    }

    public void setEtatReglement(String EtatReglement) {
        this.EtatReglement = EtatReglement;
    }

    public CarteElectroniqueFrs getCarte() {
        return Carte;
    }

    public void setCarte(CarteElectroniqueFrs Carte) {
        this.Carte = Carte;
    }

    public ChequeFrs getCheque() {
        return Cheque;
    }

    public void setCheque(ChequeFrs Cheque) {
        this.Cheque = Cheque;
    }

    public ObservableList<ChequeFrs> getListCheque() {
        return ListCheque;
    }

    public void setListCheque(ObservableList<ChequeFrs> ListCheque) {
        this.ListCheque = ListCheque;
    }

    public ObservableList<TraiteFrs> getListTraite() {
        return ListTraite;
    }

    /**
     * Builds a new display list and leaves ListTraite unchanged. For each entry the payment date
     * goes through NormalDateFormat, the creation date through NormalDateTimeFormat and the amount
     * through Formatter, and then a fresh TraiteFrs is made with the same code and Profile. A null
     * ListTraite throws NullPointerException at the loop, and an empty one gives an empty list.
     */
    public ObservableList<TraiteFrs> getListTraiteString() {
        ObservableList<TraiteFrs>   NewListTraite   = FXCollections.observableArrayList();
        // The pattern groups digits by three, keeps at most two fraction digits and appends a
        // literal trailing space. With an English default locale, 1234567.891 becomes
        // "1,234,567.89 " and 1500 becomes "1,500 "; other locales change the separators.
        DecimalFormat               Formatter       = new DecimalFormat("##,###.## ");

        for (TraiteFrs Trait : ListTraite) {
            String                  DatePaiement                ;
            String                  DateCreation                ;
            String                  Montant                     ;

            DatePaiement            = Adaptateur.NormalDateFormat(Trait.getDatePaiement());
            DateCreation            = Adaptateur.NormalDateTimeFormat(Trait.getDateCreation());
            // The amount must parse as a double. Non-numeric text throws NumberFormatException and
            // null throws NullPointerException, either of which aborts the whole list.
            Montant                 = Formatter.format(Double.parseDouble(Trait.getMontant()));

            NewListTraite.add(new TraiteFrs(Trait.getCodeTraiteFrs(), DatePaiement, DateCreation, Montant, Trait.getProfile()));
        }

        return NewListTraite;
    }

    public void setListTraite(ObservableList<TraiteFrs> ListTraite) {
        this.ListTraite = ListTraite;
    }

    public Fournisseur getFournisseur() {
        return Fournisseur;
    }

    public void setFournisseur(Fournisseur Fournisseur) {
        this.Fournisseur = Fournisseur;
    }

    public ObservableList<FactureFrs> getListFacture() {
        return ListFacture;
    }

    public void setListFacture(ObservableList<FactureFrs> ListFacture) {
        this.ListFacture = ListFacture;
    }

    public String getDateTimeCreation() {
        return DateTimeCreation;
    }

    /**
     * Display form of DateTimeCreation through Adaptateur; the raw value is still available from
     * getDateTimeCreation.
     */
    public String getDateTimeCreationString() {
        return Adaptateur.NormalDateTimeFormat(DateTimeCreation);
    }

    public void setDateTimeCreation(String DateTimeCreation) {
        this.DateTimeCreation = DateTimeCreation;
    }

    public String getModePaiement() {
        return ModePaiement;
    }

    /**
     * Maps the stored code to a French label, for example "2" gives "Carte bancaire". Any other
     * non-null code, such as "4", comes back unchanged, and a null code throws
     * NullPointerException at the first equals call.
     */
    public String getModePaiementString() {
        if (ModePaiement.equals("0")) {
            return "Espace";
        }else if (ModePaiement.equals("1")) {
            return "Ch\u00e8que";
        }else if (ModePaiement.equals("2")) {
            return "Carte bancaire";
        }else if (ModePaiement.equals("3")) {
            return "Traite";
        }

        return ModePaiement;
    }

    public void setModePaiement(String ModePaiement) {
        this.ModePaiement = ModePaiement;
    }

    public String getTypePaiement() {
        return TypePaiement;
    }

    /**
     * Only "0" yields "Comptant"; every other non-null value yields "Facilité", and null throws
     * NullPointerException.
     */
    public String getTypePaiementString() {
        if (TypePaiement.equals("0")) {
            return "Comptant";
        }else {
            return "Facilit\u00e9";
        }
    }

    public void setTypePaiement(String TypePaiement) {
        this.TypePaiement = TypePaiement;
    }

    public Profile getProfile() {
        return Profile;
    }

    public void setProfile(Profile Profile) {
        this.Profile = Profile;
    }
}
