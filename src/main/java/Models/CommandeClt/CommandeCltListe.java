/*
 * Read-only row for listing customer orders: the constructor wraps each column, given as a plain
 * string, in a JavaFX string property, and each getter returns that property's current text. The
 * fields are final and the class exposes no setter or property accessor, so a row keeps the values
 * it was created with.
 */
package Models.CommandeClt;

import javafx.beans.property.SimpleStringProperty;

public class CommandeCltListe {

    private final SimpleStringProperty CodeCommande;
    private final SimpleStringProperty TypeClient;
    private final SimpleStringProperty CodeClient;
    private final SimpleStringProperty ModePaiement;
    private final SimpleStringProperty TotalCommande;
    private final SimpleStringProperty DateCreation;
    private final SimpleStringProperty CodeDevis;
    private final SimpleStringProperty CodeFacture;
    private final SimpleStringProperty CodeBonLivraison;

    
    /**
     * All nine arguments are strings taken by position, so swapping two, such as the quote and
     * invoice codes, compiles and silently fills the wrong columns; null arguments are stored and
     * later returned as null.
     */
    public CommandeCltListe(String CodeCommande,String TypeClient,String CodeClient,String ModePaiement,String TotalCommande,String DateCreation,String CodeDevis,String CodeFacture,String CodeBonLivraison) {
        this.CodeCommande = new SimpleStringProperty(CodeCommande);
        this.TypeClient= new SimpleStringProperty(TypeClient);
        this.CodeClient= new SimpleStringProperty(CodeClient);
        this.ModePaiement= new SimpleStringProperty(ModePaiement);        
        this.TotalCommande= new SimpleStringProperty(TotalCommande);
        this.DateCreation= new SimpleStringProperty(DateCreation);
        this.CodeDevis= new SimpleStringProperty(CodeDevis);
        this.CodeFacture= new SimpleStringProperty(CodeFacture);
        this.CodeBonLivraison= new SimpleStringProperty(CodeBonLivraison);

    }

    
    public String getCodeFacture() {
        return CodeFacture.get();
    }
    
    public String getCodeCommande() {
        return CodeCommande.get();
    }
    
    public String getCodeDevis() {
        return CodeDevis.get();
    }    
    
    public String getTypeClient() {
        return TypeClient.get();
    }
    public String getCodeClient() {
        return CodeClient.get();
    }
    public String getTotalCommande() {
        return TotalCommande.get();
    }
    public String getModePaiement() {
        return ModePaiement.get();
    }
    
    public String getDateCreation() {
        return DateCreation.get();
    }
    public String getCodeBonLivraison() {
        return CodeBonLivraison.get();
    }
    

}
