/*
 * Assigns BbsCommentFragment's recyclerView and swipeRefreshLayout fields from views found by id
 * in the inflated layout, and clears them again on unbind.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class BbsCommentFragment_ViewBinding<T extends BbsCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BbsCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it has a different type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
