/*
 * Finds NewsViewActivity's views by id under source, stores them in its fields, and sends taps on
 * btnReply, btnReply2 and llayoutReply to the activity's single onClick method. Each lookup throws
 * an exception naming the field when the view is missing or has the wrong type, so the layout must
 * already be inflated under source. Clicks go through DebouncingOnClickListener, which drops rapid
 * repeat taps. unbind undoes all of this and may run only once.
 */
package com.dalrevex.app.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrevex.app.R;

public class NewsViewActivity_ViewBinding<T extends NewsViewActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View replyButtonView;

  private View reply2ButtonView;

  private View replyLayoutView;

  @UiThread
  public NewsViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
    target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnReply, "field 'btnReply' and method 'onClick'");
    target.btnReply = Utils.castView(view, R.id.btnReply, "field 'btnReply'", Button.class);
    replyButtonView = view;
    // The listener captures the final target, so every tap calls target.onClick with the tapped
    // view. onClick then tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editContent2 = Utils.findRequiredViewAsType(source, R.id.editContent2, "field 'editContent2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnReply2, "field 'btnReply2' and method 'onClick'");
    target.btnReply2 = Utils.castView(view, R.id.btnReply2, "field 'btnReply2'", Button.class);
    reply2ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutReply, "field 'llayoutReply' and method 'onClick'");
    target.llayoutReply = Utils.castView(view, R.id.llayoutReply, "field 'llayoutReply'", RelativeLayout.class);
    replyLayoutView = view;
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
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.llayoutList = null;
    target.editContent = null;
    target.btnReply = null;
    target.editContent2 = null;
    target.btnReply2 = null;
    target.llayoutReply = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listener classes.
    replyButtonView.setOnClickListener(null);
    replyButtonView = null;
    reply2ButtonView.setOnClickListener(null);
    reply2ButtonView = null;
    replyLayoutView.setOnClickListener(null);
    replyLayoutView = null;

    this.target = null;
  }
}
