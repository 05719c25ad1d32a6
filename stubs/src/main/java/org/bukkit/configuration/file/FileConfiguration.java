// Stand-in for org.bukkit.configuration.file.FileConfiguration of the Bukkit 1.12.2 API: a configuration
// saved to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

    public final class Options {
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    private boolean copyDefaults;

    protected FileConfiguration(Map<?, ?> values) {
        super(values);
    }

    public Options options() {
        // Each call makes a new Options, unlike Bukkit, which keeps one per configuration; all of
        // them set the same copyDefaults flag.
        return new Options();
    }

    /**
     * With copyDefaults on, keys set only in the defaults are written too.
     */
    public void save(File file) throws IOException {
        Map<String, Object> values = values(copyDefaults);
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            writer.write(dump(values));
        }
    }

    protected abstract String dump(Map<String, Object> values);
}
