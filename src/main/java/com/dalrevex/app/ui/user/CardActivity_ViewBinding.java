/*
 * Binds a CardActivity to its layout. The constructor finds each view in source by id, casts it to
 * the field's type and stores it on the activity. It also attaches a debouncing click listener to
 * ten of those views, and each listener forwards the clicked view to the activity's onClick(View).
 * Each clickable view is also kept in a private field so unbind can later detach its listener.
 * unbind nulls every field on the activity and in this class, then drops the target, so it can
 * succeed only once; a second call throws IllegalStateException.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class CardActivity_ViewBinding<T extends CardActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind; a null value marks a binding that has
   * already been undone.
   */
  protected T target;

  /**
   * One field per clickable view, each holding the same View that was stored on the activity, so
   * the listener can be removed even after the activity's field has been nulled.
   */
  private View viewTextLeave;

  private View viewImageContent;

  private View viewLlayoutImage;

  private View viewBtnAdd;

  private View viewBtnClose;

  private View viewLlayoutTip;

  private View viewBtnCancel;

  private View viewBtnSure;

  private View viewLlayoutTui;

  private View viewTextTip;

  @UiThread
  public CardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup helpers throw if a required id is missing from source or if a view has the wrong
    // class. A layout mismatch therefore fails at bind time instead of leaving a null field for
    // later.
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.imageUser, "field 'imageUser'", ImageView.class);
    target.textNo = Utils.findRequiredViewAsType(source, R.id.textNo, "field 'textNo'", TextView.class);
    target.textNation = Utils.findRequiredViewAsType(source, R.id.textNation, "field 'textNation'", TextView.class);
    target.textPolitical = Utils.findRequiredViewAsType(source, R.id.textPolitical, "field 'textPolitical'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textGender = Utils.findRequiredViewAsType(source, R.id.textGender, "field 'textGender'", TextView.class);
    target.textUnion = Utils.findRequiredViewAsType(source, R.id.textUnion, "field 'textUnion'", TextView.class);
    target.textMembership = Utils.findRequiredViewAsType(source, R.id.textMembership, "field 'textMembership'", TextView.class);
    target.textStart = Utils.findRequiredViewAsType(source, R.id.textStart, "field 'textStart'", TextView.class);
    // One lookup of the shared local view feeds the activity field, the saved reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.textLeave, "field 'textLeave' and method 'onClick'");
    target.textLeave = Utils.castView(view, R.id.textLeave, "field 'textLeave'", TextView.class);
    viewTextLeave = view;
    // The debouncing listener suppresses rapid repeat clicks and hands the view to onClick, which
    // dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use the combined find-and-cast helper and need no saved
    // reference.
    target.imageCertification = Utils.findRequiredViewAsType(source, R.id.imageCertification, "field 'imageCertification'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageContent, "field 'imageContent' and method 'onClick'");
    target.imageContent = Utils.castView(view, R.id.imageContent, "field 'imageContent'", ImageView.class);
    viewImageContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llayoutImage and imageContent route to the same onClick case, which hides the image overlay.
    view = Utils.findRequiredView(source, R.id.llayoutImage, "field 'llayoutImage' and method 'onClick'");
    target.llayoutImage = Utils.castView(view, R.id.llayoutImage, "field 'llayoutImage'", LinearLayout.class);
    viewLlayoutImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llayoutTip gets a listener although onClick has no case for it, so its clicks go to the
    // default branch.
    view = Utils.findRequiredView(source, R.id.llayoutTip, "field 'llayoutTip' and method 'onClick'");
    target.llayoutTip = Utils.castView(view, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
    viewLlayoutTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutAll = Utils.findRequiredViewAsType(source, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A click on btnSure starts the withdraw request in the activity; a second tap delivered
    // before the debounce resets is ignored.
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like llayoutTip, llayoutTui has no case of its own in onClick.
    view = Utils.findRequiredView(source, R.id.llayoutTui, "field 'llayoutTui' and method 'onClick'");
    target.llayoutTui = Utils.castView(view, R.id.llayoutTui, "field 'llayoutTui'", LinearLayout.class);
    viewLlayoutTui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textTip, "field 'textTip' and method 'onClick'");
    target.textTip = Utils.castView(view, R.id.textTip, "field 'textTip'", TextView.class);
    viewTextTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlayout is bound only as a field; the activity resizes it in ensureUi.
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout, "field 'rlayout'", RelativeLayout.class);
  }

  /**
   * Requires a still-bound instance. It nulls the activity's fields first, then removes and drops
   * the ten listeners, and clears target last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageUser = null;
    target.textNo = null;
    target.textNation = null;
    target.textPolitical = null;
    target.textName = null;
    target.textGender = null;
    target.textUnion = null;
    target.textMembership = null;
    target.textStart = null;
    target.textLeave = null;
    target.imageCertification = null;
    target.mScrollView = null;
    target.llayoutList = null;
    target.imageContent = null;
    target.llayoutImage = null;
    target.btnAdd = null;
    target.btnClose = null;
    target.llayoutTip = null;
    target.llayoutAll = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.llayoutTui = null;
    target.textTip = null;
    target.rlayout = null;

    // Listeners are removed through the saved references, because the activity's fields were
    // already nulled above.
    viewTextLeave.setOnClickListener(null);
    viewTextLeave = null;
    viewImageContent.setOnClickListener(null);
    viewImageContent = null;
    viewLlayoutImage.setOnClickListener(null);
    viewLlayoutImage = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewLlayoutTip.setOnClickListener(null);
    viewLlayoutTip = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewLlayoutTui.setOnClickListener(null);
    viewLlayoutTui = null;
    viewTextTip.setOnClickListener(null);
    viewTextTip = null;

    // Clearing target last is what makes a repeated unbind throw at the check at the top.
    this.target = null;
  }
}
