/*
 * Looks up the views of an inflated MainActivity layout, stores them in the activity's fields, and
 * sends clicks on seventeen of them to the activity's single onClick(View). The constructor does
 * all the lookups and listener setup in one pass, and it keeps a private reference to each
 * clickable view. unbind() later uses those references to remove the listeners, then clears the
 * activity's fields. The constructor must run first, and unbind() may run at most once per
 * instance.
 */
package com.dalrevex.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

/**
 * The type parameter lets this binder fill the view fields of MainActivity or any subclass of it.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Holds the activity while the binding is live; unbind() sets it to null and then uses that null
   * to reject a second call.
   */
  protected T target;

  /**
   * Each clickable view is also kept here, apart from the activity's field, so that unbind() can
   * detach its listener after the activity's own reference has been cleared.
   */
  private View viewBtnHome;

  private View viewLyHome;

  private View viewBtnInteraction;

  private View viewLyInteraction;

  private View viewBtnGrow;

  private View viewLyGrow;

  private View viewBtnBusiness;

  private View viewLyBusiness;

  private View viewBtnMy;

  private View viewLyMy;

  private View viewImageFinish;

  private View viewBtnMy2;

  private View viewIncludeGuide;

  private View viewViewMy;

  private View viewIncludeGuideMy;

  private View viewBtnSingup;

  private View viewImageFinishMy;

  /**
   * Must run on the UI thread with the activity's root view as source, after the layout is
   * inflated. Any id in the layout that is missing or of the wrong type stops the constructor with
   * an exception. In that case only the fields bound before the failing lookup are set.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view; each value is copied into its own
    // private field before the next lookup overwrites it.
    View view;
    // The description string is text for the error message when R.id.btnHome cannot be found under
    // source; it has no effect on a successful lookup.
    view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onClick'");
    // castView checks that the found view really is a Button and fails with the description if it
    // is not, so the field never holds a mismatched type.
    target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", Button.class);
    viewBtnHome = view;
    // Every listener forwards to the same target.onClick(v), so the activity has to tell the views
    // apart by v's id; the debouncing base class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text labels are looked up and type-checked in a single call because they need no click
    // listener and therefore no private reference.
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyHome, "field 'lyHome' and method 'onClick'");
    target.lyHome = Utils.castView(view, R.id.lyHome, "field 'lyHome'", LinearLayout.class);
    viewLyHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInteraction, "field 'btnInteraction' and method 'onClick'");
    target.btnInteraction = Utils.castView(view, R.id.btnInteraction, "field 'btnInteraction'", Button.class);
    viewBtnInteraction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInteraction = Utils.findRequiredViewAsType(source, R.id.tvInteraction, "field 'tvInteraction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyInteraction, "field 'lyInteraction' and method 'onClick'");
    target.lyInteraction = Utils.castView(view, R.id.lyInteraction, "field 'lyInteraction'", LinearLayout.class);
    viewLyInteraction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same find, cast, store and listen sequence repeats for each tab's button and its
    // surrounding layout, so a tap on either one reaches onClick.
    view = Utils.findRequiredView(source, R.id.btnGrow, "field 'btnGrow' and method 'onClick'");
    target.btnGrow = Utils.castView(view, R.id.btnGrow, "field 'btnGrow'", Button.class);
    viewBtnGrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGrow = Utils.findRequiredViewAsType(source, R.id.tvGrow, "field 'tvGrow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyGrow, "field 'lyGrow' and method 'onClick'");
    target.lyGrow = Utils.castView(view, R.id.lyGrow, "field 'lyGrow'", LinearLayout.class);
    viewLyGrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBusiness, "field 'btnBusiness' and method 'onClick'");
    target.btnBusiness = Utils.castView(view, R.id.btnBusiness, "field 'btnBusiness'", Button.class);
    viewBtnBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tvBusiness, "field 'tvBusiness'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyBusiness, "field 'lyBusiness' and method 'onClick'");
    target.lyBusiness = Utils.castView(view, R.id.lyBusiness, "field 'lyBusiness'", LinearLayout.class);
    viewLyBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnMy and lyMy are bound here; a separate btnMy2 and viewMy are bound further down with
    // listeners of their own.
    view = Utils.findRequiredView(source, R.id.btnMy, "field 'btnMy' and method 'onClick'");
    target.btnMy = Utils.castView(view, R.id.btnMy, "field 'btnMy'", Button.class);
    viewBtnMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tvMy, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyMy, "field 'lyMy' and method 'onClick'");
    target.lyMy = Utils.castView(view, R.id.lyMy, "field 'lyMy'", LinearLayout.class);
    viewLyMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views only receive fields: clicks on them are not routed to onClick, and
    // unbind() has no listener to remove for them.
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottomMenu, "field 'bottomMenu'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imageFinish, "field 'imageFinish' and method 'onClick'");
    target.imageFinish = Utils.castView(view, R.id.imageFinish, "field 'imageFinish'", ImageView.class);
    viewImageFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vline and vline2 are stored as plain View, so any view type with these ids is accepted
    // without a cast check.
    target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
    target.vline2 = Utils.findRequiredView(source, R.id.vline2, "field 'vline2'");
    view = Utils.findRequiredView(source, R.id.btnMy2, "field 'btnMy2' and method 'onClick'");
    target.btnMy2 = Utils.castView(view, R.id.btnMy2, "field 'btnMy2'", Button.class);
    viewBtnMy2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A LinearLayout is made clickable here too, so onClick must handle its id as well as the
    // button ids.
    view = Utils.findRequiredView(source, R.id.includeGuide, "field 'includeGuide' and method 'onClick'");
    target.includeGuide = Utils.castView(view, R.id.includeGuide, "field 'includeGuide'", LinearLayout.class);
    viewIncludeGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewMy, "field 'viewMy' and method 'onClick'");
    target.viewMy = Utils.castView(view, R.id.viewMy, "field 'viewMy'", LinearLayout.class);
    viewViewMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is cast to RelativeLayout, unlike the other layout containers; changing its tag in
    // the layout file requires changing the field type to match.
    view = Utils.findRequiredView(source, R.id.includeGuideMy, "field 'includeGuideMy' and method 'onClick'");
    target.includeGuideMy = Utils.castView(view, R.id.includeGuideMy, "field 'includeGuideMy'", RelativeLayout.class);
    viewIncludeGuideMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name btnSingup must match the activity's field exactly, because this code assigns
    // to it directly.
    view = Utils.findRequiredView(source, R.id.btnSingup, "field 'btnSingup' and method 'onClick'");
    target.btnSingup = Utils.castView(view, R.id.btnSingup, "field 'btnSingup'", Button.class);
    viewBtnSingup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last clickable view; its listener is bound after includeGuideMy.
    view = Utils.findRequiredView(source, R.id.imageFinishMy, "field 'imageFinishMy' and method 'onClick'");
    target.imageFinishMy = Utils.castView(view, R.id.imageFinishMy, "field 'imageFinishMy'", ImageView.class);
    viewImageFinishMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local once means the null check and all the assignments below work
    // on the same instance.
    T target = this.target;
    // A second unbind() finds target already null and throws, instead of failing later with a
    // NullPointerException on a cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field on the activity means code that runs after unbind() sees null
    // instead of a detached view.
    target.btnHome = null;
    target.tvHome = null;
    target.lyHome = null;
    target.btnInteraction = null;
    target.tvInteraction = null;
    target.lyInteraction = null;
    target.btnGrow = null;
    target.tvGrow = null;
    target.lyGrow = null;
    target.btnBusiness = null;
    target.tvBusiness = null;
    target.lyBusiness = null;
    target.btnMy = null;
    target.tvMy = null;
    target.lyMy = null;
    target.textNum = null;
    target.bottomMenu = null;
    target.content = null;
    target.imageFinish = null;
    target.vline = null;
    target.vline2 = null;
    target.btnMy2 = null;
    target.includeGuide = null;
    target.viewMy = null;
    target.includeGuideMy = null;
    target.btnSingup = null;
    target.imageFinishMy = null;

    // Removing each listener stops the anonymous classes, which hold target, from keeping the
    // activity reachable through a view that lives longer than it does.
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewLyHome.setOnClickListener(null);
    viewLyHome = null;
    viewBtnInteraction.setOnClickListener(null);
    viewBtnInteraction = null;
    viewLyInteraction.setOnClickListener(null);
    viewLyInteraction = null;
    viewBtnGrow.setOnClickListener(null);
    viewBtnGrow = null;
    viewLyGrow.setOnClickListener(null);
    viewLyGrow = null;
    viewBtnBusiness.setOnClickListener(null);
    viewBtnBusiness = null;
    viewLyBusiness.setOnClickListener(null);
    viewLyBusiness = null;
    viewBtnMy.setOnClickListener(null);
    viewBtnMy = null;
    viewLyMy.setOnClickListener(null);
    viewLyMy = null;
    viewImageFinish.setOnClickListener(null);
    viewImageFinish = null;
    viewBtnMy2.setOnClickListener(null);
    viewBtnMy2 = null;
    viewIncludeGuide.setOnClickListener(null);
    viewIncludeGuide = null;
    viewViewMy.setOnClickListener(null);
    viewViewMy = null;
    viewIncludeGuideMy.setOnClickListener(null);
    viewIncludeGuideMy = null;
    viewBtnSingup.setOnClickListener(null);
    viewBtnSingup = null;
    viewImageFinishMy.setOnClickListener(null);
    viewImageFinishMy = null;

    // Cleared last, so an exception in any step above leaves target set.
    this.target = null;
  }
}
