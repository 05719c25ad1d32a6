/*
 * Measures server tick rate by timing a repeating task, and reports it alongside the server's own
 * readings, uptime, memory and per-world counts, mostly as color-coded text. load schedules a task
 * every 20 ticks that appends the wall-clock gap since its previous run to history. history is the
 * shared static list that the four averaging methods read newest-first. Until load runs, history
 * stays empty and those averages come out as NaN. The server's own figures are read by reflection
 * in originalTpsDoubled, and getStrings turns numbers into colored text for both tick reports.
 */
package ru.dorvemex.network.core.utils;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;

public class LagMeter {


    /**
     * Time of the previous sample; it starts at class initialization, so the first gap measures
     * from then rather than from the task's first run.
     */
    private static long last = System.currentTimeMillis();
    /**
     * One gap in milliseconds per sample, oldest at the head; the synchronous task adds to it on
     * the main server thread.
     */
    public static final LinkedList<Long> history = new LinkedList<>();

    public static void load() {
        Bukkit.getScheduler().scheduleSyncRepeatingTask(DreamNetworkCoreBukkit.getInstance(), () -> {
            long now = System.currentTimeMillis();
            long duration = now - last;
            // Gaps under one second are raised to 1000 ms, so no single sample counts above 20
            // TPS.
            if (duration < 1000) duration = 1000;
            history.add(duration);
            // Capped at 900 samples, about fifteen minutes at one per second; poll drops the
            // oldest entry from the head.
            if (history.size() > 900) history.poll();
            last = now;
        }, 20L, 20L);
    }

    /**
     * Averages up to the newest 60 entries. With no samples yet, size stays 0 and 0f / 0 gives
     * NaN.
     */
    public static double getLastMinuteTPS() {
        float tps = 0;
        int limiter = 60;
        int size = 0;

        Iterator<Long> li = history.descendingIterator();
        while (li.hasNext() && limiter-- > 0) {
            // Each sample spans 20 ticks, so its TPS is 20 divided by its seconds; a 1250 ms gap
            // gives 20 / 1.25 = 16.
            tps += 20f / (li.next() / 1000f);
            size++;
        }
        return tps / size;
    }

    /**
     * Same averaging as the one-minute version over up to the 300 newest samples; with fewer
     * stored it averages only what exists.
     */
    public static double getFiveMinutesTPS() {
        float tps = 0;
        int limiter = 300;
        int size = 0;

        Iterator<Long> li = history.descendingIterator();
        while (li.hasNext() && limiter-- > 0) {
            tps += 20f / (li.next() / 1000f);
            size++;
        }
        return tps / size;
    }

    /**
     * Up to 600 newest samples, averaged the same way.
     */
    public static double getTenMinutesTPS() {
        float tps = 0;
        int limiter = 600;
        int size = 0;

        Iterator<Long> li = history.descendingIterator();
        while (li.hasNext() && limiter-- > 0) {
            tps += 20f / (li.next() / 1000f);
            size++;
        }
        return tps / size;
    }

    /**
     * Up to 900 samples, which is every entry history can hold.
     */
    public static double getFifteenMinutesTPS() {
        float tps = 0;
        int limiter = 900;
        int size = 0;

        Iterator<Long> li = history.descendingIterator();
        while (li.hasNext() && limiter-- > 0) {
            tps += 20f / (li.next() / 1000f);
            size++;
        }
        return tps / size;
    }

    public static long getStartTime() {
        return ManagementFactory.getRuntimeMXBean().getStartTime();
    }

    public static long getUptime() {
        return System.currentTimeMillis() - getStartTime();
    }

