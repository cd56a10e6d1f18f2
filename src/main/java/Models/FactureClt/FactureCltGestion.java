package Models.FactureClt;

public class FactureCltGestion {


    private  String CodeFacture ;
    private  String CodeClient ;
    private  String Mode ;
    private  String TotalFacture ;
    private  String CodeCommande ;
    private  String CodeDevis ;
    private  String Etat ;
    private  String DateCreation ;
    
    
    public String getCodeFacture() {
        return CodeFacture;
    }

    // sets the value of the CodeFacture
    public void setCodeFacture(String CodeFacture) {
        this.CodeFacture= CodeFacture;
    }

    
    public String getCodeClient() {
        return CodeClient;
    }

    // sets the value of the CodeClient
    public void setCodeClient(String CodeClient) {
        this.CodeClient= CodeClient;
    }

    public String getMode() {
        return Mode;
    }

    // sets the value of the Mode
    public void setMode(String Mode) {
        this.Mode= Mode;
    }
     public String getTotalFacture() {
        return TotalFacture;
    }

    // sets the value of the TotalFacture
    public void setTotalFacture(String TotalFacture) {
        this.TotalFacture= TotalFacture;
    }
     public String getCodeCommande() {
        return CodeCommande;
    }

    // sets the value of the CodeCommande
    public void setCodeCommande(String CodeCommande) {
        this.CodeCommande= CodeCommande;
    }
     public String getCodeDevis() {
        return CodeDevis;
    }

    // sets the value of the CodeDevis
    public void setCodeDevis(String CodeDevis) {
        this.CodeDevis= CodeDevis;
    }

     public String getEtat() {
        return Etat;
    }

    // sets the value of the Etat
    public void setEtat(String Etat) {
        this.Etat= Etat;
    }
     public String getDateCreation() {
        return DateCreation;
    }

    // sets the value of the DateCreation
    public void setDateCreation(String DateCreation) {
        this.DateCreation= DateCreation;
    }
    
    
}
