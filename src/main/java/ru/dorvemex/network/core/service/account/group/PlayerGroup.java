/*
 * Defines the rank ladder. Each group has a lookup name, a chat prefix, a display name and a
 * priority from 1 to 20, and other code compares priorities to decide who counts as staff or
 * admin. Lookup goes by stored name rather than constant name, and falls back to the lowest rank.
 */
package ru.dorvemex.network.core.service.account.group;

public enum PlayerGroup {

    player("player", "§7", "§7Игрок", 1),
    vip("vip", "§aVIP", "§aВип", 2),
    vip_plus("vip+", "§aVIP§c+", "§aВип§c+", 3),
    premium("premium", "§9Premium", "§9Премиум", 4),
    premium_plus("premium+", "§9Premium§c+", "§9Премиум§c+", 5),
    elite("elite", "§bElite", "§bЭлита", 6),
    elite_plus("elite+", "§bElite§c+", "§bЭлита§c+", 7),
    sponsor("sponsor", "§6Sponsor", "§6Спонсор", 8),
    sponsor_plus("sponsor+", "§6Sponsor§c+", "§6Спонсор§c+", 9),

    youtube("youtube", "§cYou§fTube", "§cYou§fTube", 10),
    youtube_pus("youtube+", "§cYou§fTube§c+", "§cYou§fTube§c+", 11),

    builder("builder", "§2Builder", "§3Строитель", 12),
    jr_moder("jrmoder", "§3Jr.Moderator", "§3Младший Модератор", 13),
    special("special", "§dSpecial", "§dВажная Особа", 14),
    moder("moder", "§3Moderator", "§3Модератор", 15),
    sr_moder("srmoder", "§3Sr.Moderator", "§3Старший Модератор", 16),
    sr_builder("srbuilder", "§2Sr.Builder", "§3Старший Строитель", 17),
    dev("dev", "§9Developer", "§9Разработчик", 18),
    adm("admin", "§cADM", "§cАдминистратор", 19),
    administrator("administrator", "§4§lHEAD ADM", "§4Старший Администратор", 20),

    ;

    /**
     * Lookup key used by getGroup; it can differ from the constant name, as with adm, which is
     * stored as admin.
     */
    private String name;
    private String prefix;
    private String displayName;
    private int priority;

    PlayerGroup(String name, String prefix, String displayName, int priority) {
        this.name = name;
        this.prefix = prefix;
        this.displayName = displayName;
        this.priority = priority;
    }

    public int getGroupPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Linear scan comparing stored names exactly and case-sensitively; unknown or null input
     * returns player, e.g. "vip+" yields vip_plus while "VIP+" yields player.
     */
    public static PlayerGroup getGroup(String groupName) {
        for (PlayerGroup group : values()) {
            if (group.getName().equals(groupName)) return group;
        }
        return player;
    }

}
