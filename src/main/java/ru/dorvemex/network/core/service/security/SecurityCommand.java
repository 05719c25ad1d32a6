/*
 * Handles the /security command, by which a player whom the service marks as needing a check
 * enters the configured password. A correct password lifts the listener's restrictions, clears the
 * failure count and records the player as checked. Wrong ones are counted per name until the
 * fourth triggers a console ban.
 */
package ru.dorvemex.network.core.service.security;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.dorvemex.network.core.service.ServiceManager;

public class SecurityCommand implements CommandExecutor {

    /**
     * Wrong attempts per player name; an entry is dropped on success or after the ban.
     */
    private Map<String , Integer> wrongMap = new HashMap<>();
    private String password;
    private SecurityListener listener;


    public SecurityCommand(SecurityListener listener , String password){
        this.password = password;
        this.listener = listener;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        ISecurityService securityService = ServiceManager.getService(ISecurityService.class);
        try {
            if(!securityService.needToCheck((Player) sender)){
                sender.sendMessage("§aБезопасность работает!");
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            sender.sendMessage("§cЧто-то пошло не так");
            return true;
        }
        if(args.length == 0) {
            sender.sendMessage("§c/security {пароль}");
            return true;
        }
        StringBuilder builder = new StringBuilder();
        for(String s : args){
            builder.append(s).append(" ");
        }
        // Drops the trailing space; args is non-empty here, so for example [my, pass] becomes "my
        // pass".
        builder.deleteCharAt(builder.length()-1);
        if(password.equals(builder.toString())){
            sender.sendMessage("§aВы успешно подтвердили свою должность.");
            listener.remove((Player) sender);
            wrongMap.remove(sender.getName());
            try {
                securityService.insertIntoChecked((Player) sender);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        int wrongs = wrongMap.getOrDefault(sender.getName(),0) + 1;
        // Three misses are tolerated: counts 1, 2 and 3 are stored, and the fourth dispatches the
        // ban instead of being stored.
        if(wrongs >= 4){
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"ban "+sender.getName()+" permission security");
            wrongMap.remove(sender.getName());
            return true;
        }
        // The count's colour goes green, gold, then red for 1, 2 and 3.
        sender.sendMessage("§cВы допустили " + (wrongs == 1 ? "§a" :  wrongs == 2 ? "§6" : "§c") + wrongs + "§7/§4" +  3 + "§c ошибок, если их станет больше 3, ваш акаунт будет заблокирован" );
        wrongMap.put(sender.getName(),wrongs);
        return true;
    }

}
