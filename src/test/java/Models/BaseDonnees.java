package Models;

import Controllers.Traitement.ParametreSystem;

import Models.User.User;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The tests' database: the settings of src/test/resources/parametre.xml loaded as the program
 * loads its own, a user logged in, tables emptied, rows put in and values read back.
 */
public class BaseDonnees {

    public static final int PROFILE = 7;

    /**
     * Loads the settings, logs in as profile PROFILE and empties the given tables.
     */
    public static void preparer(String... tables) {
        new ParametreSystem().SetParametre();
        User.idprofile = PROFILE;
        for (String table : tables) {
            executer("DELETE FROM `" + table + "`");
        }
    }

    public static int executer(String sql, Object... valeurs) {
        try (Connection cnx = connexion(); PreparedStatement ps = cnx.prepareStatement(sql)) {
            for (int i = 0; i < valeurs.length; i++) {
                ps.setObject(i + 1, valeurs[i]);
            }
            return ps.executeUpdate();
        } catch (SQLException ex) {
            throw new IllegalStateException(sql, ex);
        }
    }

    /**
     * The first column of the first row, as text; null where there is no row.
     */
    public static String valeur(String sql, Object... valeurs) {
        try (Connection cnx = connexion(); PreparedStatement ps = cnx.prepareStatement(sql)) {
            for (int i = 0; i < valeurs.length; i++) {
                ps.setObject(i + 1, valeurs[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(sql, ex);
        }
    }

    /**
     * The connections the tests' user holds open on the server.
     */
    public static int connexionsOuvertes() {
        return Integer.parseInt(valeur("SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE USER = ?", ParametreSystem.JdbcUser));
    }

    private static Connection connexion() throws SQLException {
        return DriverManager.getConnection(ParametreSystem.JdbcUrl, ParametreSystem.JdbcUser, ParametreSystem.JdbcPassword);
    }
}
