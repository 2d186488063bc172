/*
 * ButterKnife view binding for AttenMoreFragment. The constructor looks up each required view in
 * the inflated source view and assigns it to the matching package-visible field on the target,
 * throwing if an id is missing or has the wrong type. It also routes debounced clicks on the
 * textGoadd view to target.onViewClicked(). unbind() reverses all of this by nulling every field
 * and detaching the click listener. A second unbind() throws, because the target reference is
 * cleared at the end of the first call.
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

public class AttenMoreFragment_ViewBinding<T extends AttenMoreFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set to null by unbind(), which is how a repeated
   * unbind() is detected.
   */
  protected T target;

  /**
   * Keeps the clicked view so unbind() can remove its listener after the target's textGoadd field
   * has already been nulled.
   */
  private View viewTextGoadd;

  @UiThread
  public AttenMoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    // Uses findRequiredView plus castView rather than findRequiredViewAsType, because the same
    // View instance is needed both for the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.textGoadd, "field 'textGoadd' and method 'onViewClicked'");
    target.textGoadd = Utils.castView(view, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    viewTextGoadd = view;
    // The debouncing listener drops further clicks until the previous one has been handled, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.includEmpty = Utils.findRequiredViewAsType(source, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.includeView = Utils.findRequiredViewAsType(source, R.id.includeView, "field 'includeView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), because this.target is nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;
    target.includEmpty = null;
    target.llayout = null;
    target.includeView = null;

    // Removes the listener so the view no longer holds the anonymous class, which captures the
    // target fragment.
    viewTextGoadd.setOnClickListener(null);
    viewTextGoadd = null;

    this.target = null;
  }
}
