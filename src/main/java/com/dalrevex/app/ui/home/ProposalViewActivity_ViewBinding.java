/*
 * Connects ProposalViewActivity's view fields to the views of an inflated layout and wires up its
 * submit button. The constructor finds each field's view by resource id under the given root view,
 * stores it on the target, and routes clicks on btnSub to the target's onViewClicked. unbind
 * reverses this: it nulls every field, removes the click listener and drops the target. An
 * instance can therefore be unbound only once, and it must be built on the UI thread before the
 * activity reads any of these fields.
 */
package com.dalrevex.app.ui.home;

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

public class ProposalViewActivity_ViewBinding<T extends ProposalViewActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Held apart from target.btnSub so that unbind can still remove the listener after the
   * activity's field has been cleared.
   */
  private View btnSubView;

  @UiThread
  public ProposalViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is not found under source or if the view
    // is not of the given class. A layout missing any of these views fails here, during
    // construction, rather than later as a null field; the quoted text names the field in that
    // error.
    target.image6 = Utils.findRequiredViewAsType(source, R.id.image6, "field 'image6'", ImageView.class);
    target.image7 = Utils.findRequiredViewAsType(source, R.id.image7, "field 'image7'", ImageView.class);
    target.image8 = Utils.findRequiredViewAsType(source, R.id.image8, "field 'image8'", ImageView.class);
    target.image9 = Utils.findRequiredViewAsType(source, R.id.image9, "field 'image9'", ImageView.class);
    target.image10 = Utils.findRequiredViewAsType(source, R.id.image10, "field 'image10'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.image5, "field 'image5'", ImageView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tvOpen, "field 'tvOpen'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tvAdvice, "field 'tvAdvice'", TextView.class);
    target.llayoutImages = Utils.findRequiredViewAsType(source, R.id.llayoutImages, "field 'llayoutImages'", LinearLayout.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
    target.cvReply = Utils.findRequiredViewAsType(source, R.id.cvReply, "field 'cvReply'", CardView.class);
    // btnSub is first looked up without a type because the same view both fills the field and
    // receives the click listener. castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    // The debouncing listener drops near-simultaneous repeat clicks, so one tap reaches
    // onViewClicked once. The clicked view is passed through so the handler can identify it by id.
    btnSubView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tvTo, "field 'tvTo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the target is nulled at the end, so a second call throws
    // here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image6 = null;
    target.image7 = null;
    target.image8 = null;
    target.image9 = null;
    target.image10 = null;
    target.tvScore = null;
    target.tvPre = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.tvPeople = null;
    target.tvOpen = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvAdvice = null;
    target.llayoutImages = null;
    target.tvReply = null;
    target.cvReply = null;
    target.btnSub = null;
    target.mScrollView = null;
    target.tvNo = null;
    target.tvTo = null;

    // Removing the listener stops the button from calling back into an activity whose fields are
    // already null.
    btnSubView.setOnClickListener(null);
    btnSubView = null;

    this.target = null;
  }
}
