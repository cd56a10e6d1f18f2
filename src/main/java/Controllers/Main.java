/*
 * Entry point that delegates to App.main, which launches JavaFX.
 */
package Controllers;

public class Main {

    public static void main(String[] args) {
        App.main(args);
    }
}
