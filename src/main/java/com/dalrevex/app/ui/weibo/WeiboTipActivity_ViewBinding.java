/*
 * ButterKnife binding for WeiboTipActivity. It fills llayoutAll, which holds the option rows, and
 * llayoutAll2, whose tap closes the list, from source by id. unbind nulls both fields and throws
 * if called again after target was cleared.
 */
package com.dalrevex.app.ui.weibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class WeiboTipActivity_ViewBinding<T extends WeiboTipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WeiboTipActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llayoutAll = Utils.findRequiredViewAsType(source, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
    target.llayoutAll2 = Utils.findRequiredViewAsType(source, R.id.llayoutAll2, "field 'llayoutAll2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llayoutAll = null;
    target.llayoutAll2 = null;

    this.target = null;
  }
}
