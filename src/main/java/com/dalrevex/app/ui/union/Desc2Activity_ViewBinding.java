/*
 * Binds the views of one Android activity layout into fields of a Desc2Activity and wires its
 * clickable views to the activity, using ButterKnife's runtime helpers. The constructor looks up
 * each view by resource id inside `source`, casts it to the field's declared type, and stores it
 * on the target. Every clickable view gets its own listener, and all of those listeners forward to
 * the single `target.onViewClicked(View)`. The binding keeps the clickable views in its own
 * private fields so that `unbind()` can detach the listeners. `unbind()` may run only once per
 * instance, after which the target's bound fields are all null.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;

/**
 * The type parameter lets a subclass of Desc2Activity be bound with its exact type, so the same
 * binding serves any activity that extends it.
 */
public class Desc2Activity_ViewBinding<T extends Desc2Activity> implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind()`; `unbind()` uses null here to tell whether
   * the bindings are already released.
   */
  protected T target;

  /**
   * Each of these private View fields keeps a clickable view as a plain View, apart from the
   * target's typed field. This lets `unbind()` remove the listener without reading back the
   * activity's fields, which it has already nulled by then.
   */
  private View attenView;

  private View imageSearchView;

  private View backView;

  private View iconView;

  private View userView;

  private View defenLayoutView;

  private View rank2LayoutView;

  private View commissionView;

  private View commissionLayoutView;

  private View checkView;

  private View checkLayoutView;

  private View femaleView;

  private View femaleLayoutView;

  private View manageView;

  private View manageLayoutView;

  /**
   * Expects the main thread, since it touches views and attaches listeners. `source` must be a
   * view tree that holds every id used below; one missing id stops the whole binding with an
   * exception.
   */
  @UiThread
  public Desc2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result until that result is cast
    // into the target field and kept in the matching private field.
    View view;
    // `findRequiredView` throws an IllegalStateException naming this description when the id is
    // absent, so a layout without `btnAtten` fails here rather than leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.btnAtten, "field 'btnAtten' and method 'onViewClicked'");
    // `castView` turns a wrong widget type in the layout into an IllegalStateException with the
    // field name, not a bare ClassCastException.
    target.btnAtten = Utils.castView(view, R.id.btnAtten, "field 'btnAtten'", TextView.class);
    attenView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // handled, so a quick double tap calls `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so `onViewClicked` must branch on
        // `v.getId()` to know which of the clickable views was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSearch, "field 'imageSearch' and method 'onViewClicked'");
    target.imageSearch = Utils.castView(view, R.id.imageSearch, "field 'imageSearch'", ImageView.class);
    imageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A view with no click handler is looked up and cast in one step, and no copy of it is kept in
    // this class.
    target.textNavbarTitle = Utils.findRequiredViewAsType(source, R.id.textNavbarTitle, "field 'textNavbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageIcon, "field 'imageIcon' and method 'onViewClicked'");
    target.imageIcon = Utils.castView(view, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageUser, "field 'imageUser' and method 'onViewClicked'");
    target.imageUser = Utils.castView(view, R.id.imageUser, "field 'imageUser'", RoundedImageView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `viewLine` is declared as a plain View, so it needs no cast and is stored straight from the
    // lookup.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.textMember = Utils.findRequiredViewAsType(source, R.id.textMember, "field 'textMember'", TextView.class);
    target.textFans = Utils.findRequiredViewAsType(source, R.id.textFans, "field 'textFans'", TextView.class);
    target.rlayoutIcon = Utils.findRequiredViewAsType(source, R.id.rlayoutIcon, "field 'rlayoutIcon'", RelativeLayout.class);
    target.textRelation = Utils.findRequiredViewAsType(source, R.id.textRelation, "field 'textRelation'", TextView.class);
    target.textDefen = Utils.findRequiredViewAsType(source, R.id.textDefen, "field 'textDefen'", TextView.class);
    // The layout container is clickable as well as its child views, and its clicks reach the same
    // `onViewClicked` with `llayoutDefen` as `v`.
    view = Utils.findRequiredView(source, R.id.llayoutDefen, "field 'llayoutDefen' and method 'onViewClicked'");
    target.llayoutDefen = Utils.castView(view, R.id.llayoutDefen, "field 'llayoutDefen'", LinearLayout.class);
    defenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textRank = Utils.findRequiredViewAsType(source, R.id.textRank, "field 'textRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutRank2, "field 'llayoutRank2' and method 'onViewClicked'");
    target.llayoutRank2 = Utils.castView(view, R.id.llayoutRank2, "field 'llayoutRank2'", LinearLayout.class);
    rank2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llayoutRank = Utils.findRequiredViewAsType(source, R.id.llayoutRank, "field 'llayoutRank'", LinearLayout.class);
    // For the commission, check, female and manage sections, both the button and its surrounding
    // layout are bound to `onViewClicked`. A tap on the button and a tap on the rest of the row
    // therefore arrive with different view ids.
    view = Utils.findRequiredView(source, R.id.btnCommission, "field 'btnCommission' and method 'onViewClicked'");
    target.btnCommission = Utils.castView(view, R.id.btnCommission, "field 'btnCommission'", Button.class);
    commissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutCommission, "field 'llayoutCommission' and method 'onViewClicked'");
    target.llayoutCommission = Utils.castView(view, R.id.llayoutCommission, "field 'llayoutCommission'", LinearLayout.class);
    commissionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textPresident = Utils.findRequiredViewAsType(source, R.id.textPresident, "field 'textPresident'", TextView.class);
    target.textVicePresident = Utils.findRequiredViewAsType(source, R.id.textVicePresident, "field 'textVicePresident'", TextView.class);
    target.textCommittee = Utils.findRequiredViewAsType(source, R.id.textCommittee, "field 'textCommittee'", TextView.class);
    target.llayoutCommissionList = Utils.findRequiredViewAsType(source, R.id.llayoutCommissionList, "field 'llayoutCommissionList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCheck, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btnCheck, "field 'btnCheck'", Button.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutCheck, "field 'llayoutCheck' and method 'onViewClicked'");
    target.llayoutCheck = Utils.castView(view, R.id.llayoutCheck, "field 'llayoutCheck'", LinearLayout.class);
    checkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textCheck = Utils.findRequiredViewAsType(source, R.id.textCheck, "field 'textCheck'", TextView.class);
    target.llayoutCheckList = Utils.findRequiredViewAsType(source, R.id.llayoutCheckList, "field 'llayoutCheckList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFemale, "field 'btnFemale' and method 'onViewClicked'");
    target.btnFemale = Utils.castView(view, R.id.btnFemale, "field 'btnFemale'", Button.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutFemale, "field 'llayoutFemale' and method 'onViewClicked'");
    target.llayoutFemale = Utils.castView(view, R.id.llayoutFemale, "field 'llayoutFemale'", LinearLayout.class);
    femaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textFemale = Utils.findRequiredViewAsType(source, R.id.textFemale, "field 'textFemale'", TextView.class);
    target.llayoutFemaleList = Utils.findRequiredViewAsType(source, R.id.llayoutFemaleList, "field 'llayoutFemaleList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnManage, "field 'btnManage' and method 'onViewClicked'");
    target.btnManage = Utils.castView(view, R.id.btnManage, "field 'btnManage'", Button.class);
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutManage, "field 'llayoutManage' and method 'onViewClicked'");
    target.llayoutManage = Utils.castView(view, R.id.llayoutManage, "field 'llayoutManage'", LinearLayout.class);
    manageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textManage = Utils.findRequiredViewAsType(source, R.id.textManage, "field 'textManage'", TextView.class);
    target.llayoutManageList = Utils.findRequiredViewAsType(source, R.id.llayoutManageList, "field 'llayoutManageList'", LinearLayout.class);
    target.llayoutUnion = Utils.findRequiredViewAsType(source, R.id.llayoutUnion, "field 'llayoutUnion'", LinearLayout.class);
    target.textUnionAll = Utils.findRequiredViewAsType(source, R.id.textUnionAll, "field 'textUnionAll'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
    // The binding ends with the scroll container; by this point every required id has been found
    // and type-checked, or an exception has already stopped the constructor.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  /**
   * Releases all view references held by the activity and by this binding. A subclass that
   * overrides it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds `target` already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the view tree be garbage-collected while the activity
    // object still exists; any code reading these fields after unbind sees null.
    target.btnAtten = null;
    target.imageSearch = null;
    target.textNavbarTitle = null;
    target.btnBack = null;
    target.rlayoutNavbar = null;
    target.imageIcon = null;
    target.imageUser = null;
    target.viewLine = null;
    target.textMember = null;
    target.textFans = null;
    target.rlayoutIcon = null;
    target.textRelation = null;
    target.textDefen = null;
    target.llayoutDefen = null;
    target.textRank = null;
    target.llayoutRank2 = null;
    target.llayoutRank = null;
    target.btnCommission = null;
    target.llayoutCommission = null;
    target.textPresident = null;
    target.textVicePresident = null;
    target.textCommittee = null;
    target.llayoutCommissionList = null;
    target.btnCheck = null;
    target.llayoutCheck = null;
    target.textCheck = null;
    target.llayoutCheckList = null;
    target.btnFemale = null;
    target.llayoutFemale = null;
    target.textFemale = null;
    target.llayoutFemaleList = null;
    target.btnManage = null;
    target.llayoutManage = null;
    target.textManage = null;
    target.llayoutManageList = null;
    target.llayoutUnion = null;
    target.textUnionAll = null;
    target.textContent = null;
    target.mScrollView = null;

    // Detaching each listener breaks the link from the view back to the anonymous listener, which
    // captures `target`. A view that outlives the unbind will then no longer hold the activity.
    attenView.setOnClickListener(null);
    attenView = null;
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    userView.setOnClickListener(null);
    userView = null;
    defenLayoutView.setOnClickListener(null);
    defenLayoutView = null;
    rank2LayoutView.setOnClickListener(null);
    rank2LayoutView = null;
    commissionView.setOnClickListener(null);
    commissionView = null;
    commissionLayoutView.setOnClickListener(null);
    commissionLayoutView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    checkLayoutView.setOnClickListener(null);
    checkLayoutView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    femaleLayoutView.setOnClickListener(null);
    femaleLayoutView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    manageLayoutView.setOnClickListener(null);
    manageLayoutView = null;

    // Cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
