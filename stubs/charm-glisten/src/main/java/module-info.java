// Stand-in for Gluon's glisten module (not served by any registry here): only the ProgressBar
// that the login screen shows.
module com.gluonhq.charm.glisten {
    requires transitive javafx.controls;
    exports com.gluonhq.charm.glisten.control;
}
