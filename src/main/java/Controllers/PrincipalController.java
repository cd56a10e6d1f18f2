package Controllers;

import Controllers.Traitement.MyWindow;
import Controllers.VenteRapideClt.VenteSansFactureCltDetailController;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextInputDialog;
import javafx.scene.layout.BorderPane;

/**
 * The main window: a menu over the content, which shows the home screen.
 */
public class PrincipalController implements Initializable {

    @FXML
    private BorderPane Principal;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // A detail screen is laid over the main window at the size of its content, menu included.
        Principal.widthProperty().addListener((observable, ancien, nouveau) -> MyWindow.PrincipalContentWidth = nouveau.doubleValue());
        Principal.heightProperty().addListener((observable, ancien, nouveau) -> MyWindow.PrincipalContentHeight = nouveau.doubleValue());
    }

    /**
     * Asks for the code of a quick sale and lays its detail screen over the main window.
     */
    @FXML
    private void DetailVenteSansFactureAction(ActionEvent event) {
        TextInputDialog dialog = new TextInputDialog();
        dialog.initOwner(MyWindow.myStage);
        dialog.setTitle("Vente rapide");
        dialog.setHeaderText("Détail d'une vente sans facture");
        dialog.setContentText("Code de la vente :");
        dialog.showAndWait().map(String::trim).filter(code -> !code.isEmpty()).ifPresent(code -> {
            VenteSansFactureCltDetailController detail = new VenteSansFactureCltDetailController();
            detail.SetIdVenteSansFacture(code);
            detail.Show();
        });
    }
}
