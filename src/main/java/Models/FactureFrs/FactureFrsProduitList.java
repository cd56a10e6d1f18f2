/*
 * Holds one product line of a supplier invoice as ten JavaFX string properties. The constructor
 * fills them once and the getters read them back. No value is parsed or checked, so quantity,
 * prices, discount, tax and amount stay text exactly as passed. The amount is stored as given
 * rather than computed from the other fields.
 */
package Models.FactureFrs;

import javafx.beans.property.SimpleStringProperty;

/**
 * Properties are final and there are no setters, so a changed line needs a new instance.
 */
public class FactureFrsProduitList {
    private final SimpleStringProperty IdListProdFact;
    private final SimpleStringProperty IdFactureFrs;
    private final SimpleStringProperty Reference;
    private final SimpleStringProperty Designation;
    private final SimpleStringProperty Quantite;
    private final SimpleStringProperty PrixUnitaireHorsTaxe;
    private final SimpleStringProperty PrixUnitaireHorsTaxenNet;
    private final SimpleStringProperty Remise;
    private final SimpleStringProperty Tva;
    private final SimpleStringProperty Montant;

    /**
     * Arguments map by position to the fields in declaration order, and all of them are strings,
     * so a swap is not caught. The two prices are easy to mix up: p_u_h_t fills
     * PrixUnitaireHorsTaxe and p_u_h_t_net fills PrixUnitaireHorsTaxenNet.
     */
    public FactureFrsProduitList(String id_list_prod, String id_facture, String reference, String designation, String quantite, String p_u_h_t, String p_u_h_t_net, String remise, String tva, String montant) {
        this.IdListProdFact = new SimpleStringProperty(id_list_prod);
        this.IdFactureFrs = new SimpleStringProperty(id_facture);
        this.Reference = new SimpleStringProperty(reference);
        this.Designation = new SimpleStringProperty(designation);
        this.Quantite = new SimpleStringProperty(quantite);
        this.PrixUnitaireHorsTaxe = new SimpleStringProperty(p_u_h_t);
        this.PrixUnitaireHorsTaxenNet = new SimpleStringProperty(p_u_h_t_net);
        this.Remise = new SimpleStringProperty(remise);
        this.Tva = new SimpleStringProperty(tva);
        this.Montant = new SimpleStringProperty(montant);
    }

    public String getIdListProdFact() {
        return IdListProdFact.get();
    }

    public String getIdFactureFrs() {
        return IdFactureFrs.get();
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

    public String getRemise() {
        return Remise.get();
    }

    public String getTva() {
        return Tva.get();
    }

    public String getMontant() {
        return Montant.get();
    }

}
