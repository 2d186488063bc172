/*
 * Renders favourite event cards with title, end date, an over marker and a banner sized from the
 * screen width, and opens the event detail screen with the item's id on tap. The context given at
 * construction is used directly by getWidth and the click handler, so it must be non-null.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.fragment.FavEventFragment;
import com.dalrevex.app.type.Event;
import com.dalrevex.app.ui.event.View2Activity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class FavEventAdapter extends BaseQuickAdapter<Event.ItemsBean, BaseViewHolder> {
    Context context;
    /**
     * Set only by the four-argument constructor; it decides who starts the detail activity.
     */
    FavEventFragment fragment;

    public FavEventAdapter(@LayoutRes int layoutResId, @Nullable List<Event.ItemsBean> data, Context context, FavEventFragment fragment) {
        super(layoutResId, data);
        this.context = context;
        this.fragment = fragment;
    }

    public FavEventAdapter(@LayoutRes int layoutResId, @Nullable List<Event.ItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Event.ItemsBean item) {
        helper.setText(R.id.textEnd, "" + item.end_date);
        // Only the first card shows viewLine; every later card hides it.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }

        // Exactly 1 shows the end marker; any other value hides it.
        if (item.isOver == 1) {
            helper.getView(R.id.llayoutEnd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.llayoutEnd).setVisibility(View.GONE);
        }

        helper.setText(R.id.textTitle, item.title);
        // Width is the screen less 24dp and height 7/16 of that; on a 1080px screen at 3x density,
        // 1080 - 72 = 1008 wide and 1008 * 7 / 16 = 441 high.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getWidth() - Validate.dip2px(context, 24), (getWidth() - Validate.dip2px(context, 24)) * 7 / 16);
        // One params object is shared so image and overlay match in size.
        helper.getView(R.id.imageIcon).setLayoutParams(layoutParams);
        helper.getView(R.id.viewIcon).setLayoutParams(layoutParams);
        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageIcon), item.picture, R.mipmap.default130);
        ((LinearLayout) helper.getView(R.id.llayoutAll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, View2Activity.class);
                // Only id is sent; no flag extra is added here.
                intent.putExtra("id", item.id);
                // Only the constructor taking a fragment sets it, so cards from the other
                // constructor start the activity from the context.
                if (fragment != null) {
                    fragment.startActivity(intent);
                } else {
                    context.startActivity(intent);
                }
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
