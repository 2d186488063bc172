/*
 * Connects VipApplyActivity's annotated fields to views found under a source view. Clicks on
 * textType, btnType, llayoutType and btnSure all go to the activity's single onViewClicked(View),
 * which tells them apart by id. The constructor sets up every field and listener in one pass on
 * the UI thread. unbind reverses this by nulling the fields, detaching the four listeners and
 * dropping the target, after which another unbind call throws.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class VipApplyActivity_ViewBinding<T extends VipApplyActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a second unbind detects this and throws.
     */
    protected T target;

    /**
     * Only views that got a click listener are kept, so unbind can detach exactly those listeners.
     */
    private View textTypeView;
    private View btnTypeView;
    private View llayoutTypeView;
    private View btnSureView;

    @UiThread
    public VipApplyActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this description if the id is missing from
        // the layout, and castView fails if the view is not a TextView. A layout mismatch
        // therefore shows up at bind time, not later as a null field.
        view = Utils.findRequiredView(source, R.id.textType, "field 'textType' and method 'onViewClicked'");
        target.textType = Utils.castView(view, R.id.textType, "field 'textType'", TextView.class);
        textTypeView = view;
        // DebouncingOnClickListener drops a second click that lands before its posted re-enable
        // runs, which damps rapid double taps, including a repeated submit through btnSure.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnType, "field 'btnType' and method 'onViewClicked'");
        target.btnType = Utils.castView(view, R.id.btnType, "field 'btnType'", Button.class);
        btnTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayoutType, "field 'llayoutType' and method 'onViewClicked'");
        target.llayoutType = Utils.castView(view, R.id.llayoutType, "field 'llayoutType'", LinearLayout.class);
        llayoutTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // vline, textTitle, textDesc, llayout, llayoutTypeList, editContent and textContentNum are
        // bound as fields only and get no click handler.
        view = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
        target.vline = Utils.castView(view, R.id.vline, "field 'vline'", View.class);
        view = Utils.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
        target.textTitle = Utils.castView(view, R.id.textTitle, "field 'textTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textDesc, "field 'textDesc'");
        target.textDesc = Utils.castView(view, R.id.textDesc, "field 'textDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayout, "field 'llayout'");
        target.llayout = Utils.castView(view, R.id.llayout, "field 'llayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llayoutTypeList, "field 'llayoutTypeList'");
        target.llayoutTypeList = Utils.castView(view, R.id.llayoutTypeList, "field 'llayoutTypeList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.editContent, "field 'editContent'");
        target.editContent = Utils.castView(view, R.id.editContent, "field 'editContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.textContentNum, "field 'textContentNum'");
        target.textContentNum = Utils.castView(view, R.id.textContentNum, "field 'textContentNum'", TextView.class);
        // The description also names the method, so an error for a missing btnSure reports both
        // the field and the click handler that rely on it.
        view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
        target.mScrollView = Utils.castView(view, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Any call after the first throws here, because the last step below sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textType = null;
        target.btnType = null;
        target.llayoutType = null;
        target.vline = null;
        target.textTitle = null;
        target.textDesc = null;
        target.llayout = null;
        target.llayoutTypeList = null;
        target.editContent = null;
        target.textContentNum = null;
        target.btnSure = null;
        target.mScrollView = null;

        // Listeners are cleared before the view references are dropped; these fields are non-null
        // only if the constructor completed.
        textTypeView.setOnClickListener(null);
        textTypeView = null;
        btnTypeView.setOnClickListener(null);
        btnTypeView = null;
        llayoutTypeView.setOnClickListener(null);
        llayoutTypeView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        this.target = null;
    }
}
