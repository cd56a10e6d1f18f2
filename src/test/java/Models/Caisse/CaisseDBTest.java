/*
 * Checks the cash journal that CaisseDB builds for one period. Incoming money covers invoices,
 * customer cheques, traite payments and sales without invoice. Outgoing money covers supplier
 * payments, traites, fees and cancelled sales. Each test seeds rows dated today, through direct
 * SQL or through ChequeCltDB, TraiteCltDB and CaisseDB. It then flattens each journal row to a
 * pipe-joined string and compares the sorted list, so result order is not checked. Amounts come
 * back as text with a decimal comma and three digits.
 */
package Models.Caisse;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Models.BaseDonnees;
import Models.ChequeClt.ChequeClt;
import Models.ChequeClt.ChequeCltDB;
import Models.TraiteClt.TraiteCltDB;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CaisseDBTest {

    /**
     * Today's date as year-month-day serves as both ends of the period, so rows stamped with NOW()
     * or today fall inside it.
     */
    private final String aujourdhui = LocalDate.now().toString();

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("caisseclt", "factureclt", "list_prod_factclt", "client", "cltentreprise", "cltpassageur", "cheque_clt",
                "historique_cheque_clt", "traite_clt", "traite_paiement_espace_clt", "traite_paiement_cheque_clt", "traite_paiement_carte_clt",
                "carte_bancaire_clt", "vente_sans_facture", "liste_prod_vente_sans_facture", "frais", "fournisseur", "reglement_frs",
                "cheque_frs", "traite_frs", "carte_electronique_frs", "profile", "authentification");
        // Profile 7 matches BaseDonnees.PROFILE, the profile that preparer logs in as. The
        // authentification row places it in MagasinTest.
        BaseDonnees.executer("INSERT INTO profile (idprofile, nom, prenom) VALUES (7, 'Trabelsi', 'Sami')");
        BaseDonnees.executer("INSERT INTO authentification (id_profile, login, password, etat_compte, stock_negatif, local_nom) VALUES (7, 'sami', 'pw', 1, 0, 'MagasinTest')");
        BaseDonnees.executer("INSERT INTO client (codeclient, local_nom, cin, nom, prenom) VALUES (3, 'MagasinTest', 8123456, 'Ben Salah', 'Amine')");
    }

    /**
     * Inserts an invoice of 300.600 for customer 3 with the given payment mode. It returns the
     * largest invoice id, taken as the row just added.
     */
    private String facture(int modePaiement) {
        BaseDonnees.executer("INSERT INTO factureclt (type_reglement, mode_paiement, date_facture, typeclt, idcltexiste, net_a_payer, profile_idprofile, local_nom) VALUES (0, ?, NOW(), 0, 3, 300.600, 7, 'MagasinTest')", modePaiement);
        return BaseDonnees.valeur("SELECT MAX(idfactureclt) FROM factureclt");
    }

    /**
     * Records one cash movement of the given type through AddCaisse, tied either to an invoice or
     * to a sale without invoice.
     */
    private void mouvement(String type, String facture, String venteSansFacture, String montant) {
        CaisseClt caisse = new CaisseClt();
        caisse.setTypeMouvement(type);
        caisse.setCodeFactureClt(facture);
        caisse.setIdVenteSansFactureClt(venteSansFacture);
        caisse.setMontant(montant);
        new CaisseDB().AddCaisse(caisse);
    }

    /**
     * Joins nine fields with |. The expected strings show empty segments where a field is absent,
     * so those getters return empty text; String.join would have written null for a null field.
     */
    private static String ligne(CaisseListe l) {
        return String.join("|", l.getType(), l.getIdCaisseClt(), l.getMontant(), l.getChequeCltNumero(), l.getChequeCltBanque(),
                l.getEspaceNom(), l.getEspacePrenom(), l.getCateBancaireNumero(), l.getCateBancaireBanque());
    }

    @Test
    void leJournalDesEntreesListeLesMouvementsDeLaPeriode() {
        String factureEspece = facture(0);
        // The cash invoice gets one movement. The cheque invoice below first gets a cheque saved
        // through ChequeCltDB, then its own movement.
        mouvement("0", factureEspece, null, "300.600");
        String factureCheque = facture(1);
        ChequeClt cheque = new ChequeClt();
        cheque.setNumeroChequeClt("1234567");
        cheque.setBanqueChequeClt("BIAT");
        cheque.setMontantChequeClt("300.600");
        cheque.setNomCompletChequeClt("Amine Ben Salah");
        cheque.setDatePaiement(aujourdhui);
        cheque.setCodeFactureClt(factureCheque);
        ChequeCltDB chequeDB = new ChequeCltDB();
        String idCheque = chequeDB.AddChequeClt(cheque);
        mouvement("0", factureCheque, null, "300.600");

        // A traite of 100 on the cash invoice, due far ahead. The expected list shows only its
        // three payments and no line for the 100 itself.
        BaseDonnees.executer("INSERT INTO traite_clt (date_traite, montant_traite, id_factureclt, id_profile, local_nom) VALUES ('2099-01-01', 100, ?, 7, 'MagasinTest')", factureEspece);
        String traite = BaseDonnees.valeur("SELECT MAX(id_traite) FROM traite_clt");
        TraiteCltDB traiteDB = new TraiteCltDB();
        // The traite is paid 40 in cash, 30 by cheque and 30 by card. The second amount runs 0,
        // 40, 70, the sum paid before each call, so the three payments cover the 100.
        traiteDB.SetPayerTraiteEnEspaceDB(traite, 40f, 0f);
        String chequeTraite = traiteDB.SetPayerTraiteEnChequeDB(traite, 30f, 40f, "UIB", "5550001", aujourdhui);
        traiteDB.SetPayerTraiteEnCarteDB(traite, 30f, 70f, "STB", "4970111");

        // History entries are written for the invoice cheque, the traite cheque and a third cheque
        // of 80 on a company invoice.
        chequeDB.setHistoriqueCheque(1, 0, chequeDB.getChequeClt(idCheque, 0));
        chequeDB.setHistoriqueCheque(2, 1, chequeDB.getChequeClt(chequeTraite, 1));
        BaseDonnees.executer("INSERT INTO cltentreprise (idcliententreprise, local_nom, nomentrepise, matricule_fiscale) VALUES (5, 'MagasinTest', 'Sotubat SARL', '1234567A')");
        BaseDonnees.executer("INSERT INTO factureclt (type_reglement, mode_paiement, date_facture, typeclt, idcltentreprise, net_a_payer, profile_idprofile, local_nom) VALUES (0, 1, NOW(), 1, 5, 80, 7, 'MagasinTest')");
        cheque.setNumeroChequeClt("7654321");
        cheque.setMontantChequeClt("80");
        cheque.setCodeFactureClt(BaseDonnees.valeur("SELECT MAX(idfactureclt) FROM factureclt"));
        chequeDB.setHistoriqueCheque(2, 0, chequeDB.getChequeClt(chequeDB.AddChequeClt(cheque), 0));

        // A sale without invoice of 12.500 with operation 1 and an operation date. The journal
        // shows it as Annuler: with that date as day/month/year and seconds.
        BaseDonnees.executer("INSERT INTO vente_sans_facture (date_vente, paiement, operation, date_operation, montant, id_profile, local_nom) VALUES (NOW(), 0, 1, '2026-05-04 10:20:30', 12.500, 7, 'MagasinTest')");
        String vente = BaseDonnees.valeur("SELECT MAX(id_vente_sans_facture) FROM vente_sans_facture");
        // Two movements, of types 5 and 6, are recorded for this sale, yet the expected list holds
        // a single Vente Sans Facture line.
        mouvement("5", null, vente, "12.500");
        mouvement("6", null, vente, "12.500");

        List<String> lignes = new ArrayList<>();
        new CaisseDB().GetDataCaisseCltEnter(aujourdhui, aujourdhui).forEach(l -> lignes.add(ligne(l)));
        lignes.sort(null);
        // A cheque taken on an invoice shows its number and bank. The traite cheque shows the
        // customer's name instead, and the company cheque shows the company name and fiscal
        // number. The traite appears once per payment, each line with the traite id.
        assertEquals(List.of(
                "Chèque|1234567|300,600|1234567|BIAT||||",
                "Chèque|5550001|30,000|||Ben Salah|Amine||",
                "Chèque|7654321|80,000|||Sotubat SARL|1234567A||",
                "Traite|" + traite + "|30,000|5550001|UIB||||",
                "Traite|" + traite + "|30,000|||||4970111|STB",
                "Traite|" + traite + "|40,000|||Ben Salah|Amine||",
                "Vente Comptant|" + factureEspece + "|300,600|||Ben Salah|Amine||",
                "Vente Comptant|" + factureCheque + "|300,600|1234567|BIAT||||",
                "Vente Sans Facture|" + vente + "|12,500|||Annuler:|04/05/2026 10:20:30||"), lignes);
        // A period wholly in the past finds nothing, since the journal rows above fall today.
        assertEquals(0, new CaisseDB().GetDataCaisseCltEnter("2020-01-01", "2020-12-31").size());
    }

    @Test
    void leJournalDesSortiesListeAchatsTraitesFraisEtVentesAnnulees() {
        // Supplier 4 gets four payments: three of type 0 with modes 0, 1 and 2, and one of type 1
        // with mode 3 that carries the traites.
        BaseDonnees.executer("INSERT INTO fournisseur (id_fourisseur, nom) VALUES (4, 'Sotupra')");
        BaseDonnees.executer("INSERT INTO reglement_frs (id_reglement_frs, id_fourisseur, montant, date_creation, type_paiement, mode_paiement, id_profile) VALUES "
                + "(1, 4, 500, NOW(), 0, 0, 7), (2, 4, 250, NOW(), 0, 1, 7), (3, 4, 150, NOW(), 0, 2, 7), (4, 4, 600, NOW(), 1, 3, 7)");
        BaseDonnees.executer("INSERT INTO cheque_frs (id_reglement_frs, numero, banque, montant, date_paiement, date_creation) VALUES (2, '8880001', 'BNA', 250, CURDATE(), NOW())");
        BaseDonnees.executer("INSERT INTO carte_electronique_frs (id_reglement_frs, numero_transaction, banque, date_transaction, montant) VALUES (3, 'TX42', 'ATB', NOW(), 150)");
        // Traite 9 is due today and traite 10 far ahead. Only 9 is expected, so the period applies
        // to the due date.
        BaseDonnees.executer("INSERT INTO traite_frs (id_traite_frs, id_reglement_frs, montant, date_paiement, date_creation) VALUES (9, 4, 300, CURDATE(), NOW()), (10, 4, 300, '2099-01-01', NOW())");
        // A fee with mode 0; its object text fills the cash column.
        BaseDonnees.executer("INSERT INTO frais (id_frais, montant, object, mode_paiement, id_profile, local_nom, date_creation) VALUES (6, 45.500, 'Electricité', 0, 7, 'MagasinTest', NOW())");
        // Sale 8 has operation 1 set today and shows as Avoir VSF with the client name. Sale 11
        // has no operation and is left out.
        BaseDonnees.executer("INSERT INTO vente_sans_facture (id_vente_sans_facture, date_vente, paiement, nom_prenom_client, operation, date_operation, montant, id_profile, local_nom) VALUES "
                + "(8, NOW(), 0, 'Karim', 1, NOW(), 12.500, 7, 'MagasinTest'), (11, NOW(), 0, 'Nour', NULL, NULL, 20, 7, 'MagasinTest')");

        List<String> lignes = new ArrayList<>();
        // Rows are flattened to seven fields. The cheque and card columns join number and bank
        // with a dash, and a cash purchase shows supplier code dash name.
        new CaisseDB().GetDataCaisseFrsSortie(aujourdhui, aujourdhui).forEach(l -> lignes.add(String.join("|", l.getType(), l.getIdCaisseClt(),
                l.getCodeType(), l.getMontant(), l.getCheque(), l.getEspece(), l.getCarteBancaire())));
        lignes.sort(null);
        // Payment 4 has no Achat line of its own; it appears only through traite 9.
        assertEquals(List.of(
                "Achat|1|Espèce|500,000||4-Sotupra|",
                "Achat|2|Chèque|250,000|8880001-BNA||",
                "Achat|3|Carte Bancaire|150,000|||TX42-ATB",
                "Avoir VSF|8|Espèce|12,500||Karim|",
                "Frais|6|Espèce|45,500||Electricité|",
                "Traite|9|Espèce|300,000||Sotupra|"), lignes);
    }
}
