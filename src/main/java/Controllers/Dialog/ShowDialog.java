package Controllers.Dialog;

import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;

/**
 * The error dialog: a title and a detail set beforehand, shown in an Alert on the FX thread, from
 * whichever thread asks for it.
 */
public class ShowDialog {

    private static String Titre;
    private static String Detail;

    public static void setTitre(String titre) {
        Titre = titre;
    }

    public static void setDetail(String detail) {
        Detail = detail;
    }

    public void ShowAletDialog() {
        String titre = Titre;
        String detail = Detail;
        System.err.println(titre + "\n" + detail);
        Runnable affiche = () -> {
            Alert alert = new Alert(AlertType.ERROR);
            alert.setTitle(titre);
            alert.setHeaderText(titre);
            alert.setContentText(detail);
            alert.show();
        };
        if (Platform.isFxApplicationThread()) {
            affiche.run();
        } else {
            try {
                Platform.runLater(affiche);
            } catch (IllegalStateException toolkitAbsent) {
                // No JavaFX toolkit runs (a program or test without a window): the message stays
                // on stderr.
            }
        }
    }
}
