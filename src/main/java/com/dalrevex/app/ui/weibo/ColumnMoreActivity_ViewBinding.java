/*
 * Sets and clears ColumnMoreActivity's view fields. The constructor fills each field from the
 * inflated source view, and unbind sets them back to null so the activity no longer references its
 * views.
 */
package com.dalrevex.app.ui.weibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Binds ColumnMoreActivity's four views by id. findRequiredViewAsType throws if a view is missing
 * or has another type.
 */
public class ColumnMoreActivity_ViewBinding<T extends ColumnMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ColumnMoreActivity_ViewBinding(T target, View source) {
    // Kept so that unbind can clear the same activity's fields.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
    target.includEmpty = Utils.findRequiredViewAsType(source, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llayoutEmpty = null;
    target.includEmpty = null;

    this.target = null;
  }
}
