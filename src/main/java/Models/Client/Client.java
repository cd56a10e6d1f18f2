/*
 * Holds a client's identity, contact and birth data as public fields with accessors, several of
 * which convert between text and the stored types. String setters parse into int or Long, and
 * string getters format back, so form input and stored values can pass through the same object.
 * The birth date is held twice, as a Date and as separate text, and the two are not linked. Sex is
 * stored as an int code and mapped to and from the words Homme and Femme.
 */
package Models.Client;

import java.time.LocalDate;
import java.util.Date;

public class Client {

    public String codeclient;

    public int cin;

    public String nomcomplet;

    public String nom;

    public String prenom;

    public String DateNaissanceString;

    public Date naissance;

    public Long telefix;

    public Long telemobile;

    public String adresse;

    public String codepostal;

    public String mail;

    public int sexe;

    public String getCodeclient() {
        return codeclient;
    }

    public void setCodeclient(String codeclient) {
        this.codeclient = codeclient;
    }

    public void setCodeclientString(String codeclient) {
        this.codeclient = codeclient;
    }

    /**
     * cin is a primitive, so an unset value reads as "0".
     */
    public String getCinString() {
        return String.valueOf(this.cin);
    }

    public int getCin() {
        return cin;
    }

    public void setCin(int cin) {
        this.cin = cin;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null, empty or non-numeric text, leaving
     * cin unchanged.
     */
    public void setCinString(String cin) {
        this.cin = Integer.parseInt(cin);
    }

    public String getNomcomplet() {
        return nomcomplet;
    }

    public void setNomcomplet(String nomcomplet) {
        this.nomcomplet = nomcomplet;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public Date getNaissance() {
        return naissance;
    }

    public void setNaissance(Date naissance) {
        this.naissance = naissance;
    }

    /**
     * java.sql.Date.valueOf keeps only the calendar day and throws NullPointerException on a null
     * LocalDate. The stored object is a java.sql.Date, which is a subclass of Date.
     */
    public void setNaissanceDatePicker(LocalDate naissance) {
        this.naissance = java.sql.Date.valueOf(naissance);
    }

    public String getDateNaissanceString() {
        return DateNaissanceString;
    }

    public void setDateNaissanceString(String DateNaissanceString) {
        this.DateNaissanceString = DateNaissanceString;
    }

    public Long getTelefix() {
        if (telefix != null) {
            return telefix;
        }
        return null;
    }

    /**
     * Returns null, not an empty string, when no fixed number is stored.
     */
    public String getTelefixString() {
        if (telefix != null) {
            return telefix.toString();
        }
        return null;
    }

    public void setTelefix(Long telefix) {
        this.telefix = telefix;
    }

    public void setTelefixString(String telefix) {
        // Null or empty text leaves the previous number in place rather than clearing it. Other
        // non-numeric text makes Long.parseLong throw NumberFormatException. The mobile setter
        // below follows the same rule.
        if (telefix != null && !telefix.isEmpty()) {
            this.telefix = Long.parseLong(telefix);
        }
    }

    public Long getTelemobile() {
        return telemobile;
    }

    public String getTelemobileString() {
        if (telemobile != null) {
            return telemobile.toString();
        }
        return null;
    }

    public void setTelemobile(Long telemobile) {
        this.telemobile = telemobile;
    }

    public void setTelemobileString(String telemobile) {
        if (telemobile != null && !telemobile.isEmpty()) {
            this.telemobile = Long.parseLong(telemobile);
        }
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public String getCodepostal() {
        return codepostal;
    }

    public void setCodepostal(String codepostal) {
        this.codepostal = codepostal;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public int getSexe() {
        return sexe;
    }

    public void setSexe(int sexe) {
        this.sexe = sexe;
    }

    /**
     * Only 1 maps to Homme; every other code, including 0 and 2, reads as Femme.
     */
    public String getSexeString() {
        if (sexe == 1) {
            return "Homme";
        } else {
            return "Femme";
        }
    }

    public void setSexeString(String sexe) {
        // The match is exact and case-sensitive, so "homme" sets 0, and null text throws
        // NullPointerException from equals.
        if (sexe.equals("Homme")) {
            this.sexe = 1;
        } else {
            this.sexe = 0;
        }
    }

    @Override
    public String toString() {
        // DateNaissanceString is not included; the birth date appears through Date's own toString.
        return "Client{codeclient=" + codeclient + ", cin=" + cin + ", nomcomplet=" + nomcomplet + ", nom=" + nom + ", prenom=" + prenom + ", naissance=" + naissance + ", telefix=" + telefix + ", telemobile=" + telemobile + ", adresse=" + adresse + ", codepostal=" + codepostal + ", mail=" + mail + ", sexe=" + sexe + '}';
    }

}
