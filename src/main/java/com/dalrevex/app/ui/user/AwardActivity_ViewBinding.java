/*
 * Looks up five views in the given source view and stores them in an AwardActivity's fields, and
 * routes clicks on btnSub to the activity's no-argument onClick through a debouncing listener. The
 * constructor does all the binding. unbind reverses it by nulling the fields, removing the
 * listener and dropping the target, so a second unbind call throws.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class AwardActivity_ViewBinding<T extends AwardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to, even after the
   * activity's btnSub field has been cleared.
   */
  private View viewBtnSub;

  @UiThread
  public AwardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.cardHas = Utils.findRequiredViewAsType(source, R.id.cardHas, "field 'cardHas'", CardView.class);
    // One lookup serves both the field and the listener; the cast that follows throws if the view
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    viewBtnSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.cardEmpty = Utils.findRequiredViewAsType(source, R.id.cardEmpty, "field 'cardEmpty'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.cardHas = null;
    target.btnSub = null;
    target.cardEmpty = null;

    viewBtnSub.setOnClickListener(null);
    viewBtnSub = null;

    this.target = null;
  }
}
