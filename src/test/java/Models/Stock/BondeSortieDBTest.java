/*
 * Checks BondeSortieDB, which lists products that can leave a shop and saves a goods-issued note
 * that lowers that shop's stock. The product search has two modes: without negative stock it lists
 * only products the shop holds, with it every product once. A saved note gets a generated id, left
 * in a static field of BondeSortieDetailController, which getBonSortie uses to reload it.
 */
package Models.Stock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Controllers.Stock.BondeSortieDetailController;
import Controllers.Stock.ListProduitBon;
import Controllers.Stock.ListProduitRech;
import Models.BaseDonnees;

import java.sql.Date;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BondeSortieDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("sortie", "liste_produit_sortie", "stock_detail", "stock", "produit");
        BaseDonnees.executer("INSERT INTO produit (reference, code_barre, designation, marque, nomcategorie_cate, tva_vente, prix_vente_ttc, datecreation) VALUES ('CLV-1', '111', 'clavier usb', 'Logi', 'Claviers', 19, 23.8, '2024-01-02'), ('CLV-2', '222', 'clavier sans fil', 'Logi', 'Claviers', 19, 35.7, '2024-01-03'), ('SOU-1', '333', 'souris usb', 'Logi', 'Souris', 19, 11.9, '2024-01-04')");
        // CLV-1 has stock in two shops, SOU-1 has a zero row and CLV-2 has no stock row at all.
        BaseDonnees.executer("INSERT INTO stock (produit_reference, local_nom, quantite) VALUES ('CLV-1', 'MagasinTest', 6), ('CLV-1', 'Depot', 9), ('SOU-1', 'MagasinTest', 0)");
    }

    /**
     * Reduces a search result to its references so whole lists can be compared in one assertion.
     */
    private static List<String> references(ObservableList<ListProduitRech> produits) {
        return produits.stream().map(ListProduitRech::getReference).toList();
    }

    @Test
    void laRechercheDesProduitsASortir() {
        // Without negative stock: what this shop has in stock.
        ObservableList<ListProduitRech> enStock = new BondeSortieDB().getdataProdBS("CLV", "", "", "", false);
        assertEquals(List.of("CLV-1"), references(enStock));
        // The quantity shown is MagasinTest's 6, not the 9 held in Depot.
        assertEquals("6.000", enStock.get(0).getQuantite());
        assertEquals(List.of("CLV-1"), references(new BondeSortieDB().getdataProdBS("", "usb", "111", "Clav", false)));
        // SOU-1's stock row in MagasinTest holds 0, so without negative stock it is not offered.
        assertTrue(new BondeSortieDB().getdataProdBS("SOU", "", "", "", false).isEmpty());

        // With negative stock: every product once, with this shop's quantity or 0.
        ObservableList<ListProduitRech> tous = new BondeSortieDB().getdataProdBS("", "", "", "", true);
        assertEquals(List.of("SOU-1", "CLV-2", "CLV-1"), references(tous));
        // CLV-2 has no stock row anywhere, yet with negative stock it is listed with quantity 0.
        assertEquals("0.000", tous.get(1).getQuantite());
        assertEquals("6.000", tous.get(2).getQuantite());
        assertEquals(List.of("CLV-2"), references(new BondeSortieDB().getdataProdBS("CLV", "sans fil", "222", "", true)));
    }

    @Test
    void unBonDeSortieRetireDuStock() {
        BonSortie bon = new BonSortie();
        bon.setDate(Date.valueOf("2024-03-05"));
        bon.setLocal_emetteur("MagasinTest");
        bon.setLocal_recepteur("Depot");
        bon.setTransporteur("Trans'Sud");
        bon.setListe_prod(FXCollections.observableArrayList(
                new ListProduitBon("CLV-1", "clavier usb", "Logi", "Claviers", "23,800", "4", "19%")));

        // No id is set on the note; the save generates one.
        assertTrue(new BondeSortieDB().addBonSortie(bon));

        // The generated id is read from the static field, then checked against the single row in
        // sortie.
        String id = BondeSortieDetailController.id_bonsortie;
        assertEquals(id, BaseDonnees.valeur("SELECT id_sortie FROM sortie"));
        // Lines of an exit note store the quantity as negative, -4 for the 4 units issued.
        assertEquals("-4.000", BaseDonnees.valeur("SELECT quantite FROM liste_produit_sortie WHERE id_bon_sortie = ?", id));
        // MagasinTest, the sending shop, drops from 6 to 6 - 4 = 2.
        assertEquals("2.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'CLV-1' AND local_nom = 'MagasinTest'"));
        assertEquals(2, new BondeSortieDB().GetQuantiteStock("CLV-1"));
        // A product with no stock row gives 0 rather than failing.
        assertEquals(0, new BondeSortieDB().GetQuantiteStock("CLV-2"));

        BonSortie lu = new BondeSortieDB().getBonSortie(id);
        assertEquals(Date.valueOf("2024-03-05"), lu.getDate());
        assertEquals("Depot", lu.getLocal_recepteur());
        assertEquals("Trans'Sud", lu.getTransporteur());
        assertEquals(1, lu.getListe_prod().size());
        // The reloaded line shows the quantity issued as "4", positive and without decimals,
        // unlike the stored -4.000.
        assertEquals("4", lu.getListe_prod().get(0).getQuantite());
        assertEquals("clavier usb", lu.getListe_prod().get(0).getDesignaton());
        // An id with no note yields a BonSortie whose id is null, not a null object.
        assertNull(new BondeSortieDB().getBonSortie(String.valueOf(Integer.parseInt(id) + 1)).getId());
    }
}
