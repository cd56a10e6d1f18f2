/*
 * Holds one supplier as plain mutable fields, each with a getter and a setter, plus an observable
 * list of its contacts. The list starts empty, so getContactFrs never returns null unless
 * setContactFrs is given null.
 */
package Models.Fournisseur;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Fournisseur {

    // The id_fourisseur of the supplier.
    private String Code;
    private String Nom;
    private String Adresse;
    private String Formes;
    private String Tele1;
    private String Tele2;
    private String Fax;
    private String Mail;
    private String SiteWeb;
    private String Specialite;
    /**
     * Created with the object, so contacts can be added through the getter without setting a list
     * first.
     */
    private ObservableList<FournisseurContactList> ContactFrs = FXCollections.observableArrayList();

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getNom() {
        return Nom;
    }

    public void setNom(String Nom) {
        this.Nom = Nom;
    }

    public String getAdresse() {
        return Adresse;
    }

    public void setAdresse(String Adresse) {
        this.Adresse = Adresse;
    }

    public String getFormes() {
        return Formes;
    }

    public void setFormes(String Formes) {
        this.Formes = Formes;
    }

    public String getTele1() {
        return Tele1;
    }

    public void setTele1(String Tele1) {
        this.Tele1 = Tele1;
    }

    public String getTele2() {
        return Tele2;
    }

    public void setTele2(String Tele2) {
        this.Tele2 = Tele2;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String Fax) {
        this.Fax = Fax;
    }

    public String getMail() {
        return Mail;
    }

    public void setMail(String Mail) {
        this.Mail = Mail;
    }

    public String getSiteWeb() {
        return SiteWeb;
    }

    public void setSiteWeb(String SiteWeb) {
        this.SiteWeb = SiteWeb;
    }

    public String getSpecialite() {
        return Specialite;
    }

    public void setSpecialite(String Specialite) {
        this.Specialite = Specialite;
    }

    /**
     * Returns the live list, not a copy: adding to it changes this supplier's contacts and
     * notifies the list's listeners.
     */
    public ObservableList<FournisseurContactList> getContactFrs() {
        return ContactFrs;
    }

    /**
     * Replaces the list object itself; anything still holding or observing the old list sees no
     * later change.
     */
    public void setContactFrs(ObservableList<FournisseurContactList> ContactFrs) {
        this.ContactFrs = ContactFrs;
    }
}
