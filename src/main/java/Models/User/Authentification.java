/*
 * Holds one account's login record as plain mutable fields, with a getter and a setter for each,
 * and performs no checks of its own. ProfileDB fills it from an authentification row after a
 * lookup. It also reads the password and the secret question fields back when it updates that row.
 */
package Models.User;

public class Authentification {
    
    private String IdAuthentification;
    private String Login;
    private String Password;
    /**
     * Neither ProfileDB reader sets this, so it stays null on records built there, as do the
     * secret question and its answer.
     */
    private String TypeCompte;
    private String QuestionSecrete;
    private String ReponceQuestion;
    /**
     * Read from the etat_compte column with ResultSet.getBoolean, and false until set.
     */
    private boolean EtatCompte;
    private boolean StockNegatif;
    /**
     * Filled from local_nom; ProfileDB.getProfile only returns rows whose value equals
     * ParametreSystem.NomLocalPC.
     */
    private String LocalNom;

    public String getIdAuthentification() {
        return IdAuthentification;
    }

    public void setIdAuthentification(String IdAuthentification) {
        this.IdAuthentification = IdAuthentification;
    }

    public String getLogin() {
        return Login;
    }

    public void setLogin(String Login) {
        this.Login = Login;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getTypeCompte() {
        return TypeCompte;
    }

    public void setTypeCompte(String TypeCompte) {
        this.TypeCompte = TypeCompte;
    }

    public String getQuestionSecrete() {
        return QuestionSecrete;
    }

    public void setQuestionSecrete(String QuestionSecrete) {
        this.QuestionSecrete = QuestionSecrete;
    }

    public String getReponceQuestion() {
        return ReponceQuestion;
    }

    public void setReponceQuestion(String Reponce_question) {
        this.ReponceQuestion = Reponce_question;
    }

    public boolean isEtatCompte() {
        return EtatCompte;
    }

    public void setEtatCompte(boolean EtatCompte) {
        this.EtatCompte = EtatCompte;
    }

    public boolean isStockNegatif() {
        return StockNegatif;
    }

    public void setStockNegatif(boolean StockNegatif) {
        this.StockNegatif = StockNegatif;
    }

    public String getLocalNom() {
        return LocalNom;
    }

    public void setLocalNom(String LocalNom) {
        this.LocalNom = LocalNom;
    }

}
