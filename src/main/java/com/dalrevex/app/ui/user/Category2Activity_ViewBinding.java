/*
 * ButterKnife binding for Category2Activity. The constructor looks up each required view in the
 * layout, stores it in the matching activity field and attaches click listeners for btnSure,
 * tvTown and btnBack. unbind clears those fields and listeners again.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class Category2Activity_ViewBinding<T extends Category2Activity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View btnSureView;

  private View tvTownView;

  private View btnBackView;

  @UiThread
  public Category2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.llayoutButtom = Utils.findRequiredViewAsType(source, R.id.llayoutButtom, "field 'llayoutButtom'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvTown, "field 'tvTown' and method 'onViewClicked'");
    target.tvTown = Utils.castView(view, R.id.tvTown, "field 'tvTown'", TextView.class);
    tvTownView = view;
    // tvTown and btnBack both call onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSure = null;
    target.llayoutButtom = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.editSearch = null;
    target.tvTown = null;
    target.imageIcon = null;
    target.btnBack = null;
    target.rlayoutNavbar = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvTownView.setOnClickListener(null);
    tvTownView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
