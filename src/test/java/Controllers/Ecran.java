/*
 * Lets tests run screens: demarrer starts the JavaFX toolkit once for the whole run, surFx runs a
 * piece of work on the FX thread and hands back its result, and attendre polls a condition there
 * until it holds. Tests use attendre to wait for work done by a background Service.
 */
package Controllers;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;

/**
 * Runs the program's screens in the tests: the JavaFX toolkit started once, work done on its
 * thread, waits for what a background Service shows.
 */
public class Ecran {

    private static boolean demarre;

    public static synchronized void demarrer() {
        if (!demarre) {
            // Without this, closing a test's last window would stop the toolkit, and
            // Platform.startup cannot be called a second time.
            Platform.setImplicitExit(false);
            Platform.startup(() -> { });
            demarre = true;
        }
    }

    /**
     * Blocks for up to 30 seconds and rethrows any failure of the work or of the wait as an
     * IllegalStateException. Called from the FX thread, it would wait on itself until the timeout.
     */
    public static <T> T surFx(Callable<T> travail) {
        CompletableFuture<T> resultat = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                resultat.complete(travail.call());
            } catch (Throwable t) {
                resultat.completeExceptionally(t);
            }
        });
        try {
            return resultat.get(30, TimeUnit.SECONDS);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Checks every 50 ms, each time on the FX thread, and fails the test after about 30 seconds.
     */
    public static void attendre(BooleanSupplier condition) {
        long fin = System.currentTimeMillis() + 30000;
        while (!surFx(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > fin) {
                fail("condition jamais remplie");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Node> T noeud(Scene scene, String id) {
        // Gives null when no node has the id; a node of another type shows up as a
        // ClassCastException at the caller.
        return (T) scene.lookup("#" + id);
    }
}
