/*
 * Lays out event photos as square thumbnails three to a row without captions or its own tap
 * handling. Image taps are reported only through the adapter's child-click callback, and sizing
 * reads the base adapter's mContext.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.EventPic;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class EventPicsAdapter extends BaseQuickAdapter<EventPic.ItemsBean, BaseViewHolder> {


    public EventPicsAdapter(@LayoutRes int layoutResId, @Nullable List<EventPic.ItemsBean> data, int flag, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EventPic.ItemsBean item) {
        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.image), item.picture, R.mipmap.default130);
        // This registration is the only tap handling here; callers react through the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.image);

        // Integer division drops the remainder: on a 720px screen at 2x density, (720 - 128) / 3 =
        // 197 px per side. The 8dp bottom margin spaces the rows.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((getWidth() - Validate.dip2px(mContext, 64)) / 3, (getWidth() - Validate.dip2px(mContext, 64)) / 3);
        layoutParams.setMargins(0, 0, 0, Validate.dip2px(mContext, 8));
        helper.getView(R.id.image).setLayoutParams(layoutParams);
    }


    /**
     * Uses the base adapter's mContext, so it works only once rows are being created and bound.
     */
    public int getWidth() {//获取屏幕宽度
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
