/*
 * Tests CommandeCltDB for customer orders. A helper builds an order with one product line and a
 * given customer type. Tests save it with AddCommandeClt, read it back with getCommandeClt, link
 * it to a delivery note and an invoice, and search or count it through several filters. Type 0
 * links a person customer by code, type 2 stores a walk-in customer with the order, and name
 * searches match only MagasinTest customers.
 */
package Models.CommandeClt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Models.BaseDonnees;
import Models.Client.Client;
import Models.Client.ClientPassager;
import Models.Produit.ListeProduit;

import java.time.LocalDate;
import java.util.List;

import javafx.collections.FXCollections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandeCltDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("commandeclt", "liste_produit_commandeclt", "factureclt", "client", "cltentreprise", "cltpassageur");
        BaseDonnees.executer("INSERT INTO client (codeclient, local_nom, cin, nomcomplet, nom, prenom, telefix, telemobile, adresse) VALUES (3, 'MagasinTest', 8123456, 'Ben Salah Amine', 'Ben Salah', 'Amine', 71222333, 98111222, 'Sfax')");
    }

    /**
     * Amounts are set with comma decimals and come back with a dot and three decimals, as 238,600
     * becomes 238.600. The single line's quantity 2 reads back as 2.000.
     */
    private CommandeClt commande(int typeClient) {
        CommandeClt commande = new CommandeClt();
        commande.setTypeClient(typeClient);
        commande.setTypeRegementString("Comptant");
        commande.setTotalHorsTaxNet("200,000");
        commande.setTotalTVA("38,000");
        commande.setRemise("0,000");
        commande.setNetAPayer("238,600");
        commande.setListeproduit(FXCollections.observableArrayList(new ListeProduit("P1", "Perceuse", "2", "100,000", "0%", "", "19%", "")));
        return commande;
    }

    @Test
    void uneCommandeDuDevisSeLieAuBonEtALaFactureEtSeRecherche() {
        CommandeClt commande = commande(0);
        Client client = new Client();
        client.setCodeclientString("3");
        commande.setCltPersonne(client);
        commande.setCodeDevis("12");
        // Today's date is used so that the date filters below, built from LocalDate.now(), match
        // this order.
        commande.setDate(LocalDate.now() + " 10:30:00");
        // A designation containing a double quote must be stored and read back unchanged.
        commande.getListeproduit().get(0).setDesignation("Ecran 24\" Samsung");
        String code = new CommandeCltDB().AddCommandeClt(commande).getCodecommandeclt();

        CommandeClt lue = new CommandeCltDB().getCommandeClt(code);
        assertEquals("12", lue.getCodeDevis());
        assertEquals("Comptant", lue.getTypeRegementString());
        assertEquals("Ben Salah", lue.getCltPersonne().getNom());
        assertEquals("238.600", lue.getNetAPayer());
        assertEquals("2.000", lue.getListeproduit().get(0).getQuantite());
        assertEquals("Ecran 24\" Samsung", lue.getListeproduit().get(0).getDesignation());
        assertNull(lue.getCodeBonLivraison());
        // With no delivery note set yet, the order shows up in the not-delivered search and count
        // for type 0 and today's date.
        assertEquals(code, new CommandeCltDB().SearchCommandeCltNotBonLivrison(0, 10, code, LocalDate.now().toString(), "0").get(0).getCodeCommande());
        assertEquals(1, new CommandeCltDB().nbrCommandeCltNotBonLivrison(null, LocalDate.now().toString(), "0"));

        assertTrue(new CommandeCltDB().UpdateCommandeCltSetIdBonLivraison(code, "5"));
        // An invoice row pointing at the order is inserted before the order is linked to invoice
        // 8.
        BaseDonnees.executer("INSERT INTO factureclt (idfactureclt, idcommande_commandeclt, local_nom) VALUES (8, ?, 'MagasinTest')", code);
        assertTrue(new CommandeCltDB().UpdateCommandeCltSetIdFacture(code, "8"));
        lue = new CommandeCltDB().getCommandeClt(code);
        assertEquals("5", lue.getCodeBonLivraison());
        assertEquals("8", lue.getCodeFacture());
        // Once delivery note 5 is set, the not-delivered count with no filters drops to 0.
        assertEquals(0, new CommandeCltDB().nbrCommandeCltNotBonLivrison(null, null, null));

        String aujourdhui = LocalDate.now().toString();
        // Type 0, the order code, customer 3, first name Amine, quote 12 and today all match at
        // once. The listed row carries both links.
        List<CommandeCltListe> liste = new CommandeCltDB().SearchCommande(0, 10, "0", code, "3", "Amine", "12", aujourdhui);
        assertEquals(1, liste.size());
        assertEquals("8", liste.get(0).getCodeFacture());
        assertEquals("5", liste.get(0).getCodeBonLivraison());
        assertEquals(1, new CommandeCltDB().nbrSearchCommande("0", code, "3", "Amine", "12", aujourdhui));
        // No order of customer type 1 exists, so the count is 0.
        assertEquals(0, new CommandeCltDB().nbrSearchCommande("1", null, null, null, null, null));
        // getdata and nbrCommandeCltGestion take a field key and a value, and the count comes back
        // as a string.
        assertEquals("Comptant", new CommandeCltDB().getdata("iddevis", "12", 0, 10).get(0).getModePaiement());
        assertEquals("3", new CommandeCltDB().getdata("CodeClient", "3", 0, 10).get(0).getCodeClient());
        assertEquals("1", new CommandeCltDB().nbrCommandeCltGestion("iddevis", "12"));
        assertEquals("1", new CommandeCltDB().nbrCommandeCltGestion("CodeClient", "3"));
    }

    @Test
    void uneCommandePourUnPassagerEnregistreLePassager() {
        CommandeClt commande = commande(2);
        ClientPassager passager = new ClientPassager();
        passager.setNom("Trabelsi");
        passager.setPrenom("Sami");
        passager.setTelefixString("73444555");
        passager.setTelemobileString("55666777");
        commande.setCltPassager(passager);
        String code = new CommandeCltDB().AddCommandeClt(commande).getCodecommandeclt();

        CommandeClt lue = new CommandeCltDB().getCommandeClt(code);
        assertEquals("Trabelsi", lue.getCltPassager().getNom());
        assertEquals("73444555", lue.getCltPassager().getTelefixString());
        // The name search also reaches the walk-in customer's name and labels the row Passager.
        assertEquals("Passager", new CommandeCltDB().SearchCommande(0, 10, "", null, null, "Trabelsi", null, null).get(0).getTypeClient());
    }

    @Test
    void laRechercheParNomNeTrouvePasLeClientDUnAutreMagasin() {
        BaseDonnees.executer("INSERT INTO client (codeclient, local_nom, nom, prenom) VALUES (1, 'AutreMagasin', 'Gharbi', 'Leila')");
        // This MagasinTest order points at customer 1, who exists only in AutreMagasin.
        BaseDonnees.executer("INSERT INTO commandeclt (idcommande, typeclt, codeclient, local_nom) VALUES (1, 0, 1, 'MagasinTest')");

        // Searching by that customer's name finds nothing, because the name match only sees
        // MagasinTest customers.
        assertEquals(0, new CommandeCltDB().SearchCommande(0, 10, "", null, null, "Gharbi", null, null).size());
        assertEquals(0, new CommandeCltDB().nbrSearchCommande("", null, null, "Gharbi", null, null));
    }
}
