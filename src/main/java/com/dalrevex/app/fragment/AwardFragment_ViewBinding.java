/*
 * ButterKnife view binding for AwardFragment. The constructor assigns each required view from the
 * inflated source to the fragment's fields, failing if any id is missing or has the wrong type. It
 * routes debounced clicks on the includEmpty view to target.onViewClicked(). unbind() nulls every
 * bound field and removes that listener. A repeated unbind() throws, because target is cleared on
 * the first call.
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

public class AwardFragment_ViewBinding<T extends AwardFragment> implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind(), which signals that bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Held separately so unbind() can detach the listener after the fragment's includEmpty field is
   * nulled.
   */
  private View viewIncludEmpty;

  @UiThread
  public AwardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    target.textGoadd = Utils.findRequiredViewAsType(source, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    // findRequiredView plus castView gives one View instance that serves both as the typed field
    // value and as the target for the click listener.
    view = Utils.findRequiredView(source, R.id.includEmpty, "field 'includEmpty' and method 'onViewClicked'");
    target.includEmpty = Utils.castView(view, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
    viewIncludEmpty = view;
    // Debouncing ignores clicks that arrive before the previous click was handled, so rapid taps
    // call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind(), since this.target is set to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;
    target.includEmpty = null;
    target.llayout = null;

    // Detaching the listener releases the anonymous class, which captures the fragment.
    viewIncludEmpty.setOnClickListener(null);
    viewIncludEmpty = null;

    this.target = null;
  }
}
