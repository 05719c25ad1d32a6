/*
 * Defines hidden NPCs placed in the first loaded world, each of which rewards a player once. spawn
 * builds an NPC from the stored skin value, signature and position. Its click handler records the
 * find in the player's profile, grants the configured xp and gold, and reports progress against
 * the total number of constants.
 */
package ru.dorvemex.network.core.service.account.lobby;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

import ru.dorvemex.network.core.api.npc.NPC;
import ru.dorvemex.network.core.api.npc.NPCClick;
import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.account.PlayerProfile;

public enum SecretNPC {

    /**
     * Arguments follow the constructor order: name, skin value, signature, x, y, z, yaw, pitch, xp
     * reward, gold reward, message.
     */
    Test("Tera",
            "ewogICJ0aW1lc3RhbXAiIDogMTYwNzIxNjM5MjQzOCwKICAicHJvZmlsZUlkIiA6ICJjN2ZkZGI5YWFkZmQ0YmUzYjMyNmQ3MDBkZjI1MmU4OCIsCiAgInByb2ZpbGVOYW1lIiA6ICJTYW50YSIsCiAgInNpZ25hdHVyZVJlcXVpcmVkIiA6IHRydWUsCiAgInRleHR1cmVzIiA6IHsKICAgICJTS0lOIiA6IHsKICAgICAgInVybCIgOiAiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS8zZjg2NjgyMWJmYmY1MWMwNWZmNzk4YWYxMDk1NzVhZmZhMThjNzc5MTUxODEwYjUyZTk5YzU0N2MzMzc5ZWI3IgogICAgfQogIH0KfQ==",
            "QrMdIzM+Wv1YWUlRA30dbc/ejDK/LiK7r0dWYTaeGeMyfQhh4kBtd7dClvGeq27jhL233JgZfexTu6TIXdtt82qdqpQdVygg7Tyc/0dNuj/XqrZfm5mU9cp5BRcfMZy8CNGohEW/QgG/s0Ft7xHf24hxFwQEVhWwFN/xQkThoWZj23oi8uUN+s6hgYeB4QGslDv2BdgY4Xc7pTodEoJ5FESgGZCiYRbo6nE8TJ2yQrVucDWT99TPSyni3uuZFtwVW7/72juhZOV2fDPZbEvGiWabBCILHLG4MNYdcbgSLAO1eNLkYaig5SLDZzGU0OGCi1DIvTQQb1KHmIsgXKUyKhE2LIkFWrtIS1/1z7DXQE84E8KdhHP6ywZ5eHjsleldoHz227nDOLExwFbRAWE+VpPo9ovOuTRjoU2zfbX6VKrc5YTZW/CGWkW0glyY0iwo2jFbcQpGaAtpn5XiFbGY2ipbK4TYnm+ZwFgHtlnXhbNH1RkbOezIyjtG1s6e0vRZ7PTnXlxvcGW+DKstUIl/wG6YTkTzvTVNCqJW6+IahpsvPclQ8PcyZJNXkuw6wBbLzci3Uq9O+YYFmFN6CXhWdlGOIFSed22E6PZX4H5T1ieyyw+4GKiHA1w6KYOVm4zleQ1Tt5+WAdxQJ471kCdEE5I8JkM+mSShtN0xRz57lq0=",
            140, 71, 176, 90, 0, 200, 4, "XOxoxoxoxo")

    ;

    private String name;
    private String value;
    private String signature;

    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;

    private double xp;
    private int golds;

    private String message;


    SecretNPC(String name, String value, String signature, double x, double y, double z, float yaw, float pitch, double xp, int golds, String message) {
        // Names may use & color codes, which are converted to section-sign codes here, before
        // spawn puts the name in the NPC's label line.
        this.name = ChatColor.translateAlternateColorCodes('&', name);
        this.value = value;
        this.signature = signature;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.xp = xp;
        this.golds = golds;
        this.message = message;
    }

    public void spawn() {
        // The location always uses the world at index 0 of the server's world list.
        new NPC(Arrays.asList("§a§lКлик" , "§7[NPC] "+name), new Location(Bukkit.getWorlds().get(0), x, y, z, yaw, pitch), value, signature, 48, 15).addNPCClick(new NPCClick() {
            @Override
            public void onNPCCLick(NPC npc, Player player) {
                // The profile is looked up by player name, unlike GlobalListener, which passes the
                // Player object.
                PlayerProfile profile = IAccountService.get().getProfile(player.getName());

                // The collected check makes the rewards one-time per profile; repeat clicks only
                // get the refusal message.
                if (!profile.secretNPCIsCollect(getSecretNPC())) {
                    profile.addSecretNPC(getSecretNPC());
                    // A zero xp or gold value skips the matching grant, so a constant can reward
                    // just one of them.
                    if (xp > 0) {
                        profile.addXP(xp, true);
                    }
                    if (golds > 0) {
                        profile.addGolds(golds, true);
                    }
                    player.sendMessage("Поздравляю, ты нашёл меня. Осталось найти " + profile.getSecretNPCLevel() + "/" + SecretNPC.values().length);
                } else {
                    player.sendMessage("§cТы уже нашёл меня!");
                }
            }
        });
    }

    /**
     * Inside the anonymous NPCClick, this refers to the handler, so the click code calls this
     * method to reach the enum constant.
     */
    public SecretNPC getSecretNPC() {
        return this;
    }

    public String getMessage() {
        return message;
    }
}
