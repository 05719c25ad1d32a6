/*
 * Sets up the plugin at enable time through the DreamNetworkCoreBukkit instance. It registers the
 * outgoing DNCS channel, makes sure config.yml exists, creates the DreamServer record from the
 * current time and the configured server type, and registers the inventory listener. It then opens
 * the database through MySQLWorker, constructs the commands and starts the op protection. Later
 * steps read settings from the config, so initFiles must come before them.
 */
package cv.bloody.ua.dreamnetwork.core;

import cv.bloody.ua.dreamnetwork.core.Commands.BroadCast;
import cv.bloody.ua.dreamnetwork.core.Commands.HUB;
import cv.bloody.ua.dreamnetwork.core.Commands.StopServerCommands;
import cv.bloody.ua.dreamnetwork.core.Commands.Stream;
import cv.bloody.ua.dreamnetwork.core.MySQL.MySQLWorker;
import cv.bloody.ua.dreamnetwork.core.OpProtect.Listeners.MainOpProtect;
import cv.bloody.ua.dreamnetwork.core.ServerInfo.DreamServer;

import java.io.File;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.api.menu.InventoryListener;
import ru.dorvemex.network.core.utils.ServerType;

public class Main {

    public void onEnable() {
        DreamNetworkCoreBukkit.getInstance().getServer().getMessenger().registerOutgoingPluginChannel(DreamNetworkCoreBukkit.getInstance(), "DNCS");
        {
            // initFiles runs first so that server_settings.server_type is read from a config that
            // exists on disk.
            initFiles(); new DreamServer(new Date().getTime(), ServerType.getServerType(DreamNetworkCoreBukkit.getInstance().getConfig().getString("server_settings.server_type")));
            initListeners(); initDataBase();
            initCommands();
            new MainOpProtect(DreamNetworkCoreBukkit.getInstance());

        }
    }
    /**
     * Each command is only constructed; no reference to it is kept here.
     */
    public void initCommands(){
        new HUB();
        new BroadCast();
        new Stream();
        new StopServerCommands();
    }
    public void initListeners(){
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new InventoryListener(), DreamNetworkCoreBukkit.getInstance());
    }

    /**
     * Reads seven keys from the DataBase section; the MySQLWorker constructor connects and creates
     * both tables, and it only prints connection errors.
     */
    public void initDataBase(){
        String hostname = DreamNetworkCoreBukkit.getInstance().getConfig().getString("DataBase.hostname");
        String port = DreamNetworkCoreBukkit.getInstance().getConfig().getString("DataBase.port");
        String database = DreamNetworkCoreBukkit.getInstance().getConfig().getString("DataBase.database");
        String username = DreamNetworkCoreBukkit.getInstance().getConfig().getString("DataBase.username");
        String password = DreamNetworkCoreBukkit.getInstance().getConfig().getString("DataBase.password");
        String table = DreamNetworkCoreBukkit.getInstance().getConfig().getString("DataBase.stats_table");
        String ignore_table = DreamNetworkCoreBukkit.getInstance().getConfig().getString("DataBase.ignore_table");

        new MySQLWorker(hostname,port,database,username,password,table,ignore_table);
    }

    public void initFiles(){
        File config = new File(DreamNetworkCoreBukkit.getInstance().getDataFolder() + File.separator + "config.yml");
        // saveDefaultConfig copies the config.yml bundled in the plugin jar only when the file is
        // missing, so an existing config is not overwritten.
        if (!config.exists()){
        DreamNetworkCoreBukkit.getInstance().getConfig().options().copyDefaults(true);
        DreamNetworkCoreBukkit.getInstance().saveDefaultConfig();}
    }

}
