/*
 * A FrameLayout that builds three centred children in code: a spinner and two grey messages.
 * show() keeps exactly one of them visible, and the public methods combine that choice with the
 * layout's own visibility. It starts in the loading state.
 */
package cn.cyrirex.shoppingapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state of a list: loading, empty ("暂无数据") or failed ("加载失败"). Every show* but
 * showGone makes the layout visible; gone, it takes no space.
 */
public class LoadingLayout extends FrameLayout {
    private final View loading;
    private final View empty;
    private final View error;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All three children are WRAP_CONTENT and centred, so they overlap in the middle and only
        // the visible one is seen.
        loading = add(new ProgressBar(context));
        empty = add(text(context, "暂无数据"));
        error = add(text(context, "加载失败"));
        show(loading);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        show(loading);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        show(empty);
    }

    /** The error state. */
    public void showState() {
        setVisibility(VISIBLE);
        show(error);
    }

    /** Visible again, keeping the current state. */
    public void showVisibility() {
        // Changes only the container's visibility, so a state chosen before showGone reappears
        // unchanged.
        setVisibility(VISIBLE);
    }

    public void showGone() {
        setVisibility(GONE);
    }

    /**
     * Compares each child by identity, so exactly one of the three is visible after every call.
     */
    private void show(View state) {
        loading.setVisibility(state == loading ? VISIBLE : GONE);
        empty.setVisibility(state == empty ? VISIBLE : GONE);
        error.setVisibility(state == error ? VISIBLE : GONE);
    }

    private View add(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF999999);
        return view;
    }
}
