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
        BaseDonnees.executer("INSERT INTO authentification (idauhentification, id_profile, login, password, type_compte, question_secrete, reponce_question, etat_compte, stock_negatif, local_nom) VALUES (9, 41, 'amine', 'secret''1', 'admin', 'q', 'r', 1, 1, 'MagasinTest')");
    }

    @Test
    void leLoginTrouveLeProfilEtUnMauvaisMotDePasseNon() {
        Profile profile = new ProfileDB().getProfileByConnexion("amine", "secret'1");
        assertEquals(41, profile.getIdprofile());
        assertEquals("Ben Salah", profile.getNom());
        assertEquals("MagasinTest", profile.getAuthentification().getLocalNom());
        assertTrue(profile.getAuthentification().isStockNegatif());

        assertEquals(0, new ProfileDB().getProfileByConnexion("amine", "faux").getIdprofile());
    }
}
