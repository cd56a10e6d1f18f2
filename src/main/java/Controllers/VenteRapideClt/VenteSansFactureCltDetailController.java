/*
 * Displays the details of one sale recorded without an invoice. The constructor loads the FXML
 * layout with this object as controller, and SetIdVenteSansFacture sets up the product table and
 * starts a background load. The background Service fetches the sale and then the profile that
 * created it. On success, the JavaFX thread fills the texts, shows the cheque or card panel for
 * the payment code, binds the product list and swaps the progress indicator for the content pane.
 * On failure it shows an alert and hides the view. Show stacks the loaded node over the main
 * window's current parent on the shared stage.
 */
package Controllers.VenteRapideClt;

import Controllers.Dialog.ShowDialog;
import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.MyWindow;

import Models.Produit.ListeProduit;
import Models.User.Profile;
import Models.User.ProfileDB;
import Models.VenteRapideClt.VenteSansFacture;
import Models.VenteRapideClt.VenteSansFactureDB;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;

public class VenteSansFactureCltDetailController {

    @FXML private TableView<ListeProduit> TableViewListeProduit;
    @FXML private TableColumn<ListeProduit, String> TabColReference;
    @FXML private TableColumn<ListeProduit, String> TabColDesignation;
    @FXML private TableColumn<ListeProduit, String> TabColQuantite;
    @FXML private TableColumn<ListeProduit, String> TabColPrixHT;
    @FXML private TableColumn<ListeProduit, String> TabColRemise;
    @FXML private TableColumn<ListeProduit, String> TabColTotalHT;
    @FXML private TableColumn<ListeProduit, String> TabColTVA;
    @FXML private TableColumn<ListeProduit, String> TabColTotalTTC;
    
    @FXML public AnchorPane AnchorPrincipal;
    @FXML public AnchorPane AnchorSecondaire;
    @FXML private ProgressIndicator ProgressVenteSansFact;
    @FXML public Text TextIdVenteSansFacture;
    @FXML private Text TextVenteAnnuler;
    @FXML private Text TextLocale;
    @FXML private Text TextNomPrenomProfile;
    @FXML private Text TextDateCreation;
    @FXML private Text TextClient;
    @FXML private Text TextTypePaiement;
    @FXML private Text TextMontant;
    
    @FXML private GridPane GridPaneCheque;
    @FXML private Text TextNumeroCheque;
    @FXML private Text TextNomBanqueCheque;
    @FXML private Text TextDateCheque;
    @FXML private Text TextNomComplet;
    
    @FXML private GridPane GridPaneCarte;
    @FXML private Text TextNumeroTransationCarte;
    @FXML private Text TextNomBanqueCarte;
    @FXML private Text TextNumeroCarte;
    
    /**
     * Built anew by each LanchVenteSansFact call; kept as a field so the failure handler can read
     * the exception of the run that failed.
     */
    private Service<Void> ThreadVenteSansFact;
    
    public Node nodeFxml;
    /**
     * Read by the background task, so it must be assigned before the service starts, as
     * SetIdVenteSansFacture does.
     */
    public String IdVenteSansFacture;
    /**
     * Starts empty and is replaced by the task; the success handler reads it only after the task
     * has assigned it.
     */
    VenteSansFacture VenteSansFact = new VenteSansFacture();
    Profile profile = new Profile();
    
