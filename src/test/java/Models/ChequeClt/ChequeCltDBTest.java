package Models.ChequeClt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Models.BaseDonnees;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChequeCltDBTest {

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

    private String facture(int typeclt, String colonne, int client) {
        BaseDonnees.executer("INSERT INTO factureclt (type_reglement, mode_paiement, date_facture, typeclt, " + colonne + ", net_a_payer, profile_idprofile, local_nom) VALUES (0, 1, NOW(), ?, ?, 300.600, 7, 'MagasinTest')", typeclt, client);
        return BaseDonnees.valeur("SELECT MAX(idfactureclt) FROM factureclt");
    }

    private String cheque(String numero, String montant, String date, String facture) {
        ChequeClt cheque = new ChequeClt();
        cheque.setNumeroChequeClt(numero);
        cheque.setBanqueChequeClt("BIAT");
        cheque.setMontantChequeClt(montant);
        cheque.setNomCompletChequeClt("Amine Ben Salah");
        cheque.setDatePaiement(date);
        cheque.setCodeFactureClt(facture);
        return new ChequeCltDB().AddChequeClt(cheque);
    }

    @Test
    void unChequeEtUneListeSEnregistrentPourUneFacture() {
        String id = cheque("1234567", "300.600", "2026-03-10", facturePersonne);
        assertEquals("1234567|BIAT|300.600|2026-03-10|MagasinTest|7|0", BaseDonnees.valeur(
                "SELECT CONCAT_WS('|', numero, banque, montant, date_paiement, local_nom, id_profile, etat_cheque) FROM cheque_clt WHERE id_chequeclt = ?", id));

        ArrayList<ChequeClt> liste = new ArrayList<>();
        for (String numero : new String[] {"0450001", "0450002"}) {
            ChequeClt cheque = new ChequeClt();
            cheque.setNumeroChequeClt(numero);
            cheque.setBanqueChequeClt("STB");
            cheque.setMontantChequeClt("150,300");
            cheque.setNomCompletChequeClt("Sotubat");
            cheque.setDatePaiement("2026-04-10");
            liste.add(cheque);
        }
        new ChequeCltDB().AddListeChequeClt(liste, factureEntreprise);
        assertEquals("0450001 150.300,0450002 150.300", BaseDonnees.valeur(
                "SELECT GROUP_CONCAT(numero, ' ', montant ORDER BY numero) FROM cheque_clt WHERE id_factureclt = ? AND local_nom = 'MagasinTest' AND id_profile = 7", factureEntreprise));
    }

    @Test
    void leChequeSeLitAvecSonClient() {
        ChequeCltDB db = new ChequeCltDB();
        String id = cheque("1234567", "300.600", "2026-03-10", facturePersonne);
        ChequeClt cheque = db.getChequeClt(id, 0);
        assertEquals("1234567", cheque.getNumeroChequeClt());
        assertEquals("10/03/2026", cheque.getDatePaiement());
        assertEquals(0, cheque.getTypeClient());
        assertEquals("Ben Salah", cheque.getCltPersonne().getNom());
        assertEquals("74111222", cheque.getCltPersonne().getTelefixString());
        assertEquals("Sami", cheque.getProfile().getPrenom());

        cheque("7654321", "300.600", "2026-03-11", factureEntreprise);
        cheque = db.getChequeCltByFacture(factureEntreprise);
        assertEquals("7654321", cheque.getNumeroChequeClt());
        assertEquals("Sotubat", cheque.getCltEntreprise().getNom());
        assertEquals("71000111", cheque.getCltEntreprise().getTele1String());
        assertEquals("71000222", cheque.getCltEntreprise().getTele2String());

        cheque = db.getChequeClt(id);
        assertEquals(300.6f, cheque.getMontantFloatChequeClt());
        assertEquals(0, cheque.getLastEtat());
        assertEquals("Trabelsi", cheque.getProfile().getNom());
    }
}
