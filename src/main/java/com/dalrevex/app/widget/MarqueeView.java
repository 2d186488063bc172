/*
 * Custom view that paints repeated copies of one text and shifts them a little on each frame.
 * setContent and setTextDistance change what onDraw uses. onDraw draws the copies, advances offset
 * by the time since the last frame and asks for the next frame, so the scroll runs for as long as
 * the view is drawn. Detaching clears the frame time.
 */
package com.dalrevex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One line of text that scrolls from right to left without end. setContent gives the text,
 * setTextDistance the gap in pixels between one copy of it and the next.
 */
public class MarqueeView extends View {

    /**
     * Scroll speed in dp per second.
     */
    static final float SPEED_DP = 40;

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    String content = "";
    int textDistance;
    /**
     * Width of content in the current paint, measured once in setContent.
     */
    float textWidth;
    /**
     * How far the copies have moved left; always between 0 and one step.
     */
    float offset;
    /**
     * 0 means no frame has been drawn yet, so the next frame does not advance the text.
     */
    long lastFrameTime;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF333333);
        // 14 sp converted to pixels for this display, so the text follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        textWidth = paint.measureText(this.content);
        offset = 0;
        // Starting fresh puts the first copy back at the left padding, with no jump on the next
        // frame.
        lastFrameTime = 0;
        requestLayout();
        invalidate();
    }

    public void setTextDistance(int textDistance) {
        this.textDistance = textDistance;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The height is one text line (descent minus the negative ascent, rounded up) plus
        // vertical padding; resolveSize keeps it within what the parent allows.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(textHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (content.length() == 0) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this puts the middle of the glyph box at the middle of the view.
        float baseline = (getHeight() - fm.ascent - fm.descent) / 2;
        float step = textWidth + textDistance;

        // Copies are drawn one step apart until the view is covered; the first starts at the
        // current offset, which moves left and wraps after a whole step.
        for (float x = getPaddingLeft() - offset; x < getWidth(); x += step) {
            canvas.drawText(content, x, baseline, paint);
        }

        long now = SystemClock.uptimeMillis();
        // step must be above 0, because a float remainder by 0 would make offset NaN.
        if (lastFrameTime != 0 && step > 0) {
            float pixelsPerMs = SPEED_DP * getResources().getDisplayMetrics().density / 1000f;
            // At density 2 the speed is 80 px per second, so a 16 ms frame adds 1.28 px. With a
            // 200 px text and a 50 px gap, the offset wraps at 250.
            offset = (offset + (now - lastFrameTime) * pixelsPerMs) % step;
        }
        lastFrameTime = now;
        // Asks for the next frame, which is what keeps the text moving.
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the time keeps the text from jumping forward, on its next attach, by the time
        // it spent off screen.
        lastFrameTime = 0;
    }
}
