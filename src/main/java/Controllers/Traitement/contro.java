package Controllers.Traitement;

public class contro {

    /**
     * A field counts as empty when it is null or holds no character.
     */
    public boolean isStringNull(String ch) {
        return ch == null || ch.isEmpty();
    }
}
