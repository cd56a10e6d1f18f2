/*
 * Carries one entry voucher between BondeEntrerDB and its callers. It holds the voucher id, date,
 * time, sending and receiving local, carrier, and the product lines in an observable list.
 * addBonEntrer reads every field except the time, which the database fills with CURTIME().
 * getBonEntree fills the fields from the matching entre row and its product lines.
 */
package Models.Stock;

import Controllers.Stock.ListProduitBon;

import java.sql.Date;
import java.sql.Time;

import javafx.collections.ObservableList;

public class BonEntree {
    /**
     * The caller chooses this id, and addBonEntrer inserts it as id_entre unchanged.
     */
    private String id;
    private Date date;
    private Time heur;
    private String local_emetteur;
    private String local_recepteur;
    private String transporteur;
    private ObservableList<ListProduitBon> Liste_prod;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Time getHeur() {
        return heur;
    }

    public void setHeur(Time heur) {
        this.heur = heur;
    }

    public String getLocal_emetteur() {
        return local_emetteur;
    }

    public void setLocal_emetteur(String local_emetteur) {
        this.local_emetteur = local_emetteur;
    }

    public String getLocal_recepteur() {
        return local_recepteur;
    }

    public void setLocal_recepteur(String local_recepteur) {
        this.local_recepteur = local_recepteur;
    }

    public String getTransporteur() {
        return transporteur;
    }

    public void setTransporteur(String transporteur) {
        this.transporteur = transporteur;
    }

    public ObservableList<ListProduitBon> getListe_prod() {
        return Liste_prod;
    }

    public void setListe_prod(ObservableList<ListProduitBon> Liste_prod) {
        this.Liste_prod = Liste_prod;
    }
    
}
