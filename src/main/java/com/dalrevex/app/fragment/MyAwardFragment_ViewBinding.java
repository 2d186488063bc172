/*
 * Fills MyAwardFragment's view fields by looking up each required ID in the inflated root view
 * with the expected type. It also sends clicks on the empty-state layout to onViewClicked through
 * a debouncing listener. unbind reverses this: it sets every bound field to null, removes the
 * click listener, and throws if called a second time.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class MyAwardFragment_ViewBinding<T extends MyAwardFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View emptyView;

  @UiThread
  public MyAwardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    target.textGoadd = Utils.findRequiredViewAsType(source, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    // Looked up as a plain View first, because the same view supplies both the field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.includEmpty, "field 'includEmpty' and method 'onViewClicked'");
    target.includEmpty = Utils.castView(view, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
    emptyView = view;
    emptyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag. It is cleared last, so a second call to unbind is detected
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;
    target.includEmpty = null;

    emptyView.setOnClickListener(null);
    emptyView = null;

    this.target = null;
  }
}
