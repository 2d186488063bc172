/*
 * Attaches CommentActivity's list, empty-state views and four header buttons, and routes clicks on
 * all four buttons to the activity's onClick(View). Each button is stored twice, as the typed
 * field on the activity and as a private View here, so unbind() can still detach the listener once
 * the field is nulled. unbind() clears all ten fields, removes the four listeners and drops the
 * target, and throws if run a second time.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrevex.app.R;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  private View viewBtnNews;

  private View viewBtnEvent;

  private View viewBtnDel;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the four buttons; each is looked up once and then cast to its declared type.
    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
    target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
    // A required lookup: a layout without btnBack fails here with an exception that names both the
    // field and onClick.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // Debounced, so a second tap before the main thread's next pass is ignored and a double tap
    // cannot build two lists back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNews, "field 'btnNews' and method 'onClick'");
    target.btnNews = Utils.castView(view, R.id.btnNews, "field 'btnNews'", Button.class);
    viewBtnNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEvent, "field 'btnEvent' and method 'onClick'");
    target.btnEvent = Utils.castView(view, R.id.btnEvent, "field 'btnEvent'", Button.class);
    viewBtnEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnDel gets a listener even though ensureUi() hides it; onClick has no case for its id, so a
    // click on it matches nothing in the switch.
    view = Utils.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btnDel, "field 'btnDel'", Button.class);
    viewBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    target.textGoadd = Utils.findRequiredViewAsType(source, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    target.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.llayoutList = null;
    target.btnBack = null;
    target.btnNews = null;
    target.btnEvent = null;
    target.btnDel = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;
    target.llayoutEmpty = null;

    // Listeners are detached after the fields are nulled, which works because the private View
    // copies are still held.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnNews.setOnClickListener(null);
    viewBtnNews = null;
    viewBtnEvent.setOnClickListener(null);
    viewBtnEvent = null;
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;

    // Nulled last, so a repeat unbind() fails at the check above.
    this.target = null;
  }
}
