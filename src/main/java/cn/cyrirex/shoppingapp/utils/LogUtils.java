/*
 * Thin wrappers over android.util.Log at debug and error level. The one-argument d writes under
 * the fixed tag "shoppingapp"; the others take the caller's tag.
 */
package cn.cyrirex.shoppingapp.utils;

import android.util.Log;

/**
 * Log helpers; a null message is logged as "null".
 */
public class LogUtils {
    private static final String TAG = "shoppingapp";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
