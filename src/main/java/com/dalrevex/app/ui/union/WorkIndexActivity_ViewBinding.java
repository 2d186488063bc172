/*
 * Binds WorkIndexActivity's fifteen @BindView fields to views in its layout and sends clicks on
 * nine of them to onViewClicked(View). The constructor fetches each id from source and casts it to
 * the field's type. For clickable views it also keeps the untyped reference in a private field and
 * attaches a listener that calls the target. unbind nulls the target fields, removes the nine
 * listeners and clears target, and a second call throws.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class WorkIndexActivity_ViewBinding<T extends WorkIndexActivity> implements Unbinder {
  /**
   * The activity being bound. Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View field mirrors one clickable target field. It is kept so its listener can be
   * removed after the target field is nulled.
   */
  private View viewLlManage;

  private View viewLlTask;

  private View viewLlSet;

  private View viewLlMsg;

  private View viewLlSystem;

  private View viewLlearn;

  private View viewBtnBack;

  private View viewBtnRegister;

  private View viewLlProposal;

  @UiThread
  public WorkIndexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds each clickable view untyped between findRequiredView and castView, then is copied into
    // its private field and given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.llManage, "field 'llManage' and method 'onViewClicked'");
    target.llManage = Utils.castView(view, R.id.llManage, "field 'llManage'", LinearLayout.class);
    viewLlManage = view;
    // The debouncing listener ignores a click arriving before the main thread has handled the
    // previous one. All nine listeners call onViewClicked, which tells them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTask, "field 'llTask' and method 'onViewClicked'");
    target.llTask = Utils.castView(view, R.id.llTask, "field 'llTask'", LinearLayout.class);
    viewLlTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSet, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.llSet, "field 'llSet'", LinearLayout.class);
    viewLlSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMsg, "field 'llMsg' and method 'onViewClicked'");
    target.llMsg = Utils.castView(view, R.id.llMsg, "field 'llMsg'", LinearLayout.class);
    viewLlMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSystem, "field 'llSystem' and method 'onViewClicked'");
    target.llSystem = Utils.castView(view, R.id.llSystem, "field 'llSystem'", LinearLayout.class);
    viewLlSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llearn, "field 'llearn' and method 'onViewClicked'");
    target.llearn = Utils.castView(view, R.id.llearn, "field 'llearn'", LinearLayout.class);
    viewLlearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mScrollView and the four textNum views get no listener. They are only assigned here and
    // nulled in unbind.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    target.textNum2 = Utils.findRequiredViewAsType(source, R.id.textNum2, "field 'textNum2'", TextView.class);
    target.textNum3 = Utils.findRequiredViewAsType(source, R.id.textNum3, "field 'textNum3'", TextView.class);
    target.textNum4 = Utils.findRequiredViewAsType(source, R.id.textNum4, "field 'textNum4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llProposal, "field 'llProposal' and method 'onViewClicked'");
    target.llProposal = Utils.castView(view, R.id.llProposal, "field 'llProposal'", LinearLayout.class);
    viewLlProposal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlayoutNavbar is bound last, yet it is already set before onCreate calls linkUiVar, because
    // the whole constructor runs inside ButterKnife.bind.
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null. A deskStatus callback arriving later would
    // fail when it sets badge visibility.
    target.llManage = null;
    target.llTask = null;
    target.llSet = null;
    target.llMsg = null;
    target.llSystem = null;
    target.llearn = null;
    target.mScrollView = null;
    target.btnBack = null;
    target.textNum = null;
    target.textNum2 = null;
    target.textNum3 = null;
    target.textNum4 = null;
    target.btnRegister = null;
    target.llProposal = null;
    target.rlayoutNavbar = null;

    // Listeners are removed through the binding's own references, since the target fields were
    // cleared above. A listener left attached would keep the activity reachable from its view.
    viewLlManage.setOnClickListener(null);
    viewLlManage = null;
    viewLlTask.setOnClickListener(null);
    viewLlTask = null;
    viewLlSet.setOnClickListener(null);
    viewLlSet = null;
    viewLlMsg.setOnClickListener(null);
    viewLlMsg = null;
    viewLlSystem.setOnClickListener(null);
    viewLlSystem = null;
    viewLlearn.setOnClickListener(null);
    viewLlearn = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewLlProposal.setOnClickListener(null);
    viewLlProposal = null;

    // Cleared last, so the check at the top rejects any later unbind.
    this.target = null;
  }
}
