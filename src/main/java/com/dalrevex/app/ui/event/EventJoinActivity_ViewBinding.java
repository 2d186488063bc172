/*
 * Binds the form views of an EventJoinActivity from a root view into its fields. Clicks on the
 * five buttons are sent to the activity's single onClick method, which picks the action by view
 * id. All lookups happen in the constructor, so the layout must already be under source, and a
 * missing id or wrong view type fails there with an exception. unbind nulls the fields, removes
 * the listeners and clears target, so a second call throws.
 */
package com.dalrevex.app.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.wx.wheelview.widget.WheelView;

public class EventJoinActivity_ViewBinding<T extends EventJoinActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and the check at the start of unbind uses that to
   * reject a second call.
   */
  protected T target;

  /**
   * The clickable buttons are kept here uncast, so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewBtnOwn;

  private View viewBtnOther;

  private View viewBtnMale;

  private View viewBtnFemale;

  private View viewBtnSub;

  @UiThread
  public EventJoinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once, cast into the typed field, then kept and given a listener.
    // The description names both field and method, so a failed lookup says which binding needed
    // the id.
    view = Utils.findRequiredView(source, R.id.btnOwn, "field 'btnOwn' and method 'onClick'");
    target.btnOwn = Utils.castView(view, R.id.btnOwn, "field 'btnOwn'", Button.class);
    viewBtnOwn = view;
    // Each listener forwards the clicked view to onClick. DebouncingOnClickListener ignores a
    // click that comes immediately after one it has just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOther, "field 'btnOther' and method 'onClick'");
    target.btnOther = Utils.castView(view, R.id.btnOther, "field 'btnOther'", Button.class);
    viewBtnOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnMale, "field 'btnMale' and method 'onClick'");
    target.btnMale = Utils.castView(view, R.id.btnMale, "field 'btnMale'", Button.class);
    viewBtnMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFemale, "field 'btnFemale' and method 'onClick'");
    target.btnFemale = Utils.castView(view, R.id.btnFemale, "field 'btnFemale'", Button.class);
    viewBtnFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editAge = Utils.findRequiredViewAsType(source, R.id.editAge, "field 'editAge'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.editCompany, "field 'editCompany'", EditText.class);
    target.editCun = Utils.findRequiredViewAsType(source, R.id.editCun, "field 'editCun'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.editWords = Utils.findRequiredViewAsType(source, R.id.editWords, "field 'editWords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    viewBtnSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    // The wheel is bound like any other view with no listener here; the activity attaches its own
    // selection listener in linkUiVar.
    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields by the activity meets null instead of views from the old
    // layout.
    target.btnOwn = null;
    target.btnOther = null;
    target.editName = null;
    target.btnMale = null;
    target.btnFemale = null;
    target.editAge = null;
    target.editAddress = null;
    target.editCompany = null;
    target.editCun = null;
    target.editPhone = null;
    target.editWords = null;
    target.btnSub = null;
    target.textDesc = null;
    target.textNum = null;
    target.wheelview = null;

    // Each listener captured target, so removing it drops the view's path back to the activity.
    viewBtnOwn.setOnClickListener(null);
    viewBtnOwn = null;
    viewBtnOther.setOnClickListener(null);
    viewBtnOther = null;
    viewBtnMale.setOnClickListener(null);
    viewBtnMale = null;
    viewBtnFemale.setOnClickListener(null);
    viewBtnFemale = null;
    viewBtnSub.setOnClickListener(null);
    viewBtnSub = null;

    // Marks the binding as cleared.
    this.target = null;
  }
}
