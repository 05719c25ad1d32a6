/*
 * Loads one yml file from the plugin's data folder into a FileConfiguration, which callers edit
 * through get and write back with save.
 */
package ru.dorvemex.network.core.api.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * <name>.yml in the plugin's data folder. A missing file is first copied from the jar's resource of the
 * same name.
 */
public class YmlConfig {

    private File file;
    private FileConfiguration config;

    public YmlConfig(JavaPlugin plugin, String name) {
        this.file = new File(plugin.getDataFolder(), name + ".yml");
        if (!file.exists())
            plugin.saveResource(name + ".yml", false);
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration get() {
        return config;
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
