/*
 * Covers ChequeCltDB for customer cheques from two sources: cheques attached directly to a
 * customer invoice, and cheques paying a traite of an invoice. Setup seeds profile 7 on
 * MagasinTest, person customer 3, company customer 5 and one invoice for each. Helpers add invoice
 * cheques through AddChequeClt and traite cheques by raw SQL. The tests check storage, reading
 * with customer and profile, the management and provision searches, state history with its cash
 * movement, and marking cheques as deposited.
 */
package Models.ChequeClt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Models.BaseDonnees;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChequeCltDBTest {

    /**
     * Invoice ids created in setup, for person customer 3 and company customer 5, used by the
     * cheque helpers.
     */
    private String facturePersonne;
    private String factureEntreprise;

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("cheque_clt", "historique_cheque_clt", "traite_clt", "traite_paiement_cheque_clt", "caisseclt",
                "factureclt", "client", "cltentreprise", "cltpassageur", "profile", "authentification");
        BaseDonnees.executer("INSERT INTO profile (idprofile, nom, prenom) VALUES (7, 'Trabelsi', 'Sami')");
        BaseDonnees.executer("INSERT INTO authentification (id_profile, login, password, etat_compte, stock_negatif, local_nom) VALUES (7, 'sami', 'pw', 1, 0, 'MagasinTest')");
        BaseDonnees.executer("INSERT INTO client (codeclient, local_nom, cin, nom, prenom, telefix, telemobile, adresse) VALUES (3, 'MagasinTest', 8123456, 'Ben Salah', 'Amine', 74111222, 22333444, 'Sfax')");
        BaseDonnees.executer("INSERT INTO cltentreprise (idcliententreprise, local_nom, nomentrepise, matricule_fiscale, telefix, telefix2, adresse) VALUES (5, 'MagasinTest', 'Sotubat', '1234567A', 71000111, 71000222, 'Tunis')");
        facturePersonne = facture(0, "idcltexiste", 3);
        factureEntreprise = facture(1, "idcltentreprise", 5);
    }

    /**
     * typeclt and the customer id are bound as parameters, while the column name is joined into
     * the SQL text. The new invoice's id is then taken as MAX(idfactureclt).
     */
    private String facture(int typeclt, String colonne, int client) {
        BaseDonnees.executer("INSERT INTO factureclt (type_reglement, mode_paiement, date_facture, typeclt, " + colonne + ", net_a_payer, profile_idprofile, local_nom) VALUES (0, 1, NOW(), ?, ?, 300.600, 7, 'MagasinTest')", typeclt, client);
        return BaseDonnees.valeur("SELECT MAX(idfactureclt) FROM factureclt");
    }

    /**
     * Bank and holder name are fixed. The cheque goes on the given invoice, and the id
     * AddChequeClt returns is passed back.
     */
    private String cheque(String numero, String montant, String date, String facture) {
        ChequeClt cheque = new ChequeClt();
        cheque.setNumeroChequeClt(numero);
        cheque.setBanqueChequeClt("BIAT");
        cheque.setMontantChequeClt(montant);
        cheque.setNomCompletChequeClt("M'hamed Ben Salah");
        cheque.setDatePaiement(date);
        cheque.setCodeFactureClt(facture);
        return new ChequeCltDB().AddChequeClt(cheque);
    }

    @Test
    void unChequeEtUneListeSEnregistrentPourUneFacture() {
        String id = cheque("1234567", "300,600", "2026-03-10", facturePersonne);
        // The comma amount 300,600 is stored as 300.600. The row gets MagasinTest, profile 7 and
        // state 0 even though the cheque object never sets them.
        assertEquals("1234567|BIAT|300.600|M'hamed Ben Salah|2026-03-10|MagasinTest|7|0", BaseDonnees.valeur(
                "SELECT CONCAT_WS('|', numero, banque, montant, nom_complet, date_paiement, local_nom, id_profile, etat_cheque) FROM cheque_clt WHERE id_chequeclt = ?", id));

        ArrayList<ChequeClt> liste = new ArrayList<>();
        for (String numero : new String[] {"0450001", "0450002"}) {
            ChequeClt cheque = new ChequeClt();
            cheque.setNumeroChequeClt(numero);
            cheque.setBanqueChequeClt("Banque de l'Habitat");
            cheque.setMontantChequeClt("150,300");
            cheque.setNomCompletChequeClt("Sotubat");
            cheque.setDatePaiement("2026-04-10");
            liste.add(cheque);
        }
        // These cheques carry no invoice code, so every one is tied to the invoice passed
        // alongside the list.
        new ChequeCltDB().AddListeChequeClt(liste, factureEntreprise);
        assertEquals("0450001 Banque de l'Habitat 150.300,0450002 Banque de l'Habitat 150.300", BaseDonnees.valeur(
                "SELECT GROUP_CONCAT(numero, ' ', banque, ' ', montant ORDER BY numero) FROM cheque_clt WHERE id_factureclt = ? AND local_nom = 'MagasinTest' AND id_profile = 7", factureEntreprise));
    }

    @Test
    void leChequeSeLitAvecSonClient() {
        ChequeCltDB db = new ChequeCltDB();
        String id = cheque("1234567", "300.600", "2026-03-10", facturePersonne);
        // The second argument picks the source: 0 reads an invoice cheque, and 1 a traite cheque,
        // as the state-change test shows. The date comes back as 10/03/2026 and the person's fixed
        // phone as a string.
        ChequeClt c = db.getChequeClt(id, 0);
        assertEquals("1234567 10/03/2026 0 Ben Salah 74111222 Sami", c.getNumeroChequeClt() + " " + c.getDatePaiement() + " " + c.getTypeClient() + " "
                + c.getCltPersonne().getNom() + " " + c.getCltPersonne().getTelefixString() + " " + c.getProfile().getPrenom());

        cheque("7654321", "300.600", "2026-03-11", factureEntreprise);
        // Reading by the company invoice fills getCltEntreprise, including both phone numbers.
        c = db.getChequeCltByFacture(factureEntreprise);
        assertEquals("7654321 Sotubat 71000111 71000222", c.getNumeroChequeClt() + " " + c.getCltEntreprise().getNom() + " "
                + c.getCltEntreprise().getTele1String() + " " + c.getCltEntreprise().getTele2String());

        // The one-argument form gives the amount as the float 300.6, and last state 0 for a cheque
        // with no history.
        c = db.getChequeClt(id);
        assertEquals("300.6 0 Trabelsi", c.getMontantFloatChequeClt() + " " + c.getLastEtat() + " " + c.getProfile().getNom());
    }

    /**
     * Adds a traite of 100 on the person invoice, then a UIB cheque paying it with the given
     * number and date. The cheque is linked to the newest traite by MAX(id_traite), and the new
     * cheque's id is returned.
     */
    private String chequeDeTraite(String numero, String date) {
        BaseDonnees.executer("INSERT INTO traite_clt (date_traite, montant_traite, id_factureclt, id_profile, local_nom) VALUES ('2026-05-01', 100, ?, 7, 'MagasinTest')", facturePersonne);
        BaseDonnees.executer("INSERT INTO traite_paiement_cheque_clt (id_traite, montant_payer, numero, banque, date_payer, id_profile, local_nom) "
                + "SELECT MAX(id_traite), 100, ?, 'UIB', ?, 7, 'MagasinTest' FROM traite_clt", numero, date);
        return BaseDonnees.valeur("SELECT MAX(id_traite_paiement_cheque) FROM traite_paiement_cheque_clt");
    }

    @Test
    void laRechercheDeGestionTrouveLesChequesDesFacturesEtDesTraites() {
        ChequeCltDB db = new ChequeCltDB();
        cheque("1234567", "300.600", "2026-03-10", facturePersonne);
        cheque("7654321", "300.600", "2026-03-11", factureEntreprise);
        chequeDeTraite("5550001", "2026-03-12");

        // "Ben" matches Ben Salah, who owns both the invoice cheque and the traite cheque of the
        // person invoice; the Sotubat cheque drops out. Source 0 marks the invoice cheque and 1
        // the traite cheque.
        ObservableList<ChequeCltGestionListe> liste = db.SearchChequeCltGestion(0, 10, "", "", "", "", "", "", "Ben", "");
        assertEquals(2, liste.size());
        assertEquals("1234567 0 Personne Amine 300,600", liste.get(0).getNumeroCheque() + " " + liste.get(0).getSource() + " "
                + liste.get(0).getTypeClt() + " " + liste.get(0).getPrenomClt() + " " + liste.get(0).getMontant());
        assertEquals("5550001 1 " + facturePersonne, liste.get(1).getNumeroCheque() + " " + liste.get(1).getSource() + " " + liste.get(1).getIdFacture());
        assertEquals(2, db.nbrChequeCltGestion("", "", "", "", "", "", "Ben", ""));

        // The cheque date, company code 5 and fiscal number 1234567A together keep only the
        // Sotubat cheque.
        assertEquals("Sotubat", ((ChequeCltGestionListe) db.SearchChequeCltGestion(0, 10, "", "", "2026-03-11", "5", "1234567A", "", "", "").get(0)).getNomClt());
        assertEquals(1, db.nbrChequeCltGestion("", "", "2026-03-11", "5", "1234567A", "", "", ""));
    }

    @Test
    void unChangementDEtatGardeSonHistoriqueEtPasseEnCaisse() {
        ChequeCltDB db = new ChequeCltDB();
        String id = cheque("1234567", "300.600", "2026-03-10", facturePersonne);
        // State 1 on invoice cheque (source 0) updates etat_cheque and writes a history row whose
        // id is returned. This call also writes a caisseclt row of movement type 4 for the cheque
        // amount.
        String historique = db.setHistoriqueCheque(1, 0, db.getChequeClt(id, 0));
        assertEquals("1", BaseDonnees.valeur("SELECT etat_cheque FROM cheque_clt WHERE id_chequeclt = ?", id));
        assertEquals("4|300.600|MagasinTest|7", BaseDonnees.valeur(
                "SELECT CONCAT_WS('|', type_mouvement, montant, local_nom, id_profile) FROM caisseclt WHERE id_historique_cheque_clt = ?", historique));
        // Each history entry carries its state and the user as nom then prenom.
        ObservableList<ChequeCltHistoriqueListe> historiques = db.getChequeClt(id, 0).getHistoriqueListe();
        assertEquals(1, historiques.size());
        assertEquals("1 Trabelsi Sami", historiques.get(0).getEtat() + " " + historiques.get(0).getUtilisateur());

        String chequeTraite = chequeDeTraite("5550001", "2026-03-12");
        // With source 1 the id is a traite cheque id. The customer Ben Salah can only be reached
        // through the traite's invoice.
        ChequeClt c = db.getChequeClt(chequeTraite, 1);
        assertEquals("5550001 Ben Salah", c.getNumeroChequeClt() + " " + c.getCltPersonne().getNom());
        db.setHistoriqueCheque(3, 1, c);
        assertEquals("3", BaseDonnees.valeur("SELECT etat_cheque FROM traite_paiement_cheque_clt WHERE id_traite_paiement_cheque = ?", chequeTraite));
        assertEquals(3, db.getListChequeHistorique(chequeTraite, 1).get(0).getEtat());
        // Still one caisseclt row: setting state 3 on the traite cheque added no cash movement.
        assertEquals("1", BaseDonnees.valeur("SELECT COUNT(*) FROM caisseclt"));
    }

    @Test
    void lesChequesAVerserSeTrientParDateEtSeVersentEnSemble() {
        ChequeCltDB db = new ChequeCltDB();
        String id = cheque("1234567", "300.600", "2026-03-10", facturePersonne);
        cheque("7654321", "300.600", "2026-04-11", factureEntreprise);
        String chequeTraite = chequeDeTraite("5550001", "2026-03-12");

        // Cheques of both sources dated within the range come back in date order: 10/03, 12/03,
        // then 11/04.
        ObservableList<ChequeCltGestionListe> aVerser = db.GetDataChequeAverser("2026-03-01", "2026-04-30");
        assertEquals(List.of("1234567", "5550001", "7654321"), aVerser.stream().map(ChequeCltGestionListe::getNumeroCheque).toList());
        assertEquals("1234567 10/03/2026 Ben Salah", aVerser.get(0).getNumeroCheque() + " " + aVerser.get(0).getDateCheque() + " " + aVerser.get(0).getNomClt());

        // Invoice cheque ids and traite cheque ids are passed as separate lists. The returned 2
        // counts both, each gets a state 1 history row, and both leave the March list of cheques
        // to deposit.
        assertEquals(2, db.UpdateChequeCltVerser(List.of(id), List.of(chequeTraite)));
        assertEquals("2", BaseDonnees.valeur("SELECT COUNT(*) FROM historique_cheque_clt WHERE etat_cheque = 1 AND local_nom = 'MagasinTest' AND id_profile = 7"));
        assertEquals(0, db.GetDataChequeAverser("2026-03-01", "2026-03-31").size());
    }

    @Test
    void lesChequesEnProvisionSeListentEtSeComptent() {
        ChequeCltDB db = new ChequeCltDB();
        cheque("1234567", "300.600", "2026-03-10", facturePersonne);
        cheque("7654321", "300.600", "2026-01-11", factureEntreprise);
        chequeDeTraite("5550001", "2026-03-12");

        // With date 2026-02-01 and MagasinTest, two cheques are kept and the Sotubat cheque dated
        // 2026-01-11 is left out. The last argument is false here.
        ObservableList<ChequeCltGestionListe> provision = db.SearchChequeCltProvision(0, 10, "2026-02-01", "MagasinTest", "", "", "", "", false);
        assertEquals(2, provision.size());
        assertEquals("1234567 Amine 300,600", provision.get(0).getNumeroCheque() + " " + provision.get(0).getPrenomClt() + " " + provision.get(0).getMontant());
        assertEquals(2, db.nbrChequeCltProvision("2026-02-01", "MagasinTest", "", "", "", ""));

        // Fiscal number 1234567A finds the single company cheque.
        assertEquals(1, db.SearchChequeCltProvision(0, 10, "", "", "", "", "1234567A", "", true).size());
        assertEquals(1, db.nbrChequeCltProvision("", "", "", "", "", "Sotu"));

        // UIB is the bank of the traite cheque only. BIAT, set by the cheque helper, matches both
        // invoice cheques.
        ObservableList<ChequeCltGestionListe> uib = db.SearchChequeCltProvision(0, 10, "", "", "UIB", "", "", "", true);
        assertEquals(1, uib.size());
        assertEquals("5550001", uib.get(0).getNumeroCheque());
        assertEquals(2, db.nbrChequeCltProvision("", "", "BIAT", "", "", ""));
    }
}
