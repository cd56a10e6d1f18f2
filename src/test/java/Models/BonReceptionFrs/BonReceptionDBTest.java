/*
 * Checks supplier receipt notes against the test database. Notes are built by bon with lines from
 * ligne and saved through BonReceptionDB. They are read back by id or by number and supplier, then
 * listed through the unbilled list and the BonReceptionGestionDB search. Saving a note adds its
 * line quantities to stock for MagasinTest and writes stock_detail rows pointing back to the note.
 * Each test reseeds through preparer, so the tests do not depend on one another.
 */
package Models.BonReceptionFrs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Models.BaseDonnees;
import Models.Fournisseur.Fournisseur;

import java.util.List;

import javafx.collections.FXCollections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BonReceptionDBTest {

    @BeforeEach
    void preparer() {
        // profile and authentification are emptied too. Products CLV-01 and SOU-02 and suppliers
        // 21 and 22 are the keys that the lines and notes refer to.
        BaseDonnees.preparer("bonreception_frs", "list_prod_reception_frs", "stock_detail", "stock", "produit", "fournisseur", "contact_frs", "authentification", "profile");
        BaseDonnees.executer("INSERT INTO produit (reference, designation) VALUES ('CLV-01', 'Clavier'), ('SOU-02', 'Souris')");
        BaseDonnees.executer("INSERT INTO fournisseur (id_fourisseur, nom) VALUES (21, 'Alpha Bureau'), (22, 'Beta Bureau')");
    }

    /**
     * Every note gets hour 10:30 and shop MagasinTest. The invoice id and weight are passed as
     * empty text rather than left null.
     */
    static BonReceptionFrs bon(String numero, String fournisseur, String date, String transporteur, String net, BonReceptionProduitList... lignes) {
        BonReceptionFrs bon = new BonReceptionFrs();
        Fournisseur frs = new Fournisseur();
        frs.setCode(fournisseur);
        bon.setFournisseur(frs);
        bon.setNumero(numero);
        bon.setDate(date);
        bon.setHeur("10:30");
        bon.setTransporteur(transporteur);
        bon.setNetPayer(net);
        bon.setLocal("MagasinTest");
        bon.setIdFactureFrs("");
        bon.setPoidsProduits("");
        bon.setListProduit(FXCollections.observableArrayList(lignes));
        return bon;
    }

    /**
     * Only the reference, quantity, price (passed twice), 19% tax and amount are filled. The
     * designation stays null and is later read back from produit.
     */
    static BonReceptionProduitList ligne(String reference, String quantite, String prix, String montant) {
        return new BonReceptionProduitList(null, null, reference, null, quantite, prix, prix, "19%", montant);
    }

    @Test
    void unBonDeReceptionAjouteAuStockEtSeRelit() {
        // setBonReceptionFrsDB returns the saved note, whose id keys the checks below. 5 × 10,000
        // plus 19% gives 59,500, and 2,5 × 20,000 plus 19% also gives 59,500, so the net is
        // 119,000.
        String id = new BonReceptionDB().setBonReceptionFrsDB(bon("BR-01", "21", "2024-03-05", "L'Express", "119,000",
                ligne("CLV-01", "5", "10,000", "59,500"), ligne("SOU-02", "2,5", "20,000", "59,500"))).getIdBonReception();

        // Stock starts empty, so each stored quantity equals the received one; the comma quantity
        // 2,5 is stored as 2.500.
        assertEquals("5.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'CLV-01' AND local_nom = 'MagasinTest'"));
        assertEquals("2.500", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'SOU-02'"));
        assertEquals(id, BaseDonnees.valeur("SELECT id_bon_reception FROM stock_detail WHERE reference_produit = 'CLV-01'"));

        // Read by id, with number and supplier null. The date returns as day/month/year and the
        // net keeps its comma. Lines come back in saving order, with designations taken from
        // produit.
        BonReceptionFrs lu = new BonReceptionDB().getBonReceptionFrs(id, null, null);
        assertEquals("BR-01", lu.getNumero());
        assertEquals("05/03/2024", lu.getDate());
        assertEquals("10:30", lu.getHeur());
        assertEquals("119,000", lu.getNetPayer());
        assertEquals("L'Express", lu.getTransporteur());
        assertEquals("Alpha Bureau", lu.getFournisseur().getNom());
        assertEquals(List.of("Clavier", "Souris"), lu.getListProduit().stream().map(BonReceptionProduitList::getDesignation).toList());
        assertEquals("2.500", lu.getListProduit().get(1).getQuantite());

        // Looked up by number and supplier instead. The same number under supplier 22 yields a
        // note whose id is null, not a null note.
        assertEquals(id, new BonReceptionDB().getBonReceptionFrs(null, "BR-01", "21").getIdBonReception());
        assertEquals(null, new BonReceptionDB().getBonReceptionFrs(null, "BR-01", "22").getIdBonReception());
    }

    @Test
    void unNumeroEtUneReferenceAvecApostrophe() {
        // The doubled quote is SQL escaping inside the literal, so the stored reference is L'OR-1.
        BaseDonnees.executer("INSERT INTO produit (reference, designation) VALUES ('L''OR-1', 'Lot')");
        // A number and a reference that both contain a quote are saved and then matched by number
        // and supplier.
        String id = new BonReceptionDB().setBonReceptionFrsDB(bon("N'12", "21", "2024-03-05", "", "11,900", ligne("L'OR-1", "1", "10,000", "11,900"))).getIdBonReception();

        BonReceptionFrs lu = new BonReceptionDB().getBonReceptionFrs(null, "N'12", "21");
        assertEquals("N'12", lu.getNumero());
        assertEquals(id, lu.getIdBonReception());
        assertEquals(List.of("L'OR-1"), lu.getListProduit().stream().map(BonReceptionProduitList::getReference).toList());
    }

    @Test
    void lesBonsNonFacturesEtLaGestion() {
        String premier = new BonReceptionDB().setBonReceptionFrsDB(bon("BR-01", "21", "2024-03-05", "Trans Sud", "11,900", ligne("CLV-01", "1", "10,000", "11,900"))).getIdBonReception();
        String second = new BonReceptionDB().setBonReceptionFrsDB(bon("BR-02", "22", "2024-03-06", "", "23,800", ligne("SOU-02", "1", "20,000", "23,800"))).getIdBonReception();
        String facture = new BonReceptionDB().setBonReceptionFrsDB(bon("BR-03", "21", "2024-03-07", "", "11,900", ligne("CLV-01", "1", "10,000", "11,900"))).getIdBonReception();
        // Marking the third note with invoice 9 leaves only the first two unbilled.
        BaseDonnees.executer("UPDATE bonreception_frs SET id_facture_frs = 9 WHERE id_bonreception = ?", facture);

        // The empty argument adds no condition. The list comes newest first, with the supplier
        // shown as code dash name and the net with a point.
        List<BonReceptionList> nonFactures = new BonReceptionDB().getBonReceptionNotFact("");
        assertEquals(List.of(second, premier), nonFactures.stream().map(BonReceptionList::getCode).toList());
        assertEquals("21 - Alpha Bureau", nonFactures.get(1).getFournisseur());
        assertEquals("11.900", nonFactures.get(1).getNetPayer());
        // The argument is a SQL condition that starts with AND and uses the alias BR; here it
        // narrows the list to supplier 21.
        assertEquals(List.of(premier), new BonReceptionDB().getBonReceptionNotFact(" AND (BR.id_fournisseur = 21)").stream().map(BonReceptionList::getCode).toList());

        BonReceptionGestionDB gestion = new BonReceptionGestionDB();
        // With every filter null, all three notes come back newest first. Each row shows its
        // invoice id and the hour with seconds.
        List<BonReceptionGestionList> tous = gestion.SearchBonReceptionGestionFrs(0, 10, null, null, null, null, null, null);
        assertEquals(List.of(facture, second, premier), tous.stream().map(BonReceptionGestionList::getCode).toList());
        assertEquals("9", tous.get(0).getFacture());
        assertEquals("10:30:00", tous.get(0).getHeur());
        assertEquals(3, gestion.nbrBonReceptionGestionFrsGestion(null, null, null, null, null, null));

        // Transporter fragment Sud, the date, supplier 21 and the shop together match only the
        // first note, and the count agrees.
        List<BonReceptionGestionList> alpha = gestion.SearchBonReceptionGestionFrs(0, 10, null, "Sud", null, "2024-03-05", "21", "MagasinTest");
        assertEquals(List.of(premier), alpha.stream().map(BonReceptionGestionList::getCode).toList());
        assertEquals("Alpha Bureau", alpha.get(0).getFournisseur());
        assertEquals(1, gestion.nbrBonReceptionGestionFrsGestion(null, "Sud", null, "2024-03-05", "21", "MagasinTest"));
        // The number and invoice filters together pick the invoiced third note.
        assertEquals(List.of(facture), gestion.SearchBonReceptionGestionFrs(0, 10, "BR-03", null, "9", null, null, null).stream().map(BonReceptionGestionList::getCode).toList());
        assertEquals(1, gestion.nbrBonReceptionGestionFrsGestion("BR-03", null, "9", null, null, null));
        // Offset 1 with size 1 skips the newest note and returns the second.
        assertEquals(List.of(second), gestion.SearchBonReceptionGestionFrs(1, 1, null, null, null, null, null, null).stream().map(BonReceptionGestionList::getCode).toList());
    }
}
