/*
 * Checks TraiteCltDB and TraiteCltGestionDB, which create a customer invoice's traites, take
 * payments on them and list them by state. Each payment records a row in the matching payment
 * table and a cash movement in caisseclt. The overdue search and the management search join the
 * traites to the customer of their invoice. Each test works on the invoice made in preparer and
 * reads results back with direct queries.
 */
package Models.TraiteClt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Models.BaseDonnees;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TraiteCltDBTest {

    /**
     * Id of the latest invoice; the traite helper links new traites to it, so a test can switch
     * invoices by reassigning it.
     */
    private String facture;

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("traite_clt", "traite_paiement_espace_clt", "traite_paiement_cheque_clt", "traite_paiement_carte_clt",
                "caisseclt", "factureclt", "client", "cltentreprise");
        // Two customers share code 3 in different shops, so the searches must match the shop as
        // well as the code.
        BaseDonnees.executer("INSERT INTO client (codeclient, local_nom, cin, nom, prenom, nomcomplet) VALUES (3, 'MagasinTest', 8123456, 'Ben Salah', 'Amine', 'Ben Salah Amine'), (3, 'AutreMagasin', 9000001, 'Jaziri', 'Mehdi', 'Jaziri Mehdi')");
        // Net amount 300.600, customer type 0 with existing customer 3, profile 7, in MagasinTest.
        BaseDonnees.executer("INSERT INTO factureclt (type_reglement, mode_paiement, date_facture, typeclt, idcltexiste, net_a_payer, profile_idprofile, local_nom) VALUES (1, 0, NOW(), 0, 3, 300.600, 7, 'MagasinTest')");
        facture = BaseDonnees.valeur("SELECT MAX(idfactureclt) FROM factureclt");
    }

    /**
     * Creates one traite on the current invoice from a dd/MM/yyyy date and a comma amount, then
     * returns its id as the highest id in traite_clt.
     */
    private String traite(String date, String montant) {
        TraiteClt traite = new TraiteClt();
        traite.setDateTraiteClt(date);
        traite.setMontantTraiteClt(montant);
        ArrayList<TraiteClt> liste = new ArrayList<>();
        liste.add(traite);
        new TraiteCltDB().AddListeTraiteClt(liste, facture);
        return BaseDonnees.valeur("SELECT MAX(id_traite) FROM traite_clt");
    }

    @Test
    void lesTraitesSeCreentPourUneFacture() {
        traite("01/02/2099", "100,200");
        traite("01/03/2099", "100,200");
        // Dates typed as 01/02/2099 are stored as 2099-02-01, and each traite takes the invoice's
        // shop and profile 7.
        assertEquals("2099-02-01 100.200,2099-03-01 100.200", BaseDonnees.valeur(
                "SELECT GROUP_CONCAT(date_traite, ' ', montant_traite ORDER BY date_traite) FROM traite_clt WHERE id_factureclt = ? AND local_nom = 'MagasinTest' AND id_profile = 7", facture));
    }

    @Test
    void uneTraiteSePaieEnEspecesParChequeEtParCarte() {
        TraiteCltDB db = new TraiteCltDB();
        String id = traite("01/02/2099", "100,200");
        // The arguments are the traite, the amount paid now and the amount already paid before, so
        // the three payments pass 0, 40 and 70 as 40 + 30 = 70 build up.
        String espece = db.SetPayerTraiteEnEspaceDB(id, 40f, 0f);
        String cheque = db.SetPayerTraiteEnChequeDB(id, 30f, 40f, "Banque de l'Habitat", "1112223", "2027-01-15");
        String carte = db.SetPayerTraiteEnCarteDB(id, 30.2f, 70f, "Banque de l'Habitat", "4970111");
        // 40 + 30 + 30.2 reaches the traite's 100.200, so montant_payer holds the full amount and
        // a payment date is set.
        assertEquals("100.200", BaseDonnees.valeur("SELECT montant_payer FROM traite_clt WHERE id_traite = ? AND date_paiement IS NOT NULL", id));
        // Each payment adds one caisseclt row of movement type 3 that points to its own payment
        // row: espace, cheque, then card.
        assertEquals("3 40.000 e,3 30.000 q,3 30.200 c", BaseDonnees.valeur("SELECT GROUP_CONCAT(type_mouvement, ' ', montant, ' ', "
                + "CASE WHEN id_traite_paiement_espace = ? THEN 'e' WHEN id_traite_paiement_cheque = ? THEN 'q' WHEN id_traite_paiement_carte = ? THEN 'c' END "
                + "ORDER BY id_caisseclt) FROM caisseclt WHERE local_nom = 'MagasinTest' AND id_profile = 7", espece, cheque, carte));

        ObservableList<TraiteCltPaiementListe> paiements = db.getListPaiementTraiteClt(id);
        assertEquals(3, paiements.size());
        assertEquals("espace 40.000", paiements.get(0).getTypePaiement() + " " + paiements.get(0).getMontantPaiement());
        // The cheque line shows bank, number and the date 2027-01-15 in dd/MM/yyyy form.
        assertEquals("chèque Banque de l'Habitat 1112223 15/01/2027", paiements.get(1).getTypePaiement() + " " + paiements.get(1).getBanquePaiement() + " "
                + paiements.get(1).getNumeroPaiement() + " " + paiements.get(1).getDatePaiement());
        assertEquals("carte bancaire Banque de l'Habitat 4970111", paiements.get(2).getTypePaiement() + " " + paiements.get(2).getBanquePaiement() + " " + paiements.get(2).getNumeroPaiement());
    }

    @Test
    void lesTraitesEnRetardSeListentEtSeComptent() {
        TraiteCltDB db = new TraiteCltDB();
        String retard = traite("01/03/2026", "100,200");
        traite("01/02/2099", "100,200");
        // Of the three traites, only the first is expected in the overdue list: the one due in
        // 2099 is not yet due and this one is fully paid below.
        String payee = traite("01/04/2026", "100,200");
        db.SetPayerTraiteEnEspaceDB(payee, 100.2f, 0f);

        // Arguments are offset, limit, date, invoice, shop, customer code, CIN, name and a final
        // flag.
        ObservableList<TraiteCltGestionListe> liste = db.SearchTraiteCltRetard(0, 10, "", "", "MagasinTest", "", "", "", false);
        assertEquals(1, liste.size());
        // The amount comes back formatted with a decimal comma, "100,200", and the name is the
        // customer's full name.
        assertEquals(retard + " " + facture + " 3 Ben Salah Amine 01/03/2026 100,200", liste.get(0).getNumTraite() + " " + liste.get(0).getFacture() + " "
                + liste.get(0).getCodeClt() + " " + liste.get(0).getNomPrenom() + " " + liste.get(0).getDateTraite() + " " + liste.get(0).getMontant());
        assertEquals(1, db.nbrTraiteCltRetard("", "", "MagasinTest", "", "", ""));
        assertEquals(1, db.SearchTraiteCltRetard(0, 10, "2026-01-01", facture, "", "3", "8123456", "Amine", true).size());
        assertEquals(1, db.nbrTraiteCltRetard("2026-01-01", facture, "", "3", "8123456", "Amine"));
        // With 2026-03-02 as the date filter the traite due on 2026-03-01 is left out, while
        // 2026-01-01 above kept it.
        assertEquals(0, db.nbrTraiteCltRetard("2026-03-02", "", "", "", "", ""));

        BaseDonnees.executer("INSERT INTO cltentreprise (idcliententreprise, local_nom, nomentrepise, matricule_fiscale) VALUES (5, 'MagasinTest', 'Société \"Le Palmier\"', '1234567A')");
        BaseDonnees.executer("INSERT INTO factureclt (type_reglement, mode_paiement, date_facture, typeclt, idcltentreprise, net_a_payer, profile_idprofile, local_nom) VALUES (1, 0, NOW(), 1, 5, 50, 7, 'MagasinTest')");
        facture = BaseDonnees.valeur("SELECT MAX(idfactureclt) FROM factureclt");
        // An overdue traite on an invoice of a company customer, typeclt 1, whose name contains
        // double quotes.
        String entreprise = traite("01/03/2026", "50,000");
        liste = db.SearchTraiteCltRetard(0, 10, "", "", "", "", "", "\"Le Palmier\"", true);
        // For a company the code is the company id and the name is the company name.
        assertEquals(entreprise + " 5 Société \"Le Palmier\"", liste.get(0).getNumTraite() + " " + liste.get(0).getCodeClt() + " " + liste.get(0).getNomPrenom());
        assertEquals(1, db.nbrTraiteCltRetard("", "", "", "", "", "\"Le Palmier\""));
    }

    @Test
    void laListeDeGestionDonneLesEtatsPayeeEnAttenteEtEnRetard() throws SQLException {
        TraiteCltDB db = new TraiteCltDB();
        String payee = traite("01/04/2026", "100,200");
        db.SetPayerTraiteEnEspaceDB(payee, 100.2f, 0f);
        String entamee = traite("01/02/2099", "100,200");
        db.SetPayerTraiteEnEspaceDB(entamee, 40f, 0f);
        String retard = traite("01/03/2026", "100,200");

        TraiteCltGestionDB gestion = new TraiteCltGestionDB();
        // The arguments after offset and limit are traite number, invoice, date, customer code,
        // CIN and name.
        ObservableList<TraiteCltGestionListe> liste = gestion.SearchTraiteClt(0, 10, "", facture, "", "3", "8123456", "Ben Salah");
        assertEquals(3, liste.size());
        // Results follow traite id; state 1 means paid in full and customer type 0 is shown as
        // "Personne".
        assertEquals(payee + " 1 Personne Ben Salah Amine 01/04/2026", liste.get(0).getNumTraite() + " " + liste.get(0).getEtat() + " "
                + liste.get(0).getTypeClient() + " " + liste.get(0).getNomPrenom() + " " + liste.get(0).getDateTraite());
        assertEquals(entamee + " 2", liste.get(1).getNumTraite() + " " + liste.get(1).getEtat());
        // State 2 is a traite paid in part and state 3 an overdue unpaid one, whose payment date
        // stays null.
        assertEquals(retard + " 3 null", liste.get(2).getNumTraite() + " " + liste.get(2).getEtat() + " " + liste.get(2).getDatePayer());
        assertEquals(3, gestion.nbrSearchTraiteClt("", facture, "", "3", "8123456", "Ben Salah"));
        // Filtering by the overdue traite's number and its due date counts just that one.
        assertEquals(1, gestion.nbrSearchTraiteClt(retard, "", "2026-03-01", "", "", ""));

        // The returned ResultSet is already on its row, so its columns are read without calling
        // next.
        ResultSet detail = gestion.GetDetailTraite(entamee);
        // The detail carries the traite's paid amount, the invoice's net amount and the due date
        // formatted dd/MM/yyyy.
        assertEquals("2 40.000 300.600 01/02/2099", detail.getString("etat") + " " + detail.getString("montant_payer") + " "
                + detail.getString("net_a_payer") + " " + detail.getString("date_traite_format"));
    }
}
