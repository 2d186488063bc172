/*
 * Connects FavEventFragment's annotated view fields and its empty-view click handler to the views
 * of an inflated layout, and clears them again in unbind. The constructor runs on the UI thread
 * with the inflated root as source, and a binding can be released only once.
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

public class FavEventFragment_ViewBinding<T extends FavEventFragment> implements Unbinder {
  protected T target;

  private View emptyView;

  @UiThread
  public FavEventFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    fragment.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    fragment.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    fragment.textGoadd = Utils.findRequiredViewAsType(source, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.includEmpty, "field 'includEmpty' and method 'onViewClicked'");
    fragment.includEmpty = Utils.castView(view, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
    // The view is kept so unbind can remove the click listener attached below.
    emptyView = view;
    // The debouncing listener drops rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding is released once.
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
