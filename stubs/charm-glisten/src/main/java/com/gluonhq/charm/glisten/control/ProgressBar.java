// Stand-in for Gluon's glisten ProgressBar (not served by any registry here): a plain JavaFX
// ProgressBar, which is all the login screen asks of it.
package com.gluonhq.charm.glisten.control;

public class ProgressBar extends javafx.scene.control.ProgressBar {
}
