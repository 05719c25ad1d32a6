/*
 * Keeps the plugin's MySQL access in static state. The constructor stores the connection settings,
 * opens a connection and creates the settings and ignore tables, and after that the static methods
 * read and write per-player rows. Each static method first asks the MySQL helper whether the
 * connection is alive and reconnects if not. It then runs prepared statements with the player
 * names as parameters and prints any SQLException instead of passing it on.
 */
package cv.bloody.ua.dreamnetwork.core.MySQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQLWorker {
    /**
     * Every static method uses this, and each Connect call replaces it, so the constructor must
     * run before any query method.
     */
    public static MySQL mysql;
    private static String host,port,login,pass,database,table,ignoreTable;
    private static Connection c;
    public MySQLWorker(String Host,String Port,String Database,String Login,String Pass,String Table,String IgnoreTable){
        host = Host;
        port = Port;
        database = Database;
        login = Login;
        pass = Pass;
        table = Table;
        ignoreTable = IgnoreTable;

        Connect();
        TryRoCreateTable();
    }
    /**
     * On failure the exception is printed and c keeps its previous value, which is null before the
     * first successful connect.
     */
    public static void Connect(){
        mysql = new MySQL(host,port,database,login,pass);
        try {
            c = mysql.openConnection();
        }catch (ClassNotFoundException e){e.printStackTrace();
        }catch (SQLException e){e.printStackTrace();}
    }
    public void TryRoCreateTable(){
        // With no connection (the server was unreachable) there is nothing to create the tables on.
        if (c == null) return;
        try (Statement s = c.createStatement()){
            // The settings table stores both toggles as INT, and getMySQLRequest reads 1 as
            // enabled.
            s.executeUpdate("CREATE TABLE IF NOT EXISTS " + database + "." + table+" (id INT NOT NULL AUTO_INCREMENT " +
                    ",Player TEXT ,Is_MSG_Enable INT NOT NULL , Join_message TEXT , Is_Join_Message_Enable INT NOT NULL , PRIMARY KEY(id));");
            s.executeUpdate("CREATE TABLE IF NOT EXISTS " + database + "." + ignoreTable+" (id INT NOT NULL AUTO_INCREMENT " +
                    ",Player TEXT ,IgonredPlayer TEXT ,PRIMARY KEY(id));");

        }catch (SQLException e){e.printStackTrace();}
    }
    /**
     * Toggles an ignore pair: if a row for (player, ignoredPlayer) exists it is deleted, otherwise
     * one is inserted, so two calls restore the first state. The pair is one-directional, so A
     * ignoring B says nothing about B ignoring A.
     */
    public static void Ignore_UnIgnore_Player(String player,String ignoredPlayer){
        try {
            if (!(mysql.checkConnection()))
            {   Connect();    }
        } catch (SQLException e) { e.printStackTrace();        }
        try {
            PreparedStatement s = c.prepareStatement("SELECT * FROM " + database + "." + ignoreTable+" WHERE Player=? and IgonredPlayer =? ;");
            s.setString(1, player);
            s.setString(2, ignoredPlayer);
            ResultSet res = s.executeQuery();
            if (!(res.next())){
                PreparedStatement insert = c.prepareStatement("INSERT INTO " + database + "." + ignoreTable + " ( Player , IgonredPlayer ) VALUES ( ? , ?);");
                insert.setString(1, player);
                insert.setString(2, ignoredPlayer);
                insert.executeUpdate();
                insert.close(); }
            else{PreparedStatement delete = c.prepareStatement("DELETE FROM " + database + "." + ignoreTable + " WHERE Player=? and IgonredPlayer =? ;");
                delete.setString(1, player);
                delete.setString(2, ignoredPlayer);
                delete.executeUpdate();
                delete.close();}
            s.close();
        }catch (SQLException e){e.printStackTrace();}
    }
    /**
     * Returns true when at least one row matches the pair, and false when none does or a
     * SQLException occurs.
     */
    public static boolean isIgnoredPlayer(String player,String ignoredPlayer){
        try {
            if (!(mysql.checkConnection()))
            {   Connect();    }
        } catch (SQLException e) { e.printStackTrace();        }
        try {
            PreparedStatement s = c.prepareStatement("SELECT * FROM " + database + "." + ignoreTable+" WHERE Player = ? and IgonredPlayer = ? ;");
            s.setString(1, player);
            s.setString(2, ignoredPlayer);
            ResultSet res = s.executeQuery();
            boolean t = false;
            if (res.next()) {
                t = true;
            }
            s.close();
            return t;
        }catch (SQLException e){e.printStackTrace();}
        return false;
    }
    /**
     * Returns null both when the player has no row and when a SQLException occurs; a toggle column
     * holding 1 maps to true and any other value to false.
     */
    public static MySQLRequest getMySQLRequest(String Player){
        try {
            if (!(mysql.checkConnection()))
            {   Connect();    }
        } catch (SQLException e) { e.printStackTrace();        }
        try {
            PreparedStatement s = c.prepareStatement("SELECT * FROM " + database + "." + table+" WHERE Player =?;");
            s.setString(1, Player);
            ResultSet res = s.executeQuery();
            if (!(res.next())){
                s.close();
                return null;}
            else{ MySQLRequest request = new MySQLRequest( res.getInt("Is_MSG_Enable") == 1 , res.getString("Join_message") , res.getInt("Is_Join_Message_Enable") == 1 );
                s.close();
                return request;}
        }catch (SQLException e){e.printStackTrace();}
        return null;
    }
    /**
     * Writes one column of a player's settings row, first inserting a default row (both toggles 1,
     * join message {player}) if the player has none. A non-null value is written as a string and
     * takes precedence over amount; otherwise a non-negative amount is written as an int. A
     * negative amount with a null value only ensures the row exists. The column name in where is
     * placed into the SQL text, so it must name a column of the table. Example: set("Steve",
     * "Is_MSG_Enable", 0, null) creates the row if it is missing and sets Is_MSG_Enable to 0.
     */
    public static void set(String Player,String where,int amount , String value){
        try {
            if (!(mysql.checkConnection()))
            {   Connect();    }
        } catch (SQLException e) { e.printStackTrace();        }
        try {
            PreparedStatement s = c.prepareStatement("SELECT * FROM " + database + "." + table+" WHERE Player =?;");
            s.setString(1, Player);
            ResultSet res = s.executeQuery();
            if (!(res.next())){
                PreparedStatement insert = c.prepareStatement("INSERT INTO " + database + "." + table+" ( Player , Is_MSG_Enable , Join_message , Is_Join_Message_Enable) VALUES ( ? , '1' , '{player}' , '1');");
                insert.setString(1, Player);
                insert.executeUpdate();
                insert.close();
            }
            if(value != null){
                PreparedStatement update = c.prepareStatement("UPDATE " + database + "." + table+" SET "+where+"=? WHERE Player=?;");
                update.setString(1, value);
                update.setString(2, Player);
                update.executeUpdate();
                update.close();
                s.close();
                return;
            }
            if (amount >= 0){
                PreparedStatement update = c.prepareStatement("UPDATE " + database + "." + table+" SET "+where+"=? WHERE Player=?;");
                update.setInt(1, amount);
                update.setString(2, Player);
                update.executeUpdate();
                update.close();
                s.close();
                return;
            }

            s.close();
        }catch (SQLException e){e.printStackTrace();}

    }
}
