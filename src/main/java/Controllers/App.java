/*
 * Starts the JavaFX application by configuring log4j from ./conf/log4j.xml and applying system
 * parameters. It then loads the authentication view into a new stage held in MyWindow's static
 * fields and shows it.
 */
package Controllers;

import Controllers.Traitement.MyWindow;
import Controllers.Traitement.ParametreSystem;

import java.io.IOException;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.stage.Stage;

import org.apache.log4j.xml.DOMConfigurator;

public class App extends Application {
    
   @Override
    public void start(Stage stage) throws IOException {
        // Logging is configured first, so anything logged by the later startup steps uses the XML
        // configuration.
        DOMConfigurator.configure("./conf/log4j.xml");
        ParametreSystem parametre=new ParametreSystem();
        parametre.SetParametre();
        // NewMyStage runs before myStage is given a scene and shown.
        MyWindow.NewMyStage();  
        MyWindow.setMyParent(FXMLLoader.load(getClass().getResource("/Views/Authentification.fxml")));
        Scene scene = new Scene(MyWindow.myParent);
        MyWindow.myStage.setScene(scene);
        MyWindow.myStage.show();
       

    }

    public static void main(String[] args) {
        launch();
    }

}
