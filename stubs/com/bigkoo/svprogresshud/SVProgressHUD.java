// Stand-in for the SVProgressHUD library (not served by any registry): a modal progress overlay, a
// non-cancelable Dialog holding a spinner and an optional status text.
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    private final Dialog dialog;
    private final TextView status;

    public SVProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        status = new TextView(context);
        box.addView(status);
        dialog.setContentView(box);
    }

    /** Shows the spinner alone. */
    public void show() {
        status.setVisibility(View.GONE);
        dialog.show();
    }

    /** Shows the spinner with the given text under it. */
    public void showWithStatus(String text) {
        status.setText(text);
        status.setVisibility(View.VISIBLE);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
