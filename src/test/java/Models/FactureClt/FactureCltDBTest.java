/*
 * Drives FactureCltDB through customer invoices. AddFactureClt writes the invoice and, depending
 * on the settlement and payment mode, its cash movement, instalments, cheque or card row, and the
 * link back to an order; the tests check each side table directly with BaseDonnees.valeur.
 * getFactureClt reads the invoice back, and the search and count methods are checked for filters,
 * shop scope and newest-first order. A passenger invoice with an empty passenger code returns null
 * and writes neither product lines nor cash rows.
 */
package Models.FactureClt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import Models.BaseDonnees;
import Models.Caisse.CarteBancaireClt;
import Models.ChequeClt.ChequeClt;
import Models.Client.Client;
import Models.Client.ClientPassager;
import Models.Produit.ListeProduit;
import Models.TraiteClt.TraiteClt;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FactureCltDBTest {

    /**
     * Format of the dates getDateFacture returns and of the instalment dates given to the invoice.
     */
    private static final DateTimeFormatter ECRAN = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("factureclt", "list_prod_factclt", "caisseclt", "commandeclt", "client", "cheque_clt", "carte_bancaire_clt", "traite_clt", "cltpassageur");
        BaseDonnees.executer("INSERT INTO client (codeclient, local_nom, nom, prenom, telefix, adresse) VALUES (3, 'MagasinTest', 'Ben Salah', 'Amine', 71222333, 'Sfax')");
    }

    /**
     * Invoice for client 3 with one line of 2 at 100,000 plus 19 % VAT, giving 238,000 TTC and a
     * net of 238,600. The settlement and mode strings are passed through so each test picks cash
     * or credit and the payment means; in the tests below, mode 1 goes with a cheque and mode 2
     * with a card.
     */
    private FactureClt facture(String reglement, String mode) {
        FactureClt facture = new FactureClt();
        facture.setTypeClient(0);
        Client client = new Client();
        client.setCodeclientString("3");
        facture.setCltPersonne(client);
        facture.setTypeRegement(reglement);
        facture.setModePaiement(mode);
        facture.setIdCommandeClt("");
        facture.setTotalHorsTaxNet("200,000");
        facture.setTotalTVA("38,000");
        facture.setRemise("0,000");
        facture.setNetAPayer("238,600");
        facture.setListeproduit(FXCollections.observableArrayList(new ListeProduit("P1", "Perceuse", "2", "100,000", "0%", "", "19%", "")));
        return facture;
    }

    @Test
    void uneFactureAuComptantEnregistreLignesCaisseEtCommande() {
        // Order 4 must exist first so that saving the invoice can write the invoice id into it.
        BaseDonnees.executer("INSERT INTO commandeclt (idcommande, typeclt, codeclient, local_nom) VALUES (4, 0, 3, 'MagasinTest')");
        FactureClt facture = facture("Comptant", "0");
        facture.setIdCommandeClt("4");
        String code = new FactureCltDB().AddFactureClt(facture);

        // For a cash invoice, the cash row of movement type 0 holds the full net.
        assertEquals(code, BaseDonnees.valeur("SELECT id_factureclt FROM commandeclt WHERE idcommande = 4"));
        assertEquals("238.600", BaseDonnees.valeur("SELECT montant FROM caisseclt WHERE id_factureclt = ? AND type_mouvement = 0", code));
        FactureClt lue = new FactureCltDB().getFactureClt(code);
        assertEquals(LocalDate.now().format(ECRAN), lue.getDateFacture());
        assertEquals("4", lue.getIdCommandeClt());
        assertEquals("Ben Salah", lue.getCltPersonne().getNom());
        assertEquals("238,000", lue.getListeproduit().get(0).getTotalTTC());

        // Filters are the code, client 3, settlement 0, order 4 and today's ISO date.
        List<FactureCltGestionList> liste = new FactureCltDB().SearchFactureCltGestion(0, 10, code, "3", "0", "4", LocalDate.now().toString());
        assertEquals(1, liste.size());
        assertEquals("Comptant", liste.get(0).getMode());
        assertEquals(1, new FactureCltDB().nbrFactureCltGestion(code, "3", "0", "4", LocalDate.now().toString()));
    }

    @Test
    void uneFactureAFaciliteCreeSesTraitesEtEncaisseLAvance() {
        FactureClt facture = facture("Facilité", "0");
        // Credit terms: 50,000 paid up front and two instalments of 94,300, so 50,000 + 2 × 94,300
        // = 238,600, the net.
        facture.setTypeFacilite("0");
        facture.setAvance("50,000");
        facture.setTotalMontantTraite("188,600");
        facture.setNbrTraite("2");
        facture.setMontantInteret("0,000");
        facture.setTauxInteret("0,000");
        ArrayList<TraiteClt> traites = new ArrayList<>();
        // Instalments fall one and two months ahead, written in the screen format.
        for (int mois = 1; mois <= 2; mois++) {
            TraiteClt traite = new TraiteClt();
            traite.setDateTraiteClt(LocalDate.now().plusMonths(mois).format(ECRAN));
            traite.setMontantTraiteClt("94,300");
            traites.add(traite);
        }
        facture.setListeTraites(traites);
        String code = new FactureCltDB().AddFactureClt(facture);

        // On credit, only the advance reaches the cash table, as movement type 1.
        assertEquals("50.000", BaseDonnees.valeur("SELECT montant FROM caisseclt WHERE id_factureclt = ? AND type_mouvement = 1", code));
        FactureClt lue = new FactureCltDB().getFactureClt(code);
        assertEquals("188.600", lue.getTotalMontantTraite());
        assertEquals(2, lue.getListeTraites().size());
        assertEquals("94.300", lue.getListeTraites().get(0).getMontantTraiteClt());
        // Each instalment read back carries the invoice code it was saved under.
        assertEquals(code, lue.getListeTraites().get(0).getCodeFactureClt());
    }

    @Test
    void lesPaiementsParChequeEtParCarteDUnPassagerSontEnregistres() {
        FactureClt facture = facture("Comptant", "1");
        ChequeClt cheque = new ChequeClt();
        cheque.setNumeroChequeClt("0012345");
        cheque.setBanqueChequeClt("BIAT");
        // The cheque amount uses a decimal point, and the check below matches it as montant =
        // 238.6.
        cheque.setMontantChequeClt("238.600");
        cheque.setNomCompletChequeClt("Amine Ben Salah");
        cheque.setDatePaiement(LocalDate.now().toString());
        facture.setCheque(cheque);
        String code = new FactureCltDB().AddFactureClt(facture);
        assertEquals("0012345", BaseDonnees.valeur("SELECT numero FROM cheque_clt WHERE id_factureclt = ? AND montant = 238.6", code));

        // Passenger 6 is seeded so the card invoice can refer to it by code.
        BaseDonnees.executer("INSERT INTO cltpassageur (idcltpassageur, nom, prenom, local_nom) VALUES (6, 'Trabelsi', 'Sami', 'MagasinTest')");
        facture = facture("Comptant", "2");
        facture.setTypeClient(2);
        ClientPassager passager = new ClientPassager();
        passager.setCodeclient("6");
        facture.setCltPassager(passager);
        // Even with a null discount, the invoice is still saved.
        facture.setRemise(null);
        CarteBancaireClt carte = new CarteBancaireClt();
        carte.setNumeroTransation("TR-889");
        carte.setNomBanque("STB");
        carte.setNumeroCarte("4970");
        carte.setMontant("238.600");
        facture.setCarteBancaire(carte);
        code = new FactureCltDB().AddFactureClt(facture);
        // The card row is tied to the invoice, to the shop and to BaseDonnees.PROFILE.
        assertEquals("TR-889", BaseDonnees.valeur("SELECT num_transation FROM carte_bancaire_clt WHERE id_factureclt = ? AND local_nom = 'MagasinTest' AND id_profile = ?", code, BaseDonnees.PROFILE));
        FactureClt lue = new FactureCltDB().getFactureClt(code);
        assertEquals("2", lue.getModePaiement());
        assertEquals("Trabelsi", lue.getCltPassager().getNom());
    }

    @Test
    void uneFactureDePassagerSansCodeNEcritNiLignesNiCaisse() {
        FactureClt facture = facture("Comptant", "0");
        facture.setTypeClient(2);
        ClientPassager passager = new ClientPassager();
        passager.setCodeclient("");
        facture.setCltPassager(passager);

        // With an empty passenger code, no invoice code is returned.
        assertNull(new FactureCltDB().AddFactureClt(facture));
        // Adding both counts checks in one query that neither product lines nor cash rows were
        // written.
        assertEquals("0", BaseDonnees.valeur("SELECT (SELECT COUNT(*) FROM list_prod_factclt) + (SELECT COUNT(*) FROM caisseclt)"));
    }

    @Test
    void laRechercheDonneLesFacturesDuMagasinLesPlusRecentesEnPremier() {
        // Two invoices for client 9 in MagasinTest and a newer one in AutreMagasin.
        BaseDonnees.executer("INSERT INTO factureclt (idfactureclt, type_reglement, date_facture, typeclt, idcltexiste, net_a_payer, local_nom) VALUES (21, 0, '2024-01-02 09:00:00', 0, 9, 10, 'MagasinTest'), (22, 0, '2024-02-01 09:00:00', 0, 9, 10, 'MagasinTest'), (23, 0, '2024-03-01 09:00:00', 0, 9, 10, 'AutreMagasin')");

        List<FactureCltGestionList> liste = new FactureCltDB().SearchFactureCltGestion(0, 10, null, "9", null, null, null);
        // Invoice 22 from February comes before 21 from January, 23 from the other shop is left
        // out, and dates come back as dd/MM/yyyy.
        assertEquals("22", liste.get(0).getCodeFacture());
        assertEquals("01/02/2024", liste.get(0).getDateCreation());
        assertEquals("21", liste.get(1).getCodeFacture());
        assertEquals(2, liste.size());
        assertEquals(2, new FactureCltDB().nbrFactureCltGestion(null, "9", null, null, null));
    }
}
