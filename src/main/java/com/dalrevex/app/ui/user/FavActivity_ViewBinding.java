/*
 * Binds FavActivity's list, empty-state and button views from an inflated layout onto the
 * activity's fields. Clicks on the back, news, event and delete buttons all go to the activity's
 * single onClick handler. The constructor does every lookup at once, so any missing id makes
 * construction fail. unbind undoes each step: it clears the fields, detaches the four click
 * listeners and drops the target, after which the object cannot be used again.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrevex.app.R;

public class FavActivity_ViewBinding<T extends FavActivity> implements Unbinder {
	/**
	 * unbind sets this to null, and its null check is what makes a second unbind call throw.
	 */
	protected T target;

	private View btnBackView;

	private View btnNewsView;

	private View btnEventView;

	private View btnDelView;

	@UiThread
	public FavActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is absent from source or the view has another
		// type; the quoted text only names the field in that error.
		target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
		target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
		// Looked up as a plain View first so the same reference can be cast into the field and
		// also kept for listener removal.
		view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
		target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
		btnBackView = view;
		// The debouncing listener drops a click that arrives while an earlier one is still
		// pending, so a double tap does not run onClick twice; onClick tells the buttons apart by
		// the View passed in.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnNews, "field 'btnNews' and method 'onClick'");
		target.btnNews = Utils.castView(view, R.id.btnNews, "field 'btnNews'", Button.class);
		btnNewsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnEvent, "field 'btnEvent' and method 'onClick'");
		target.btnEvent = Utils.castView(view, R.id.btnEvent, "field 'btnEvent'", Button.class);
		btnEventView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'onClick'");
		target.btnDel = Utils.castView(view, R.id.btnDel, "field 'btnDel'", Button.class);
		btnDelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
		target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
		target.textGoadd = Utils.findRequiredViewAsType(source, R.id.textGoadd, "field 'textGoadd'", TextView.class);
		target.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.listview = null;
		target.llayoutList = null;
		target.btnBack = null;
		target.btnNews = null;
		target.btnEvent = null;
		target.btnDel = null;
		target.imageEmpty = null;
		target.textEmpty = null;
		target.textGoadd = null;
		target.llayoutEmpty = null;

		// Listeners are detached through the saved views rather than the target fields, since
		// those were nulled just above.
		btnBackView.setOnClickListener(null);
		btnBackView = null;
		btnNewsView.setOnClickListener(null);
		btnNewsView = null;
		btnEventView.setOnClickListener(null);
		btnEventView = null;
		btnDelView.setOnClickListener(null);
		btnDelView = null;

		this.target = null;
	}
}
