/*
 * Adapts MyDialog to the setMessage, setPositiveButton and setNegativeButton calls familiar from
 * AlertDialog. It always uses the two-button confirm type, with an empty title and content.
 */
package cn.cyrirex.shoppingapp.utils;

import android.app.Activity;
import android.view.View;

/**
 * A confirm dialog in AlertDialog style, built on MyDialog type 103.
 */
public class AAMyAlertDialog extends MyDialog {

    public AAMyAlertDialog(Activity activity) {
        super(activity, 103, "", "");
    }

    public void setMessage(String message) {
        // content is the parent's protected field. apply() puts it on the view now if the dialog
        // already exists; otherwise onCreate does.
        content = message;
        apply();
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setCancelText(text);
        setCancelOnClickListener(listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setOkText(text);
        setSureOnClickListener(listener);
    }
}
