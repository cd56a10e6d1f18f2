/*
 * Checks the quick-sale detail screen opened the way a user opens it: log in through the real App,
 * pick the first item of the first menu, type a code in the dialog and press OK. Three seeded
 * sales cover the payment kinds: one by cheque, one by card that was cancelled, and one in cash. A
 * code with no sale covers the error path. The helpers split opening into asking for a code and
 * waiting until the detail scene shows its content.
 */
package Controllers.VenteRapideClt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Controllers.App;
import Controllers.Ecran;
import Controllers.Traitement.MyWindow;

import Models.BaseDonnees;
import Models.Produit.ListeProduit;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.MenuBar;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VenteSansFactureCltDetailControllerTest {

    private Parent fenetrePrincipale;

    @BeforeEach
    void connecter() {
        BaseDonnees.preparer("vente_sans_facture", "liste_prod_vente_sans_facture", "cheque_clt", "carte_bancaire_clt", "authentification", "profile", "factureclt", "client");
        BaseDonnees.executer("INSERT INTO profile (idprofile, nom, prenom) VALUES (7, 'Trabelsi', 'Sami')");
        BaseDonnees.executer("INSERT INTO authentification (id_profile, login, password, etat_compte, stock_negatif, local_nom) VALUES (7, 'sami', 'pw', 1, 0, 'MagasinTest')");
        BaseDonnees.executer("INSERT INTO cheque_clt (id_chequeclt, numero, banque, nom_complet, montant, date_paiement, id_profile, local_nom) VALUES (31, '4455667', 'BIAT', 'Ali Ben Salah', 29.685, '2030-06-30', 7, 'MagasinTest')");
        BaseDonnees.executer("INSERT INTO carte_bancaire_clt (id_carte_bancaire, num_transation, nom_banque, num_carte, montant, id_profile, local_nom) VALUES (32, 'TR-889', 'STB', '4970 1111', 5.885, 7, 'MagasinTest')");
        // The paiement codes 1, 2 and 0 show as Chèque, Carte bancaire and Espèce; a non-null
        // operation with its date marks sale 52 as cancelled.
        BaseDonnees.executer("INSERT INTO vente_sans_facture (id_vente_sans_facture, date_vente, paiement, nom_prenom_client, operation, date_operation, montant, id_chequeclt, id_carte_bancaire, id_profile, local_nom) VALUES "
                + "(51, '2024-03-05 10:20:30', 1, 'Ali Ben Salah', NULL, NULL, 29.685, 31, NULL, 7, 'MagasinTest'), "
                + "(52, '2024-03-06 11:00:00', 2, NULL, 1, '2024-03-07 09:15:00', 5.885, NULL, 32, 7, 'MagasinTest'), "
                + "(53, '2024-03-08 08:00:00', 0, 'Mme Karray', NULL, NULL, 5.885, NULL, NULL, 7, 'MagasinTest')");
        // The two lines of sale 51 sum to its amount: 23.8 plus 5.885 gives 29.685. The doubled
        // quote in the SQL stands for one apostrophe.
        BaseDonnees.executer("INSERT INTO liste_prod_vente_sans_facture (id_vente_sans_facture, produit_reference, designation_produit, quantite, p_u_h_t, remise, p_u_h_t_net, tva, montant, local_nom) VALUES "
                + "(51, 'REF-A', 'Huile d''olive 1L', 2, 10, 0, 20, 19, 23.8, 'MagasinTest'), (51, 'REF-B', 'Sucre', 1, 5.5, 0, 5.5, 7, 5.885, 'MagasinTest'), "
                + "(52, 'REF-B', 'Sucre', 1, 5.5, 0, 5.5, 7, 5.885, 'MagasinTest'), (53, 'REF-B', 'Sucre', 1, 5.5, 0, 5.5, 7, 5.885, 'MagasinTest')");
        Ecran.demarrer();
        // Logs in within one FX call and returns the scene shown right after the button fires; the
        // wait below needs the stage to move on from it.
        Scene login = Ecran.surFx(() -> {
            new App().start(new Stage());
            ((TextField) Ecran.noeud(MyWindow.myStage.getScene(), "Login")).setText("sami");
            ((TextField) Ecran.noeud(MyWindow.myStage.getScene(), "Password")).setText("pw");
            ((Button) MyWindow.myStage.getScene().lookup(".button")).fire();
            return MyWindow.myStage.getScene();
        });
        Ecran.attendre(() -> MyWindow.myStage.getScene() != login && MyWindow.myStage.isShowing());
        // The main window's root, kept to check later that the detail screen is laid over it.
        fenetrePrincipale = Ecran.surFx(() -> MyWindow.myParent);
    }

    /** Ventes > Détail d'une vente rapide, the code typed in the dialog, OK: the detail screen once loaded. */
    private Scene ouvrir(String code) {
        Scene avant = demander(code);
        // The detail scene counts as loaded once it has replaced the earlier scene and its
        // AnchorSecondaire is visible.
        Ecran.attendre(() -> MyWindow.myStage.getScene() != avant && Ecran.noeud(MyWindow.myStage.getScene(), "AnchorSecondaire").isVisible());
        return Ecran.surFx(() -> MyWindow.myStage.getScene());
    }

    /** The menu and its dialog with the code typed and OK pressed; the scene that was shown before. */
    private Scene demander(String code) {
        Scene avant = Ecran.surFx(() -> MyWindow.myStage.getScene());
        MenuBar menu = (MenuBar) avant.lookup(".menu-bar");
        // Fired with runLater, not surFx: the menu action blocks in showAndWait until the dialog
        // closes, so surFx would wait on it and time out before the dialog could be answered.
        Platform.runLater(() -> menu.getMenus().get(0).getItems().get(0).fire());
        // A TextInputDialog's window has a DialogPane as its scene root, which is what picks it
        // out among the open windows.
        Ecran.attendre(() -> Window.getWindows().stream().anyMatch(w -> w.getScene().getRoot() instanceof DialogPane));
        Ecran.surFx(() -> {
            DialogPane dialogue = (DialogPane) Window.getWindows().stream().filter(w -> w.getScene().getRoot() instanceof DialogPane).findFirst().get().getScene().getRoot();
            ((TextField) dialogue.lookup(".text-field")).setText(code);
            ((Button) dialogue.lookupButton(ButtonType.OK)).fire();
            return null;
        });
        return avant;
    }

    private static String texte(Scene scene, String id) {
        return Ecran.surFx(() -> ((Text) Ecran.noeud(scene, id)).getText());
    }

    @Test
    void leMenuOuvreLeDetailDUneVenteParCheque() {
        Scene detail = ouvrir("51");

        assertEquals("51", texte(detail, "TextIdVenteSansFacture"));
        assertEquals("Chèque", texte(detail, "TextTypePaiement"));
        assertEquals("Ali Ben Salah", texte(detail, "TextClient"));
        // 29.685 shows with a decimal comma, three decimals and the currency sign from the
        // settings.
        assertEquals("29,685 DT", texte(detail, "TextMontant"));
        // The stored date-time shows day first.
        assertEquals("05/03/2024 10:20:30", texte(detail, "TextDateCreation"));
        // The nom comes before the prenom of profile 7.
        assertEquals("Trabelsi Sami", texte(detail, "TextNomPrenomProfile"));
        assertEquals("MagasinTest", texte(detail, "TextLocale"));
        // Empty for a sale whose operation is NULL.
        assertEquals("", texte(detail, "TextVenteAnnuler"));
        assertTrue(Ecran.surFx(() -> Ecran.noeud(detail, "GridPaneCheque").isVisible()));
        assertFalse(Ecran.surFx(() -> Ecran.noeud(detail, "GridPaneCarte").isVisible()));
        assertEquals("4455667 BIAT 30/06/2030 Ali Ben Salah", String.join(" ", texte(detail, "TextNumeroCheque"), texte(detail, "TextNomBanqueCheque"), texte(detail, "TextDateCheque"), texte(detail, "TextNomComplet")));
        TableView<ListeProduit> lignes = Ecran.noeud(detail, "TableViewListeProduit");
        assertEquals(2, Ecran.surFx(() -> lignes.getItems().size()));
        // The cells of the first line are joined by spaces. Quantity and rates show with a dot,
        // with a percent sign on the rates, while unit prices and the amount show with a comma and
        // three decimals: 10 becomes "10,000" and 19 becomes "19.000%".
        assertEquals("REF-A Huile d'olive 1L 2.000 10,000 0.000% 20,000 19.000% 23,800", Ecran.surFx(() -> {
            StringBuilder ligne = new StringBuilder();
            lignes.getColumns().forEach(colonne -> ligne.append(" ").append(colonne.getCellData(0)));
            return ligne.toString().trim();
        }));
        // The first child of the detail root is the main window's root, so the detail screen is
        // laid over the main window instead of replacing it.
        assertEquals(fenetrePrincipale, Ecran.surFx(() -> detail.getRoot().getChildrenUnmodifiable().get(0)));
    }

    @Test
    void uneVenteInconnueMontreLErreurEtFermeLeDetail() {
        // No sale has code 99.
        demander("99");

        Ecran.attendre(() -> Window.getWindows().stream().anyMatch(w -> w.getScene().getRoot() instanceof DialogPane d && "Erreur lors du chargement de la vente".equals(d.getHeaderText())));
        // After the error the detail's AnchorPrincipal is hidden, just as after closing it by hand
        // in the last test.
        assertFalse(Ecran.surFx(() -> Ecran.noeud(MyWindow.myStage.getScene(), "AnchorPrincipal").isVisible()));
        Ecran.surFx(() -> {
            // toList copies the windows first because hiding one changes the list being walked;
            // otherwise the dialogs would stay open into the next test.
            Window.getWindows().stream().filter(w -> w.getScene().getRoot() instanceof DialogPane).toList().forEach(Window::hide);
            return null;
        });
    }

    @Test
    void uneVenteAnnuleeParCarteSeFermeEtLeMenuOuvreEnsuiteUneVenteEnEspece() {
        Scene detail = ouvrir("52");

        assertEquals("Carte bancaire", texte(detail, "TextTypePaiement"));
        assertEquals("TR-889 STB 4970 1111", String.join(" ", texte(detail, "TextNumeroTransationCarte"), texte(detail, "TextNomBanqueCarte"), texte(detail, "TextNumeroCarte")));
        assertTrue(Ecran.surFx(() -> Ecran.noeud(detail, "GridPaneCarte").isVisible()));
        assertFalse(Ecran.surFx(() -> Ecran.noeud(detail, "GridPaneCheque").isVisible()));
        // The cancel date from date_operation, shown day first after the fixed label.
        assertEquals("Vente Annuler Le: 07/03/2024 09:15:00", texte(detail, "TextVenteAnnuler"));
        assertEquals("5,885 DT", texte(detail, "TextMontant"));

        Ecran.surFx(() -> {
            // lookupAll can return nodes that have the button style class but are not Buttons,
            // hence the filter; firing the detail screen's buttons closes it.
            Ecran.noeud(detail, "AnchorSecondaire").lookupAll(".button").stream().filter(b -> b instanceof Button).forEach(b -> ((Button) b).fire());
            return null;
        });
        assertFalse(Ecran.surFx(() -> Ecran.noeud(detail, "AnchorPrincipal").isVisible()));

        // The menu still opens another detail after one was closed.
        Scene espece = ouvrir("53");
        assertEquals("Espèce Mme Karray", texte(espece, "TextTypePaiement") + " " + texte(espece, "TextClient"));
        // A cash sale shows neither the cheque grid nor the card grid.
        assertFalse(Ecran.surFx(() -> Ecran.noeud(espece, "GridPaneCheque").isVisible() || Ecran.noeud(espece, "GridPaneCarte").isVisible()));
    }
}
