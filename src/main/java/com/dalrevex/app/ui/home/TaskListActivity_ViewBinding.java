/*
 * Generated ButterKnife binder: when TaskListActivity calls ButterKnife.bind, it fills the
 * activity's view fields from its layout, and on unbind it sets them back to null.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Binds eight views of TaskListActivity. None of them has a click handler, so unbind only clears
 * fields.
 */
public class TaskListActivity_ViewBinding<T extends TaskListActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread; source is the view that the ids are looked up in.
   */
  @UiThread
  public TaskListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if activity_list3 lacks the id or the view has another type, so the
    // layout must provide all eight.
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    target.textGoadd = Utils.findRequiredViewAsType(source, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    target.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
    target.includEmpty = Utils.findRequiredViewAsType(source, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
    // viewLine is a plain View field, so this lookup needs no type check.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from keeping references to its layout's views after
    // unbind.
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;
    target.llayoutEmpty = null;
    target.includEmpty = null;
    target.viewLine = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Marks this binder as used up, which the null check above relies on.
    this.target = null;
  }
}
