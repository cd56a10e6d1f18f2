/*
 * Holds one row of the delivery-note search list as JavaFX string properties, filled by
 * SearchBonLivraisonCltGestion and read back through plain getters.
 */
package Models.BonLivraisonClt;

import javafx.beans.property.SimpleStringProperty;

public class BonLivraisonCltGestionList {
    
    private final SimpleStringProperty IdBonLivrasionClt;
    /**
     * Holds the date and hour already joined by the caller into one text, in the form dd/mm/yyyy
     * HH:mm.
     */
    private final SimpleStringProperty DateHeurLivraison;
    private final SimpleStringProperty AdresseLivraison;
    /**
     * Client code taken from whichever client column of the note is filled.
     */
    private final SimpleStringProperty CodeClt;
    /**
     * Null when the note has no linked invoice.
     */
    private final SimpleStringProperty IdFactureClt;
    private final SimpleStringProperty Transporteur;
    
    public BonLivraisonCltGestionList (String IdBonLivrasionClt, String DateHeurLivraison, String AdresseLivraison, String CodeClt, String IdFactureClt, String Transporteur) {
        this.IdBonLivrasionClt = new SimpleStringProperty(IdBonLivrasionClt);
        this.DateHeurLivraison = new SimpleStringProperty(DateHeurLivraison);
        this.AdresseLivraison = new SimpleStringProperty(AdresseLivraison);
        this.CodeClt = new SimpleStringProperty(CodeClt);
        this.IdFactureClt = new SimpleStringProperty(IdFactureClt);
        this.Transporteur = new SimpleStringProperty(Transporteur);
    }
    
    public String getIdBonLivrasionClt () { return this.IdBonLivrasionClt.get() ;}
    public String getDateHeurLivraison () { return this.DateHeurLivraison.get() ;}
    public String getCodeClt ()           { return this.CodeClt.get() ;}
    public String getIdFactureClt ()      { return this.IdFactureClt.get() ;}
    public String getAdresseLivraison ()  { return this.AdresseLivraison.get() ;}
    public String getTransporteur ()      { return this.Transporteur.get() ;}
   
}
