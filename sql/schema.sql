-- schema.sql: MariaDB schema for the SQL in src/main/java/Models/** (shop
-- management: users, clients, products/stock, customer documents, payments,
-- cash desk, suppliers). Load into an EMPTY database: mysql dbname < sql/schema.sql
-- Written for MariaDB 10.11 strict mode: columns an INSERT may omit are NULL-able
-- or defaulted; keys read back by connexion.InsertGetLastId are AUTO_INCREMENT;
-- column names keep the code's spelling (nomentrepise, id_fourisseur, quantie,
-- codepostale, `Poids_ produits`...). No foreign keys on purpose. `stock` is kept
-- in step with `stock_detail` by the trigger at the end of the file.

SET NAMES utf8mb4;

-- ===========================================================================
-- Users
-- ===========================================================================

CREATE TABLE `profile` (
  `idprofile`   INT NOT NULL AUTO_INCREMENT,
  `nom`         VARCHAR(100) NULL DEFAULT NULL,
  `prenom`      VARCHAR(100) NULL DEFAULT NULL,
  `naissance`   DATE NULL DEFAULT NULL,
  `sexe`        TINYINT NULL DEFAULT NULL,
  `num_tele`    INT NULL DEFAULT NULL,
  `mail`        VARCHAR(150) NULL DEFAULT NULL,
  `adresse`     VARCHAR(255) NULL DEFAULT NULL,
  `pays`        VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`idprofile`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `authentification` (
  `idauhentification` INT NOT NULL AUTO_INCREMENT,
  `id_profile`        INT NULL DEFAULT NULL,
  `login`             VARCHAR(100) NULL DEFAULT NULL,
  `password`          VARCHAR(255) COLLATE utf8mb4_bin NULL DEFAULT NULL,
  `type_compte`       VARCHAR(50) NULL DEFAULT NULL,
  `question_secrete`  VARCHAR(255) NULL DEFAULT NULL,
  `reponce_question`  VARCHAR(255) NULL DEFAULT NULL,
  `etat_compte`       TINYINT(1) NULL DEFAULT 1,
  `stock_negatif`     TINYINT(1) NULL DEFAULT 0,
  `local_nom`         VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`idauhentification`),
  KEY `idx_auth_login` (`login`),
  KEY `idx_auth_profile` (`id_profile`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ===========================================================================
-- Clients
-- ===========================================================================

-- codeclient is given by the program (MAX+1 per local_nom)
CREATE TABLE `client` (
  `codeclient`  INT NOT NULL,
  `local_nom`   VARCHAR(100) NOT NULL,
  `cin`         INT NULL DEFAULT NULL,
  `nomcomplet`  VARCHAR(200) NULL DEFAULT NULL,
  `nom`         VARCHAR(100) NULL DEFAULT NULL,
  `prenom`      VARCHAR(100) NULL DEFAULT NULL,
  `naissance`   DATE NULL DEFAULT NULL,
  `telefix`     BIGINT NULL DEFAULT NULL,
  `telemobile`  BIGINT NULL DEFAULT NULL,
  `adresse`     VARCHAR(255) NULL DEFAULT NULL,
  `codepostale` INT NULL DEFAULT NULL,
  `mail`        VARCHAR(150) NULL DEFAULT NULL,
  `sexe`        TINYINT NULL DEFAULT NULL,
  `date_add`    DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (`codeclient`, `local_nom`),
  KEY `idx_client_cin` (`cin`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- idcliententreprise is given by the program (MAX+1 per local_nom)
CREATE TABLE `cltentreprise` (
  `idcliententreprise` INT NOT NULL,
  `local_nom`          VARCHAR(100) NOT NULL,
  `nomentrepise`       VARCHAR(200) NULL DEFAULT NULL,
  `gerant`             VARCHAR(150) NULL DEFAULT NULL,
  `matricule_fiscale`  VARCHAR(50) NULL DEFAULT NULL,
  `adresse`            VARCHAR(255) NULL DEFAULT NULL,
  `telefix`            BIGINT NULL DEFAULT NULL,
  `telefix2`           BIGINT NULL DEFAULT NULL,
  `fax`                BIGINT NULL DEFAULT NULL,
  `code_postal`        INT NULL DEFAULT NULL,
  `mail`               VARCHAR(150) NULL DEFAULT NULL,
  `date_add`           DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (`idcliententreprise`, `local_nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `cltcontact` (
  `idcltcontact`    INT NOT NULL AUTO_INCREMENT,
  `idcltentreprise` INT NULL DEFAULT NULL,
  `nom`             VARCHAR(100) NULL DEFAULT NULL,
  `prenom`          VARCHAR(100) NULL DEFAULT NULL,
  `cin`             BIGINT NULL DEFAULT NULL,
  `gsm1`            BIGINT NULL DEFAULT NULL,
  `gsm2`            BIGINT NULL DEFAULT NULL,
  `mail`            VARCHAR(150) NULL DEFAULT NULL,
  `local_nom`       VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`idcltcontact`),
  KEY `idx_cltcontact_entreprise` (`idcltentreprise`, `local_nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `cltpassageur` (
  `idcltpassageur` INT NOT NULL AUTO_INCREMENT,
  `nom`            VARCHAR(100) NULL DEFAULT NULL,
  `prenom`         VARCHAR(100) NULL DEFAULT NULL,
  `adresse`        VARCHAR(255) NULL DEFAULT NULL,
  `naissance`      DATE NULL DEFAULT NULL,
  `tele`           BIGINT NULL DEFAULT NULL,
  `gsm`            BIGINT NULL DEFAULT NULL,
  `local_nom`      VARCHAR(100) NULL DEFAULT NULL,
  `date_add`       DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (`idcltpassageur`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ===========================================================================
-- Products and stock
-- ===========================================================================

CREATE TABLE `local` (
  `nom` VARCHAR(100) NOT NULL,
  PRIMARY KEY (`nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `categorie` (
  `nomcategorie` VARCHAR(100) NOT NULL,
  `unitemesure`  INT NULL DEFAULT NULL,
  PRIMARY KEY (`nomcategorie`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- no local_nom here: several stock queries use an unqualified local_nom
CREATE TABLE `produit` (
  `reference`         VARCHAR(100) NOT NULL,
  `code_barre`        VARCHAR(100) NULL DEFAULT NULL,
  `designation`       VARCHAR(255) NULL DEFAULT NULL,
  `marque`            VARCHAR(100) NULL DEFAULT NULL,
  `nomcategorie_cate` VARCHAR(100) NULL DEFAULT NULL,
  `garantie`          INT NULL DEFAULT NULL,
  `prix_achat_ht`     DECIMAL(12,3) NULL DEFAULT NULL,
  `tva_achat`         DECIMAL(12,3) NULL DEFAULT NULL,
  `prix_achat_ttc`    DECIMAL(12,3) NULL DEFAULT NULL,
  `marge`             DECIMAL(12,3) NULL DEFAULT NULL,
  `prix_vente_ht`     DECIMAL(12,3) NULL DEFAULT NULL,
  `tva_vente`         DECIMAL(12,3) NULL DEFAULT NULL,
  `prix_vente_ttc`    DECIMAL(12,3) NULL DEFAULT NULL,
  `description`       TEXT NULL DEFAULT NULL,
  `poids`             VARCHAR(100) NULL DEFAULT NULL,
  `couleur`           VARCHAR(100) NULL DEFAULT NULL,
  `dimension`         VARCHAR(100) NULL DEFAULT NULL,
  `vitesse`           VARCHAR(100) NULL DEFAULT NULL,
  `puissance`         VARCHAR(100) NULL DEFAULT NULL,
  `capacite`          VARCHAR(100) NULL DEFAULT NULL,
  `datecreation`      DATE NULL DEFAULT NULL,
  PRIMARY KEY (`reference`),
  KEY `idx_produit_code_barre` (`code_barre`),
  KEY `idx_produit_categorie` (`nomcategorie_cate`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- current quantity per (product, local); maintained by trigger trg_stock_detail_ai
CREATE TABLE `stock` (
  `id_stock`          INT NOT NULL AUTO_INCREMENT,
  `produit_reference` VARCHAR(100) NOT NULL,
  `local_nom`         VARCHAR(100) NOT NULL,
  `quantite`          DECIMAL(12,3) NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_stock`),
  UNIQUE KEY `uq_stock_produit_local` (`produit_reference`, `local_nom`),
  KEY `idx_stock_local` (`local_nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- stock movements: quantite is signed (in +, out -)
CREATE TABLE `stock_detail` (
  `id_detail_stock`       INT NOT NULL AUTO_INCREMENT,
  `local_nom`             VARCHAR(100) NOT NULL,
  `reference_produit`     VARCHAR(100) NOT NULL,
  `quantite`              DECIMAL(12,3) NOT NULL DEFAULT 0,
  `date_add`              DATETIME NULL DEFAULT NULL,
  `id_profile`            INT NULL DEFAULT NULL,
  `id_bon_entre`          INT NULL DEFAULT NULL,
  `id_bon_sortie`         INT NULL DEFAULT NULL,
  `id_bon_livraison`      INT NULL DEFAULT NULL,
  `id_bon_reception`      INT NULL DEFAULT NULL,
  `id_facture_frs`        INT NULL DEFAULT NULL,
  `id_vente_sans_facture` INT NULL DEFAULT NULL,
  PRIMARY KEY (`id_detail_stock`),
  KEY `idx_stock_detail_ref_local` (`reference_produit`, `local_nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- bon d'entree (the caller supplies id_entre, but the id is read back
-- through InsertGetLastId, hence AUTO_INCREMENT)
CREATE TABLE `entre` (
  `id_entre`        INT NOT NULL AUTO_INCREMENT,
  `date`            DATE NULL DEFAULT NULL,
  `heur`            TIME NULL DEFAULT NULL,
  `local_emetteur`  VARCHAR(100) NULL DEFAULT NULL,
  `local_recepteur` VARCHAR(100) NULL DEFAULT NULL,
  `transporteur`    VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (`id_entre`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- bon de sortie
CREATE TABLE `sortie` (
  `id_sortie`       INT NOT NULL AUTO_INCREMENT,
  `date`            DATE NULL DEFAULT NULL,
  `heur`            TIME NULL DEFAULT NULL,
  `local_emetteur`  VARCHAR(100) NULL DEFAULT NULL,
  `local_recepteur` VARCHAR(100) NULL DEFAULT NULL,
  `transporteur`    VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (`id_sortie`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `liste_produit_entre` (
  `id_liste_produit_entre` INT NOT NULL AUTO_INCREMENT,
  `id_bon_entre`           INT NULL DEFAULT NULL,
  `reference_produit`      VARCHAR(100) NULL DEFAULT NULL,
  `designation`            VARCHAR(255) NULL DEFAULT NULL,
  `quantite`               DECIMAL(12,3) NULL DEFAULT NULL,
  `tva`                    DECIMAL(12,3) NULL DEFAULT NULL,
  `prix_vente_ttc`         DECIMAL(12,3) NULL DEFAULT NULL,
  PRIMARY KEY (`id_liste_produit_entre`),
  KEY `idx_lpe_bon` (`id_bon_entre`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `liste_produit_sortie` (
  `id_liste_produit_sortie` INT NOT NULL AUTO_INCREMENT,
  `id_bon_sortie`           INT NULL DEFAULT NULL,
  `reference_produit`       VARCHAR(100) NULL DEFAULT NULL,
  `designation`             VARCHAR(255) NULL DEFAULT NULL,
  `quantite`                DECIMAL(12,3) NULL DEFAULT NULL,
  `tva`                     DECIMAL(12,3) NULL DEFAULT NULL,
  `prix_vente_ttc`          DECIMAL(12,3) NULL DEFAULT NULL,
  PRIMARY KEY (`id_liste_produit_sortie`),
  KEY `idx_lps_bon` (`id_bon_sortie`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ===========================================================================
-- Customer documents
-- typeclt / type_client: 0 client, 1 company, 2 walk-in (passageur)
-- type_reglement: 0 comptant, 1 facilite
-- ===========================================================================

CREATE TABLE `devisclt` (
  `iddevis`            INT NOT NULL AUTO_INCREMENT,
  `date_creation`      DATETIME NULL DEFAULT NULL,
  `fin_validite`       DATE NULL DEFAULT NULL,
  `typeclt`            TINYINT NULL DEFAULT NULL,
  `type_reglement`     TINYINT NULL DEFAULT NULL,
  `codeclient`         INT NULL DEFAULT NULL,
  `idcliententreprise` INT NULL DEFAULT NULL,
  `idcltpassageur`     INT NULL DEFAULT NULL,
  `total_h_t_net`      DECIMAL(12,3) NULL DEFAULT NULL,
  `total_tva`          DECIMAL(12,3) NULL DEFAULT NULL,
  `remise`             DECIMAL(12,3) NULL DEFAULT NULL,
  `timbre_loi`         DECIMAL(12,3) NULL DEFAULT NULL,
  `net_a_payer`        DECIMAL(12,3) NULL DEFAULT NULL,
  `idprofile`          INT NULL DEFAULT NULL,
  `local_nom`          VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`iddevis`),
  KEY `idx_devisclt_local` (`local_nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- note the column name `quantie` (sic)
CREATE TABLE `list_produit_devisclt` (
  `id_list_produit_devisclt` INT NOT NULL AUTO_INCREMENT,
  `iddevis_devis`            INT NULL DEFAULT NULL,
  `reference_produit`        VARCHAR(100) NULL DEFAULT NULL,
  `designation_produit`      VARCHAR(255) NULL DEFAULT NULL,
  `quantie`                  DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t`                  DECIMAL(12,3) NULL DEFAULT NULL,
  `remise`                   DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t_net`              DECIMAL(12,3) NULL DEFAULT NULL,
  `tva`                      DECIMAL(12,3) NULL DEFAULT NULL,
  `montant`                  DECIMAL(12,3) NULL DEFAULT NULL,
  `local_nom`                VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_list_produit_devisclt`),
  KEY `idx_lpd_devis` (`iddevis_devis`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `commandeclt` (
  `idcommande`          INT NOT NULL AUTO_INCREMENT,
  `date_commande`       DATETIME NULL DEFAULT NULL,
  `type_reglement`      TINYINT NULL DEFAULT NULL,
  `typeclt`             TINYINT NULL DEFAULT NULL,
  `codeclient`          INT NULL DEFAULT NULL,
  `idcliententreprise`  INT NULL DEFAULT NULL,
  `idcltpassageur`      INT NULL DEFAULT NULL,
  `total_h_t_net`       DECIMAL(12,3) NULL DEFAULT NULL,
  `total_tva`           DECIMAL(12,3) NULL DEFAULT NULL,
  `remise`              DECIMAL(12,3) NULL DEFAULT NULL,
  `timbre_loi`          DECIMAL(12,3) NULL DEFAULT NULL,
  `net_a_payer`         DECIMAL(12,3) NULL DEFAULT NULL,
  `idprofile_editeur`   INT NULL DEFAULT NULL,
  `iddevis`             INT NULL DEFAULT NULL,
  `id_bon_livraisonclt` INT NULL DEFAULT NULL,
  `id_factureclt`       INT NULL DEFAULT NULL,
  `local_nom`           VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`idcommande`),
  KEY `idx_commandeclt_devis` (`iddevis`),
  KEY `idx_commandeclt_local` (`local_nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `liste_produit_commandeclt` (
  `id_liste_produit_commandeclt` INT NOT NULL AUTO_INCREMENT,
  `commande_idcommande`          INT NULL DEFAULT NULL,
  `produit_reference`            VARCHAR(100) NULL DEFAULT NULL,
  `designation_produit`          VARCHAR(255) NULL DEFAULT NULL,
  `quantite`                     DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t`                      DECIMAL(12,3) NULL DEFAULT NULL,
  `remise`                       DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t_net`                  DECIMAL(12,3) NULL DEFAULT NULL,
  `tva`                          DECIMAL(12,3) NULL DEFAULT NULL,
  `montant`                      DECIMAL(12,3) NULL DEFAULT NULL,
  `local_nom`                    VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_liste_produit_commandeclt`),
  KEY `idx_lpc_commande` (`commande_idcommande`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- note the column name `Poids_ produits` (with a space)
CREATE TABLE `bon_livraisonclt` (
  `idbon_livraisonclt`   INT NOT NULL AUTO_INCREMENT,
  `type_client`          TINYINT NULL DEFAULT NULL,
  `id_clt_existe`        INT NULL DEFAULT NULL,
  `id_clt_entreprise`    INT NULL DEFAULT NULL,
  `id_clt_passageur`     INT NULL DEFAULT NULL,
  `heur_livraison`       TIME NULL DEFAULT NULL,
  `date_livraison_prevu` DATE NULL DEFAULT NULL,
  `adresse_livraison`    VARCHAR(255) NULL DEFAULT NULL,
  `transporteur`         VARCHAR(150) NULL DEFAULT NULL,
  `frais`                DECIMAL(12,3) NULL DEFAULT NULL,
  `Poids_ produits`      VARCHAR(100) NULL DEFAULT NULL,
  `tele1`                VARCHAR(30) NULL DEFAULT NULL,
  `tele2`                VARCHAR(30) NULL DEFAULT NULL,
  `devise`               VARCHAR(10) NULL DEFAULT NULL,
  `total_h_t_net`        DECIMAL(12,3) NULL DEFAULT NULL,
  `total_tva`            DECIMAL(12,3) NULL DEFAULT NULL,
  `remise`               DECIMAL(12,3) NULL DEFAULT NULL,
  `net_a_payer`          DECIMAL(12,3) NULL DEFAULT NULL,
  `id_commandeclt`       INT NULL DEFAULT NULL,
  `idprofile_editeur`    INT NULL DEFAULT NULL,
  `date_creation`        DATETIME NULL DEFAULT NULL,
  `local_nom`            VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`idbon_livraisonclt`),
  KEY `idx_blclt_commande` (`id_commandeclt`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `liste_prod_livraison` (
  `id_liste_prod_livraison` INT NOT NULL AUTO_INCREMENT,
  `id_bon_livraison_clt`    INT NULL DEFAULT NULL,
  `produit_reference`       VARCHAR(100) NULL DEFAULT NULL,
  `designation_produit`     VARCHAR(255) NULL DEFAULT NULL,
  `quantite`                DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t`                 DECIMAL(12,3) NULL DEFAULT NULL,
  `remise`                  DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t_net`             DECIMAL(12,3) NULL DEFAULT NULL,
  `tva`                     DECIMAL(12,3) NULL DEFAULT NULL,
  `montant`                 DECIMAL(12,3) NULL DEFAULT NULL,
  `local_nom`               VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_liste_prod_livraison`),
  KEY `idx_lpl_bon` (`id_bon_livraison_clt`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- mode_paiement: 0 cash, 1 cheque, 2 card
CREATE TABLE `factureclt` (
  `idfactureclt`           INT NOT NULL AUTO_INCREMENT,
  `type_reglement`         TINYINT NULL DEFAULT NULL,
  `mode_paiement`          TINYINT NULL DEFAULT NULL,
  `date_facture`           DATETIME NULL DEFAULT NULL,
  `typeclt`                TINYINT NULL DEFAULT NULL,
  `idcltexiste`            INT NULL DEFAULT NULL,
  `idcltentreprise`        INT NULL DEFAULT NULL,
  `idcltpassageur`         INT NULL DEFAULT NULL,
  `devise`                 VARCHAR(10) NULL DEFAULT NULL,
  `total_h_t_net`          DECIMAL(12,3) NULL DEFAULT NULL,
  `total_tva`              DECIMAL(12,3) NULL DEFAULT NULL,
  `remise`                 DECIMAL(12,3) NULL DEFAULT NULL,
  `timbre_loi`             DECIMAL(12,3) NULL DEFAULT NULL,
  `net_a_payer`            DECIMAL(12,3) NULL DEFAULT NULL,
  `type_facilite`          TINYINT NULL DEFAULT NULL,
  `avance`                 DECIMAL(12,3) NULL DEFAULT NULL,
  `total_montant_traites`  DECIMAL(12,3) NULL DEFAULT NULL,
  `montant_interet`        DECIMAL(12,3) NULL DEFAULT NULL,
  `taux_interet`           DECIMAL(12,3) NULL DEFAULT NULL,
  `nbr_traite`             INT NULL DEFAULT NULL,
  `idcommande_commandeclt` INT NULL DEFAULT NULL,
  `id_bon_livraisonclt`    INT NULL DEFAULT NULL,
  `profile_idprofile`      INT NULL DEFAULT NULL,
  `local_nom`              VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`idfactureclt`),
  KEY `idx_factureclt_commande` (`idcommande_commandeclt`),
  KEY `idx_factureclt_bl` (`id_bon_livraisonclt`),
  KEY `idx_factureclt_local` (`local_nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `list_prod_factclt` (
  `id_list_prod_factclt`    INT NOT NULL AUTO_INCREMENT,
  `idfactureclt_factureclt` INT NULL DEFAULT NULL,
  `produit_reference`       VARCHAR(100) NULL DEFAULT NULL,
  `designation_produit`     VARCHAR(255) NULL DEFAULT NULL,
  `quantite`                DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t`                 DECIMAL(12,3) NULL DEFAULT NULL,
  `remise`                  DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t_net`             DECIMAL(12,3) NULL DEFAULT NULL,
  `tva`                     DECIMAL(12,3) NULL DEFAULT NULL,
  `montant`                 DECIMAL(12,3) NULL DEFAULT NULL,
  `local_nom`               VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_list_prod_factclt`),
  KEY `idx_lpf_facture` (`idfactureclt_factureclt`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ===========================================================================
-- Customer payments and cash desk
-- etat_cheque: 0 new (in the provision lists) .. 3
-- ===========================================================================

CREATE TABLE `cheque_clt` (
  `id_chequeclt`  INT NOT NULL AUTO_INCREMENT,
  `numero`        VARCHAR(50) NULL DEFAULT NULL,
  `banque`        VARCHAR(100) NULL DEFAULT NULL,
  `nom_complet`   VARCHAR(150) NULL DEFAULT NULL,
  `montant`       DECIMAL(12,3) NULL DEFAULT NULL,
  `date_paiement` DATE NULL DEFAULT NULL,
  `date_creation` DATETIME NULL DEFAULT NULL,
  `etat_cheque`   TINYINT NULL DEFAULT 0,
  `id_factureclt` INT NULL DEFAULT NULL,
  `id_profile`    INT NULL DEFAULT NULL,
  `local_nom`     VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_chequeclt`),
  KEY `idx_cheque_clt_facture` (`id_factureclt`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `historique_cheque_clt` (
  `id_historique_cheque_clt`  INT NOT NULL AUTO_INCREMENT,
  `etat_cheque`               TINYINT NULL DEFAULT NULL,
  `date`                      DATETIME NULL DEFAULT NULL,
  `id_chequeclt`              INT NULL DEFAULT NULL,
  `id_traite_paiement_cheque` INT NULL DEFAULT NULL,
  `id_profile`                INT NULL DEFAULT NULL,
  `local_nom`                 VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_historique_cheque_clt`),
  KEY `idx_hist_cheque` (`id_chequeclt`),
  KEY `idx_hist_traite_cheque` (`id_traite_paiement_cheque`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `traite_clt` (
  `id_traite`      INT NOT NULL AUTO_INCREMENT,
  `date_traite`    DATE NULL DEFAULT NULL,
  `montant_traite` DECIMAL(12,3) NULL DEFAULT NULL,
  `montant_payer`  DECIMAL(12,3) NULL DEFAULT NULL,
  `date_paiement`  DATETIME NULL DEFAULT NULL,
  `date_creation`  DATETIME NULL DEFAULT NULL,
  `id_factureclt`  INT NULL DEFAULT NULL,
  `id_profile`     INT NULL DEFAULT NULL,
  `local_nom`      VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_traite`),
  KEY `idx_traite_clt_facture` (`id_factureclt`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- date_payer is not written by the program: defaults to now
CREATE TABLE `traite_paiement_espace_clt` (
  `id_traite_paiement_espace` INT NOT NULL AUTO_INCREMENT,
  `id_traite`                 INT NULL DEFAULT NULL,
  `montant_payer`             DECIMAL(12,3) NULL DEFAULT NULL,
  `date_payer`                DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `id_profile`                INT NULL DEFAULT NULL,
  `local_nom`                 VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_traite_paiement_espace`),
  KEY `idx_tpe_traite` (`id_traite`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- date_payer is not written by the program: defaults to now
CREATE TABLE `traite_paiement_carte_clt` (
  `id_traite_paiement_carte` INT NOT NULL AUTO_INCREMENT,
  `id_traite`                INT NULL DEFAULT NULL,
  `montant_payer`            DECIMAL(12,3) NULL DEFAULT NULL,
  `numero_carte`             VARCHAR(50) NULL DEFAULT NULL,
  `banque`                   VARCHAR(100) NULL DEFAULT NULL,
  `date_payer`               DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `id_profile`               INT NULL DEFAULT NULL,
  `local_nom`                VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_traite_paiement_carte`),
  KEY `idx_tpca_traite` (`id_traite`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- date_payer holds the cheque date; nom_complet, date_creation and
-- etat_cheque are not written by the INSERT
CREATE TABLE `traite_paiement_cheque_clt` (
  `id_traite_paiement_cheque` INT NOT NULL AUTO_INCREMENT,
  `id_traite`                 INT NULL DEFAULT NULL,
  `montant_payer`             DECIMAL(12,3) NULL DEFAULT NULL,
  `numero`                    VARCHAR(50) NULL DEFAULT NULL,
  `banque`                    VARCHAR(100) NULL DEFAULT NULL,
  `nom_complet`               VARCHAR(150) NULL DEFAULT NULL,
  `date_payer`                DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `date_creation`             DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `etat_cheque`               TINYINT NULL DEFAULT 0,
  `id_profile`                INT NULL DEFAULT NULL,
  `local_nom`                 VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_traite_paiement_cheque`),
  KEY `idx_tpch_traite` (`id_traite`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- type_mouvement 0..6
CREATE TABLE `caisseclt` (
  `id_caisseclt`              INT NOT NULL AUTO_INCREMENT,
  `date_mouvement`            DATETIME NULL DEFAULT NULL,
  `type_mouvement`            TINYINT NULL DEFAULT NULL,
  `id_traite_paiement_espace` INT NULL DEFAULT NULL,
  `id_traite_paiement_carte`  INT NULL DEFAULT NULL,
  `id_traite_paiement_cheque` INT NULL DEFAULT NULL,
  `id_factureclt`             INT NULL DEFAULT NULL,
  `id_avoir_factclt`          INT NULL DEFAULT NULL,
  `id_historique_cheque_clt`  INT NULL DEFAULT NULL,
  `id_vente_sans_facture`     INT NULL DEFAULT NULL,
  `montant`                   DECIMAL(12,3) NULL DEFAULT NULL,
  `id_profile`                INT NULL DEFAULT NULL,
  `local_nom`                 VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_caisseclt`),
  KEY `idx_caisseclt_date` (`date_mouvement`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `carte_bancaire_clt` (
  `id_carte_bancaire` INT NOT NULL AUTO_INCREMENT,
  `num_transation`    VARCHAR(100) NULL DEFAULT NULL,
  `nom_banque`        VARCHAR(100) NULL DEFAULT NULL,
  `num_carte`         VARCHAR(50) NULL DEFAULT NULL,
  `nom_complet`       VARCHAR(150) NULL DEFAULT NULL,
  `date_transation`   DATETIME NULL DEFAULT NULL,
  `montant`           DECIMAL(12,3) NULL DEFAULT NULL,
  `id_factureclt`     INT NULL DEFAULT NULL,
  `id_profile`        INT NULL DEFAULT NULL,
  `local_nom`         VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_carte_bancaire`),
  KEY `idx_cbclt_facture` (`id_factureclt`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- mode_paiement '0' cash / '1' cheque / '2' card
CREATE TABLE `frais` (
  `id_frais`      INT NOT NULL AUTO_INCREMENT,
  `montant`       DECIMAL(12,3) NULL DEFAULT NULL,
  `object`        VARCHAR(255) NULL DEFAULT NULL,
  `context`       TEXT NULL DEFAULT NULL,
  `personne`      VARCHAR(150) NULL DEFAULT NULL,
  `mode_paiement` TINYINT NULL DEFAULT NULL,
  `numero`        VARCHAR(50) NULL DEFAULT NULL,
  `banque`        VARCHAR(100) NULL DEFAULT NULL,
  `date_cheque`   DATE NULL DEFAULT NULL,
  `id_profile`    INT NULL DEFAULT NULL,
  `local_nom`     VARCHAR(100) NULL DEFAULT NULL,
  `date_creation` DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (`id_frais`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- paiement '0' cash / '1' cheque / '2' card; operation 1 = cancelled
CREATE TABLE `vente_sans_facture` (
  `id_vente_sans_facture` INT NOT NULL AUTO_INCREMENT,
  `date_vente`            DATETIME NULL DEFAULT NULL,
  `paiement`              TINYINT NULL DEFAULT NULL,
  `nom_prenom_client`     VARCHAR(200) NULL DEFAULT NULL,
  `operation`             TINYINT NULL DEFAULT NULL,
  `date_operation`        DATETIME NULL DEFAULT NULL,
  `montant`               DECIMAL(12,3) NULL DEFAULT NULL,
  `id_chequeclt`          INT NULL DEFAULT NULL,
  `id_carte_bancaire`     INT NULL DEFAULT NULL,
  `id_profile`            INT NULL DEFAULT NULL,
  `local_nom`             VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_vente_sans_facture`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `liste_prod_vente_sans_facture` (
  `id_liste_prod_vente_sans_facture` INT NOT NULL AUTO_INCREMENT,
  `id_vente_sans_facture`            INT NULL DEFAULT NULL,
  `produit_reference`                VARCHAR(100) NULL DEFAULT NULL,
  `designation_produit`              VARCHAR(255) NULL DEFAULT NULL,
  `quantite`                         DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t`                          DECIMAL(12,3) NULL DEFAULT NULL,
  `remise`                           DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t_net`                      DECIMAL(12,3) NULL DEFAULT NULL,
  `tva`                              DECIMAL(12,3) NULL DEFAULT NULL,
  `montant`                          DECIMAL(12,3) NULL DEFAULT NULL,
  `local_nom`                        VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (`id_liste_prod_vente_sans_facture`),
  KEY `idx_lpvsf_vente` (`id_vente_sans_facture`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ===========================================================================
-- Suppliers
-- ===========================================================================

-- note `id_fourisseur` (sic). Keep date_creation, montant, etat_reglement,
-- id_profile, id_facture_frs, id_reglement_frs OUT of this table: queries
-- joining it use those names unqualified.
CREATE TABLE `fournisseur` (
  `id_fourisseur` INT NOT NULL AUTO_INCREMENT,
  `nom`           VARCHAR(150) NULL DEFAULT NULL,
  `adresse`       VARCHAR(255) NULL DEFAULT NULL,
  `formes`        VARCHAR(100) NULL DEFAULT NULL,
  `tele1`         VARCHAR(30) NULL DEFAULT NULL,
  `tele2`         VARCHAR(30) NULL DEFAULT NULL,
  `fax`           VARCHAR(30) NULL DEFAULT NULL,
  `mail`          VARCHAR(150) NULL DEFAULT NULL,
  `site_web`      VARCHAR(150) NULL DEFAULT NULL,
  `specialite`    VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (`id_fourisseur`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `contact_frs` (
  `idcontactfrs`   INT NOT NULL AUTO_INCREMENT,
  `nom`            VARCHAR(100) NULL DEFAULT NULL,
  `prenom`         VARCHAR(100) NULL DEFAULT NULL,
  `tele1`          VARCHAR(30) NULL DEFAULT NULL,
  `tele2`          VARCHAR(30) NULL DEFAULT NULL,
  `email`          VARCHAR(150) NULL DEFAULT NULL,
  `id_fournisseur` INT NULL DEFAULT NULL,
  PRIMARY KEY (`idcontactfrs`),
  KEY `idx_contact_frs_frs` (`id_fournisseur`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `bonreception_frs` (
  `id_bonreception` INT NOT NULL AUTO_INCREMENT,
  `numero`          VARCHAR(50) NULL DEFAULT NULL,
  `date_reception`  DATETIME NULL DEFAULT NULL,
  `transporteur`    VARCHAR(150) NULL DEFAULT NULL,
  `net_a_payer`     DECIMAL(12,3) NULL DEFAULT NULL,
  `id_fournisseur`  INT NULL DEFAULT NULL,
  `local_reception` VARCHAR(100) NULL DEFAULT NULL,
  `id_profile`      INT NULL DEFAULT NULL,
  `id_facture_frs`  INT NULL DEFAULT NULL,
  PRIMARY KEY (`id_bonreception`),
  KEY `idx_br_frs_numero` (`numero`, `id_fournisseur`),
  KEY `idx_br_frs_facture` (`id_facture_frs`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `list_prod_reception_frs` (
  `id_achat`            INT NOT NULL AUTO_INCREMENT,
  `id_bonreception_frs` INT NULL DEFAULT NULL,
  `reference`           VARCHAR(100) NULL DEFAULT NULL,
  `quantite`            DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t`             DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t_net`         DECIMAL(12,3) NULL DEFAULT NULL,
  `tva`                 DECIMAL(12,3) NULL DEFAULT NULL,
  `montant`             DECIMAL(12,3) NULL DEFAULT NULL,
  PRIMARY KEY (`id_achat`),
  KEY `idx_lprf_bon` (`id_bonreception_frs`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- bon_reception: 1 when the invoice was built from receipts. The second
-- INSERT of FactureFrsDB does not write it; default 0 so that the
-- getBonReception().equals("1") test in FactureFrsDB does not meet a null.
CREATE TABLE `facture_frs` (
  `id_facture_frs`   INT NOT NULL AUTO_INCREMENT,
  `numero`           VARCHAR(50) NULL DEFAULT NULL,
  `date_creation`    DATETIME NULL DEFAULT NULL,
  `type_reglement`   TINYINT NULL DEFAULT NULL,
  `etat_reglement`   VARCHAR(20) NULL DEFAULT NULL,
  `bon_reception`    TINYINT NULL DEFAULT 0,
  `devise`           VARCHAR(10) NULL DEFAULT NULL,
  `total_h_t_net`    DECIMAL(12,3) NULL DEFAULT NULL,
  `remise`           DECIMAL(12,3) NULL DEFAULT NULL,
  `total_tva`        DECIMAL(12,3) NULL DEFAULT NULL,
  `timbre_loi`       DECIMAL(12,3) NULL DEFAULT NULL,
  `net_a_payer`      DECIMAL(12,3) NULL DEFAULT NULL,
  `id_fourisseur`    INT NULL DEFAULT NULL,
  `local_reception`  VARCHAR(100) NULL DEFAULT NULL,
  `id_commande_frs`  INT NULL DEFAULT NULL,
  `id_profile`       INT NULL DEFAULT NULL,
  `id_reglement_frs` INT NULL DEFAULT NULL,
  PRIMARY KEY (`id_facture_frs`),
  KEY `idx_facture_frs_numero` (`numero`, `id_fourisseur`),
  KEY `idx_facture_frs_reglement` (`id_reglement_frs`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `list_prod_fact_frs` (
  `id_list_prod_fact_frs` INT NOT NULL AUTO_INCREMENT,
  `id_facture_frs`        INT NULL DEFAULT NULL,
  `reference`             VARCHAR(100) NULL DEFAULT NULL,
  `designation_produit`   VARCHAR(255) NULL DEFAULT NULL,
  `quantite`              DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t`               DECIMAL(12,3) NULL DEFAULT NULL,
  `remise`                DECIMAL(12,3) NULL DEFAULT NULL,
  `p_u_h_t_net`           DECIMAL(12,3) NULL DEFAULT NULL,
  `tva`                   DECIMAL(12,3) NULL DEFAULT NULL,
  `montant`               DECIMAL(12,3) NULL DEFAULT NULL,
  PRIMARY KEY (`id_list_prod_fact_frs`),
  KEY `idx_lpff_facture` (`id_facture_frs`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- type_paiement 0 comptant / 1 facilite; mode_paiement 0 cash, 1 cheque,
-- 2 card, 3 traite
CREATE TABLE `reglement_frs` (
  `id_reglement_frs` INT NOT NULL AUTO_INCREMENT,
  `id_fourisseur`    INT NULL DEFAULT NULL,
  `montant`          DECIMAL(12,3) NULL DEFAULT NULL,
  `date_creation`    DATETIME NULL DEFAULT NULL,
  `type_paiement`    TINYINT NULL DEFAULT NULL,
  `mode_paiement`    TINYINT NULL DEFAULT NULL,
  `etat_reglement`   VARCHAR(20) NULL DEFAULT NULL,
  `id_profile`       INT NULL DEFAULT NULL,
  PRIMARY KEY (`id_reglement_frs`),
  KEY `idx_reglement_frs_frs` (`id_fourisseur`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `cheque_frs` (
  `id_cheque_frs`    INT NOT NULL AUTO_INCREMENT,
  `id_reglement_frs` INT NULL DEFAULT NULL,
  `numero`           VARCHAR(50) NULL DEFAULT NULL,
  `banque`           VARCHAR(100) NULL DEFAULT NULL,
  `montant`          DECIMAL(12,3) NULL DEFAULT NULL,
  `nom_complet`      VARCHAR(150) NULL DEFAULT NULL,
  `date_paiement`    DATE NULL DEFAULT NULL,
  `date_creation`    DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (`id_cheque_frs`),
  KEY `idx_cheque_frs_reglement` (`id_reglement_frs`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `traite_frs` (
  `id_traite_frs`    INT NOT NULL AUTO_INCREMENT,
  `id_reglement_frs` INT NULL DEFAULT NULL,
  `montant`          DECIMAL(12,3) NULL DEFAULT NULL,
  `date_paiement`    DATE NULL DEFAULT NULL,
  `date_creation`    DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (`id_traite_frs`),
  KEY `idx_traite_frs_reglement` (`id_reglement_frs`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE `carte_electronique_frs` (
  `id_carte_electronique_frs` INT NOT NULL AUTO_INCREMENT,
  `id_reglement_frs`          INT NULL DEFAULT NULL,
  `numero_transaction`        VARCHAR(100) NULL DEFAULT NULL,
  `numero_carte`              VARCHAR(50) NULL DEFAULT NULL,
  `banque`                    VARCHAR(100) NULL DEFAULT NULL,
  `date_transaction`          DATETIME NULL DEFAULT NULL,
  `montant`                   DECIMAL(12,3) NULL DEFAULT NULL,
  PRIMARY KEY (`id_carte_electronique_frs`),
  KEY `idx_cef_reglement` (`id_reglement_frs`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ===========================================================================
-- Keep `stock` in step with `stock_detail` (no Java code writes `stock`)
-- ===========================================================================

CREATE TRIGGER `trg_stock_detail_ai` AFTER INSERT ON `stock_detail` FOR EACH ROW INSERT INTO `stock` (`produit_reference`, `local_nom`, `quantite`) VALUES (NEW.`reference_produit`, NEW.`local_nom`, NEW.`quantite`) ON DUPLICATE KEY UPDATE `quantite` = `quantite` + NEW.`quantite`;
