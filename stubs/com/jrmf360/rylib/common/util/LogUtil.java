// Stand-in for the jrmf360 red-packet SDK's LogUtil (not served by any registry): writes to
// android.util.Log.
package com.jrmf360.rylib.common.util;

import android.util.Log;

public class LogUtil {

    public static void d(String msg) {
        Log.d("LogUtil", msg);
    }
}
