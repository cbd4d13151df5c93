/*
 * Sorts the current local time into one of three day periods by deriving today's 08:00, 20:00 and
 * the coming midnight from a single Calendar and comparing millisecond values.
 */
package com.ixberia.saler.utils;

import java.util.Calendar;

public class TimeUtils {
    /**
     * Returns 0 up to and including 08:00:00.000, 1 strictly between 08:00 and 20:00, and 2 from
     * 20:00 until midnight. For example, 14:30 gives 1.
     */
    public static int compareToCurrent() {
        Calendar calendar = Calendar.getInstance();
        long cTime = calendar.getTimeInMillis();
        long eightHour, twentyHour, midnight;

        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        eightHour = calendar.getTimeInMillis();

        // Seconds and milliseconds are still zero from the 08:00 step, so only hour and minute
        // need setting.
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        twentyHour = calendar.getTimeInMillis();

        // A lenient Calendar rolls hour 24 to 00:00 of the next day, the coming midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        midnight = calendar.getTimeInMillis();

        if (cTime <= eightHour) {
            // before 8:00
            return 0;
        } else if (cTime > eightHour && cTime < twentyHour) {
            // after 8:00, before 20:00;
            return 1;
        } else if (cTime >= twentyHour && cTime < midnight) {
            // after 20:00, before 00:00
            return 2;
        }

        // Any time not matched above also yields 0.
        return 0;
    }
}
