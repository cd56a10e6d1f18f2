/*
 * Tests FactureFrsDB for supplier invoices in two flows. setFactureBRDB invoices existing delivery
 * notes and marks only the listed ones with the invoice id, without touching stock.
 * setFactureFrsDB invoices goods directly, adding their quantity to the shop's stock along with a
 * stock_detail row. getFactureFrs finds an invoice by id or by number plus supplier, and the
 * search, unpaid-list and count methods are checked for order, filters and paging. The last test
 * covers the labels derived from the settlement type and state codes.
 */
package Models.FactureFrs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import Models.BaseDonnees;
import Models.BonReceptionFrs.BonReceptionDB;
import Models.BonReceptionFrs.BonReceptionFrs;
import Models.Fournisseur.Fournisseur;
import Models.Produit.ListeProduit;

import java.util.List;

import javafx.collections.FXCollections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FactureFrsDBTest {

    @BeforeEach
    void preparer() {
        // Product CLV-01 and suppliers 21 and 22 are the references every invoice here uses.
        BaseDonnees.preparer("facture_frs", "list_prod_fact_frs", "bonreception_frs", "list_prod_reception_frs", "stock_detail", "stock", "produit", "fournisseur", "contact_frs", "authentification", "profile");
        BaseDonnees.executer("INSERT INTO produit (reference, designation) VALUES ('CLV-01', 'Clavier')");
        BaseDonnees.executer("INSERT INTO fournisseur (id_fourisseur, nom) VALUES (21, 'Alpha Bureau'), (22, 'Beta Bureau')");
    }

    /**
     * Package-visible builder: one line of the given quantity of CLV-01 at 10,000 with 19 % VAT,
     * dated as given at 09:15, cash settlement with state 1, shop MagasinTest. The totals are
     * fixed for two units (20,000 HT, 3,800 VAT, 24,400 net) whatever quantity is passed.
     */
    static FactureFrs facture(String numero, String fournisseur, String date, String quantite) {
        FactureFrs facture = new FactureFrs();
        Fournisseur frs = new Fournisseur();
        frs.setCode(fournisseur);
        facture.setFournisseur(frs);
        facture.setNumero(numero);
        facture.setDateCreation(date);
        facture.setHeurCreation("09:15");
        facture.setTypeReglement("0");
        facture.setEtatReglement("1");
        facture.setTotalHorsTaxNet("20,000");
        facture.setRemise("0,000");
        facture.setTotalTVA("3,800");
        facture.setNetAPayer("24,400");
        facture.setLocal("MagasinTest");
        facture.setListProduit(FXCollections.observableArrayList(new ListeProduit("CLV-01", "Clavier", quantite, "10,000", "0%", "", "19%", "")));
        return facture;
    }

    @Test
    void uneFactureDeBonsDeReceptionNeBougePasLeStockEtMarqueLesBons() {
        BonReceptionFrs bon = new BonReceptionFrs();
        bon.setIdBonReception("31");
        // Note 31 is invoiced and note 32 from the same supplier is not, so only 31 may be marked.
        BaseDonnees.executer("INSERT INTO bonreception_frs (id_bonreception, numero, net_a_payer, id_fournisseur) VALUES (31, 'BR-01', 23.800, 21), (32, 'BR-02', 5, 21)");
        FactureFrs facture = facture("F-001", "21", "2024-03-05", "2");
        facture.setListeBonReception(FXCollections.observableArrayList(bon));

        String id = new FactureFrsDB().setFactureBRDB(facture).getIdFactureFrs();

        // An invoice built from delivery notes adds no stock detail.
        assertEquals("0", BaseDonnees.valeur("SELECT COUNT(*) FROM stock_detail"));
        assertEquals(id, BaseDonnees.valeur("SELECT id_facture_frs FROM bonreception_frs WHERE id_bonreception = 31"));
        assertNull(BaseDonnees.valeur("SELECT id_facture_frs FROM bonreception_frs WHERE id_bonreception = 32"));

        // Looks the invoice up by number and supplier, with no id.
        FactureFrs lue = new FactureFrsDB().getFactureFrs(null, "F-001", "21");
        assertEquals(id, lue.getIdFactureFrs());
        assertEquals("05/03/2024", lue.getDateCreation());
        assertEquals("24.400", lue.getNetAPayer());
        // The net of 24,400 less 20,000 + 3,800 = 23,800 leaves 0,6 as the stamp.
        assertEquals(0.6f, lue.getFTimbre());
        assertEquals("DT", lue.getDevise());
        assertEquals("Alpha Bureau", lue.getFournisseur().getNom());
        assertEquals(List.of("31"), lue.getListeBonReception().stream().map(BonReceptionFrs::getIdBonReception).toList());
        assertEquals("2.000", lue.getListProduit().get(0).getQuantite());
        assertEquals("20,000", lue.getListProduit().get(0).getTotalHT());
        // The same number with supplier 22 matches nothing, yet an invoice object still comes
        // back, with a null id.
        assertNull(new FactureFrsDB().getFactureFrs(null, "F-001", "22").getIdFactureFrs());
    }

    @Test
    void uneFactureDirecteAjouteAuStock() {
        String id = new FactureFrsDB().setFactureFrsDB(facture("F-002", "21", "2024-03-05", "3")).getIdFactureFrs();

        // Three units invoiced directly into an empty stock give a stored quantity of 3.000.
        assertEquals("3.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'CLV-01' AND local_nom = 'MagasinTest'"));
        assertEquals(id, BaseDonnees.valeur("SELECT id_facture_frs FROM stock_detail"));
        FactureFrs lue = new FactureFrsDB().getFactureFrs(id, null, null);
        assertEquals("F-002", lue.getNumero());
        // A direct invoice reads back a delivery-note flag of 0 and no note list.
        assertEquals("0", lue.getBonReception());
        assertNull(lue.getListeBonReception());
        // The line total is computed from the line itself, 3 × 10,000, not taken from the fixed
        // invoice total.
        assertEquals("30,000", lue.getListProduit().get(0).getTotalHT());
    }

    @Test
    void laRechercheEtLesFacturesNonPayees() {
        String f1 = new FactureFrsDB().setFactureFrsDB(facture("F-001", "21", "2024-03-05", "1")).getIdFactureFrs();
        String f2 = new FactureFrsDB().setFactureFrsDB(facture("F-002", "21", "2024-03-06", "1")).getIdFactureFrs();
        String f3 = new FactureFrsDB().setFactureFrsDB(facture("F-001", "22", "2024-03-06", "1")).getIdFactureFrs();
        // Giving f2 a settlement id makes it the only settled invoice, which the unpaid lists
        // below must skip.
        BaseDonnees.executer("UPDATE facture_frs SET id_reglement_frs = 5 WHERE id_facture_frs = ?", f2);

        FactureFrsDB db = new FactureFrsDB();
        // With no filters, all three come back newest first, f3 ahead of f2 on the same date.
        assertEquals(List.of(f3, f2, f1), db.SearchFactureFrsGestion(0, 10, null, null, null, null).stream().map(FactureFrs::getIdFactureFrs).toList());
        assertEquals(List.of(f2), db.SearchFactureFrsGestion(0, 10, "F-002", "21", "MagasinTest", "2024-03-06").stream().map(FactureFrs::getIdFactureFrs).toList());
        // Arguments (1, 1) return the second row of the full list, f2.
        assertEquals(List.of(f2), db.SearchFactureFrsGestion(1, 1, null, null, null, null).stream().map(FactureFrs::getIdFactureFrs).toList());
        assertEquals(3, db.nbrFactureFrsGestion(null, null, null, null));
        assertEquals(2, db.nbrFactureFrsGestion("F-001", null, "MagasinTest", null));

        // getDataFactureFrs takes a column and a raw SQL condition fragment; supplier 21 has f1
        // and f2, but only the unsettled f1 is returned.
        assertEquals(List.of(f1), db.getDataFactureFrs("id_fourisseur", "= 21", null, null).stream().map(FactureFrs::getIdFactureFrs).toList());
        // Arguments (1, 1) yield only f1, while (null, 1) yields f3 and f1, newest first.
        assertEquals(List.of(f1), db.getDataFactureFrs("numero", "LIKE '%001'", 1, 1).stream().map(FactureFrs::getIdFactureFrs).toList());
        assertEquals(List.of(f3, f1), db.getDataFactureFrs("numero", "LIKE '%001'", null, 1).stream().map(FactureFrs::getIdFactureFrs).toList());
        // Counts come back as strings and agree with the unpaid lists above.
        assertEquals("1", db.nbrFactureFrs("id_fourisseur", "= 21"));
        assertEquals("2", db.nbrFactureFrs("numero", "LIKE '%001'"));
    }

    @Test
    void lesLibellesDuReglement() {
        FactureFrs facture = new FactureFrs();
        // A fresh invoice has no settlement type label, while its state label already reads Non
        // Pays.
        assertNull(facture.getTypeReglementString());
        assertEquals("Non Pays", facture.getEtatReglementString());
        facture.setTypeReglement("0");
        facture.setEtatReglement("1");
        assertEquals("Comptant", facture.getTypeReglementString());
        assertEquals("En Cour", facture.getEtatReglementString());
        facture.setTypeReglement("1");
        facture.setEtatReglement("0");
        assertEquals("Facilité", facture.getTypeReglementString());
        assertEquals("payer", facture.getEtatReglementString());
        // State 2, like an unset state, falls back to Non Pays.
        facture.setEtatReglement("2");
        assertEquals("Non Pays", facture.getEtatReglementString());
    }
}
