/*
 * Tests ProduitDB. addProduit stores a full product, the verify methods report whether a reference
 * or barcode exists, getProduit finds a product by either key, and UpdateProduit renames and
 * reprices it under its old reference. Search and count are checked with the stock flag false,
 * where only products stocked in MagasinTest appear, and true, where every product appears with
 * this shop's quantity. Stored amounts read directly in SQL show a decimal point, while ProduitDB
 * returns them with a comma.
 */
package Models.Produit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Models.BaseDonnees;

import java.util.List;

import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProduitDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("produit", "stock");
    }

    /**
     * Full product: 100,000 purchase HT plus 19 % VAT gives 119,000, a 25 % margin gives 125,000
     * sale HT, and 19 % VAT on that gives 148,750 TTC. The designation holds a double quote and an
     * apostrophe.
     */
    private static Produit produit(String reference, String codeBarre) {
        Produit prod = new Produit();
        prod.setReference(reference);
        prod.setCodebarre(codeBarre);
        prod.setDesignation("Écran 24\" d'atelier");
        prod.setCategorie("Écrans");
        prod.setMarque("Dell");
        prod.setGarantie(2);
        prod.setPrixachatht("100,000");
        prod.setTvaachat("19,000");
        prod.setPrixachatttc("119,000");
        prod.setMarge("25,000");
        prod.setPrixventeht("125,000");
        prod.setTvavente("19,000");
        prod.setPrixventettc("148,750");
        prod.setDescription("Dalle IPS");
        prod.setPoids("4 kg");
        prod.setCouleur("noir");
        prod.setDimensions("54 cm");
        prod.setVitesse("60 Hz");
        prod.setPuissance("20 W");
        prod.setCapacite("-");
        return prod;
    }

    /**
     * Inserts directly with cost 8 HT; a 25 % margin gives 10 HT and 19 % VAT gives 11.9 TTC.
     */
    private static void seed(String reference, String codeBarre, String categorie, String designation) {
        BaseDonnees.executer("INSERT INTO produit (reference, code_barre, designation, marque, nomcategorie_cate, prix_achat_ht, tva_achat, prix_achat_ttc, marge, prix_vente_ht, tva_vente, prix_vente_ttc, datecreation) VALUES (?, ?, ?, 'Dell', ?, 8, 19, 9.52, 25, 10, 19, 11.9, CURDATE())",
                reference, codeBarre, designation, categorie);
    }

    @Test
    void unProduitAjouteSeVerifieEtSeRetrouveParReferenceOuCodeBarre() {
        assertTrue(new ProduitDB().addProduit(produit("ECR-24", "6191234567890")));

        assertTrue(new ProduitDB().verifyReferenceProduit("ECR-24"));
        assertFalse(new ProduitDB().verifyReferenceProduit("ECR-27"));
        assertTrue(new ProduitDB().verifyCodeBarreProduit("6191234567890"));
        assertFalse(new ProduitDB().verifyCodeBarreProduit("6190000000000"));
        // The raw column holds three decimals with a point.
        assertEquals("148.750", BaseDonnees.valeur("SELECT prix_vente_ttc FROM produit WHERE reference = 'ECR-24'"));

        // Looks the product up by barcode; the lookup by reference below finds the same product.
        Produit lu = new ProduitDB().getProduit("6191234567890");
        assertEquals("ECR-24", lu.getReference());
        // The designation comes back with its first letter lowered, while the category keeps its
        // capital.
        assertEquals("écran 24\" d'atelier", lu.getDesignation());
        assertEquals("Écrans", lu.getCategorie());
        assertEquals(2, lu.getGarantie());
        assertEquals("125,000", lu.getPrixventeht());
        assertEquals("148,750", lu.getPrixventettc());
        assertEquals("ECR-24", new ProduitDB().getProduit("ECR-24").getReference());
    }

    @Test
    void unProduitLuPuisModifieSEnregistre() {
        new ProduitDB().addProduit(produit("ECR-24", "6191234567890"));
        Produit prod = new ProduitDB().getProduit("ECR-24");
        prod.setReference("ECR-24B");
        prod.setDesignation("Écran 24 pouces");
        prod.setPrixventettc("150,000");

        // The update is keyed on the old reference and returns 1 changed row.
        assertEquals(1, new ProduitDB().UpdateProduit(prod, "ECR-24"));

        Produit lu = new ProduitDB().getProduit("ECR-24B");
        assertEquals("écran 24 pouces", lu.getDesignation());
        assertEquals("150,000", lu.getPrixventettc());
        // Setting TTC to 150,000 leaves the sale HT at 125,000, so the stored HT is not derived
        // from the new TTC.
        assertEquals("125,000", lu.getPrixventeht());
        assertFalse(new ProduitDB().verifyReferenceProduit("ECR-24"));
    }

    @Test
    void laRechercheEtLeCompteAvecEtSansLeFiltreDuStock() {
        seed("CLV-1", "111", "Claviers", "clavier usb");
        seed("CLV-2", "222", "Claviers", "clavier sans fil");
        seed("SOU-1", "333", "Souris", "souris usb");
        // CLV-1 is stocked here and in Depot, SOU-1 only here, and CLV-2 nowhere.
        BaseDonnees.executer("INSERT INTO stock (produit_reference, local_nom, quantite) VALUES ('CLV-1', 'MagasinTest', 5), ('CLV-1', 'Depot', 3), ('SOU-1', 'MagasinTest', 2)");

        // Without the filter: only the products stocked in this shop.
        ObservableList<Produit> enStock = new ProduitDB().SearchProduit(0, 10, false, "", "", "", "");
        assertEquals(2, enStock.size());
        assertEquals(2, new ProduitDB().nbrSearchProduit(false, "", "", "", ""));
        // Among stocked products, the second text filter Clav keeps only CLV-1.
        assertEquals(List.of("CLV-1"), references(new ProduitDB().SearchProduit(0, 10, false, "", "Clav", "", "")));
        assertEquals(1, new ProduitDB().nbrSearchProduit(false, "", "Clav", "", ""));

        // With it: every product, with this shop's quantity.
        ObservableList<Produit> tous = new ProduitDB().SearchProduit(0, 10, true, "", "", "", "");
        assertEquals(3, tous.size());
        assertEquals(3, new ProduitDB().nbrSearchProduit(true, "", "", "", ""));
        Produit clv1 = new ProduitDB().SearchProduit(0, 10, true, "CLV-1", "", "", "").get(0);
        // The quantity is this shop's 5, without Depot's 3 added.
        assertEquals("5,000", clv1.getQuantite());
        assertEquals("11,900", clv1.getPrixventettc());
        // All four text filters together single out CLV-2, which has no stock at all.
        assertEquals(List.of("CLV-2"), references(new ProduitDB().SearchProduit(0, 10, true, "CLV", "Clav", "222", "sans fil")));
        assertEquals(1, new ProduitDB().nbrSearchProduit(true, "CLV", "Clav", "222", "sans fil"));
        // Arguments (1, 1) over the three products give a single row.
        assertEquals(1, new ProduitDB().SearchProduit(1, 1, true, "", "", "", "").size());
    }

    private static List<String> references(ObservableList<Produit> produits) {
        return produits.stream().map(Produit::getReference).toList();
    }
}
