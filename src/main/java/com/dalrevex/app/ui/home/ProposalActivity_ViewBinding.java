/*
 * Binds views from a source view tree into the fields of a ProposalActivity and sends clicks on
 * seven of them to its single onViewClicked handler through debounced listeners. The constructor
 * looks up each view by id, casts it to the field's type and stores it on the target, also keeping
 * private references to the clickable views. unbind reverses this by nulling every bound field,
 * detaching each stored listener and then clearing target. The constructor must run first, and
 * unbind works once: a second call throws.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class ProposalActivity_ViewBinding<T extends ProposalActivity> implements Unbinder {
  /**
   * Serves as the bound/unbound flag: non-null from construction until unbind finishes.
   */
  protected T target;

  /**
   * Each of these view fields exists only so unbind can detach the click listener that the
   * constructor attached to that view.
   */
  private View viewTextMy;

  private View viewBtnBack;

  private View viewTvCategory;

  private View viewBtnNotice;

  private View viewBtnSure;

  private View viewLlCategory;

  private View viewVline;

  /**
   * Every lookup here is required. The description string names the field, and the handler method
   * where there is one, for the error raised when the layout lacks that id.
   */
  @UiThread
  public ProposalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    // Clickable views are found once as plain View and then cast, so the same instance gets both
    // the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.textMy, "field 'textMy' and method 'onViewClicked'");
    target.textMy = Utils.castView(view, R.id.textMy, "field 'textMy'", TextView.class);
    viewTextMy = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap calls onViewClicked only once; the handler tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCategory, "field 'tvCategory' and method 'onViewClicked'");
    target.tvCategory = Utils.castView(view, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    viewTvCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.ivOpen, "field 'ivOpen'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNotice, "field 'btnNotice' and method 'onViewClicked'");
    target.btnNotice = Utils.castView(view, R.id.btnNotice, "field 'btnNotice'", Button.class);
    viewBtnNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llayoutButtom = Utils.findRequiredViewAsType(source, R.id.llayoutButtom, "field 'llayoutButtom'", LinearLayout.class);
    target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llCategory, "field 'llCategory' and method 'onViewClicked'");
    target.llCategory = Utils.castView(view, R.id.llCategory, "field 'llCategory'", RelativeLayout.class);
    viewLlCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vline, "field 'vline' and method 'onViewClicked'");
    // No cast is needed here because the target field is a plain View.
    target.vline = view;
    viewVline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
  }

  /**
   * Subclass bindings that override this must call super so these fields and listeners are still
   * released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editSearch = null;
    target.textMy = null;
    target.btnBack = null;
    target.tvCategory = null;
    target.ivOpen = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnNotice = null;
    target.btnSure = null;
    target.llayoutButtom = null;
    target.llayoutList = null;
    target.llCategory = null;
    target.vline = null;
    target.rlayoutNavbar = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target and would otherwise keep the activity reachable from the view tree.
    viewTextMy.setOnClickListener(null);
    viewTextMy = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvCategory.setOnClickListener(null);
    viewTvCategory = null;
    viewBtnNotice.setOnClickListener(null);
    viewBtnNotice = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewLlCategory.setOnClickListener(null);
    viewLlCategory = null;
    viewVline.setOnClickListener(null);
    viewVline = null;

    // Cleared last, so the null check above sees a completed unbind.
    this.target = null;
  }
}
