module Controllers {

    // javafx.controls and javafx.fxml provide the controls and FXML loading used by App and the
    // login controller.
    requires javafx.controls;
    requires java.sql;
    requires javafx.fxml;
    requires org.controlsfx.controls;
    // Provides the DOMConfigurator that App calls at startup.
    requires log4j;
    // Provides the ProgressBar shown during authentication.
    requires com.gluonhq.charm.glisten;
    requires icu4j;
    requires javafx.web;


    // Exports grant access only to public members; reflective access to private members comes from
    // the opens directives below.
    exports Controllers;
    exports Controllers.Home;
    // Each feature's Models.X package is exported, and its Controllers.X package with it where
    // the feature has one.
    exports Models.Home;
    exports Models.BonLivraisonClt;
    exports Models.BonReceptionFrs;
    exports Models.Caisse;
    exports Models.Categorie;
    exports Models.ChequeClt;
    exports Controllers.Client;
    exports Models.Client;
    exports Models.CommandeClt;
    exports Models.DevisClt;
    exports Controllers.Dialog;
    exports Models.FactureClt;
    exports Models.FactureFrs;
    exports Models.Fournisseur;
    exports Models.Produit;
    exports Models.Reglement;
    exports Controllers.Stock;
    exports Models.Stock;
    exports Models.TraiteClt;
    exports Models.User;
    exports Controllers.VenteRapideClt;
    exports Models.VenteRapideClt;

    // FXMLLoader creates controllers and sets private @FXML fields by reflection, so views backed
    // by this package need this open.
    opens Controllers to javafx.fxml;
    opens Controllers.Home to javafx.fxml;
    opens Models.Home to javafx.fxml;
    // Feature packages are opened to the JavaFX modules, java.sql, controlsfx and glisten, so
    // library code in those modules can reflect on their private members too.
    opens Models.BonLivraisonClt to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    // Unlike the other feature packages, this one is also opened to log4j.
    opens Models.BonReceptionFrs to javafx.fxml, log4j, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.Caisse to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.Categorie to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.ChequeClt to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Controllers.Client to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.Client to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.CommandeClt to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.DevisClt to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Controllers.Dialog to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.FactureClt to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.FactureFrs to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.Fournisseur to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.Produit to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.Reglement to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Controllers.Stock to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.Stock to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.TraiteClt to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    // Models.User holds Profile, ProfileDB and User, which the login controller uses.
    opens Models.User to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Controllers.VenteRapideClt to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
    opens Models.VenteRapideClt to javafx.fxml, javafx.controls, java.sql, org.controlsfx.controls, com.gluonhq.charm.glisten, javafx.web;
}
