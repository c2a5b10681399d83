package cn.cyrirex.shoppingapp.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A themed dialog whose content the caller sets through getWindow().setContentView.
 */
public class MyDialog2 extends Dialog {
    private int inDuration;
    private int outDuration;

    public MyDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Duration of the show animation, in ms. */
    public void inDuration(int ms) {
        inDuration = ms;
    }

    /** Duration of the hide animation, in ms. */
    public void outDuration(int ms) {
        outDuration = ms;
    }
}
