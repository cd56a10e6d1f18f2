/*
 * Checks StockDetailDB and StockDB together: inserting stock movements updates the stock table and
 * the movement history, which StockDB then lists, counts and filters by shop, product and day. It
 * also covers the stock list of one shop, the lists of shops and categories, and the removal of
 * empty stock rows.
 */
package Models.Stock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Controllers.Traitement.ParametreSystem;
import Models.BaseDonnees;
import Models.Produit.ListeProduit;

import java.time.LocalDate;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StockDBTest {

    @BeforeEach
    void preparer() {
        // Every test starts from empty stock, history, product, shop and category tables.
        BaseDonnees.preparer("stock_detail", "stock", "produit", "local", "categorie");
    }

    @Test
    void lesMouvementsChangentLeStockEtFontLHistorique() {
        // A positive quantity with a goods-received id, then a negative one with an id in the last
        // slot; the list is applied in one call.
        assertTrue(new StockDetailDB().InsertStockDetail(FXCollections.observableArrayList(
                new StockDetail("CLV-1", 5F, "12", null, null, null, null, null),
                new StockDetail("CLV-1", -2F, null, "", null, null, null, "30"))));

        // The two movements net to 5 - 2 = 3 in the shop MagasinTest.
        assertEquals("3.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'CLV-1' AND local_nom = 'MagasinTest'"));
        // The history row is stored with profile id 7, the profile the other tests here also find
        // on rows they create.
        assertEquals("7", BaseDonnees.valeur("SELECT id_profile FROM stock_detail WHERE id_bon_entre = 12"));

        String aujourdhui = LocalDate.now().toString();
        // Arguments are shop, product, day, offset and limit; the day given is today, when both
        // movements were inserted.
        ObservableList<ListeMouvement> mouvements = new StockDB().getDataStockDetail("MagasinTest", "CLV-1", aujourdhui, 0, 10);
        assertEquals(2, mouvements.size());
        ListeMouvement entree = mouvements.stream().filter(m -> m.getCode().equals("12")).findFirst().get();
        // The row with a goods-received id is typed "Bon d'entrée" and its positive quantity makes
        // it an entry.
        assertEquals("Bon d'entrée", entree.getType());
        assertEquals("enter", entree.getMouvement());
        assertEquals("5", entree.getQuantite());
        ListeMouvement vente = mouvements.stream().filter(m -> m.getCode().equals("30")).findFirst().get();
        // The row with an id in the last slot is typed "Vente sans facture" and its negative
        // quantity makes it an exit.
        assertEquals("Vente sans facture", vente.getType());
        assertEquals("sortie", vente.getMouvement());
        assertEquals("-2", vente.getQuantite());
        assertEquals("2", new StockDB().getNbrStockDetail("MagasinTest", "CLV-1", aujourdhui));

        String demain = LocalDate.now().plusDays(1).toString();
        assertEquals(0, new StockDB().getDataStockDetail("MagasinTest", "CLV-1", demain, 0, 10).size());
        assertEquals("0", new StockDB().getNbrStockDetail("MagasinTest", "CLV-1", demain));
        // An empty day disables the date filter; offset 1 then leaves one of the two movements.
        assertEquals(1, new StockDB().getDataStockDetail("MagasinTest", "CLV-1", "", 1, 10).size());
        // No movement was made in Depot, so its count is "0".
        assertEquals("0", new StockDB().getNbrStockDetail("Depot", "CLV-1", ""));
    }

    @Test
    void unMouvementDUnMagasinAuNomEntreGuillemets() {
        // The current shop's name contains double quotes, and the stock row must still be written
        // under that exact name.
        ParametreSystem.NomLocalPC = "Magasin \"Centre\"";
        assertTrue(new StockDetailDB().InsertStockDetail(FXCollections.observableArrayList(new StockDetail("CLV-1", 5F, "12", null, null, null, null, null))));
        assertEquals("5.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE local_nom = ?", "Magasin \"Centre\""));
    }

    @Test
    void leStockDUnMagasinSesListesEtLeNettoyage() {
        BaseDonnees.executer("INSERT INTO produit (reference, designation, nomcategorie_cate) VALUES ('CLV-1', 'clavier usb', 'Claviers'), ('SOU-1', 'souris usb', 'Souris'), ('SOU-2', 'souris sans fil', 'Souris')");
        // SOU-2 has a zero row in both shops, for the cleanup check at the end.
        BaseDonnees.executer("INSERT INTO stock (produit_reference, local_nom, quantite) VALUES ('CLV-1', 'MagasinTest', 5), ('SOU-1', 'MagasinTest', 8), ('SOU-2', 'MagasinTest', 0), ('SOU-2', 'Depot', 0)");
        BaseDonnees.executer("INSERT INTO local (nom) VALUES ('MagasinTest'), ('Depot')");
        BaseDonnees.executer("INSERT INTO categorie (nomcategorie, unitemesure) VALUES ('Claviers', 1), ('Souris', 1)");

        ObservableList<ListeProduit> stock = new StockDB().getProduitInStock("MagasinTest", "", "", "");
        // The shop's stock is listed by falling quantity: 8, 5, then 0.
        assertEquals(List.of("SOU-1", "CLV-1", "SOU-2"), stock.stream().map(ListeProduit::getReference).toList());
        assertEquals("souris usb", stock.get(0).getDesignation());
        assertEquals("8.000", stock.get(0).getQuantite());
        // The three filters here are category, reference and designation.
        assertEquals(List.of("SOU-1"), new StockDB().getProduitInStock("MagasinTest", "Sour", "SOU", "usb").stream().map(ListeProduit::getReference).toList());

        assertEquals(List.of("Depot", "MagasinTest"), new StockDB().getAllListLocal());
        // getListLocal leaves out the current shop MagasinTest, while getAllListLocal lists every
        // shop, sorted by name.
        assertEquals(List.of("Depot"), new StockDB().getListLocal());
        assertEquals(List.of("Claviers", "Souris"), new StockDB().getListCategorie());

        // Removes stock rows with zero quantity, but only those of the current shop.
        new StockDB().DeleteProdStock();
        assertNull(BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'SOU-2' AND local_nom = 'MagasinTest'"));
        assertEquals("0.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'SOU-2' AND local_nom = 'Depot'"));
        // After the cleanup MagasinTest keeps its two rows with stock.
        assertEquals("2", BaseDonnees.valeur("SELECT COUNT(*) FROM stock WHERE local_nom = 'MagasinTest'"));
    }
}