    public VenteSansFactureCltDetailController() {
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/Views/VenteRapideClt/VenteSansFactureCltDetail.fxml"));
            fxmlLoader.setController(this);
            nodeFxml = fxmlLoader.load();
        } catch (IOException ex) {
            Logger.getLogger(VenteSansFactureCltDetailController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Must be called after construction, because it uses the injected columns; it ends by starting
     * the load, so calling it again starts another service run.
     */
    public void SetIdVenteSansFacture(String id_vente_sans_facture) {
        
        IdVenteSansFacture = id_vente_sans_facture;
        
        TableViewListeProduit.setEditable(true);
        
        // PropertyValueFactory finds the value by property name on ListeProduit, for example
        // "reference" maps to a referenceProperty() method or a getReference() getter.
        TabColReference.setCellValueFactory(new PropertyValueFactory("reference"));
        TabColDesignation.setCellValueFactory(new PropertyValueFactory("designation"));
        TabColQuantite.setCellValueFactory(new PropertyValueFactory("quantite"));
        TabColQuantite.setStyle( "-fx-alignment: CENTER; -fx-font-weight:bold; -fx-font-size: 10pt;");
        TabColQuantite.getStyleClass().add("Center");
        
        TabColPrixHT.setCellValueFactory(new PropertyValueFactory("PrixHT"));
        TabColPrixHT.setStyle( "-fx-alignment: CENTER;");
        TabColPrixHT.getStyleClass().add("Center");
        
        TabColRemise.setCellValueFactory(new PropertyValueFactory("Remise"));
        TabColRemise.setStyle( "-fx-alignment: CENTER;");
        TabColRemise.getStyleClass().add("Center");
        
        TabColTotalHT.setCellValueFactory(new PropertyValueFactory("TotalHT"));
        TabColTotalHT.setStyle( "-fx-alignment: CENTER;");
        TabColTotalHT.getStyleClass().add("Center");
        
        TabColTVA.setCellValueFactory(new PropertyValueFactory("TVA"));
        TabColTVA.setStyle( "-fx-alignment: CENTER;");
        TabColTVA.getStyleClass().add("Center");
        
        TabColTotalTTC.setCellValueFactory(new PropertyValueFactory("TotalTTC"));
        TabColTotalTTC.setStyle( "-fx-alignment: CENTER; -fx-font-weight:bold; -fx-font-size: 10pt;");
        TabColTotalTTC.getStyleClass().add("Center");
        
        // Because the table is editable, these three columns get text-field cells that can be
        // edited in place, while the other columns keep their default read-only cells.
        TabColReference.setCellFactory(TextFieldTableCell.forTableColumn());
        TabColQuantite.setCellFactory(TextFieldTableCell.forTableColumn());
        TabColRemise.setCellFactory(TextFieldTableCell.forTableColumn());
        
        // Loading starts only after every column is configured, so the items bound later display
        // with their factories in place.
        LanchVenteSansFact();
    }
    
    public void LanchVenteSansFact(){
        ThreadVenteSansFact = new Service<Void>() {
            @Override protected Task<Void> createTask() {
                return new Task<Void>() {
                    // This runs off the JavaFX thread and only assigns model fields; the profile
                    // lookup needs the sale's profile id, so it must come second.
                    @Override protected Void call() throws Exception {
                        VenteSansFact = new VenteSansFactureDB().getVenteSansFacture(IdVenteSansFacture);
                        profile = new ProfileDB().getProfile(VenteSansFact.getIdProfile());
                      
                        return null;
                    }
                };
            }
        };
        // JavaFX runs this handler on the application thread, which is why the UI can be updated
        // here.
        ThreadVenteSansFact.setOnSucceeded(new EventHandler<WorkerStateEvent>(){
            @Override
            public void handle(WorkerStateEvent event) {
                TextIdVenteSansFacture.setText(VenteSansFact.getIdVenteSansFacture());
                
                // The payment code selects the panel: "0" is cash and hides both panels, "1" is
                // cheque and shows the cheque panel, and "2" is card and shows the card panel. Any
                // other code leaves the type text and panel visibility as the FXML set them.
                if(VenteSansFact.getPaiement().equals("0")){
                    TextTypePaiement.setText("Espèce");
                    GridPaneCheque.setVisible(false);
                    GridPaneCarte.setVisible(false);
                }else if (VenteSansFact.getPaiement().equals("1")){
                     TextTypePaiement.setText("Chèque");
                     GridPaneCheque.setVisible(true);
                     GridPaneCarte.setVisible(false);
                     
                     TextNumeroCheque.setText(VenteSansFact.getCheque().getNumeroChequeClt());
                     TextNomBanqueCheque.setText(VenteSansFact.getCheque().getBanqueChequeClt());
                     TextDateCheque.setText(Adaptateur.NormalDateFormat(VenteSansFact.getCheque().getDatePaiement()));
                     TextNomComplet.setText(VenteSansFact.getCheque().getNomCompletChequeClt());
                }else if (VenteSansFact.getPaiement().equals("2")){
                     TextTypePaiement.setText("Carte bancaire");
                    
                     
                     TextNumeroTransationCarte.setText(VenteSansFact.getCarteBancaire().getNumeroTransation());
                     TextNomBanqueCarte.setText(VenteSansFact.getCarteBancaire().getNomBanque());
                     TextNumeroCarte.setText(VenteSansFact.getCarteBancaire().getNumeroCarte());
                     
                     GridPaneCheque.setVisible(false);
                     GridPaneCarte.setVisible(true);
                }
                
                 // A non-null operation marks the sale as cancelled, so the cancel date is shown;
                 // otherwise the text keeps its FXML value.
                 if(VenteSansFact.getOperation() != null){ 
                     TextVenteAnnuler.setText("Vente Annuler Le: "+Adaptateur.NormalDateTimeFormat(VenteSansFact.getDateOperation()));
                }
                TextLocale.setText(VenteSansFact.getLocalNom());
                TextNomPrenomProfile.setText(profile.getNom()+" "+profile.getPrenom());
                TextDateCreation.setText(VenteSansFact.getDateVente());
                
                TextClient.setText(VenteSansFact.getNomPrenomClient());
                TextMontant.setText(Adaptateur.StringToStringEspaceCurrency(VenteSansFact.getMontant()));
                
                TableViewListeProduit.setItems(VenteSansFact.getListProduit());
            
                // The content appears only after every field is filled, so the user never sees a
                // half-loaded view.
                ProgressVenteSansFact.setVisible(false);
                AnchorSecondaire.setVisible(true);
            }
        });
        // The dialog's title and detail are set through static setters before the dialog is
        // created, and the detail is the exception's string form. The whole view is then hidden.
        ThreadVenteSansFact.setOnFailed(new EventHandler<WorkerStateEvent>(){
            @Override
            public void handle(WorkerStateEvent event) {
                ShowDialog.setTitre("Erreur lors du chargement de la vente");
                ShowDialog.setDetail(String.valueOf(ThreadVenteSansFact.getException()));
                new ShowDialog().ShowAletDialog();
                AnchorPrincipal.setVisible(false);
            }
        });
        // start() calls createTask and runs the task on a background thread; the handlers above
        // fire when it finishes.
        ThreadVenteSansFact.start();
    }
    
    /**
     * Builds a new scene with the stage's existing parent at the bottom and this view stacked on
     * top, sized from MyWindow. The scene replaces whatever scene the shared stage held.
     */
    public void Show(){
        StackPane Sp = new StackPane();
        Scene scene = new Scene(Sp);
        Sp.setPrefSize(MyWindow.PrincipalContentWidth, MyWindow.PrincipalContentHeight);
        Sp.getChildren().add(MyWindow.myParent);
        Sp.getChildren().add(nodeFxml);
             
        Stage stage = MyWindow.myStage;
        stage.setScene(scene);
        stage.show();
    }

    /**
     * Hiding the root pane leaves the node in the stack but invisible, which uncovers the parent
     * beneath it without changing the scene.
     */
    @FXML
    private void ExitButtonAction(ActionEvent event) throws IOException{
        AnchorPrincipal.setVisible(false); 
    }
}
