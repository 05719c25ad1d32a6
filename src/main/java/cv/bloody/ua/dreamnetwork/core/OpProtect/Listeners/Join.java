/*
 * Blocks players who hold the "*" permission but are not in the protected list from acting on the
 * server. Every handler follows the same path. It reads the player and skips anyone without "*".
 * It then asks MainOpProtect.isProtectedPlayer with the player's name and connection address. If
 * that fails, it cancels the event and sends the text stored at op.protect.message. Listed players
 * pass untouched, and on join they are shown the whole protected list.
 */
package cv.bloody.ua.dreamnetwork.core.OpProtect.Listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;

public class Join implements Listener {

    /**
     * A join cannot be cancelled, so an unlisted "*" holder is only warned here, and the blocking
     * happens in the other handlers. A listed holder instead gets every protected name and its
     * stored address printed.
     */
    @EventHandler
    public void  onJoin(PlayerJoinEvent e)
    {
        final Player player = e.getPlayer();

        // Players for whom hasPermission("*") is false are never checked, so the protected list
        // only constrains holders of that node.
        if(!player.hasPermission("*"))
            return;

        if(!MainOpProtect.isProtectedPlayer(player.getName(), player.getAddress()))
        {
            player.sendMessage(DreamNetworkCoreBukkit.getInstance().getConfig().getString("op.protect.message"));
            return;
        }
        MainOpProtect.showAllProtectedPlayers(player);

    }

    @EventHandler
    public void  onInteract(PlayerInteractEvent e)
    {
        final Player player = e.getPlayer();

        if(!player.hasPermission("*"))
            return;

        if(!MainOpProtect.isProtectedPlayer(player.getName(), player.getAddress()))
        {
            e.setCancelled(true);
            player.sendMessage(DreamNetworkCoreBukkit.getInstance().getConfig().getString("op.protect.message"));
        }

    }
    @EventHandler
    public void  onInteract(BlockBreakEvent e)
    {
        final Player player = e.getPlayer();

        if(!player.hasPermission("*"))
            return;

        if(!MainOpProtect.isProtectedPlayer(player.getName(), player.getAddress()))
        {
            e.setCancelled(true);
            player.sendMessage(DreamNetworkCoreBukkit.getInstance().getConfig().getString("op.protect.message"));
        }

    }
    /**
     * AsyncPlayerChatEvent may fire off the main thread, so this lookup and sendMessage can run
     * there too.
     */
    @EventHandler
    public void  onInteract(AsyncPlayerChatEvent e)
    {
        final Player player = e.getPlayer();

        if(!player.hasPermission("*"))
            return;

        if(!MainOpProtect.isProtectedPlayer(player.getName(), player.getAddress()))
        {
            e.setCancelled(true);
            player.sendMessage(DreamNetworkCoreBukkit.getInstance().getConfig().getString("op.protect.message"));
        }

    }
    @EventHandler
    public void  onInteract(PlayerCommandPreprocessEvent e)
    {
        final Player player = e.getPlayer();

        if(!player.hasPermission("*"))
            return;

        // An unlisted "*" holder may only run commands starting with the three characters "/p ".
        // For example, "/p 123" goes through, while "/pl", "/help" or "/" are cancelled.
        if(!MainOpProtect.isProtectedPlayer(player.getName(), player.getAddress()))
        {
            // This length guard keeps the charAt(2) below in range, because a message shorter than
            // three characters is rejected before any character is read.
            if(e.getMessage().length() < 3)
            {
                e.setCancelled(true);
                player.sendMessage(DreamNetworkCoreBukkit.getInstance().getConfig().getString("op.protect.message"));
                return;
            }
            if(
                    !((e.getMessage().charAt(0) == '/')
                   && (e.getMessage().charAt(1) == 'p')
                   && (e.getMessage().charAt(2) == ' '))
            )
            {
                e.setCancelled(true);
                player.sendMessage(DreamNetworkCoreBukkit.getInstance().getConfig().getString("op.protect.message"));
            }

        }

    }
    @EventHandler
    public void  onInteract(PlayerDropItemEvent e)
    {
        final Player player = e.getPlayer();

        if(!player.hasPermission("*"))
            return;

        if(!MainOpProtect.isProtectedPlayer(player.getName(), player.getAddress()))
        {
            e.setCancelled(true);
            player.sendMessage(DreamNetworkCoreBukkit.getInstance().getConfig().getString("op.protect.message"));
        }

    }
    @EventHandler
    public void  onInteract(BlockPlaceEvent e)
    {
        final Player player = e.getPlayer();

        if(!player.hasPermission("*"))
            return;

        if(!MainOpProtect.isProtectedPlayer(player.getName(), player.getAddress()))
        {
            e.setCancelled(true);
            player.sendMessage(DreamNetworkCoreBukkit.getInstance().getConfig().getString("op.protect.message"));
        }

    }

    /**
     * A cancelled move puts the player back at the from location, so an unlisted "*" holder cannot
     * walk. The message is sent on every move attempt, which can be many times per second.
     */
    @EventHandler
    public void  onInteract(PlayerMoveEvent e)
    {
        final Player player = e.getPlayer();

        if(!player.hasPermission("*"))
            return;

        if(!MainOpProtect.isProtectedPlayer(player.getName(), player.getAddress()))
        {
            e.setCancelled(true);
            player.sendMessage(DreamNetworkCoreBukkit.getInstance().getConfig().getString("op.protect.message"));
        }

    }
}
