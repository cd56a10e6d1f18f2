/*
 * Checks that ReglementDB saves supplier payments by cheque, several cheques, traites, card or
 * cash, and reads them back through getReglementDB and the paged search. Each test starts from
 * tables emptied and seeded by preparer. It builds a Reglement with the reglement helper, saves it
 * with setReglementDB and uses the returned numero to query the rows directly or to reload the
 * payment.
 */
package Models.Reglement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import Models.BaseDonnees;
import Models.FactureFrs.FactureFrs;
import Models.FactureFrs.FactureFrsDB;
import Models.Fournisseur.Fournisseur;

import java.text.DecimalFormat;
import java.util.List;

import javafx.collections.FXCollections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReglementDBTest {

    @BeforeEach
    void preparer() {
        // Emptied before every test so that ids, counts and search order depend only on the rows
        // each test creates.
        BaseDonnees.preparer("reglement_frs", "cheque_frs", "traite_frs", "carte_electronique_frs", "facture_frs", "list_prod_fact_frs", "bonreception_frs", "fournisseur", "contact_frs", "authentification", "profile");
        BaseDonnees.executer("INSERT INTO fournisseur (id_fourisseur, nom, adresse) VALUES (21, 'Alpha Bureau', 'Sfax'), (22, 'Beta Bureau', 'Tunis')");
        // Invoices 41 and 42 belong to supplier 21 and total 24.400 + 10 = 34.400, the amount the
        // first cheque payment settles.
        BaseDonnees.executer("INSERT INTO facture_frs (id_facture_frs, numero, net_a_payer, id_fourisseur) VALUES (41, 'F-001', 24.400, 21), (42, 'F-002', 10, 21), (43, 'F-003', 30, 21), (44, 'F-004', 5, 22)");
    }

    /**
     * Amounts are passed with a decimal comma ("34,400"), as a user would type them; the invoice
     * ids become FactureFrs objects holding only their id, which is enough for the save to link
     * them.
     */
    private static Reglement reglement(String fournisseur, String montant, String date, String type, String mode, String... factures) {
        Reglement reglement = new Reglement();
        Fournisseur frs = new Fournisseur();
        frs.setCode(fournisseur);
        reglement.setFournisseur(frs);
        reglement.setMontant(montant);
        reglement.setDateTimeCreation(date);
        reglement.setTypePaiement(type);
        reglement.setModePaiement(mode);
        reglement.setEtatReglement("0");
        reglement.setListFacture(FXCollections.observableArrayList());
        for (String id : factures) {
            FactureFrs facture = new FactureFrs();
            facture.setIdFactureFrs(id);
            reglement.getListFacture().add(facture);
        }
        return reglement;
    }

    @Test
    void unReglementParChequeMarqueLesFacturesEtSeRelit() {
        // Type "0" and mode "1" read back below as "Comptant" and "Chèque".
        Reglement reglement = reglement("21", "34,400", "2024-03-05 10:30:00", "0", "1", "41", "42");
        reglement.setCheque(new ChequeFrs(null, "0012345", "Banque de l'Habitat", "34,400", "M'hamed Trabelsi", "2024-03-10", null));
        String id = new ReglementDB().setReglementDB(reglement).getNumero();

        // Saving sets id_reglement_frs on both linked invoices.
        assertEquals("2", BaseDonnees.valeur("SELECT COUNT(*) FROM facture_frs WHERE id_reglement_frs = ?", id));
        // Supplier 21 has three invoices; after 41 and 42 are linked, nbrFactureFrs is expected to
        // return 1 for it.
        assertEquals("1", new FactureFrsDB().nbrFactureFrs("id_fourisseur", "= 21"));
        // The cheque amount typed as "34,400" is stored as the decimal 34.400.
        assertEquals("34.400", BaseDonnees.valeur("SELECT montant FROM cheque_frs WHERE id_reglement_frs = ?", id));

        Reglement lu = new ReglementDB().getReglementDB(id);
        assertEquals("34.400", lu.getMontant());
        assertEquals("05/03/2024 10:30:00", lu.getDateTimeCreationString());
        assertEquals("Comptant", lu.getTypePaiementString());
        assertEquals("Chèque", lu.getModePaiementString());
        assertEquals("Alpha Bureau", lu.getFournisseur().getNom());
        // Invoices are read back in the order 42 then 41, the reverse of the order they were
        // given.
        assertEquals(List.of("42", "41"), lu.getListFacture().stream().map(FactureFrs::getIdFactureFrs).toList());
        assertEquals("0012345", lu.getCheque().getNumeroChequeFrs());
        assertEquals("2024-03-10", lu.getCheque().getDatePaiement());
        assertEquals("M'hamed Trabelsi", lu.getCheque().getNomCompletChequeFrs());

        // The cheque holder name is null here, and the round trip must keep it null rather than
        // turn it into a text value.
        Reglement sansNom = reglement("22", "5,000", "2024-03-06 09:00:00", "0", "1", "44");
        sansNom.setCheque(new ChequeFrs(null, "0012346", "STB", "5,000", null, "2024-03-11", null));
        assertNull(new ReglementDB().getReglementDB(new ReglementDB().setReglementDB(sansNom).getNumero()).getCheque().getNomCompletChequeFrs());
    }

    @Test
    void unReglementParTraitesParChequesParCarteOuEnEspeces() {
        // Type "1" and mode "3" read back as "Facilité" and "Traite"; a payment in traites fills
        // the traite list instead of a single cheque.
        Reglement traites = reglement("21", "30,000", "2024-03-05 11:00:00", "1", "3", "43");
        traites.setListTraite(FXCollections.observableArrayList(new TraiteFrs(null, "2024-04-05", null, "10,000", null), new TraiteFrs(null, "2024-05-05", null, "1234567,890", null)));
        Reglement lu = new ReglementDB().getReglementDB(new ReglementDB().setReglementDB(traites).getNumero());
        assertEquals("Facilité", lu.getTypePaiementString());
        assertEquals("Traite", lu.getModePaiementString());
        // The raw list keeps the stored decimals, so 1234567,890 comes back as "1234567.890".
        assertEquals(List.of("10.000", "1234567.890"), lu.getListTraite().stream().map(TraiteFrs::getMontant).toList());
        assertEquals("05/05/2024", lu.getListTraiteString().get(1).getDatePaiement());
        // getListTraiteString formats dates as dd/MM/yyyy and amounts with the same DecimalFormat
        // pattern; computing the expected text with that pattern keeps the assertion valid
        // whatever the default locale's separators are.
        assertEquals(new DecimalFormat("##,###.## ").format(1234567.89), lu.getListTraiteString().get(1).getMontant());

        Reglement cheques = reglement("21", "24,400", "2024-03-05 11:00:00", "1", "1", "41");
        // The second cheque has a holder name and the first has none, so both cases are checked in
        // one list.
        cheques.setListCheque(FXCollections.observableArrayList(new ChequeFrs(null, "77", "STB", "12,200", null, "2024-04-01", null), new ChequeFrs(null, "78", "Banque de l'Habitat", "12,200", "M'hamed", "2024-05-01", null)));
        lu = new ReglementDB().getReglementDB(new ReglementDB().setReglementDB(cheques).getNumero());
        assertEquals(List.of("77", "78"), lu.getListCheque().stream().map(ChequeFrs::getNumeroChequeFrs).toList());
        // Cheques come back in the order they were given, 77 then 78.
        assertNull(lu.getListCheque().get(0).getNomCompletChequeFrs());
        assertEquals("M'hamed", lu.getListCheque().get(1).getNomCompletChequeFrs());

        // Mode "2" reads back as "Carte bancaire"; the card data is saved as one
        // CarteElectroniqueFrs.
        Reglement carte = reglement("21", "10,000", "2024-03-06 09:00:00", "0", "2", "42");
        CarteElectroniqueFrs paiement = new CarteElectroniqueFrs();
        paiement.setNumeroTransaction("TR-9");
        paiement.setNumeroCarte("4111");
        paiement.setBanque("Banque de l'Habitat");
        paiement.setDateTransaction("2024-03-06");
        paiement.setHeurTransaction("09:05");
        paiement.setMantant("10,000");
        carte.setCarte(paiement);
        lu = new ReglementDB().getReglementDB(new ReglementDB().setReglementDB(carte).getNumero());
        assertEquals("Carte bancaire", lu.getModePaiementString());
        assertEquals("TR-9", lu.getCarte().getNumeroTransaction());
        // The transaction date is read back as dd/MM/yyyy, while the time keeps its HH:mm form.
        assertEquals("06/03/2024", lu.getCarte().getDateTransaction());
        assertEquals("09:05", lu.getCarte().getHeurTransaction());
        assertEquals("10.000", lu.getCarte().getMantant());
        assertEquals("Banque de l'Habitat", lu.getCarte().getBanque());

        // Mode "0" is cash; it has no separate payment row and reads back as "Espace".
        lu = new ReglementDB().getReglementDB(new ReglementDB().setReglementDB(reglement("22", "5,000", "2024-03-06 09:00:00", "0", "0", "44")).getNumero());
        assertEquals("Espace", lu.getModePaiementString());
        assertEquals(List.of("44"), lu.getListFacture().stream().map(FactureFrs::getIdFactureFrs).toList());
        // This test has now linked all four seeded invoices, 41, 42, 43 and 44, so none is left
        // without a payment.
        assertEquals("0", BaseDonnees.valeur("SELECT COUNT(*) FROM facture_frs WHERE id_reglement_frs IS NULL"));
    }

    @Test
    void laRechercheEtLeCompteDesReglements() {
        // Three cash payments, two of them on 2024-03-06, give the search and count filters
        // something to tell apart.
        String premier = new ReglementDB().setReglementDB(reglement("21", "24,400", "2024-03-05 10:30:00", "0", "0", "41")).getNumero();
        String second = new ReglementDB().setReglementDB(reglement("21", "10,000", "2024-03-06 08:00:00", "0", "0", "42")).getNumero();
        String autre = new ReglementDB().setReglementDB(reglement("22", "5,000", "2024-03-06 09:00:00", "0", "0", "44")).getNumero();

        ReglementDB db = new ReglementDB();
        // The arguments after the offset and limit filter by numero, supplier, amount, date, type
        // and mode; null disables a filter, and results come newest first.
        List<Reglement> tous = db.SearchGestionReglementGestion(0, 10, null, null, null, null, null, null);
        assertEquals(List.of(autre, second, premier), tous.stream().map(Reglement::getNumero).toList());
        assertEquals("Beta Bureau", tous.get(0).getFournisseur().getNom());
        assertEquals("05/03/2024 10:30:00", tous.get(2).getDateTimeCreationString());
        assertEquals(3, db.nbrGestionReglementGestion(null, null, null, null, null, null));

        // All five non-null filters together match only the second payment.
        assertEquals(List.of(second), db.SearchGestionReglementGestion(0, 10, null, "21", "10.000", "2024-03-06", "0", "0").stream().map(Reglement::getNumero).toList());
        assertEquals(1, db.nbrGestionReglementGestion(null, "21", "10.000", "2024-03-06", "0", "0"));
        assertEquals(List.of(premier), db.SearchGestionReglementGestion(0, 10, premier, null, null, null, null, null).stream().map(Reglement::getNumero).toList());
        // The date filter matches on the day alone, so both payments made on 2024-03-06 at
        // different times are counted.
        assertEquals(2, db.nbrGestionReglementGestion(null, null, null, "2024-03-06", null, null));
        // Offset 1 with limit 1 skips the newest payment and returns the next one.
        assertEquals(List.of(second), db.SearchGestionReglementGestion(1, 1, null, null, null, null, null, null).stream().map(Reglement::getNumero).toList());
    }
}
