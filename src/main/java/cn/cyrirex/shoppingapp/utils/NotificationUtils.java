/*
 * Reports whether this app's notifications are enabled, through NotificationManagerCompat so the
 * call works across API levels.
 */
package cn.cyrirex.shoppingapp.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationUtils {

    /** Whether the user allows this app's notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
