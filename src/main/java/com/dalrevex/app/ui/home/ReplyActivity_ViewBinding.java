/*
 * Connects ReplyActivity's view fields to an inflated layout and sends clicks on the five star
 * images and the submit button to its single onClick method. The constructor finds each view by id
 * and type-checks it into the target field. For clickable views it also keeps its own reference
 * and attaches a debouncing listener. unbind nulls the target's fields, removes those six
 * listeners through the kept references and drops the target, so it can run only once.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ReplyActivity_ViewBinding<T extends ReplyActivity> implements Unbinder {
  protected T target;

  /**
   * These six references outlive the target's fields, which unbind nulls; unbind needs them to
   * remove the listeners.
   */
  private View image1View;

  private View image2View;

  private View image3View;

  private View image4View;

  private View image5View;

  private View btnSubView;

  @UiThread
  public ReplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found without a type, cast to its field type, then given a listener.
    // A missing view or a wrong type throws during construction.
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onClick'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1View = view;
    // All six listeners call the same onClick and pass the clicked view, which the activity tells
    // apart by id. Debouncing drops near-simultaneous repeat clicks, so a quick double tap on
    // submit reaches onClick once.
    image1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onClick'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    image2View = view;
    image2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onClick'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    image3View = view;
    image3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image4, "field 'image4' and method 'onClick'");
    target.image4 = Utils.castView(view, R.id.image4, "field 'image4'", ImageView.class);
    image4View = view;
    image4View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image5, "field 'image5' and method 'onClick'");
    target.image5 = Utils.castView(view, R.id.image5, "field 'image5'", ImageView.class);
    image5View = view;
    image5View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // editContent, tvDay and mScrollView get no listener; they are only looked up.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    btnSubView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.editContent = null;
    target.btnSub = null;
    target.tvDay = null;
    target.mScrollView = null;

    // Listeners are removed through the kept references because the target's own fields have just
    // been set to null.
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    image4View.setOnClickListener(null);
    image4View = null;
    image5View.setOnClickListener(null);
    image5View = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;

    this.target = null;
  }
}
