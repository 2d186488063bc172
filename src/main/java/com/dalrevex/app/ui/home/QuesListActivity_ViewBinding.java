/*
 * Binds QuesListActivity's seven view fields by resource id from a root view and clears them again
 * on unbind. No click listeners are attached, so unbinding only nulls the fields and the target.
 * It must be constructed on the UI thread and unbound at most once.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class QuesListActivity_ViewBinding<T extends QuesListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuesListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or is not of the expected class, so the layout must
    // contain all seven views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    target.textGoadd = Utils.findRequiredViewAsType(source, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    target.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.cardView = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;
    target.llayoutEmpty = null;

    this.target = null;
  }
}
