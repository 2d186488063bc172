// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.WebView (not served): the system android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Used from XML; getSettings() and loadData are the system WebView's.
 */
public class WebView extends android.webkit.WebView {

    /**
     * The real com.tencent.smtt.sdk.WebView extends FrameLayout and has its own WebSettings. This
     * one is the system WebView itself.
     */
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
