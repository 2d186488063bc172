/*
 * Connects CommentViewActivity's fields to views in the inflated layout and routes btnReply clicks
 * to its onClick method. unbind reverses every step, including the click listener. Because of the
 * null check on target, it can succeed at most once.
 */
package com.dalrevex.app.ui.weibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class CommentViewActivity_ViewBinding<T extends CommentViewActivity> implements Unbinder {
  protected T target;

  private View btnReplyView;

  @UiThread
  public CommentViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.llayoutBottom = Utils.findRequiredViewAsType(source, R.id.llayoutBottom, "field 'llayoutBottom'", LinearLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    // btnReply is looked up once and kept both in the activity field and in btnReplyView, because
    // unbind still needs the view to remove its listener after the field is set to null.
    view = Utils.findRequiredView(source, R.id.btnReply, "field 'btnReply' and method 'onClick'");
    target.btnReply = Utils.castView(view, R.id.btnReply, "field 'btnReply'", Button.class);
    btnReplyView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled on the main thread, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llayoutBottom = null;
    target.editContent = null;
    target.btnReply = null;

    // Removing the listener drops the anonymous listener's reference to target.
    btnReplyView.setOnClickListener(null);
    btnReplyView = null;

    this.target = null;
  }
}
