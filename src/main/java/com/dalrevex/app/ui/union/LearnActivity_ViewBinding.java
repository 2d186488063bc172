/*
 * Wires LearnActivity's three tab labels and the fragment container into its fields, and routes
 * clicks on all three labels to the single onViewClicked method. unbind reverses this and may run
 * only once per binding.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class LearnActivity_ViewBinding<T extends LearnActivity> implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; nulled at the end of unbind, which marks the
     * binding as cleared.
     */
    protected T target;

    /**
     * The clickable views are kept separately so unbind can remove their listeners after the
     * target's fields have been nulled.
     */
    private View viewTvCompany;
    private View viewTvDepartment;
    private View viewTvLearn;

    @UiThread
    public LearnActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so a layout missing any tab fails
        // at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.tvCompany, "field 'tvCompany' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView.
        target.tvCompany = Utils.castView(view, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        viewTvCompany = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one tap does
        // not trigger several fragment switches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment' and method 'onViewClicked'");
        target.tvDepartment = Utils.castView(view, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        viewTvDepartment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLearn, "field 'tvLearn' and method 'onViewClicked'");
        target.tvLearn = Utils.castView(view, R.id.tvLearn, "field 'tvLearn'", TextView.class);
        viewTvLearn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container has no click handler, so it is resolved and cast in one call.
        target.contentWork = Utils.findRequiredViewAsType(source, R.id.contentWork, "field \'contentWork\'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvCompany = null;
        target.tvDepartment = null;
        target.tvLearn = null;
        target.contentWork = null;

        // Removing listeners stops the views from keeping the activity alive through the anonymous
        // click handlers.
        viewTvCompany.setOnClickListener(null);
        viewTvCompany = null;
        viewTvDepartment.setOnClickListener(null);
        viewTvDepartment = null;
        viewTvLearn.setOnClickListener(null);
        viewTvLearn = null;

        this.target = null;
    }
}
