/*
 * Runs once a second as the countdown task and decrements the static seconds counter it shares
 * with StopServerCommands. Warnings are broadcast while the counter is positive, every online
 * player runs /hub at 0, and the server shuts down once the counter drops below -1, two runs after
 * the /hub step.
 */
package cv.bloody.ua.dreamnetwork.core.Commands;

import cv.bloody.ua.dreamnetwork.core.Utils.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

class StopServer extends BukkitRunnable {
    @Override
    public void run() {
        StopServerCommands.seconds--;
        if (StopServerCommands.seconds == 0){
            Bukkit.getOnlinePlayers().forEach(o->{
                o.chat("/hub");
            });
            return;
        }
        // At -1 no branch matches, so that run does nothing and shutdown waits one more second.
        if (StopServerCommands.seconds<-1){
            Bukkit.getServer().shutdown();
            return;
        }
        if (StopServerCommands.seconds>0) {
            if (StopServerCommands.seconds <= 5) {
                ChatUtils.broadcast("§dСервер перезагрузится через §4" + StopServerCommands.seconds + "§d секунд");
            }
            if (StopServerCommands.seconds == 10 || StopServerCommands.seconds % 30 == 0) {
                ChatUtils.broadcast("§c===================================================");
                ChatUtils.broadcast("§dСервер перезагрузится через §4" + StopServerCommands.seconds + "§d секунд");
                ChatUtils.broadcast("§c===================================================");
            }
        }
    }
}
