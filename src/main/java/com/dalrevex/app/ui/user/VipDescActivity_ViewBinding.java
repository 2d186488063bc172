/*
 * Binds VipDescActivity's eight annotated fields to views under a source view. It wires btnSure,
 * the only clickable view here, to the no-argument onViewClicked. unbind nulls those fields,
 * detaches btnSure's listener and drops the target, so a second unbind throws.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class VipDescActivity_ViewBinding<T extends VipDescActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear its click listener.
     */
    private View btnSureView;

    @UiThread
    public VipDescActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time, with the description in the message, if the id is
        // missing or the view has another type.
        view = Utils.findRequiredView(source, R.id.textDefine, "field 'textDefine'");
        target.textDefine = Utils.castView(view, R.id.textDefine, "field 'textDefine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textDuty, "field 'textDuty'");
        target.textDuty = Utils.castView(view, R.id.textDuty, "field 'textDuty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textRequirement, "field 'textRequirement'");
        target.textRequirement = Utils.castView(view, R.id.textRequirement, "field 'textRequirement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayoutAll, "field 'llayoutAll'");
        target.llayoutAll = Utils.castView(view, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the target method takes no argument.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
        // Cast to NestedScrollView, matching the field type the activity declares.
        target.mScrollView = Utils.castView(view, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.llayoutLine, "field 'llayoutLine'");
        target.llayoutLine = Utils.castView(view, R.id.llayoutLine, "field 'llayoutLine'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeat call, since target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textDefine = null;
        target.textDuty = null;
        target.textRequirement = null;
        target.llayoutAll = null;
        target.btnSure = null;
        target.recyclerView = null;
        target.mScrollView = null;
        target.llayoutLine = null;

        btnSureView.setOnClickListener(null);
        btnSureView = null;
        // After this, the constructor's listener references are gone and the activity's fields are
        // all null.
        this.target = null;
    }
}
