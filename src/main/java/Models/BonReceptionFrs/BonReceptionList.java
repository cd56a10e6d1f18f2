/*
 * Row for lists of receipts not yet invoiced, filled by getBonReceptionNotFact; each value is
 * wrapped once in a SimpleStringProperty and read back only through getters.
 */
package Models.BonReceptionFrs;

import javafx.beans.property.SimpleStringProperty;

public class BonReceptionList {
    private final SimpleStringProperty Code;
    private final SimpleStringProperty Numero;
    private final SimpleStringProperty Date;
    private final SimpleStringProperty Heur;
    private final SimpleStringProperty Transporteur;
    private final SimpleStringProperty Fournisseur;//(id+fournisseur)
    /**
     * getBonReceptionNotFact always passes an empty string here.
     */
    private final SimpleStringProperty Facture;
    private final SimpleStringProperty LocalReception;     
    /**
     * Keeps the database's dot decimal; unlike BonReceptionFrs, no swap to a comma is made.
     */
    private final SimpleStringProperty NetPayer;     
    
    
    /**
     * The parameters follow the field order, with net_a_payer last; getBonReceptionNotFact passes
     * the supplier already joined as "id - name".
     */
    public BonReceptionList(
        String code,
        String numero,
        String date,
        String heur,
        String transporteur,
        String fournisseur,
        String facture,
        String local,
        String net_a_payer
    ) {
        
        this.Code = new SimpleStringProperty(code);
        this.Numero = new SimpleStringProperty(numero);
        this.Date = new SimpleStringProperty(date);
        this.Heur = new SimpleStringProperty(heur);
        this.Transporteur = new SimpleStringProperty(transporteur);
        this.Fournisseur = new SimpleStringProperty(fournisseur);
        this.Facture = new SimpleStringProperty(facture);
        this.LocalReception = new SimpleStringProperty(local);
        this.NetPayer = new SimpleStringProperty(net_a_payer);
    }

    public String getCode() {
        return Code.get();
    }

    public String getNumero() {
        return Numero.get();
    }

    public String getDate() {
        return Date.get();
    }

    public String getHeur() {
        return Heur.get();
    }

    public String getTransporteur() {
        return Transporteur.get();
    }

    public String getFournisseur() {
        return Fournisseur.get();
    }

    public String getFacture() {
        return Facture.get();
    }

    public String getLocalReception() {
        return LocalReception.get();
    }

    public String getNetPayer() {
        return NetPayer.get();
    }
}
