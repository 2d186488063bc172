/*
 * Connects a UnionInfoActivity to the views of its layout. The constructor looks up seven views by
 * id, stores them on the activity and gives the two arrow buttons debounced listeners that forward
 * to onViewClicked. unbind clears the fields and both listeners, and may run only once.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class UnionInfoActivity_ViewBinding<T extends UnionInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can remove the listener; the listener captures target, so removing it
     * ends the view's reference to the activity.
     */
    private View btnLeftView;

    private View btnRightView;

    /**
     * Must run on the main thread after the layout is inflated under source; a missing id or a
     * view of another class throws here, with the field named in the message.
     */
    @UiThread
    public UnionInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons share onViewClicked, which tells them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.textYear = Utils.findRequiredViewAsType(source, R.id.textYear, "field 'textYear'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageView.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws instead of clearing a stale activity; the local copy lets
        // this.target be reset last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btnLeft = null;
        target.textYear = null;
        target.btnRight = null;
        target.tvTotal = null;
        target.llayoutList = null;
        target.recyclerView = null;
        target.mScrollView = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;

        this.target = null;
    }
}
