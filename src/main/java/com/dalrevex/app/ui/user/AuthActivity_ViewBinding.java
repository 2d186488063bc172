/*
 * Attaches AuthActivity to its layout. The constructor looks up 37 views and stores each in a
 * field of the activity. For 17 of them it also installs a click listener that forwards to the
 * activity's single onClick, and keeps a private reference to that view. unbind reverses the work:
 * it clears all 37 activity fields, detaches the 17 listeners through the private references and
 * finally drops the target, after which a second call throws.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

/**
 * Typed on T so one instance can bind AuthActivity or any subclass of it through the same field
 * names.
 */
public class AuthActivity_ViewBinding<T extends AuthActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view field mirrors one clickable view. unbind needs these because it nulls the
   * activity's own fields first and so can no longer reach the views through the target.
   */
  private View viewBtnMale;

  private View viewBtnFemale;

  private View viewEditNation;

  private View viewEditEndDate;

  private View viewEditPolitical;

  private View viewEditEducation;

  private View viewEditCompany;

  private View viewEditJob;

  private View viewBtnThree;

  private View viewBtnUpdate;

  private View viewBtnSub;

  private View viewBtnSure;

  private View viewLlayoutTip;

  private View viewIncludeView;

  private View viewImageFinish;

  private View viewImageAdd;

  private View viewBtnBack;

  @UiThread
  public AuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one step, throwing if editName
    // is absent from source or is not an EditText. It is used for views that take no click
    // listener.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    // Clickable views take two steps: findRequiredView fetches the raw view, castView checks it is
    // a Button before it goes into the field, and the raw reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnMale, "field 'btnMale' and method 'onClick'");
    target.btnMale = Utils.castView(view, R.id.btnMale, "field 'btnMale'", Button.class);
    viewBtnMale = view;
    // Every listener forwards to the same target.onClick with the tapped view, so that method must
    // tell the 17 views apart by id. The debouncing base ignores further clicks until the main
    // thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFemale, "field 'btnFemale' and method 'onClick'");
    target.btnFemale = Utils.castView(view, R.id.btnFemale, "field 'btnFemale'", Button.class);
    viewBtnFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // editNation is bound as a TextView and takes clicks, unlike the EditText fields such as
    // editName, editNo, editDate, editPlace and editUnit, which are looked up with no listener.
    view = Utils.findRequiredView(source, R.id.editNation, "field 'editNation' and method 'onClick'");
    target.editNation = Utils.castView(view, R.id.editNation, "field 'editNation'", TextView.class);
    viewEditNation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // editNo and editDate are EditText with no listener, whereas editEndDate just after them is a
    // clickable TextView.
    target.editNo = Utils.findRequiredViewAsType(source, R.id.editNo, "field 'editNo'", EditText.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.editDate, "field 'editDate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.editEndDate, "field 'editEndDate' and method 'onClick'");
    target.editEndDate = Utils.castView(view, R.id.editEndDate, "field 'editEndDate'", TextView.class);
    viewEditEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // editPolitical, editEducation, editCompany and editJob follow the same clickable TextView
    // pattern as editNation.
    view = Utils.findRequiredView(source, R.id.editPolitical, "field 'editPolitical' and method 'onClick'");
    target.editPolitical = Utils.castView(view, R.id.editPolitical, "field 'editPolitical'", TextView.class);
    viewEditPolitical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editPlace = Utils.findRequiredViewAsType(source, R.id.editPlace, "field 'editPlace'", EditText.class);
    view = Utils.findRequiredView(source, R.id.editEducation, "field 'editEducation' and method 'onClick'");
    target.editEducation = Utils.castView(view, R.id.editEducation, "field 'editEducation'", TextView.class);
    viewEditEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editCompany, "field 'editCompany' and method 'onClick'");
    target.editCompany = Utils.castView(view, R.id.editCompany, "field 'editCompany'", TextView.class);
    viewEditCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editJob, "field 'editJob' and method 'onClick'");
    target.editJob = Utils.castView(view, R.id.editJob, "field 'editJob'", TextView.class);
    viewEditJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // editUnit, textThree and image3 get no listener; among the views around them, only btnThree
    // is clickable.
    target.editUnit = Utils.findRequiredViewAsType(source, R.id.editUnit, "field 'editUnit'", EditText.class);
    target.textThree = Utils.findRequiredViewAsType(source, R.id.textThree, "field 'textThree'", TextView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnThree, "field 'btnThree' and method 'onClick'");
    target.btnThree = Utils.castView(view, R.id.btnThree, "field 'btnThree'", Button.class);
    viewBtnThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    viewBtnSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // line1 and line2 are fetched without a type argument, so any View satisfies them and the
    // fields they fill must accept a plain View.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // textApply1, textApply2, textManage and textApply3 are bound without listeners.
    target.textApply1 = Utils.findRequiredViewAsType(source, R.id.textApply1, "field 'textApply1'", TextView.class);
    target.textApply2 = Utils.findRequiredViewAsType(source, R.id.textApply2, "field 'textApply2'", TextView.class);
    target.textManage = Utils.findRequiredViewAsType(source, R.id.textManage, "field 'textManage'", TextView.class);
    target.textApply3 = Utils.findRequiredViewAsType(source, R.id.textApply3, "field 'textApply3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llayoutTip and includeView are clickable containers, and castView checks each one against
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.llayoutTip, "field 'llayoutTip' and method 'onClick'");
    target.llayoutTip = Utils.castView(view, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
    viewLlayoutTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.includeView, "field 'includeView' and method 'onClick'");
    target.includeView = Utils.castView(view, R.id.includeView, "field 'includeView'", LinearLayout.class);
    viewIncludeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // imageFinish and imageAdd are ImageView targets that also route to onClick.
    view = Utils.findRequiredView(source, R.id.imageFinish, "field 'imageFinish' and method 'onClick'");
    target.imageFinish = Utils.castView(view, R.id.imageFinish, "field 'imageFinish'", ImageView.class);
    viewImageFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageAdd, "field 'imageAdd' and method 'onClick'");
    target.imageAdd = Utils.castView(view, R.id.imageAdd, "field 'imageAdd'", ImageView.class);
    viewImageAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btnRightWenzi, btnRightPic, imagePic, btnRightPic2 and textNavbarTitle are looked up in the
    // same source as the form, so that layout must contain them too. Of this group, only btnBack,
    // bound next, gets a listener.
    target.btnRightWenzi = Utils.findRequiredViewAsType(source, R.id.btnRightWenzi, "field 'btnRightWenzi'", Button.class);
    target.btnRightPic = Utils.findRequiredViewAsType(source, R.id.btnRightPic, "field 'btnRightPic'", Button.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.imagePic, "field 'imagePic'", ImageView.class);
    target.btnRightPic2 = Utils.findRequiredViewAsType(source, R.id.btnRightPic2, "field 'btnRightPic2'", Button.class);
    target.textNavbarTitle = Utils.findRequiredViewAsType(source, R.id.textNavbarTitle, "field 'textNavbarTitle'", TextView.class);
    // btnBack is cast to ImageView rather than Button, so the layout must declare an ImageView
    // under that id.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This is the last lookup. A missing required view above throws before the constructor
    // finishes, leaving the fields assigned up to that point in place.
    target.llayoutOverView = Utils.findRequiredViewAsType(source, R.id.llayoutOverView, "field 'llayoutOverView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Read into a local so the null check and the field clearing use one reference. Null means
    // unbind already ran and this.target was cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 37 fields are nulled so the activity holds no views after unbinding; any later code that
    // touches them sees null.
    target.editName = null;
    target.btnMale = null;
    target.btnFemale = null;
    target.editNation = null;
    target.editNo = null;
    target.editDate = null;
    target.editEndDate = null;
    target.editPolitical = null;
    target.editPlace = null;
    target.editEducation = null;
    target.editCompany = null;
    target.editJob = null;
    target.editUnit = null;
    target.textThree = null;
    target.image3 = null;
    target.btnThree = null;
    target.btnUpdate = null;
    target.btnSub = null;
    target.mScrollView = null;
    target.line1 = null;
    target.line2 = null;
    target.textApply1 = null;
    target.textApply2 = null;
    target.textManage = null;
    target.textApply3 = null;
    target.btnSure = null;
    target.llayoutTip = null;
    target.includeView = null;
    target.imageFinish = null;
    target.imageAdd = null;
    target.btnRightWenzi = null;
    target.btnRightPic = null;
    target.imagePic = null;
    target.btnRightPic2 = null;
    target.textNavbarTitle = null;
    target.btnBack = null;
    target.llayoutOverView = null;

    // Each listener is removed before its reference is dropped, so the views stop forwarding
    // clicks to onClick and no longer hold the listener that captures the target.
    viewBtnMale.setOnClickListener(null);
    viewBtnMale = null;
    viewBtnFemale.setOnClickListener(null);
    viewBtnFemale = null;
    viewEditNation.setOnClickListener(null);
    viewEditNation = null;
    viewEditEndDate.setOnClickListener(null);
    viewEditEndDate = null;
    viewEditPolitical.setOnClickListener(null);
    viewEditPolitical = null;
    viewEditEducation.setOnClickListener(null);
    viewEditEducation = null;
    viewEditCompany.setOnClickListener(null);
    viewEditCompany = null;
    viewEditJob.setOnClickListener(null);
    viewEditJob = null;
    viewBtnThree.setOnClickListener(null);
    viewBtnThree = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewBtnSub.setOnClickListener(null);
    viewBtnSub = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewLlayoutTip.setOnClickListener(null);
    viewLlayoutTip = null;
    viewIncludeView.setOnClickListener(null);
    viewIncludeView = null;
    viewImageFinish.setOnClickListener(null);
    viewImageFinish = null;
    viewImageAdd.setOnClickListener(null);
    viewImageAdd = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    // Clearing target last makes a repeated unbind hit the check at the top instead of the nulled
    // view fields.
    this.target = null;
  }
}
