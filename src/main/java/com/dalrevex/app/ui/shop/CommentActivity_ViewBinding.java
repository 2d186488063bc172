/*
 * Connects CommentActivity's ten view fields to the layout and routes clicks on the five star
 * images and btnSub to its single onClick method. For each clickable id the constructor looks the
 * view up once, casts it into the target's field, keeps the view in a private field and attaches a
 * DebouncingOnClickListener; the other four views are only looked up and cast. unbind reverses
 * this: it nulls the target's fields, removes each stored listener and drops the stored views,
 * then nulls target so a second call throws.
 */
package com.dalrevex.app.ui.shop;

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

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after that field
   * has been nulled; the other click-view fields serve the same role for their ids.
   */
  private View image1ClickView;

  private View image2ClickView;

  private View image3ClickView;

  private View image4ClickView;

  private View image5ClickView;

  private View btnSubClickView;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onClick, so an error for a missing view points at
    // both uses of the id.
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onClick'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1ClickView = view;
    // A debouncing listener keeps a rapid double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onClick'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    image2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onClick'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    image3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image4, "field 'image4' and method 'onClick'");
    target.image4 = Utils.castView(view, R.id.image4, "field 'image4'", ImageView.class);
    image4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image5, "field 'image5' and method 'onClick'");
    target.image5 = Utils.castView(view, R.id.image5, "field 'image5'", ImageView.class);
    image5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handler, so they are only looked up and cast into their fields.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields first is safe because the clickable views are still held in the private
    // fields used below.
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.btnSub = null;
    target.mScrollView = null;
    target.editContent = null;
    target.imageIcon = null;
    target.textName = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    image1ClickView.setOnClickListener(null);
    image1ClickView = null;
    image2ClickView.setOnClickListener(null);
    image2ClickView = null;
    image3ClickView.setOnClickListener(null);
    image3ClickView = null;
    image4ClickView.setOnClickListener(null);
    image4ClickView = null;
    image5ClickView.setOnClickListener(null);
    image5ClickView = null;
    btnSubClickView.setOnClickListener(null);
    btnSubClickView = null;

    // Cleared last, so the null check at the top catches any later call.
    this.target = null;
  }
}
