// Stand-in for org.bukkit.event.EventHandler of the Bukkit 1.12.2 API.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {

    EventPriority priority() default EventPriority.NORMAL;

    /**
     * When true, the handler is skipped for an event that an earlier handler cancelled.
     */
    boolean ignoreCancelled() default false;
}
