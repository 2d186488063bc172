/*
 * Connects the seven annotated views of the activity to their layout views by id, failing with an
 * exception if any is missing or of the wrong type. unbind reverses this by clearing those fields
 * and dropping the target, and it can run only once per binding.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class VipViewActivity_ViewBinding<T extends VipViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VipViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the given source view and casts the result to the field's type. The
    // quoted text names the field in the error if the lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    target.textGoadd = Utils.findRequiredViewAsType(source, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    target.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields releases the activity's references to its views.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.viewLine = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;
    target.llayoutEmpty = null;

    this.target = null;
  }
}
