// Stand-in for org.bukkit.event.player.PlayerInteractEvent of the Bukkit 1.12.2 API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {

    private boolean cancel;
    private final Action action;

    public PlayerInteractEvent(Player player, Action action) {
        super(player);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public boolean isCancelled() {
        return cancel;
    }

    /**
     * A bare flag; Bukkit's sets useInteractedBlock and useItemInHand instead.
     */
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
