/*
 * Fills LoadingActivity's eight view fields from the given source view by id when constructed, and
 * nulls them all again on unbind so the activity stops holding the views.
 */
package com.dalrevex.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class LoadingActivity_ViewBinding<T extends LoadingActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public LoadingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, the
    // description naming the field in that error.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.textVersionCode = Utils.findRequiredViewAsType(source, R.id.textVersionCode, "field 'textVersionCode'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.llayoutDialog = Utils.findRequiredViewAsType(source, R.id.llayoutDialog, "field 'llayoutDialog'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  /**
   * Nulls every bound field and then drops target; a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageIcon = null;
    target.viewPager = null;
    target.textVersionCode = null;
    target.textDesc = null;
    target.btnSure = null;
    target.btnCancel = null;
    target.llayoutDialog = null;
    target.tvTime = null;

    this.target = null;
  }
}
