/*
 * Wraps JDBC access to a MySQL database, using connection settings taken from ParametreSystem.
 * Most public operations open a fresh connection through ouverture with auto-commit off. Each runs
 * a plain Statement when no values are given, or a PreparedStatement with the values bound in
 * order, and then calls fermeture, which closes the result set and statement and commits before
 * closing the connection. conn, statement and resultat are shared instance fields, so one instance
 * holds one open connection at a time. FetchALL and Fetch return an open result set, so the caller
 * must call fermeture after reading it.
 */
package Models;

import Controllers.Dialog.ShowDialog;
import Controllers.Traitement.ParametreSystem;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class connexion {

    /**
     * These settings are copied when the instance is created, so later changes to ParametreSystem
     * affect only new instances.
     */
    String url = ParametreSystem.JdbcUrl;
    String dbName = ParametreSystem.JdbcDB;
    String userName = ParametreSystem.JdbcUser;
    String password = ParametreSystem.JdbcPassword;
    
    Connection conn = null;
    Statement statement = null;
    ResultSet resultat = null;
   
     /**
      * Returns true only when at least one row is affected. It returns false when opening fails,
      * when the SQL fails or when zero rows change.
      */
     public boolean insertion(String req, Object... valeurs) {
        boolean resulta = false;
        if (ouverture()) {
            try {
                // With no values, the request runs as written on the shared statement; otherwise
                // each value is bound to its ? in order.
                int statut = valeurs.length == 0 ? statement.executeUpdate(req) : preparer(req, valeurs).executeUpdate();
                if (statut > 0) {
                    resulta = true;
                }
            } catch (SQLException ex) {
                System.out.println("requête d'insertion : \n" + req);
                ShowDialog SD = new ShowDialog();
                 ShowDialog.setTitre("Erreur SQL !");
                 ShowDialog.setDetail(ex.getMessage()+"\n"+ex.getSQLState());
                SD.ShowAletDialog();
                resulta = false;
            } finally {
                fermeture();
            }
        } else {
            resulta = false;
        }
        return  resulta;
    }
     
     /**
      * Returns the affected row count, or 0 when opening or the update fails. executionupdate
      * already closes the connection, so the second fermeture finds conn null and skips the
      * commit.
      */
     public int MettreAJour(String sql, Object... valeurs) {
        Integer nbr = 0;
        if (ouverture()) {
            try {
                nbr = executionupdate(sql, valeurs);
            } catch (SQLException ex) {
                ShowDialog.setTitre("Erreur SQL !");
                ShowDialog.setDetail(ex.getMessage()+"\n"+ex.getSQLState());
                System.out.println("requête d'insertion : \n" + sql);
                ShowDialog SD = new ShowDialog();
                SD.ShowAletDialog();
            } finally {
                fermeture();
            }
        }
        return nbr;
    }
     
     /**
      * Returns the first generated key as text, for example key 42 gives "42". It returns null if
      * opening fails or the insert fails, and also when no key is produced, since getLong on a
      * missing row throws.
      */
     public String InsertGetLastId(String req, Object... valeurs){
     String LastId = null;
      if(ouverture()){
            try {
                PreparedStatement pstmt = conn.prepareStatement(req, Statement.RETURN_GENERATED_KEYS);
                parametres(pstmt, valeurs);
                pstmt.executeUpdate();
                ResultSet keys = pstmt.getGeneratedKeys();
                keys.next();
                LastId = ""+keys.getLong(1);
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n"+ex.getMessage());
                System.out.println(req);
                ShowDialog SD = new ShowDialog();
                ShowDialog.setTitre("Erreur SQL !");
                ShowDialog.setDetail(ex.getMessage()+"\n"+ex.getSQLState());
                SD.ShowAletDialog();
            }finally{
                fermeture();
           }
        }
        return LastId;
     }
    
    /**
     * Requires an open connection from ouverture. The result is stored in resultat so that
     * fermeture can close it.
     */
    public ResultSet excutionquery(String req, Object... valeurs) throws SQLException{
        resultat = valeurs.length == 0 ? statement.executeQuery(req) : preparer(req, valeurs).executeQuery();
        return resultat;
    }

    /**
     * The request with each value bound to its ? in turn, on the connection that ouverture() opened.
     */
    private PreparedStatement preparer(String req, Object... valeurs) throws SQLException{
        // A scroll-sensitive type is needed so that last() and beforeFirst() work in FetchALL and
        // Fetch.
        PreparedStatement ps = conn.prepareStatement(req, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
        parametres(ps, valeurs);
        return ps;
    }

    /**
     * JDBC parameter indexes start at 1, so value i fills placeholder number i + 1.
     */
    private void parametres(PreparedStatement ps, Object... valeurs) throws SQLException{
        for (int i = 0; i < valeurs.length; i++) {
            ps.setObject(i + 1, valeurs[i]);
        }
    }
    
    /**
     * Moves to the last row only to count the rows, then rewinds before the first row so the
     * caller's next() loop starts at row one. An empty result needs no rewind. On an SQL error it
     * returns whatever resultat held before. The connection stays open.
     */
    public ResultSet FetchALL(String req, Object... valeurs){
        if(ouverture()){
            try {
                resultat = excutionquery(req, valeurs);
                
                resultat.last();
                int nombreLignes = resultat.getRow();
                if(nombreLignes > 0){
                    resultat.beforeFirst();
                }
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n"+ex.getMessage());
                System.out.println(req);
            }
        }
        return resultat;
    }
    
    /**
     * Leaves the cursor on the last row, so the caller can read a single-row result without
     * calling next(); an empty result has no current row.
     */
    public ResultSet Fetch(String req, Object... valeurs){
        if(ouverture()){
            try {
                resultat = excutionquery(req, valeurs);
                
                resultat.last();
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n"+ex.getMessage());
                System.out.println(req);
            }
        }
        return resultat;
    }
    
    /**
     * Reads the first column of the first row as an int, for example the value from a SELECT
     * COUNT(*). It returns 0 when opening or the query fails.
     */
    public  Integer CoutNumber(String Query, Object... valeurs){
        Integer Sommme = 0;
        if(ouverture()){
        try {
             ResultSet result = valeurs.length == 0 ? statement.executeQuery(Query) : preparer(Query, valeurs).executeQuery();
             result.next();
             Sommme = result.getInt(1);
             
        } catch (SQLException ex) {
            System.err.println("Erreur SQL ! \n"+ex.getMessage());
            System.out.println(Query);
        }finally{
            fermeture();
        }
        }
        return Sommme;
    }
    
    /**
     * The caller must have called ouverture first. The finally block closes the connection itself,
     * which commits the update.
     */
    public int executionupdate(String req, Object... valeurs) throws SQLException{
        try {
            return valeurs.length == 0 ? statement.executeUpdate(req) : preparer(req, valeurs).executeUpdate();
        } finally {
            fermeture();
        }
    }
    
    /**
     * Opens its own connection without disabling auto-commit and without setting the statement
     * field. It returns null on a driver or connection error, and the connection stays open after
     * it returns.
     */
    public CallableStatement executePLSQL(String sql){
       CallableStatement cs;
       try {
            Class.forName( "com.mysql.cj.jdbc.Driver" );
            conn = DriverManager.getConnection(url, userName, password);
            
            cs = conn.prepareCall(sql);
       }
       catch ( ClassNotFoundException e ) {
            System.err.println("Erreur lors du chargement : le driver n'a pas été trouvé dans le classpath !");
            return null;
       }catch (  SQLException ex ) {
            System.err.println("Erreur lors d'ouverture de la base de données");
            
            return null;
       }
       
       return cs; 
    }
    
    /**
     * Each call overwrites conn and statement. With auto-commit off, changes are kept only when
     * fermeture commits them.
     */
    public boolean ouverture(){
       try {
            Class.forName( "com.mysql.cj.jdbc.Driver" );
            conn = DriverManager.getConnection(url, userName, password);
            conn.setAutoCommit(false);
            statement = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            return true;
      } 
      catch ( ClassNotFoundException e ) {
           ShowDialog.setTitre("Erreur lors du chargement : le driver n'a pas été trouvé dans le classpath !");
           ShowDialog.setDetail(e.getMessage());
           ShowDialog SD = new ShowDialog();
           SD.ShowAletDialog();
           return false;
      }catch (  SQLException ex ) {
           ShowDialog.setTitre("Erreur lors d'ouverture de la base de données");
           ShowDialog.setDetail(ex.getMessage());
           ShowDialog SD = new ShowDialog();
           SD.ShowAletDialog();
           return false;
      } 
    }
    
    /**
     * Closes in reverse order of opening and commits just before closing the connection. An error
     * at one step is shown in a dialog, and the later steps still run. conn is set to null so that
     * a repeated call skips the commit.
     */
    public void fermeture(){
        if (resultat != null) {
          try {
            resultat.close();
          } catch (SQLException ignore) {
            ShowDialog.setTitre("Erreur lors du Fermeture BD:");
            ShowDialog.setDetail(ignore.getMessage());
            ShowDialog SD = new ShowDialog();
            SD.ShowAletDialog();
          }
        }
        if (statement != null) {
          try {
            statement.close();
          } catch (SQLException ignore) {
              ShowDialog.setTitre("Error statement: BD:");
              ShowDialog.setDetail(ignore.getMessage());
              ShowDialog SD = new ShowDialog();
              SD.ShowAletDialog();
          }
        }
        if (conn != null) {
          try {
            conn.commit();
            conn.close();
            conn = null;
          } catch (SQLException ignore) {
              ShowDialog.setTitre("Erreur lors de fermeture de Connexion: ");
              ShowDialog.setDetail(ignore.getMessage());
              ShowDialog SD = new ShowDialog();
              SD.ShowAletDialog();
          }
        }
    }
}
