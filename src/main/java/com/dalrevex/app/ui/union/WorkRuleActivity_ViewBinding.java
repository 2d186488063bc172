/*
 * Connects WorkRuleActivity to its layout. The constructor looks up each view by id into the
 * activity's fields and attaches a debounced click listener that forwards to onViewClicked for
 * tvSub1, tvSub2, tvSub3 and llManage. unbind later clears those fields and listeners and may run
 * only once per instance.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class WorkRuleActivity_ViewBinding<T extends WorkRuleActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which marks the binding as cleared.
     */
    protected T target;

    /**
     * These keep the clicked views so unbind can still detach their listeners after the activity
     * fields are nulled.
     */
    private View sub1View;
    private View sub2View;
    private View sub3View;
    private View manageView;

    @UiThread
    public WorkRuleActivity_ViewBinding(final T activity, View source) {
        this.target = activity;

        View view;
        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // isn't the expected type. The description strings name the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.tvSub1, "field 'tvSub1' and method 'onViewClicked'");
        activity.tvSub1 = Utils.castView(view, R.id.tvSub1, "field 'tvSub1'", TextView.class);
        sub1View = view;
        // DebouncingOnClickListener drops further clicks until the handled one has been released
        // on the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // Divider views are bound as plain View, so no cast check is needed.
        activity.vline1 = Utils.findRequiredView(source, R.id.vline1, "field 'vline1'");
        view = Utils.findRequiredView(source, R.id.tvSub2, "field 'tvSub2' and method 'onViewClicked'");
        activity.tvSub2 = Utils.castView(view, R.id.tvSub2, "field 'tvSub2'", TextView.class);
        sub2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.vline2 = Utils.findRequiredView(source, R.id.vline2, "field 'vline2'");
        view = Utils.findRequiredView(source, R.id.tvSub3, "field 'tvSub3' and method 'onViewClicked'");
        activity.tvSub3 = Utils.castView(view, R.id.tvSub3, "field 'tvSub3'", TextView.class);
        sub3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.vline3 = Utils.findRequiredView(source, R.id.vline3, "field 'vline3'");
        activity.tvSub4 = Utils.findRequiredViewAsType(source, R.id.tvSub4, "field 'tvSub4'", TextView.class);
        activity.llOfficial = Utils.findRequiredViewAsType(source, R.id.llOfficial, "field 'llOfficial'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llManage, "field 'llManage' and method 'onViewClicked'");
        activity.llManage = Utils.castView(view, R.id.llManage, "field 'llManage'", LinearLayout.class);
        manageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.llTitles = Utils.findRequiredViewAsType(source, R.id.llTitles, "field 'llTitles'", LinearLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
        activity.tvGet = Utils.findRequiredViewAsType(source, R.id.tvGet, "field 'tvGet'", TextView.class);
        activity.tvDo = Utils.findRequiredViewAsType(source, R.id.tvDo, "field 'tvDo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T activity = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        activity.tvSub1 = null;
        activity.vline1 = null;
        activity.tvSub2 = null;
        activity.vline2 = null;
        activity.tvSub3 = null;
        activity.vline3 = null;
        activity.tvSub4 = null;
        activity.llOfficial = null;
        activity.llManage = null;
        activity.llTitles = null;
        activity.recyclerView = null;
        activity.swipeRefreshLayout = null;
        activity.tvGet = null;
        activity.tvDo = null;

        // Listeners are removed through the stored views rather than the activity fields, since
        // those fields were just set to null.
        sub1View.setOnClickListener(null);
        sub1View = null;
        sub2View.setOnClickListener(null);
        sub2View = null;
        sub3View.setOnClickListener(null);
        sub3View = null;
        manageView.setOnClickListener(null);
        manageView = null;

        this.target = null;
    }
}
