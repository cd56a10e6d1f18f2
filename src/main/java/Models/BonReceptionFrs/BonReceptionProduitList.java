/*
 * Holds one received product line of a supplier receipt as nine text values, each wrapped in a
 * JavaFX SimpleStringProperty that the constructor fills once. The fields are private and final
 * and only getters are exposed, so callers can read the values but never replace them. Quantities,
 * unit prices, VAT and amount are all kept as text, so any parsing, arithmetic or formatting must
 * happen before construction or after reading.
 */
package Models.BonReceptionFrs;

import javafx.beans.property.SimpleStringProperty;

public class BonReceptionProduitList {
    
    private final SimpleStringProperty IdAchat;
    private final SimpleStringProperty IdBonReception;
    private final SimpleStringProperty Reference;
    private final SimpleStringProperty Designation;
    private final SimpleStringProperty Quantite;
    private final SimpleStringProperty PrixUnitaireHorsTaxe;
    private final SimpleStringProperty PrixUnitaireHorsTaxenNet;
    private final SimpleStringProperty Tva;
    private final SimpleStringProperty Montant;
    
    /**
     * Each argument is wrapped as given, with no parsing or checks, so a null argument is kept and
     * later returned as null by the matching getter. Arguments map in order to the fields above,
     * with p_u_h_t going to PrixUnitaireHorsTaxe and p_u_h_t_net to PrixUnitaireHorsTaxenNet.
     */
    public BonReceptionProduitList(String id_achat,  String id_bon_reception, String reference, String designation, String quantite, String p_u_h_t, String p_u_h_t_net,
                                   String tva, String montant) {
        this.IdAchat = new SimpleStringProperty(id_achat);
        this.IdBonReception = new SimpleStringProperty(id_bon_reception);
        this.Reference = new SimpleStringProperty(reference);
        this.Designation = new SimpleStringProperty(designation);
        this.Quantite = new SimpleStringProperty(quantite);
        this.PrixUnitaireHorsTaxe = new SimpleStringProperty(p_u_h_t);
        this.PrixUnitaireHorsTaxenNet = new SimpleStringProperty(p_u_h_t_net);
        this.Tva = new SimpleStringProperty(tva);
        this.Montant = new SimpleStringProperty(montant);
    }

    public String getIdAchat() {
        return IdAchat.get();
    }

    public String getIdBonReception() {
        return IdBonReception.get();
    }
    
    public String getReference() {
        return Reference.get();
    }
    public String getDesignation() {
        return Designation.get();
    }
    public String getQuantite() {
        return Quantite.get();
    }

    public String getPrixUnitaireHorsTaxe() {
        return PrixUnitaireHorsTaxe.get();
    }
    

    public String getPrixUnitaireHorsTaxenNet() {
        return PrixUnitaireHorsTaxenNet.get();
    }

    public String getTva() {
        return Tva.get();
    }
    public String getMontant(){
        return Montant.get();
    }
    
}
