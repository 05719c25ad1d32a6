// Stand-in for org.bukkit.event.Event of the Bukkit 1.12.2 API: what the plugin manager passes to listeners.
package org.bukkit.event;

public abstract class Event {

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
