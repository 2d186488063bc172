/*
 * Binds textCancal and textSure in VipSuccessActivity and sends clicks on both to
 * onViewClicked(View), which switches on the view id. unbind clears the two fields, detaches both
 * listeners and nulls the target; calling it again throws IllegalStateException.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class VipSuccessActivity_ViewBinding<T extends VipSuccessActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View textCancalView;
    private View textSureView;

    @UiThread
    public VipSuccessActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view that is not a TextView, makes binding fail here with a message
        // naming the field and method.
        view = Utils.findRequiredView(source, R.id.textCancal, "field 'textCancal' and method 'onViewClicked'");
        target.textCancal = Utils.castView(view, R.id.textCancal, "field 'textCancal'", TextView.class);
        textCancalView = view;
        // The debouncing listener drops a repeat click that lands before its posted re-enable
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textSure, "field 'textSure' and method 'onViewClicked'");
        target.textSure = Utils.castView(view, R.id.textSure, "field 'textSure'", TextView.class);
        textSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so only the first call gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textCancal = null;
        target.textSure = null;

        // Listeners are removed before the references are dropped; the fields must still hold the
        // views at this point.
        textCancalView.setOnClickListener(null);
        textCancalView = null;
        textSureView.setOnClickListener(null);
        textSureView = null;
        this.target = null;
    }
}
