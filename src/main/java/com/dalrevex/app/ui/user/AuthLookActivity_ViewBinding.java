/*
 * Connects AuthLookActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each id in source, casts it to the field's type and assigns it to target;
 * for the seven clickable views it also keeps the view and installs a DebouncingOnClickListener
 * that forwards to target.onClick(View), or to the no-argument onClick for btnBack. unbind
 * reverses this: it nulls the fields on target, removes the stored listeners and clears target, so
 * it can succeed only once per binding.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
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

public class AuthLookActivity_ViewBinding<T extends AuthLookActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its listener; the other View fields below serve the same
   * purpose for their views.
   */
  private View btnOpenView;

  private View llayoutView;

  private View btnSubView;

  private View includeViewView;

  private View imageFinishView;

  private View imageAddView;

  private View btnBackView;

  @UiThread
  public AuthLookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying the description string when the id
    // is missing from source, and castView throws likewise when the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btnOpen, "field 'btnOpen' and method 'onClick'");
    target.btnOpen = Utils.castView(view, R.id.btnOpen, "field 'btnOpen'", Button.class);
    btnOpenView = view;
    // Each clickable view except btnBack funnels into the single onClick(View) switch; the
    // debouncing wrapper ignores a click that arrives while a previous debounced click is still
    // being handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout, "field 'llayout' and method 'onClick'");
    target.llayout = Utils.castView(view, R.id.llayout, "field 'llayout'", LinearLayout.class);
    llayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step for fields that need no
    // listener.
    target.llayoutAll = Utils.findRequiredViewAsType(source, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.btnMale = Utils.findRequiredViewAsType(source, R.id.btnMale, "field 'btnMale'", Button.class);
    target.btnFemale = Utils.findRequiredViewAsType(source, R.id.btnFemale, "field 'btnFemale'", Button.class);
    target.editNation = Utils.findRequiredViewAsType(source, R.id.editNation, "field 'editNation'", TextView.class);
    target.editNo = Utils.findRequiredViewAsType(source, R.id.editNo, "field 'editNo'", EditText.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.editDate, "field 'editDate'", EditText.class);
    target.editEndDate = Utils.findRequiredViewAsType(source, R.id.editEndDate, "field 'editEndDate'", TextView.class);
    target.editPolitical = Utils.findRequiredViewAsType(source, R.id.editPolitical, "field 'editPolitical'", TextView.class);
    target.editPlace = Utils.findRequiredViewAsType(source, R.id.editPlace, "field 'editPlace'", EditText.class);
    target.editEducation = Utils.findRequiredViewAsType(source, R.id.editEducation, "field 'editEducation'", TextView.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.editCompany, "field 'editCompany'", TextView.class);
    target.editJob = Utils.findRequiredViewAsType(source, R.id.editJob, "field 'editJob'", TextView.class);
    target.editUnit = Utils.findRequiredViewAsType(source, R.id.editUnit, "field 'editUnit'", EditText.class);
    target.textThree = Utils.findRequiredViewAsType(source, R.id.textThree, "field 'textThree'", TextView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.btnThree = Utils.findRequiredViewAsType(source, R.id.btnThree, "field 'btnThree'", Button.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // includeView gets a listener too, but the activity's switch has no case for its id, so a tap
    // on the overlay itself does nothing; setting a listener makes the view clickable, so such
    // taps stay with the overlay instead of reaching the views beneath it.
    view = Utils.findRequiredView(source, R.id.includeView, "field 'includeView' and method 'onClick'");
    target.includeView = Utils.castView(view, R.id.includeView, "field 'includeView'", LinearLayout.class);
    includeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageFinish, "field 'imageFinish' and method 'onClick'");
    target.imageFinish = Utils.castView(view, R.id.imageFinish, "field 'imageFinish'", ImageView.class);
    imageFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageAdd, "field 'imageAdd' and method 'onClick'");
    target.imageAdd = Utils.castView(view, R.id.imageAdd, "field 'imageAdd'", ImageView.class);
    imageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.btnRightWenzi = Utils.findRequiredViewAsType(source, R.id.btnRightWenzi, "field 'btnRightWenzi'", Button.class);
    target.btnRightPic = Utils.findRequiredViewAsType(source, R.id.btnRightPic, "field 'btnRightPic'", Button.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.imagePic, "field 'imagePic'", ImageView.class);
    target.btnRightPic2 = Utils.findRequiredViewAsType(source, R.id.btnRightPic2, "field 'btnRightPic2'", Button.class);
    target.textNavbarTitle = Utils.findRequiredViewAsType(source, R.id.textNavbarTitle, "field 'textNavbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // btnBack goes to the separate no-argument onClick, which only finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so any activity code that touches them after
    // unbinding will fail.
    target.btnOpen = null;
    target.llayout = null;
    target.llayoutAll = null;
    target.editName = null;
    target.btnMale = null;
    target.btnFemale = null;
    target.editNation = null;
    target.editNo = null;
    target.editDate = null;
    target.editEndDate = null;
    target.editPolitical = null;
    target.editPlace = null;
    target.editEducation = null;
    target.editCompany = null;
    target.editJob = null;
    target.editUnit = null;
    target.textThree = null;
    target.image3 = null;
    target.btnThree = null;
    target.cardView = null;
    target.btnSub = null;
    target.mScrollView = null;
    target.includeView = null;
    target.imageFinish = null;
    target.imageAdd = null;
    target.btnRightWenzi = null;
    target.btnRightPic = null;
    target.imagePic = null;
    target.btnRightPic2 = null;
    target.textNavbarTitle = null;
    target.btnBack = null;
    target.rlayoutNavbar = null;

    // Removing each listener before dropping the reference stops the views from holding the
    // anonymous listeners, each of which captured target.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    llayoutView.setOnClickListener(null);
    llayoutView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    includeViewView.setOnClickListener(null);
    includeViewView = null;
    imageFinishView.setOnClickListener(null);
    imageFinishView = null;
    imageAddView.setOnClickListener(null);
    imageAddView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // Cleared last so the check at the top rejects any later call.
    this.target = null;
  }
}
