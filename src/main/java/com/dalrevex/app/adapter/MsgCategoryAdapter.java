/*
 * Binds the message rows of one category into a list and sends each tap to the screen that fits
 * that category. The listType given at construction picks the layout. A value of 3 shows the event
 * block, with a title, an end date and a banner, and any other value shows the generic block, with
 * a time, a title and content. Each bind also sets the row's click handler, which starts an
 * activity chosen by listType through the owning list activity.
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
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.type.Event;
import com.dalrevex.app.ui.event.View2Activity;
import com.dalrevex.app.ui.home.TaskViewActivity;
import com.dalrevex.app.ui.shop.ShopViewActivity;
import com.dalrevex.app.ui.union.InfoActivity;
import com.dalrevex.app.ui.user.AwardActivity;
import com.dalrevex.app.ui.user.CardActivity;
import com.dalrevex.app.ui.user.MsgCategoryListActivity;
import com.dalrevex.app.ui.user.ShenheActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class MsgCategoryAdapter extends BaseQuickAdapter<Event.ItemsBean, BaseViewHolder> {

    /**
     * Category code from the five-argument constructor. A value of 3 selects the event layout, and
     * 1, 2, 4, 5, 6 and 7 each select a click destination; any other value gives generic rows
     * whose taps start nothing.
     */
    int listType ;
    Context context;
    MsgCategoryListActivity listActivity;

    /**
     * Leaves listType at 0 and leaves context and listActivity null, so rows bind only the generic
     * layout and taps do nothing; getWidth, which needs a context, runs only when listType is 3.
     */
    public MsgCategoryAdapter(@LayoutRes int layoutResId, @Nullable List<Event.ItemsBean> data) {
        super(layoutResId, data);
    }

    public MsgCategoryAdapter(@LayoutRes int layoutResId, @Nullable List<Event.ItemsBean> data, int type, Context context, MsgCategoryListActivity listActivity) {

        super(layoutResId, data);
        this.listType = type;
        this.context = context;
        this.listActivity = listActivity;

    }

    @Override
    protected void convert(BaseViewHolder helper, final Event.ItemsBean item) {

        // The divider shows only on the first row. Every other row hides it explicitly, because a
        // recycled view may still show it.
        if(helper.getLayoutPosition() == 0) {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }

        if(listType == 3) {

            //新活动
            helper.setText(R.id.textEnd, "" + item.end_date);
            // An isOver of 1 reveals the ended-state block. Visibility is set both ways on each
            // bind, so a recycled row does not keep the last item's state.
            if(item.isOver == 1) {
                helper.getView(R.id.llayoutEnd).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.llayoutEnd).setVisibility(View.GONE);
            }

            helper.setText(R.id.textTitle, item.title);

            // The banner width is the screen width minus 48dp, and the height is 7/16 of that
            // width, multiplied before dividing. With a 1080 px screen and dip2px returning 144,
            // the width is 936 and the height is 936 * 7 / 16 = 409 after truncation. The overlay
            // view gets the same params, so it matches the image.
            RelativeLayout.LayoutParams userParams = new RelativeLayout.LayoutParams(getWidth() - Validate.dip2px(context, 48.0F), (getWidth() - Validate.dip2px(context, 48.0F)) * 7 / 16);
            helper.getView(R.id.imageIcon).setLayoutParams(userParams);
            helper.getView(R.id.viewIcon).setLayoutParams(userParams);

            ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageIcon), item.picture, R.mipmap.default_banner_bg);

            ((LinearLayout) helper.getView(R.id.llayoutAll)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, View2Activity.class);
                    intent.putExtra("id", MsStringUtils.str2int(item.target_id));
                    listActivity.startActivity(intent);
                }
            });

            helper.getView(R.id.llayoutEvent).setVisibility(View.VISIBLE);
            helper.getView(R.id.llayoutOther).setVisibility(View.GONE);

        }else {

            helper.getView(R.id.llayoutEvent).setVisibility(View.GONE);
            helper.getView(R.id.llayoutOther).setVisibility(View.VISIBLE);
            helper.setText(R.id.textTime, item.created_at);
            helper.setText(R.id.textTitle2, item.title);
            helper.setText(R.id.textContent2, item.content);

            ((LinearLayout) helper.getView(R.id.llayoutAll2)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // listType is read at tap time. Types 2 and 7 send id as an int through
                    // str2int, while 4, 5 and 6 send target_id unchanged, so each receiver must
                    // read the extra with the matching type. Type 1 passes the content itself with
                    // a fixed type of 3.
                    if(listType == 1) {

                        Intent intent = new Intent(context, InfoActivity.class);
                        intent.putExtra("content", item.content);
                        intent.putExtra("type", 3);
                        listActivity.startActivity(intent);

                    }else if(listType == 2) {

                        Intent intent = new Intent(context, ShopViewActivity.class);
                        intent.putExtra("id", MsStringUtils.str2int(item.target_id));
                        listActivity.startActivity(intent);

                    }else if(listType == 4) {

                        Intent intent = new Intent(context, ShenheActivity.class);
                        intent.putExtra("id", item.target_id);
                        listActivity.startActivity(intent);

                    }else if(listType == 5) {

                        Intent intent = new Intent(context, AwardActivity.class);
                        intent.putExtra("id", item.target_id);
                        listActivity.startActivity(intent);

                    }else if(listType == 6) {

                        Intent intent = new Intent(context, CardActivity.class);
                        intent.putExtra("id", item.target_id);
                        listActivity.startActivity(intent);

                    }else if(listType == 7) {

                        Intent intent = new Intent(context, TaskViewActivity.class);
                        intent.putExtra("id", MsStringUtils.str2int(item.target_id));
                        listActivity.startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Queries WindowManager for the default display's metrics on each call and returns the width
     * in pixels; convert calls this twice per event row.
     */
    public int getWidth() {
        WindowManager wm = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
