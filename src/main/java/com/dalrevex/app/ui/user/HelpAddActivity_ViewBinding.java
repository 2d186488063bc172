/*
 * Binds the feedback form's views into a HelpAddActivity target and sends clicks on the type row,
 * the image-add view and the sure button to target.onViewClicked. Those three clickable views are
 * saved privately so their listeners can be removed later. unbind nulls each field the constructor
 * set, detaches the three listeners and then drops the target. A second call throws instead of
 * repeating the work.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class HelpAddActivity_ViewBinding<T extends HelpAddActivity> implements Unbinder {
  /**
   * Non-null only while bound. unbind uses null here to detect that it has already run.
   */
  protected T target;

  /**
   * A private copy of the type row view, kept so unbind can detach its listener after
   * target.llayoutType has been cleared.
   */
  private View llayoutTypeView;

  private View imageContentView;

  private View btnSureView;

  @UiThread
  public HelpAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textType = Utils.findRequiredViewAsType(source, R.id.textType, "field 'textType'", TextView.class);
    target.btnType = Utils.findRequiredViewAsType(source, R.id.btnType, "field 'btnType'", Button.class);
    // A clickable view is looked up once, cast into the target field, saved for unbind and given a
    // listener, in that order.
    view = Utils.findRequiredView(source, R.id.llayoutType, "field 'llayoutType' and method 'onViewClicked'");
    target.llayoutType = Utils.castView(view, R.id.llayoutType, "field 'llayoutType'", LinearLayout.class);
    llayoutTypeView = view;
    // Repeated fast clicks are filtered before onViewClicked, which then switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Non-clickable views are looked up and cast in one call, and no private reference is kept.
    target.llayoutTypeList = Utils.findRequiredViewAsType(source, R.id.llayoutTypeList, "field 'llayoutTypeList'", LinearLayout.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'editTitle'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.textContentNum = Utils.findRequiredViewAsType(source, R.id.textContentNum, "field 'textContentNum'", TextView.class);
    target.textImageNum = Utils.findRequiredViewAsType(source, R.id.textImageNum, "field 'textImageNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses to clear a binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textType = null;
    target.btnType = null;
    target.llayoutType = null;
    target.llayoutTypeList = null;
    target.editTitle = null;
    target.editContent = null;
    target.llayoutImages = null;
    target.imageContent = null;
    target.btnSure = null;
    target.mScrollView = null;
    target.textContentNum = null;
    target.textImageNum = null;

    // Listeners are removed through the saved views, because the target fields no longer refer to
    // them.
    llayoutTypeView.setOnClickListener(null);
    llayoutTypeView = null;
    imageContentView.setOnClickListener(null);
    imageContentView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    // Nulled last, so any later unbind fails at the guard.
    this.target = null;
  }
}
