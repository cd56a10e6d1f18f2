/*
 * Exercises DevisDB against the database. Each test saves quotes with AddDevis, reads them back
 * with getDevis, and checks the management search and count and the import queries, all of which
 * these tests show are limited to the MagasinTest shop. Client 3 is inserted before every test so
 * that a quote for an existing client can resolve its name, phone and CIN. The passenger test
 * instead carries those contact fields on the quote itself. Amounts go in with a decimal comma and
 * several come back with a point, so the assertions compare the exact strings the code returns.
 */
package Models.DevisClt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Models.BaseDonnees;
import Models.Produit.ListeProduit;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javafx.collections.FXCollections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DevisDBTest {

    /**
     * Matches the dd/MM/yyyy strings the quote setters take and getValidite returns, so expected
     * dates are built with the same formatter.
     */
    private static final DateTimeFormatter ECRAN = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("devisclt", "list_produit_devisclt", "commandeclt", "client", "cltentreprise", "cltpassageur");
        BaseDonnees.executer("INSERT INTO client (codeclient, local_nom, cin, nomcomplet, nom, prenom, telefix, telemobile, adresse) VALUES (3, 'MagasinTest', 8123456, 'Ben Salah Amine', 'Ben Salah', 'Amine', 71222333, 98111222, 'Sfax')");
    }

    /**
     * Builds a quote with one line of 2 units at 100,000 and 19 % VAT: 200,000 HT plus 38,000 VAT
     * gives 238,000, and the net of 238,600 leaves the 0,600 that the first test reads back as the
     * stamp. Callers add the client fields themselves.
     */
    private Devis devis(int typeClient, String reglement) {
        Devis devis = new Devis();
        devis.setTypeClient(typeClient);
        devis.setDate(LocalDate.now().format(ECRAN));
        devis.setValidite(LocalDate.now().plusDays(30).format(ECRAN));
        devis.setTypeRegement(reglement);
        devis.setTotalHorsTaxNet("200,000");
        devis.setTotalTVA("38,000");
        devis.setRemise("0,000");
        devis.setNetAPayer("238,600");
        devis.setListeproduit(FXCollections.observableArrayList(new ListeProduit("P1", "Perceuse", "2", "100,000", "0%", "", "19%", "")));
        return devis;
    }

    @Test
    void unDevisPourUnClientSEnregistreSeRetrouveEtSImporte() {
        Devis devis = devis(0, "Facilité");
        devis.setCodeClient("3");
        // AddDevis returns the new quote's code, and every later lookup in this test keys on it.
        String code = new DevisDB().AddDevis(devis);

        Devis lu = new DevisDB().getDevis(code);
        assertEquals("Ben Salah", lu.getNom());
        assertEquals("71222333", lu.getTele1());
        assertEquals(LocalDate.now().plusDays(30).format(ECRAN), lu.getValidite());
        assertEquals("238.600", lu.getNetAPayer());
        assertEquals("0.600", lu.getTimbre());
        assertEquals("Facilité", lu.getTypeRegementString());
        // Facilité maps to the integer 1 here, while Comptant in the passenger test maps to 0.
        assertEquals(1, lu.getTypeRegementInteger());
        assertEquals("2.000", lu.getListeproduit().get(0).getQuantite());
        assertEquals("238,000", lu.getListeproduit().get(0).getTotalTTC());

        String aujourdhui = LocalDate.now().toString();
        // With every filter set at once (code, client 3, payment type 1, today's ISO date, first
        // name, CIN), the single saved quote must still match.
        List<DevisCltListe> liste = new DevisDB().SearchDevisCltGestion(0, 10, code, "3", "1", aujourdhui, "Amine", "8123456");
        assertEquals(1, liste.size());
        assertEquals("Exist Client", liste.get(0).getTypeClient());
        assertEquals("Facilité", liste.get(0).getModePaiement());
        assertEquals(1, new DevisDB().nbrDevisCltGestion(code, "3", "1", aujourdhui, "Amine", "8123456"));
        // Payment type 0 with no other filter finds nothing, because the only quote is on credit.
        assertEquals(0, new DevisDB().nbrDevisCltGestion(null, null, "0", null, null, null));

        // While no order references the quote, the import list filtered by client finds it.
        assertEquals(code, new DevisDB().getdataImport("DC.CodeClient", "3", 0, 10).get(0).getCodeDevis());
        assertEquals("1", new DevisDB().nbrDevisCltImport("DC.iddevis", code));
        // Once an order points at the quote, it drops out of both the import list and the import
        // count, whichever column is filtered.
        BaseDonnees.executer("INSERT INTO commandeclt (iddevis, local_nom) VALUES (?, 'MagasinTest')", code);
        assertTrue(new DevisDB().getdataImport("DC.iddevis", code, 0, 10).isEmpty());
        assertEquals("0", new DevisDB().nbrDevisCltImport("DC.CodeClient", "3"));
    }

    @Test
    void unDevisPourUnPassagerEnregistreLePassager() {
        Devis devis = devis(2, "Comptant");
        devis.setNom("Ben M'Rad");
        devis.setPrenom("Sami");
        devis.setAdresse("Rue de l'Eglise, Sousse");
        devis.setTele1("73444555");
        devis.setTele2("55666777");
        // A designation with a double quote and names with apostrophes check that these characters
        // survive the insert and the read.
        devis.getListeproduit().get(0).setDesignation("Ecran 24\" Samsung");
        String code = new DevisDB().AddDevis(devis);

        Devis lu = new DevisDB().getDevis(code);
        assertEquals("Ben M'Rad", lu.getNom());
        assertEquals("73444555", lu.getTele1());
        assertEquals("55666777", lu.getTele2());
        assertEquals("Ecran 24\" Samsung", lu.getListeproduit().get(0).getDesignation());
        assertEquals(0, lu.getTypeRegementInteger());
        // Searching for the name part M'Rad with payment type 0 finds the passenger quote,
        // labelled Passager rather than Exist Client.
        assertEquals("Passager", new DevisDB().SearchDevisCltGestion(0, 10, null, null, "0", null, "M'Rad", null).get(0).getTypeClient());
        // The passenger code read back from the quote counts exactly one quote.
        assertEquals(1, new DevisDB().nbrDevisCltGestion(null, lu.getCodeClient(), null, null, null, null));
    }

    @Test
    void laRechercheParNomOuCinNeTrouvePasLeClientDUnAutreMagasin() {
        // Client 1 belongs to AutreMagasin, while quote 1 pointing at it is in MagasinTest.
        BaseDonnees.executer("INSERT INTO client (codeclient, local_nom, cin, nom, prenom) VALUES (1, 'AutreMagasin', 9123456, 'Gharbi', 'Leila')");
        BaseDonnees.executer("INSERT INTO devisclt (iddevis, typeclt, codeclient, local_nom) VALUES (1, 0, 1, 'MagasinTest')");

        // Neither a name nor a CIN matching the other shop's client yields a row, so the client
        // side of the search also honours the shop.
        assertEquals(0, new DevisDB().SearchDevisCltGestion(0, 10, null, null, null, null, "Gharbi", null).size());
        assertEquals(0, new DevisDB().nbrDevisCltGestion(null, null, null, null, null, "9123456"));
    }
}
