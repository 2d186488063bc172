/*
 * Binds help messages into rows showing the text, time, nickname, avatar, an optional gender icon
 * and a strip of title icons. Tapping a title icon or the strip opens TitlesActivity for the
 * message's uuid. Long-presses on the card and taps on the avatar go to the adapter's item-child
 * listeners for the host screen to handle. Card shadows follow the same 1-based position scheme as
 * HelpAdapter's style 0, with 24dp side margins and a 14dp bottom margin on the last card.
 */
package com.dalrevex.app.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.type.HelpViewType;
import com.dalrevex.app.ui.news.TitlesActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class HelpListAdapter extends BaseQuickAdapter<HelpViewType.ListBean, BaseViewHolder> {

    public HelpListAdapter(@LayoutRes int layoutResId, @Nullable List<HelpViewType.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HelpViewType.ListBean item) {
        helper.setText(R.id.textTitle, item.message)
                .setText(R.id.textTime, item.created_at)
                .setText(R.id.textNick, item.name);

        // The divider is hidden only at position 0, which the card logic below never treats as a
        // top or bottom row.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.vline).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.vline).setVisibility(View.VISIBLE);
        }
        ImageLoaderUtil.setImage((RoundedImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);

        ImageView sexView = helper.getView(R.id.imageSex);
        LinearLayout titlesView = helper.getView(R.id.llTitles);

        // A null or empty gender hides the icon; the exact string "女" picks the woman icon and any
        // other non-empty value picks the man icon.
        if (item.gender != null && item.gender.length() > 0) {
            if (item.gender.equals("女")) {
                sexView.setImageResource(R.mipmap.weibo_woman);
            } else {
                sexView.setImageResource(R.mipmap.weibo_man);
            }
            sexView.setVisibility(View.VISIBLE);
        } else {
            sexView.setVisibility(View.GONE);
        }

        if (item.titles != null && item.titles.size() > 0) {
            // Clearing first matters because the holder may be recycled from another message;
            // without it, icons from earlier binds would pile up in the strip.
            titlesView.removeAllViews();
            for (int i = 0; i < item.titles.size(); i++) {
                // Each title gets its own inflated view, added to the strip before its icon is
                // looked up; inflating with a null parent leaves layout params to addView.
                View titleView = View.inflate(mContext, R.layout.list_item_title, null);
                titlesView.addView(titleView);

                ImageView imageIcon = (ImageView) titleView.findViewById(R.id.imageIcon);
                ImageLoaderUtil.setImage(imageIcon, item.titles.get(i).icon, 0);
                // Icon and strip listeners all carry the message's uuid, so every title icon in a
                // row leads to the same screen and extra, and none says which title was tapped.
                imageIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, TitlesActivity.class)
                                .putExtra("uuid", item.uuid));
                    }
                });
            }
            titlesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, TitlesActivity.class)
                            .putExtra("uuid", item.uuid));
                }
            });
            titlesView.setVisibility(View.VISIBLE);
        } else {
            titlesView.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With three or more items, position 1 gets the top shadow and position size the bottom
        // shadow with a 14dp bottom margin; all other positions get left-right.
        if (getData().size() >= 3) {
            if (helper.getLayoutPosition() == 1) {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
                params.setMargins(Validate.dip2px(mContext, 24), 0, Validate.dip2px(mContext, 24), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
            } else if (helper.getLayoutPosition() == getData().size()) {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
                params.setMargins(Validate.dip2px(mContext, 24), 0, Validate.dip2px(mContext, 24), Validate.dip2px(mContext, 14));
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
            } else {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_leftright);
                params.setMargins(Validate.dip2px(mContext, 24), 0, Validate.dip2px(mContext, 24), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
            }
        } else {
            if (getData().size() == 2) {
                // With two items only positions 1 and 2 are styled; any other position keeps its
                // current background and params.
                if (helper.getLayoutPosition() == 1) {
                    params.setMargins(Validate.dip2px(mContext, 24), 0, Validate.dip2px(mContext, 24), 0);
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
                } else if (helper.getLayoutPosition() == 2) {
                    params.setMargins(Validate.dip2px(mContext, 24), 0, Validate.dip2px(mContext, 24), Validate.dip2px(mContext, 14));
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
                }
            } else if (getData().size() == 1) {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow2);
                // One item always gets the single-card shadow and bottom margin, at whatever
                // position it sits.
                params.setMargins(Validate.dip2px(mContext, 24), 0, Validate.dip2px(mContext, 24), Validate.dip2px(mContext, 14));
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
            }
        }


        // These register the card and avatar as child views, so BaseQuickAdapter forwards a
        // long-press on the card and a tap on the avatar to its item-child listeners.
        helper.addOnLongClickListener(R.id.llayoutAll);
        helper.addOnClickListener(R.id.imageUser);

    }
}
