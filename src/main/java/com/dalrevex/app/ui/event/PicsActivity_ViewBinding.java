/*
 * Connects PicsActivity's seven view fields to views found by id in the source tree, and nulls
 * them again in unbind. Each lookup goes through Utils.findRequiredViewAsType, which requires the
 * id to be present with the stated view class and names the quoted field in its error message.
 * Holding target lets unbind reach the same fields later.
 */
package com.dalrevex.app.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class PicsActivity_ViewBinding<T extends PicsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PicsActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
        target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
        target.textGoadd = Utils.findRequiredViewAsType(source, R.id.textGoadd, "field 'textGoadd'", TextView.class);
        target.includEmpty = Utils.findRequiredViewAsType(source, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Once unbind has run, target is null, so calling it again throws an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.cardView = null;
        target.imageEmpty = null;
        target.textEmpty = null;
        target.textGoadd = null;
        target.includEmpty = null;

        // Releasing target ends this binding's reference to the activity; a further unbind then
        // throws as shown above.
        this.target = null;
    }
}
