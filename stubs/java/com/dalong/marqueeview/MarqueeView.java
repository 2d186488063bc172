// Stand-in for dalong MarqueeView (not served): a one-line text view that scrolls its text sideways.
package com.dalong.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Used from XML. setText (TextView's) gives the text; startScroll() makes it run across the view
 * without end, using TextView's own marquee (which moves only text wider than the view).
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void startScroll() {
        setSelected(false);
        setSelected(true);
    }
}
