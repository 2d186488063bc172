/*
 * Connects each @BindView field of CheckViewActivity to its view in the inflated layout and
 * forwards clicks on btnUpdate and btnSub to the activity's onClick(View), which tells them apart
 * by id. Lookups run in order and stop at the first id that is missing or of the wrong type,
 * because the required-view helpers throw an exception that names the field. unbind() clears every
 * field, removes both listeners and drops the target; calling it again throws
 * IllegalStateException.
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

public class CheckViewActivity_ViewBinding<T extends CheckViewActivity> implements Unbinder {
  /**
   * The activity being bound; unbind() nulls it, and that null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The two clickable views are held apart from the target's fields so their listeners can still
   * be removed after the fields are nulled.
   */
  private View viewBtnUpdate;

  private View viewBtnSub;

  @UiThread
  public CheckViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a typed field and a click listener.
    View view;
    target.textApply1 = Utils.findRequiredViewAsType(source, R.id.textApply1, "field 'textApply1'", TextView.class);
    // line1 and line2 are typed as plain View, so no cast check is done for them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.textApply2 = Utils.findRequiredViewAsType(source, R.id.textApply2, "field 'textApply2'", TextView.class);
    target.textManage = Utils.findRequiredViewAsType(source, R.id.textManage, "field 'textManage'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.textApply3 = Utils.findRequiredViewAsType(source, R.id.textApply3, "field 'textApply3'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.btnMale = Utils.findRequiredViewAsType(source, R.id.btnMale, "field 'btnMale'", Button.class);
    target.btnFemale = Utils.findRequiredViewAsType(source, R.id.btnFemale, "field 'btnFemale'", Button.class);
    target.editNation = Utils.findRequiredViewAsType(source, R.id.editNation, "field 'editNation'", TextView.class);
    target.editNo = Utils.findRequiredViewAsType(source, R.id.editNo, "field 'editNo'", EditText.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.editDate, "field 'editDate'", EditText.class);
    target.editEndDate = Utils.findRequiredViewAsType(source, R.id.editEndDate, "field 'editEndDate'", TextView.class);
    target.editPolitical = Utils.findRequiredViewAsType(source, R.id.editPolitical, "field 'editPolitical'", TextView.class);
    target.editPlace = Utils.findRequiredViewAsType(source, R.id.editPlace, "field 'editPlace'", EditText.class);
    target.editEducation = Utils.findRequiredViewAsType(source, R.id.editEducation, "field 'editEducation'", TextView.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.editCompany, "field 'editCompany'", TextView.class);
    target.editJob = Utils.findRequiredViewAsType(source, R.id.editJob, "field 'editJob'", TextView.class);
    target.editUnit = Utils.findRequiredViewAsType(source, R.id.editUnit, "field 'editUnit'", EditText.class);
    target.textThree = Utils.findRequiredViewAsType(source, R.id.textThree, "field 'textThree'", TextView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    // The description names both the field and the method, so a missing btnUpdate reports both
    // uses in the exception.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    viewBtnUpdate = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread's
    // next pass, so a quick double tap starts one checkMember request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    viewBtnSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are bound without listeners, so clicks on btnSure are not routed
    // anywhere by this class.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    target.llayoutTip = Utils.findRequiredViewAsType(source, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
    target.llayoutBottom = Utils.findRequiredViewAsType(source, R.id.llayoutBottom, "field 'llayoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textApply1 = null;
    target.line1 = null;
    target.textApply2 = null;
    target.textManage = null;
    target.line2 = null;
    target.textApply3 = null;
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
    target.btnUpdate = null;
    target.btnSub = null;
    target.mScrollView = null;
    target.btnSure = null;
    target.llayoutTip = null;
    target.llayoutBottom = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewBtnSub.setOnClickListener(null);
    viewBtnSub = null;

    // Cleared last, so any later unbind() hits the exception above.
    this.target = null;
  }
}
