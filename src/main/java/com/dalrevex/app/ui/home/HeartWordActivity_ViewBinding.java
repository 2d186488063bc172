/*
 * Attaches HeartWordActivity's annotated fields to the views found by id in the given source, and
 * routes clicks on btnSub and btnSub2 to onViewClicked(View). unbind undoes both, so the target's
 * view fields must not be used after it runs.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class HeartWordActivity_ViewBinding<T extends HeartWordActivity> implements Unbinder {
  protected T target;

  private View btnSubView;

  private View btnSub2View;

  @UiThread
  public HeartWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id fails with an exception that carries the quoted field
    // description, so the layout must contain all five ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    // The view is kept so unbind can still detach its listener after the target's field has been
    // nulled.
    btnSubView = view;
    // DebouncingOnClickListener ignores taps that follow in quick succession, so a double tap
    // starts the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub2, "field 'btnSub2' and method 'onViewClicked'");
    target.btnSub2 = Utils.castView(view, R.id.btnSub2, "field 'btnSub2'", Button.class);
    btnSub2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayoutBottom = Utils.findRequiredViewAsType(source, R.id.llayoutBottom, "field 'llayoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnSub = null;
    target.btnSub2 = null;
    target.llayoutBottom = null;

    btnSubView.setOnClickListener(null);
    btnSubView = null;
    btnSub2View.setOnClickListener(null);
    btnSub2View = null;

    this.target = null;
  }
}
