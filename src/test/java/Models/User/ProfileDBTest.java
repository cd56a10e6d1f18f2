/*
 * Exercises ProfileDB against the test database. Before each test, preparer receives the two
 * tables and seeds profile 41 with login 'amine' in shop 'MagasinTest'. Each test then reads that
 * profile by login or id, updates it and checks the stored rows through BaseDonnees. Every test
 * treats a returned profile whose id is 0, not null, as "not found or refused".
 */
package Models.User;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Models.BaseDonnees;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProfileDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("authentification", "profile");
        BaseDonnees.executer("INSERT INTO profile (idprofile, nom, prenom, naissance, sexe, num_tele, mail, adresse, pays) VALUES (41, 'Ben Salah', 'Amine', '1990-05-04', 1, 22123456, 'amine@exemple.tn', 'Sfax', 'Tunisie')");
        // The doubled quote is SQL escaping, so the stored password is secret'1, the value the
        // login test passes. stock_negatif 1 is what isStockNegatif must read back as true.
        BaseDonnees.executer("INSERT INTO authentification (idauhentification, id_profile, login, password, type_compte, question_secrete, reponce_question, etat_compte, stock_negatif, local_nom) VALUES (9, 41, 'amine', 'secret''1', 'admin', 'q', 'r', 1, 1, 'MagasinTest')");
    }

    @Test
    void leLoginTrouveLeProfilEtUnMauvaisMotDePasseNon() {
        Profile profile = new ProfileDB().getProfileByConnexion("amine", "secret'1");
        assertEquals(41, profile.getIdprofile());
        assertEquals("Ben Salah", profile.getNom());
        assertEquals("MagasinTest", profile.getAuthentification().getLocalNom());
        assertTrue(profile.getAuthentification().isStockNegatif());

        // A wrong password, and on the next line one that differs only in letter case, must both
        // give a profile with id 0.
        assertEquals(0, new ProfileDB().getProfileByConnexion("amine", "faux").getIdprofile());
        assertEquals(0, new ProfileDB().getProfileByConnexion("amine", "SECRET'1").getIdprofile());
    }

    @Test
    void leProfilSeLitSeModifieEtCeluiDUnAutreMagasinNeSeLitPas() {
        // Profile 42 belongs to login 'autre' in 'AutreMagasin'. The test expects getProfile(42)
        // to give id 0, and expects its name to stay 'Autre' after profile 41 is updated.
        BaseDonnees.executer("INSERT INTO profile (idprofile, nom) VALUES (42, 'Autre')");
        BaseDonnees.executer("INSERT INTO authentification (idauhentification, id_profile, login, local_nom) VALUES (10, 42, 'autre', 'AutreMagasin')");

        Profile profile = new ProfileDB().getProfile(41);
        assertEquals("Amine", profile.getPrenom());
        assertEquals("1990-05-04", profile.getNaissance());
        assertEquals(22123456, profile.getTele());
        // The authentication id comes back as the String "9", not as an int.
        assertEquals("9", profile.getAuthentification().getIdAuthentification());
        assertEquals(0, new ProfileDB().getProfile(42).getIdprofile());

        profile.setNom("Ben Salah-Trabelsi");
        profile.setMail("a.trabelsi@exemple.tn");
        // The apostrophe checks that updated text containing a quote is stored and read back
        // unchanged.
        profile.setAdresse("Rue de l'Eglise, Sousse");
        profile.setTele(98765432);
        profile.setPays("Tunisie");
        assertTrue(new ProfileDB().updateProfile(41, profile));

        Profile relu = new ProfileDB().getProfile(41);
        assertEquals("Ben Salah-Trabelsi", relu.getNom());
        assertEquals("a.trabelsi@exemple.tn", relu.getMail());
        assertEquals("Rue de l'Eglise, Sousse", relu.getAdresse());
        assertEquals(98765432, relu.getTele());
        assertEquals("Autre", BaseDonnees.valeur("SELECT nom FROM profile WHERE idprofile = 42"));
    }

    @Test
    void chaqueModificationFermeSaConnexion() {
        // The baseline is taken before the read. If each of the twenty updates left a connection
        // open, the count would rise by 20, well past the one allowed.
        int avant = BaseDonnees.connexionsOuvertes();
        Profile profile = new ProfileDB().getProfile(41);
        for (int i = 0; i < 20; i++) {
            assertTrue(new ProfileDB().updateProfile(41, profile));
        }
        // The read above keeps its own connection open; the 20 updates keep none.
        assertTrue(BaseDonnees.connexionsOuvertes() <= avant + 1);
    }

    @Test
    void leMotDePasseEtLaQuestionSecreteSeModifient() {
        Authentification authentification = new ProfileDB().getProfile(41).getAuthentification();
        // The new password also contains a quote. Afterwards, logging in with it must give profile
        // 41, and logging in with the old one must give 0.
        authentification.setPassword("nouveau'2");
        authentification.setQuestionSecrete("Ville natale ?");
        authentification.setReponceQuestion("Sfax");
        assertTrue(new ProfileDB().updateAuthentification(authentification.getIdAuthentification(), authentification));

        assertEquals(41, new ProfileDB().getProfileByConnexion("amine", "nouveau'2").getIdprofile());
        assertEquals(0, new ProfileDB().getProfileByConnexion("amine", "secret'1").getIdprofile());
        assertEquals("Ville natale ?", BaseDonnees.valeur("SELECT question_secrete FROM authentification WHERE idauhentification = 9"));
        assertEquals("Sfax", BaseDonnees.valeur("SELECT reponce_question FROM authentification WHERE idauhentification = 9"));
    }
}
