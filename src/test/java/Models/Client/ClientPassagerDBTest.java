/*
 * Tests ClientPassagerDB for walk-in customers. addPassager returns the passenger with a generated
 * code, and getClient reads it back within MagasinTest. An empty address is stored as null, and a
 * row moved to another shop is no longer found.
 */
package Models.Client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import Models.BaseDonnees;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientPassagerDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("cltpassageur");
    }

    @Test
    void unClientDePassageSAjouteAvecUnCodeGenereEtSeLit() {
        ClientPassager passager = new ClientPassager();
        passager.setNom("Gharbi");
        passager.setPrenom("Walid");
        passager.setAdresse("Rue d'Espagne, Tunis");
        passager.setTelemobileString("97123456");
        // No code is set before the insert; the code read from the returned object is the
        // generated one.
        String code = new ClientPassagerDB().addPassager(passager).getCodeclient();
        assertNotNull(code);

        ClientPassager lu = new ClientPassagerDB().getClient(code);
        assertEquals(code, lu.getCodeclient());
        assertEquals("Gharbi", lu.getNom());
        assertEquals("Walid", lu.getPrenom());
        assertEquals("Rue d'Espagne, Tunis", lu.getAdresse());
        // The fixed phone was never set and reads back as null.
        assertNull(lu.getTelefixString());
        assertEquals("97123456", lu.getTelemobileString());
        assertEquals("MagasinTest", lu.getLocalNom());

        ClientPassager sansAdresse = new ClientPassager();
        sansAdresse.setNom("Mansour");
        sansAdresse.setPrenom("Rim");
        // The empty address is read back as null below.
        sansAdresse.setAdresse("");
        sansAdresse.setTelefixString("71456789");
        ClientPassager relu = new ClientPassagerDB().getClient(new ClientPassagerDB().addPassager(sansAdresse).getCodeclient());
        assertEquals("Mansour", relu.getNom());
        assertNull(relu.getAdresse());
        assertEquals("71456789", relu.getTelefixString());

        // After the row moves to AutreMagasin, getClient returns an object without a name.
        BaseDonnees.executer("UPDATE cltpassageur SET local_nom = 'AutreMagasin' WHERE idcltpassageur = ?", code);
        assertNull(new ClientPassagerDB().getClient(code).getNom());
    }
}