    public static String getUptimeString() {
        long uptime = getUptime();

        // Peels off days, hours, minutes and seconds in turn; for 3,725,000 ms this gives 0 d, 1
        // h, 2 min, 5 s and the text 1h:02m:05s.
        long days = TimeUnit.MILLISECONDS.toDays(uptime);
        uptime -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(uptime);
        uptime -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(uptime);
        uptime -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(uptime);
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("d:");
        }
        if (hours > 0) {
            sb.append(hours).append("h:");
        }
        if (minutes > 0) {
            sb.append(minutes < 10 ? "0" + minutes : minutes);
        } else if (hours > 0) sb.append("00");
        if (minutes > 0 || hours > 0) {
            sb.append("m:");
        }
        sb.append(seconds < 10 ? "0" + seconds : seconds).append("s");
        return sb.toString();
    }

    public static String getOriginalTps() {
        String[] strings = getStrings(originalTpsDoubled());
        // Only the first three readings are shown, labeled 1m, 5m and 15m; §a resets the color
        // after each colored value.
        return "1m:" + strings[0] + "§a, 5m:" + strings[1] + "§a, 15m:" + strings[2];
    }

    public static String getServerLoadDependingOnOriginalTps() {
        double tps = originalTpsDoubled()[0];
        // Clamped to 1 so readings above 20 show 100.0; for example 18.6 / 20 = 0.93 falls in the
        // 0.90 band and formats as §e93.0.
        double percentage = Math.min(1d, tps / 20d);

        String prefix;
        if (percentage >= 0.99) {
            prefix = "§2§l";
        } else if (percentage >= 0.98) {
            prefix = "§2";
        } else if (percentage >= 0.95) {
            prefix = "§a";
        } else if (percentage >= 0.90) {
            prefix = "§e";
        } else if (percentage >= 0.85) {
            prefix = "§6";
        } else if (percentage >= 0.75) {
            prefix = "§c";
        } else if (percentage >= 0.5) {
            prefix = "§4";
        } else {
            prefix = "§4§l";
        }

        return String.format("%s%.1f", prefix, percentage * 100d);
    }

    public static double[] originalTpsDoubled() {

        double[] values = {0.0, 0.0, 0.0};

        try {
            Server server = Bukkit.getServer();
            // Reads the server implementation's console field, then the recentTps field declared
            // on that object's class's superclass; a missing field or a type mismatch lands in the
            // catch and leaves the three zeros.
            Field console = server.getClass().getDeclaredField("console");
            console.setAccessible(true);
            Object mcServer = console.get(server);
            console.setAccessible(false);

            Field tps = mcServer.getClass().getSuperclass().getDeclaredField("recentTps");
            tps.setAccessible(true);
            values = (double[]) tps.get(mcServer);
            tps.setAccessible(false);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return values;
    }

    public static String getCalculatedTps() {
        // Four windows here versus three in getOriginalTps; while history is empty each is NaN,
        // which fails every band test and prints as §4§lNaN.
        String[] strings = getStrings(new double[]{getLastMinuteTPS(), getFiveMinutesTPS(), getTenMinutesTPS(), getFifteenMinutesTPS()});
        return "1m:" + strings[0] + "§a, 5m:" + strings[1] + "§a, 10m:" + strings[2] + "§a, 15m:" + strings[3];
    }

    private static String[] getStrings(double[] values) {
        String[] strings = new String[values.length];

        for (int i = 0; i < values.length; i++) {
            // Bands are checked from highest down; 16.3 first matches the 15 test and becomes
            // §e16.30.
            if (values[i] >= 19) {
                strings[i] = "§2";
            } else if (values[i] >= 18) {
                strings[i] = "§a";
            } else if (values[i] >= 15) {
                strings[i] = "§e";
            } else if (values[i] >= 10) {
                strings[i] = "§c";
            } else if (values[i] >= 5) {
                strings[i] = "§4";
            } else {
                strings[i] = "§4§l";
            }

            // Values above 20 print as the fixed text 20.00* instead of the number, keeping the
            // color already chosen.
            strings[i] += values[i] > 20 ? "20.00*" : String.format("%.2f", values[i]);
        }

        return strings;
    }

    public static long getTotalRAM() {
        return Runtime.getRuntime().totalMemory();
    }

    public static long getMaximumRAM() {
        return Runtime.getRuntime().maxMemory();
    }

    public static long getFreeRAM() {
        return Runtime.getRuntime().freeMemory();
    }

    public static String getRAM() {
        long total = getTotalRAM();
        long free = getFreeRAM();
        // Used heap is allocated minus free; all three figures are truncated to whole MiB, so
        // 1,610,612,736 bytes / 1,048,576 = 1536.
        long used = total - free;
        long max = getMaximumRAM();
        long mebibyte = 1048576L;
        max /= mebibyte;
        total /= mebibyte;
        used /= mebibyte;
        return "§a" + used + "§7/§a" + total + "§7/§a" + max;
    }

    public static int getChunks() {
        return countSomething(world -> world.getLoadedChunks().length);
    }

    public static int getEntities() {
        return countSomething(world -> world.getEntities().size());
    }

    public static int getLivingEntities() {
        return countSomething(world -> world.getLivingEntities().size());
    }

    private static int countSomething(Function<World, Integer> mapper) {
        // Applies mapper to each loaded world and sums from 0, so with no worlds the count is 0.
        return Bukkit.getWorlds().stream().map(mapper).reduce(0, Integer::sum);
    }
}
