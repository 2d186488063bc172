/*
 * Lays out event photos as square thumbnails three to a row, each with a caption, and opens a
 * photo viewer for the tapped picture's id. Sizing and the intent use the context given to the
 * constructor, while the viewer is started from the PicsActivity.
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
import com.dalrevex.app.type.EventPic;
import com.dalrevex.app.ui.event.EventPicViewActivity;
import com.dalrevex.app.ui.event.PicsActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class EventPicAdapter extends BaseQuickAdapter<EventPic.ItemsBean, BaseViewHolder> {

    Context context;
    PicsActivity activity;

    public EventPicAdapter(@LayoutRes int layoutResId, @Nullable List<EventPic.ItemsBean> data, Context context, PicsActivity activity) {
        super(layoutResId, data);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EventPic.ItemsBean item) {
        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.image), item.picture, R.mipmap.default130);
        // Registers the image with the adapter's child-click callback in addition to the listener
        // set below.
        helper.addOnClickListener(R.id.image);

        helper.setText(R.id.textContent, item.title);

        // Side is a third of the screen width less 64dp; on a 1080px screen at 3x density, (1080 -
        // 192) / 3 = 296 px, square.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((getWidth() - Validate.dip2px(context, 64)) / 3, (getWidth() - Validate.dip2px(context, 64)) / 3);
        // The 10dp bottom margin separates thumbnail rows.
        layoutParams.setMargins(0, 0, 0, Validate.dip2px(context, 10));
        helper.getView(R.id.image).setLayoutParams(layoutParams);


        helper.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from context but launched from activity, so both must be set
                // at construction.
                Intent intent = new Intent(context, EventPicViewActivity.class);
                intent.putExtra("id", item.id);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Returns the default display width in pixels, measured again on each bind.
     */
    public int getWidth() {//获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
