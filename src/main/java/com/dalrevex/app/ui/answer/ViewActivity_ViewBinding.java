/*
 * Connects the answer screen's layout to a ViewActivity. The constructor looks up each required
 * view by id and stores it in the matching field of the target. For tappable views it also
 * attaches a debouncing click listener that forwards to the target's onClick or onViewClicked. The
 * constructor and unbind share the target and the private references to every tappable view.
 * unbind may run only once after construction: it nulls the target's view fields, detaches every
 * listener and drops the target, so a second call throws.
 */
package com.dalrevex.app.ui.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalong.marqueeview.MarqueeView;
import com.dalrevex.app.R;

/**
 * Sits in ViewActivity's package so it can assign the target's non-private view fields and call
 * its click handlers directly.
 */
public class ViewActivity_ViewBinding<T extends ViewActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View below holds one tappable view, so unbind can still remove its listener after
   * the target's own fields have been nulled.
   */
  private View viewMarqueeView;

  private View viewAward;

  private View viewBack2;

  private View viewSub;

  private View viewContent;

  private View viewTip2;

  private View viewTip;

  private View viewError;

  private View viewCloseError;

  private View viewSubError;

  private View viewLayoutError;

  /**
   * Must run on the UI thread after the layout in source is inflated. A missing id, or a view of
   * the wrong class, makes the lookup throw, and the quoted description names the field in the
   * error message.
   */
  @UiThread
  public ViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each tappable view: it holds the raw lookup long enough to cast it, keep it for
    // unbind and attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mMarqueeView, "field 'mMarqueeView' and method 'onClick'");
    target.mMarqueeView = Utils.castView(view, R.id.mMarqueeView, "field 'mMarqueeView'", MarqueeView.class);
    viewMarqueeView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run a pass
    // since the last accepted click, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutBottom = Utils.findRequiredViewAsType(source, R.id.llayoutBottom, "field 'llayoutBottom'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutAward, "field 'llayoutAward' and method 'onClick'");
    target.llayoutAward = Utils.castView(view, R.id.llayoutAward, "field 'llayoutAward'", RelativeLayout.class);
    viewAward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutAnswer = Utils.findRequiredViewAsType(source, R.id.llayoutAnswer, "field 'llayoutAnswer'", LinearLayout.class);
    target.textContent2 = Utils.findRequiredViewAsType(source, R.id.textContent2, "field 'textContent2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack2, "field 'btnBack2' and method 'onClick'");
    target.btnBack2 = Utils.castView(view, R.id.btnBack2, "field 'btnBack2'", Button.class);
    viewBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    viewSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", CardView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.textContent, "field 'textContent' and method 'onClick'");
    target.textContent = Utils.castView(view, R.id.textContent, "field 'textContent'", TextView.class);
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // No class is asked for here, so viewLine stays a plain View with no cast check.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.textPoint = Utils.findRequiredViewAsType(source, R.id.textPoint, "field 'textPoint'", TextView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    // From here on, the tappable views forward to onViewClicked with the tapped view, so the
    // activity can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.textTip2, "field 'textTip2' and method 'onViewClicked'");
    target.textTip2 = Utils.castView(view, R.id.textTip2, "field 'textTip2'", TextView.class);
    viewTip2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutTip, "field 'llayoutTip' and method 'onViewClicked'");
    target.llayoutTip = Utils.castView(view, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
    viewTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textError, "field 'textError' and method 'onViewClicked'");
    target.textError = Utils.castView(view, R.id.textError, "field 'textError'", TextView.class);
    viewError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This one calls the parameterless onViewClicked overload, so the handler receives no
        // view.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseError, "field 'btnCloseError' and method 'onViewClicked'");
    target.btnCloseError = Utils.castView(view, R.id.btnCloseError, "field 'btnCloseError'", Button.class);
    viewCloseError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubError, "field 'btnSubError' and method 'onViewClicked'");
    target.btnSubError = Utils.castView(view, R.id.btnSubError, "field 'btnSubError'", Button.class);
    viewSubError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutError, "field 'llayoutError' and method 'onViewClicked'");
    target.llayoutError = Utils.castView(view, R.id.llayoutError, "field 'llayoutError'", LinearLayout.class);
    viewLayoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the check turns a repeated call into a clear error
    // instead of a NullPointerException on the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references once the layout is discarded.
    target.mMarqueeView = null;
    target.llayoutBottom = null;
    target.textTitle = null;
    target.llayoutAward = null;
    target.llayoutAnswer = null;
    target.textContent2 = null;
    target.btnBack2 = null;
    target.btnSub = null;
    target.card1 = null;
    target.mScrollView = null;
    target.textContent = null;
    target.recyclerView = null;
    target.viewLine = null;
    target.textPoint = null;
    target.textTip = null;
    target.textTip2 = null;
    target.llayoutTip = null;
    target.textError = null;
    target.btnCloseError = null;
    target.btnSubError = null;
    target.llayoutError = null;

    // Listeners are removed through the private copies because the target fields were nulled just
    // above. Each anonymous listener holds the target, so leaving one attached would keep the
    // activity reachable from its view.
    viewMarqueeView.setOnClickListener(null);
    viewMarqueeView = null;
    viewAward.setOnClickListener(null);
    viewAward = null;
    viewBack2.setOnClickListener(null);
    viewBack2 = null;
    viewSub.setOnClickListener(null);
    viewSub = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
    viewTip2.setOnClickListener(null);
    viewTip2 = null;
    viewTip.setOnClickListener(null);
    viewTip = null;
    viewError.setOnClickListener(null);
    viewError = null;
    viewCloseError.setOnClickListener(null);
    viewCloseError = null;
    viewSubError.setOnClickListener(null);
    viewSubError = null;
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;

    // Clearing the target is what makes the next unbind throw.
    this.target = null;
  }
}
