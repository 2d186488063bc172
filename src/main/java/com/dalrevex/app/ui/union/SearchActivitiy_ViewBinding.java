/*
 * Connects SearchActivitiy's annotated fields to the views in its layout and sends taps on the
 * three tabs to its onClick method; ButterKnife.bind in the activity's onCreate creates it. The
 * constructor looks up each id, casts it where a specific type is needed, and keeps the three
 * clickable views. unbind later nulls the fields and removes those listeners.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class SearchActivitiy_ViewBinding<T extends SearchActivitiy> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from these three views.
   */
  private View viewTextTwon;

  private View viewTextCun;

  private View viewTextCompany;

  @UiThread
  public SearchActivitiy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, with the given description, when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.textTwon, "field 'textTwon' and method 'onClick'");
    target.textTwon = Utils.castView(view, R.id.textTwon, "field 'textTwon'", TextView.class);
    viewTextTwon = view;
    // The debouncing listener drops repeated taps that arrive in quick succession before
    // forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Underline views are stored as plain View, so no cast is needed.
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    view = Utils.findRequiredView(source, R.id.textCun, "field 'textCun' and method 'onClick'");
    target.textCun = Utils.castView(view, R.id.textCun, "field 'textCun'", TextView.class);
    viewTextCun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    view = Utils.findRequiredView(source, R.id.textCompany, "field 'textCompany' and method 'onClick'");
    target.textCompany = Utils.castView(view, R.id.textCompany, "field 'textCompany'", TextView.class);
    viewTextCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewLine3 = Utils.findRequiredView(source, R.id.viewLine3, "field 'viewLine3'");
    // findRequiredViewAsType does the lookup and the cast in one call.
    target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.llayoutAll = Utils.findRequiredViewAsType(source, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTwon = null;
    target.viewLine1 = null;
    target.textCun = null;
    target.viewLine2 = null;
    target.textCompany = null;
    target.viewLine3 = null;
    target.llayoutList = null;
    target.mScrollView = null;
    target.llayoutAll = null;

    // Removing the listeners stops these views from holding the activity through the listener
    // objects.
    viewTextTwon.setOnClickListener(null);
    viewTextTwon = null;
    viewTextCun.setOnClickListener(null);
    viewTextCun = null;
    viewTextCompany.setOnClickListener(null);
    viewTextCompany = null;

    this.target = null;
  }
}
