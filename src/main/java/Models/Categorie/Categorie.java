/*
 * Holds a category name and an Integer unit of measure, which CategorieDB.addCategorie writes to
 * the categorie table.
 */
package Models.Categorie;

public class Categorie {

    private String nomcategorie;
    private Integer unitemesure;

    public String getNomcategorie() {
        return nomcategorie;
    }

    public void setNomcategorie(String nomcategorie) {
        this.nomcategorie = nomcategorie;
    }

    public Integer getUnitemesure() {
        return unitemesure;
    }

    public void setUnitemesure(Integer unitemesure) {
        this.unitemesure = unitemesure;
    }

}
