/*
 * Checks customer delivery notes against the test database. Each test empties the tables and seeds
 * one shop customer, one product and ten units of stock. It then builds a note through bon and
 * drives BonLivraisonCltDB through saving, reading back, stock lookup and filtered search. The
 * first test runs its steps in one fixed order, because each later check relies on the note, stock
 * movement and invoice rows left by the earlier steps.
 */
package Models.BonLivraisonClt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Models.BaseDonnees;
import Models.Client.Client;
import Models.Client.ClientPassager;
import Models.Produit.ListeProduit;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BonLivraisonCltDBTest {

    @BeforeEach
    void preparer() {
        // The tables are emptied before the seed rows go in. The ten units of P1 in MagasinTest
        // are the base that the stock check later subtracts from.
        BaseDonnees.preparer("bon_livraisonclt", "liste_prod_livraison", "stock_detail", "stock", "produit", "factureclt", "client", "cltpassageur");
        BaseDonnees.executer("INSERT INTO client (codeclient, local_nom, nom, prenom, telefix, telemobile, adresse) VALUES (3, 'MagasinTest', 'Ben Salah', 'Amine', 71222333, 98111222, 'Sfax')");
        BaseDonnees.executer("INSERT INTO produit (reference, designation, marque, nomcategorie_cate) VALUES ('P1', 'Perceuse', 'Bosch', 'Outillage')");
        BaseDonnees.executer("INSERT INTO stock (produit_reference, local_nom, quantite) VALUES ('P1', 'MagasinTest', 10)");
    }

    /**
     * Builds a note with fixed delivery data and totals: 200,000 before tax plus 38,000 tax gives
     * the 238,000 net. The tests pair typeClient 0 with a Client and 2 with a ClientPassager,
     * which the caller attaches afterwards.
     */
    private BonLivraisonClt bon(int typeClient, ObservableList<ListeProduit> lignes) {
        BonLivraisonClt bon = new BonLivraisonClt();
        bon.setTypeClient(typeClient);
        bon.setIdCommande("4");
        bon.setDateLivraisonPreveu("2030-06-15");
        bon.setHeurLivraison("10:30");
        bon.setAdresseLivraison("Route de Tunis, Sfax");
        bon.setTransporteur("Rapide Trans");
        bon.setTele1("71222333");
        bon.setTele2("98111222");
        bon.setTotalHorsTaxNet("200,000");
        bon.setTotalTVA("38,000");
        bon.setRemise("0,000");
        bon.setNetAPayer("238,000");
        bon.setListeproduit(lignes);
        return bon;
    }

    @Test
    void unBonDeLivraisonSortDuStockSeRetrouveEtSeRecherche() {
        ObservableList<ListeProduit> lignes = FXCollections.observableArrayList(new ListeProduit("P1", "Perceuse", "2", "100,000", "0%", "", "19%", ""));
        BonLivraisonClt bon = bon(0, lignes);
        Client client = new Client();
        client.setCodeclientString("3");
        bon.setCltPersonne(client);
        // AddBonLivraisonClt returns the new note's code, and every later query is keyed on it.
        String code = new BonLivraisonCltDB().AddBonLivraisonClt(bon);

        // Delivering two units of P1 lowers the seeded stock from 10 to 8, and the stock_detail
        // row for this note records the movement as -2.
        assertEquals("8.000", BaseDonnees.valeur("SELECT quantite FROM stock WHERE produit_reference = 'P1' AND local_nom = 'MagasinTest'"));
        assertEquals("-2.000", BaseDonnees.valeur("SELECT quantite FROM stock_detail WHERE id_bon_livraison = ?", code));

        BonLivraisonClt lu = new BonLivraisonCltDB().GetBonLivraisonClt(code);
        assertEquals("4", lu.getIdCommande());
        // The date set as year-month-day is read back as day/month/year, and the customer name
        // comes from the client row with code 3.
        assertEquals("15/06/2030", lu.getDateLivraisonPreveu());
        assertEquals("Ben Salah", lu.getCltPersonne().getNom());
        assertEquals("238.000", lu.getNetAPayer());
        assertEquals("2.000", lu.getListeproduit().get(0).getQuantite());

        // The P2 line is added only to the in-memory list; P2 gets a product row but no stock row.
        lignes.add(new ListeProduit("P2", "Meuleuse", "1", "50,000", "0%", "", "19%", ""));
        BaseDonnees.executer("INSERT INTO produit (reference, marque, nomcategorie_cate) VALUES ('P2', 'Makita', 'Outillage')");
        List<BonLivraisonCltProduitList> stock = new BonLivraisonCltDB().GetListBonLivraisonCltSotck(lignes);
        // P1 is available with the 8 units left after the delivery. Its TTC price of 238,000
        // equals 2 × 100,000 plus 19%. P2 has no stock, so it is marked 0.
        assertEquals("1", stock.get(0).getProdDisponible());
        assertEquals("8.000", stock.get(0).getQuantiteStock());
        assertEquals("238,000", stock.get(0).getPrixTTC());
        assertEquals("0", stock.get(1).getProdDisponible());

        // Invoice 8 is tied to the note so that the invoice filter has a row to match.
        BaseDonnees.executer("INSERT INTO factureclt (idfactureclt, id_bon_livraisonclt, local_nom) VALUES (8, ?, 'MagasinTest')", code);
        // Paging arguments 0 and 10 take the first ten rows. Rapide and Tunis are only fragments
        // of the transporter and address set in bon, so these filters match partial text. Date and
        // hour come back joined.
        List<BonLivraisonCltGestionList> liste = new BonLivraisonCltDB().SearchBonLivraisonCltGestion(0, 10, code, "2030-06-15", "3", "8", "Rapide", "Tunis");
        assertEquals(1, liste.size());
        assertEquals("15/06/2030 10:30", liste.get(0).getDateHeurLivraison());
        assertEquals("3", liste.get(0).getCodeClt());
        assertEquals(1, new BonLivraisonCltDB().nbrSearchBonLivraisonCltGestion(code, "2030-06-15", "3", "8", "Rapide", "Tunis"));
        // Null filters are ignored, and an unknown customer code matches nothing.
        assertEquals(0, new BonLivraisonCltDB().nbrSearchBonLivraisonCltGestion(null, null, "99", null, null, null));

        // A note for the same customer in another shop is not found, so both search and count stay
        // at one.
        BaseDonnees.executer("INSERT INTO bon_livraisonclt (idbon_livraisonclt, id_clt_existe, local_nom) VALUES (50, 3, 'AutreMagasin')");
        assertEquals(1, new BonLivraisonCltDB().SearchBonLivraisonCltGestion(0, 10, null, null, "3", null, null, null).size());
        assertEquals(1, new BonLivraisonCltDB().nbrSearchBonLivraisonCltGestion(null, null, "3", null, null, null));
    }

    @Test
    void unBonPourUnPassagerRendSesTelephonesALeurPlaceEtSesFraisAvecVirgule() {
        // A walk-in customer with id 6 and two phone numbers, used below with a type 2 note.
        BaseDonnees.executer("INSERT INTO cltpassageur (idcltpassageur, nom, prenom, tele, gsm, local_nom) VALUES (6, 'Trabelsi', 'Sami', 73444555, 55666777, 'MagasinTest')");
        BonLivraisonClt bon = bon(2, FXCollections.observableArrayList(new ListeProduit("P1", "Perceuse", "1", "100,000", "0%", "", "19%", "")));
        ClientPassager passager = new ClientPassager();
        passager.setCodeclient("6");
        bon.setCltPassager(passager);
        // Fees written with a comma are stored as 12.000.
        bon.setFrais("12,000");

        String code = new BonLivraisonCltDB().AddBonLivraisonClt(bon);
        assertEquals("12.000", BaseDonnees.valeur("SELECT frais FROM bon_livraisonclt WHERE idbon_livraisonclt = ?", code));
        BonLivraisonClt lu = new BonLivraisonCltDB().GetBonLivraisonClt(code);
        // The tele column comes back as the fixed number and gsm as the mobile one.
        assertEquals("73444555", lu.getCltPassager().getTelefixString());
        assertEquals("55666777", lu.getCltPassager().getTelemobileString());
        // Searching by code 6 finds this note through the passenger row, not the client table.
        assertEquals("6", new BonLivraisonCltDB().SearchBonLivraisonCltGestion(0, 10, null, null, "6", null, null, null).get(0).getCodeClt());
    }
}
