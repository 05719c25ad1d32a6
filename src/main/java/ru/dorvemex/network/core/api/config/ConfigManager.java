/*
 * Keeps one YmlConfig per name. add loads the file at once, get looks it up, and saveAll writes
 * every loaded file back.
 */
package ru.dorvemex.network.core.api.config;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's extra yml files by name, e.g. "hub" for hub.yml.
 */
public class ConfigManager {

    private JavaPlugin plugin;
    private Map<String, YmlConfig> configs;

    public ConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
        this.configs = new HashMap<>();
    }

    public void add(String name) {
        // Adding a name a second time replaces its entry with a freshly loaded file, so unsaved
        // changes in the old one are lost.
        configs.put(name, new YmlConfig(plugin, name));
    }

    /**
     * Null for a name that was never added.
     */
    public YmlConfig get(String name) {
        return configs.get(name);
    }

    public void saveAll() {
        configs.values().forEach(YmlConfig::save);
    }
}
