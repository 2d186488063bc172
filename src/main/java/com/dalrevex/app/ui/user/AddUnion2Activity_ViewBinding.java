/*
 * Attaches AddUnion2Activity's six view fields to a layout and sends clicks on textType, btnType
 * and btnSub to onViewClicked, which tells them apart by view id. The three clickable views are
 * also stored here, so unbind can remove their listeners after clearing the activity's fields.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class AddUnion2Activity_ViewBinding<T extends AddUnion2Activity> implements Unbinder {
  protected T target;

  private View textTypeView;

  private View btnTypeView;

  private View btnSubView;

  @UiThread
  public AddUnion2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    // A missing or wrongly typed view throws at bind time, with a description naming both the
    // field and the handler.
    view = Utils.findRequiredView(source, R.id.textType, "field 'textType' and method 'onViewClicked'");
    target.textType = Utils.castView(view, R.id.textType, "field 'textType'", TextView.class);
    textTypeView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnType, "field 'btnType' and method 'onViewClicked'");
    target.btnType = Utils.castView(view, R.id.btnType, "field 'btnType'", Button.class);
    btnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNum = Utils.findRequiredViewAsType(source, R.id.editNum, "field 'editNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayoutBottom = Utils.findRequiredViewAsType(source, R.id.llayoutBottom, "field 'llayoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editName = null;
    target.textType = null;
    target.btnType = null;
    target.editNum = null;
    target.btnSub = null;
    target.llayoutBottom = null;

    // Each removed listener held target, so clearing them stops these views from keeping the
    // activity reachable.
    textTypeView.setOnClickListener(null);
    textTypeView = null;
    btnTypeView.setOnClickListener(null);
    btnTypeView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;

    this.target = null;
  }
}
