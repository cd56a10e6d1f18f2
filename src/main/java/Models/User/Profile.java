/*
 * Holds one user profile as plain mutable fields, each with a getter and a setter, including the
 * account object it is linked to.
 */
package Models.User;

public class Profile {

    // 0 until a profile is found.
    private int idprofile;
    private String nom;
    private String prenom;
    /**
     * The birth date is a string with no format enforced.
     */
    private String naissance;
    /**
     * An int code that stays 0 until set; this class gives no meaning to the values.
     */
    private int sexe;
    /**
     * Kept as an int, as in ListUsers, so leading zeros of a phone number are lost.
     */
    private int tele;
    private String mail;
    private String adresse;
    private String pays;
    /**
     * Null until setAuthentification is called; the getter returns the very object that was set.
     */
    private Authentification authentification;

    public int getIdprofile() {
        return idprofile;
    }

    public void setIdprofile(int idprofile) {
        this.idprofile = idprofile;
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

    public String getNaissance() {
        return naissance;
    }

    public void setNaissance(String naissance) {
        this.naissance = naissance;
    }

    public int getSexe() {
        return sexe;
    }

    public void setSexe(int sexe) {
        this.sexe = sexe;
    }

    public int getTele() {
        return tele;
    }

    public void setTele(int tele) {
        this.tele = tele;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public String getPays() {
        return pays;
    }

    public void setPays(String pays) {
        this.pays = pays;
    }

    public Authentification getAuthentification() {
        return authentification;
    }

    public void setAuthentification(Authentification authentification) {
        this.authentification = authentification;
    }
}
