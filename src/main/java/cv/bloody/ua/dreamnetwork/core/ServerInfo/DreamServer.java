/*
 * Records a server's start time in milliseconds and its type, and formats the uptime as Russian
 * text. The newest DreamServer constructed is kept in a static field. getInstance returns null
 * until one exists and the last one built afterwards.
 */
package cv.bloody.ua.dreamnetwork.core.ServerInfo;

import java.util.Date;

import ru.dorvemex.network.core.utils.ServerType;

public class DreamServer {

    private long start;
    private ServerType type;

    private static DreamServer Instance;

    public DreamServer(final long start, final ServerType type)
    {
        this.start = start;
        this.type = type;
        Instance = this;
    }

    public static DreamServer getInstance()
    {
        return Instance;
    }

    /**
     * Splits the elapsed milliseconds into weeks, days, hours, minutes and seconds by repeated
     * division and remainder, so days stay 0–6, hours 0–23, and minutes and seconds 0–59. For
     * example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, returning "1 день 1 час 1
     * минута 1 секунда " with a trailing space.
     */
    public String getWorkTime() {
        long date = new Date().getTime();
        date -= this.start;
        String time = "";
        long seconds = date / 1000L;
        long minutes = seconds / 60L;
        seconds -= minutes * 60L;
        long hours = minutes / 60L;
        minutes -= hours * 60L;
        long days = hours / 24L;
        hours -= days * 24L;
        long weeks = days / 7L;
        days -= weeks * 7L;
        // Weeks and days are written only when non-zero, while hours, minutes and seconds always
        // are. An uptime under one second therefore yields "0 часов 0 минут 0 секунд ".
        if (weeks > 0L) {
            // The word form is chosen by value. 1, 21, 31, 41 and 51 take the first form; 2–4,
            // 22–24 and the like take the second; everything else takes the third. For example, 2
            // weeks gives "недели" and 11 weeks gives "недель".
            if (weeks == 1L || weeks == 21L || weeks == 31L || weeks == 41L || weeks == 51L) {
                time = time + weeks + " неделя ";
            }
            else if (weeks < 5L || (weeks > 21L && weeks < 25L) || (weeks > 31L && weeks < 35L) || (weeks > 41L && weeks < 45L) || (weeks > 51L && weeks < 55L) || (weeks > 61L && weeks < 65L)) {
                time = time + weeks + " недели ";
            }
            else {
                time = time + weeks + " недель ";
            }
        }
        if (days > 0L) {
            if (days == 1L || days == 21L || days == 31L || days == 41L || days == 51L) {
                time = time + days + " день ";
            }
            else if (days < 5L || (days > 21L && days < 25L) || (days > 31L && days < 35L) || (days > 41L && days < 45L) || (days > 51L && days < 55L) || (days > 61L && days < 65L)) {
                time = time + days + " дня ";
            }
            else {
                time = time + days + " дней ";
            }
        }
        if (hours == 1L || hours == 21L || hours == 31L || hours == 41L || hours == 51L) {
            time = time + hours + " час ";
        }
        else if ((hours > 0L && hours < 5L) || (hours > 21L && hours < 25L) || (hours > 31L && hours < 35L) || (hours > 41L && hours < 45L) || (hours > 51L && hours < 55L) || (hours > 61L && hours < 65L)) {
            time = time + hours + " часа ";
        }
        else {
            time = time + hours + " часов ";
        }
        if (minutes == 1L || minutes == 21L || minutes == 31L || minutes == 41L || minutes == 51L) {
            time = time + minutes + " минута ";
        }
        else if ((minutes > 0L && minutes < 5L) || (minutes > 21L && minutes < 25L) || (minutes > 31L && minutes < 35L) || (minutes > 41L && minutes < 45L) || (minutes > 51L && minutes < 55L) || (minutes > 61L && minutes < 65L)) {
            time = time + minutes + " минуты ";
        }
        else {
            time = time + minutes + " минут ";
        }
        if (seconds == 1L || seconds == 21L || seconds == 31L || seconds == 41L || seconds == 51L) {
            time = time + seconds + " секунда ";
        }
        else if ((seconds > 0L && seconds < 5L) || (seconds > 21L && seconds < 25L) || (seconds > 31L && seconds < 35L) || (seconds > 41L && seconds < 45L) || (seconds > 51L && seconds < 55L) || (seconds > 61L && seconds < 65L)) {
            time = time + seconds + " секунды ";
        }
        else {
            time = time + seconds + " секунд ";
        }
        return time;
    }

    public ServerType getType() {
        return type;
    }
}
