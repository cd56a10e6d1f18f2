/*
 * Plain data holder for one electronic card payment record: seven String fields with a getter and
 * setter each, and only the default constructor, so every field starts as null. Nothing is
 * validated or converted, so the dates, the time and the amount stay as whatever text the caller
 * sets.
 */
package Models.Reglement;

public class CarteElectroniqueFrs {
    private String CodeCarte                    ;
    private String NumeroTransaction            ;
    private String NumeroCarte                  ;
    private String DateTransaction              ;
    private String HeurTransaction              ;
    private String Banque                       ;
    /**
     * Amount kept as text; nothing here checks that it is numeric, so any reader that needs a
     * number must parse it itself.
     */
    private String Mantant                      ;

    public String getCodeCarte() {
        return CodeCarte;
    }

    public void setCodeCarte(String CodeCarte) {
        this.CodeCarte = CodeCarte;
    }

    public String getNumeroTransaction() {
        return NumeroTransaction;
    }

    public void setNumeroTransaction(String NumeroTransaction) {
        this.NumeroTransaction = NumeroTransaction;
    }

    public String getNumeroCarte() {
        return NumeroCarte;
    }

    public void setNumeroCarte(String NumeroCarte) {
        this.NumeroCarte = NumeroCarte;
    }

    public String getDateTransaction() {
        return DateTransaction;
    }

    public void setDateTransaction(String DateTransaction) {
        this.DateTransaction = DateTransaction;
    }

    public String getHeurTransaction() {
        return HeurTransaction;
    }

    public void setHeurTransaction(String HeurTransaction) {
        this.HeurTransaction = HeurTransaction;
    }

    public String getBanque() {
        return Banque;
    }

    public void setBanque(String Banque) {
        this.Banque = Banque;
    }

    public String getMantant() {
        return Mantant;
    }

    public void setMantant(String Mantant) {
        this.Mantant = Mantant;
    }
}
