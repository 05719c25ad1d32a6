// Stand-in for org.bukkit.configuration.ConfigurationSection of the Bukkit 1.12.2 API: values under
// dot-separated paths, falling back to the defaults where a path is not set.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    protected final Map<String, Object> map;
    protected ConfigurationSection defaults;

    public ConfigurationSection(Map<?, ?> values) {
        this.map = normalize(values);
    }

    /**
     * YAML reads keys such as 13 as numbers; paths are strings.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> normalize(Map<?, ?> values) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (values == null) return result;
        values.forEach((k, v) -> result.put(String.valueOf(k), v instanceof Map ? normalize((Map<?, ?>) v) : v));
        return result;
    }

    @SuppressWarnings("unchecked")
    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        if (value == null && defaults != null) return defaults.get(path);
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            // Parses a numeric string such as "5" to 5, unlike Bukkit's getInt, which gives the
            // default for any value that is not a Number.
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) for (Object o : (List<?>) value) list.add(String.valueOf(o));
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        // Gives a detached copy without defaults, so a later set on it leaves this section
        // unchanged, unlike Bukkit, whose child section writes through to its parent.
        return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
    }

    /**
     * The keys directly under this section; deep listing is not part of this stand-in.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                section.put(keys[i], next);
            }
            section = (Map<String, Object>) next;
        }
        if (value == null) section.remove(keys[keys.length - 1]);
        else section.put(keys[keys.length - 1], value);
    }

    public void setDefaults(ConfigurationSection defaults) {
        this.defaults = defaults;
    }

    /**
     * The values of this section, with those set only in the defaults merged in when asked.
     */
    protected Map<String, Object> values(boolean withDefaults) {
        return withDefaults && defaults != null ? merge(defaults.values(true), map) : map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> base, Map<String, Object> over) {
        Map<String, Object> result = new LinkedHashMap<>(base);
        over.forEach((k, v) -> result.put(k, v instanceof Map && result.get(k) instanceof Map
                ? merge((Map<String, Object>) result.get(k), (Map<String, Object>) v) : v));
        return result;
    }
}
