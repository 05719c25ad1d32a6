/*
 * Defines the fixed catalogue of achievements, each with a display name, a section, a gold reward,
 * an experience reward and description lines. As each constant is built, it is appended to its
 * section's achievement collection, so the sections fill in declaration order when the enum class
 * initialises. An achievement's numeric id is its declaration position, and getById turns such an
 * id back into the constant, so ids and declaration order must stay in step.
 */
package ru.dorvemex.network.core.service.account.achievements;

import java.util.Arrays;
import java.util.List;

public enum Achievement {

    /**
     * Arguments are the display name, section, gold reward, xp reward, then description lines;
     * WELCOME gives 50 gold and no xp.
     */
    WELCOME("Добро пожаловать", AchievementSection.GENERAL, 50, 0, "Зайти на наш проект впервые"),
    COLLECT("Коллекционер", AchievementSection.GENERAL, 1000, 2000, "Найти всех NPC в хабе"),
    LIFT("Держите меня семеро", AchievementSection.GENERAL, 50, 400, "Полетать на лифте"),
    SAY("Оно говорит", AchievementSection.GENERAL, 50, 300, "Написать свое первое сообщения в чат"),
    /**
     * Entries in the SECRET section start here; the purchase-tier entries pair up with equal
     * rewards, such as VIP and VIP_PLUS both giving 25 gold and 250 xp.
     */
    I_LOVE_DREAM_NETWORK("Я люблю Дрим", AchievementSection.SECRET, 50, 500, "Рассказать всем о любви к §d§lDreamNetwork"),
    LOOP("Пустота", AchievementSection.SECRET, 50, 400, "Прыгнуть в бездну"),
    I_SEE_HIM("Я его видел!", AchievementSection.SECRET, 100, 750, "Ударить игрока с группой §cADM§7 или §4§lHEAD ADM"),
    PARKOUR("Паркурист", AchievementSection.SECRET, 500, 2000, "Пройти паркур в Хабе."),
    VIP("Красивый мужчина в отличных трусах", AchievementSection.SECRET, 25, 250, "Приобрести группу§a§l VIP"),
    VIP_PLUS("Интеллигент", AchievementSection.SECRET, 25, 250, "Приобрести группу§a§l VIP§c§l+"),
    PREMIUM("Ценитель качества", AchievementSection.SECRET, 50, 350, "Приобрести группу§9§l Premium"),
    PREMIUM_PLUS("Повелитель", AchievementSection.SECRET, 50, 350, "Приобрести группу§9§l Premium§c§l+"),
    ELITE("Истиная элита", AchievementSection.SECRET, 75, 450, "Приобрести группу§b§l Elite"),
    ELITE_PLUS("Лучший из лучших", AchievementSection.SECRET, 75, 450, "Приобрести группу§b§l Elite§c§l+"),
    SPONSOR("I am sponsor, baby", AchievementSection.SECRET, 100, 550, "Приобрести группу§6§l Sponsor"),
    SPONSOR_PLUS("Крейзи мэн", AchievementSection.SECRET, 100, 550, "Приобрести группу§6§l Sponsor§c§l+"),

    /**
     * Tiered general groups repeat one display name across tiers and rise in equal gold steps,
     * with xp at four times gold; for example, ACHIEVEMENT_3 gives 300 gold and 1200 xp.
     */
    ACHIEVEMENT_1("Хранитель истории", AchievementSection.GENERAL, 100, 400, "Достигните 5 уровня достижений"),
    ACHIEVEMENT_2("Хранитель истории", AchievementSection.GENERAL, 200, 800, "Достигните 10 уровня достижений"),
    ACHIEVEMENT_3("Хранитель истории", AchievementSection.GENERAL, 300, 1200, "Достигните 15 уровня достижений"),
    ACHIEVEMENT_4("Хранитель истории", AchievementSection.GENERAL, 400, 1600, "Достигните 20 уровня достижений"),
    ACHIEVEMENT_5("Хранитель истории", AchievementSection.GENERAL, 500, 2000, "Достигните 25 уровня достижений"),

    LEVEL_1("Хранитель знаний", AchievementSection.GENERAL, 100, 400, "Достигните 5 уровня"),
    LEVEL_2("Хранитель знаний", AchievementSection.GENERAL, 200, 800, "Достигните 10 уровня"),
    LEVEL_3("Хранитель знаний", AchievementSection.GENERAL, 300, 1200, "Достигните 15 уровня"),
    LEVEL_4("Хранитель знаний", AchievementSection.GENERAL, 400, 1600, "Достигните 20 уровня"),
    LEVEL_5("Хранитель знаний", AchievementSection.GENERAL, 500, 2000, "Достигните 25 уровня"),
    LEVEL_6("Хранитель знаний", AchievementSection.GENERAL, 600, 2400, "Достигните 30 уровня"),
    LEVEL_7("Хранитель знаний", AchievementSection.GENERAL, 700, 2800, "Достигните 35 уровня"),
    LEVEL_8("Хранитель знаний", AchievementSection.GENERAL, 800, 3200, "Достигните 40 уровня"),

    GOLD_1("Хранитель злат", AchievementSection.GENERAL, 100, 400, "Иметь на балансе 10000 золота"),
    GOLD_2("Хранитель злат", AchievementSection.GENERAL, 200, 800, "Иметь на балансе 25000 золота"),
    GOLD_3("Хранитель злат", AchievementSection.GENERAL, 300, 1200, "Иметь на балансе 100000 золота"),
    GOLD_4("Хранитель злат", AchievementSection.GENERAL, 400, 1600, "Иметь на балансе 250000 золота"),
    GOLD_5("Хранитель злат", AchievementSection.GENERAL, 500, 2000, "Иметь на балансе 1000000 золота"),

