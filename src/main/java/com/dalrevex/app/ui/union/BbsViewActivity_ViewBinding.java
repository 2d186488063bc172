/*
 * Generated view binding for BbsViewActivity. The constructor looks up each view by id in the
 * given source view, casts it to the field's type and stores it in the target activity. It also
 * routes clicks on the reply button to onViewClicked. unbind clears every field and the click
 * listener. It may run only once per binding, and a second call throws.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;

public class BbsViewActivity_ViewBinding<T extends BbsViewActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as the sign that the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the reply button.
   */
  private View btnReplyView;

  @UiThread
  public BbsViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.imageUser, "field 'imageUser'", RoundedImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    target.textCommentNum = Utils.findRequiredViewAsType(source, R.id.textCommentNum, "field 'textCommentNum'", TextView.class);
    target.llayoutComment = Utils.findRequiredViewAsType(source, R.id.llayoutComment, "field 'llayoutComment'", LinearLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.fragmentComment = Utils.findRequiredViewAsType(source, R.id.fragmentComment, "field 'fragmentComment'", FrameLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    // Looked up once and used both for the field and for the click listener, so the message names
    // both.
    view = Utils.findRequiredView(source, R.id.btnReply, "field 'btnReply' and method 'onViewClicked'");
    target.btnReply = Utils.castView(view, R.id.btnReply, "field 'btnReply'", Button.class);
    btnReplyView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // pending, so a quick double tap sends one reply request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a target already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageUser = null;
    target.textName = null;
    target.textTime = null;
    target.textContent = null;
    target.recyclerView = null;
    target.textComment = null;
    target.textCommentNum = null;
    target.llayoutComment = null;
    target.collapsingToolbarLayout = null;
    target.appbar = null;
    target.fragmentComment = null;
    target.mainContent = null;
    target.editContent = null;
    target.btnReply = null;

    // Removing the listener drops the anonymous class's reference to the target, so the button no
    // longer keeps the activity reachable.
    btnReplyView.setOnClickListener(null);
    btnReplyView = null;

    this.target = null;
  }
}
