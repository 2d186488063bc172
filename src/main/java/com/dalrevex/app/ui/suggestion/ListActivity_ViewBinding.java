/*
 * Binds ListActivity's seven layout views by id, failing at construction if any id is missing.
 * Clicks on textGoadd are routed through a debouncing listener to the activity's no-argument
 * onClick(). unbind() clears those fields, detaches that listener and drops the target, so it can
 * run only once.
 */
package com.dalrevex.app.ui.suggestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class ListActivity_ViewBinding<T extends ListActivity> implements Unbinder {
    protected T target;

    /**
     * A separate reference to textGoadd, so unbind() can still remove its listener after nulling
     * the activity's field.
     */
    private View textGoadd;

    @UiThread
    public ListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
        target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
        target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textGoadd, "field 'textGoadd' and method 'onClick'");
        // Looked up as a plain View first, so the same view can be cast for the field and also
        // given the listener.
        target.textGoadd = Utils.castView(view, R.id.textGoadd, "field 'textGoadd'", TextView.class);
        textGoadd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is dropped because the activity's onClick takes no argument.
                target.onClick();
            }
        });
        target.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
        target.includEmpty = Utils.findRequiredViewAsType(source, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Thrown on a second unbind(), because the first clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.imageEmpty = null;
        target.textEmpty = null;
        target.textGoadd = null;
        target.llayoutEmpty = null;
        target.includEmpty = null;

        textGoadd.setOnClickListener(null);
        textGoadd = null;

        this.target = null;
    }
}
