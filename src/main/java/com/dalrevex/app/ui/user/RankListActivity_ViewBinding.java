/*
 * Binds the rank screen's textNum and recyclerView fields to views found under the given root, and
 * clears them on unbind. Each lookup throws if the id is missing or the view has another type.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class RankListActivity_ViewBinding<T extends RankListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RankListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textNum = null;
    target.recyclerView = null;

    this.target = null;
  }
}
