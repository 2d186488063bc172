/*
 * Assigns each of GrowFragment's nine view fields from the inflated layout by ID and clears them
 * all again in unbind. No listeners are attached, so unbind only nulls the fields before dropping
 * the target. The constructor must receive the layout the fragment inflated, since every lookup is
 * required.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class GrowFragment_ViewBinding<T extends GrowFragment> implements Unbinder {
  /**
   * Becomes null after unbind; the check at the start of unbind depends on this to detect a
   * repeated call.
   */
  protected T target;

  @UiThread
  public GrowFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one step. It fails with the quoted field
    // description when the ID is absent or the view is of a different type.
    target.textNavbarTitle = Utils.findRequiredViewAsType(source, R.id.textNavbarTitle, "field 'textNavbarTitle'", TextView.class);
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    target.textGoadd = Utils.findRequiredViewAsType(source, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    target.includEmpty = Utils.findRequiredViewAsType(source, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textNavbarTitle = null;
    target.rlayoutNavbar = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;
    target.includEmpty = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.cardView = null;

    this.target = null;
  }
}
