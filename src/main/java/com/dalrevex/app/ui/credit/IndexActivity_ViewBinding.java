/*
 * Connects IndexActivity to its layout. The constructor looks up each view by id, casts it into
 * the matching activity field, and wires click views to onViewClicked or onClick through
 * debouncing listeners. It keeps its own reference to every clickable view so unbind can detach
 * those listeners. Unbind then nulls the activity fields, and a second call throws.
 */
package com.dalrevex.app.ui.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.MarqueeView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Typed on T extends IndexActivity so a subclass target can reuse the same lookups; target is held
 * until unbind.
 */
public class IndexActivity_ViewBinding<T extends IndexActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these references is kept only so unbind can remove that view's click listener; btnBack
   * gets such a reference but no field in the activity.
   */
  private View tvTotalView;

  private View btnSubView;

  private View btnSub2View;

  private View textCrunentView;

  private View llCrunentView;

  private View textNextView;

  private View llNextView;

  private View tvIncomeView;

  private View tvOutView;

  private View tvIncomeMoreView;

  private View tvOutMoreView;

  private View tvApplyView;

  private View btnBackView;

  /**
   * Must run on the UI thread; source is the root view searched for every id.
   */
  @UiThread
  public IndexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is absent or the view is not a MarqueeView,
    // so a layout change surfaces at bind time instead of as a later null.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.mMarqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // One lookup serves both roles: the view is cast into the field, stored for unbind and given a
    // listener, and the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.tvTotal, "field 'tvTotal' and method 'onViewClicked'");
    target.tvTotal = Utils.castView(view, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    tvTotalView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub2, "field 'btnSub2' and method 'onViewClicked'");
    target.btnSub2 = Utils.castView(view, R.id.btnSub2, "field 'btnSub2'", Button.class);
    btnSub2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain lookup: tvName has no click binding.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textCrunent, "field 'textCrunent' and method 'onViewClicked'");
    target.textCrunent = Utils.castView(view, R.id.textCrunent, "field 'textCrunent'", TextView.class);
    textCrunentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCrunent, "field 'llCrunent' and method 'onViewClicked'");
    target.llCrunent = Utils.castView(view, R.id.llCrunent, "field 'llCrunent'", LinearLayout.class);
    llCrunentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textNext, "field 'textNext' and method 'onViewClicked'");
    target.textNext = Utils.castView(view, R.id.textNext, "field 'textNext'", TextView.class);
    textNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'onViewClicked'");
    target.llNext = Utils.castView(view, R.id.llNext, "field 'llNext'", LinearLayout.class);
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four views only receive field assignments and get no listeners.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvIncome, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = Utils.castView(view, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    tvIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOut, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tvOut, "field 'tvOut'", TextView.class);
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.textBalance, "field 'textBalance'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.textType, "field 'textType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIncomeMore, "field 'tvIncomeMore' and method 'onViewClicked'");
    target.tvIncomeMore = Utils.castView(view, R.id.tvIncomeMore, "field 'tvIncomeMore'", TextView.class);
    tvIncomeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOutMore, "field 'tvOutMore' and method 'onViewClicked'");
    target.tvOutMore = Utils.castView(view, R.id.tvOutMore, "field 'tvOutMore'", TextView.class);
    tvOutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btnBack is bound only to a method, so the lookup feeds no field, and onClick takes no
    // argument.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMarqueeView = null;
    target.viewLine = null;
    target.tvTotal = null;
    target.btnSub = null;
    target.btnSub2 = null;
    target.tvName = null;
    target.textCrunent = null;
    target.llCrunent = null;
    target.textNext = null;
    target.llNext = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.mScrollView = null;
    target.swipeRefreshLayout = null;
    target.tvIncome = null;
    target.tvOut = null;
    target.textTitle = null;
    target.textBalance = null;
    target.textTime = null;
    target.textType = null;
    target.tvIncomeMore = null;
    target.tvOutMore = null;
    target.tvApply = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // listeners that capture target.
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    btnSub2View.setOnClickListener(null);
    btnSub2View = null;
    textCrunentView.setOnClickListener(null);
    textCrunentView = null;
    llCrunentView.setOnClickListener(null);
    llCrunentView = null;
    textNextView.setOnClickListener(null);
    textNextView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
    tvIncomeView.setOnClickListener(null);
    tvIncomeView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
    tvIncomeMoreView.setOnClickListener(null);
    tvIncomeMoreView = null;
    tvOutMoreView.setOnClickListener(null);
    tvOutMoreView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // Cleared last, which arms the guard against a second unbind.
    this.target = null;
  }
}
