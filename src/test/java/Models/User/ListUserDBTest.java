/*
 * Checks ListUserDB, which lists, counts and searches user accounts by joining each login to its
 * profile on the profile id. The seed data gives one login whose profile does not exist and one
 * profile with no login, so only pairs matching on both sides count.
 */
package Models.User;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Models.BaseDonnees;

import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ListUserDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("authentification", "profile");
        // The ids of the profiles and of their logins differ, as in any real table.
        BaseDonnees.executer("INSERT INTO profile (idprofile, nom, prenom, num_tele) VALUES (41, 'Ben Salah', 'Amine', 22123456), (42, 'Trabelsi', 'Sonia', 98765432), (43, 'Sans', 'Compte', 0)");
        // The login with id 41 points to profile 99, which does not exist; profile 41 belongs to
        // the login "amine".
        BaseDonnees.executer("INSERT INTO authentification (idauhentification, id_profile, login, type_compte, local_nom) VALUES (9, 41, 'amine', 'admin', 'MagasinTest'), (10, 42, 'sonia', 'vendeur', 'MagasinTest'), (41, 99, 'orphelin', 'vendeur', 'MagasinTest')");
    }

    @Test
    void laListeLeCompteEtLaRechercheDesUtilisateursSuiventLeurProfil() {
        ObservableList<ListUsers> users = new ListUserDB().getdata();
        // Only the two logins with a matching profile are listed; the orphan login and profile 43
        // without a login are not.
        assertEquals(2, users.size());
        ListUsers sonia = users.stream().filter(u -> u.getIdprofile() == 42).findFirst().orElseThrow();
        assertEquals("sonia", sonia.getLogin());
        assertEquals("vendeur", sonia.getType_compte());
        assertEquals("Trabelsi", sonia.getNom());
        assertEquals(98765432, sonia.getTele());

        assertEquals("2", new ListUserDB().nbrUsers());

        // The search matches profile 41, so it returns "amine" and not the login whose own id is
        // 41.
        ObservableList<ListUsers> trouve = new ListUserDB().rechercheData("41");
        assertEquals(1, trouve.size());
        assertEquals("amine", trouve.get(0).getLogin());
        // Profile 43 exists but has no login, so searching for it finds nothing.
        assertEquals(0, new ListUserDB().rechercheData("43").size());
    }
}
