/*
 * Builds a new SimpleDateFormat on each call with the Chinese locale and the default time zone, so
 * the date follows the device clock.
 */
package com.dalrevex.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
