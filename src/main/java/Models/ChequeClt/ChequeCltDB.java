/*
 * Reads and writes customer cheques held in two tables, treated as one kind of cheque: rows of
 * cheque_clt (source 0) and rows of traite_paiement_cheque_clt, which reach their facture through
 * traite_clt (source 1). Lookups build SQL text, run it through the instance's connexion, and copy
 * the columns into ChequeClt objects, with a Profile and one of three client kinds chosen by
 * factureclt.typeclt. List searches return ObservableList rows for JavaFX tables, and each search
 * has a count method that applies the same filters, so paging stays consistent. State changes go
 * through setHistoriqueCheque or UpdateChequeCltVerser, which set etat_cheque and append
 * historique_cheque_clt rows; setHistoriqueCheque also records a cash movement for states 1 and 2.
 * Many queries are scoped by the static ParametreSystem.NomLocalPC, and inserts are stamped with
 * User.idprofile, so both must be set before those calls; SQL errors are caught here, never
 * rethrown.
 */
package Models.ChequeClt;

import Controllers.Dialog.ShowDialog;
import Controllers.Traitement.Adaptateur;
import Controllers.Traitement.ParametreSystem;
import Controllers.Traitement.contro;

import Models.Caisse.CaisseClt;
import Models.Caisse.CaisseDB;
import Models.Client.Client;
import Models.Client.ClientEntreprise;
import Models.Client.ClientPassager;
import Models.User.Profile;
import Models.User.ProfileDB;
import Models.User.User;
import Models.connexion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ChequeCltDB {

    /**
     * One connexion per ChequeCltDB instance, shared by every method here: nbrChequeCltProvision
     * and the one-argument getChequeClt call cnx.ouverture() before cnx.excutionquery, while the
     * other methods go through Fetch, FetchALL, InsertGetLastId, insertion or MettreAJour.
     */
    connexion cnx = new connexion();
    /**
     * Helper whose isStringNull decides which optional search filters are appended; a filter goes
     * into the WHERE text only when isStringNull returns false for that argument.
     */
    contro clt = new contro();

    /**
     * Passes a non-null value through Adaptateur.addSlashes and keeps null as null, so the later
     * clt.isStringNull checks still treat a missing filter as missing instead of receiving a
     * transformed value.
     */
    private String echapper(String valeur) {
        return valeur == null ? null : Adaptateur.addSlashes(valeur);
    }

    /**
     * Loads one cheque from a historique_cheque_clt id, without the caller knowing which table
     * holds the cheque. Subquery C stacks both tables with a source_cheque tag: 0 for cheque_clt
     * and 1 for traite payments, whose facture id comes from traite_clt. The WHERE keeps the
     * branch whose id column in H matches, so a history row with id_chequeclt = 7 joins only the
     * source 0 row 7. The history row must belong to ParametreSystem.NomLocalPC.
     */
    public ChequeClt getChequeCltByIdHistorique(String IdHistoriqueChequeClt) {
        // All three client objects are created up front, but only the one that matches typeclt is
        // filled and attached to the cheque; the other two are dropped.
        ChequeClt Cheque = new ChequeClt();
        Profile profile = new Profile();
        Client client = new Client();
        ClientEntreprise Entreprise = new ClientEntreprise();
        ClientPassager Passager = new ClientPassager();
        // Each LEFT JOIN also tests F.typeclt, so for a given facture at most one of the three
        // client tables contributes non-null columns: 0 selects client, 1 cltentreprise, 2
        // cltpassageur. The aliases (NomClient, telefix_entre, adress_pas and so on) keep the
        // same-named columns of the three tables apart for the reads below.
        String req = "  SELECT C.id_chequeclt, C.numero, C.banque, C.montant, C.nom_complet, C.etat_cheque, DATE_FORMAT(C.date_paiement, '%d/%m/%Y') AS date_paiement, C.date_creation, C.id_factureclt, C.local_nom, "
                + "  C.id_profile, P.nom AS NomProfile, P.prenom AS PrenomProfile, "
                + "  F.typeclt, "
                + "  F.idcltexiste AS IdClient, Clt.nom AS NomClient, Clt.Prenom AS PrenomClient, Clt.telefix, Clt.telemobile, Clt.adresse AS adress_client, "
                + "  F.idcltentreprise AS IdEntreprise, Etr.nomentrepise AS NomEntreprise, Etr.matricule_fiscale AS MatriculeEntreprise, Etr.telefix AS telefix_entre, Etr.telefix2, Etr.adresse AS adress_entre,  "
                + "   Pas.idcltpassageur AS IdPassageur, Pas.nom AS NomPassageur, Pas.Prenom AS PrenomPassageur, Pas.tele, Pas.gsm, Pas.adresse AS adress_pas "
                + "  FROM historique_cheque_clt H, "
                + "  (SELECT id_chequeclt, 0 AS source_cheque, numero, banque, montant, nom_complet, etat_cheque, date_paiement, date_creation, id_factureclt, local_nom, id_profile FROM cheque_clt "
                + "   UNION ALL SELECT TC.id_traite_paiement_cheque, 1, TC.numero, TC.banque, TC.montant_payer, TC.nom_complet, TC.etat_cheque, TC.date_payer, TC.date_creation, T.id_factureclt, TC.local_nom, TC.id_profile "
                + "   FROM traite_paiement_cheque_clt TC, traite_clt T WHERE (TC.id_traite = T.id_traite)) C, profile P, factureclt F "
                + " LEFT JOIN client Clt ON (F.typeclt = 0) AND (F.idcltexiste = Clt.codeclient) AND (Clt.local_nom = F.local_nom) "
                + " LEFT JOIN cltentreprise Etr ON (F.typeclt = 1) AND (F.idcltentreprise = Etr.idcliententreprise) AND (Etr.local_nom = F.local_nom) "
                + " LEFT JOIN cltpassageur Pas ON (F.typeclt = 2) AND (F.idcltpassageur = Pas.idcltpassageur) AND (Pas.local_nom = F.local_nom) "
                + " WHERE (H.id_historique_cheque_clt = '" + IdHistoriqueChequeClt + "') "
                + "AND ( ((C.source_cheque = 0) AND (H.id_chequeclt = C.id_chequeclt)) OR ((C.source_cheque = 1) AND (H.id_traite_paiement_cheque = C.id_chequeclt)) ) AND (H.local_nom = '" + ParametreSystem.NomLocalPC + "') AND (C.id_profile = P.idprofile) AND (C.id_factureclt = F.idfactureclt);";
        // Columns are read straight from this ResultSet in the block below; this method never
        // calls next() itself.
        ResultSet Result = cnx.Fetch(req);
        try {
            Cheque.setCodeChequeClt(Result.getString("id_chequeclt"));
            Cheque.setNumeroChequeClt(Result.getString("numero"));
            Cheque.setBanqueChequeClt(Result.getString("banque"));
            Cheque.setMontantChequeClt(Result.getString("montant"));
            Cheque.setNomCompletChequeClt(Result.getString("nom_complet"));
            //Date
            Cheque.setDatePaiement(Result.getString("date_paiement"));
            Cheque.setDateCreation(Result.getString("date_creation"));
            Cheque.setCodeFactureClt(Result.getString("id_factureclt"));
            Cheque.setLocalNom(Result.getString("local_nom"));
            //Last Etat Cheque
            if (Result.getString("etat_cheque") != null) {
                Cheque.setLastEtat(Result.getInt("etat_cheque"));
            }
            //Profile
            profile.setIdprofile(Result.getInt("id_profile"));
            profile.setNom(Result.getString("NomProfile"));
            profile.setPrenom(Result.getString("PrenomProfile"));
            Cheque.setProfile(profile);
            //Client Liee
            Cheque.setTypeClient(Result.getInt("typeclt"));
            if (Result.getInt("typeclt") == 0) {
                // The client code comes from F.idcltexiste, not from the joined client row, so it
                // is set even when the LEFT JOIN found no client; the enterprise id below is also
                // taken from factureclt.
                client.setCodeclient(Result.getString("IdClient"));
                client.setNom(Result.getString("NomClient"));
                client.setPrenom(Result.getString("PrenomClient"));
                client.setTelefixString(Result.getString("telefix"));
                client.setTelemobileString(Result.getString("telemobile"));
                client.setAdresse(Result.getString("adress_client"));
                Cheque.setCltPersonne(client);
            } else if (Result.getInt("typeclt") == 1) {
                Entreprise.setCodeString(Result.getString("IdEntreprise"));
                Entreprise.setNom(Result.getString("NomEntreprise"));
                Entreprise.setMatricule(Result.getString("MatriculeEntreprise"));
                Entreprise.setTele1String(Result.getString("telefix_entre"));
                Entreprise.setTele2String(Result.getString("telefix2"));
                Entreprise.setAdresse(Result.getString("adress_entre"));
                Cheque.setCltEntreprise(Entreprise);
            } else if (Result.getInt("typeclt") == 2) {
                // The passenger id, unlike the other two ids, comes from the joined cltpassageur
                // row, so it is null when that join matches nothing.
                Passager.setCodeclient(Result.getString("IdPassageur"));
                Passager.setNom(Result.getString("NomPassageur"));
                Passager.setPrenom(Result.getString("PrenomPassageur"));
                Passager.setTelefixString(Result.getString("tele"));
                Passager.setTelemobileString(Result.getString("gsm"));
                Passager.setAdresse(Result.getString("adress_pas"));
                Cheque.setCltPassager(Passager);
            }
        } catch (SQLException ex) {
            System.err.println("Erreur SQL ! \n" + ex.getMessage());
        }
        return Cheque;
    }

    /**
     * Same column mapping as getChequeCltByIdHistorique, but it reads only cheque_clt (source 0),
     * selects by facture id and does not filter on ParametreSystem.NomLocalPC. Cheques paid
     * through a traite cannot be reached from here.
     */
    public ChequeClt getChequeCltByFacture(String IdFactureClt) {
        ChequeClt Cheque = new ChequeClt();
        Profile profile = new Profile();
        Client client = new Client();
        ClientEntreprise Entreprise = new ClientEntreprise();
        ClientPassager Passager = new ClientPassager();
        // Profile and factureclt are inner-joined through the WHERE, so a cheque whose id_profile
        // or facture has no matching row yields no result at all.
        String req = "  SELECT C.id_chequeclt, C.numero, C.banque, C.montant, C.nom_complet, C.etat_cheque, DATE_FORMAT(C.date_paiement, '%d/%m/%Y') AS date_paiement, C.date_creation, C.id_factureclt, C.local_nom, "
                + "  C.id_profile, P.nom AS NomProfile, P.prenom AS PrenomProfile, "
                + "  F.typeclt, "
                + "  F.idcltexiste AS IdClient, Clt.nom AS NomClient, Clt.Prenom AS PrenomClient, Clt.telefix, Clt.telemobile, Clt.adresse AS adress_client, "
                + "  F.idcltentreprise AS IdEntreprise, Etr.nomentrepise AS NomEntreprise, Etr.matricule_fiscale AS MatriculeEntreprise, Etr.telefix AS telefix_entre, Etr.telefix2, Etr.adresse AS adress_entre,  "
                + "   Pas.idcltpassageur AS IdPassageur, Pas.nom AS NomPassageur, Pas.Prenom AS PrenomPassageur, Pas.tele, Pas.gsm, Pas.adresse AS adress_pas "
                + "  FROM cheque_clt C, profile P, factureclt F "
                + " LEFT JOIN client Clt ON (F.typeclt = 0) AND (F.idcltexiste = Clt.codeclient) AND (Clt.local_nom = F.local_nom) "
                + " LEFT JOIN cltentreprise Etr ON (F.typeclt = 1) AND (F.idcltentreprise = Etr.idcliententreprise) AND (Etr.local_nom = F.local_nom) "
                + " LEFT JOIN cltpassageur Pas ON (F.typeclt = 2) AND (F.idcltpassageur = Pas.idcltpassageur) AND (Pas.local_nom = F.local_nom) "
                + " WHERE (C.id_factureclt = '" + IdFactureClt + "') "
                + "AND (C.id_profile = P.idprofile) AND (C.id_factureclt = F.idfactureclt);";
        ResultSet Result = cnx.Fetch(req);
        try {
            Cheque.setCodeChequeClt(Result.getString("id_chequeclt"));
            Cheque.setNumeroChequeClt(Result.getString("numero"));
            Cheque.setBanqueChequeClt(Result.getString("banque"));
            Cheque.setMontantChequeClt(Result.getString("montant"));
            Cheque.setNomCompletChequeClt(Result.getString("nom_complet"));
            //Date
            Cheque.setDatePaiement(Result.getString("date_paiement"));
            Cheque.setDateCreation(Result.getString("date_creation"));
            Cheque.setCodeFactureClt(Result.getString("id_factureclt"));
            Cheque.setLocalNom(Result.getString("local_nom"));
            //Last Etat Cheque
            if (Result.getString("etat_cheque") != null) {
                Cheque.setLastEtat(Result.getInt("etat_cheque"));
            }
            //Profile
            profile.setIdprofile(Result.getInt("id_profile"));
            profile.setNom(Result.getString("NomProfile"));
            profile.setPrenom(Result.getString("PrenomProfile"));
            Cheque.setProfile(profile);
            //Client Liee
            Cheque.setTypeClient(Result.getInt("typeclt"));
            if (Result.getInt("typeclt") == 0) {
                client.setCodeclient(Result.getString("IdClient"));
                client.setNom(Result.getString("NomClient"));
                client.setPrenom(Result.getString("PrenomClient"));
                client.setTelefixString(Result.getString("telefix"));
                client.setTelemobileString(Result.getString("telemobile"));
                client.setAdresse(Result.getString("adress_client"));
                Cheque.setCltPersonne(client);
            } else if (Result.getInt("typeclt") == 1) {
                Entreprise.setCodeString(Result.getString("IdEntreprise"));
                Entreprise.setNom(Result.getString("NomEntreprise"));
                Entreprise.setMatricule(Result.getString("MatriculeEntreprise"));
                Entreprise.setTele1String(Result.getString("telefix_entre"));
                Entreprise.setTele2String(Result.getString("telefix2"));
                Entreprise.setAdresse(Result.getString("adress_entre"));
                Cheque.setCltEntreprise(Entreprise);
            } else if (Result.getInt("typeclt") == 2) {
                Passager.setCodeclient(Result.getString("IdPassageur"));
                Passager.setNom(Result.getString("NomPassageur"));
                Passager.setPrenom(Result.getString("PrenomPassageur"));
                Passager.setTelefixString(Result.getString("tele"));
                Passager.setTelemobileString(Result.getString("gsm"));
                Passager.setAdresse(Result.getString("adress_pas"));
                Cheque.setCltPassager(Passager);
            }
        } catch (SQLException ex) {
            System.err.println("Erreur SQL ! \n" + ex.getMessage());
        }
        return Cheque;
    }

    //Source 0 : Cheque Client
    //Source 1 : TraitePaiementCheque
    public ChequeClt getChequeClt(String IdChequeClt, Integer Source) {
        // Loads one cheque by its own id; Source names the table: 0 reads cheque_clt, 1 reads
        // traite_paiement_cheque_clt and reaches the facture through traite_clt on the same
        // local_nom. Source must not be null, because comparing the Integer with 0 unboxes it and
        // throws NullPointerException; any other value leaves req empty. Unlike the two lookups
        // above, it also fills the float amount and attaches the cheque's state history.
        ChequeClt Cheque = new ChequeClt();
        Profile profile = new Profile();
        Client client = new Client();
        ClientEntreprise Entreprise = new ClientEntreprise();
        ClientPassager Passager = new ClientPassager();
        String req = "";
        if (Source == 0) {
            req = "SELECT    C.id_chequeclt, C.numero, C.banque, C.montant, C.nom_complet, C.etat_cheque, DATE_FORMAT(C.date_paiement, '%d/%m/%Y') AS date_paiement, C.date_creation, C.id_factureclt, C.local_nom, "
                    + "  C.id_profile, P.nom AS NomProfile, P.prenom AS PrenomProfile, "
                    + "  F.typeclt, "
                    + "  F.idcltexiste AS IdClient, Clt.nom AS NomClient, Clt.Prenom AS PrenomClient, Clt.telefix, Clt.telemobile, Clt.adresse AS adress_client, "
                    + "  F.idcltentreprise AS IdEntreprise, Etr.nomentrepise AS NomEntreprise, Etr.matricule_fiscale AS MatriculeEntreprise, Etr.telefix AS telefix_entre, Etr.telefix2, Etr.adresse AS adress_entre,  "
                    + "   Pas.idcltpassageur AS IdPassageur, Pas.nom AS NomPassageur, Pas.Prenom AS PrenomPassageur, Pas.tele, Pas.gsm, Pas.adresse AS adress_pas "
                    + "  FROM cheque_clt C, profile P, factureclt F "
                    + " LEFT JOIN client Clt ON (F.typeclt = 0) AND (F.idcltexiste = Clt.codeclient) AND (Clt.local_nom = F.local_nom) "
                    + " LEFT JOIN cltentreprise Etr ON (F.typeclt = 1) AND (F.idcltentreprise = Etr.idcliententreprise) AND (Etr.local_nom = F.local_nom) "
                    + " LEFT JOIN cltpassageur Pas ON (F.typeclt = 2) AND (F.idcltpassageur = Pas.idcltpassageur) AND (Pas.local_nom = F.local_nom) "
                    + " WHERE (id_chequeclt = '" + IdChequeClt + "') "
                    + "AND (C.id_profile = P.idprofile) AND (C.id_factureclt = F.idfactureclt);";
        } else if (Source == 1) {
            // Source 1 rows use other column names (id_traite_paiement_cheque, montant_payer,
            // date_payer), so they are aliased to the source 0 names and the same reading code
            // below serves both tables.
            req = "SELECT      C.id_traite_paiement_cheque AS id_chequeclt, "
                    + "    C.numero, "
                    + "    C.banque, "
                    + "    C.montant_payer AS montant,"
                    + "    C.nom_complet, "
                    + "    C.etat_cheque, "
                    + "    DATE_FORMAT(C.date_payer, '%d/%m/%Y') AS date_paiement,"
                    + "    C.date_creation, "
                    + "    F.idfactureclt AS id_factureclt, "
                    + "    C.local_nom, "
                    + "    C.id_profile,"
                    + "    P.nom AS NomProfile,"
                    + "    P.prenom AS PrenomProfile, "
                    + "    F.typeclt, "
                    + "  F.idcltexiste AS IdClient, Clt.nom AS NomClient, Clt.Prenom AS PrenomClient, Clt.telefix, Clt.telemobile, Clt.adresse AS adress_client, "
                    + "  F.idcltentreprise AS IdEntreprise, Etr.nomentrepise AS NomEntreprise, Etr.matricule_fiscale AS MatriculeEntreprise, Etr.telefix AS telefix_entre, Etr.telefix2, Etr.adresse AS adress_entre,  "
                    + "   Pas.idcltpassageur AS IdPassageur, Pas.nom AS NomPassageur, Pas.Prenom AS PrenomPassageur, Pas.tele, Pas.gsm, Pas.adresse AS adress_pas "
                    + "  FROM traite_paiement_cheque_clt C, profile P, traite_clt T, factureclt F "
                    + " LEFT JOIN client Clt ON (F.typeclt = 0) AND (F.idcltexiste = Clt.codeclient) AND (Clt.local_nom = F.local_nom) "
                    + " LEFT JOIN cltentreprise Etr ON (F.typeclt = 1) AND (F.idcltentreprise = Etr.idcliententreprise) AND (Etr.local_nom = F.local_nom) "
                    + " LEFT JOIN cltpassageur Pas ON (F.typeclt = 2) AND (F.idcltpassageur = Pas.idcltpassageur) AND (Pas.local_nom = F.local_nom) "
                    + " WHERE (C.id_traite_paiement_cheque = '" + IdChequeClt + "') "
                    + "AND (C.id_profile = P.idprofile) AND (C.id_traite = T.id_traite) AND (T.id_factureclt = F.idfactureclt) AND (T.local_nom = C.local_nom);";
        }
        ResultSet Result = cnx.Fetch(req);
        try {
            Cheque.setCodeChequeClt(Result.getString("id_chequeclt"));
            Cheque.setNumeroChequeClt(Result.getString("numero"));
            Cheque.setBanqueChequeClt(Result.getString("banque"));
            Cheque.setMontantChequeClt(Result.getString("montant"));
            // The same montant column is stored both as text and as a float through getFloat;
            // setHistoriqueCheque later uses the text form as the cash movement amount.
            Cheque.setMontantFloatChequeClt(Result.getFloat("montant"));
            Cheque.setNomCompletChequeClt(Result.getString("nom_complet"));
            //Date
            Cheque.setDatePaiement(Result.getString("date_paiement"));
            Cheque.setDateCreation(Result.getString("date_creation"));
            Cheque.setCodeFactureClt(Result.getString("id_factureclt"));
            Cheque.setLocalNom(Result.getString("local_nom"));
            //Last Etat Cheque
            if (Result.getString("etat_cheque") != null) {
                Cheque.setLastEtat(Result.getInt("etat_cheque"));
            }
            //Profile
            profile.setIdprofile(Result.getInt("id_profile"));
            profile.setNom(Result.getString("NomProfile"));
            profile.setPrenom(Result.getString("PrenomProfile"));
            Cheque.setProfile(profile);
            //Client Liee
            Cheque.setTypeClient(Result.getInt("typeclt"));
            if (Result.getInt("typeclt") == 0) {
                client.setCodeclient(Result.getString("IdClient"));
                client.setNom(Result.getString("NomClient"));
                client.setPrenom(Result.getString("PrenomClient"));
                client.setTelefixString(Result.getString("telefix"));
                client.setTelemobileString(Result.getString("telemobile"));
                client.setAdresse(Result.getString("adress_client"));
                Cheque.setCltPersonne(client);
            } else if (Result.getInt("typeclt") == 1) {
                Entreprise.setCodeString(Result.getString("IdEntreprise"));
                Entreprise.setNom(Result.getString("NomEntreprise"));
                Entreprise.setMatricule(Result.getString("MatriculeEntreprise"));
                Entreprise.setTele1String(Result.getString("telefix_entre"));
                Entreprise.setTele2String(Result.getString("telefix2"));
                Entreprise.setAdresse(Result.getString("adress_entre"));
                Cheque.setCltEntreprise(Entreprise);
            } else if (Result.getInt("typeclt") == 2) {
                Passager.setCodeclient(Result.getString("IdPassageur"));
                Passager.setNom(Result.getString("NomPassageur"));
                Passager.setPrenom(Result.getString("PrenomPassageur"));
                Passager.setTelefixString(Result.getString("tele"));
                Passager.setTelemobileString(Result.getString("gsm"));
                Passager.setAdresse(Result.getString("adress_pas"));
                Cheque.setCltPassager(Passager);
            }
            // History is fetched with the caller's id and Source, not values read from the row, so
            // for Source 1 it matches historique_cheque_clt.id_traite_paiement_cheque. This runs a
            // second query on the same cnx while still inside this try block.
            Cheque.setHistoriqueListe(this.getListChequeHistorique(IdChequeClt, Source));
        } catch (SQLException ex) {
            System.err.println("Erreur SQL ! \n" + ex.getMessage());
        }
        return Cheque;
    }

    //Liste des historique de cheque client
    //Source Cheque 0 : Cheque Client | 1 : traite_paiement_cheque_clt
    public ObservableList<ChequeCltHistoriqueListe> getListChequeHistorique(String id_cheque, Integer source) {
        // Lists every recorded state change for one cheque at the current local. Source 0 matches
        // historique_cheque_clt.id_chequeclt and source 1 matches id_traite_paiement_cheque; any
        // other source leaves Query empty. No ORDER BY is given, so rows come in the order MySQL
        // returns them.
        ObservableList<ChequeCltHistoriqueListe> ListChequeHistorique = FXCollections.observableArrayList();
        String Query = "";
        if (source == 0) {
            // LIKE with no wildcard acts as an equality test on local_nom, except that a % or _
            // inside the local name would act as a wildcard.
            Query = "SELECT C.id_historique_cheque_clt, C.etat_cheque, DATE_FORMAT(C.date, '%d/%m/%Y') AS date_operation, DATE_FORMAT(date, '%H:%i:%s') AS heur_operation, C.id_chequeclt AS id_cheque, C.local_nom, C.id_profile, P.nom, P.prenom "
                    + " FROM historique_cheque_clt C, `profile` P "
                    + " WHERE (C.local_nom LIKE '" + ParametreSystem.NomLocalPC + "') "
                    + "AND (C.id_chequeclt = '" + id_cheque + "') "
                    + "AND (P.idprofile = C.`id_profile`) ; ";
        } else if (source == 1) {
            // The date column is split into two strings: dd/mm/yyyy for the day and HH:mm:ss for
            // the time.
            Query = "SELECT C.id_historique_cheque_clt, C.etat_cheque, DATE_FORMAT(C.date, '%d/%m/%Y') AS date_operation, DATE_FORMAT(date, '%H:%i:%s') AS heur_operation, C.id_chequeclt AS id_cheque, C.local_nom, C.id_profile, P.nom, P.prenom "
                    + " FROM historique_cheque_clt C, `profile` P "
                    + " WHERE (C.local_nom LIKE '" + ParametreSystem.NomLocalPC + "') "
                    + "AND (C.id_traite_paiement_cheque = '" + id_cheque + "') "
                    + "AND (P.idprofile = C.`id_profile`) ; ";
        }
        ResultSet resultat = cnx.FetchALL(Query);
        try {
            while (resultat.next()) {
                String id_historique = resultat.getString("id_historique_cheque_clt");
                // A NULL state becomes 0 through getInt.
                Integer etat = resultat.getInt("etat_cheque");
                String date_operation = resultat.getString("date_operation");
                String heur_operation = resultat.getString("heur_operation");
                // The user label joins nom and prenom with a single space, e.g. nom "X" and prenom
                // "Y" give "X Y".
                String utilisateur = resultat.getString("nom") + " " + resultat.getString("prenom");
                String locale = resultat.getString("local_nom");
                // Each entry receives the caller's id_cheque and source, not columns from the row.
                ListChequeHistorique.add(new ChequeCltHistoriqueListe(id_historique, etat, source, id_cheque, date_operation, heur_operation, utilisateur, locale));
            }
        } catch (SQLException ex) {
            System.err.println("Erreur SQL ! \n" + ex.getMessage());
        }
        return ListChequeHistorique;
    }

    /**
     * Inserts one cheque with a prepared statement. The eight ? placeholders take numero, banque,
     * the amount with commas turned into dots, nom_complet, date_paiement, the facture id,
     * ParametreSystem.NomLocalPC and User.idprofile, in that order; the server fills date_creation
     * with CURTIME(). An amount of "150,75" is stored as "150.75". getMontantChequeClt must not be
     * null, or replace throws NullPointerException. Returns whatever cnx.InsertGetLastId gives
     * back for this insert.
     */
    public String AddChequeClt(ChequeClt Cheque) {
        String req = "INSERT INTO cheque_clt (`numero`, `banque`, `montant`, "
                + "`nom_complet`, `date_paiement`, `date_creation`, `id_factureclt`, `local_nom`, id_profile) "
                + "VALUES (?, ?, ?, ?, ?, CURTIME(), ?, ?, ?)";
        return cnx.InsertGetLastId(req, Cheque.getNumeroChequeClt(), Cheque.getBanqueChequeClt(), Cheque.getMontantChequeClt().replace(",", "."),
                Cheque.getNomCompletChequeClt(), Cheque.getDatePaiement(), Cheque.getCodeFactureClt(), ParametreSystem.NomLocalPC, User.idprofile);
    }

    /**
     * Inserts a whole list as one multi-row INSERT. Each cheque adds one "(?, ?, ?, ?, ?,
     * CURTIME(), ?, ?, ?)," group and eight values in the same order, so two cheques give two
     * groups and sixteen values. The trailing comma is cut before ";" is appended.
     */
    public void AddListeChequeClt(ArrayList<ChequeClt> ListChequeClt, String CodeFactureClt) {
        String ReqChequeClt = "INSERT INTO cheque_clt (`numero`, `banque`, `montant`, "
                + "`nom_complet`, `date_paiement`, `date_creation`, `id_factureclt`, `local_nom`, id_profile) VALUES ";
        String Req = "";
        List<Object> Valeurs = new ArrayList<>();
        for (int i = 0; i < ListChequeClt.size(); i++) {
            //Montant Cheque
            String montant_cheque = ListChequeClt.get(i).getMontantChequeClt().replace(",", ".");
            String date_paiement = ListChequeClt.get(i).getDatePaiement();
            String code_facture = ListChequeClt.get(i).getCodeFactureClt();
            // A cheque with no facture id of its own takes CodeFactureClt, so one call can mix
            // cheques that carry their own facture with cheques that carry none.
            if (code_facture == null) {
                code_facture = CodeFactureClt;
            }
            Req += "(?, ?, ?, ?, ?, CURTIME(), ?, ?, ?),";
            Collections.addAll(Valeurs, ListChequeClt.get(i).getNumeroChequeClt(), ListChequeClt.get(i).getBanqueChequeClt(), montant_cheque,
                    ListChequeClt.get(i).getNomCompletChequeClt(), date_paiement, code_facture, ParametreSystem.NomLocalPC, User.idprofile);
        }
        // An empty list builds no groups and sends nothing, so no INSERT without VALUES reaches
        // the database.
        if (!Req.isEmpty()) {
            ReqChequeClt += Req.substring(0, Req.length() - 1) + ";";
            // Valeurs.toArray() holds the values in placeholder order, eight per row, for
            // cnx.insertion to bind.
            cnx.insertion(ReqChequeClt, Valeurs.toArray());
        }
    }

    //Date le format doit etre YYYY-MM-DD
    public ObservableList SearchChequeCltGestion(Integer debut, Integer nbr, 
            String NumeroCheque, String Banque, String DateCheque, String CodeClt, String CINClt, String IdFacture, String NomClt, String PrenomClt) {
        // Returns one page of cheques from both tables at the current local, filtered by any
        // non-empty criteria. WhereReq1 serves the cheque_clt half and WhereReq2 the traite
        // payment half; they differ only in the date column (date_paiement or date_payer) and in
        // the table that holds the facture id (C or T). Every filter ends in "AND ", which the
        // fixed local and join conditions then complete. The trailing LIMIT debut, nbr follows the
        // second SELECT, and MySQL applies it to the whole UNION ALL, so debut = 20 and nbr = 10
        // give rows 21 to 30 of the combined list.
        DateCheque = echapper(DateCheque);
        CodeClt = echapper(CodeClt);
        CINClt = echapper(CINClt);
        IdFacture = echapper(IdFacture);
        NomClt = echapper(NomClt);
        PrenomClt = echapper(PrenomClt);
        ObservableList<ChequeCltGestionListe> DataListChequeClt = FXCollections.observableArrayList();
        String WhereReq1 = "";
        String WhereReq2 = "";
        // NumeroCheque and Banque skip echapper and go through Adaptateur.addSlashes here instead,
        // only once isStringNull has ruled them out as null; each filter value therefore passes
        // through addSlashes once.
        if (!clt.isStringNull(NumeroCheque)) {
            // % on both sides matches the text anywhere, e.g. "45" finds numero "12345".
            WhereReq1 += " (C.numero LIKE \"%" + Adaptateur.addSlashes(NumeroCheque) + "%\") AND ";
            WhereReq2 += " (C.numero LIKE \"%" + Adaptateur.addSlashes(NumeroCheque) + "%\") AND ";
        }
        if (!clt.isStringNull(Banque)) {
            WhereReq1 += " (C.banque LIKE \"%" + Adaptateur.addSlashes(Banque) + "%\") AND ";
            WhereReq2 += " (C.banque LIKE \"%" + Adaptateur.addSlashes(Banque) + "%\") AND ";
        }
        if (!clt.isStringNull(DateCheque)) {
            // The value is compared for equality with the raw date column, so DateCheque must be
            // YYYY-MM-DD, not the dd/mm/yyyy form shown in the results.
            WhereReq1 += " (C.date_paiement = \"" + DateCheque + "\") AND ";
            WhereReq2 += " (C.date_payer = \"" + DateCheque + "\") AND ";
        }
        // CodeClt is compared with client and enterprise ids only; passenger ids are not searched
        // here, unlike in SearchChequeCltProvision.
        if (!clt.isStringNull(CodeClt)) {
            WhereReq1 += " ( (O.codeclient = \"" + CodeClt + "\") OR (E.idcliententreprise = \"" + CodeClt + "\" ) ) AND ";
            WhereReq2 += " ( (O.codeclient = \"" + CodeClt + "\") OR (E.idcliententreprise = \"" + CodeClt + "\" ) ) AND ";
        }
        if (!clt.isStringNull(CINClt)) {
            WhereReq1 += " ( (O.cin LIKE \"%" + CINClt + "%\") OR (E.matricule_fiscale LIKE \"%" + CINClt + "%\") ) AND ";
            WhereReq2 += " ( (O.cin LIKE \"%" + CINClt + "%\") OR (E.matricule_fiscale LIKE \"%" + CINClt + "%\") ) AND ";
        }
        // P is cltpassageur in this query, so the name filter covers passengers as well as people
        // and enterprise names.
        if (!clt.isStringNull(NomClt)) {
            WhereReq1 += " ( (P.nom LIKE \"%" + NomClt + "%\") OR (O.nom LIKE \"%" + NomClt + "%\") OR (E.nomentrepise LIKE \"%" + NomClt + "%\") ) AND ";
            WhereReq2 += " ( (P.nom LIKE \"%" + NomClt + "%\") OR (O.nom LIKE \"%" + NomClt + "%\") OR (E.nomentrepise LIKE \"%" + NomClt + "%\") ) AND ";
        }
        // The prénom filter also searches E.matricule_fiscale, which matches the list below, where
        // an enterprise's matricule fills the Prenom slot.
        if (!clt.isStringNull(PrenomClt)) {
            WhereReq1 += " ( (P.prenom LIKE \"%" + PrenomClt + "%\") OR (O.prenom LIKE \"%" + PrenomClt + "%\") OR (E.matricule_fiscale LIKE \"%" + PrenomClt + "%\") ) AND ";
            WhereReq2 += " ( (P.prenom LIKE \"%" + PrenomClt + "%\") OR (O.prenom LIKE \"%" + PrenomClt + "%\") OR (E.matricule_fiscale LIKE \"%" + PrenomClt + "%\") ) AND ";
        }
        // The facture id sits on the cheque row for cheque_clt, but on traite_clt (T) for traite
        // payments.
        if (!clt.isStringNull(IdFacture)) {
            WhereReq1 += " (C.id_factureclt = \"" + IdFacture + "\") AND ";
            WhereReq2 += " (T.id_factureclt = \"" + IdFacture + "\") AND ";
        }
        // The three LEFT JOINs are keyed on id and local only, not on typeclt. Every selected
        // column keeps the same position in both halves so that UNION ALL can stack them, and the
        // literal source_cheque '0' or '1' records each row's table.
        String req = "SELECT C.id_chequeclt, '0' AS source_cheque, C.numero, C.banque, C.montant,  C.etat_cheque, DATE_FORMAT(C.date_paiement, '%d/%m/%Y') AS date_cheque, C.id_factureclt, F.typeclt, O.codeclient, O.nom, O.prenom, P.idcltpassageur , P.nom AS nom_pass, P.prenom AS prenom_pass, E.idcliententreprise, E.nomentrepise, E.matricule_fiscale  "
                + " FROM cheque_clt C, factureclt F "
                + "  LEFT JOIN client O ON (O.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltexiste = O.codeclient) "
                + "  LEFT JOIN cltpassageur P ON (P.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltpassageur = P.idcltpassageur) "
                + "  LEFT JOIN cltentreprise E ON (E.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltentreprise = E.idcliententreprise) "
                + "  WHERE " + WhereReq1 + " (C.local_nom = '" + ParametreSystem.NomLocalPC + "') AND (C.id_factureclt = F.idfactureclt) "
                + "  UNION ALL "
                + "  SELECT C.id_traite_paiement_cheque AS id_chequeclt, '1' AS source_cheque, C.numero, C.banque, C.montant_payer AS montant,  C.etat_cheque, DATE_FORMAT(C.date_payer, '%d/%m/%Y') AS date_cheque, T.id_factureclt, F.typeclt, O.codeclient, O.nom, O.prenom, P.idcltpassageur , P.nom AS nom_pass, P.prenom AS prenom_pass, E.idcliententreprise, E.nomentrepise, E.matricule_fiscale  "
                + "  FROM traite_paiement_cheque_clt C, traite_clt T, factureclt F "
                + "   LEFT JOIN client O ON (O.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltexiste = O.codeclient) "
                + "  LEFT JOIN cltpassageur P ON (P.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltpassageur = P.idcltpassageur) "
                + "  LEFT JOIN cltentreprise E ON (E.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltentreprise = E.idcliententreprise) "
                + "  WHERE " + WhereReq2 + " (C.local_nom = '" + ParametreSystem.NomLocalPC + "') AND (T.id_factureclt = F.idfactureclt) AND (C.id_traite = T.id_traite) "
                + " LIMIT " + debut + " , " + nbr + " ;";
        try {
            ResultSet resultat = cnx.FetchALL(req);
            while (resultat.next()) {
                String id_cheque = resultat.getString("id_chequeclt");
                String numero = resultat.getString("numero");
                String banque = resultat.getString("banque");
                // The amount is read as a float and reformatted for display by
                // Adaptateur.FloatToStringEspace.
                String montant = Adaptateur.FloatToStringEspace(resultat.getFloat("montant"));
                String date_cheque = resultat.getString("date_cheque");
                String id_factureclt = resultat.getString("id_factureclt");
                Integer Typeclt = resultat.getInt("typeclt");
                //client 0 / entreprise 1 / passageur 2
                String TypeClient = "";
                String CodeClient = "";
                String Nom = "";
                String Prenom = "";
                // typeclt chooses which joined columns fill CodeClient, Nom and Prenom. 0 gives
                // the client code, nom and prenom labelled "Personne"; 1 gives the enterprise id,
                // nomentrepise and matricule_fiscale labelled "Entreprise"; 2 gives the passenger
                // id, nom_pass and prenom_pass labelled "Passageur". Any other value leaves all of
                // them as empty strings.
                if (Typeclt == 0) {
                    TypeClient = "Personne";
                    CodeClient = resultat.getString("codeclient");
                    Nom = resultat.getString("nom");
                    Prenom = resultat.getString("prenom");
                }
                if (Typeclt == 1) {
                    TypeClient = "Entreprise";
                    CodeClient = resultat.getString("idcliententreprise");
                    Nom = resultat.getString("nomentrepise");
                    Prenom = resultat.getString("matricule_fiscale");
                }
                if (Typeclt == 2) {
                    TypeClient = "Passageur";
                    CodeClient = resultat.getString("idcltpassageur");
                    Nom = resultat.getString("nom_pass");
                    Prenom = resultat.getString("prenom_pass");
                }
                // etat_cheque is kept as text here, so a NULL state stays null instead of becoming
                // 0.
                String etat = resultat.getString("etat_cheque");
                // source_cheque arrives as the text '0' or '1', and getInt turns it into the same
                // 0/1 code that getChequeClt and setHistoriqueCheque take as Source.
                Integer source = resultat.getInt("source_cheque");
                DataListChequeClt.add(new ChequeCltGestionListe(id_cheque, numero, banque, date_cheque, montant, CodeClient, TypeClient, Nom, Prenom, id_factureclt, etat, source, false));
            }
        } catch (SQLException ex) {
            System.err.println("Erreur SQL ! \n" + ex.getMessage());
            System.out.println(req);
        }
        return DataListChequeClt;
    }

    //Date le format doit etre YYYY-MM-DD
    public Integer nbrChequeCltGestion(String NumeroCheque, String Banque, String DateCheque, String CodeClt, String CINClt, String IdFacture, String NomClt, String PrenomClt) {
        // Counts what SearchChequeCltGestion would return without paging. The filter building
        // below repeats that method's, so the two must change together or the page count will
        // drift from the rows shown.
        DateCheque = echapper(DateCheque);
        CodeClt = echapper(CodeClt);
        CINClt = echapper(CINClt);
        IdFacture = echapper(IdFacture);
        NomClt = echapper(NomClt);
        PrenomClt = echapper(PrenomClt);
        String WhereReq1 = "";
        String WhereReq2 = "";
        if (!clt.isStringNull(NumeroCheque)) {
            WhereReq1 += " (C.numero LIKE \"%" + Adaptateur.addSlashes(NumeroCheque) + "%\") AND ";
            WhereReq2 += " (C.numero LIKE \"%" + Adaptateur.addSlashes(NumeroCheque) + "%\") AND ";
        }
        if (!clt.isStringNull(Banque)) {
            WhereReq1 += " (C.banque LIKE \"%" + Adaptateur.addSlashes(Banque) + "%\") AND ";
            WhereReq2 += " (C.banque LIKE \"%" + Adaptateur.addSlashes(Banque) + "%\") AND ";
        }
        if (!clt.isStringNull(DateCheque)) {
            WhereReq1 += " (C.date_paiement = \"" + DateCheque + "\") AND ";
            WhereReq2 += " (C.date_payer = \"" + DateCheque + "\") AND ";
        }
        if (!clt.isStringNull(CodeClt)) {
            WhereReq1 += " ( (O.codeclient = \"" + CodeClt + "\") OR (E.idcliententreprise = \"" + CodeClt + "\" ) ) AND ";
            WhereReq2 += " ( (O.codeclient = \"" + CodeClt + "\") OR (E.idcliententreprise = \"" + CodeClt + "\" ) ) AND ";
        }
        if (!clt.isStringNull(CINClt)) {
            WhereReq1 += " ( (O.cin LIKE \"%" + CINClt + "%\") OR (E.matricule_fiscale LIKE \"%" + CINClt + "%\") ) AND ";
            WhereReq2 += " ( (O.cin LIKE \"%" + CINClt + "%\") OR (E.matricule_fiscale LIKE \"%" + CINClt + "%\") ) AND ";
        }
        if (!clt.isStringNull(NomClt)) {
            WhereReq1 += " ( (P.nom LIKE \"%" + NomClt + "%\") OR (O.nom LIKE \"%" + NomClt + "%\") OR (E.nomentrepise LIKE \"%" + NomClt + "%\") ) AND ";
            WhereReq2 += " ( (P.nom LIKE \"%" + NomClt + "%\") OR (O.nom LIKE \"%" + NomClt + "%\") OR (E.nomentrepise LIKE \"%" + NomClt + "%\") ) AND ";
        }
        if (!clt.isStringNull(PrenomClt)) {
            WhereReq1 += " ( (P.prenom LIKE \"%" + PrenomClt + "%\") OR (O.prenom LIKE \"%" + PrenomClt + "%\") OR (E.matricule_fiscale LIKE \"%" + PrenomClt + "%\") ) AND ";
            WhereReq2 += " ( (P.prenom LIKE \"%" + PrenomClt + "%\") OR (O.prenom LIKE \"%" + PrenomClt + "%\") OR (E.matricule_fiscale LIKE \"%" + PrenomClt + "%\") ) AND ";
        }
        if (!clt.isStringNull(IdFacture)) {
            WhereReq1 += " (C.id_factureclt = \"" + IdFacture + "\") AND ";
            WhereReq2 += " (T.id_factureclt = \"" + IdFacture + "\") AND ";
        }
        // Each half yields one COUNT row, and UNION ALL keeps both even when they are equal, where
        // UNION would merge two counts of 4 into one row. The loop then adds them, e.g. 3 and 5
        // give 8.
        String req = "SELECT COUNT(C.id_chequeclt) AS nbr_cheque "
                + " FROM cheque_clt C, factureclt F "
                + "  LEFT JOIN client O ON (O.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltexiste = O.codeclient) "
                + "  LEFT JOIN cltpassageur P ON (P.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltpassageur = P.idcltpassageur) "
                + "  LEFT JOIN cltentreprise E ON (E.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltentreprise = E.idcliententreprise) "
                + "  WHERE " + WhereReq1 + " (C.local_nom = '" + ParametreSystem.NomLocalPC + "') AND (C.id_factureclt = F.idfactureclt) "
                + "  UNION ALL "
                + "  SELECT COUNT(C.id_traite_paiement_cheque) AS nbr_cheque  "
                + "  FROM traite_paiement_cheque_clt C, traite_clt T, factureclt F "
                + "   LEFT JOIN client O ON (O.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltexiste = O.codeclient) "
                + "  LEFT JOIN cltpassageur P ON (P.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltpassageur = P.idcltpassageur) "
                + "  LEFT JOIN cltentreprise E ON (E.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltentreprise = E.idcliententreprise) "
                + "  WHERE " + WhereReq2 + " (C.local_nom = '" + ParametreSystem.NomLocalPC + "') AND (T.id_factureclt = F.idfactureclt) AND (C.id_traite = T.id_traite) ; ";
        // Stays 0 if the query fails before any row is read.
        Integer Sommme = 0;
        try {
            ResultSet resultat = cnx.FetchALL(req);
            while (resultat.next()) {
                Sommme += resultat.getInt("nbr_cheque");
            }
        } catch (SQLException ex) {
            System.err.println("Erreur SQL ! \n" + ex.getMessage());
            System.out.println(req);
        }
        return Sommme;
    }

    //Source Cheque 0 : Cheque Client | 1 : traite_paiement_cheque_clt
    public String setHistoriqueCheque(Integer Etat, Integer Source, ChequeClt Cheque) {
        // Records one state change for a cheque. Source 0 targets cheque_clt and the history
        // column id_chequeclt; Source 1 targets traite_paiement_cheque_clt and
        // id_traite_paiement_cheque. Source and Etat must not be null, since comparing them with
        // int literals unboxes them, and any other Source leaves both queries empty. The values,
        // including User.idprofile and the local name, go straight into the SQL text, with
        // CURTIME() as the history date.
        String QueryINSERT = "";
        String QueryUpdate = "";
        if (Source == 0) {
            QueryINSERT = "INSERT INTO `historique_cheque_clt` (`etat_cheque`, `date`, `id_chequeclt`, `local_nom`, `id_profile`) VALUES "
                    + "('" + Etat + "', CURTIME(), '" + Cheque.getCodeChequeClt() + "', '" + ParametreSystem.NomLocalPC + "', '" + User.idprofile + "');";
            QueryUpdate = "UPDATE `cheque_clt` SET `etat_cheque`='" + Etat + "' WHERE `id_chequeclt`='" + Cheque.getCodeChequeClt() + "';";
        } else if (Source == 1) {
            QueryINSERT = "INSERT INTO `historique_cheque_clt` (`etat_cheque`, `date`, `id_traite_paiement_cheque`, `local_nom`, `id_profile`) VALUES "
                    + "('" + Etat + "', CURTIME(), '" + Cheque.getCodeChequeClt() + "', '" + ParametreSystem.NomLocalPC + "', '" + User.idprofile + "');";
            QueryUpdate = "UPDATE `traite_paiement_cheque_clt` SET `etat_cheque`='" + Etat + "' WHERE `id_traite_paiement_cheque`='" + Cheque.getCodeChequeClt() + "';";
        }
        // The cheque row's state is updated first; the history row is inserted next and its id
        // kept, because the cash movement below must point at that id.
        cnx.MettreAJour(QueryUpdate);
        String IdHistoriqueCheque = cnx.InsertGetLastId(QueryINSERT);
        //Etats 1 et 2 : mouvement de caisse
        if ((Etat == 1) || (Etat == 2)) {
            CaisseClt Caisse = new CaisseClt();
            Caisse.setTypeMouvement("4");
            Caisse.setMontant(Cheque.getMontantChequeClt());
            Caisse.setIdHistoriqueCheque(IdHistoriqueCheque);
            // A new CaisseDB is created for each movement; its AddCaisse does the write.
            new CaisseDB().AddCaisse(Caisse);
        }
        // Returns the id of the history row, which is also the id linked to any cash movement.
        return IdHistoriqueCheque;
    }

    //Le format de la date doit etre YYYY-MM-DD
    public ObservableList GetDataChequeAverser(String date_debut, String date_fin) {
        // Lists cheques from both tables at the current local whose payment date lies between
        // date_debut and date_fin, both ends included by BETWEEN, and whose state is NULL or 0.
        // Both dates must be YYYY-MM-DD, and there is no paging.
        ObservableList<ChequeCltGestionListe> DataListChequeClt = FXCollections.observableArrayList();
        // The final ORDER BY sorts the whole UNION ALL result. date_cheque is dd/mm/yyyy text, so
        // STR_TO_DATE turns it back into a date; sorting the text itself would compare day digits
        // first and mix up months and years.
        String req = "SELECT C.id_chequeclt, '0' AS source_cheque, C.numero, C.banque, C.montant,  C.etat_cheque, DATE_FORMAT(C.date_paiement, '%d/%m/%Y') AS date_cheque, C.id_factureclt, F.typeclt, O.codeclient, O.nom, O.prenom, P.idcltpassageur , P.nom AS nom_pass, P.prenom AS prenom_pass, E.idcliententreprise, E.nomentrepise, E.matricule_fiscale  "
                + " FROM cheque_clt C, factureclt F "
                + "  LEFT JOIN client O ON (O.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltexiste = O.codeclient) "
                + "  LEFT JOIN cltpassageur P ON (P.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltpassageur = P.idcltpassageur) "
                + "  LEFT JOIN cltentreprise E ON (E.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltentreprise = E.idcliententreprise) "
                + "  WHERE (C.date_paiement BETWEEN '" + date_debut + "' AND '" + date_fin + "') AND ( (C.etat_cheque IS NULL) OR (C.etat_cheque = 0) ) AND (C.local_nom = '" + ParametreSystem.NomLocalPC + "') AND (C.id_factureclt = F.idfactureclt) "
                + "  UNION ALL "
                + "  SELECT C.id_traite_paiement_cheque AS id_chequeclt, '1' AS source_cheque, C.numero, C.banque, C.montant_payer AS montant,  C.etat_cheque, DATE_FORMAT(C.date_payer, '%d/%m/%Y') AS date_cheque, T.id_factureclt, F.typeclt, O.codeclient, O.nom, O.prenom, P.idcltpassageur , P.nom AS nom_pass, P.prenom AS prenom_pass, E.idcliententreprise, E.nomentrepise, E.matricule_fiscale  "
                + "  FROM traite_paiement_cheque_clt C, traite_clt T, factureclt F "
                + "   LEFT JOIN client O ON (O.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltexiste = O.codeclient) "
                + "  LEFT JOIN cltpassageur P ON (P.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltpassageur = P.idcltpassageur) "
                + "  LEFT JOIN cltentreprise E ON (E.local_nom= '" + ParametreSystem.NomLocalPC + "') AND (F.idcltentreprise = E.idcliententreprise) "
                + "  WHERE (C.date_payer BETWEEN '" + date_debut + "' AND  '" + date_fin + "') AND ( (C.etat_cheque IS NULL) OR (C.etat_cheque = 0) ) AND (C.local_nom = '" + ParametreSystem.NomLocalPC + "') AND (T.id_factureclt = F.idfactureclt) AND (C.id_traite = T.id_traite) "
                + " ORDER BY STR_TO_DATE(date_cheque, '%d/%m/%Y') ASC ;";
        try {
            ResultSet resultat = cnx.FetchALL(req);
            while (resultat.next()) {
                String id_cheque = resultat.getString("id_chequeclt");
                String numero = resultat.getString("numero");
                String banque = resultat.getString("banque");
                // The amount stays as the column's raw text, with no display formatting, unlike
                // the other searches.
                String montant = resultat.getString("montant");
                String date_cheque = resultat.getString("date_cheque");
                Integer Typeclt = resultat.getInt("typeclt");
                //client 0 / entreprise 1 / passageur 2
                String TypeClient = "";
                String Nom = "";
                String Prenom = "";
                if (Typeclt == 0) {
                    TypeClient = "Personne";
                    Nom = resultat.getString("nom");
                    Prenom = resultat.getString("prenom");
                }
                if (Typeclt == 1) {
                    TypeClient = "Entreprise";
                    Nom = resultat.getString("nomentrepise");
                    Prenom = resultat.getString("matricule_fiscale");
                }
                if (Typeclt == 2) {
                    TypeClient = "Passageur";
                    Nom = resultat.getString("nom_pass");
                    Prenom = resultat.getString("prenom_pass");
                }
                Integer source = resultat.getInt("source_cheque");
                // Client code, facture id and state are passed as empty strings; only the display
                // fields and the source are filled.
                DataListChequeClt.add(new ChequeCltGestionListe(id_cheque, numero, banque, date_cheque, montant, "", TypeClient, Nom, Prenom, "", "", source, false));
            }
        } catch (SQLException ex) {
            // SQL errors here are shown to the user through a ShowDialog alert with the message
            // and SQLState, instead of being printed.
            ShowDialog.setTitre("Erreur SQL !");
            ShowDialog.setDetail(ex.getMessage() + "\n" + ex.getSQLState());
            ShowDialog SD = new ShowDialog();
            SD.ShowAletDialog();
        }
        return DataListChequeClt;
    }

    /**
     * Marks cheques as state 1 in bulk: the first list holds cheque_clt ids, the second
     * traite_paiement_cheque_clt ids, and both updates are limited to the current local. The ids
     * are joined with commas into an unquoted IN list, so ["12", "15"] becomes IN (12,15) and
     * every id must be numeric text. No CaisseDB movement is recorded here.
     */
    public int UpdateChequeCltVerser(List<String> AryChequeClt, List<String> AryChequePaiementTraite) {
        int NbrUpdate = 0;
        // An empty list is skipped entirely, which also keeps an invalid IN () out of the SQL.
        if (AryChequeClt.size() > 0) {
            String StrChequeClt = String.join(",", AryChequeClt);
            String QueryUpdate1 = "UPDATE cheque_clt SET `etat_cheque` = '1' WHERE (`id_chequeclt` IN (" + StrChequeClt + ") ) "
                    + "and (`local_nom` = '" + ParametreSystem.NomLocalPC + "');";
            // NbrUpdate adds the int MettreAJour returns for each UPDATE; the history inserts are
            // not counted.
            NbrUpdate += cnx.MettreAJour(QueryUpdate1);
            // One history row with state 1 is built per id, all in a single multi-row INSERT
            // stamped with CURTIME(), the local and User.idprofile.
            String QueryInsert1 = "INSERT INTO historique_cheque_clt (etat_cheque, date, id_chequeclt, local_nom, id_profile) VALUES ";
            for (String IdCheque : AryChequeClt) {
                QueryInsert1 += " ('1', CURTIME(), '" + IdCheque + "', '" + ParametreSystem.NomLocalPC + "', '" + User.idprofile + "'),";
            }
            // substring drops the comma after the last value group.
            QueryInsert1 = QueryInsert1.substring(0, QueryInsert1.length() - 1) + ";";
            cnx.insertion(QueryInsert1);
        }
        if (AryChequePaiementTraite.size() > 0) {
            String StrPaiementTraite = String.join(",", AryChequePaiementTraite);
            String QueryUpdate2 = "UPDATE traite_paiement_cheque_clt SET `etat_cheque` = '1' WHERE (`id_traite_paiement_cheque` IN (" + StrPaiementTraite + ") ) "
                    + "and (`local_nom` = '" + ParametreSystem.NomLocalPC + "');";
            NbrUpdate += cnx.MettreAJour(QueryUpdate2);
            String QueryInsert2 = "INSERT INTO `historique_cheque_clt` (`etat_cheque`, `date`, `id_traite_paiement_cheque`, `local_nom`, `id_profile`) VALUES ";
            for (String IdCheque : AryChequePaiementTraite) {
                QueryInsert2 += " ('1', CURTIME(), '" + IdCheque + "', '" + ParametreSystem.NomLocalPC + "', '" + User.idprofile + "'),";
            }
            QueryInsert2 = QueryInsert2.substring(0, QueryInsert2.length() - 1) + ";";
            cnx.insertion(QueryInsert2);
        }
        return NbrUpdate;
    }
    
    //Le format de la date doit etre YYYY-MM-DD
    //All bool indique si la requette fait partie de l'exportaion de la reche tous < true
    public ObservableList SearchChequeCltProvision(Integer debut, Integer nbr, String DateDebut, String Local, 
            String Banque, String CodeClt, String CINClt, String NomPrenomClt, boolean All) {
        // Returns cheques still in state 0 for the provision view, from both tables and from every
        // local unless Local is given. A NULL state is excluded, because = 0 never matches NULL.
        // The client joins follow the facture's own local_nom, not ParametreSystem.NomLocalPC.
        // With All = false the trailing LIMIT applies to the whole UNION ALL, as in
        // SearchChequeCltGestion.
        DateDebut = echapper(DateDebut);
        Local = echapper(Local);
        CodeClt = echapper(CodeClt);
        CINClt = echapper(CINClt);
        NomPrenomClt = echapper(NomPrenomClt);
        // The cheque_clt half does not compare C.local_nom with F.local_nom, while the traite half
        // does; any new filter must be appended to both strings.
        String WhereReq1 = " WHERE  (C.etat_cheque = 0)  AND (C.id_factureclt = F.idfactureclt) AND ";
        String WhereReq2 = " WHERE  (C.etat_cheque = 0) AND (C.local_nom = F.local_nom) AND (T.id_factureclt = F.idfactureclt) AND (C.id_traite = T.id_traite) AND ";
        if (!clt.isStringNull(Local)) {
            // With an empty Local, cheques of all locals are included.
            WhereReq1 += " (C.local_nom = \"" + Local + "\") AND ";
            WhereReq2 += " (C.local_nom = \"" + Local + "\") AND ";
        }
        if (!clt.isStringNull(Banque)) {
            WhereReq1 += " (C.banque LIKE \"%" + Adaptateur.addSlashes(Banque) + "%\") AND ";
            WhereReq2 += " (C.banque LIKE \"%" + Adaptateur.addSlashes(Banque) + "%\") AND ";
        }
        if (!clt.isStringNull(DateDebut)) {
            // DATE() drops any time part, so cheques dated on or after DateDebut match, whatever
            // their time.
            WhereReq1 += " (DATE(C.date_paiement) >= \"" + DateDebut + "\") AND ";
            WhereReq2 += " (DATE(C.date_payer) >= \"" + DateDebut + "\") AND ";
        }
        // Here CodeClt also matches passenger ids, not only client and enterprise ids.
        if (!clt.isStringNull(CodeClt)) {
            WhereReq1 += " ( (O.codeclient = \"" + CodeClt + "\") OR (P.idcltpassageur = \"" + CodeClt + "\") OR (E.idcliententreprise = \"" + CodeClt + "\" ) ) AND ";
            WhereReq2 += " ( (O.codeclient = \"" + CodeClt + "\") OR (P.idcltpassageur = \"" + CodeClt + "\") OR (E.idcliententreprise = \"" + CodeClt + "\" ) ) AND ";
        }
        if (!clt.isStringNull(CINClt)) {
            WhereReq1 += " ( (O.cin LIKE \"%" + CINClt + "%\") OR (E.matricule_fiscale LIKE \"%" + CINClt + "%\") ) AND ";
            WhereReq2 += " ( (O.cin LIKE \"%" + CINClt + "%\") OR (E.matricule_fiscale LIKE \"%" + CINClt + "%\") ) AND ";
        }
        if (!clt.isStringNull(NomPrenomClt)) {
            WhereReq1 += " ( (O.nom LIKE \"%" + NomPrenomClt + "%\") OR (O.prenom LIKE \"%" + NomPrenomClt + "%\") OR (E.nomentrepise LIKE \"%" + NomPrenomClt + "%\") "
                    + " OR (P.prenom LIKE \"%" + NomPrenomClt + "%\") OR (P.nom  LIKE \"%" + NomPrenomClt + "%\") ) AND ";
            WhereReq2 += " ( (O.nom LIKE \"%" + NomPrenomClt + "%\") OR (O.prenom LIKE \"%" + NomPrenomClt + "%\") OR (E.nomentrepise LIKE \"%" + NomPrenomClt + "%\") "
                    + " OR (P.prenom LIKE \"%" + NomPrenomClt + "%\") OR (P.nom  LIKE \"%" + NomPrenomClt + "%\") ) AND ";
        }
        // The base string and every filter end in "AND ", so cutting the last four characters
        // removes exactly that "AND " and keeps the space before it. With no filters, the base
        // join conditions still close the WHERE cleanly.
        WhereReq1 = WhereReq1.substring(0, WhereReq1.length() - 4);
        WhereReq2 = WhereReq2.substring(0, WhereReq2.length() - 4);
        String Limit = ""; //Si la requette fait partie d'un envoi de toute la recherche L'envoi n'est pas limite
        if (!All) {
            Limit = " LIMIT " + debut + " , " + nbr + " ; ";
        }
        String req = "SELECT C.id_chequeclt, '0' AS source_cheque, C.numero, C.banque, C.montant,  C.etat_cheque, DATE_FORMAT(C.date_paiement, '%d/%m/%Y') AS date_cheque, C.id_factureclt, F.typeclt, O.codeclient, O.nom, O.prenom, P.idcltpassageur , P.nom AS nom_pass, P.prenom AS prenom_pass, E.idcliententreprise, E.nomentrepise, E.matricule_fiscale, F.local_nom  "
                + "  FROM `cheque_clt` C, `factureclt` F "
                + "  LEFT JOIN `client` O ON (O.local_nom = F.local_nom) AND (F.idcltexiste = O.codeclient) "
                + "  LEFT JOIN `cltpassageur` P ON (P.local_nom = F.local_nom) AND (F.idcltpassageur = P.idcltpassageur) "
                + "  LEFT JOIN `cltentreprise` E ON (E.local_nom= F.local_nom) AND (F.idcltentreprise = E.idcliententreprise) "
                + WhereReq1
                + " UNION ALL"
                + "  SELECT C.id_traite_paiement_cheque AS id_chequeclt, '1' AS source_cheque, C.numero, C.banque, C.montant_payer AS montant,  C.etat_cheque, DATE_FORMAT(C.date_payer, '%d/%m/%Y') AS date_cheque, T.id_factureclt, F.typeclt, O.codeclient, O.nom, O.prenom, P.idcltpassageur , P.nom AS nom_pass, P.prenom AS prenom_pass, E.idcliententreprise, E.nomentrepise, E.matricule_fiscale, F.local_nom  "
                + "  FROM `traite_paiement_cheque_clt` C, traite_clt T, factureclt F "
                + "   LEFT JOIN `client` O ON (O.local_nom = F.local_nom) AND (F.idcltexiste = O.codeclient) "
                + "  LEFT JOIN `cltpassageur` P ON (P.local_nom = F.local_nom) AND (F.idcltpassageur = P.idcltpassageur) "
                + "  LEFT JOIN `cltentreprise` E ON (E.local_nom = F.local_nom) AND (F.idcltentreprise = E.idcliententreprise) "
                + WhereReq2 + Limit;
        ObservableList<ChequeCltGestionListe> DataListChequeClt = FXCollections.observableArrayList();
        try {
            ResultSet resultat = cnx.FetchALL(req);
            while (resultat.next()) {
                String id_cheque = resultat.getString("id_chequeclt");
                String numero = resultat.getString("numero");
                String banque = resultat.getString("banque");
                // The amount arrives as text and goes through Adaptateur.StringToStringEspace,
                // whereas the management search formats a float.
                String montant = Adaptateur.StringToStringEspace(resultat.getString("montant"));
                String date_cheque = resultat.getString("date_cheque");
                Integer Typeclt = resultat.getInt("typeclt");
                //client 0 / entreprise 1 / passageur 2
                String TypeClient = "";
                String Nom = "";
                String Prenom = "";
                // Same typeclt mapping as the management search, without a client code.
                if (Typeclt == 0) {
                    TypeClient = "Personne";
                    Nom = resultat.getString("nom");
                    Prenom = resultat.getString("prenom");
                }
                if (Typeclt == 1) {
                    TypeClient = "Entreprise";
                    Nom = resultat.getString("nomentrepise");
                    Prenom = resultat.getString("matricule_fiscale");
                }
                if (Typeclt == 2) {
                    TypeClient = "Passageur";
                    Nom = resultat.getString("nom_pass");
                    Prenom = resultat.getString("prenom_pass");
                }
                Integer source = resultat.getInt("source_cheque");
                // local_nom is selected only once, from F, so each row shows the facture's local.
                String local = resultat.getString("local_nom");
                DataListChequeClt.add(new ChequeCltGestionListe(id_cheque, numero, banque, date_cheque, montant, "", TypeClient, Nom, Prenom, "", local, source, false));
            }
        } catch (SQLException ex) {
            ShowDialog.setTitre("Erreur SQL !");
            ShowDialog.setDetail(ex.getMessage() + "\n" + ex.getSQLState());
            ShowDialog SD = new ShowDialog();
            SD.ShowAletDialog();
        }
        return DataListChequeClt;
    }
    
    //Le format de la date doit etre YYYY-MM-DD
    public Integer nbrChequeCltProvision(String DateDebut, String Local, String Banque, String CodeClt, String CINClt, String NomPrenomClt) {
        // Counts what SearchChequeCltProvision matches with All = true, using the same filter
        // strings, which must stay in step with that method. The two halves run as separate COUNT
        // queries, not a union, each after its own cnx.ouverture(). If ouverture returns false or
        // a query fails, that half counts as 0. The total is the sum, e.g. 12 cheques and 3 traite
        // payments give 15.
        DateDebut = echapper(DateDebut);
        Local = echapper(Local);
        CodeClt = echapper(CodeClt);
        CINClt = echapper(CINClt);
        NomPrenomClt = echapper(NomPrenomClt);
        String WhereReq1 = " WHERE  (C.etat_cheque = 0)  AND (C.id_factureclt = F.idfactureclt) AND ";
        String WhereReq2 = " WHERE  (C.etat_cheque = 0) AND (C.local_nom = F.local_nom) AND (T.id_factureclt = F.idfactureclt) AND (C.id_traite = T.id_traite) AND ";
        if (!clt.isStringNull(Local)) {
            WhereReq1 += " (C.local_nom = \"" + Local + "\") AND ";
            WhereReq2 += " (C.local_nom = \"" + Local + "\") AND ";
        }
        if (!clt.isStringNull(Banque)) {
            WhereReq1 += " (C.banque LIKE \"%" + Adaptateur.addSlashes(Banque) + "%\") AND ";
            WhereReq2 += " (C.banque LIKE \"%" + Adaptateur.addSlashes(Banque) + "%\") AND ";
        }
        if (!clt.isStringNull(DateDebut)) {
            WhereReq1 += " (DATE(C.date_paiement) >= \"" + DateDebut + "\") AND ";
            WhereReq2 += " (DATE(C.date_payer) >= \"" + DateDebut + "\") AND ";
        }
        if (!clt.isStringNull(CodeClt)) {
            WhereReq1 += " ( (O.codeclient = \"" + CodeClt + "\") OR (P.idcltpassageur = \"" + CodeClt + "\") OR (E.idcliententreprise = \"" + CodeClt + "\" ) ) AND ";
            WhereReq2 += " ( (O.codeclient = \"" + CodeClt + "\") OR (P.idcltpassageur = \"" + CodeClt + "\") OR (E.idcliententreprise = \"" + CodeClt + "\" ) ) AND ";
        }
        if (!clt.isStringNull(CINClt)) {
            WhereReq1 += " ( (O.cin LIKE \"%" + CINClt + "%\") OR (E.matricule_fiscale LIKE \"%" + CINClt + "%\") ) AND ";
            WhereReq2 += " ( (O.cin LIKE \"%" + CINClt + "%\") OR (E.matricule_fiscale LIKE \"%" + CINClt + "%\") ) AND ";
        }
        if (!clt.isStringNull(NomPrenomClt)) {
            WhereReq1 += " ( (O.nom LIKE \"%" + NomPrenomClt + "%\") OR (O.prenom LIKE \"%" + NomPrenomClt + "%\") OR (E.nomentrepise LIKE \"%" + NomPrenomClt + "%\") "
                    + " OR (P.prenom LIKE \"%" + NomPrenomClt + "%\") OR (P.nom  LIKE \"%" + NomPrenomClt + "%\") ) AND ";
            WhereReq2 += " ( (O.nom LIKE \"%" + NomPrenomClt + "%\") OR (O.prenom LIKE \"%" + NomPrenomClt + "%\") OR (E.nomentrepise LIKE \"%" + NomPrenomClt + "%\") "
                    + " OR (P.prenom LIKE \"%" + NomPrenomClt + "%\") OR (P.nom  LIKE \"%" + NomPrenomClt + "%\") ) AND ";
        }
        // Same four-character trim as in SearchChequeCltProvision, removing the final "AND ".
        WhereReq1 = WhereReq1.substring(0, WhereReq1.length() - 4);
        WhereReq2 = WhereReq2.substring(0, WhereReq2.length() - 4);
        String req1 = "SELECT COUNT(C.id_chequeclt) "
                + "  FROM `cheque_clt` C, `factureclt` F "
                + "  LEFT JOIN `client` O ON (O.local_nom= F.local_nom) AND (F.idcltexiste = O.codeclient) "
                + "  LEFT JOIN `cltpassageur` P ON (P.local_nom = F.local_nom) AND (F.idcltpassageur = P.idcltpassageur) "
                + "  LEFT JOIN `cltentreprise` E ON (E.local_nom= F.local_nom) AND (F.idcltentreprise = E.idcliententreprise) "
                + WhereReq1 + " ; ";
        String req2 = "  SELECT COUNT(C.id_traite_paiement_cheque) "
                + "  FROM `traite_paiement_cheque_clt` C, `traite_clt` T, `factureclt` F "
                + "   LEFT JOIN `client` O ON (O.local_nom = F.local_nom) AND (F.idcltexiste = O.codeclient) "
                + "  LEFT JOIN `cltpassageur` P ON (P.local_nom = F.local_nom) AND (F.idcltpassageur = P.idcltpassageur) "
                + "  LEFT JOIN `cltentreprise` E ON (E.local_nom = F.local_nom) AND (F.idcltentreprise = E.idcliententreprise) "
                + WhereReq2 + " ; ";
        int sommme1 = 0;
        int sommme2 = 0;
        if (cnx.ouverture()) {
            try {
                // next() moves onto the single row that a COUNT always returns, and getInt(1)
                // reads it by position, since the COUNT has no alias.
                ResultSet resultat1 = cnx.excutionquery(req1);
                resultat1.next();
                sommme1 = resultat1.getInt(1);
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req1);
            }
        }
        if (cnx.ouverture()) {
            try {
                ResultSet resultat2 = cnx.excutionquery(req2);
                resultat2.next();
                sommme2 = resultat2.getInt(1);
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(req2);
            }
        }
        // Both partial counts start at 0, so a failed half simply adds nothing.
        return sommme1 + sommme2;
    }

    /**
     * One-argument overload that reads cheque_clt alone by id. It sets no client, no facture id
     * and no history, and loads the profile through a separate call.
     */
    public ChequeClt getChequeClt(String IdCheque) {
        ChequeClt Cheque = new ChequeClt();
        // The id is placed unquoted in the SQL, so it must be numeric text.
        String Query = "SELECT * FROM `cheque_clt` WHERE `id_chequeclt` =  " + IdCheque + ";";
        if (cnx.ouverture()) {
            try {
                ResultSet resultat = cnx.excutionquery(Query);
                // last() followed by getRow() gives the row count, 0 when nothing matches, in
                // which case Cheque stays as created. This needs the ResultSet from excutionquery
                // to allow moving to the last row.
                resultat.last();
                int nombreLignes = resultat.getRow();
                if (nombreLignes > 0) {
                    // Columns are read from the row that last() moved to.
                    Cheque.setCodeChequeClt(resultat.getString("id_chequeclt"));
                    Cheque.setNumeroChequeClt(resultat.getString("numero"));
                    Cheque.setBanqueChequeClt(resultat.getString("banque"));
                    Cheque.setMontantChequeClt(resultat.getString("montant"));
                    Cheque.setMontantFloatChequeClt(resultat.getFloat("montant"));
                    Cheque.setNomCompletChequeClt(resultat.getString("nom_complet"));
                    //Last Etat Cheque
                    Cheque.setLastEtat(resultat.getInt("etat_cheque"));
                    Cheque.setDatePaiement(resultat.getString("date_paiement"));
                    Cheque.setDateCreation(resultat.getString("date_creation"));
                    Cheque.setLocalNom(resultat.getString("local_nom"));
                    // The profile is loaded by a separate ProfileDB call on id_profile, not
                    // through a join in this query.
                    Cheque.setProfile(new ProfileDB().getProfile(resultat.getInt("id_profile")));
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n" + ex.getMessage());
                System.out.println(Query);
            }
        }
        return Cheque;
    }

}
