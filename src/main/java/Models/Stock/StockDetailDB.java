/*
 * Writes a batch of stock movements into stock_detail with one multi-row INSERT whose values are
 * bound through placeholders. For each StockDetail it appends one row tuple of eleven columns: ten
 * are bound, and the date comes from CURTIME() in the SQL. The query and the flat value list are
 * then passed to connexion.insertion, whose result is returned as is.
 */
package Models.Stock;

import Controllers.Traitement.ParametreSystem;

import Models.User.User;
import Models.connexion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.collections.ObservableList;

public class StockDetailDB {

    connexion cnx = new connexion();

    //ajouter une list de stockdetail
    public boolean InsertStockDetail(ObservableList<StockDetail> ListStockDetail) {
        //debut de la query
        String Query = "INSERT INTO stock_detail (`local_nom`, `reference_produit`, `quantite`, `date_add`, `id_profile`, `id_bon_entre`, `id_bon_sortie`, `id_bon_livraison`, `id_bon_reception`, `id_facture_frs`, `id_vente_sans_facture`) VALUES ";
        // Flat parameter list in placeholder order, ten values per row, so the Nth object's values
        // sit at positions 10(N-1)+1 to 10N.
        List<Object> Valeurs = new ArrayList<>();
        for (StockDetail ValStockDetail : ListStockDetail) {
            String ReferenceProduit = ValStockDetail.getReference_produit();
            Float Quantite = ValStockDetail.getQuantite();
            String IdBonEntre = ValStockDetail.getId_bon_entre();
            String IdBonSortie = ValStockDetail.getId_bon_sortie();
            String IdBonLivraison = ValStockDetail.getId_bon_livraison();
            String IdBonReception = ValStockDetail.getId_bon_reception();
            String IdFactureFrs = ValStockDetail.getId_facture_frs();
            String IdVenteSansFacture = ValStockDetail.getId_vente_sans_facture();
            //traitement null
            if (IdBonEntre == null || IdBonEntre.isEmpty()) {
                IdBonEntre = null;
            }
            if (IdBonSortie == null || IdBonSortie.isEmpty()) {
                IdBonSortie = null;
            }
            if (IdBonLivraison == null || IdBonLivraison.isEmpty()) {
                IdBonLivraison = null;
            }
            if (IdBonReception == null || IdBonReception.isEmpty()) {
                IdBonReception = null;
            }
            if (IdFactureFrs == null || IdFactureFrs.isEmpty()) {
                IdFactureFrs = null;
            }
            if (IdVenteSansFacture == null || IdVenteSansFacture.isEmpty()) {
                IdVenteSansFacture = null;
            }
            Query += "(?, ?, ?, CURTIME(), ?, ?, ?, ?, ?, ?, ? ),";
            // local_nom and id_profile come from ParametreSystem.NomLocalPC and User.idprofile,
            // not from the object's own fields of those names.
            Collections.addAll(Valeurs, ParametreSystem.NomLocalPC, ReferenceProduit, Quantite, User.idprofile, IdBonEntre, IdBonSortie, IdBonLivraison, IdBonReception, IdFactureFrs, IdVenteSansFacture);
        }
        // remplacer la derniere virgule par un point virgule
        Query = Query.substring(0, Query.length() - 1) + ";";
        //le retour de traitement
        return cnx.insertion(Query, Valeurs.toArray());
    }
}
