/*
 * Connects ScoreGetAcvtivity's annotated fields to the views under a layout root and sends submit
 * clicks to its onClick. The constructor finds each required view by ID, casts it and stores it,
 * and keeps the submit view so that unbind can remove its listener. unbind nulls every field and
 * may run only once.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ScoreGetAcvtivity_ViewBinding<T extends ScoreGetAcvtivity> implements Unbinder {
  protected T target;

  private View btnSubView;

  @UiThread
  public ScoreGetAcvtivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llayoutAll = Utils.findRequiredViewAsType(source, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    // The debouncing listener suppresses clicks fired back to back, so one quick double tap does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llayoutAll = null;
    target.btnSub = null;
    target.mScrollView = null;
    target.tvName = null;

    btnSubView.setOnClickListener(null);
    btnSubView = null;
    
    this.target = null;
  }
}
