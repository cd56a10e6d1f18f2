/*
 * Fills the home screen from the database without blocking the window: a Service runs a Task whose
 * call asks HomeDB for the counts, the monthly turnover series and this year's sales per shop, and
 * parks them in fields. The Service's success handler runs on the FX thread and copies those
 * fields into the three Texts and the two charts, then hides the progress indicator. The fields
 * are the hand-off between the two threads and are read only once the task has returned.
 */
package Controllers.Home;

import Models.Home.HomeDB;

import java.net.URL;
import java.time.Year;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.chart.BarChart;
import javafx.scene.chart.PieChart;
import javafx.scene.chart.XYChart;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.text.Text;

/**
 * The home screen: this year's counts of invoices, clients and cheques of this shop, the turnover
 * of the last months and the sales of each shop this year.
 */
public class HomeController implements Initializable {

    @FXML private Text TextNbrFacture;
    @FXML private Text TextNbrClient;
    @FXML private Text TextNbrCheque;
    @FXML private BarChart<String, Number> BarChartChiffreAffaire;
    @FXML private PieChart PieChartVente;
    @FXML private ProgressIndicator ProgressHome;

    private Service<Void> ThreadHome;

    /**
     * Counts by key: factureclt, client and cheque.
     */
    private Map<String, String> Nombres;
    private XYChart.Series<String, Number> ChiffreAffaire;
    private ObservableList<PieChart.Data> Ventes;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        ThreadHome = new Service<Void>() {
            @Override
            protected Task<Void> createTask() {
                return new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        HomeDB homeDB = new HomeDB();
                        Nombres = homeDB.HomeNbr();
                        ChiffreAffaire = homeDB.HomeChiffreAffaireByMois();
                        // The current year goes in as its four-digit string.
                        Ventes = homeDB.HomeVente(String.valueOf(Year.now().getValue()));
                        return null;
                    }
                };
            }
        };
        ThreadHome.setOnSucceeded(event -> {
            TextNbrFacture.setText(Nombres.get("factureclt"));
            TextNbrClient.setText(Nombres.get("client"));
            TextNbrCheque.setText(Nombres.get("cheque"));
            ChiffreAffaire.setName("Chiffre d'affaires");
            BarChartChiffreAffaire.getData().add(ChiffreAffaire);
            PieChartVente.setData(Ventes);
            // Hidden last, so it stays visible while anything above still has to run.
            ProgressHome.setVisible(false);
        });
        ThreadHome.start();
    }
}
