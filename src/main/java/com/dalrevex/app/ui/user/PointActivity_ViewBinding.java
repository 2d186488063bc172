/*
 * Connects PointActivity's ten view fields to the views with matching ids in the given source
 * view, and routes back-button clicks to the activity's onClick. Each lookup uses a required-view
 * helper with a field description, so a missing or mistyped view fails at bind time rather than
 * later. unbind reverses the work: it nulls every field, detaches the back button's listener and
 * drops the target, and a second call throws.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class PointActivity_ViewBinding<T extends PointActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it attaches.
   */
  private View btnBackView;

  @UiThread
  public PointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.textNavbarTitle = Utils.findRequiredViewAsType(source, R.id.textNavbarTitle, "field 'textNavbarTitle'", TextView.class);
    // The back button is first found as a plain View because it serves both a field and a click
    // method; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding them to the activity's onClick, which finishes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.textBalance, "field 'textBalance'", TextView.class);
    target.textPoint = Utils.findRequiredViewAsType(source, R.id.textPoint, "field 'textPoint'", TextView.class);
    target.btnSub = Utils.findRequiredViewAsType(source, R.id.btnSub, "field 'btnSub'", Button.class);
    target.textYear = Utils.findRequiredViewAsType(source, R.id.textYear, "field 'textYear'", TextView.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.textTotal, "field 'textTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.textNavbarTitle = null;
    target.btnBack = null;
    target.rlayoutNavbar = null;
    target.textBalance = null;
    target.textPoint = null;
    target.btnSub = null;
    target.textYear = null;
    target.textTotal = null;

    // The listener is detached before the reference is dropped, so the view no longer points back
    // to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
