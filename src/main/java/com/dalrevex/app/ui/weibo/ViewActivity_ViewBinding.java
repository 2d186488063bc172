/*
 * ButterKnife binding for ViewActivity. The constructor fills the activity's view fields from
 * source and wires ten clickable views, each through a DebouncingOnClickListener that forwards the
 * clicked view to target.onClick. Each clickable view is also kept in a private field of this
 * object so that unbind can detach its listener. unbind may run only once after construction: it
 * clears the activity's fields, then the listeners, then target.
 */
package com.dalrevex.app.ui.weibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class ViewActivity_ViewBinding<T extends ViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listeners; each points at the same view as the matching
   * field of the target.
   */
  private View btnGoodView;
  private View llayoutGoodView;
  private View btnBadView;
  private View llayoutBadView;
  private View btnCommentView;
  private View llayoutCommentView;
  private View btnShareView;
  private View llayoutShareView;
  private View btnReply2View;
  private View llayoutReplyView;

  /**
   * target is final because the anonymous listeners capture it and call its onClick.
   */
  @UiThread
  public ViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Plain lookups with no click handling. The requested class is checked, and a missing or
    // mistyped view fails with the quoted field description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    // Reused for each clickable view: the view is found as a plain View, cast to the field's type,
    // remembered in a private field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnGood, "field 'btnGood' and method 'onClick'");
    target.btnGood = Utils.castView(view, R.id.btnGood, "field 'btnGood'", Button.class);
    btnGoodView = view;
    // All ten listeners call the same target.onClick and pass the clicked view, so that method can
    // tell by its id which one was tapped. ButterKnife's debouncing wrapper ignores clicks that
    // arrive before its posted reset has run, and that reset is shared across listeners. As a
    // result, two fast taps give only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textNum and textBadNum sit between the click bindings but get no listener.
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutGood, "field 'llayoutGood' and method 'onClick'");
    target.llayoutGood = Utils.castView(view, R.id.llayoutGood, "field 'llayoutGood'", LinearLayout.class);
    llayoutGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBad, "field 'btnBad' and method 'onClick'");
    target.btnBad = Utils.castView(view, R.id.btnBad, "field 'btnBad'", Button.class);
    btnBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textBadNum = Utils.findRequiredViewAsType(source, R.id.textBadNum, "field 'textBadNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutBad, "field 'llayoutBad' and method 'onClick'");
    target.llayoutBad = Utils.castView(view, R.id.llayoutBad, "field 'llayoutBad'", LinearLayout.class);
    llayoutBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComment, "field 'btnComment' and method 'onClick'");
    target.btnComment = Utils.castView(view, R.id.btnComment, "field 'btnComment'", Button.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutComment, "field 'llayoutComment' and method 'onClick'");
    target.llayoutComment = Utils.castView(view, R.id.llayoutComment, "field 'llayoutComment'", LinearLayout.class);
    llayoutCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutShare, "field 'llayoutShare' and method 'onClick'");
    target.llayoutShare = Utils.castView(view, R.id.llayoutShare, "field 'llayoutShare'", LinearLayout.class);
    llayoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llayoutBottom = Utils.findRequiredViewAsType(source, R.id.llayoutBottom, "field 'llayoutBottom'", LinearLayout.class);
    // editContent2 is bound without a listener; btnReply2, bound right after it, is the clickable
    // one.
    target.editContent2 = Utils.findRequiredViewAsType(source, R.id.editContent2, "field 'editContent2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnReply2, "field 'btnReply2' and method 'onClick'");
    target.btnReply2 = Utils.castView(view, R.id.btnReply2, "field 'btnReply2'", Button.class);
    btnReply2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutReply, "field 'llayoutReply' and method 'onClick'");
    // llayoutReply is cast to RelativeLayout, while the other llayout fields are LinearLayout; the
    // cast fails if the layout uses any other type for this id.
    target.llayoutReply = Utils.castView(view, R.id.llayoutReply, "field 'llayoutReply'", RelativeLayout.class);
    llayoutReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, in the same order, so the activity holds no bound
    // views after unbinding.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnGood = null;
    target.textNum = null;
    target.llayoutGood = null;
    target.btnBad = null;
    target.textBadNum = null;
    target.llayoutBad = null;
    target.btnComment = null;
    target.llayoutComment = null;
    target.btnShare = null;
    target.llayoutShare = null;
    target.llayoutBottom = null;
    target.editContent2 = null;
    target.btnReply2 = null;
    target.llayoutReply = null;

    // Removing each listener detaches from the view the anonymous listener object that holds
    // target; the private reference is then nulled as well.
    btnGoodView.setOnClickListener(null);
    btnGoodView = null;
    llayoutGoodView.setOnClickListener(null);
    llayoutGoodView = null;
    btnBadView.setOnClickListener(null);
    btnBadView = null;
    llayoutBadView.setOnClickListener(null);
    llayoutBadView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    llayoutCommentView.setOnClickListener(null);
    llayoutCommentView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    llayoutShareView.setOnClickListener(null);
    llayoutShareView = null;
    btnReply2View.setOnClickListener(null);
    btnReply2View = null;
    llayoutReplyView.setOnClickListener(null);
    llayoutReplyView = null;

    this.target = null;
  }
}
