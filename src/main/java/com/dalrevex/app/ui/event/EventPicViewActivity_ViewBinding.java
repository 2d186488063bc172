/*
 * Connects EventPicViewActivity's annotated fields and its onClick handler to the views under a
 * given root. The constructor looks up each required view by id and assigns it to the matching
 * target field. For the seven clickable views it also installs a debouncing listener that forwards
 * to target.onClick, and keeps those views so unbind can later detach the listeners. unbind nulls
 * every field, listener and the target itself, so calling it a second time throws
 * IllegalStateException.
 */
package com.dalrevex.app.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class EventPicViewActivity_ViewBinding<T extends EventPicViewActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. Setting it to null in unbind is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * This view and the six below are kept only so unbind can remove their listeners after the
   * target's fields have already been nulled.
   */
  private View btnCommentView;

  private View llayoutCommentView;

  private View btnLikeView;

  private View llayoutLikeView;

  private View btnReply2View;

  private View llayoutReplyView;

  private View textCommentView;

  @UiThread
  public EventPicViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnComment, "field 'btnComment' and method 'onClick'");
    target.btnComment = Utils.castView(view, R.id.btnComment, "field 'btnComment'", Button.class);
    btnCommentView = view;
    // ButterKnife's debouncing listener ignores further taps on any debounced view until its
    // re-enable runs on the main thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutComment, "field 'llayoutComment' and method 'onClick'");
    target.llayoutComment = Utils.castView(view, R.id.llayoutComment, "field 'llayoutComment'", LinearLayout.class);
    llayoutCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onClick'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", Button.class);
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutLike, "field 'llayoutLike' and method 'onClick'");
    target.llayoutLike = Utils.castView(view, R.id.llayoutLike, "field 'llayoutLike'", LinearLayout.class);
    llayoutLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // editContent2 and textLike have no click handler, so they only need a typed lookup and no
    // stored view.
    target.editContent2 = Utils.findRequiredViewAsType(source, R.id.editContent2, "field 'editContent2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnReply2, "field 'btnReply2' and method 'onClick'");
    target.btnReply2 = Utils.castView(view, R.id.btnReply2, "field 'btnReply2'", Button.class);
    btnReply2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutReply, "field 'llayoutReply' and method 'onClick'");
    target.llayoutReply = Utils.castView(view, R.id.llayoutReply, "field 'llayoutReply'", LinearLayout.class);
    llayoutReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textLike = Utils.findRequiredViewAsType(source, R.id.textLike, "field 'textLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textComment, "field 'textComment' and method 'onClick'");
    target.textComment = Utils.castView(view, R.id.textComment, "field 'textComment'", TextView.class);
    textCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnComment = null;
    target.llayoutComment = null;
    target.btnLike = null;
    target.llayoutLike = null;
    target.editContent2 = null;
    target.btnReply2 = null;
    target.llayoutReply = null;
    target.textLike = null;
    target.textComment = null;

    // The listeners are removed through the stored views, because the target's fields were already
    // set to null above.
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    llayoutCommentView.setOnClickListener(null);
    llayoutCommentView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    llayoutLikeView.setOnClickListener(null);
    llayoutLikeView = null;
    btnReply2View.setOnClickListener(null);
    btnReply2View = null;
    llayoutReplyView.setOnClickListener(null);
    llayoutReplyView = null;
    textCommentView.setOnClickListener(null);
    textCommentView = null;

    this.target = null;
  }
}
