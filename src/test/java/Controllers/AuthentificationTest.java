/*
 * Drives the real login screen on the JavaFX thread against seeded tables: one profile has an
 * account in MagasinTest and the other has one in AutreMagasin. The tests expect the first to be
 * let in and the second refused, so they rely on this PC's shop being MagasinTest. One test checks
 * each login error message, and the other logs in and checks the home figures that the main window
 * loads.
 */
package Controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import Controllers.Traitement.MyWindow;

import Models.BaseDonnees;

import java.time.YearMonth;

import javafx.scene.Scene;
import javafx.scene.chart.BarChart;
import javafx.scene.chart.PieChart;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AuthentificationTest {

    private Scene login;

    @BeforeEach
    void demarrer() {
        BaseDonnees.preparer("authentification", "profile", "factureclt", "client", "cheque_clt");
        BaseDonnees.executer("INSERT INTO profile (idprofile, nom, prenom) VALUES (3, 'Trabelsi', 'Sami'), (4, 'Gharbi', 'Lina')");
        BaseDonnees.executer("INSERT INTO authentification (id_profile, login, password, etat_compte, stock_negatif, local_nom) VALUES (3, 'sami', 'pw', 1, 0, 'MagasinTest'), (4, 'lina', 'pw', 1, 0, 'AutreMagasin')");
        Ecran.demarrer();
        // The login scene is kept so later steps can tell whether the stage has moved on from it.
        login = Ecran.surFx(() -> {
            new App().start(new Stage());
            return MyWindow.myStage.getScene();
        });
    }

    /**
     * Fills both fields, sets the message to "?" and presses the first button, then waits until
     * the message has changed and returns it. Without the marker, a try that gives the same
     * message as the previous one would pass at once on the old text.
     */
    private String essayer(String identifiant, String motDePasse) {
        Ecran.surFx(() -> {
            ((TextField) Ecran.noeud(login, "Login")).setText(identifiant);
            ((TextField) Ecran.noeud(login, "Password")).setText(motDePasse);
            ((Text) Ecran.noeud(login, "Erreurresult")).setText("?");
            ((Button) login.lookup(".button")).fire();
            return null;
        });
        // The pattern matches only the empty text and "?", so the wait ends once the handler has
        // written its message.
        Ecran.attendre(() -> !((Text) Ecran.noeud(login, "Erreurresult")).getText().matches("\\??"));
        return Ecran.surFx(() -> ((Text) Ecran.noeud(login, "Erreurresult")).getText());
    }

    @Test
    void chaqueErreurDeConnexionASonMessage() {
        assertEquals("champ login vide.", essayer("", "pw"));
        assertEquals("champ password vide.", essayer("sami", ""));
        assertEquals("Login ou password est incorrect", essayer("sami", "faux"));
        assertEquals("Accès interdit a ce locale", essayer("lina", "pw"));
        // After four refusals the stage still shows the login scene.
        assertEquals(login, Ecran.surFx(() -> MyWindow.myStage.getScene()));
    }

    @Test
    void laConnexionOuvreLaFenetrePrincipaleAvecLesChiffresDeLAccueil() {
        // Only the two invoices of this year in MagasinTest count: 100.5 plus 50 gives the 150.5
        // expected below. The other shop's invoice and the old one stay out of the count of 2 and
        // out of MagasinTest's slice.
        BaseDonnees.executer("INSERT INTO factureclt (date_facture, net_a_payer, local_nom) VALUES (NOW(), 100.500, 'MagasinTest'), (NOW(), 50, 'MagasinTest'), (NOW(), 70, 'AutreMagasin'), ('2001-03-01', 9, 'MagasinTest')");
        BaseDonnees.executer("INSERT INTO client (codeclient, nom, date_add, local_nom) VALUES (1, 'A', NOW(), 'MagasinTest')");

        Ecran.surFx(() -> {
            ((TextField) Ecran.noeud(login, "Login")).setText("sami");
            ((TextField) Ecran.noeud(login, "Password")).setText("pw");
            ((Button) login.lookup(".button")).fire();
            return null;
        });
        // Login is done once the stage shows a scene other than the login one.
        Ecran.attendre(() -> MyWindow.myStage.getScene() != login && MyWindow.myStage.isShowing());
        Scene principal = Ecran.surFx(() -> MyWindow.myStage.getScene());
        // Only the Service's success handler hides the progress indicator, so this waits for the
        // home figures.
        Ecran.attendre(() -> !Ecran.noeud(principal, "ProgressHome").isVisible());

        assertFalse(Ecran.surFx(() -> login.getWindow().isShowing()));
        assertEquals("2", Ecran.surFx(() -> ((Text) Ecran.noeud(principal, "TextNbrFacture")).getText()));
        assertEquals("1", Ecran.surFx(() -> ((Text) Ecran.noeud(principal, "TextNbrClient")).getText()));
        // No cheque rows are seeded, so the count is "0".
        assertEquals("0", Ecran.surFx(() -> ((Text) Ecran.noeud(principal, "TextNbrCheque")).getText()));
        BarChart<String, Number> chiffre = Ecran.noeud(principal, "BarChartChiffreAffaire");
        XYChart.Series<String, Number> mois = Ecran.surFx(() -> chiffre.getData().get(0));
        assertEquals(2, mois.getData().size());
        assertEquals(YearMonth.now().toString(), mois.getData().get(0).getXValue());
        assertEquals(150.5, mois.getData().get(0).getYValue().doubleValue(), 0.001);
        PieChart ventes = Ecran.noeud(principal, "PieChartVente");
        assertEquals(2, Ecran.surFx(() -> ventes.getData().size()));
        assertEquals(150.5, Ecran.surFx(() -> ventes.getData().stream().filter(d -> d.getName().equals("MagasinTest")).findFirst().get().getPieValue()), 0.001);
    }
}
