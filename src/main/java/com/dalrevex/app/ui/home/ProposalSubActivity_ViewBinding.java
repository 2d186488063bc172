/*
 * Binds the views of a ProposalSubActivity layout into the activity's fields and sends clicks on
 * ten of them to the activity's onViewClicked. The constructor looks up each view by id in the
 * source view and casts it to the field's type. For each clickable view it also keeps a private
 * reference and attaches a debouncing listener. unbind reverses all of this: it nulls the target's
 * view fields, detaches each stored listener and drops the target, so it can succeed only once
 * after construction.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

/**
 * The class is generic over T so subclasses of ProposalSubActivity can reuse these bindings. The
 * target's fields are written directly from here, so they cannot be private.
 */
public class ProposalSubActivity_ViewBinding<T extends ProposalSubActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here is how unbind detects a second
   * call.
   */
  protected T target;

  /**
   * Each of these fields holds a view that was given a click listener. They are kept only so
   * unbind can detach those listeners after the target's fields are cleared.
   */
  private View tvPeopleView;

  private View tvPeople2View;

  private View tvOpenView;

  private View tvOpen2View;

  private View tvTypeView;

  private View tvType2View;

  private View imageContentView;

  private View btnSubView;

  private View vlineView;

  private View llCategoryView;

  @UiThread
  public ProposalSubActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and this description string
    // is used in that error message.
    view = Utils.findRequiredView(source, R.id.tvPeople, "field 'tvPeople' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, so a change of widget type in the layout
    // fails here at bind time rather than later.
    target.tvPeople = Utils.castView(view, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    tvPeopleView = view;
    // Every clickable view shares this same handler, and onViewClicked tells them apart by the
    // clicked view's id. The debouncing base class drops repeated clicks that arrive before
    // clicking is re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPeople2, "field 'tvPeople2' and method 'onViewClicked'");
    target.tvPeople2 = Utils.castView(view, R.id.tvPeople2, "field 'tvPeople2'", TextView.class);
    tvPeople2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpen, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tvOpen, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpen2, "field 'tvOpen2' and method 'onViewClicked'");
    target.tvOpen2 = Utils.castView(view, R.id.tvOpen2, "field 'tvOpen2'", TextView.class);
    tvOpen2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = Utils.castView(view, R.id.tvType2, "field 'tvType2'", TextView.class);
    tvType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are found and cast in one call. They need no stored reference,
    // because unbind only has to null their fields.
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.edTitle, "field 'edTitle'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.editAdvice = Utils.findRequiredViewAsType(source, R.id.editAdvice, "field 'editAdvice'", EditText.class);
    target.llayoutImages = Utils.findRequiredViewAsType(source, R.id.llayoutImages, "field 'llayoutImages'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageContent, "field 'imageContent' and method 'onViewClicked'");
    target.imageContent = Utils.castView(view, R.id.imageContent, "field 'imageContent'", ImageView.class);
    imageContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.vline, "field 'vline' and method 'onViewClicked'");
    // vline is stored as a plain View, so no cast is needed.
    target.vline = view;
    vlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llCategory, "field 'llCategory' and method 'onViewClicked'");
    target.llCategory = Utils.castView(view, R.id.llCategory, "field 'llCategory'", RelativeLayout.class);
    llCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tvTo, "field 'tvTo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the field writes below use the same reference.
    T target = this.target;
    // A second call to unbind fails here, before it can reach the listener fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields first lets the activity release its views, even though this
    // object still references some of them.
    target.tvPeople = null;
    target.tvPeople2 = null;
    target.tvOpen = null;
    target.tvOpen2 = null;
    target.tvType = null;
    target.tvType2 = null;
    target.edTitle = null;
    target.editContent = null;
    target.editAdvice = null;
    target.llayoutImages = null;
    target.imageContent = null;
    target.btnSub = null;
    target.mScrollView = null;
    target.vline = null;
    target.llayoutList = null;
    target.llCategory = null;
    target.tvTo = null;

    // Removing each listener breaks the link from the view back to the activity, because each
    // anonymous listener captured target.
    tvPeopleView.setOnClickListener(null);
    tvPeopleView = null;
    tvPeople2View.setOnClickListener(null);
    tvPeople2View = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvOpen2View.setOnClickListener(null);
    tvOpen2View = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvType2View.setOnClickListener(null);
    tvType2View = null;
    imageContentView.setOnClickListener(null);
    imageContentView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    vlineView.setOnClickListener(null);
    vlineView = null;
    llCategoryView.setOnClickListener(null);
    llCategoryView = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
