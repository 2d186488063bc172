/*
 * Connects a ScoreViewActivity to its inflated layout. The constructor finds each required view by
 * id and casts it into the matching activity field. On the eleven clickable views it installs a
 * debouncing listener that forwards to onClick or onViewClicked, and it keeps a private reference
 * to each of those views. unbind reverses this: it nulls the activity's fields, removes the
 * listeners through the kept references and then drops the target, so a second call throws.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ScoreViewActivity_ViewBinding<T extends ScoreViewActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; the null check at the start of unbind uses it to detect a
   * second call.
   */
  protected T target;

  /**
   * The clickable views are kept here because unbind nulls the activity's fields before it removes
   * the listeners, and it needs these references to reach the views.
   */
  private View viewBtnLeft;

  private View viewBtnRight;

  private View viewBtnBase;

  private View viewLlayoutBase;

  private View viewBtnTask;

  private View viewLlayoutTask;

  private View viewLlayoutInfo;

  private View viewBtnEvent;

  private View viewLlayoutEvent;

  private View viewBtnOther;

  private View viewLlayoutOther;

  /**
   * Must run on the UI thread. The source view is searched for every id, and a missing or wrongly
   * typed view makes the lookup throw, with the field and method description from the message
   * argument.
   */
  @UiThread
  public ScoreViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views use a two-step lookup: find the view, cast it into the field, keep the
    // reference and attach the listener. The other views use the one-call findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    viewBtnLeft = view;
    // The ButterKnife debouncing listener ignores a click that arrives while an earlier click from
    // any such listener is still being handled. This keeps a rapid double tap on an arrow from
    // stepping the year twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards to the activity's onClick, whose switch on the view id picks the action.
        target.onClick(v);
      }
    });
    target.textYear = Utils.findRequiredViewAsType(source, R.id.textYear, "field 'textYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textUnion = Utils.findRequiredViewAsType(source, R.id.textUnion, "field 'textUnion'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textPoint = Utils.findRequiredViewAsType(source, R.id.textPoint, "field 'textPoint'", TextView.class);
    target.textBase = Utils.findRequiredViewAsType(source, R.id.textBase, "field 'textBase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBase, "field 'btnBase' and method 'onClick'");
    target.btnBase = Utils.castView(view, R.id.btnBase, "field 'btnBase'", Button.class);
    viewBtnBase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutBase, "field 'llayoutBase' and method 'onClick'");
    target.llayoutBase = Utils.castView(view, R.id.llayoutBase, "field 'llayoutBase'", LinearLayout.class);
    viewLlayoutBase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutBaseList = Utils.findRequiredViewAsType(source, R.id.llayoutBaseList, "field 'llayoutBaseList'", LinearLayout.class);
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", CardView.class);
    target.textTask = Utils.findRequiredViewAsType(source, R.id.textTask, "field 'textTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTask, "field 'btnTask' and method 'onClick'");
    target.btnTask = Utils.castView(view, R.id.btnTask, "field 'btnTask'", Button.class);
    viewBtnTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutTask, "field 'llayoutTask' and method 'onClick'");
    target.llayoutTask = Utils.castView(view, R.id.llayoutTask, "field 'llayoutTask'", LinearLayout.class);
    viewLlayoutTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutTaskList = Utils.findRequiredViewAsType(source, R.id.llayoutTaskList, "field 'llayoutTaskList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llayoutInfo, "field 'llayoutInfo' and method 'onClick'");
    target.llayoutInfo = Utils.castView(view, R.id.llayoutInfo, "field 'llayoutInfo'", LinearLayout.class);
    viewLlayoutInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.textEvent = Utils.findRequiredViewAsType(source, R.id.textEvent, "field 'textEvent'", TextView.class);
    // The event and other sections are routed to onViewClicked rather than onClick, matching the
    // two @OnClick groups in the activity.
    view = Utils.findRequiredView(source, R.id.btnEvent, "field 'btnEvent' and method 'onViewClicked'");
    target.btnEvent = Utils.castView(view, R.id.btnEvent, "field 'btnEvent'", Button.class);
    viewBtnEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutEvent, "field 'llayoutEvent' and method 'onViewClicked'");
    target.llayoutEvent = Utils.castView(view, R.id.llayoutEvent, "field 'llayoutEvent'", LinearLayout.class);
    viewLlayoutEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textEventDesc = Utils.findRequiredViewAsType(source, R.id.textEventDesc, "field 'textEventDesc'", TextView.class);
    target.llayoutEventList = Utils.findRequiredViewAsType(source, R.id.llayoutEventList, "field 'llayoutEventList'", LinearLayout.class);
    target.textOther = Utils.findRequiredViewAsType(source, R.id.textOther, "field 'textOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOther, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btnOther, "field 'btnOther'", Button.class);
    viewBtnOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutOther, "field 'llayoutOther' and method 'onViewClicked'");
    target.llayoutOther = Utils.castView(view, R.id.llayoutOther, "field 'llayoutOther'", LinearLayout.class);
    viewLlayoutOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textOtherDesc = Utils.findRequiredViewAsType(source, R.id.textOtherDesc, "field 'textOtherDesc'", TextView.class);
    target.llayoutOtherList = Utils.findRequiredViewAsType(source, R.id.llayoutOtherList, "field 'llayoutOtherList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity drop its view references after unbinding.
    target.btnLeft = null;
    target.textYear = null;
    target.btnRight = null;
    target.textUnion = null;
    target.textName = null;
    target.textPoint = null;
    target.textBase = null;
    target.btnBase = null;
    target.llayoutBase = null;
    target.llayoutBaseList = null;
    target.card1 = null;
    target.textTask = null;
    target.btnTask = null;
    target.llayoutTask = null;
    target.llayoutTaskList = null;
    target.llayoutInfo = null;
    target.mScrollView = null;
    target.textEvent = null;
    target.btnEvent = null;
    target.llayoutEvent = null;
    target.textEventDesc = null;
    target.llayoutEventList = null;
    target.textOther = null;
    target.btnOther = null;
    target.llayoutOther = null;
    target.textOtherDesc = null;
    target.llayoutOtherList = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnBase.setOnClickListener(null);
    viewBtnBase = null;
    viewLlayoutBase.setOnClickListener(null);
    viewLlayoutBase = null;
    viewBtnTask.setOnClickListener(null);
    viewBtnTask = null;
    viewLlayoutTask.setOnClickListener(null);
    viewLlayoutTask = null;
    viewLlayoutInfo.setOnClickListener(null);
    viewLlayoutInfo = null;
    viewBtnEvent.setOnClickListener(null);
    viewBtnEvent = null;
    viewLlayoutEvent.setOnClickListener(null);
    viewLlayoutEvent = null;
    viewBtnOther.setOnClickListener(null);
    viewBtnOther = null;
    viewLlayoutOther.setOnClickListener(null);
    viewLlayoutOther = null;

    // Cleared last, which marks this binding as used and makes any further unbind call throw.
    this.target = null;
  }
}
