// Stand-in for TwinklingRefreshLayout (library not served by any registry): a layout around one
// scrolling child. Pulling down while the child is at its top calls onRefresh; pulling up while it is
// at its end calls onLoadMore if load-more is enabled. No new refresh or load starts until the
// running one is finished.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private final float threshold;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void startRefresh() {
        if (listener == null || refreshing || loading)
            return;
        refreshing = true;
        listener.onRefresh(this);
    }

    public void startLoadMore() {
        if (listener == null || refreshing || loading || !enableLoadmore)
            return;
        loading = true;
        listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        // The library animates its header back here; this stub only clears the flag, since the
        // child already sprang back on release.
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    /** Whether a pull of dy (down when positive) longer than min is one this layout answers. */
    private boolean pulls(float dy, float min) {
        View child = getChildAt(0);
        if (listener == null || child == null)
            return false;
        return dy > min && !child.canScrollVertically(-1)
                || dy < -min && enableLoadmore && !child.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulls(ev.getY() - downY, touchSlop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View child = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (child != null && pulls(dy, 0))
                    child.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
                if (pulls(dy, threshold)) {
                    if (dy > 0)
                        startRefresh();
                    else
                        startLoadMore();
                }
                // fall through: the child springs back
            case MotionEvent.ACTION_CANCEL:
                if (child != null)
                    child.setTranslationY(0);
                break;
        }
        return true;
    }
}
