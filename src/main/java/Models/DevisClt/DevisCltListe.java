/*
 * Read-only row for listing customer quotes: the constructor wraps seven strings in JavaFX string
 * properties, and each getter returns the current text. A row cannot change after construction,
 * since the fields are final and the class exposes no setter or property accessor.
 */
package Models.DevisClt;

import javafx.beans.property.SimpleStringProperty;

public class DevisCltListe {

    private final SimpleStringProperty CodeDevis;
    private final SimpleStringProperty TypeClient;
    private final SimpleStringProperty CodeClient;
    private final SimpleStringProperty ModePaiement;
    private final SimpleStringProperty TotalDevis;
    private final SimpleStringProperty DateCreation;
    private final SimpleStringProperty FinValidite;

    
    /**
     * Arguments are matched by position only, so passing the creation date and the end of validity
     * in swapped order compiles and shows them in the wrong columns.
     */
    public DevisCltListe(String CodeDevis,String TypeClient,String CodeClient,String ModePaiement,String TotalDevis,String DateCreation,String FinValidite) {
        this.CodeDevis = new SimpleStringProperty(CodeDevis);
        this.TypeClient= new SimpleStringProperty(TypeClient);
        this.CodeClient= new SimpleStringProperty(CodeClient);
        this.ModePaiement= new SimpleStringProperty(ModePaiement);        
        this.TotalDevis= new SimpleStringProperty(TotalDevis);
        this.DateCreation= new SimpleStringProperty(DateCreation);
        this.FinValidite= new SimpleStringProperty(FinValidite);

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
    public String getTotalDevis() {
        return TotalDevis.get();
    }
    public String getModePaiement() {
        return ModePaiement.get();
    }
    
    public String getDateCreation() {
        return DateCreation.get();
    }
    public String getFinValidite() {
        return FinValidite.get();
    }

}
