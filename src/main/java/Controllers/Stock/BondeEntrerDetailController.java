package Controllers.Stock;

public class BondeEntrerDetailController {

    // The id of the bon d'entrée just saved.
    public static String id_bondentree;
}
