/*
 * Owns a pooled MySQL connection source and the CORE_PLAYERS table, one row per player name,
 * storing gold, xp, level and comma-joined achievement, secret NPC and level reward lists.
 * Construction configures the pool and creates the table if it is absent. load fetches a profile's
 * row, inserting a default row first for a new name, and save writes the profile's current values
 * back. Each call borrows a pooled connection and returns it by closing it in finally.
 */
package ru.dorvemex.network.core.sql;

import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ru.dorvemex.network.core.service.account.CraftPlayerProfile;
import ru.dorvemex.network.core.service.account.achievements.Achievement;
import ru.dorvemex.network.core.service.account.lobby.SecretNPC;

public class CoreSQLConnector {

    private HikariDataSource hikari = new HikariDataSource();

    public CoreSQLConnector(String host, String port, String database, String user, String password) {

        // At most ten connections are open at once; a call beyond that waits for one to be
        // returned.
        hikari.setMaximumPoolSize(10);

        hikari.setDataSourceClassName("com.mysql.jdbc.jdbc2.optional.MysqlDataSource");
        hikari.addDataSourceProperty("serverName", host);
        hikari.addDataSourceProperty("port", port);
        hikari.addDataSourceProperty("databaseName", database);
        hikari.addDataSourceProperty("user", user);
        hikari.addDataSourceProperty("password", password);

        // Runs after the pool is configured, because the pool needs the data source settings to
        // open its first connection; a failure is only printed, so construction still succeeds.
        tryToCreateTable();
    }

    public HikariDataSource getHikari() {
        return hikari;
    }

    private void tryToCreateTable() {
        StringBuilder tableConstructor = new StringBuilder();

        tableConstructor.append("CREATE TABLE IF NOT EXISTS ");
        tableConstructor.append("CORE_PLAYERS");
        tableConstructor.append(" (");
        tableConstructor.append("player_name varchar(20) NOT NULL,");
        tableConstructor.append("gold REAL NOT NULL,");
        tableConstructor.append("xp REAL NOT NULL,");
        tableConstructor.append("level INT NOT NULL,");
        tableConstructor.append("achievements TEXT NOT NULL,");
        tableConstructor.append("secretNPC TEXT NOT NULL,");
        tableConstructor.append("level_reward TEXT NOT NULL,");
        // player_name is the primary key, so a second INSERT for the same name fails rather than
        // duplicating a row.
        tableConstructor.append("PRIMARY KEY (player_name))");

        Connection connection = null;
        PreparedStatement p = null;

        try {
            connection = hikari.getConnection();
            p = connection.prepareStatement(tableConstructor.toString());
            p.executeUpdate();

        } catch (SQLException e) {
            e.printStackTrace();

        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            if (p != null) {
                try {
                    p.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Only player_name is bound as a parameter; the numbers and lists are written into the SQL
     * text, and level_reward is left unchanged. A missing row updates nothing, so load must have
     * created it first.
     */
    public synchronized void save(CraftPlayerProfile profile) {
        Connection connection = null;
        PreparedStatement p = null;

        try {
            connection = hikari.getConnection();
            StringBuilder query = new StringBuilder();

            StringBuilder achievements = new StringBuilder();
            StringBuilder secretNPC = new StringBuilder();

            for (Achievement a : profile.getAchievements())
                achievements.append(a.name()).append(",");
            for (SecretNPC a : profile.getSecretNPC())
                secretNPC.append(a.name()).append(",");

            // Drops the trailing comma: [A, B] builds "A,B," and ends as "A,B". The length check
            // keeps an empty list as "" instead of deleteCharAt(-1) throwing.
            if (achievements.length() > 0) achievements.deleteCharAt(achievements.length() - 1);
            if (secretNPC.length() > 0) secretNPC.deleteCharAt(secretNPC.length() - 1);

            query.append("UPDATE ");
            query.append("`CORE_PLAYERS` SET ");
            query.append("`gold` = ").append(profile.getGolds()).append(", ");
            query.append("`xp` = ").append(profile.getXP()).append(", ");
            query.append("`level` = ").append(profile.getLevel()).append(", ");
            query.append("`achievements` = '").append(achievements.toString()).append("', ");
            query.append("`secretNPC` = '").append(secretNPC.toString()).append("'");
            query.append(" WHERE `player_name` = ?");

            p = connection.prepareStatement(query.toString());
            p.setString(1, profile.getHandle().getName());
            p.executeUpdate();

        } catch (SQLException e) {
            e.printStackTrace();

        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            if (p != null) {
                try {
                    p.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Synchronized like save, so the recursive call below re-enters the same lock instead of
     * blocking on it.
     */
    public synchronized void load(CraftPlayerProfile profile) {
        Connection connection = null;
        PreparedStatement p = null;

        try {
            StringBuilder query = new StringBuilder();

            query.append("SELECT * FROM ");
            query.append("`CORE_PLAYERS` ");
            query.append("WHERE `player_name`=?");

            connection = hikari.getConnection();
            p = connection.prepareStatement(query.toString());
            p.setString(1, profile.getHandle().getName());

            ResultSet set = p.executeQuery();
            // A matching row is handed to the profile, which reads its own columns.
            if (set.next()) {
                profile.load(set);
                p.close();

            } else {
                // For a new name, inserts gold 0, xp 0, level 1 and empty lists, then loads that
                // row through the same path as an existing player.
                p.close();

                query = new StringBuilder();
                query.append("INSERT INTO ");
                query.append("`CORE_PLAYERS`");
                query.append(" (");
                query.append("`player_name` , ");
                query.append("`gold` , ");
                query.append("`xp` , ");
                query.append("`level` , ");
                query.append("`achievements` , ");
                query.append("`secretNPC` , ");
                query.append("`level_reward`");
                query.append(") VALUES (");
                query.append("?, ");
                query.append("'0', ");
                query.append("'0', ");
                query.append("'1', ");
                query.append("'', ");
                query.append("'', ");
                query.append("'');");

                p = connection.prepareStatement(query.toString());
                p.setString(1, profile.getHandle().getName());
                p.executeUpdate();

                p.close();
                // Closed here so the recursive load borrows a fresh connection rather than holding
                // two; the closes in finally then act on already closed objects, which JDBC treats
                // as no-ops.
                connection.close();

                // the row now exists, so load it
                load(profile);
            }

        } catch (SQLException e) {
            // Errors are only printed, so the profile may be left unloaded and callers get no
            // signal.
            e.printStackTrace();

        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            if (p != null) {
                try {
                    p.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
