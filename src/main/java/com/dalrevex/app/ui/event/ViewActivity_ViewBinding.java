/*
 * Connects a ViewActivity to its layout. The constructor finds twenty views under the given source
 * view and stores each one in a field of the target. Seven of those views also get click listeners
 * that all call the target's single onClick method. Those seven are kept in this object's own
 * fields, because unbind needs them to detach the listeners after the target's fields are cleared.
 * Bind on the UI thread, then unbind exactly once: a second call finds target null and throws.
 */
package com.dalrevex.app.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ViewActivity_ViewBinding<T extends ViewActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the raw clickable views apart from the target's typed fields, so unbind can still
   * reach them to remove listeners.
   */
  private View btnSignupView;

  private View btnSharepicView;

  private View textDescView;

  private View textPeopleView;

  private View textPicView;

  private View btnSureView;

  private View llayoutTipView;

  /**
   * Each lookup goes through ButterKnife's Utils, which throws IllegalStateException naming the
   * quoted field if the id is missing under source or the view has the wrong class. A layout
   * lacking any of these twenty ids therefore fails here, not later as a null field.
   */
  @UiThread
  public ViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.imageCover, "field 'imageCover'", ImageView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.textType, "field 'textType'", TextView.class);
    target.textEnd = Utils.findRequiredViewAsType(source, R.id.textEnd, "field 'textEnd'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    // A clickable view is first found untyped, so the same object can be cast into the target's
    // field and also remembered for unbind. btnSignup is stored as a TextView, btnSure as a
    // Button.
    view = Utils.findRequiredView(source, R.id.btnSignup, "field 'btnSignup' and method 'onClick'");
    target.btnSignup = Utils.castView(view, R.id.btnSignup, "field 'btnSignup'", TextView.class);
    btnSignupView = view;
    // All seven listeners forward to the same target.onClick, so ViewActivity must tell the views
    // apart by clickedView's id. DebouncingOnClickListener drops further clicks, on this or any
    // other debounced view, until a runnable it posts to the view re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSharepic, "field 'btnSharepic' and method 'onClick'");
    target.btnSharepic = Utils.castView(view, R.id.btnSharepic, "field 'btnSharepic'", TextView.class);
    btnSharepicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.textDesc, "field 'textDesc' and method 'onClick'");
    target.textDesc = Utils.castView(view, R.id.textDesc, "field 'textDesc'", TextView.class);
    textDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The three divider lines are bound as plain View, with no cast and no listener.
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    view = Utils.findRequiredView(source, R.id.textPeople, "field 'textPeople' and method 'onClick'");
    target.textPeople = Utils.castView(view, R.id.textPeople, "field 'textPeople'", TextView.class);
    textPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    view = Utils.findRequiredView(source, R.id.textPic, "field 'textPic' and method 'onClick'");
    target.textPic = Utils.castView(view, R.id.textPic, "field 'textPic'", TextView.class);
    textPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewLine3 = Utils.findRequiredView(source, R.id.viewLine3, "field 'viewLine3'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutTip, "field 'llayoutTip' and method 'onClick'");
    target.llayoutTip = Utils.castView(view, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
    llayoutTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, and that case throws instead of silently doing
    // nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageCover = null;
    target.textType = null;
    target.textEnd = null;
    target.textNum = null;
    target.btnSignup = null;
    target.btnSharepic = null;
    target.textTitle = null;
    target.webview = null;
    target.mScrollView = null;
    target.textDesc = null;
    target.viewLine1 = null;
    target.textPeople = null;
    target.viewLine2 = null;
    target.textPic = null;
    target.viewLine3 = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.textTip = null;
    target.btnSure = null;
    target.llayoutTip = null;

    // Listeners are removed through the saved raw views because the target's fields were just
    // nulled. Otherwise each view would keep a listener that still holds the target captured by
    // the constructor.
    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
    btnSharepicView.setOnClickListener(null);
    btnSharepicView = null;
    textDescView.setOnClickListener(null);
    textDescView = null;
    textPeopleView.setOnClickListener(null);
    textPeopleView = null;
    textPicView.setOnClickListener(null);
    textPicView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    llayoutTipView.setOnClickListener(null);
    llayoutTipView = null;

    // Cleared last, so a second unbind call reaches the IllegalStateException above.
    this.target = null;
  }
}
