/*
 * Checks BondeEntrerDB, which searches products to put on a goods-received note and saves that
 * note. A saved note writes its lines, raises the stock of the receiving shop, logs one
 * stock_detail row per line and stores its id in a static field of BondeEntrerDetailController.
 * getBonEntree then reloads the note with its lines.
 */
package Models.Stock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Controllers.Stock.BondeEntrerDetailController;
import Controllers.Stock.ListProduitBon;
import Controllers.Stock.ListProduitRech;
import Models.BaseDonnees;

import java.sql.Date;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BondeEntrerDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("entre", "liste_produit_entre", "stock_detail", "stock", "produit");
        // The two products differ in reference, barcode, designation and category, so each search
        // filter can pick out exactly one.
        BaseDonnees.executer("INSERT INTO produit (reference, code_barre, designation, marque, nomcategorie_cate, tva_vente, prix_vente_ttc, datecreation) VALUES ('CLV-1', '111', 'clavier usb', 'Logi', 'Claviers', 19, 23.8, '2024-01-02'), ('SOU-1', '222', 'souris usb', 'Logi', 'Souris', 19, 11.9, '2024-01-03')");
    }

    @Test
    void laRechercheDesProduitsDuBon() {
        ObservableList<ListProduitRech> tous = new BondeEntrerDB().getdataProdBE("", "", "", "");
        // With every filter empty both products are returned, SOU-1 first.
        assertEquals(List.of("SOU-1", "CLV-1"), tous.stream().map(ListProduitRech::getReference).toList());
        // Price and VAT come back as text with three decimals.
        assertEquals("11.900", tous.get(0).getPrixttc());
        assertEquals("19.000", tous.get(0).getTva());

        assertEquals(List.of("CLV-1"), new BondeEntrerDB().getdataProdBE("CLV", "", "", "").stream().map(ListProduitRech::getReference).toList());
        // The filters are, in order, reference, designation, barcode and category; all must match
        // at once.
        assertEquals(List.of("SOU-1"), new BondeEntrerDB().getdataProdBE("", "souris", "222", "Sour").stream().map(ListProduitRech::getReference).toList());
        assertTrue(new BondeEntrerDB().getdataProdBE("", "", "333", "").isEmpty());
    }

    @Test
    void unBonDEntreeAjouteSesLignesEtLeStock() {
        BonEntree bon = new BonEntree();
        bon.setId("15");
        bon.setDate(Date.valueOf("2024-03-05"));
        bon.setLocal_emetteur("Depot");
        bon.setLocal_recepteur("MagasinTest");
        bon.setTransporteur("Trans'Sud");
        ObservableList<ListProduitBon> lignes = FXCollections.observableArrayList(
                new ListProduitBon("CLV-1", "clavier usb", "Logi", "Claviers", "23,800", "4", "19%"),
                new ListProduitBon("SOU-1", "souris usb", "Logi", "Souris", "11,900", "2", "19%"));
        // Before the save no note with id 15 exists; the note id is chosen by the caller, not
        // generated.
        assertFalse(new BondeEntrerDB().VerifyIdBonEnter("15"));

        assertTrue(new BondeEntrerDB().addBonEntrer(bon, lignes));

        // addBonEntrer leaves the saved id in a static controller field, where the detail screen
        // reads it.
        assertEquals("15", BondeEntrerDetailController.id_bondentree);
        assertTrue(new BondeEntrerDB().VerifyIdBonEnter("15"));
        assertEquals("2", BaseDonnees.valeur("SELECT COUNT(*) FROM liste_produit_entre WHERE id_bon_entre = 15"));
        // The price typed with a comma, "23,800", is stored as the decimal 23.800.
        assertEquals("23.800", BaseDonnees.valeur("SELECT prix_vente_ttc FROM liste_produit_entre WHERE reference_produit = 'CLV-1'"));
        // Stock rises in the receiving shop, not the sending one, by the quantity of each line.
        assertEquals("4.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'CLV-1' AND local_nom = 'MagasinTest'"));
        assertEquals("2.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'SOU-1' AND local_nom = 'MagasinTest'"));
        // Each stock_detail row records the note it came from.
        assertEquals("15", BaseDonnees.valeur("SELECT id_bon_entre FROM stock_detail WHERE reference_produit = 'SOU-1'"));

        BonEntree lu = new BondeEntrerDB().getBonEntree("15");
        assertEquals(Date.valueOf("2024-03-05"), lu.getDate());
        assertEquals("Depot", lu.getLocal_emetteur());
        assertEquals("Trans'Sud", lu.getTransporteur());
        assertEquals(2, lu.getListe_prod().size());
        ListProduitBon clavier = lu.getListe_prod().stream().filter(l -> l.getReference().equals("CLV-1")).findFirst().get();
        // The reloaded quantity is the stored decimal "4.000", not the "4" typed on the line.
        assertEquals("4.000", clavier.getQuantite());
        assertEquals("clavier usb", clavier.getDesignaton());
    }
}
