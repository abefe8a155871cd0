/*
 * Tells whether the current local time of day falls in a window that includes its start and
 * excludes its end, with both bounds given as hour-and-minute strings.
 */
package com.fenneza.appstore.util;

import java.util.Calendar;

/**
 * Time-of-day checks.
 */
public class TimeUtils {

    /**
     * True when now lies in [start, end), both "H:mm" of today.
     */
    public static boolean isInTimeRange(String start, String end) {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // A window whose end comes before its start, such as 22:00 to 6:00, is never matched.
        return minute >= minutes(start) && minute < minutes(end);
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        // Example: "9:30" gives 9*60+30 = 570 minutes; a string without a colon or a number
        // throws.
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
