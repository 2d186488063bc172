/*
 * Binds the navigation bar, a RecyclerView inside a SuperRefreshLayout, and three clickable views
 * of Desc3Activity's layout into the activity's fields with ButterKnife helpers. The two action
 * buttons and the tip layout get debouncing listeners that all forward to
 * `target.onViewClicked(View)`, which tells them apart by view id. The binding keeps those three
 * views privately so that `unbind()`, called once, can remove their listeners and null every bound
 * field.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class Desc3Activity_ViewBinding<T extends Desc3Activity> implements Unbinder {
  protected T target;

  /**
   * Kept as plain Views so `unbind()` can clear their listeners after the target's typed fields
   * have been nulled.
   */
  private View closeView;

  private View subView;

  private View tipLayoutView;

  /**
   * Runs on the main thread. Any of the ten ids missing from `source`, or bound to a view of
   * another type, makes the constructor throw an IllegalStateException.
   */
  @UiThread
  public Desc3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The navigation bar views are only assigned here. This class attaches no click listener to
    // them.
    target.btnAtten = Utils.findRequiredViewAsType(source, R.id.btnAtten, "field 'btnAtten'", TextView.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.imageSearch, "field 'imageSearch'", ImageView.class);
    target.textNavbarTitle = Utils.findRequiredViewAsType(source, R.id.textNavbarTitle, "field 'textNavbarTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refresh layout is bound as the project's SuperRefreshLayout type, so the layout must
    // declare that exact widget or a subclass of it for the cast to pass.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    closeView = view;
    // Rapid repeated taps are collapsed by the debouncing listener before they reach
    // `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutTip, "field 'llayoutTip' and method 'onViewClicked'");
    target.llayoutTip = Utils.castView(view, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
    tipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call leaves `target` null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAtten = null;
    target.imageSearch = null;
    target.textNavbarTitle = null;
    target.btnBack = null;
    target.rlayoutNavbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnClose = null;
    target.btnSub = null;
    target.llayoutTip = null;

    // Removing the listeners drops their captured reference to `target`, so views kept elsewhere
    // no longer hold the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    subView.setOnClickListener(null);
    subView = null;
    tipLayoutView.setOnClickListener(null);
    tipLayoutView = null;

    this.target = null;
  }
}
