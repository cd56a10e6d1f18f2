/*
 * Controls the login screen, from checking the fields to opening the main view. Pressing Enter in
 * the content pane and the button action both call Connexion. Connexion checks that login and
 * password are filled, then looks the profile up on a background Service. On success it copies the
 * profile into User's static fields. The main view replaces this window only when the profile's
 * local name equals ParametreSystem.NomLocalPC; otherwise an access error is shown. At
 * initialization the logo's image, size and position are read from ./conf/logo.xml.
 */
package Controllers;

import Controllers.Traitement.MyWindow;
import Controllers.Traitement.ParametreSystem;

import Models.User.Profile;
import Models.User.ProfileDB;
import Models.User.User;

import com.gluonhq.charm.glisten.control.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class AuthentificationController implements Initializable{

    
    @FXML
    private Text Erreurresult;
    @FXML
    private Label label;
    @FXML
    private TextField Login;
    @FXML
    private PasswordField Password;
    @FXML
    private AnchorPane  Content;  
    @FXML
    private ImageView ImageViewLogo;
    
     @FXML
     private ProgressBar ProgressBarAuthentification;
    
    /**
     * Rebuilt on each accepted submit and kept in a field so the failure handler can read its
     * exception.
     */
    private Service <Void> ThreadAuthentification ;
          
    /**
     * Written by the background task and read in the succeeded handler, which JavaFX runs on the
     * application thread after call returns.
     */
    Profile profile;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
     // Only ENTER triggers a login attempt; every other key is ignored.
     Content.setOnKeyPressed( new EventHandler<KeyEvent>()
    {
        @Override
        public void handle( KeyEvent ke )
        {
            if ( ke.getCode().equals( KeyCode.ENTER ))
            {
                Connexion();
            }
        }
    });
     setImageLogo();
    }

    @FXML
    private void handleButtonAction(ActionEvent event) throws IOException {
      Connexion();
    
    }
    
    private void Connexion() 
    {
    // Clears the previous message and red borders, so each attempt starts without the last
    // attempt's errors.
    Erreurresult.setText(null);
    Login.setStyle("-fx-border-color: transparent;");
    Password.setStyle("-fx-border-color: transparent;");

    String login=Login.getText();
    String password=Password.getText();
    
       // Login is checked before password, so with both fields empty only the login field is
       // marked red and "champ login vide." is shown.
       if(  login.length() == 0){
           Erreurresult.setText(null);
           Erreurresult.setText("champ login vide.");
           Login.setStyle("-fx-border-color:#ff0000;");
       }else if(  password.length() == 0){
           Erreurresult.setText(null);
           Erreurresult.setText("champ password vide.");
           Password.setStyle("-fx-border-color:#ff0000;");
        }else {
           Login.setStyle("-fx-border-color: transparent;");
           Password.setStyle("-fx-border-color: transparent;");
               // The bar stays visible until the succeeded or failed handler hides it.
               ProgressBarAuthentification.setVisible(true);
               
               // A fresh Service is built on every attempt; its task captures the effectively
               // final login and password locals.
               ThreadAuthentification = new Service<Void>() {
                            @Override
                            protected Task<Void> createTask() {
                                return new Task<Void>() {
                                    @Override
                                    protected Void call() throws Exception {
                                    // The database lookup runs off the JavaFX thread, so the
                                    // window stays responsive while it waits.
                                    profile = new ProfileDB().getProfileByConnexion(login, password);
                                    return null;
                                    }
                                };
                            }  
                };
                
                ThreadAuthentification.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
                @Override
                public void handle(WorkerStateEvent event) {
                    // An id above zero counts as a match; an id of zero or below is reported as a
                    // wrong login or password.
                    if (profile.getIdprofile()>0) 
                    {
                        // Session data goes into static fields of User, so it outlives this
                        // controller and its window.
                        User.idprofile=profile.getIdprofile();
                        User.nom=profile.getNom();
                        User.prenom=profile.getPrenom();
                        User.UserLocal=profile.getAuthentification().getLocalNom();
                        User.StockNegatif=profile.getAuthentification().isStockNegatif();
                        // Valid credentials are still refused unless the profile's local name
                        // equals this PC's configured local name.
                        if(ParametreSystem.NomLocalPC.equals(profile.getAuthentification().getLocalNom()))
                        {
                            // The login window is hidden before a new stage is created for the
                            // main view.
                            Content.getScene().getWindow().hide();
                            MyWindow.NewMyStage();
                                try 
                                {
                                   MyWindow.setMyParent(FXMLLoader.load(getClass().getResource("/Views/Principal.fxml")));
                                    Scene scene = new Scene(MyWindow.myParent);
                                        MyWindow.myStage.setScene(scene);
                                        MyWindow.myStage.show();
                                     } 
                                     catch (IOException ex) 
                                {
                                  // If Principal.fxml fails to load, the error is only logged
                                  // here.
                                  Logger.getLogger(AuthentificationController.class.getName()).log(Level.SEVERE, null, ex);
                                }
                        }
                        else 
                        {
                           Erreurresult.setText("Accès interdit a ce locale");
                        }
                               
                    }else 
                    {
                        Erreurresult.setText("Login ou password est incorrect");
                    }

                     // Reached on every success path, including refused access and wrong
                     // credentials.
                     ProgressBarAuthentification.setVisible(false);
                }
                });
                
                // A lookup that throws ends here: the error is shown and the progress bar hidden.
                ThreadAuthentification.setOnFailed(new EventHandler<WorkerStateEvent>() {
                @Override
                public void handle(WorkerStateEvent event) {
                    Erreurresult.setText("Erreur : " + ThreadAuthentification.getException().getMessage());
                    ProgressBarAuthentification.setVisible(false);
                }
                });

               // Both handlers are set before start, so whichever event the task ends with is
               // handled.
               ThreadAuthentification.start(); 
        }
    }
    
        /**
         * Reads the first Connexion element of ./conf/logo.xml and sets the logo from its
         * PathImage, FitWidth, FitHeight, LayoutX and LayoutY children.
         */
        private void setImageLogo() 
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try 
        {
            // Secure processing tells the parser to apply its processing limits.
            dbf.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            // no external entities in the logo configuration
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new File("./conf/logo.xml"));
            // normalize merges adjacent text nodes, so each getTextContent call returns the whole
            // value.
            doc.getDocumentElement().normalize();
            // Only the first Connexion element and the first child of each tag are used; any
            // further ones are ignored.
            Element elementCNX = (Element) doc.getElementsByTagName("Connexion").item(0);
            String pathLogo=elementCNX.getElementsByTagName("PathImage").item(0).getTextContent();
            // The Image is built from the stream, and try-with-resources then closes the file.
            try (FileInputStream fis = new FileInputStream(pathLogo)) {
                ImageViewLogo.setImage(new Image(fis));
            }
            // Each value is parsed as a double; for example, a FitWidth of 150 gives a fit width
            // of 150.0 pixels.
            ImageViewLogo.setFitWidth(Double.parseDouble(elementCNX.getElementsByTagName("FitWidth").item(0).getTextContent()));
            ImageViewLogo.setFitHeight(Double.parseDouble(elementCNX.getElementsByTagName("FitHeight").item(0).getTextContent()));
            ImageViewLogo.setLayoutX(Double.parseDouble(elementCNX.getElementsByTagName("LayoutX").item(0).getTextContent()));
            ImageViewLogo.setLayoutY(Double.parseDouble(elementCNX.getElementsByTagName("LayoutY").item(0).getTextContent()));

        }catch (ParserConfigurationException | SAXException | IOException e) 
        {
             // Only parser setup, XML and I/O errors are caught; they are printed to standard
             // output and the remaining logo settings are skipped.
             System.out.println("error AuthentificationController/setImageLogo "+e.getMessage());
        }
        
    }
    
}
