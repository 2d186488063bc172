/*
 * Connects a SignupActivity to the views of an inflated layout. The constructor looks up each view
 * by resource id and stores it in the matching field of the target. For ten of these views it also
 * attaches a click listener that forwards to target.onClick, and keeps the view in a private
 * field. unbind, which may run only once, clears all eighteen target fields, detaches those ten
 * listeners and drops the target reference.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class SignupActivity_ViewBinding<T extends SignupActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Kept untyped only so unbind can remove the click listener set on this view; the other view
   * fields below do the same for their own views.
   */
  private View viewBtnGetCode;

  private View viewBtnAgree;

  private View viewTextAgreement;

  private View viewBtnRegister;

  private View viewBtnBack;

  private View viewIncludeGuide;

  private View viewIncludeGuide2;

  private View viewImageFinishMy1;

  private View viewImageFinishMy2;

  private View viewBtnOther;

  @UiThread
  public SignupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the view is looked up once and then
    // both cast into the target field and saved for unbind.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // EditText; the quoted text names the field in that error message.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.editValidate = Utils.findRequiredViewAsType(source, R.id.editValidate, "field 'editValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", TextView.class);
    viewBtnGetCode = view;
    // Every listener here calls the one target.onClick, which must tell views apart by their id;
    // the debouncing base class filters out clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", Button.class);
    viewBtnAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textAgreement, "field 'textAgreement' and method 'onClick'");
    target.textAgreement = Utils.castView(view, R.id.textAgreement, "field 'textAgreement'", TextView.class);
    viewTextAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are bound straight by type and need no saved reference, because
    // unbind has no listener to remove from them.
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", TextView.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.textCode, "field 'textCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.includeGuide, "field 'includeGuide' and method 'onClick'");
    target.includeGuide = Utils.castView(view, R.id.includeGuide, "field 'includeGuide'", RelativeLayout.class);
    viewIncludeGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.includeGuide2, "field 'includeGuide2' and method 'onClick'");
    target.includeGuide2 = Utils.castView(view, R.id.includeGuide2, "field 'includeGuide2'", RelativeLayout.class);
    viewIncludeGuide2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageFinishMy1, "field 'imageFinishMy1' and method 'onClick'");
    target.imageFinishMy1 = Utils.castView(view, R.id.imageFinishMy1, "field 'imageFinishMy1'", ImageView.class);
    viewImageFinishMy1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageFinishMy2, "field 'imageFinishMy2' and method 'onClick'");
    target.imageFinishMy2 = Utils.castView(view, R.id.imageFinishMy2, "field 'imageFinishMy2'", ImageView.class);
    viewImageFinishMy2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textPromoter = Utils.findRequiredViewAsType(source, R.id.textPromoter, "field 'textPromoter'", TextView.class);
    target.editPromoter = Utils.findRequiredViewAsType(source, R.id.editPromoter, "field 'editPromoter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnOther, "field 'btnOther' and method 'onClick'");
    target.btnOther = Utils.castView(view, R.id.btnOther, "field 'btnOther'", Button.class);
    viewBtnOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call fails here with a clear message instead of a NullPointerException on the
    // view fields that were nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the activity from holding the bound view hierarchy.
    target.editPhone = null;
    target.editValidate = null;
    target.btnGetCode = null;
    target.btnAgree = null;
    target.textAgreement = null;
    target.btnRegister = null;
    target.textPhone = null;
    target.textCode = null;
    target.btnBack = null;
    target.textTip = null;
    target.includeGuide = null;
    target.includeGuide2 = null;
    target.imageFinishMy1 = null;
    target.imageFinishMy2 = null;
    target.textPromoter = null;
    target.editPromoter = null;
    target.btnOther = null;
    target.mScrollView = null;

    // Each listener captures target, so it is removed from its view before the saved reference is
    // dropped; otherwise a view that outlives the activity would keep it reachable.
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewBtnAgree.setOnClickListener(null);
    viewBtnAgree = null;
    viewTextAgreement.setOnClickListener(null);
    viewTextAgreement = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewIncludeGuide.setOnClickListener(null);
    viewIncludeGuide = null;
    viewIncludeGuide2.setOnClickListener(null);
    viewIncludeGuide2 = null;
    viewImageFinishMy1.setOnClickListener(null);
    viewImageFinishMy1 = null;
    viewImageFinishMy2.setOnClickListener(null);
    viewImageFinishMy2 = null;
    viewBtnOther.setOnClickListener(null);
    viewBtnOther = null;

    // Cleared last so that the null check at the top rejects any later call.
    this.target = null;
  }
}
