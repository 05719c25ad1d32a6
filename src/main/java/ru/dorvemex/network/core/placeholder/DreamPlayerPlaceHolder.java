/*
 * Resolves PlaceholderAPI requests for two kinds of keys: a player's group prefix, read from their
 * account profile, and the online count of a named network server. Unmatched keys, a missing
 * player and lookup failures yield null.
 */
package ru.dorvemex.network.core.placeholder;

import me.clip.placeholderapi.PlaceholderHook;

import org.bukkit.entity.Player;

import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.server.DreamServer;
import ru.dorvemex.network.core.service.server.IServerService;

public class DreamPlayerPlaceHolder extends PlaceholderHook {

    public DreamPlayerPlaceHolder(){
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        if (params.contains("player")){

            if (player == null) return null;

            try {

                if (!params.contains("player_prefix")) return null;

                return IAccountService.get().getProfile(player).getGroup().getPrefix();

            }catch (Exception e){
                return null;
            }

        }else if(params.contains("server_online")){
            try {

                // The server name is the third underscore-separated token, so server_online_lobby
                // gives lobby; a missing token or unknown server falls to the catch, which returns
                // the raw params instead of a count.
                DreamServer server = IServerService.get().getServer(params.split("_")[2]);

                return server.getOnline()+"";

            }catch (Exception e){
                return params;
            }

        }

        return null;
    }
}
