package Controllers;

import Controllers.Traitement.MyWindow;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.AnchorPane;

/**
 * The main window: a menu over the content, which shows the home screen.
 */
public class PrincipalController implements Initializable {

    @FXML
    private AnchorPane Content;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // A detail screen is laid over the main window at the size of its content.
        MyWindow.PrincipalContentWidth = Content.getPrefWidth();
        MyWindow.PrincipalContentHeight = Content.getPrefHeight();
        Content.widthProperty().addListener((observable, ancien, nouveau) -> MyWindow.PrincipalContentWidth = nouveau.doubleValue());
        Content.heightProperty().addListener((observable, ancien, nouveau) -> MyWindow.PrincipalContentHeight = nouveau.doubleValue());
    }
}
