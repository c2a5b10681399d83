/*
 * Produces device identifier strings from a Context: one from the telephony service with a fixed
 * fallback, one joining the Android ID with the build serial.
 */
package cn.cyrirex.shoppingapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class AppUtils {
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context ctx)
    {
        String device_id = null;
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception here, including a null service, is caught below and leaves device_id
            // null so the fallback applies.
            device_id = telephonyManager.getDeviceId();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Empty values, and ids shorter than three characters after trimming such as "  ab ", are
        // replaced.
        if (TextUtils.isEmpty(device_id)
                || device_id.trim().length() < 3)
        {
            // Fallback when no usable device id is available
            device_id = "jzl2017";
        }
        return device_id;

    }

    public static String getUniqueId(Context context) {

        //Android ID unique to each user
        String androidID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        //Hardware device ID
        return androidID + Build.SERIAL;

    }
}
