/*
 * Binds PublishActivity's text box, scroll view, image row and add-image view, and routes clicks
 * on the add-image view to its onClick method. unbind clears these fields and that single
 * listener, and throws if it is called twice.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the target's imageContent field has been
     * nulled.
     */
    private View viewImageContent;

    @UiThread
    public PublishActivity_ViewBinding(final T target, View source) {
        this.target = target;


        target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        target.llayoutImages = Utils.findRequiredViewAsType(source, R.id.llayoutImages, "field 'llayoutImages'", LinearLayout.class);
        // Resolved once and reused for both the field assignment and the click listener; throws if
        // the layout lacks the id.
        View imageContentView = Utils.findRequiredView(source, R.id.imageContent, "field 'imageContent' and method 'onClick'");
        target.imageContent = Utils.castView(imageContentView, R.id.imageContent, "field 'imageContent'", ImageView.class);
        viewImageContent = imageContentView;
        // Debouncing keeps a rapid double tap from opening the image picker twice.
        imageContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so a repeat call fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.editContent = null;
        target.mScrollView = null;
        target.llayoutImages = null;
        target.imageContent = null;

        // Removing the listener releases the anonymous handler's reference to the activity.
        viewImageContent.setOnClickListener(null);
        viewImageContent = null;

        this.target = null;
    }
}
