/*
 * Connects MyChecksFragment's annotated fields and click handler to the views of a given layout.
 * The constructor looks up each view by id and casts it to the field's type. Each view listed in
 * the fragment's @OnClick also gets a debouncing listener that forwards to onViewClicked and is
 * kept in its own field. unbind reverses this: it nulls the fragment fields, removes the click
 * listeners and then clears target, so a second call fails.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * The type parameter lets the binding serve MyChecksFragment or a subclass; target is held until
 * unbind.
 */
public class MyChecksFragment_ViewBinding<T extends MyChecksFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View tvCompanyView;

  private View llCompanyView;

  private View tvDepartmentView;

  private View llDepartmentView;

  private View tvSexView;

  private View llSexView;

  private View vlineView;

  private View llCategoryView;

  private View negativeButtonView;

  private View positiveButtonView;

  @UiThread
  public MyChecksFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast for the field, stored for
    // unbind and then given a listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCompany, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    // The debouncing listener filters out clicks fired in quick succession before forwarding one
    // to onViewClicked with the clicked view, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCompany, "field 'llCompany' and method 'onViewClicked'");
    target.llCompany = Utils.castView(view, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment' and method 'onViewClicked'");
    target.tvDepartment = Utils.castView(view, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    tvDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDepartment, "field 'llDepartment' and method 'onViewClicked'");
    target.llDepartment = Utils.castView(view, R.id.llDepartment, "field 'llDepartment'", LinearLayout.class);
    llDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.llSex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vline, "field 'vline' and method 'onViewClicked'");
    // vline is a plain View field, so no cast is needed.
    target.vline = view;
    vlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llCategory, "field 'llCategory' and method 'onViewClicked'");
    target.llCategory = Utils.castView(view, R.id.llCategory, "field 'llCategory'", RelativeLayout.class);
    llCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.negativeButton, "field 'negativeButton' and method 'onViewClicked'");
    target.negativeButton = Utils.castView(view, R.id.negativeButton, "field 'negativeButton'", Button.class);
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButton, "field 'positiveButton' and method 'onViewClicked'");
    target.positiveButton = Utils.castView(view, R.id.positiveButton, "field 'positiveButton'", Button.class);
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // includeMain is the panel that negativeButton and positiveButton hide in onViewClicked.
    target.includeMain = Utils.findRequiredViewAsType(source, R.id.includeMain, "field 'includeMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first, so the cleared check and all the field resets use one
    // reference.
    T target = this.target;
    // A second unbind throws here instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the fragment keeps no view references after unbind.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.editSearch = null;
    target.tvCompany = null;
    target.llCompany = null;
    target.tvDepartment = null;
    target.llDepartment = null;
    target.tvSex = null;
    target.llSex = null;
    target.vline = null;
    target.llayoutList = null;
    target.llCategory = null;
    target.title = null;
    target.message = null;
    target.content = null;
    target.negativeButton = null;
    target.positiveButton = null;
    target.includeMain = null;

    // Listeners are cleared through the views stored here, since the fragment's own fields were
    // nulled above.
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    llDepartmentView.setOnClickListener(null);
    llDepartmentView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    vlineView.setOnClickListener(null);
    vlineView = null;
    llCategoryView.setOnClickListener(null);
    llCategoryView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    // Clearing target last is what makes the check at the top reject any later unbind.
    this.target = null;
  }
}
