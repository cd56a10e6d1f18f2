/*
 * Exercises FraisDB on the test database. Setup seeds profile 7 with a login tied to MagasinTest.
 * A helper fills a Frais, saves it with setFrais and returns its id; the tests then read expenses
 * back with getFrais or with the paged search and count. The assertions fix how stored values come
 * back: 1250.500 as "1 250,500 DT", dates as day/month/year, payment codes 0, 1 and 2 as Espèce,
 * Chèque and Carte Bancaire, and the creator as a profile name.
 */
package Models.Caisse;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Models.BaseDonnees;

import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FraisDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("frais", "profile", "authentification");
        BaseDonnees.executer("INSERT INTO profile (idprofile, nom, prenom) VALUES (7, 'Trabelsi', 'Sami')");
        BaseDonnees.executer("INSERT INTO authentification (id_profile, login, password, etat_compte, stock_negatif, local_nom) VALUES (7, 'sami', 'pw', 1, 0, 'MagasinTest')");
    }

    /**
     * Context, payee, profile 7, shop and creation time are fixed. numero, banque and dateCheque
     * may be null for expenses not paid by cheque. The id returned is read from the object
     * setFrais gives back.
     */
    private String frais(String montant, String objet, String paiement, String numero, String banque, String dateCheque) {
        Frais frais = new Frais();
        frais.setMontant(montant);
        frais.setObject(objet);
        frais.setContext("Facture du mois");
        frais.setPersonne("Société d'électricité");
        frais.setPaiement(paiement);
        frais.setNumero(numero);
        frais.setBanque(banque);
        frais.setDateCheque(dateCheque);
        frais.setProfile("7");
        frais.setLocalNom("MagasinTest");
        frais.setDateCreation("2026-05-04 10:20:00");
        return new FraisDB().setFrais(frais).getIdFrais();
    }

    @Test
    void unFraisSEnregistreEtSeRelit() {
        String id = frais("1250.500", "Electricité", "1", "8880001", "BNA", "2026-05-10");
        Frais frais = new FraisDB().getFrais(id);
        // Here the creator comes back as nom then prenom. The search row in the next test shows it
        // as prenom then nom.
        assertEquals("1 250,500 DT|Electricité|Société d'électricité|Chèque|8880001|BNA|10/05/2026|04/05/2026 10:20|Trabelsi Sami", String.join("|",
                frais.getMontant(), frais.getObject(), frais.getPersonne(), frais.getPaiementString(), frais.getNumero(), frais.getBanque(),
                frais.getDateCheque(), frais.getDateCreation(), frais.getProfile()));
    }

    @Test
    void laRechercheFiltreSelonLeModeDePaiement() {
        FraisDB db = new FraisDB();
        String espece = frais("45.500", "Electricité", "0", null, null, null);
        frais("80", "Eau", "1", "8880001", "BNA", "2026-05-10");
        frais("20", "Internet", "2", "4970111", "STB", null);

        // The first two arguments are offset 0 and limit 10. "Espèce" keeps only the expense saved
        // with code 0, and the date matches its creation day.
        ObservableList<Frais> liste = db.SearchFraisGestion(0, 10, "", "", "", "MagasinTest", "Espèce", "2026-05-04");
        assertEquals(1, liste.size());
        assertEquals(espece + " 45,500 Espèce Sami Trabelsi", liste.get(0).getIdFrais() + " " + liste.get(0).getMontant() + " "
                + liste.get(0).getPaiementString() + " " + liste.get(0).getProfile());
        assertEquals(1, db.nbrFraisGestion("", "", "", "MagasinTest", "Espèce", "2026-05-04"));
        // The Internet row shares only the payee "Société d'électricité" with this text, so that
        // field is what matches here. "Carte Bancaire" then narrows the result to the row saved
        // with code 2.
        assertEquals("Internet", db.SearchFraisGestion(0, 10, "", "", "électricité", "", "Carte Bancaire", "").get(0).getObject());
        assertEquals(1, db.nbrFraisGestion("", "Eau", "", "", "Chèque", ""));
        // Empty strings in every filter apply no filtering, so all three rows are listed and
        // counted.
        assertEquals(3, db.SearchFraisGestion(0, 10, "", "", "", "", "", "").size());
        assertEquals(3, db.nbrFraisGestion("", "", "", "", "", ""));
    }
}
