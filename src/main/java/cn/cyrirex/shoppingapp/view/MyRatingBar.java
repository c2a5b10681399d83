/*
 * A custom View that clamps a mark to the range 0 to 5 and draws five evenly spaced star paths.
 * Each star is drawn first in grey, then in orange clipped to its filled fraction.
 */
package cn.cyrirex.shoppingapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars drawn in code, filled up to the mark (0 to 5, fractions partly filled).
 */
public class MyRatingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starMark;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(float mark) {
        // Out-of-range marks are clamped: 7 becomes 5 and -1 becomes 0. The view is then redrawn.
        starMark = Math.max(0, Math.min(5, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is one 16 dp star high and six star widths wide; resolveSize lets the
        // parent's constraints override it.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 6, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star is as tall as the view allows but no wider than a fifth of the width; step
        // spreads the five stars across the full width.
        float size = Math.min(getHeight(), getWidth() / 5f);
        float step = getWidth() / 5f;
        for (int i = 0; i < 5; i++) {
            float left = i * step;
            star.reset();
            for (int p = 0; p < 10; p++) {
                // The ten points alternate between the outer radius (half the size) and the inner
                // radius (a fifth of the size). They are 36 degrees apart, starting at the top at
                // -90 degrees, which traces a five-pointed star.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? size / 2 : size / 5;
                float x = left + size / 2 + (float) (r * Math.cos(angle));
                float y = size / 2 + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // The fraction of this star to fill. For example, mark 3.5 gives 1 for stars 0 to 2,
            // 0.5 for star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the star's box limits the orange overdraw to that
                // fraction; save and restore remove the clip before the next star.
                canvas.clipRect(left, 0, left + size * fill, size);
                paint.setColor(0xFFFF8A00);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
