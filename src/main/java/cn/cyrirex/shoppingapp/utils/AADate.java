/*
 * Formats the current moment with a caller-supplied SimpleDateFormat pattern in the device's
 * default locale.
 */
package cn.cyrirex.shoppingapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AADate {

    /**
     * The current time in the given pattern, e.g. "yyyyMMddHHmm" gives "202401011230".
     */
    public static String getCurrentTime(String pattern) {
        // A new formatter is made on each call, so no instance is ever shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
