/*
 * Assigns LearnViewActivity's title, time, web view and scroll view fields from the inflated
 * layout, and clears them on unbind. No click listeners are bound here.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class LearnViewActivity_ViewBinding<T extends LearnViewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LearnViewActivity_ViewBinding(T target, View source) {
        this.target = target;


        // Each lookup throws if the id is missing or the view has a different type, so a
        // mismatched layout fails as soon as it is bound.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field \'tvTitle\'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field \'tvTime\'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field \'webView\'", WebView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field \'mScrollView\'", ScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind; the first call nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing the fields drops the activity's references to the views, including the WebView.
        target.tvTitle = null;
        target.tvTime = null;
        target.webView = null;
        target.mScrollView = null;

        this.target = null;
    }
}
