// Stand-in for org.bukkit.plugin.java.JavaPlugin of the Bukkit 1.12.2 API: a plugin loaded from its jar,
// with its data folder plugins/<name>/, config.yml and the commands of its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private URLClassLoader loader;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Loads a plugin the way the host does: plugin.yml from the jar (or classes folder), an instance of its
     * main class, and the data folder plugins/&lt;name&gt;/ under the server folder.
     */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(Server server, File file, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) throw new IllegalArgumentException(file + " has no plugin.yml");
        PluginDescriptionFile description;
        try (InputStream in = open(yml)) {
            description = new PluginDescriptionFile(in);
        }
        // Bukkit's JavaPlugin constructor throws unless the class came from its PluginClassLoader;
        // this plain URLClassLoader gets no such check.
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.description = description;
        plugin.loader = loader;
        plugin.dataFolder = new File(pluginsFolder, description.getName());
        description.getCommands().forEach((name, section) -> {
            Object aliases = section == null ? null : section.get("aliases");
            List<String> list = aliases instanceof List ? (List<String>) aliases
                    : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases.toString());
            plugin.commands.put(name, new PluginCommand(name, list));
        });
        return plugin;
    }

    private static InputStream open(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        connection.setUseCaches(false);
        return connection.getInputStream();
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * The command of this name that plugin.yml declares, else null.
     */
    public PluginCommand getCommand(String name) {
        // Case-sensitive here; Bukkit lowercases the name and asks the server, also trying the
        // plugin-name prefix.
        return commands.get(name);
    }

    public Map<String, PluginCommand> getCommands() {
        return commands;
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        InputStream defaults = getResource("config.yml");
        if (defaults != null) {
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) saveResource("config.yml", false);
    }

    public void saveResource(String resourcePath, boolean replace) {
        // Takes the path as given; Bukkit replaces backslashes with slashes and rejects a null or
        // empty path.
        File out = new File(dataFolder, resourcePath);
        // Returns silently; Bukkit logs a warning that the file already exists.
        if (out.exists() && !replace) return;
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.out.println("Could not save " + out + ": " + e);
        }
    }

    /**
     * A file of the plugin's own jar, not of the server's class path.
     */
    public InputStream getResource(String filename) {
        URL url = loader.findResource(filename);
        try {
            return url == null ? null : open(url);
        } catch (IOException e) {
            return null;
        }
    }
}
