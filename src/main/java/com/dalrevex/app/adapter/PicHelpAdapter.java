/*
 * Shows each image at its layout's own size, with default600 passed to the loader. Tapping an
 * image opens a full-screen viewer on the whole list, starting at that image.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.ui.PhotoViewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.io.Serializable;
import java.util.List;

public class PicHelpAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PicHelpAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper,  String item) {


        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.image), item, R.mipmap.default600);



        // The listener is set on every bind. helper is final, so the listener reads the layout
        // position when tapped, not when bound.
        helper.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                // The data list must be Serializable for this cast, as ArrayList is. The index
                // counts any header rows as well.
                intent.putExtra("images", (Serializable) getData());
                intent.putExtra("index", helper.getLayoutPosition());

                mContext.startActivity(intent);

            }
        });

    }

    /**
     * Returns the default display's width in pixels, read fresh on each call.
     */
    public int getWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
