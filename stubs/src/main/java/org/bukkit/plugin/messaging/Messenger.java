// Stand-in for org.bukkit.plugin.messaging.Messenger of the Bukkit 1.12.2 API: which plugin may send on which channel.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class Messenger {

    private final Set<String> outgoing = new HashSet<>();

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        // No channel checks; Bukkit rejects names over 20 characters.
        outgoing.add(plugin.getDescription().getName() + ":" + channel);
    }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.contains(plugin.getDescription().getName() + ":" + channel);
    }
}
