/*
 * Renders participant rows with an avatar, name, company, a gender icon and a strip of title
 * icons. Taps on the avatar open a home page screen, and taps on any title icon or on the strip
 * open a titles screen; both screens receive the participant's uuid under the key "uuid".
 * Activities are started from the base adapter's mContext.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.EventPeople;
import com.dalrevex.app.ui.news.TitlesActivity;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class EventJoinAdapter extends BaseQuickAdapter<EventPeople.ItemsBean, BaseViewHolder> {

    public EventJoinAdapter(@LayoutRes int layoutResId, @Nullable List<EventPeople.ItemsBean> data, int flag, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EventPeople.ItemsBean item) {
        View textTitle = helper.getView(R.id.textTitle);
        View imageUser = helper.getView(R.id.imageUser);
        View imageSex = helper.getView(R.id.imageSex);
        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);
        // Only the first row hides viewLine; every later row shows it.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.textTitle, item.name);
        helper.setText(R.id.textTime, item.company);

        if (item.gender != null) {
            // Exactly the string 男 selects weibo_man; any other non-null value gets weibo_woman,
            // and a null gender hides the icon.
            if (item.gender.equals("男")) {
                ((ImageView) helper.getView(R.id.imageSex)).setImageResource(R.mipmap.weibo_man);
            } else {
                ((ImageView) helper.getView(R.id.imageSex)).setImageResource(R.mipmap.weibo_woman);
            }
            helper.getView(R.id.imageSex).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.imageSex).setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout)helper.getView(R.id.llTitles);
        if (item.titles != null && item.titles.size() > 0) {
            // Rows are recycled, so the strip is emptied before refilling; without this a reused
            // row would keep the previous item's icons and append the new ones after them.
            linearLayout.removeAllViews();

            for (int i = 0; i < item.titles.size(); i++) {
                // Inflated with a null parent, so the title layout's own root layout params are
                // not applied and the strip's defaults are used instead.
                View titleView = View.inflate(mContext, R.layout.list_item_title, null);
                linearLayout.addView(titleView);
                ImageView imageView = (ImageView) titleView.findViewById(R.id.imageIcon);
                ImageLoaderUtil.setImage(imageView, item.titles.get(i).icon, 0);
                // Each icon and the strip itself open the same screen with the same uuid, so a tap
                // anywhere in the strip leads there.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, TitlesActivity.class).putExtra("uuid", item.uuid));
                    }
                });
            }
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, TitlesActivity.class).putExtra("uuid", item.uuid));
                }
            });
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            // With no titles the strip is only hidden; any earlier icons stay inside it until a
            // row with titles clears them.
            linearLayout.setVisibility(View.GONE);
        }

        // Listener is reset on every bind so a recycled avatar always opens the current item's
        // home page.
        helper.getView(R.id.imageUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("uuid", item.uuid);
                mContext.startActivity(intent);
            }
        });
    }
}
