package Controllers.Traitement;

import javafx.scene.Parent;
import javafx.stage.Stage;

/**
 * The window the program shows now, with its root, and the content size of the main window, over
 * which a detail screen is laid.
 */
public class MyWindow {

    public static Stage myStage;
    public static Parent myParent;
    public static double PrincipalContentWidth;
    public static double PrincipalContentHeight;

    public static void NewMyStage() {
        myStage = new Stage();
    }

    public static void setMyParent(Parent parent) {
        myParent = parent;
    }
}
