/*
 * Binds NewsView2Activity's views by id and sends clicks on btnReply, btnReply2 and llayoutReply
 * to the activity's onClick. Every view is required, so a layout without any of these ids fails in
 * the constructor. The three clickable views are also kept in private fields, so unbind can remove
 * their listeners after clearing the activity's fields. unbind throws if called a second time.
 */
package com.dalrevex.app.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.dalrevex.app.R;

public class NewsView2Activity_ViewBinding<T extends NewsView2Activity> implements Unbinder {
  protected T target;

  private View viewBtnReply;

  private View viewBtnReply2;

  private View viewLlayoutReply;

  @UiThread
  public NewsView2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the activity's field, kept in a
    // private field and given its listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnReply, "field 'btnReply' and method 'onClick'");
    target.btnReply = Utils.castView(view, R.id.btnReply, "field 'btnReply'", Button.class);
    viewBtnReply = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on reply reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so these listeners can reach it; they hold the activity until unbind
        // removes them.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReply2, "field 'btnReply2' and method 'onClick'");
    target.btnReply2 = Utils.castView(view, R.id.btnReply2, "field 'btnReply2'", Button.class);
    viewBtnReply2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.editContent2 = Utils.findRequiredViewAsType(source, R.id.editContent2, "field 'editContent2'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.llayoutReply, "field 'llayoutReply' and method 'onClick'");
    target.llayoutReply = Utils.castView(view, R.id.llayoutReply, "field 'llayoutReply'", RelativeLayout.class);
    viewLlayoutReply = view;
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
    // Once target is null a second unbind stops here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.btnReply = null;
    target.btnReply2 = null;
    target.editContent = null;
    target.editContent2 = null;
    target.swipeRefreshLayout = null;
    target.llayoutReply = null;

    // Listeners are removed so the views stop holding the activity.
    viewBtnReply.setOnClickListener(null);
    viewBtnReply = null;
    viewBtnReply2.setOnClickListener(null);
    viewBtnReply2 = null;
    viewLlayoutReply.setOnClickListener(null);
    viewLlayoutReply = null;

    // Cleared last, so a failure above leaves the binding still marked as active.
    this.target = null;
  }
}
