/*
 * Shows images sized so three fit across the screen. Tapping one opens a full-screen viewer on the
 * whole list, starting at the tapped image.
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
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.ui.PhotoViewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.io.Serializable;
import java.util.List;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PicAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {


        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.image), item, R.mipmap.default130);

        // The side length is (screen width − dip2px(64)) / 3, used for both width and height.
        // Example: on a 1080-pixel screen where dip2px(mContext, 64) gives 192, each image is
        // (1080 − 192) / 3 = 296 pixels square.
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams((getWidth() - Validate.dip2px(mContext, 16 * 4)) / 3, (getWidth() - Validate.dip2px(mContext, 16 * 4)) / 3);


        // A right-only margin separates each image from the next one.
        para.setMargins(0, 0, Validate.dip2px(mContext, 12), 0);

        helper.getView(R.id.image).setLayoutParams(para);


        helper.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                // The cast requires the adapter's data list to be Serializable, as ArrayList is.
                // The index is the layout position, read at tap time, which equals the data index
                // only when no header precedes the images.
                intent.putExtra("images", (Serializable) getData());
                intent.putExtra("index", helper.getLayoutPosition());

                mContext.startActivity(intent);

            }
        });

    }

    public int getWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
