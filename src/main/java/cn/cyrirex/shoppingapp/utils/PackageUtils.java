/*
 * Reads this app's own versionName from PackageManager and returns an empty string instead of
 * throwing if the package lookup fails.
 */
package cn.cyrirex.shoppingapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /** The installed versionName, e.g. "1.0.2", or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
