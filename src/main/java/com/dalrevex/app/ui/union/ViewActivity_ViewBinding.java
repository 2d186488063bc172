/*
 * Binds the views of a ViewActivity layout to the activity's fields and sends clicks on fifteen of
 * them to the activity's single onClick(View) handler. The constructor looks up each id in the
 * given source view, casts it to the field's widget type and stores it on the target. Views that
 * also take clicks are kept in private fields as well, so unbind can detach their listeners later.
 * unbind may run only once. After it, the target's view fields are null and none of those views
 * call back into the activity.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

/**
 * The type parameter lets the binding serve any activity extending ViewActivity while keeping
 * target typed, so the field writes below need no cast.
 */
public class ViewActivity_ViewBinding<T extends ViewActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared at the end of unbind, where
   * null marks the binding as already released.
   */
  protected T target;

  /**
   * Each private View field here holds the same view as one clickable target field. It is kept so
   * unbind can still remove the click listener after the target field has been nulled.
   */
  private View viewLlayoutCommittee;

  private View viewLlayoutVillage;

  private View viewLlayoutUnion;

  private View viewLlayoutEnterprise;

  private View viewLlayoutDepartment;

  private View viewLlayoutName;

  private View viewBtnCancel;

  private View viewBtnSure;

  private View viewLlayoutTip;

  private View viewBtnBack;

  private View viewBtnTown;

  private View viewBtnVillage;

  private View viewBtnUnion;

  private View viewBtnEnterprise;

  private View viewBtnDepartment;

  @UiThread
  public ViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView fetches it untyped and castView narrows it
    // for the target field. The untyped reference is then stored for unbind and given the
    // listener.
    View view;
    target.textTown = Utils.findRequiredViewAsType(source, R.id.textTown, "field 'textTown'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llayoutCommittee, "field 'llayoutCommittee' and method 'onClick'");
    target.llayoutCommittee = Utils.castView(view, R.id.llayoutCommittee, "field 'llayoutCommittee'", LinearLayout.class);
    viewLlayoutCommittee = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a fast double tap reaches onClick once. All fifteen listeners call the
    // same method, so the handler must tell the sources apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter captured by the listener. It still points
        // at the activity after this.target is cleared, which is why unbind also removes every
        // listener.
        target.onClick(v);
      }
    });
    // Plain lookups like this one only set the field and attach no listener, so unbind just nulls
    // them.
    target.llayoutTownList = Utils.findRequiredViewAsType(source, R.id.llayoutTownList, "field 'llayoutTownList'", LinearLayout.class);
    target.textVillage = Utils.findRequiredViewAsType(source, R.id.textVillage, "field 'textVillage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutVillage, "field 'llayoutVillage' and method 'onClick'");
    target.llayoutVillage = Utils.castView(view, R.id.llayoutVillage, "field 'llayoutVillage'", LinearLayout.class);
    viewLlayoutVillage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutVillageList = Utils.findRequiredViewAsType(source, R.id.llayoutVillageList, "field 'llayoutVillageList'", LinearLayout.class);
    target.textUnion = Utils.findRequiredViewAsType(source, R.id.textUnion, "field 'textUnion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutUnion, "field 'llayoutUnion' and method 'onClick'");
    target.llayoutUnion = Utils.castView(view, R.id.llayoutUnion, "field 'llayoutUnion'", LinearLayout.class);
    viewLlayoutUnion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutUnionList = Utils.findRequiredViewAsType(source, R.id.llayoutUnionList, "field 'llayoutUnionList'", LinearLayout.class);
    target.textEnterprise = Utils.findRequiredViewAsType(source, R.id.textEnterprise, "field 'textEnterprise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutEnterprise, "field 'llayoutEnterprise' and method 'onClick'");
    target.llayoutEnterprise = Utils.castView(view, R.id.llayoutEnterprise, "field 'llayoutEnterprise'", LinearLayout.class);
    viewLlayoutEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutEnterpriseList = Utils.findRequiredViewAsType(source, R.id.llayoutEnterpriseList, "field 'llayoutEnterpriseList'", LinearLayout.class);
    target.textDepartment = Utils.findRequiredViewAsType(source, R.id.textDepartment, "field 'textDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutDepartment, "field 'llayoutDepartment' and method 'onClick'");
    target.llayoutDepartment = Utils.castView(view, R.id.llayoutDepartment, "field 'llayoutDepartment'", LinearLayout.class);
    viewLlayoutDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutDepartmentList = Utils.findRequiredViewAsType(source, R.id.llayoutDepartmentList, "field 'llayoutDepartmentList'", LinearLayout.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutName, "field 'llayoutName' and method 'onClick'");
    target.llayoutName = Utils.castView(view, R.id.llayoutName, "field 'llayoutName'", LinearLayout.class);
    viewLlayoutName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutNameList = Utils.findRequiredViewAsType(source, R.id.llayoutNameList, "field 'llayoutNameList'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.cityUnion = Utils.findRequiredViewAsType(source, R.id.cityUnion, "field 'cityUnion'", TextView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    // The Cancel and Sure buttons forward to the same onClick as the layout rows above, so one id
    // switch in the activity has to cover rows and buttons alike.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llayoutTip is a LinearLayout but is bound as clickable like the buttons. Its clicks arrive
    // at onClick with the llayoutTip id.
    view = Utils.findRequiredView(source, R.id.llayoutTip, "field 'llayoutTip' and method 'onClick'");
    target.llayoutTip = Utils.castView(view, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
    viewLlayoutTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnBack is cast to ImageButton rather than Button. A layout declaring it as a plain Button
    // would fail this cast.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnDesc is bound without a listener, so its clicks do not reach onClick through this
    // binding.
    target.btnDesc = Utils.findRequiredViewAsType(source, R.id.btnDesc, "field 'btnDesc'", ImageButton.class);
    // The five btn* views from here on bind the same way and all forward to onClick.
    view = Utils.findRequiredView(source, R.id.btnTown, "field 'btnTown' and method 'onClick'");
    target.btnTown = Utils.castView(view, R.id.btnTown, "field 'btnTown'", Button.class);
    viewBtnTown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVillage, "field 'btnVillage' and method 'onClick'");
    target.btnVillage = Utils.castView(view, R.id.btnVillage, "field 'btnVillage'", Button.class);
    viewBtnVillage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUnion, "field 'btnUnion' and method 'onClick'");
    target.btnUnion = Utils.castView(view, R.id.btnUnion, "field 'btnUnion'", Button.class);
    viewBtnUnion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnterprise, "field 'btnEnterprise' and method 'onClick'");
    target.btnEnterprise = Utils.castView(view, R.id.btnEnterprise, "field 'btnEnterprise'", Button.class);
    viewBtnEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDepartment, "field 'btnDepartment' and method 'onClick'");
    target.btnDepartment = Utils.castView(view, R.id.btnDepartment, "field 'btnDepartment'", Button.class);
    viewBtnDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vline is stored as a plain View with no cast, so a widget of any class with this id is
    // accepted.
    target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local lets the check and the clears below use one reference. A
    // second unbind finds null and throws instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references into the view tree. Any activity code that
    // reads these fields after unbind will see null.
    target.textTown = null;
    target.llayout = null;
    target.llayoutCommittee = null;
    target.llayoutTownList = null;
    target.textVillage = null;
    target.llayoutVillage = null;
    target.llayoutVillageList = null;
    target.textUnion = null;
    target.llayoutUnion = null;
    target.llayoutUnionList = null;
    target.textEnterprise = null;
    target.llayoutEnterprise = null;
    target.llayoutEnterpriseList = null;
    target.textDepartment = null;
    target.llayoutDepartment = null;
    target.llayoutDepartmentList = null;
    target.textName = null;
    target.llayoutName = null;
    target.llayoutNameList = null;
    target.mScrollView = null;
    target.cityUnion = null;
    target.textTip = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.llayoutTip = null;
    target.btnBack = null;
    target.btnDesc = null;
    target.btnTown = null;
    target.btnVillage = null;
    target.btnUnion = null;
    target.btnEnterprise = null;
    target.btnDepartment = null;
    target.vline = null;

    // Listeners are removed through the binding's own references because the target fields are
    // already null by now. Each anonymous listener holds the activity, so a listener left attached
    // would keep the activity reachable from its view.
    viewLlayoutCommittee.setOnClickListener(null);
    viewLlayoutCommittee = null;
    viewLlayoutVillage.setOnClickListener(null);
    viewLlayoutVillage = null;
    viewLlayoutUnion.setOnClickListener(null);
    viewLlayoutUnion = null;
    viewLlayoutEnterprise.setOnClickListener(null);
    viewLlayoutEnterprise = null;
    viewLlayoutDepartment.setOnClickListener(null);
    viewLlayoutDepartment = null;
    viewLlayoutName.setOnClickListener(null);
    viewLlayoutName = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewLlayoutTip.setOnClickListener(null);
    viewLlayoutTip = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnTown.setOnClickListener(null);
    viewBtnTown = null;
    viewBtnVillage.setOnClickListener(null);
    viewBtnVillage = null;
    viewBtnUnion.setOnClickListener(null);
    viewBtnUnion = null;
    viewBtnEnterprise.setOnClickListener(null);
    viewBtnEnterprise = null;
    viewBtnDepartment.setOnClickListener(null);
    viewBtnDepartment = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
