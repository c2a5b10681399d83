/*
 * Shows short toasts, turning a null text into an empty one before calling Toast.makeText.
 */
package cn.cyrirex.shoppingapp.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /** A short toast; a null text shows as empty. */
    public static void show(Context context, String text) {
        Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }
}
