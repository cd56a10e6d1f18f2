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

    String url = ParametreSystem.JdbcUrl;
    String dbName = ParametreSystem.JdbcDB;
    String userName = ParametreSystem.JdbcUser;
    String password = ParametreSystem.JdbcPassword;
    
    Connection conn = null;
    Statement statement = null;
    ResultSet resultat = null;
   
     public boolean insertion(String req) {
        boolean resulta = false;
        if (ouverture()) {
            try {
                int statut = statement.executeUpdate(req);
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
     
     public int MettreAJour(String sql) {
        Integer nbr = 0;
        if (ouverture()) {
            try {
                nbr = executionupdate(sql);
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
     
     public String InsertGetLastId(String req){
     String LastId = null;
      if(ouverture()){
            try {
                PreparedStatement pstmt = conn.prepareStatement(req, Statement.RETURN_GENERATED_KEYS);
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
    
    public ResultSet excutionquery(String req) throws SQLException{
        resultat = statement.executeQuery(req);
        return resultat;
    }
    
    public ResultSet FetchALL(String req){
        if(ouverture()){
            try {
                resultat = excutionquery(req);
                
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
    
    public ResultSet Fetch(String req){
        if(ouverture()){
            try {
                resultat = excutionquery(req);
                
                resultat.last();
            } catch (SQLException ex) {
                System.err.println("Erreur SQL ! \n"+ex.getMessage());
                System.out.println(req);
            }
        }
        return resultat;
    }
    
    public  Integer CoutNumber(String Query){
        Integer Sommme = 0;
        if(ouverture()){
        try {
             ResultSet result = statement.executeQuery(Query);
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
    
    public int executionupdate(String req) throws SQLException{
        int nbr = statement.executeUpdate(req);
        fermeture();
        return nbr;
    }
    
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
          } catch (SQLException ignore) {
              ShowDialog.setTitre("Erreur lors de fermeture de Connexion: ");
              ShowDialog.setDetail(ignore.getMessage());
              ShowDialog SD = new ShowDialog();
              SD.ShowAletDialog();
          }
        }
    }
}
