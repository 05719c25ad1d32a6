// Stand-in for org.bukkit.scoreboard.Team of the Bukkit 1.12.2 API.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {

    private final String name;
    private String prefix = "";
    private NameTagVisibility nameTagVisibility = NameTagVisibility.ALWAYS;
    private final Set<String> entries = new LinkedHashSet<>();

    public Team(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setNameTagVisibility(NameTagVisibility visibility) {
        this.nameTagVisibility = visibility;
    }

    public Set<String> getEntries() {
        // Bukkit returns an unmodifiable copy; this returns the live set.
        return entries;
    }

    public void addEntry(String entry) {
        entries.add(entry);
    }
}
