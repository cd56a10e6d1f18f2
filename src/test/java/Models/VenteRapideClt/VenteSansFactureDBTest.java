/*
 * Exercises VenteSansFactureDB. Each test saves sales built by vente and reads the rows back
 * through BaseDonnees. It checks the effects on stock, stock_detail, caisseclt and the cheque or
 * card table, then reads, lists, counts or cancels the sale. Before each test, preparer receives
 * every table involved and seeds profile 7, logged in as 'sami' in 'MagasinTest'. That profile's
 * id and shop are the ones every saved row is expected to carry. Payment codes "0", "1" and "2"
 * match the cash, cheque and card cases in the test names.
 */
package Models.VenteRapideClt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Models.BaseDonnees;
import Models.Caisse.CarteBancaireClt;
import Models.ChequeClt.ChequeClt;
import Models.Produit.ListeProduit;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javafx.collections.FXCollections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VenteSansFactureDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("vente_sans_facture", "liste_prod_vente_sans_facture", "stock_detail", "stock", "caisseclt", "cheque_clt", "carte_bancaire_clt", "authentification", "profile");
        BaseDonnees.executer("INSERT INTO profile (idprofile, nom, prenom) VALUES (7, 'Trabelsi', 'Sami')");
        BaseDonnees.executer("INSERT INTO authentification (id_profile, login, password, etat_compte, stock_negatif, local_nom) VALUES (7, 'sami', 'pw', 1, 0, 'MagasinTest')");
    }

    /** A sale as the sale screen fills it: two lines (10,000 x 2 at 19 % and 5,500 x 1 at 7 %), 29,685 in all. */
    static VenteSansFacture vente(String paiement, String client) {
        VenteSansFacture vente = new VenteSansFacture();
        vente.setPaiement(paiement);
        vente.setNomPrenomClient(client);
        // The amount is typed with a comma, as on screen, and the first test expects it stored as
        // 29.685.
        vente.setMontant("29,685");
        // Worked total: 2 x 10,000 = 20,000 at 19 % gives 23,800, and 1 x 5,500 at 7 % gives
        // 5,885, so the sum is 29,685.
        vente.setListProduit(FXCollections.observableArrayList(
                new ListeProduit("REF-A", "Huile d'olive 1L", "2", "10,000", "0", "", "19", ""),
                new ListeProduit("REF-B", "Sucre", "1", "5,500", "0", "", "7", "")));
        return vente;
    }

    /**
     * Saves a cheque sale (code "1") and returns its generated id. The cheque amount uses a dot
     * while the sale amount uses a comma, and both are expected as 29.685 in the database.
     */
    static String enregistrerParCheque() {
        ChequeClt cheque = new ChequeClt();
        cheque.setNumeroChequeClt("4455667");
        cheque.setBanqueChequeClt("BIAT");
        cheque.setMontantChequeClt("29.685");
        cheque.setNomCompletChequeClt("Ali Ben Salah");
        cheque.setDatePaiement("2030-06-30");
        VenteSansFacture vente = vente("1", "Ali Ben Salah");
        vente.setCheque(cheque);
        return new VenteSansFactureDB().SetVenteSansFacture(vente).getIdVenteSansFacture();
    }

    @Test
    void uneVenteEnEspeceEnregistreSesLignesSortLeStockEtEntreEnCaisse() {
        String id = new VenteSansFactureDB().SetVenteSansFacture(vente("0", "Mme Karray")).getIdVenteSansFacture();

        assertNotNull(id);
        // IFNULL is needed because CONCAT_WS skips NULL arguments. Wrapping them keeps eight
        // fields, so a cash sale shows operation, cheque and card as null.
        assertEquals("0|Mme Karray|29.685|MagasinTest|7|null|null|null", BaseDonnees.valeur("SELECT CONCAT_WS('|', paiement, nom_prenom_client, montant, local_nom, id_profile, IFNULL(operation, 'null'), IFNULL(id_chequeclt, 'null'), IFNULL(id_carte_bancaire, 'null')) FROM vente_sans_facture WHERE id_vente_sans_facture = ?", id));
        // The REF-A line traced: p_u_h_t_net 20.000 is 2 x 10.000 with remise 0, and montant
        // 23.800 is 20.000 plus 19 %. Numbers are stored with three decimals and a dot.
        assertEquals("REF-A|Huile d'olive 1L|2.000|10.000|0.000|20.000|19.000|23.800|MagasinTest", BaseDonnees.valeur("SELECT CONCAT_WS('|', produit_reference, designation_produit, quantite, p_u_h_t, remise, p_u_h_t_net, tva, montant, local_nom) FROM liste_prod_vente_sans_facture WHERE id_vente_sans_facture = ? AND produit_reference = 'REF-A'", id));
        assertEquals("2", BaseDonnees.valeur("SELECT COUNT(*) FROM liste_prod_vente_sans_facture WHERE id_vente_sans_facture = ?", id));
        // With no stock entered in the test, selling 2 and 1 leaves -2.000 and -1.000.
        assertEquals("-2.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'REF-A' AND local_nom = 'MagasinTest'"));
        assertEquals("-1.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'REF-B' AND local_nom = 'MagasinTest'"));
        assertEquals("2", BaseDonnees.valeur("SELECT COUNT(*) FROM stock_detail WHERE id_vente_sans_facture = ?", id));
        // The sale enters the cash register as movement type 5 for the full total; cancelling a
        // sale adds a type 6 movement.
        assertEquals("5|29.685|MagasinTest|7", BaseDonnees.valeur("SELECT CONCAT_WS('|', type_mouvement, montant, local_nom, id_profile) FROM caisseclt WHERE id_vente_sans_facture = ?", id));
    }

    @Test
    void uneVenteParChequeOuParCarteGardeSonPaiementEtSeRelit() {
        String idCheque = enregistrerParCheque();
        CarteBancaireClt carte = new CarteBancaireClt();
        carte.setNumeroTransation("TR-889");
        carte.setNomBanque("STB");
        carte.setNumeroCarte("4970 1111");
        carte.setMontant("29.685");
        // A card sale (code "2") with no client name, which must read back as null.
        VenteSansFacture parCarte = vente("2", null);
        parCarte.setCarteBancaire(carte);
        String idCarte = new VenteSansFactureDB().SetVenteSansFacture(parCarte).getIdVenteSansFacture();

        assertEquals("4455667|BIAT|29.685|2030-06-30|MagasinTest|7", BaseDonnees.valeur("SELECT CONCAT_WS('|', C.numero, C.banque, C.montant, C.date_paiement, C.local_nom, C.id_profile) FROM cheque_clt C JOIN vente_sans_facture V ON V.id_chequeclt = C.id_chequeclt WHERE V.id_vente_sans_facture = ?", idCheque));
        assertEquals("TR-889|STB|4970 1111|29.685", BaseDonnees.valeur("SELECT CONCAT_WS('|', C.num_transation, C.nom_banque, C.num_carte, C.montant) FROM carte_bancaire_clt C JOIN vente_sans_facture V ON V.id_carte_bancaire = C.id_carte_bancaire WHERE V.id_vente_sans_facture = ?", idCarte));
        // Two sales so far give two type 5 movements, and REF-A has lost 2 per sale, leaving
        // -4.000.
        assertEquals("2", BaseDonnees.valeur("SELECT COUNT(*) FROM caisseclt WHERE type_mouvement = 5"));
        assertEquals("-4.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'REF-A'"));

        VenteSansFacture cheque = new VenteSansFactureDB().getVenteSansFacture(idCheque);
        assertEquals("1", cheque.getPaiement());
        assertEquals("4455667", cheque.getCheque().getNumeroChequeClt());
        assertEquals("BIAT", cheque.getCheque().getBanqueChequeClt());
        assertEquals("Ali Ben Salah", cheque.getNomPrenomClient());
        assertEquals("29.685", cheque.getMontant());
        assertEquals(7, cheque.getIdProfile());
        assertNull(cheque.getOperation());
        // The sale date reads back as dd/MM/yyyy, so only the day prefix is compared.
        assertTrue(cheque.getDateVente().startsWith(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
        assertEquals(2, cheque.getListProduit().size());
        ListeProduit ligne = cheque.getListProduit().stream().filter(l -> l.getReference().equals("REF-A")).findFirst().get();
        // Read-back lines mix formats: quantity with a dot, prices and totals with a comma, and
        // TVA with a trailing % sign.
        assertEquals("Huile d'olive 1L|2.000|10,000|20,000|19.000%|23,800", String.join("|", ligne.getDesignation(), ligne.getQuantite(), ligne.getPrixHT(), ligne.getTotalHT(), ligne.getTVA(), ligne.getTotalTTC()));

        VenteSansFacture lue = new VenteSansFactureDB().getVenteSansFacture(idCarte);
        assertEquals("2", lue.getPaiement());
        assertEquals("TR-889", lue.getCarteBancaire().getNumeroTransation());
        assertNull(lue.getNomPrenomClient());
    }

    @Test
    void laListeEtLeNombreSuiventLeFiltre() {
        String espece = new VenteSansFactureDB().SetVenteSansFacture(vente("0", null)).getIdVenteSansFacture();
        VenteSansFacture autre = vente("0", null);
        autre.setMontant("104,000");
        String grosse = new VenteSansFactureDB().SetVenteSansFacture(autre).getIdVenteSansFacture();
        String aujourdhui = LocalDate.now().toString();
        VenteSansFactureDB db = new VenteSansFactureDB();

        // The filters are code, amount and date. Null and "" both mean no filter, and today's date
        // matches both sales.
        assertEquals(2, db.nbrVenteSansFactureGestion(null, null, aujourdhui));
        assertEquals(2, db.SearchVenteSansFactureGestion(0, 10, "", "", aujourdhui).size());
        assertEquals(0, db.nbrVenteSansFactureGestion(null, null, "2001-01-01"));
        // Amount "104" matches only the 104,000 sale, not 29,685.
        assertEquals(1, db.nbrVenteSansFactureGestion(null, "104", null));
        ListeVenteSansFacture ligne = db.SearchVenteSansFactureGestion(0, 10, null, "104", null).get(0);
        assertEquals(grosse, ligne.getCode());
        assertEquals("104,000|2|0", String.join("|", ligne.getMontant(), ligne.getNbrProd(), ligne.getPaiement()));
        assertEquals(1, db.nbrVenteSansFactureGestion(espece, "", ""));
        assertEquals(espece, db.SearchVenteSansFactureGestion(0, 10, espece, null, null).get(0).getCode());
        // The first argument skips rows: starting at 1 of the two sales leaves one.
        assertEquals(1, db.SearchVenteSansFactureGestion(1, 10, null, null, null).size());
    }

    @Test
    void annulerUneVenteRendLeStockEtSortDeLaCaisse() {
        String id = enregistrerParCheque();
        VenteSansFactureDB db = new VenteSansFactureDB();

        // Cancelling succeeds once; a second call on the already cancelled sale returns false.
        assertTrue(db.DeleteVenteSansFacture(db.getVenteSansFacture(id)));
        assertFalse(db.DeleteVenteSansFacture(db.getVenteSansFacture(id)));

        // A cancelled sale keeps its row, with operation "1". getVenteSansFacture gives the cancel
        // date as yyyy-MM-dd, while the search list gives it as dd/MM/yyyy.
        VenteSansFacture annulee = db.getVenteSansFacture(id);
        assertEquals("1", annulee.getOperation());
        assertTrue(annulee.getDateOperation().startsWith(LocalDate.now().toString()));
        // Cancelling the single cheque sale puts back what it took, so both stocks go from -2.000
        // and -1.000 to 0.000.
        assertEquals("0.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'REF-A'"));
        assertEquals("0.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'REF-B'"));
        assertEquals("6|29.685|MagasinTest", BaseDonnees.valeur("SELECT CONCAT_WS('|', type_mouvement, montant, local_nom) FROM caisseclt WHERE id_vente_sans_facture = ? AND type_mouvement = 6", id));
        ListeVenteSansFacture ligne = db.SearchVenteSansFactureGestion(0, 10, id, null, null).get(0);
        assertEquals("1", ligne.getOperation());
        assertTrue(ligne.getDateOperation().startsWith(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
    }
}
