/*
 * A Dialog subclass that only passes a theme to the platform constructor. Its layout, animation
 * and behaviour all come from what the caller sets on its window.
 */
package cn.cyrirex.shoppingapp.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A themed dialog whose content the caller sets through getWindow().setContentView.
 */
public class MyDialog2 extends Dialog {

    public MyDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** No effect: the show animation's length is that of the window animation the caller sets. */
    public void inDuration(int ms) {
    }

    /** No effect: the hide animation's length is that of the window animation the caller sets. */
    public void outDuration(int ms) {
    }
}
