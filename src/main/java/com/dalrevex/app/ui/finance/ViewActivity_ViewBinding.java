/*
 * Butter Knife view binding for ViewActivity, built on the UI thread with the activity and the
 * root view to search. The constructor finds each required view by id, casts it to its field type
 * and stores it on the target. Five of those views also get a debounced click listener that
 * forwards to target.onClick. It keeps its own reference to those five so unbind can later detach
 * them. unbind clears the target's fields, removes those listeners and drops the target, so the
 * binding can be released only once.
 */
package com.dalrevex.app.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrevex.app.R;

public class ViewActivity_ViewBinding<T extends ViewActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * released.
   */
  protected T target;

  /**
   * This and the four fields below hold only the views given click listeners, so unbind can detach
   * exactly those.
   */
  private View incomeView;

  private View expenditureView;

  private View rightPicView;

  private View rightPic2View;

  private View backView;

  @UiThread
  public ViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same found instance is
    // cast and then wired.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.textMoney, "field 'textMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
    target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
    // The description names both the field and the onClick method, because a missing view would
    // break both bindings.
    view = Utils.findRequiredView(source, R.id.textIncome, "field 'textIncome' and method 'onClick'");
    target.textIncome = Utils.castView(view, R.id.textIncome, "field 'textIncome'", TextView.class);
    incomeView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the previous one has
    // been handled, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textExpenditure, "field 'textExpenditure' and method 'onClick'");
    target.textExpenditure = Utils.castView(view, R.id.textExpenditure, "field 'textExpenditure'", TextView.class);
    expenditureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without a listener need no saved reference; clearing the target's field is
    // enough for them.
    target.llayoutButtom = Utils.findRequiredViewAsType(source, R.id.llayoutButtom, "field 'llayoutButtom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRightPic, "field 'btnRightPic' and method 'onClick'");
    target.btnRightPic = Utils.castView(view, R.id.btnRightPic, "field 'btnRightPic'", Button.class);
    rightPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRightPic2, "field 'btnRightPic2' and method 'onClick'");
    target.btnRightPic2 = Utils.castView(view, R.id.btnRightPic2, "field 'btnRightPic2'", Button.class);
    rightPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llayoutDesc is bound last and has no click handler.
    target.llayoutDesc = Utils.findRequiredViewAsType(source, R.id.llayoutDesc, "field 'llayoutDesc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of dereferencing the listener views, which the first
    // call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding views after it has been unbound.
    target.textMoney = null;
    target.recyclerView = null;
    target.listview = null;
    target.llayoutList = null;
    target.textIncome = null;
    target.textExpenditure = null;
    target.llayoutButtom = null;
    target.btnRightPic = null;
    target.btnRightPic2 = null;
    target.btnBack = null;
    target.llayoutDesc = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the target.
    incomeView.setOnClickListener(null);
    incomeView = null;
    expenditureView.setOnClickListener(null);
    expenditureView = null;
    rightPicView.setOnClickListener(null);
    rightPicView = null;
    rightPic2View.setOnClickListener(null);
    rightPic2View = null;
    backView.setOnClickListener(null);
    backView = null;

    // Clearing target last is what makes a repeated unbind throw above.
    this.target = null;
  }
}
