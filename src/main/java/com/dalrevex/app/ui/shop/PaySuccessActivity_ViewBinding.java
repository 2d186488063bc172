/*
 * Connects PaySuccessActivity's fields to views in its layout and routes their clicks to the
 * activity's handlers. The constructor looks up each view by id under source, checks its type and
 * stores it in the matching target field. For clickable views it also installs a
 * DebouncingOnClickListener that calls target.onClick or target.onViewClicked. Those views are
 * kept in private fields so unbind can detach the listeners; unbind then clears every target field
 * and drops the target, after which the binding cannot be used again.
 */
package com.dalrevex.app.ui.shop;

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

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Views that carry click listeners, retained only so unbind can remove those listeners.
   */
  private View image1View;

  private View image2View;

  private View image3View;

  private View image4View;

  private View image5View;

  private View btnBack2View;

  private View btnSubView;

  private View btnCloseView;

  private View btnAddView;

  private View includeMainView;

  /**
   * Must run on the UI thread; source is the root view that every id is searched under.
   */
  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted description names the field in the error.
    target.textPay = Utils.findRequiredViewAsType(source, R.id.textPay, "field 'textPay'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the same View can be both
    // stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onClick'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1View = view;
    // After a click, the debouncing listener drops further clicks on any debounced view until the
    // main thread re-enables them. This keeps a fast double tap on a star or on btnSub from
    // running onClick twice in a row.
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
    // btnBack2 and btnSub share target.onClick with the stars; onClick tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.btnBack2, "field 'btnBack2' and method 'onClick'");
    target.btnBack2 = Utils.castView(view, R.id.btnBack2, "field 'btnBack2'", Button.class);
    btnBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    // The exit-panel views, btnClose, btnAdd and includeMain, route to onViewClicked instead.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.includeMain, "field 'includeMain' and method 'onViewClicked'");
    target.includeMain = Utils.castView(view, R.id.includeMain, "field 'includeMain'", LinearLayout.class);
    includeMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to the layout's views.
    target.textPay = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.btnBack2 = null;
    target.btnSub = null;
    target.mScrollView = null;
    target.editContent = null;
    target.btnClose = null;
    target.btnAdd = null;
    target.includeMain = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the anonymous listeners that capture target.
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
    btnBack2View.setOnClickListener(null);
    btnBack2View = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    includeMainView.setOnClickListener(null);
    includeMainView = null;

    this.target = null;
  }
}
