/*
 * Finds the help screen's views inside a source view, casts them and stores them in the target
 * activity's fields. Clicks on four of them (search, "my", back and sure) go to
 * target.onViewClicked through debouncing listeners. Those four views are also kept in private
 * fields so that unbind can detach their listeners. unbind clears every target field and listener
 * and then drops the target. A second unbind throws IllegalStateException, so each binding can be
 * unbound only once.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings are already cleared, and unbind checks
   * exactly that.
   */
  protected T target;

  /**
   * Kept apart from target.editSearch so that unbind can still reach the view to remove its
   * listener after the target field has been nulled.
   */
  private View editSearchView;

  private View textMyView;

  private View btnBackView;

  private View btnSureView;

  @UiThread
  public HelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One View reference is reused: it is found once, cast into the target field, saved for
    // unbind, and then given its click listener.
    view = Utils.findRequiredView(source, R.id.editSearch, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.editSearch, "field 'editSearch'", TextView.class);
    editSearchView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // gets the clicked view so it can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textMy, "field 'textMy' and method 'onViewClicked'");
    target.textMy = Utils.castView(view, R.id.textMy, "field 'textMy'", TextView.class);
    textMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click method are looked up and cast in a single call, and no reference is kept
    // here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.textSub = Utils.findRequiredViewAsType(source, R.id.textSub, "field 'textSub'", TextView.class);
    target.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llayoutButtom = Utils.findRequiredViewAsType(source, R.id.llayoutButtom, "field 'llayoutButtom'", LinearLayout.class);
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editSearch = null;
    target.textMy = null;
    target.btnBack = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.textSub = null;
    target.llayoutEmpty = null;
    target.btnSure = null;
    target.llayoutButtom = null;
    target.rlayoutNavbar = null;

    // The listeners come off through the saved references, because the target fields were nulled
    // just above.
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    textMyView.setOnClickListener(null);
    textMyView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    // Cleared last, so any later unbind call hits the guard and throws.
    this.target = null;
  }
}
