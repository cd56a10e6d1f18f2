/*
 * Mutable holder for one product's catalogue data, with prices, rates and quantity kept as
 * strings. The thirteen-argument constructor fills only the identification and pricing fields.
 * couleur, description, garantie, poids, dimensions, vitesse, puissance and capacite stay null
 * until their setters run. Most setters store the value untouched, but a few normalize it:
 * setDesignation trims and lowercases, setDescription turns the markup of an empty editable HTML
 * page into "", and setGarantieString parses text into the Integer garantie, falling back to null.
 */
package Models.Produit;

public class Produit {

    private String reference;
    private String codebarre;
    private String designation;
    private String categorie;
    private String marque;
    private String couleur;
    private String description;
    /**
     * The only non-String field, so null stands for a guarantee that is missing or could not be
     * parsed.
     */
    private Integer garantie;
    /**
     * Quantity, prices and rates are plain strings, stored without any parsing or range check by
     * this class.
     */
    private String quantite;
    private String prixachatht;
    private String tvaachat;
    private String prixachatttc;
    private String marge;
    private String prixventeht;
    private String tvavente;
    private String prixventettc;
    private String poids;
    private String dimensions;
    private String vitesse;
    private String puissance;
    private String capacite; 

    /**
     * Leaves every field null, so callers must fill the product through the setters.
     */
    public Produit() {
    }

    /**
     * @param reference
     * @param codebarre
     * @param designation
     * @param marque
     * @param categorie
     * @param quantite
     * @param prix_vente_ht
     * @param prix_vente_ttc
     * @param tva_vente
     * @param marge
     * @param prix_achat_ht
     * @param prix_achat_ttc
     * @param tva_achat
     */
    public Produit(String reference, String codebarre,
            String designation, String marque,
            String categorie, String quantite,
            String prix_vente_ht, String prix_vente_ttc,
            String tva_vente, String marge,
            String prix_achat_ht, String prix_achat_ttc, String tva_achat) {
        // The parameters come in a different order from the fields: the selling price HT, the
        // selling price TTC and the selling VAT come before the margin and the purchase prices.
        // Arguments must follow the parameter list, not the field list. The designation given here
        // is stored as passed, without the trimming and lowercasing that setDesignation applies.
        this.reference = reference;
        this.codebarre = codebarre;
        this.designation = designation;
        this.categorie = categorie;
        this.marque = marque;
        this.quantite = quantite;
        this.prixachatht = prix_achat_ht;
        this.tvaachat = tva_achat;
        this.prixachatttc = prix_achat_ttc;
        this.marge = marge;
        this.prixventeht = prix_vente_ht;
        this.tvavente = tva_vente;
        this.prixventettc = prix_vente_ttc;
    }

    /**
     * @return the reference
     */
    public String getReference() {
        return reference;
    }

    /**
     * @param reference
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * @return codebarre
     */
    public String getCodebarre() {
        return codebarre;
    }

    /**
     * @param codebarre
     */
    public void setCodebarre(String codebarre) {
        this.codebarre = codebarre;
    }

    /**
     * @return designation
     */
    public String getDesignation() {
        return designation;
    }

    /**
     * @param designation
     */
    public void setDesignation(String designation) {
        // Trims, then lowercases, so " Clavier USB " is stored as "clavier usb". A null argument
        // throws NullPointerException.
        this.designation = designation.trim().toLowerCase();
    }

    /**
     * @return prix_achat_ht
     */
    public String getPrixachatht() {
        return prixachatht;
    }

    /**
     * @param prixachatht
     */
    public void setPrixachatht(String prixachatht) {
        this.prixachatht = prixachatht;
    }

    /**
     * @return tvaachat
     */
    public String getTvaachat() {
        return tvaachat;
    }

    /**
     * @param tvaachat
     */
    public void setTvaachat(String tvaachat) {
        this.tvaachat = tvaachat;
    }

    /**
     * @return prix_vente_ht
     */
    public String getPrixventeht() {
        return prixventeht;
    }

    /**
     * @param prixventeht
     */
    public void setPrixventeht(String prixventeht) {
        this.prixventeht = prixventeht;
    }

