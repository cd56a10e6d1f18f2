/*
 * Tests ClientDB for person customers in the client table. Setup adds codes 4 and 3 in MagasinTest
 * and code 9 in AutreMagasin. The assertions show that lookups, checks, searches and counts see
 * only MagasinTest rows, and that the next code is one past the highest local code. They also show
 * that optional fields left null stay NULL through both add and update.
 */
package Models.Client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Controllers.Client.ListeClient;
import Models.BaseDonnees;

import java.time.LocalDate;

import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("client");
        BaseDonnees.executer("INSERT INTO client (codeclient, local_nom, cin, nomcomplet, nom, prenom, naissance, adresse, sexe) VALUES "
                + "(4, 'MagasinTest', 11111111, 'Trabelsi Sonia', 'Trabelsi', 'Sonia', '1985-02-03', 'Tunis', 0), "
                + "(3, 'MagasinTest', 22222222, 'Trabelsi Karim', 'Trabelsi', 'Karim', '1979-11-20', 'Sousse', 1), "
                + "(9, 'AutreMagasin', 33333333, 'Trabelsi Sami', 'Trabelsi', 'Sami', '1990-01-01', 'Tunis', 1)");
    }

    /**
     * Builds a fully filled customer with the given code. CIN, phones and sex go through their
     * string setters and the birth date through the date-picker setter; the read-back assertions
     * compare them the same way.
     */
    private Client client(String code) {
        Client clt = new Client();
        clt.setCodeclient(code);
        clt.setCinString("12345678");
        clt.setNom("Ben Ali");
        clt.setPrenom("Hédi");
        clt.setNomcomplet("Ben Ali Hédi");
        clt.setNaissanceDatePicker(LocalDate.of(1990, 5, 4));
        clt.setTelefixString("71123456");
        clt.setTelemobileString("22123456");
        clt.setAdresse("Rue d'Alger, Sfax");
        clt.setCodepostal("3000");
        clt.setMail("hedi@exemple.tn");
        clt.setSexeString("Homme");
        return clt;
    }

    @Test
    void unClientSAjouteAuCodeSuivantSeLitEtSeVerifie() throws Exception {
        // getidClient returns 4, the highest MagasinTest code, not 9 from the other shop, so the
        // next code is 5.
        int code = new ClientDB().getidClient() + 1;
        assertEquals(5, code);
        assertTrue(new ClientDB().addClient(client(String.valueOf(code))));

        Client lu = new ClientDB().getClient("5");
        assertEquals("5", lu.getCodeclient());
        assertEquals(12345678, lu.getCin());
        assertEquals("Ben Ali Hédi", lu.getNomcomplet());
        assertEquals("Hédi", lu.getPrenom());
        // The birth date reads back both as the string 04/05/1990 and as a date.
        assertEquals("04/05/1990", lu.getDateNaissanceString());
        assertEquals("1990-05-04", lu.getNaissance().toString());
        assertEquals("71123456", lu.getTelefixString());
        assertEquals("22123456", lu.getTelemobileString());
        assertEquals("Rue d'Alger, Sfax", lu.getAdresse());
        assertEquals("3000", lu.getCodepostal());
        assertEquals("Homme", lu.getSexeString());
        // The builder never sets local_nom, so addClient fills it with MagasinTest.
        assertEquals("MagasinTest", BaseDonnees.valeur("SELECT local_nom FROM client WHERE codeclient = 5"));
        // A code already taken is refused, and the failed insert gives its connection back.
        int connexions = BaseDonnees.connexionsOuvertes();
        assertFalse(new ClientDB().addClient(client("5")));
        assertTrue(BaseDonnees.connexionsOuvertes() <= connexions);

        Client sansAdresse = client("6");
        sansAdresse.setNomcomplet(null);
        sansAdresse.setAdresse(null);
        sansAdresse.setMail(null);
        assertTrue(new ClientDB().addClient(sansAdresse));
        // Null name, address and mail are stored as NULL, so COALESCE over them returns null.
        // Re-saving the object read back with updateClient keeps them NULL.
        assertNull(BaseDonnees.valeur("SELECT COALESCE(nomcomplet, adresse, mail) FROM client WHERE codeclient = 6"));
        assertTrue(new ClientDB().updateClient(new ClientDB().getClient("6")));
        assertNull(BaseDonnees.valeur("SELECT COALESCE(nomcomplet, adresse, mail) FROM client WHERE codeclient = 6"));

        // Code 9 and CIN 33333333 belong only to AutreMagasin, so both checks say no.
        // getClient("9") returns an object with no code rather than null.
        assertTrue(new ClientDB().verifyIdClient(5));
        assertFalse(new ClientDB().verifyIdClient(9));
        assertTrue(new ClientDB().verifyCinClient(12345678));
        assertFalse(new ClientDB().verifyCinClient(33333333));
        assertNull(new ClientDB().getClient("9").getCodeclient());
    }

    @Test
    void unClientSeModifie() throws Exception {
        // Fields not touched here must survive the update. The birth date 03/02/1985 and sex 0,
        // read as Femme, are checked below.
        Client clt = new ClientDB().getClient("4");
        clt.setNom("Trabelsi-Ben Ali");
        clt.setNomcomplet("Trabelsi-Ben Ali Sonia");
        clt.setCin(12121212);
        clt.setTelefixString("71000000");
        clt.setTelemobileString("98000000");
        clt.setMail("sonia@exemple.tn");
        clt.setCodepostal("1000");
        clt.setAdresse("Avenue de l'Indépendance");
        assertTrue(new ClientDB().updateClient(clt));

        Client lu = new ClientDB().getClient("4");
        assertEquals("Trabelsi-Ben Ali Sonia", lu.getNomcomplet());
        assertEquals(12121212, lu.getCin());
        assertEquals("03/02/1985", lu.getDateNaissanceString());
        assertEquals("98000000", lu.getTelemobileString());
        assertEquals("Avenue de l'Indépendance", lu.getAdresse());
        assertEquals("Femme", lu.getSexeString());
        // The update changed only code 4, so customer 3 keeps his first name.
        assertEquals("Karim", new ClientDB().getClient("3").getPrenom());

        // Customer 3 was seeded without telefix. After updating him, telefix is still NULL.
        Client sansFixe = new ClientDB().getClient("3");
        sansFixe.setPrenom("Karim Ali");
        assertTrue(new ClientDB().updateClient(sansFixe));
        assertEquals("Karim Ali", new ClientDB().getClient("3").getPrenom());
        assertNull(BaseDonnees.valeur("SELECT telefix FROM client WHERE codeclient = 3"));
    }

    @Test
    void laRechercheEtLeCompteLaissentLesClientsDUnAutreMagasin() {
        // Empty filters list both MagasinTest customers with code 4 first. Passing nulls to the
        // count gives the same total.
        ObservableList<ListeClient> tous = new ClientDB().SearchCltPersonneGestion(0, 10, "", "", "", "", "", "");
        assertEquals(2, tous.size());
        assertEquals("4", tous.get(0).getCodeclient());
        assertEquals(2, new ClientDB().nbrCltPersonneGestion(null, null, null, null, null, null));

        // "Trab" and "Kar" match parts of the last and first names and keep only Karim. His birth
        // date is listed as 20/11/1979.
        ObservableList<ListeClient> trouves = new ClientDB().SearchCltPersonneGestion(0, 10, "", "", "", "Trab", "Kar", "");
        assertEquals(1, trouves.size());
        assertEquals("3", trouves.get(0).getCodeclient());
        assertEquals("20/11/1979", trouves.get(0).getNaissance());
        assertEquals(1, new ClientDB().nbrCltPersonneGestion("", "", "", "Trab", "Kar", ""));
        // The first name Sonia with an ISO birth date matches customer 4.
        assertEquals(1, new ClientDB().nbrCltPersonneGestion("", "", "Sonia", "", "", "1985-02-03"));
        // Offset 1 skips the first of the two rows, leaving one.
        assertEquals(1, new ClientDB().SearchCltPersonneGestion(1, 10, "", "", "", "", "", "").size());
        // Code 9 is in AutreMagasin and counts as 0.
        assertEquals(0, new ClientDB().nbrCltPersonneGestion("9", "", "", "", "", ""));
    }
}
