/*
 * Butter Knife binding for ClerkListActivity: the constructor finds the list and refresh layout by
 * id in the given view and stores them on the activity. unbind nulls both fields and drops the
 * target, so it may run only once.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class ClerkListActivity_ViewBinding<T extends ClerkListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClerkListActivity_ViewBinding(T target, View view) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target being null means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
