// Stand-in for org.bukkit.event.player.PlayerInteractAtEntityEvent of the Bukkit 1.12.2 API.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerInteractAtEntityEvent extends PlayerEvent implements Cancellable {

    private boolean cancel;
    private final Entity clicked;

    /**
     * Takes no hand or click position, which Bukkit's event also carries.
     */
    public PlayerInteractAtEntityEvent(Player player, Entity clicked) {
        super(player);
        this.clicked = clicked;
    }

    public Entity getRightClicked() {
        return clicked;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
