/*
 * Holds one company client: a code, postal code, two phone numbers and a fax as Long, text fields,
 * the machine name in LocalNom, and one linked ClientEntrepriseContact. Each numeric field has a
 * String setter that calls Long.parseLong only when clt.isStringNull rejects the text; otherwise
 * it leaves the old value in place. The String getters for Postal, Tele1, Tele2 and Fax return an
 * empty string for both null and 0.
 */
package Models.Client;

import Controllers.Traitement.contro;

public class ClientEntreprise {

    private Long Code, Postal, Tele1, Tele2, Fax;

    private String LocalNom;
    private String Nom, Gerant, Adresse, Mail, Matricule;
    private ClientEntrepriseContact Contact;
    /**
     * Used only for the isStringNull test in the String setters.
     */
    contro clt = new contro();

    /**
     * Unlike the other String getters, a null Code gives the text "null" through String.valueOf.
     */
    public String getCodeString() {
        return String.valueOf(Code);
    }

    public Long getCode() {
        return Code;
    }

    public void setCode(Long Code) {
        this.Code = Code;
    }

    /**
     * Text that is not a whole number makes Long.parseLong throw NumberFormatException, which this
     * setter does not catch; the same holds for every String setter here.
     */
    public void setCodeString(String Code) {
        if (!clt.isStringNull(Code)) {
            this.Code = Long.parseLong(Code);
        }
    }

    public String getNom() {
        return Nom;
    }

    public void setNom(String Nom) {
        this.Nom = Nom;
    }

    public String getGerant() {
        return Gerant;
    }

    public void setGerant(String Gerant) {
        this.Gerant = Gerant;
    }

    public String getAdresse() {
        return Adresse;
    }

    public void setAdresse(String Adresse) {
        this.Adresse = Adresse;
    }

    public String getMail() {
        return Mail;
    }

    public void setMail(String Mail) {
        this.Mail = Mail;
    }

    public String getMatricule() {
        return Matricule;
    }

    public void setMatricule(String Matricule) {
        this.Matricule = Matricule;
    }

    public Long getPostal() {
        return Postal;
    }

    /**
     * Both null and 0 give "", so an unset value and a zero look the same; for example 0L gives ""
     * and 2000L gives "2000".
     */
    public String getPostalString() {
        if (Postal != null) {
            if (Postal != 0) {
                return Postal.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }

    }

    /**
     * The name ends in Postale, not Postal, unlike getPostalString.
     */
    public void setPostaleString(String Postal) {
        if (!clt.isStringNull(Postal)) {
            this.Postal = Long.parseLong(Postal);
        }
    }

    public void setPostal(Long Postal) {
        this.Postal = Postal;
    }

    public Long getTele1() {
        return Tele1;
    }

    public String getTele1String() {

        if (Tele1 != null) {
            if (Tele1 != 0) {
                return Tele1.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public void setTele1String(String Tele1) {
        if (!clt.isStringNull(Tele1)) {
            this.Tele1 = Long.parseLong(Tele1);
        }
    }

    public void setTele1(Long Tele1) {
        this.Tele1 = Tele1;
    }

    public Long getTele2() {
        return Tele2;
    }

    public String getTele2String() {
        if (Tele2 != null) {
            if (Tele2 != 0) {
                return Tele2.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }

    }

    public void setTele2(Long Tele2) {
        this.Tele2 = Tele2;
    }

    public void setTele2String(String Tele2) {

        if (!clt.isStringNull(Tele2)) {
            this.Tele2 = Long.parseLong(Tele2);
        }
    }

    public Long getFax() {
        return Fax;
    }

    public String getFaxString() {
        if (Fax != null) {
            if (Fax != 0) {
                return Fax.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }

    }

    public void setFaxString(String Fax) {

        if (!clt.isStringNull(Fax)) {
            this.Fax = Long.parseLong(Fax);
        }
    }

    public void setFax(Long Fax) {
        this.Fax = Fax;
    }

    public ClientEntrepriseContact getContact() {
        return Contact;
    }

    public void setContact(ClientEntrepriseContact Contact) {
        this.Contact = Contact;
    }


    public String getLocalNom() {
        return LocalNom;
    }

    public void setLocalNom(String LocalNom) {
        this.LocalNom = LocalNom;
    }

    /**
     * The text covers neither LocalNom nor Contact, and the \n after Code puts the remaining
     * fields on a second line.
     */
    @Override
    public String toString() {
        return "ClientEntreprise{" + "Code=" + Code + ", \n Nom=" + Nom + ", Gerant=" + Gerant + ", Adresse=" + Adresse + ", Mail=" + Mail + ", Matricule=" + Matricule + ", Postal=" + Postal + ", Tele1=" + Tele1 + ", Tele2=" + Tele2 + ", Fax=" + Fax + '}';
    }
}
