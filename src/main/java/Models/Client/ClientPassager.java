/*
 * Holds a walk-in client's data, keeping both phone numbers as nullable Long values with String
 * views for form fields and SQL, and sex as an int code with a String view.
 */
package Models.Client;

public class ClientPassager {

    public String codeclient;
    public String nom;
    public String prenom;
    /**
     * null means no number; the String setters store null for empty input.
     */
    public Long telefix;
    public Long telemobile;
    public String naissance;
    public String adresse;
    public String LocalNom;
    public int sexe;
    
    public ClientPassager(){ }

    public String getCodeclient() {
        return codeclient;
    }

    public void setCodeclient(String codeclient) {
        this.codeclient = codeclient;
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

    public Long getTelefix() {
        if(this.telefix != null) { return this.telefix; } 
        else { return null; }
    }
    
    public String getTelefixString() {
        if(this.telefix != null) { return this.telefix.toString(); } 
        else { return null; }
    }

    public void setTelefix(Long telefix) {
        this.telefix = telefix;
    }
    
    /**
     * Null or empty text clears the number; any other text must be digits for Long.parseLong,
     * otherwise a NumberFormatException is thrown, for example on "71 234".
     */
    public void setTelefixString(String telefix) {
        
        if(telefix != null && !telefix.isEmpty()) { 
            this.telefix = Long.parseLong(telefix);
        } else { 
            this.telefix = null;
        }
        
    }

    public Long getTelemobile() { return telemobile; }
    
    public String getTelemobileString() { 
        if(this.telemobile != null) { return this.telemobile.toString(); } 
        else { return null; }
    }

    public void setTelemobile(Long telemobile) { this.telemobile = telemobile; }
    
    /**
     * Same rules as setTelefixString, written as separate checks.
     */
    public void setTelemobileString(String telemobile) { 
        if(telemobile == null) this.telemobile = null;
        else if(telemobile.equals("")) this.telemobile = null;
        else this.telemobile = Long.parseLong(telemobile); 
    }

    public String getNaissance() {
        return naissance;
    }

    public void setNaissance(String naissance) {
        this.naissance = naissance;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public String getLocalNom() {
        return LocalNom;
    }

    public void setLocalNom(String LocalNom) {
        this.LocalNom = LocalNom;
    }

    public void setSexe(int sexe) { this.sexe = sexe; }
    
    public int getSexe() { return this.sexe; }
    
    /**
     * Only 0 and 1 have a text form; any other stored value gives "", and a new object starts at
     * 0.
     */
    public String getSexeString() { 
    
         if (this.sexe==0)  return "0"; 
         else if (this.sexe==1) return "1";
       
         return "";
       
    }
    
    /**
     * Null or empty input stores 1, not 0, so an empty field reads back as "1"; non-numeric text
     * throws NumberFormatException.
     */
    public void setSexeString(String  sexe) 
    {
         if (sexe == null || sexe.length()==0) this.sexe = 1;
         else this.sexe = Integer.parseInt(sexe) ;
    }
}
