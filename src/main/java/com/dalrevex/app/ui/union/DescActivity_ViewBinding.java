/*
 * Connects DescActivity's annotated fields and click handler to the views of an inflated layout.
 * The constructor looks up each required view in source by id and stores it in the matching field
 * of target. For each clickable view it also installs a listener that forwards to target.onClick
 * and keeps its own reference to that view. unbind reverses this: it nulls the target's fields,
 * detaches the stored listeners and clears target, and a second call throws, so DescActivity's
 * view fields are valid only between construction and unbind.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

/**
 * T is DescActivity or a subclass, so the same binding serves subclasses.
 */
public class DescActivity_ViewBinding<T extends DescActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  private View committeeView;

  private View administratorsView;

  private View administratorsListView;

  private View unionView;

  private View rightPicView;

  private View backView;

  private View vicePresidentButtonView;

  private View vicePresidentView;

  /**
   * Each findRequired call throws an exception whose message uses the quoted description if the id
   * is absent or the view has the wrong type. A layout missing any of these ids therefore stops
   * construction.
   */
  @UiThread
  public DescActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, because that view is needed both for the
    // field and for the listener.
    View view;
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
    target.textCommittee = Utils.findRequiredViewAsType(source, R.id.textCommittee, "field 'textCommittee'", TextView.class);
    target.textCheck = Utils.findRequiredViewAsType(source, R.id.textCheck, "field 'textCheck'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.rlayoutIcon = Utils.findRequiredViewAsType(source, R.id.rlayoutIcon, "field 'rlayoutIcon'", RelativeLayout.class);
    // Clickable views are found untyped first and then cast, so the same reference can be saved
    // and given a listener. The description also names onClick for the error message.
    view = Utils.findRequiredView(source, R.id.llayoutCommittee, "field 'llayoutCommittee' and method 'onClick'");
    target.llayoutCommittee = Utils.castView(view, R.id.llayoutCommittee, "field 'llayoutCommittee'", LinearLayout.class);
    committeeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // pending one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llayoutCommitteeList = Utils.findRequiredViewAsType(source, R.id.llayoutCommitteeList, "field 'llayoutCommitteeList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llayoutAdministrators, "field 'llayoutAdministrators' and method 'onClick'");
    target.llayoutAdministrators = Utils.castView(view, R.id.llayoutAdministrators, "field 'llayoutAdministrators'", LinearLayout.class);
    administratorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textAdministrators = Utils.findRequiredViewAsType(source, R.id.textAdministrators, "field 'textAdministrators'", TextView.class);
    // This list container gets a listener too, though DescActivity.onClick has no case for its id.
    view = Utils.findRequiredView(source, R.id.llayoutAdministratorsList, "field 'llayoutAdministratorsList' and method 'onClick'");
    target.llayoutAdministratorsList = Utils.castView(view, R.id.llayoutAdministratorsList, "field 'llayoutAdministratorsList'", LinearLayout.class);
    administratorsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textUnion = Utils.findRequiredViewAsType(source, R.id.textUnion, "field 'textUnion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutUnion, "field 'llayoutUnion' and method 'onClick'");
    target.llayoutUnion = Utils.castView(view, R.id.llayoutUnion, "field 'llayoutUnion'", LinearLayout.class);
    unionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without click handling only need a typed lookup.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.textUnionName = Utils.findRequiredViewAsType(source, R.id.textUnionName, "field 'textUnionName'", TextView.class);
    target.btnManage2 = Utils.findRequiredViewAsType(source, R.id.btnManage2, "field 'btnManage2'", Button.class);
    target.btnManage = Utils.findRequiredViewAsType(source, R.id.btnManage, "field 'btnManage'", Button.class);
    target.textUnionAll = Utils.findRequiredViewAsType(source, R.id.textUnionAll, "field 'textUnionAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRightPic, "field 'btnRightPic' and method 'onClick'");
    target.btnRightPic = Utils.castView(view, R.id.btnRightPic, "field 'btnRightPic'", Button.class);
    rightPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textNavbarTitle = Utils.findRequiredViewAsType(source, R.id.textNavbarTitle, "field 'textNavbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The vice-president button and its row both forward to onClick, but only the row's id has a
    // case there.
    view = Utils.findRequiredView(source, R.id.btnVicePresident, "field 'btnVicePresident' and method 'onClick'");
    target.btnVicePresident = Utils.castView(view, R.id.btnVicePresident, "field 'btnVicePresident'", Button.class);
    vicePresidentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutVicePresident, "field 'llayoutVicePresident' and method 'onClick'");
    target.llayoutVicePresident = Utils.castView(view, R.id.llayoutVicePresident, "field 'llayoutVicePresident'", LinearLayout.class);
    vicePresidentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llayoutVicePresidentes = Utils.findRequiredViewAsType(source, R.id.llayoutVicePresidentes, "field 'llayoutVicePresidentes'", LinearLayout.class);
  }

  /**
   * Clears everything the constructor set; calling it again throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, DescActivity code that reads these fields, including a callback that arrives
    // late, finds null.
    target.imageIcon = null;
    target.textNum = null;
    target.textContent = null;
    target.textCommittee = null;
    target.textCheck = null;
    target.textName = null;
    target.rlayoutIcon = null;
    target.llayoutCommittee = null;
    target.llayoutCommitteeList = null;
    target.llayoutAdministrators = null;
    target.textAdministrators = null;
    target.llayoutAdministratorsList = null;
    target.textUnion = null;
    target.llayoutUnion = null;
    target.mScrollView = null;
    target.textUnionName = null;
    target.btnManage2 = null;
    target.btnManage = null;
    target.textUnionAll = null;
    target.btnRightPic = null;
    target.textNavbarTitle = null;
    target.btnBack = null;
    target.btnVicePresident = null;
    target.llayoutVicePresident = null;
    target.llayoutVicePresidentes = null;

    // Removing each listener drops the view's reference back to the target; the stored view is
    // then released.
    committeeView.setOnClickListener(null);
    committeeView = null;
    administratorsView.setOnClickListener(null);
    administratorsView = null;
    administratorsListView.setOnClickListener(null);
    administratorsListView = null;
    unionView.setOnClickListener(null);
    unionView = null;
    rightPicView.setOnClickListener(null);
    rightPicView = null;
    backView.setOnClickListener(null);
    backView = null;
    vicePresidentButtonView.setOnClickListener(null);
    vicePresidentButtonView = null;
    vicePresidentView.setOnClickListener(null);
    vicePresidentView = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
