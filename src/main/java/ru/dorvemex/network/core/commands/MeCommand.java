/*
 * Opens a five-row profile menu for the sender. A glass frame surrounds a head item showing group,
 * level, achievement level and gold, a book that opens AchievementMenu, an experience bottle with
 * a progress bar, and a star showing the group booster. The command is registered without console
 * access, so only players reach the cast to Player.
 */
package ru.dorvemex.network.core.commands;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.api.menu.AnimatedMenu;
import ru.dorvemex.network.core.menu.achievements.AchievementMenu;
import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.account.PlayerProfile;
import ru.dorvemex.network.core.service.account.levels.Level;
import ru.dorvemex.network.core.utils.ItemBuilder;

public class MeCommand extends SpigotCommand {

  /**
   * Shared pane stacks; data values 3 and 11 select the two pane colours, and the one-space name
   * keeps the hover text blank.
   */
  private static final ItemStack BLUE_GLASS = new ItemBuilder(Material.STAINED_GLASS_PANE, (short) 3)
      .setDisplayName(" ");
  private static final ItemStack DARK_BLUE_GLASS = new ItemBuilder(Material.STAINED_GLASS_PANE, (short) 11)
      .setDisplayName(" ");

  public MeCommand() {
    super("me", DreamNetworkCoreBukkit.getInstance(), false);
  }

  /**
   * Level 40 is treated as the cap and returns a full bar. Otherwise the XP needed for the level
   * is split into twenty parts, and the player's XP divided by one part gives the count of yellow
   * bars. Example: 1000 XP needed gives 50 per part, and 275 XP gives yellow = 5, so bars 1 to 4
   * stay yellow and bars 5 to 19 turn gray. The percentage comes from getProgress with two
   * decimals.
   */
  private String getLevelString(PlayerProfile profile) {
    if (profile.getLevel() == 40) return "§e||||||||||||||||||||§8 100%";
    StringBuilder builder = new StringBuilder();
    Level level = Level.getLevel(profile.getLevel());
    double part = level.getXp() / 20D;

    int yellow = (int) (profile.getXP() / part);
    builder.append("§e");
    for (int i = 1; i < 20; i++)
      builder.append((i >= yellow ? "§7" : "")).append("|");
    builder.append("§8 ").append(String.format("%.2f", profile.getProgress())).append("%");
    return builder.toString();
  }

  @Override
  protected boolean executeCommand(CommandSender sender, Command cmd, String label, String[] args) {
    // 9 * 5 gives 45 slots, and a slot is row * 9 + column, so 0 and 8 are the top corners and 36
    // and 44 are the bottom ones.
    AnimatedMenu menu = new AnimatedMenu(((Player) sender), 9 * 5, "Профиль");

    menu.setItemStack(0, BLUE_GLASS, null);
    menu.setItemStack(8, BLUE_GLASS, null);
    menu.setItemStack(10, BLUE_GLASS, null);
    menu.setItemStack(16, BLUE_GLASS, null);
    menu.setItemStack(18, BLUE_GLASS, null);
    menu.setItemStack(26, BLUE_GLASS, null);
    menu.setItemStack(28, BLUE_GLASS, null);
    menu.setItemStack(34, BLUE_GLASS, null);
    menu.setItemStack(36, BLUE_GLASS, null);
    menu.setItemStack(44, BLUE_GLASS, null);

    menu.setItemStack(1, DARK_BLUE_GLASS, null);
    menu.setItemStack(2, DARK_BLUE_GLASS, null);
    menu.setItemStack(6, DARK_BLUE_GLASS, null);
    menu.setItemStack(7, DARK_BLUE_GLASS, null);
    menu.setItemStack(9, DARK_BLUE_GLASS, null);
    menu.setItemStack(17, DARK_BLUE_GLASS, null);
    menu.setItemStack(19, DARK_BLUE_GLASS, null);
    menu.setItemStack(25, DARK_BLUE_GLASS, null);
    menu.setItemStack(27, DARK_BLUE_GLASS, null);
    menu.setItemStack(35, DARK_BLUE_GLASS, null);
    menu.setItemStack(37, DARK_BLUE_GLASS, null);
    menu.setItemStack(38, DARK_BLUE_GLASS, null);
    menu.setItemStack(42, DARK_BLUE_GLASS, null);
    menu.setItemStack(43, DARK_BLUE_GLASS, null);

    // The profile is read once, and every item below shows that snapshot.
    PlayerProfile profile = IAccountService.get().getProfile(sender.getName());

    menu.setItemStack(4,
        new ItemBuilder(Material.SKULL_ITEM, (short) 3)
            .setOwner(sender.getName())
            .setDisplayName("§e§lПрофиль")
            .addLoreLine("§f Группа: " + profile.getGroup().getDisplayName())
            .addLoreLine("§f Уровень:§a " + profile.getLevel())
            .addLoreLine("§f Уровень достижений:§a " + profile.getAchievementLevel())
            .addLoreLine("§f Золото:§6 " + String.format("%.0f", profile.getGolds())),
        null);

    menu.setItemStack(20,
        new ItemBuilder(Material.BOOK_AND_QUILL)
            .setDisplayName("§6§lДостижения"),
        (InventoryClickEvent e) -> {
          new AchievementMenu(((Player) e.getWhoClicked())).openMenu();
        });

    menu.setItemStack(24,
        new ItemBuilder(Material.EXP_BOTTLE)
            .setDisplayName("§e§lОпыт")
            .addLoreLine("")
            .addLoreLine("§fТекущий уровень:§e " + (profile.getLevel() == 40 ? "§cMAX" : profile.getLevel()))
            .addLoreLine("§fПрогресс: " + getLevelString(profile)),
        null);
    // The booster's format depends on its value: a whole value like 2.0 prints as "2x", a multiple
    // of 0.5 like 1.5 prints as "1.5x", and anything else like 1.25 prints as "1.25x". The
    // whole-number test runs first, so 2.0 never reaches the 0.5 test.
    menu.setItemStack(31,
        new ItemBuilder(Material.NETHER_STAR)
            .setDisplayName("§6Модификаторы серебра")
            .addLoreLine("§f Модификатор группы:§6 " +
                String.format(
                    (profile.getGroupBooster() % 1) == 0 ? "%.0f" :
                        (profile.getGroupBooster() % 0.5) == 0 ? "%.1f" :
                            "%.2f"
                    , profile.getGroupBooster()) + "x"),
        null);
    menu.openMenu();
    return true;
  }
}
