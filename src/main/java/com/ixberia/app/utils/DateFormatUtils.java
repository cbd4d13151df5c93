package com.ixberia.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    /**
     * A 10-digit value is read as seconds, anything else as milliseconds.
     */
    public static String formatTime(long time) {
        if (String.valueOf(time).length() == 10) {
            time = time * 1000;
        }
        return formatYyyyMmDd(new Date(time));
    }

    public static String formatYyyyMmDd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
