/*
 * Butter Knife binding for CommentActivity, built on the UI thread from the activity and its root
 * view. Each of the five star images and the submit button is found by id, cast to its field type
 * and stored on the activity. Each also gets a debounced click listener that calls target.onClick
 * with the clicked view. The scroll view is bound without a listener. The binding keeps its own
 * reference to the six clickable views so unbind can detach their listeners after clearing the
 * activity's fields. unbind then drops the target, which makes a second call throw.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  protected T target;

  /**
   * This and the fields below keep the clickable views only so unbind can remove their listeners.
   */
  private View image1View;

  private View image2View;

  private View image3View;

  private View image4View;

  private View image5View;

  /**
   * Holds the submit button's view, the sixth clickable view.
   */
  private View submitView;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so the same instance is cast into the field and given the
    // listener.
    View view;
    // findRequiredView throws if the id is missing; the description names both the field and the
    // onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onClick'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1View = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onClick'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onClick'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image4, "field 'image4' and method 'onClick'");
    target.image4 = Utils.castView(view, R.id.image4, "field 'image4'", ImageView.class);
    image4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image5, "field 'image5' and method 'onClick'");
    target.image5 = Utils.castView(view, R.id.image5, "field 'image5'", ImageView.class);
    image5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener, so no extra reference is kept for it.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind stops here instead of dereferencing the view references, which were nulled
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.btnSub = null;
    target.mScrollView = null;

    // Each listener is removed so the view no longer holds the anonymous listener, which captures
    // the activity.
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
    submitView.setOnClickListener(null);
    submitView = null;

    // Clearing target last is what makes the check above reject a second call.
    this.target = null;
  }
}
