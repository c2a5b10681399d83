/*
 * Collects a six-digit password through an input inflated from view_six_pwd, mirrored by six
 * TextViews built in code. Every text or focus change calls refresh(), which redraws all six cells
 * from the input's length and focus. afterTextChanged also notifies the listener once six digits
 * are present. The public clear and focus methods act only on the input and let these callbacks
 * update the cells.
 */
package cn.cyrirex.shoppingapp.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrirex.shoppingapp.R;

/**
 * Six-digit password entry: a transparent number input (et_six_pwd, max 6) over six cells that
 * show a dot per digit and mark the cell where the next digit goes. The listener fires when the
 * sixth digit is typed.
 */
public class SixPwdView extends FrameLayout implements TextWatcher, View.OnFocusChangeListener {
    private final TextView[] cells = new TextView[6];
    private final EditText input;
    private SixPwdListener listener;

    public SixPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_six_pwd, this);
        LinearLayout row = findViewById(R.id.ll_six_pwd_cells);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextColor(0xFF222222);
            // Equal weights over zero width split the row into six cells of the same width.
            row.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        input = findViewById(R.id.et_six_pwd);
        input.addTextChangedListener(this);
        input.setOnFocusChangeListener(this);
        // Draws the empty cells once, before any text or focus event arrives.
        refresh();
    }

    public void setListener(SixPwdListener listener) {
        this.listener = listener;
    }

    /** Empties every cell. */
    public void clear_edit() {
        input.setText("");
    }

    /** Takes the focus off the input, so no cell is marked. */
    public void clear_focuse() {
        input.clearFocus();
    }

    /** Moves the mark off the last cell: the input takes focus again, ready for a new entry. */
    public void clearLastFouse() {
        input.requestFocus();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String passWord = s.toString();
        refresh();
        // Fires when the last digit lands; after clear_edit empties the input, a new six-digit
        // entry fires again.
        if (passWord.length() == cells.length && listener != null) {
            listener.onInputComplete(passWord);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        refresh();
    }

    private void refresh() {
        int length = input.length();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(i < length ? "●" : "");
            GradientDrawable box = new GradientDrawable();
            // The marked cell is the next one to fill, capped at the last cell. For example, with
            // 2 digits cell 2 is marked, and with 6 digits cell 5 stays marked. Without focus
            // every border is grey, and the stroke is one dp wide.
            box.setStroke((int) density, input.hasFocus() && i == Math.min(length, cells.length - 1) ? 0xFFE8453C : 0xFFCCCCCC);
            cells[i].setBackground(box);
        }
    }

    public interface SixPwdListener {
        void onInputComplete(String passWord);
    }
}
