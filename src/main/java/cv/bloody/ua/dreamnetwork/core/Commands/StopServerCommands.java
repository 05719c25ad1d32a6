/*
 * Handles stop_server for administrators by validating an optional seconds argument (1 to 600,
 * default 10) and storing it in the static seconds field that StopServer reads. It then starts
 * that task every 20 ticks with no delay, and the instance flag refuses any later call.
 */
package cv.bloody.ua.dreamnetwork.core.Commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;
import ru.dorvemex.network.core.service.commands.DreamCommand;

public class StopServerCommands extends DreamCommand {
    public StopServerCommands() {
        super("stop_server", PlayerGroup.administrator, DreamNetworkCoreBukkit.getInstance());
    }

    boolean is_stoped = false;
    public static int seconds = 10;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (is_stoped){
            sender.sendMessage("§cСервер уже перезагружется");
            return true;
        }
        if (args.length>2){
            sender.sendMessage("§c/server_stop §4||§c /server_stop [seconds]");
            return true;
        }
        // Only a single argument is parsed; with none or two, seconds keeps its current static
        // value, and a parse error returns without changing it.
        if (args.length==1){
            try{
            seconds = Integer.parseInt(args[0]);
            }catch (NumberFormatException e){ sender.sendMessage("§cВы не верно указали количество секунд"); return true; }
        }
        if (seconds<=0){
            seconds = 10;
            sender.sendMessage("§cКоличество секунд должно быть больше 0");
            return true;
        }
        if (seconds>600){
            seconds = 10;
            sender.sendMessage("§cвремя не должно привышать 10 минут");
            return true;
        }
        // The task decrements before it announces and runs at once, so adding one makes the first
        // run show the requested value: 30 becomes 31 and the first tick announces 30.
        seconds++;
        is_stoped = true;
        Bukkit.getScheduler().scheduleSyncRepeatingTask(DreamNetworkCoreBukkit.getInstance(),new StopServer(),0,20);

        return true;
    }
}
