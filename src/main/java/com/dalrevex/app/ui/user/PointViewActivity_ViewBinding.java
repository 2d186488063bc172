/*
 * Wires PointViewActivity to its inflated layout by looking up four required views and storing
 * them in the activity's fields, and by making the back button call the activity's no-argument
 * onClick through a debouncing listener. The constructor has to run once the layout exists,
 * because each lookup fails when its id is absent. unbind reverses the work: it clears the fields,
 * detaches the click listener, and works only once.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class PointViewActivity_ViewBinding<T extends PointViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener that the constructor installed on the
   * back button.
   */
  private View btnBackView;

  @UiThread
  public PointViewActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view1;
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.textBalance = Utils.findRequiredViewAsType(view, R.id.textBalance, "field 'textBalance'", TextView.class);
    target.textTotal = Utils.findRequiredViewAsType(view, R.id.textTotal, "field 'textTotal'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.btnBack, "method 'onClick'");
    btnBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.textBalance = null;
    target.textTotal = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
