/*
 * Binds HelpViewActivity's five view fields from the inflated layout. Debounced taps on btnReply
 * go to the activity's no-argument onViewClicked, which posts the typed message. The constructor
 * runs on the UI thread with the root view as source, and unbind undoes each assignment and can
 * run only once.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class HelpViewActivity_ViewBinding<T extends HelpViewActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the reply button's listener after the activity's btnReply
   * field is cleared.
   */
  private View btnReplyView;

  @UiThread
  public HelpViewActivity_ViewBinding(final T activity, View source) {
    this.target = activity;

    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    activity.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    View view;
    // The description names the field and its bound method, and it appears in the error thrown if
    // the id is absent from source.
    view = Utils.findRequiredView(source, R.id.btnReply, "field 'btnReply' and method 'onViewClicked'");
    activity.btnReply = Utils.castView(view, R.id.btnReply, "field 'btnReply'", TextView.class);
    btnReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
    activity.llayoutBottom = Utils.findRequiredViewAsType(source, R.id.llayoutBottom, "field 'llayoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.editContent = null;
    target.btnReply = null;
    target.llayoutBottom = null;

    btnReplyView.setOnClickListener(null);
    btnReplyView = null;

    this.target = null;
  }
}
