/*
 * Binds RankActivity to its inflated layout. It fills seventeen view fields from required ids and
 * sends clicks on btnLeft, btnRight, llayout1 and llayout2 to the activity's onClick(View). Each
 * clickable view is looked up once, cast into its field and kept in a private field, so unbind can
 * detach its listener later. unbind nulls every field and listener, and it throws if it is called
 * a second time.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class RankActivity_ViewBinding<T extends RankActivity> implements Unbinder {
  protected T target;

  /**
   * These four private references exist only for unbind, which uses them to clear the listeners
   * set in the constructor.
   */
  private View btnLeftView;

  private View btnRightView;

  private View llayout1View;

  private View llayout2View;

  @UiThread
  public RankActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view1;
    // The view is looked up once with findRequiredView and then cast with castView, so the same
    // instance both fills the field and receives the listener. A missing id or the wrong view type
    // fails here during binding.
    view1 = Utils.findRequiredView(view, R.id.btnLeft, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view1, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view1;
    // The clicked view is passed on as p0, so onClick can tell the four sources apart by their id.
    // The debouncing base class drops taps that arrive in quick succession.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textYear = Utils.findRequiredViewAsType(view, R.id.textYear, "field 'textYear'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(view, R.id.textType, "field 'textType'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.btnRight, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view1, R.id.btnRight, "field 'btnRight'", ImageView.class);
    btnRightView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textNum1 = Utils.findRequiredViewAsType(view, R.id.textNum1, "field 'textNum1'", TextView.class);
    target.textNum2 = Utils.findRequiredViewAsType(view, R.id.textNum2, "field 'textNum2'", TextView.class);
    target.textNum3 = Utils.findRequiredViewAsType(view, R.id.textNum3, "field 'textNum3'", TextView.class);
    target.textRank = Utils.findRequiredViewAsType(view, R.id.textRank, "field 'textRank'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.llayout1, "field 'llayout1' and method 'onClick'");
    target.llayout1 = Utils.castView(view1, R.id.llayout1, "field 'llayout1'", LinearLayout.class);
    llayout1View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textRank2 = Utils.findRequiredViewAsType(view, R.id.textRank2, "field 'textRank2'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.llayout2, "field 'llayout2' and method 'onClick'");
    target.llayout2 = Utils.castView(view1, R.id.llayout2, "field 'llayout2'", LinearLayout.class);
    llayout2View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(view, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    // viewLine1 and viewLine2 are declared as plain View, so they need no cast.
    target.viewLine1 = Utils.findRequiredView(view, R.id.viewLine1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(view, R.id.viewLine2, "field 'viewLine2'");
    target.textTip = Utils.findRequiredViewAsType(view, R.id.textTip, "field 'textTip'", TextView.class);
    target.textTip2 = Utils.findRequiredViewAsType(view, R.id.textTip2, "field 'textTip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The same guard as in every generated binding: after the first unbind, target is null and
    // this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.textYear = null;
    target.textType = null;
    target.btnRight = null;
    target.textNum1 = null;
    target.textNum2 = null;
    target.textNum3 = null;
    target.textRank = null;
    target.llayout1 = null;
    target.textRank2 = null;
    target.llayout2 = null;
    target.recyclerView = null;
    target.mScrollView = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.textTip = null;
    target.textTip2 = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a path
    // back to the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    llayout1View.setOnClickListener(null);
    llayout1View = null;
    llayout2View.setOnClickListener(null);
    llayout2View = null;

    this.target = null;
  }
}
