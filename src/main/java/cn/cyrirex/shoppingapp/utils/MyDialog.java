/*
 * Builds one dialog layout whose parts are shown or hidden by an integer type fixed at
 * construction. Texts and listeners may be set before the views exist: setters store them in
 * fields and call apply(), which writes them only after onCreate has found the views. onCreate
 * then calls apply() itself to pick up anything stored earlier. Both buttons route through
 * onClick, which forwards to the stored listener or dismisses.
 */
package cn.cyrirex.shoppingapp.utils;

import android.content.Context;
import android.os.Bundle;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.cyrirex.shoppingapp.R;

/**
 * The app's message dialog. Types: 100 centred message, 101 bottom message, 102 one-button notice,
 * 103 confirm (OK and Cancel), 105 input (etDialogText, OK and Cancel). Listeners and texts may be
 * set before or after show(); a button without a listener just dismisses.
 */
public class MyDialog extends Dialog implements View.OnClickListener {
    /**
     * Public so that callers of type 105 can read the typed text. It is null until the dialog has
     * been shown.
     */
    public EditText etDialogText;
    private final int type;
    private final String title;
    protected String content;
    private TextView tvContent;
    private Button btnOk;
    private Button btnCancel;
    private View.OnClickListener sureListener;
    private View.OnClickListener cancelListener;
    private String okText;
    private String cancelText;
    /**
     * -1 means no padding was requested, so the layout's own padding is kept.
     */
    private int contentPadding = -1;

    public MyDialog(Context ctx, int type, String title, String content) {
        super(ctx, R.style.Theme_AppCompat_Light_Dialog);
        this.type = type;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my);
        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        // The title is hidden when it is null or only whitespace, so dialogs built with "" show no
        // header.
        tvTitle.setVisibility(TextUtils.isEmpty(title == null ? null : title.trim()) ? View.GONE : View.VISIBLE);
        tvContent = findViewById(R.id.tv_dialog_content);
        etDialogText = findViewById(R.id.et_dialog_text);
        etDialogText.setVisibility(type == 105 ? View.VISIBLE : View.GONE);
        btnOk = findViewById(R.id.btn_dialog_ok);
        btnCancel = findViewById(R.id.btn_dialog_cancel);
        // Only the confirm and input types get a Cancel button; the other types keep OK alone.
        btnCancel.setVisibility(type == 103 || type == 105 ? View.VISIBLE : View.GONE);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        if (type == 101) {
            // Type 101 is pinned to the bottom edge; all other types keep the window's default
            // gravity.
            getWindow().setGravity(Gravity.BOTTOM);
        }
        // Writes out the texts and padding that were set before show().
        apply();
    }

    /** Puts the stored texts on the views once they exist. */
    protected void apply() {
        // btnOk is assigned in onCreate, so null here means the views do not exist yet. The values
        // stay in their fields until onCreate's own apply() call.
        if (btnOk == null) {
            return;
        }
        tvContent.setText(content);
        // An empty message hides the message view. AAMyAlertDialog relies on this before
        // setMessage is called.
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // A null text keeps the layout's default button label.
        if (okText != null) {
            btnOk.setText(okText);
        }
        if (cancelText != null) {
            btnCancel.setText(cancelText);
        }
        if (contentPadding >= 0) {
            tvContent.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than OK counts as Cancel. A set listener replaces the dismiss, so the
        // listener must dismiss the dialog itself if it should close.
        View.OnClickListener listener = v == btnOk ? sureListener : cancelListener;
        if (listener != null) {
            listener.onClick(v);
        } else {
            dismiss();
        }
    }

    /**
     * No apply() is needed here, because onClick reads the listener at click time.
     */
    public void setSureOnClickListener(View.OnClickListener listener) {
        sureListener = listener;
    }

    public void setCancelOnClickListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setOkText(String text) {
        okText = text;
        apply();
    }

    public void setCancelText(String text) {
        cancelText = text;
        apply();
    }

    /** Padding around the message, in dp. */
    public void setContextPadding(int dp) {
        // Converts dp to pixels; for example, 10 dp at density 3.0 gives 30 px, applied equally on
        // all four sides.
        contentPadding = (int) (dp * getContext().getResources().getDisplayMetrics().density);
        apply();
    }
}
