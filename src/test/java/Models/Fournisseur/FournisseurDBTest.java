/*
 * Checks FournisseurDB and FournisseurContactDB. A supplier saved with SetFournisseurDB comes back
 * with its contacts from GetFournisseurDB, and updates go through UpdFournisseurDB and
 * UpdListFournisseurContact. The search, count and single-column listing are checked for filters,
 * order and paging. The assertions show that empty strings for optional fields such as the second
 * phone, fax and mail are read back as null.
 */
package Models.Fournisseur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Models.BaseDonnees;

import java.util.List;

import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FournisseurDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("fournisseur", "contact_frs");
    }

    /**
     * Supplier with form SARL, specialty Informatique, and an empty second phone, mail and
     * website; callers choose whether the fax is empty.
     */
    private static Fournisseur fournisseur(String nom, String adresse, String tele1, String fax) {
        Fournisseur frs = new Fournisseur();
        frs.setNom(nom);
        frs.setAdresse(adresse);
        frs.setFormes("SARL");
        frs.setTele1(tele1);
        frs.setTele2("");
        frs.setFax(fax);
        frs.setMail("");
        frs.setSiteWeb("");
        frs.setSpecialite("Informatique");
        return frs;
    }

    @Test
    void unFournisseurEtSonContactSontAjoutesLusEtModifies() {
        Fournisseur frs = fournisseur("L'Atelier", "Sfax", "74111222", "74111333");
        // The contact starts with no code; the code used for the later update comes from the row
        // read back.
        frs.getContactFrs().add(new FournisseurContactList(null, "Ben Ali", "Mehdi", "98111222", "", "mehdi@atelier.tn"));
        String code = new FournisseurDB().SetFournisseurDB(frs).getCode();

        Fournisseur lu = new FournisseurDB().GetFournisseurDB(code);
        assertEquals("L'Atelier", lu.getNom());
        assertEquals("74111333", lu.getFax());
        // An empty second phone is read back as null.
        assertNull(lu.getTele2());
        assertEquals(1, lu.getContactFrs().size());
        FournisseurContactList contact = lu.getContactFrs().get(0);
        assertEquals("Mehdi", contact.getPrenom());
        assertNull(contact.getTele2());

        Fournisseur modifie = fournisseur("L'Atelier Sud", "Gabès", "75000111", "");
        modifie.setCode(code);
        // The update keys on the code from the first save, and the new empty fax then reads back
        // as null.
        assertTrue(new FournisseurDB().UpdFournisseurDB(modifie));
        // The contact update returns 1, the count of changed rows, and the empty mail passed here
        // reads back as null.
        assertEquals(1, new FournisseurContactDB().UpdListFournisseurContact(contact.getCode(), "Ben Ali", "Mehdi", "98111222", "22333444", ""));

        lu = new FournisseurDB().GetFournisseurDB(code);
        assertEquals("L'Atelier Sud", lu.getNom());
        assertEquals("75000111", lu.getTele1());
        assertNull(lu.getFax());
        assertEquals("22333444", lu.getContactFrs().get(0).getTele2());
        assertNull(lu.getContactFrs().get(0).getMail());
    }

    @Test
    void laRechercheLeCompteEtLaListeDUneColonne() {
        String premier = new FournisseurDB().SetFournisseurDB(fournisseur("Alpha Bureau", "Tunis", "71000001", "")).getCode();
        String second = new FournisseurDB().SetFournisseurDB(fournisseur("Beta Bureau", "Sousse", "73000002", "73000009")).getCode();
        new FournisseurDB().SetFournisseurDB(fournisseur("Gamma", "Tunis", "71000003", ""));

        // The column listing comes back in reverse order of creation, not sorted by name.
        assertEquals(List.of("Gamma", "Beta Bureau", "Alpha Bureau"), new FournisseurDB().getAllFournisseur("nom"));

        // The name part Bureau with an empty address filter matches both Bureau suppliers, most
        // recent first.
        ObservableList<FournisseurGestionList> bureaux = new FournisseurDB().SearchFournisseurGestion(0, 10, null, "Bureau", "", null, null, null);
        assertEquals(List.of(second, premier), bureaux.stream().map(FournisseurGestionList::getCode).toList());
        assertEquals("73000009", bureaux.get(0).getFax());
        assertEquals(2, new FournisseurDB().nbrFournisseurGestion(null, "Bureau", "", null, null, null));

        // Address Tunis and phone prefix 71 match Alpha and Gamma; the (1, 1) page holds the
        // second of them, Alpha.
        ObservableList<FournisseurGestionList> page = new FournisseurDB().SearchFournisseurGestion(1, 1, null, null, "Tunis", "71", null, null);
        assertEquals(List.of(premier), page.stream().map(FournisseurGestionList::getCode).toList());
        assertEquals(2, new FournisseurDB().nbrFournisseurGestion(null, null, "Tunis", "71", null, null));
        // Filtering by code alone counts exactly one supplier.
        assertEquals(1, new FournisseurDB().nbrFournisseurGestion(second, null, null, null, null, null));
        assertEquals(3, new FournisseurDB().nbrFournisseurGestion(null, null, null, null, null, null));
    }
}
