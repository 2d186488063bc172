/*
 * SmartRefreshLayout subclass whose only addition is two short names for ending a pull-to-refresh;
 * they differ only in the success flag passed to finishRefresh.
 */
package com.dalrevex.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh container. Screens end a refresh with complete() when the request
 * succeeded and with completeFail() when it failed.
 */
public class SuperRefreshLayout extends SmartRefreshLayout {

    /**
     * Only this two-argument constructor exists, so the view is meant to be inflated from a
     * layout.
     */
    public SuperRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ends the running refresh as successful.
     */
    public void complete() {
        finishRefresh(true);
    }

    /**
     * Ends the running refresh as failed.
     */
    public void completeFail() {
        finishRefresh(false);
    }
}
