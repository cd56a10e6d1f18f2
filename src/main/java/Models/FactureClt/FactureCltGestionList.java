/*
 * Holds seven text values for one row of a listing, each wrapped in a JavaFX SimpleStringProperty
 * created once in the constructor and read back only through plain String getters that return the
 * current value.
 */
package Models.FactureClt;

import javafx.beans.property.SimpleStringProperty;

public class FactureCltGestionList {

       /**
        * The fields are final and the class has no setters, so a row keeps the values it was built
        * with.
        */
       private final SimpleStringProperty CodeFacture ;
       private final SimpleStringProperty TypeClient;
       private final SimpleStringProperty CodeClient;
       private final SimpleStringProperty Mode;
       private final SimpleStringProperty Total;
       private final SimpleStringProperty CodeCommande;
       private final SimpleStringProperty DateCreation;


    /**
     * All seven parameters are Strings taken by position, so swapping two arguments, such as
     * CodeClient and TypeClient, still compiles. The last argument fills DateCreation, and a null
     * argument is returned as null by its getter.
     */
    public FactureCltGestionList(String CodeFacture,String TypeClient,String CodeClient,String Mode,String Total,String CodeCommande,String Date) {
        this.CodeFacture =new SimpleStringProperty(CodeFacture);
        this.TypeClient =new SimpleStringProperty(TypeClient);
        this.CodeClient =new SimpleStringProperty(CodeClient);
         this.Mode =new SimpleStringProperty(Mode);
        this.Total =new SimpleStringProperty(Total);
        this.CodeCommande =new SimpleStringProperty(CodeCommande);
        this.DateCreation =new SimpleStringProperty(Date);
 
    }

    public String getCodeFacture() {
        return CodeFacture.get();
    }

    public String getCodeClient() {
        return CodeClient.get();
    }

    public String getMode() {
        return Mode.get();
    }

    public String getTotal() {
        return Total.get();
    }

    public String getCodeCommande() {
        return CodeCommande.get();
    }

    public String getTypeClient() {
        return TypeClient.get();
    }

    public String getDateCreation() {
        return DateCreation.get();
    }

  

   
       
}
