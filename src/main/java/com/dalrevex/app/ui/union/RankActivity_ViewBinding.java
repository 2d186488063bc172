/*
 * Connects RankActivity's annotated fields to the views under a given layout root and routes both
 * arrow clicks to its onClick. The constructor looks up each view by ID, casts it to the field's
 * type and stores it on target. It keeps the two arrow views so that their listeners can be
 * removed later. unbind reverses this by nulling every field and both listeners, and it may run
 * only once after the constructor.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class RankActivity_ViewBinding<T extends RankActivity> implements Unbinder {
  protected T target;

  private View btnLeftView;
  private View btnRightView;

  @UiThread
  public RankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception whose message includes the description string if the
    // layout lacks this ID, so every bound view must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener suppresses clicks fired back to back, so a quick double tap on an
    // arrow does not shift the year twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textYear = Utils.findRequiredViewAsType(source, R.id.textYear, "field 'textYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textUnion = Utils.findRequiredViewAsType(source, R.id.textUnion, "field 'textUnion'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textPoint = Utils.findRequiredViewAsType(source, R.id.textPoint, "field 'textPoint'", TextView.class);
    target.textRank = Utils.findRequiredViewAsType(source, R.id.textRank, "field 'textRank'", TextView.class);
    target.textUnion2 = Utils.findRequiredViewAsType(source, R.id.textUnion2, "field 'textUnion2'", TextView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.textScore, "field 'textScore'", TextView.class);
    target.llayoutAll = Utils.findRequiredViewAsType(source, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.textYear = null;
    target.btnRight = null;
    target.textUnion = null;
    target.textName = null;
    target.textPoint = null;
    target.textRank = null;
    target.textUnion2 = null;
    target.textScore = null;
    target.llayoutAll = null;
    target.recyclerView = null;

    // The click listeners are removed so the arrow views stop holding a reference to the activity
    // through them.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    
    this.target = null;
  }
}
