// Stand-in for org.bukkit.scoreboard.Scoreboard of the Bukkit 1.12.2 API: the teams of a scoreboard.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Scoreboard {

    private final Map<String, Team> teams = new LinkedHashMap<>();

    public Set<Team> getTeams() {
        return new HashSet<>(teams.values());
    }

    public Team registerNewTeam(String name) {
        // Bukkit also rejects a null name or one over 16 characters.
        if (teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        Team team = new Team(name);
        teams.put(name, team);
        return team;
    }
}
