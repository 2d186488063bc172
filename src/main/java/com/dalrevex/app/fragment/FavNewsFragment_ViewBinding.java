/*
 * Connects FavNewsFragment's @BindView fields and its @OnClick method to views in the inflated
 * layout; ButterKnife.bind creates it and unbind reverses it. The constructor looks each view up
 * by id in source and casts it to the field's type, and unbind clears those fields and the click
 * listener so the fragment stops holding the views.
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

public class FavNewsFragment_ViewBinding<T extends FavNewsFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the includEmpty view.
   */
  private View includEmptyView;

  @UiThread
  public FavNewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is not
    // found in source.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    target.textGoadd = Utils.findRequiredViewAsType(source, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.includEmpty, "field 'includEmpty' and method 'onViewClicked'");
    target.includEmpty = Utils.castView(view, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
    includEmptyView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;
    target.includEmpty = null;

    includEmptyView.setOnClickListener(null);
    includEmptyView = null;


  }
}
