/*
 * Holds one contact person of a company client, linked to the company by idcltentreprise. Code,
 * both phones and CIN are Long, and name, first name, mail and the machine name are text. The
 * String setters call Long.parseLong only when clt.isStringNull rejects the text; otherwise the
 * old value stays. A null Long gives an empty string from the String getters, except
 * getTele1String, which returns null.
 */
package Models.Client;

import Controllers.Traitement.contro;

public class ClientEntrepriseContact {

    private Long Code, Tele1, Tele2, idcltentreprise;

    private String LocalNom;
    private String Nom, Prenom, Mail;
    private Long CIN;
    contro clt = new contro();

    public Long getCode() {
        return Code;
    }

    public void setCode(Long Code) {
        this.Code = Code;
    }

    public void setCodeString(String Code) {
        if (!clt.isStringNull(Code)) {
            this.Code = Long.parseLong(Code);
        }
    }

    public Long getIdcltentreprise() {
        return idcltentreprise;
    }

    public void setIdcltentreprise(Long idcltentreprise) {
        this.idcltentreprise = idcltentreprise;
    }

    /**
     * Filled by getContactByIdEntreprise; getContactByIdContact never sets it.
     */
    public void setIdcltentrepriseString(String idcltentreprise) {
        if (!clt.isStringNull(idcltentreprise)) {
            this.idcltentreprise = Long.parseLong(idcltentreprise);
        }
    }

    public String getNom() {
        return Nom;
    }

    public void setNom(String Nom) {
        this.Nom = Nom;
    }

    public String getPrenom() {
        return Prenom;
    }

    public void setPrenom(String Prenom) {
        this.Prenom = Prenom;
    }

    public Long getCIN() {
        return CIN;
    }

    public String getCINString() {
        if (CIN != null) {
            // CIN is a Long, and equals("") compares it with a String, so only the null check
            // changes the result: any non-null CIN, 0 included, gives its digits, for example 0L
            // gives "0".
            if (!CIN.equals("")) {
                return CIN.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }

    }

    public void setCIN(Long CIN) {
        this.CIN = CIN;
    }

    public void setCINString(String CIN) {
        if (!clt.isStringNull(CIN)) {
            this.CIN = Long.parseLong(CIN);
        }
    }

    public String getMail() {
        return Mail;
    }

    public void setMail(String Mail) {
        this.Mail = Mail;
    }

    public Long getTele1() {
        return Tele1;
    }

    /**
     * Returns null, not "", when Tele1 is null, and this value is what updateEtrContact sends for
     * gsm1.
     */
    public String getTele1String() {
        if (Tele1 != null) {
            if (!Tele1.equals("")) {
                return Tele1.toString();
            } else {
                return null;
            }
        } else {
            return null;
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

    /**
     * The same comparison with "" as in getCINString: a null Tele2 gives "", and any other value
     * gives its digits.
     */
    public String getTele2String() {
        if (Tele2 != null) {
            if (!Tele2.equals("")) {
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

    public String getLocalNom() {
        return LocalNom;
    }

    public void setLocalNom(String LocalNom) {
        this.LocalNom = LocalNom;
    }
}
