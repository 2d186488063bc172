/*
 * Binds HeartWordViewActivity's five display views by id from the given source and clears them on
 * unbind. It has no click handlers, so unbind only nulls fields.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class HeartWordViewActivity_ViewBinding<T extends HeartWordViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HeartWordViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id is required, so a layout missing any of them fails at bind time with the quoted
    // field named in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
    target.llayoutReply = Utils.findRequiredViewAsType(source, R.id.llayoutReply, "field 'llayoutReply'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.tvReply = null;
    target.llayoutReply = null;
    target.mScrollView = null;

    this.target = null;
  }
}
