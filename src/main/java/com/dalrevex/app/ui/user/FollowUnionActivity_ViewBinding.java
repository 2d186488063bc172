/*
 * Binds FollowUnionActivity's list, refresh layout and empty-state views, and sends clicks on
 * textGoadd and llayoutEmpty to onViewClicked. textGoadd gets a field on the target, but
 * llayoutEmpty is wired only for clicks, so only its listener reference is kept here for unbind to
 * remove. A second unbind throws because target is cleared at the end of the first.
 */
package com.dalrevex.app.ui.user;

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
import com.dalrevex.app.widget.SuperRefreshLayout;

public class FollowUnionActivity_ViewBinding<T extends FollowUnionActivity> implements Unbinder {
	protected T target;

	private View textGoaddView;

	private View llayoutEmptyView;

	@UiThread
	public FollowUnionActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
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
		target.includEmpty = Utils.findRequiredViewAsType(source, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
		// A missing llayoutEmpty id still fails construction, because it is looked up as a
		// required view even though only a click method uses it.
		view = Utils.findRequiredView(source, R.id.llayoutEmpty, "method 'onViewClicked'");
		llayoutEmptyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;
		target.swipeRefreshLayout = null;
		target.imageEmpty = null;
		target.textEmpty = null;
		target.textGoadd = null;
		target.includEmpty = null;

		// Listener removal uses the saved views, which stay set after the target fields above are
		// nulled.
		textGoaddView.setOnClickListener(null);
		textGoaddView = null;
		llayoutEmptyView.setOnClickListener(null);
		llayoutEmptyView = null;

		this.target = null;
	}
}