    /**
     * Every ColonyWars entry gives xp at five times its gold; for example, KILL_IN_GAME_COLONY_5
     * gives 1000 gold and 5000 xp.
     */
    PLAY_GAME_COLONY_1("Повелитель колонии I", AchievementSection.COLONY_WARS, 50, 250, "Сыграть в режим §6§lColonyWars§7 1 раз"),
    PLAY_GAME_COLONY_2("Повелитель колонии II", AchievementSection.COLONY_WARS, 100, 500, "Сыграть в режим §6§lColonyWars§7 25 раз"),
    PLAY_GAME_COLONY_3("Повелитель колонии III", AchievementSection.COLONY_WARS, 150, 750, "Сыграть в режим §6§lColonyWars§7 100 раз"),
    PLAY_GAME_COLONY_4("Повелитель колонии IV", AchievementSection.COLONY_WARS, 250, 1250, "Сыграть в режим §6§lColonyWars§7 250 раз"),
    PLAY_GAME_COLONY_5("Повелитель колонии V", AchievementSection.COLONY_WARS, 500, 2500, "Сыграть в режим §6§lColonyWars§7 1000 раз"),

    GAME_CLASSES_COLONY_1("Отважный боец I", AchievementSection.COLONY_WARS, 100, 500, "Купить 1 класс на режиме §6§lColonyWars"),
    GAME_CLASSES_COLONY_2("Отважный боец II", AchievementSection.COLONY_WARS, 200, 1000, "Купить 5 классов на режиме §6§lColonyWars"),
    GAME_CLASSES_COLONY_3("Отважный боец III", AchievementSection.COLONY_WARS, 500, 2500, "Купить 25 классов на режиме §6§lColonyWars"),

    KILL_IN_GAME_COLONY_1("Убийца I", AchievementSection.COLONY_WARS, 100, 500, "Убить 5 игроков за игру"),
    KILL_IN_GAME_COLONY_2("Убийца II", AchievementSection.COLONY_WARS, 200, 1000, "Убить 15 игроков за игру"),
    KILL_IN_GAME_COLONY_3("Убийца III", AchievementSection.COLONY_WARS, 300, 1500, "Убить 45 игроков за игру"),
    KILL_IN_GAME_COLONY_4("Убийца IV", AchievementSection.COLONY_WARS, 500, 2500, "Убить 100 игроков за игру"),
    KILL_IN_GAME_COLONY_5("Убийца V", AchievementSection.COLONY_WARS, 1000, 5000, "Убить 150 игроков за игру"),

    GOLD_CONTAINS_COLONY_1("Золотая Лихорадка I", AchievementSection.COLONY_WARS, 50, 250, "Иметь на балансе 10000 личного золота"),
    GOLD_CONTAINS_COLONY_2("Золотая Лихорадка II", AchievementSection.COLONY_WARS, 100, 500, "Иметь на балансе 50000 личного золота"),
    GOLD_CONTAINS_COLONY_3("Золотая Лихорадка III", AchievementSection.COLONY_WARS, 200, 1000, "Иметь на балансе 125000 личного золота"),
    GOLD_CONTAINS_COLONY_4("Золотая Лихорадка IV", AchievementSection.COLONY_WARS, 300, 1500, "Иметь на балансе 300000 личного золота"),
    GOLD_CONTAINS_COLONY_5("Золотая Лихорадка V", AchievementSection.COLONY_WARS, 500, 2500, "Иметь на балансе 500000 личного золота"),

    PARKOUR_COLONY("Паркур", AchievementSection.COLONY_WARS, 150, 750, "Пройти паркур в лобби ColonyWars"),

    /**
     * The lone semicolon closes the constant list. New entries added just above it get the next
     * ids and leave existing ones alone, while inserting anywhere earlier renumbers every later
     * constant.
     */
    ;

    /**
     * Field initialisers run after Enum's own constructor has set the ordinal, so id is the
     * declaration index: WELCOME is 0, SPONSOR_PLUS is 15 and ACHIEVEMENT_1 is 16.
     */
    private final int id = ordinal();

    public int getId() {
        return id;
    }

    public AchievementSection getSection() {
        return section;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list built in the constructor itself, so all callers share one fixed-size list.
     * Calling add or remove on it throws UnsupportedOperationException.
     */
    public List<String> getDescription() {
        return description;
    }


    private final AchievementSection section;
    private final String name;
    private final List<String> description;
    private final int gold;
    private final int xp;

    /**
     * Each constant here passes a single description string, which gives a one-element description
     * list.
     */
    Achievement(String name, AchievementSection section, int gold, int xp, String... description) {
        this.gold = gold;
        this.xp = xp;
        this.section = section;
        // Registration happens while each constant is being built, so the collection from
        // getAchievements must already exist and accept add. Otherwise the enum class fails to
        // initialise.
        section.getAchievements().add(this);

        this.name = name;
        // Arrays.asList wraps the varargs array without copying it, which is why the resulting
        // list cannot grow or shrink.
        this.description = Arrays.asList(description);
    }

    public int getGold() {
        return gold;
    }

    public int getXp() {
        return xp;
    }

    /**
     * values() returns a new array copy on each call. With 53 constants, valid ids run from 0 to
     * 52; any other id, including a negative one, throws ArrayIndexOutOfBoundsException rather
     * than returning null.
     */
    public static Achievement getById(int id) {
        return Achievement.values()[id];
    }
}
