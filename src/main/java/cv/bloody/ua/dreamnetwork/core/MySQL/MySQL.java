/*
 * Keeps the settings of one MySQL server and the last connection opened. openConnection must
 * succeed before checkConnection can report true, and each later call replaces the stored
 * connection.
 */
package cv.bloody.ua.dreamnetwork.core.MySQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * One JDBC connection to the MySQL server named in the config.
 */
public class MySQL {
    private final String host, port, database, user, password;
    private Connection connection;

    public MySQL(String host, String port, String database, String user, String password){
        this.host = host;
        this.port = port;
        this.database = database;
        this.user = user;
        this.password = password;
    }

    public Connection openConnection() throws ClassNotFoundException, SQLException {
        // Loading the driver class registers it with DriverManager, which the lookup on the next
        // line relies on.
        Class.forName("com.mysql.jdbc.Driver");
        connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
        return connection;
    }

    /**
     * False until openConnection succeeds, and again once the connection is closed or the server dropped it.
     */
    public boolean checkConnection() throws SQLException {
        return connection != null && connection.isValid(2);
    }
}