    /**
     * @return tvavente
     */
    public String getTvavente() {
        return tvavente;
    }

    /**
     * @param tvavente
     */
    public void setTvavente(String tvavente) {
        this.tvavente = tvavente;
    }

    /**
     * @return quantite
     */
    public String getQuantite() {
        return quantite;
    }

    /**
     * @param quantite
     */
    public void setQuantite(String quantite) {
        this.quantite = quantite;
    }

    /**
     * @return categorie
     */
    public String getCategorie() {
        return categorie;
    }

    /**
     * @param categorie
     */
    public void setCategorie(String categorie) {
        this.categorie = categorie;
    }

    /**
     * @return marque
     */
    public String getMarque() {
        return marque;
    }

    /**
     * @param marque
     */
    public void setMarque(String marque) {
        this.marque = marque;
    }

    /**
     * @return couleur
     */
    public String getCouleur() {
        return couleur;
    }

    /**
     * @return prixachatttc
     */
    public String getPrixachatttc() {
        return prixachatttc;
    }

    /**
     * @return marge
     */
    public String getMarge() {
        return marge;
    }

    /**
     * @param marge
     */
    public void setMarge(String marge) {
        this.marge = marge;
    }

    /**
     * @return prixventettc
     */
    public String getPrixventettc() {
        return prixventettc;
    }

    /**
     * @return poids
     */
    public String getPoids() {
        return poids;
    }

    /**
     * @return dimensions
     */
    public String getDimensions() {
        return dimensions;
    }

    /**
     * @return vitesse
     */
    public String getVitesse() {
        return vitesse;
    }

    /**
     * @return puissance
     */
    public String getPuissance() {
        return puissance;
    }

    /**
     * @return capacite
     */
    public String getCapacite() {
        return capacite;
    }

    /**
     * @param prixachatttc
     */
    public void setPrixachatttc(String prixachatttc) {
        this.prixachatttc = prixachatttc;
    }

    /**
     * @param prixventettc
     */
    public void setPrixventettc(String prixventettc) {
        this.prixventettc = prixventettc;
    }

    /**
     * @param poids
     */
    public void setPoids(String poids) {
        this.poids = poids;
    }

    /**
     * @param dimensions
     */
    public void setDimensions(String dimensions) {
        this.dimensions = dimensions;
    }

    /**
     * @param vitesse
     */
    public void setVitesse(String vitesse) {
        this.vitesse = vitesse;
    }

    /**
     * @param puissance
     */
    public void setPuissance(String puissance) {
        this.puissance = puissance;
    }

    /**
     * @param capacite
     */
    public void setCapacite(String capacite) {
        this.capacite = capacite;
    }

    /**
     * @param couleur
     */
    public void setCouleur(String couleur) {
        this.couleur = couleur;
    }

    /**
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     */
    public void setDescription(String description) {
        // Only this exact string is cleared. Markup that differs by a single character, or that
        // holds any content, is stored unchanged. A null description throws NullPointerException
        // because equals is called on it.
        if (description.equals("<html dir=\"ltr\"><head></head><body contenteditable=\"true\"></body></html>")) {
            this.description = "";
        } else {
            this.description = description;
        }
    }

    /**
     * @return garantie
     */
    public Integer getGarantie() {
        return garantie;
    }

    /**
     * @param garantie
     */
    public void setGarantie(Integer garantie) {
        // Stores the Integer as given, null included, without the parsing that setGarantieString
        // does.
        this.garantie = garantie;
    }

    /**
     * @param garantie
     */
    public void setGarantieString(String garantie) {
        // The empty-string check sits outside the try, so a null argument throws
        // NullPointerException instead of clearing the field.
        if (!garantie.equals("")) {
            try {
                // "12" gives 12. Text such as "12 mois", " 12" or "1.5" makes parseInt throw, and
                // the catch turns that into null.
                this.garantie = Integer.parseInt(garantie);
            } catch (Exception ex) {
                this.garantie = null;

            }

        } else {
            // An empty string clears the guarantee to null rather than setting it to 0.
            this.garantie = null;
        }
    }
}
