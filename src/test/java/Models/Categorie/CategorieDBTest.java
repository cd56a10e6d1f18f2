/*
 * Checks CategorieDB on the categorie, produit and stock tables. It adds a category, finds it
 * again by name and in the full list, and counts stocked products per category for one shop, with
 * an optional partial name filter.
 */
package Models.Categorie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Models.BaseDonnees;

import java.util.List;

import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CategorieDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("categorie", "produit", "stock");
    }

    @Test
    void uneCategorieAjouteeSeVerifieEtSeListe() {
        Categorie categorie = new Categorie();
        categorie.setNomcategorie("Écrans d'atelier");
        categorie.setUnitemesure(1);

        assertTrue(new CategorieDB().addCategorie(categorie));

        // The unit of measure set to 1 is stored as that value in its column.
        assertEquals("1", BaseDonnees.valeur("SELECT unitemesure FROM categorie WHERE nomcategorie = ?", "Écrans d'atelier"));
        assertTrue(new CategorieDB().verifyCategorie("Écrans d'atelier"));
        assertFalse(new CategorieDB().verifyCategorie("Claviers"));
        assertEquals(List.of("Écrans d'atelier"), new CategorieDB().getListCategorie());
    }

    @Test
    void lesProduitsEnStockSeComptentParCategoriePourUnMagasin() {
        // No categorie row is added in this test; the category names appear only on the produit
        // rows.
        BaseDonnees.executer("INSERT INTO produit (reference, designation, nomcategorie_cate) VALUES ('CLV-1', 'clavier usb', 'Claviers'), ('CLV-2', 'clavier sans fil', 'Claviers'), ('SOU-1', 'souris', 'Souris')");
        BaseDonnees.executer("INSERT INTO stock (produit_reference, local_nom, quantite) VALUES ('CLV-1', 'MagasinTest', 5), ('CLV-2', 'MagasinTest', 1), ('SOU-1', 'MagasinTest', 2), ('SOU-1', 'Depot', 4), ('CLV-1', 'Depot', 3)");

        // For MagasinTest the count is of products, not units. Claviers has CLV-1 (5) and CLV-2
        // (1), giving 2. Souris has SOU-1, giving 1. Depot rows are left out.
        ObservableList<CategorieListe> toutes = new CategorieDB().GetCategorie("MagasinTest", "");
        assertEquals(2, toutes.size());
        assertEquals("Claviers", toutes.get(0).getNom());
        assertEquals("2", toutes.get(0).getQuantite());
        assertEquals("Souris", toutes.get(1).getNom());
        assertEquals("1", toutes.get(1).getQuantite());

        // In Depot, "Sour" keeps only Souris, and its single SOU-1 row counts as 1 even though its
        // quantity is 4.
        ObservableList<CategorieListe> souris = new CategorieDB().GetCategorie("Depot", "Sour");
        assertEquals(1, souris.size());
        assertEquals("1", souris.get(0).getQuantite());
    }
}
