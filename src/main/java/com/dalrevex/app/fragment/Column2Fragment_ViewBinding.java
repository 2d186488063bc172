/*
 * Binds a Column2Fragment's view fields and click handling to an inflated layout, and later undoes
 * that binding. The constructor looks up each required view by resource id and stores it on the
 * target, cast to the field's type. For llayoutEmpty, textGoadd and imageAdd it also installs a
 * debouncing click listener that forwards to the target's onViewClicked. Those three views are
 * also kept in private fields so unbind can remove their listeners. unbind nulls every target
 * field, detaches the listeners and clears target, so a second call throws.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class Column2Fragment_ViewBinding<T extends Column2Fragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener after the target's own llayoutEmpty field has been
   * nulled.
   */
  private View llayoutEmptyView;

  private View textGoaddView;

  private View imageAddView;

  @UiThread
  public Column2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted description names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    // A clickable view is fetched untyped first, so the same View can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.llayoutEmpty, "field 'llayoutEmpty' and method 'onViewClicked'");
    target.llayoutEmpty = Utils.castView(view, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
    llayoutEmptyView = view;
    // The debouncing listener ignores a click that arrives right after another handled click, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textGoadd, "field 'textGoadd' and method 'onViewClicked'");
    target.textGoadd = Utils.castView(view, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    textGoaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageAdd, "field 'imageAdd' and method 'onViewClicked'");
    target.imageAdd = Utils.castView(view, R.id.imageAdd, "field 'imageAdd'", ImageView.class);
    imageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayoutColumn = Utils.findRequiredViewAsType(source, R.id.rlayoutColumn, "field 'rlayoutColumn'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    // vline is stored as a plain View, so no cast or type check is made.
    target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so any later call stops here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llayoutEmpty = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;
    target.imageAdd = null;
    target.rlayoutColumn = null;
    target.tabLayout = null;
    target.titleLayout = null;
    target.scrollView = null;
    target.vline = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the fragment.
    llayoutEmptyView.setOnClickListener(null);
    llayoutEmptyView = null;
    textGoaddView.setOnClickListener(null);
    textGoaddView = null;
    imageAddView.setOnClickListener(null);
    imageAddView = null;

    this.target = null;
  }
}
