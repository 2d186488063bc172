/*
 * Draws event cards with title, end date, an over marker and a banner sized from the screen width,
 * and opens the event detail screen when a card is tapped. The constructor used decides the tap:
 * with a GrowFragment the intent carries flag 1 and activity_id, otherwise it carries the stored
 * type and id and starts from the ListActivity. context, when not supplied, is taken from the
 * first bound row and then shared by getWidth and the click handler.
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
import com.dalrevex.app.fragment.GrowFragment;
import com.dalrevex.app.type.Event;
import com.dalrevex.app.ui.event.ListActivity;
import com.dalrevex.app.ui.event.View2Activity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class EventListAdapter extends BaseQuickAdapter<Event.ItemsBean, BaseViewHolder> {
    int flag;
    int type;
    Context context;
    /**
     * Set only by the constructor taking a ListActivity; the click uses it whenever fragment is
     * null.
     */
    ListActivity activity;
    /**
     * Set only by the constructor taking a GrowFragment; a non-null value switches the click to
     * flag 1 and activity_id.
     */
    GrowFragment fragment;

    public EventListAdapter(@LayoutRes int layoutResId, @Nullable List<Event.ItemsBean> data) {
        super(layoutResId, data);
    }

    /**
     * type becomes the "flag" extra sent to View2Activity when no fragment is set.
     */
    public EventListAdapter(@LayoutRes int layoutResId, @Nullable List<Event.ItemsBean> data, int flag, Context context, ListActivity activity, int type) {
        super(layoutResId, data);
        this.flag = flag;
        this.context = context;
        this.activity = activity;
        this.type = type;
    }

    public EventListAdapter(@LayoutRes int layoutResId, @Nullable List<Event.ItemsBean> data, int flag, Context context, GrowFragment fragment) {
        super(layoutResId, data);
        this.flag = flag;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Event.ItemsBean item) {
        // The two-argument constructor sets no context, so it is taken from the row view here
        // before getWidth and the click handler need it.
        if (context == null) {
            context = helper.itemView.getContext();
        }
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

        // Image width is screen width minus 48dp and height is 7/16 of that; on a 1080px screen at
        // 3x density, 1080 - 144 = 936 wide and 936 * 7 / 16 = 409 high. Uses the context passed
        // through the longer constructors, or else the row view's context.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getWidth() - Validate.dip2px(context, 48), (getWidth() - Validate.dip2px(context, 48)) * 7 / 16);
        // One params object is shared so the image and its overlay view always get the same size.
        helper.getView(R.id.imageIcon).setLayoutParams(layoutParams);
        helper.getView(R.id.viewIcon).setLayoutParams(layoutParams);
        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageIcon), item.picture, R.mipmap.default320);

        ((LinearLayout) helper.getView(R.id.llayoutAll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, View2Activity.class);
                // Fragment cards send flag 1 and activity_id, while the other cards send the
                // stored type and id.
                if (fragment != null) {
                    intent.putExtra("flag", 1);
                    intent.putExtra("id", item.activity_id);
                    fragment.startActivity(intent);
                } else {
                    intent.putExtra("flag", type);
                    intent.putExtra("id", item.id);
                    activity.startActivity(intent);
                }

            }
        });
    }

    /**
     * Reads the full display width in pixels from the default display on every call, so each bind
     * measures again; context must already be set.
     */
    public int getWidth() {//获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
