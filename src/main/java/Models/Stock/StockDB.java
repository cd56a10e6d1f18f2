/*
 * Reads stock data for the screens: the dated movement history of one product in one local, with
 * paging and a matching count, the stock levels of a local with optional filters, and the names of
 * locals and categories. It also deletes zero-quantity stock rows of one local. Each method first
 * opens the shared connexion with ouverture(); if that fails, the method returns an empty list or
 * "0", or does nothing. Caller-supplied strings go through echapper before being placed in the
 * SQL. SQL errors are printed rather than thrown.
 */
package Models.Stock;

import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.Produit.ListeProduit;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class StockDB {

    /**
     * One connexion per StockDB instance, reused by every query method of the class.
     */
    connexion cnx = new connexion();
    /**
     * Its isStringNull checks decide whether an optional filter or a voucher id counts as present.
     */
    contro Controle = new contro();

    //recuperation des mouvements du stock detail d'un produit dans un local
    public ObservableList<ListeMouvement> getDataStockDetail(String local, String reference, String date_debut, Integer debut, Integer nbr) {
        ObservableList<ListeMouvement> ListMouvement = FXCollections.observableArrayList();
        // date_debut is optional. When it is given, only rows from that calendar day onward are
        // kept, because DATE(date_add) drops the time of day before comparing.
        String WhereDate = "";
        if (!Controle.isStringNull(date_debut)) {
            WhereDate = " AND (DATE(`date_add`) >= '" + echapper(date_debut) + "') ";
        }
        // The extra dateAdd column formats date_add as day/month/year hour:minute for display.
        // Ordering still uses the raw date_add, newest first.
        String req = " SELECT  *, DATE_FORMAT(date_add, '%d/%m/%Y %H:%i') as dateAdd ";
        req += " FROM stock_detail ";
        // LIKE without wildcards matches the local and reference as given, unless the values
        // themselves contain % or _.
        req += " WHERE (local_nom LIKE '" + echapper(local) + "') ";
        req += " AND (reference_produit LIKE '" + echapper(reference) + "') ";
        req += WhereDate;
        req += " ORDER BY date_add DESC ";
        //limite
        if (debut != null && nbr != null) {
            // MySQL LIMIT offset, count: with debut 20 and nbr 10, rows 21 to 30 of the
            // newest-first history are returned. If either value is null, the whole history comes
            // back.
            req += " LIMIT " + debut + " , " + nbr + ";";
        }
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                // Moving to the last row gives the row count through getRow, and beforeFirst then
                // rewinds so the loop starts at the first row. These JDBC calls need a scrollable
                // result set.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst(); //revenir au debut
                    while (resultat.next()) {
                        //reccuperation des informations
                        String quantite = Adaptateur.StringDeleZero(resultat.getString("quantite"));
                        // The raw float is read separately from the display string so its sign
                        // sets the direction: below zero gives "sortie", while zero or more stays
                        // "enter".
                        float quantity = resultat.getFloat("quantite");
                        String dateAdd = resultat.getString("dateAdd");
                        String id_bon_entre = resultat.getString("id_bon_entre");
                        String id_bon_sortie = resultat.getString("id_bon_sortie");
                        String id_bon_livraison = resultat.getString("id_bon_livraison");
                        String id_bon_reception = resultat.getString("id_bon_reception");
                        String id_facture_frs = resultat.getString("id_facture_frs");
                        String id_vente_sans_facture = resultat.getString("id_vente_sans_facture");
                        // code and type stay empty when none of the six voucher ids is set.
                        // Otherwise the first id present wins, in the order entry, exit, delivery,
                        // reception, supplier invoice, sale without invoice, so a row carrying two
                        // ids shows only the earlier one.
                        String code = "";
                        String type = "";
                        String mouvement = "enter";
                        if (quantity < 0) {
                            mouvement = "sortie";
                        }
                        //entrer
                        if (!Controle.isStringNull(id_bon_entre)) {
                            code = id_bon_entre;
                            type = "Bon d'entrée";
                        } else if (!Controle.isStringNull(id_bon_sortie)) {
                            //sortie
                            code = id_bon_sortie;
                            type = "Bon de sortie";
                        } else if (!Controle.isStringNull(id_bon_livraison)) {
                            //bon de livraison
                            code = id_bon_livraison;
                            type = "Bon de livraison";
                        } else if (!Controle.isStringNull(id_bon_reception)) {
                            //bon de réception
                            code = id_bon_reception;
                            type = "Bon de réception";
                        } else if (!Controle.isStringNull(id_facture_frs)) {
                            //Facture Frs
                            code = id_facture_frs;
                            type = "Facture FRS";
                        } else if (!Controle.isStringNull(id_vente_sans_facture)) {
                            //vente sans facture
                            code = id_vente_sans_facture;
                            type = "Vente sans facture";
                        }
                        ListMouvement.add(new ListeMouvement(code, type, mouvement, quantite, dateAdd));
                    }
                }
            } catch (SQLException ex) {
                // On error the query is also echoed to standard output, and the rows added before
                // the failure are still returned.
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return ListMouvement;
    }

    //le nombre de Element dans le mouvement
    public String getNbrStockDetail(String local, String reference, String date_debut) {
        // Applies the same local, reference and date filters as getDataStockDetail but without
        // LIMIT, so the total can drive paging through that method. The count is returned as text
        // and stays "0" if the connection or query fails.
        String WhereDate = "";
        if (!Controle.isStringNull(date_debut)) {
            WhereDate = " AND (DATE(`date_add`) >= '" + echapper(date_debut) + "') ";
        }
        String req = " SELECT  COUNT(*) ";
        req += " FROM stock_detail ";
        req += " WHERE (local_nom LIKE '" + echapper(local) + "') ";
        req += WhereDate;
        req += " AND (reference_produit LIKE '" + echapper(reference) + "'); ";
        int sommme = 0;
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.next();
                sommme = resultat.getInt(1);
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
        return Integer.toString(sommme);
    }

    //Pour recuperer les donnee a partir de la categorie, designation ou reference
    public ObservableList<ListeProduit> getProduitInStock(String Local, String Categorie, String Reference, String Designation) {

        ObservableList<ListeProduit> listProduits = FXCollections.observableArrayList();
//       where
        String WhereCategorie = "";
        // Each filter is added only when its argument is given, and it matches as a substring
        // through the %...% pattern; for example, Reference "AB" keeps AB12 and XAB. The local, by
        // contrast, must match exactly with =.
        if (!Controle.isStringNull(Categorie)) {
            WhereCategorie = " AND (P.nomcategorie_cate LIKE '%" + echapper(Categorie) + "%') ";
        }
        String WhereReference = "";
        if (!Controle.isStringNull(Reference)) {
            WhereReference = " AND (S.produit_reference LIKE '%" + echapper(Reference) + "%') ";
        }
        String WhereDesignation = "";
        if (!Controle.isStringNull(Designation)) {
            WhereDesignation = " AND (P.designation LIKE '%" + echapper(Designation) + "%') ";
        }
//        le query
        String Query = " SELECT S.produit_reference, S.quantite, P.designation "
                + " FROM `stock` S, `produit` P "
                + " WHERE (S.local_nom = '" + echapper(Local) + "') "
                + " AND (P.reference = S.produit_reference) "
                + WhereCategorie
                + WhereReference
                + WhereDesignation
                + " ORDER BY S.quantite DESC; ";
        // stock and produit are joined on the product reference, so stock rows without a matching
        // product are left out. Results come with the largest quantity first.
        if (cnx.ouverture()) {
            try {
                // FetchALL is read with a plain next() loop, without the last/beforeFirst counting
                // step used by the other methods.
                ResultSet resultat = cnx.FetchALL(Query);
                while (resultat.next()) {
//                    infromation
                    String reference = resultat.getString("produit_reference");
                    String designation = resultat.getString("designation");
                    String quantity = resultat.getString("quantite");
//                    initialisation
                    listProduits.add(new ListeProduit(reference, designation, quantity, "", "", "", "", ""));
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
            }
        }
        return listProduits;

    }

    public ArrayList<String> getAllListLocal() {
        ArrayList<String> listLocale = new ArrayList<>();
        // Every local name is taken from the nom column, in the order the database returns them.
        String req = "SELECT * FROM `local` ;";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst(); //revenir au debut
                    while (resultat.next()) {
                        String nomlocal = resultat.getString("nom");
                        listLocale.add(nomlocal);
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println("req " + req);
            }
        }
        return listLocale;
    }

    public ArrayList<String> getListLocal() {
        ArrayList<String> listLocale = new ArrayList<>();
        // Same as getAllListLocal, except that the local named by ParametreSystem.NomLocalPC is
        // left out.
        String req = "SELECT * FROM `local` WHERE `nom` != '" + ParametreSystem.NomLocalPC + "' ;";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst(); //revenir au debut
                    while (resultat.next()) {
                        String nomlocal = resultat.getString("nom");
                        listLocale.add(nomlocal);
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println("req " + req);
            }
        }
        return listLocale;
    }

    public ArrayList<String> getListCategorie() {
        ArrayList<String> listCategorie = new ArrayList<>();
        // Category names are read from the nomcategorie column.
        String req = "SELECT * FROM `categorie` ;";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(req);
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    resultat.beforeFirst(); //revenir au debut
                    while (resultat.next()) {
                        String nomCategorie = resultat.getString("nomcategorie");
                        listCategorie.add(nomCategorie);
                    }
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println("req " + req);
            }
        }
        return listCategorie;
    }

    //echappement d'une valeur placee dans une chaine SQL
    private static String echapper(String valeur) {
        // A null value stays null.
        if (valeur == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added before quotes are not
        // doubled again; for example, l'atelier becomes l\'atelier and a\b becomes a\\b.
        return valeur.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }

    public void DeleteProdStock() {
        // Only rows of the local ParametreSystem.NomLocalPC whose quantity equals 0 are removed;
        // other locals and non-zero rows are kept.
        String req = "DELETE FROM stock WHERE (local_nom='" + ParametreSystem.NomLocalPC + "') AND (quantite ='0')";
        if (cnx.ouverture()) {
            try {
                cnx.executionupdate(req);
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req);
            }
        }
    }

}
