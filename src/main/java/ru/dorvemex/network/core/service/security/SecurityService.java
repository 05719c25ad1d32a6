/*
 * Implements the operator security check: players with the wildcard permission must enter a
 * password, and a pass is remembered per address. The constructor wires a shared SecurityListener
 * and a SecurityCommand to the security command and creates the SECURITY_PLAYER table. enable and
 * disable register and unregister the listener. isChecked compares the stored address for a name
 * with the player's current one, and insertIntoChecked writes the current address after a correct
 * password, so a later join from that address skips the restriction.
 */
package ru.dorvemex.network.core.service.security;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.entity.Player;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.service.Service;

public class SecurityService extends Service implements ISecurityService{


    private SecurityListener listener;
    private SecurityCommand command;
    /**
     * Tracks only whether enable or disable ran last; isEnable reports it.
     */
    private boolean enable = false;

    public SecurityService(){
        listener = new SecurityListener(this);
        // The listener instance is passed to the command so both act on the same restricted-player
        // list; the password comes from config key op.protect.password.
        command = new SecurityCommand(listener,DreamNetworkCoreBukkit.getInstance().getConfig().getString("op.protect.password"));
        DreamNetworkCoreBukkit.getInstance().getCommand("security").setExecutor(command);
        StringBuilder tableConstructor = new StringBuilder();
        tableConstructor.append("CREATE TABLE IF NOT EXISTS ");
        tableConstructor.append("SECURITY_PLAYER");
        tableConstructor.append(" (");
        tableConstructor.append("player_name varchar(20) NOT NULL,");
        tableConstructor.append("addres TEXT NOT NULL,");
        // player_name as primary key keeps at most one stored address per name.
        tableConstructor.append("PRIMARY KEY (player_name))");
        Connection connection = null;
        PreparedStatement p = null;
        try {
            connection = DreamNetworkCoreBukkit.getConnector().getHikari().getConnection();
            p = connection.prepareStatement(tableConstructor.toString());
            // A failure here is only printed; construction still completes.
            p.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (connection != null)
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            if (p != null)
                try {
                    p.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public boolean isChecked(Player player) throws Exception {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        // Stays "unknown" when no row exists or the query fails, which cannot equal a host
        // address, so the method then returns false.
        String ip = "unknown";
        try {
            connection = DreamNetworkCoreBukkit.getConnector().getHikari().getConnection();
            StringBuilder query = new StringBuilder();

            query.append("SELECT * FROM ");
            query.append("`SECURITY_PLAYER` ");
            query.append("WHERE `player_name`=?");
            preparedStatement = connection.prepareStatement(query.toString());
            preparedStatement.setString(1, player.getName());
            ResultSet set = preparedStatement.executeQuery();
            if (set.next()) {
                ip = set.getString("addres");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (connection != null)
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            if (preparedStatement != null)
                try {
                    preparedStatement.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

        }
        return ip.equals(player.getAddress().getAddress().getHostAddress());
    }

    @Override
    public synchronized boolean needToCheck(Player player) throws Exception {
        // Holding either the * or the luckperms.* permission is what makes a player subject to the
        // check.
        return player.hasPermission("*") || player.hasPermission("luckperms.*");
    }

    @Override
    public synchronized void insertIntoChecked(Player player) throws Exception {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        try {
            // The connection is borrowed from the Hikari pool and returned by close in finally.
            connection = DreamNetworkCoreBukkit.getConnector().getHikari().getConnection();

            StringBuilder query = new StringBuilder();

            query.append("SELECT * FROM ");
            query.append("`SECURITY_PLAYER` ");
            query.append("WHERE `player_name`=?");
            preparedStatement = connection.prepareStatement(query.toString());
            preparedStatement.setString(1, player.getName());
            ResultSet set = preparedStatement.executeQuery();
            // Select-then-write keeps one row per name: an existing row has its address replaced,
            // otherwise a new row is inserted.
            if (set.next()) {
                // The select statement is closed before the variable is reused, so the finally
                // block closes the write statement.
                preparedStatement.close();
                query = new StringBuilder();
                query.append("UPDATE ");
                query.append("`SECURITY_PLAYER` SET ");
                query.append("`addres` = ?");
                query.append(" WHERE `player_name` = ?");
                preparedStatement = connection.prepareStatement(query.toString());
                preparedStatement.setString(1, player.getAddress().getAddress().getHostAddress());
                preparedStatement.setString(2, player.getName());
                preparedStatement.executeUpdate();
            } else {
                preparedStatement.close();
                query = new StringBuilder();
                query.append("INSERT INTO ");
                query.append("`SECURITY_PLAYER`");
                query.append(" (");
                query.append("`player_name` , ");
                query.append("`addres`");
                query.append(") VALUES (");
                query.append("?, ");
                query.append("?);");
                preparedStatement = connection.prepareStatement(query.toString());
                preparedStatement.setString(1, player.getName());
                preparedStatement.setString(2, player.getAddress().getAddress().getHostAddress());
                preparedStatement.executeUpdate();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (connection != null)
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            if (preparedStatement != null)
                try {
                    preparedStatement.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

        }
    }

    /**
     * Registering the listener is what turns on blocking; the command executor is already bound in
     * the constructor.
     */
    @Override
    public void enable() {
       enable = true;
        DreamNetworkCoreBukkit.getInstance().registerListener(listener);
    }

    @Override
    public void disable() {
       enable = false;
        // After unregistering, no events are cancelled, though the command stays bound.
        DreamNetworkCoreBukkit.getInstance().unregisterListener(listener);
    }

    @Override
    public boolean isEnable() {
        return enable;
    }
}
