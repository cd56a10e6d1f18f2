package Controllers.Stock;

public class BondeSortieDetailController {

    // The id of the bon de sortie just saved.
    public static String id_bonsortie;
}
