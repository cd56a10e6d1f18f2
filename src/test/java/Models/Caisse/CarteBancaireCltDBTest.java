/*
 * Saves a card payment through CarteBancaireCltDB and reads it back by its id and by its invoice
 * id. The shop and profile are never set on the object, yet they come back as MagasinTest and 7,
 * the values of the settings and profile that preparer loads.
 */
package Models.Caisse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import Models.BaseDonnees;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CarteBancaireCltDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("carte_bancaire_clt");
    }

    @Test
    void unPaiementParCarteSEnregistreEtSeRelit() {
        CarteBancaireClt carte = new CarteBancaireClt();
        carte.setNumeroTransation("TX-0042");
        carte.setNomBanque("Banque de l'Habitat");
        carte.setNumeroCarte("4970111122223333");
        carte.setNomComplet("Amine Ben Salah");
        carte.setMontant("300.600");
        carte.setIdFactureClt("15");
        CarteBancaireCltDB db = new CarteBancaireCltDB();
        // SetCarteBancaire returns the saved card, whose id is used to read it back.
        String id = db.SetCarteBancaire(carte).getIdCarteBancaire();

        CarteBancaireClt lue = db.getCarteBancaireClt(id);
        assertEquals("TX-0042|Banque de l'Habitat|4970111122223333|300.600|MagasinTest|7", String.join("|", lue.getNumeroTransation(),
                lue.getNomBanque(), lue.getNumeroCarte(), lue.getMontant(), lue.getLocalNom(), lue.getIdProfile().toString()));
        // The amount text 300.600 comes back unchanged, and getFMontant returns it as the float
        // 300.6.
        assertEquals(300.6f, lue.getFMontant());

        // Invoice 15 finds the same card with its holder name. Invoice 16 has no card and yields
        // an object with a null id rather than null.
        lue = db.getCarteBancaireByFactureClt("15");
        assertEquals(id + " Amine Ben Salah 15", lue.getIdCarteBancaire() + " " + lue.getNomComplet() + " " + lue.getIdFactureClt());
        assertNull(db.getCarteBancaireByFactureClt("16").getIdCarteBancaire());
    }
}
