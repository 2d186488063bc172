/*
 * Binds SearchActivity's view fields by id within the given source view and wires its click
 * handlers. btnBack and btnSure both call onClick(), and textSub and llayoutEmpty both call
 * onViewClicked with the clicked view. Every click goes through Butter Knife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses all of this by
 * nulling the target's fields and detaching each listener. A second unbind throws
 * IllegalStateException.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener.
   */
  private View viewBtnBack;

  private View viewBtnSure;

  private View viewTextSub;

  private View viewLlayoutEmpty;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is of another type; the quoted field name
    // goes into the error message.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    // A view with a click handler is fetched as a plain View first so it can be both cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.llayoutButtom = Utils.findRequiredViewAsType(source, R.id.llayoutButtom, "field 'llayoutButtom'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textSub, "field 'textSub' and method 'onViewClicked'");
    target.textSub = Utils.castView(view, R.id.textSub, "field 'textSub'", TextView.class);
    viewTextSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutEmpty, "field 'llayoutEmpty' and method 'onViewClicked'");
    target.llayoutEmpty = Utils.castView(view, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
    viewLlayoutEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editSearch = null;
    target.btnBack = null;
    target.llayoutButtom = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnSure = null;
    target.textSub = null;
    target.llayoutEmpty = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewTextSub.setOnClickListener(null);
    viewTextSub = null;
    viewLlayoutEmpty.setOnClickListener(null);
    viewLlayoutEmpty = null;

    // Releasing the activity reference last marks the binding as cleared.
    this.target = null;
  }
}
