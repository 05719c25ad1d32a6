/*
 * Plugin entry point that wires the core together. onEnable starts the separate Main and creates
 * the NPC, hologram and config managers, the packet reader and the SQL connector. It then starts
 * menu animation, placeholders, default services and commands. Managers and connector sit in
 * static fields behind static getters, so they are null before onEnable runs. onDisable stops
 * services and persists configuration.
 */
package ru.dorvemex.network.core;

import cv.bloody.ua.dreamnetwork.core.Main;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import ru.dorvemex.network.core.api.bungee.BungeeAPI;
import ru.dorvemex.network.core.api.config.ConfigManager;
import ru.dorvemex.network.core.api.hologram.FunctionHolo;
import ru.dorvemex.network.core.api.hologram.HologramManager;
import ru.dorvemex.network.core.api.menu.AnimatedMenu;
import ru.dorvemex.network.core.api.menu.InventoryListener;
import ru.dorvemex.network.core.api.npc.NPCManager;
import ru.dorvemex.network.core.commands.GameModeCommand;
import ru.dorvemex.network.core.commands.InvseeCommand;
import ru.dorvemex.network.core.commands.LagCommand;
import ru.dorvemex.network.core.commands.MeCommand;
import ru.dorvemex.network.core.commands.ServerStatusCommand;
import ru.dorvemex.network.core.packetreader.ReadPacket;
import ru.dorvemex.network.core.placeholder.DreamPlayerPlaceHolder;
import ru.dorvemex.network.core.service.ServiceManager;
import ru.dorvemex.network.core.service.server.ServerProperty;
import ru.dorvemex.network.core.sql.CoreSQLConnector;

public class DreamNetworkCoreBukkit extends JavaPlugin {

    private static DreamNetworkCoreBukkit instance;
    private static Main main;
    private static CoreSQLConnector connector;

    private static NPCManager npcManager;
    private static HologramManager hologramManager;
    private static ConfigManager configManager;

    @Override
    public void onEnable()
    {
        // Set first because later steps, including initDataBase and the message lookups in Join,
        // reach the config through getInstance().
        instance = this;
        main = new Main();
        main.onEnable();

        npcManager = new NPCManager(this);
        hologramManager = new HologramManager(this);
        configManager = new ConfigManager(this);

        new ReadPacket(this);

        // Reads the five DataBase.* keys from the config into a new CoreSQLConnector. A missing
        // key is passed on as whatever getString returns for it.
        initDataBase();

        // The return values are discarded, so these two lines only trigger whatever getInstance
        // does when called.
        BungeeAPI.getInstance();
        ServerProperty.getInstance();
        // Runs on the main thread with no initial delay and a 20-tick period, about once a second
        // at the normal tick rate. Each run calls update on every menu in InventoryListener.menus.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () ->
        {
            for(AnimatedMenu menu : InventoryListener.menus.values())
                menu.update();
        }, 0,20);
        // Exposes DreamPlayerPlaceHolder to PlaceholderAPI under the "dream" identifier.
        PlaceholderAPI.registerPlaceholderHook("dream", new DreamPlayerPlaceHolder());
        ServiceManager.registerDefaultService();
        registerCommand();
        System.out.println(1);
        // Places a hologram in the world named "world" at fixed coordinates. Its two lines are
        // computed per viewing player: that player's name and that player's location as text.
        new FunctionHolo(new Location(Bukkit.getWorld("world"),-3.5,63, 20.5), Arrays.asList(receiver -> receiver.getName(),
                receiver -> receiver.getLocation().toString()));
    }

    public void initDataBase()
    {
        String hostname = getInstance().getConfig().getString("DataBase.hostname");
        String port = getInstance().getConfig().getString("DataBase.port");
        String database = getInstance().getConfig().getString("DataBase.database");
        String username = getInstance().getConfig().getString("DataBase.username");
        String password = getInstance().getConfig().getString("DataBase.password");
        connector = new CoreSQLConnector(hostname, port, database, username, password);
    }
    private void registerCommand()
    {
        new MeCommand();
        new GameModeCommand();
        new InvseeCommand();
        new LagCommand();
        new ServerStatusCommand();
    }
    /**
     * Null until onEnable sets it. Callers such as Join use it to reach the plugin config.
     */
    public static DreamNetworkCoreBukkit getInstance()
    {
        return instance;
    }

    public static NPCManager getNpcManager() {
        return npcManager;
    }

    public static HologramManager getHologramManager() {
        return hologramManager;
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * The order matters. Services stop and the managed configs are saved before the in-memory main
     * config is written to config.yml in the data folder. A failed write is only printed, so
     * shutdown continues.
     */
    @Override
    public void onDisable()
    {
        ServiceManager.disableAllServices();
        getConfigManager().saveAll();
        File file = new File(getDataFolder() + File.separator + "config.yml");
        try {

            getConfig().save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static CoreSQLConnector getConnector()
    {
        return connector;
    }

    /**
     * Регистрация своего класса (ивентов)
     * @param listener
     */
    public void registerListener(Listener listener)
    {
        Bukkit.getPluginManager().registerEvents(listener, this);
    }

    /**
     * Дерегистрация класса (ивентов)
     * @param listener
     */
    public void unregisterListener(Listener listener)
    {
        // Removes this listener from every event handler list it was registered on.
        HandlerList.unregisterAll(listener);
    }
}
