/*
 * Binds comment or reply rows with avatar, nickname, time, text, a gender icon, a strip of title
 * icons, and vote counts with their selected state. The mode picks which count fields are shown: 1
 * uses good_num and bad_num, and 2 uses like_num and dislike_num. Any other value, including the
 * default 0 from the two-argument constructor, leaves the count views as they were. Rows get card
 * backgrounds and margins by their place in the list. Taps on votes, avatar and the row go through
 * the adapter's child click and long-click listeners.
 */
package com.dalrevex.app.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.type.CommentReplyType;
import com.dalrevex.app.ui.news.TitlesActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class WeiboCommentAdapter extends BaseQuickAdapter<CommentReplyType.ItemsBean, BaseViewHolder> {

    int mode;

    public WeiboCommentAdapter(@LayoutRes int layoutResId, @Nullable List<CommentReplyType.ItemsBean> data) {
        super(layoutResId, data);
    }

    public WeiboCommentAdapter(@LayoutRes int layoutResId, @Nullable List<CommentReplyType.ItemsBean> data, int mode) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentReplyType.ItemsBean item) {


        helper.getView(R.id.llayoutReply);
        helper.getView(R.id.textName);
        helper.getView(R.id.textContent);
        helper.getView(R.id.textReply);
        helper.getView((R.id.textReplyNum));
        helper.getView((R.id.textTime));
        helper.getView(R.id.btnGood);
        helper.getView(R.id.textGoodNum);
        helper.getView(R.id.btnBad);
        helper.getView(R.id.textBadNum);

        ImageView imageSex = helper.getView(R.id.imageSex);
        LinearLayout llTitles = helper.getView(R.id.llTitles);

        // "女" shows the woman icon and any other non-empty value shows the man icon; null or empty
        // hides the icon.
        if (item.gender != null && item.gender.length() > 0) {
            if (item.gender.equals("女")) {
                imageSex.setImageResource(R.mipmap.weibo_woman);
            } else {
                imageSex.setImageResource(R.mipmap.weibo_man);
            }
            imageSex.setVisibility(View.VISIBLE);
        } else {
            imageSex.setVisibility(View.GONE);
        }

        // Old icons are removed before one list_item_title is inflated per title, so a recycled
        // row does not pile up icons. When there are no titles the strip is only hidden, and its
        // earlier children stay out of sight.
        if (item.titles != null && item.titles.size() > 0) {
            llTitles.removeAllViews();

            for (int i = 0; i < item.titles.size(); i++) {
                View inflate = View.inflate(mContext, R.layout.list_item_title, null);

                llTitles.addView(inflate);

                ImageView imageIcon = (ImageView) inflate.findViewById(R.id.imageIcon);
                ImageLoaderUtil.setImage(imageIcon, item.titles.get(i).icon, 0);

                // Tapping an icon or anywhere on the strip opens TitlesActivity with this
                // commenter's uuid. Because item is final, each listener keeps the item bound
                // here.
                imageIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, TitlesActivity.class).putExtra("uuid", item.uuid));
                    }
                });
            }

            llTitles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, TitlesActivity.class).putExtra("uuid", item.uuid));
                }
            });

            llTitles.setVisibility(View.VISIBLE);
        } else {
            llTitles.setVisibility(View.GONE);
        }

        ImageLoaderUtil.setImage((RoundedImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);

        helper.setText(R.id.textName, item.nick);
        helper.setText(R.id.textTime, item.created_at);

        if (mode == 1) {
            helper.setText(R.id.textGoodNum, "" + item.good_num);
            helper.setText(R.id.textBadNum, "" + item.bad_num);
        }

        if (mode == 2) {
            helper.setText(R.id.textGoodNum, "" + item.like_num);
            helper.setText(R.id.textBadNum, "" + item.dislike_num);
        }

        helper.setText(R.id.textContent, "" + item.reply);

        // The reply preview and the comment button are hidden on every row.
        helper.getView(R.id.llayoutReply).setVisibility(View.GONE);
        helper.getView(R.id.btnComment).setVisibility(View.GONE);

        // Only a value of 1 marks the user's vote. The button's selected state and the count
        // colour (red4 or gray666) are set both ways, so recycled rows reset.
        if (item.liked == 1) {
            helper.getView(R.id.btnGood).setSelected(true);
            ((TextView) helper.getView(R.id.textGoodNum)).setTextColor(mContext.getResources().getColor(R.color.red4));
        } else {
            helper.getView(R.id.btnGood).setSelected(false);
            ((TextView) helper.getView(R.id.textGoodNum)).setTextColor(mContext.getResources().getColor(R.color.gray666));
        }

        if (item.disliked == 1) {

            helper.getView(R.id.btnBad).setSelected(true);
            ((TextView) helper.getView(R.id.textBadNum)).setTextColor(mContext.getResources().getColor(R.color.red4));
        } else {
            helper.getView(R.id.btnBad).setSelected(false);
            ((TextView) helper.getView(R.id.textBadNum)).setTextColor(mContext.getResources().getColor(R.color.gray666));
        }


        // A new LayoutParams is made on every bind, so margins from an earlier position never
        // carry over. The side margins are 10dp each, converted with Validate.dip2px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Positions are compared with 1 and with getData().size(), so the first and last items
        // match when one row sits before the data at layout position 0. With three items at
        // positions 1, 2 and 3, position 1 gets the top shadow, position 3 gets the bottom shadow
        // plus a 10dp bottom margin, and position 2 gets the side shadow.
        if (getData().size() >= 3) {
            if (helper.getLayoutPosition() == 1) {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
                layoutParams.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(layoutParams);
            } else if (helper.getLayoutPosition() == getData().size()) {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
                layoutParams.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10));
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(layoutParams);
            } else {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_leftright);
                layoutParams.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(layoutParams);
            }
        } else if (getData().size() == 2) {

            // With two items, position 1 becomes the top half of the card, and position 2 becomes
            // the bottom half with the 10dp bottom margin.
            if (helper.getLayoutPosition() == 1) {
                layoutParams.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(layoutParams);

                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
            } else if (helper.getLayoutPosition() == 2) {
                layoutParams.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10));
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(layoutParams);

                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
            }
        } else if (getData().size() == 1) {
            ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow2);
            // A single item gets the full card background cell_bg_shadow2 together with the bottom
            // margin.
            layoutParams.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10));

            ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(layoutParams);
        }

        // Clicks on these ids go to the adapter's OnItemChildClickListener with the clicked view
        // and position.
        helper.addOnClickListener(R.id.btnGood)
                .addOnClickListener(R.id.llayoutGood)
                .addOnClickListener(R.id.llayoutBad)
                .addOnClickListener(R.id.imageUser)
                .addOnClickListener(R.id.btnBad);

        // A long press on the whole row goes to the OnItemChildLongClickListener.
        helper.addOnLongClickListener(R.id.llayoutAll);
    }
}
