/*
 * ImageView that clips its drawing to a rounded rectangle the size of the view before the image is
 * painted. The radii are given in pixels through two setters, and each setter triggers a redraw.
 */
package com.dalrevex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose corners are rounded by the given x and y radii.
 */
public class RoundAngleImageView extends ImageView {
    private float xRadius;
    private float yRadius;
    /**
     * Reused on every draw instead of allocating new objects per frame.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setxRadius(float xRadius) {
        this.xRadius = xRadius;
        invalidate();
    }

    public void setyRadius(float yRadius) {
        this.yRadius = yRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With both radii at 0, nothing is clipped and the view draws like a plain ImageView.
        if (xRadius > 0 || yRadius > 0) {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, xRadius, yRadius, Path.Direction.CW);
            // The clip has to be in place before super.onDraw, which then paints the image inside
            // it.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
