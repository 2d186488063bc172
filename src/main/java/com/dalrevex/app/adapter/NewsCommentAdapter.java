/*
 * Binds each comment card: gender icon, title badges, avatar, nickname, time, text, reply summary,
 * and like and dislike counts with their selected state. Each card also gets a rounded, shadowed
 * background chosen by where it sits in the list. Buttons and sub-areas are registered as child
 * clicks for the host to handle, while title badges open TitlesActivity directly. Show/hide and
 * selected states are set on both branches, so a recycled row does not keep the previous comment's
 * look.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.type.Comment;
import com.dalrevex.app.ui.news.NewsView3Activity;
import com.dalrevex.app.ui.news.TitlesActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class NewsCommentAdapter extends BaseQuickAdapter<Comment.ItemsBean, BaseViewHolder> {

    /**
     * Set only by the three-argument constructor; it stays null when the two-argument one is used.
     */
    NewsView3Activity activity;

    public NewsCommentAdapter(@LayoutRes int layoutResId, @Nullable List<Comment.ItemsBean> data) {
        super(layoutResId, data);
    }

    public NewsCommentAdapter(@LayoutRes int layoutResId, @Nullable List<Comment.ItemsBean> data, NewsView3Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Comment.ItemsBean item) {
        ImageView imageSex = (ImageView) helper.getView(R.id.imageSex);
        LinearLayout llayoutTitles = (LinearLayout) helper.getView(R.id.llTitles);
        // "女" picks the woman icon and any other non-empty value the man icon. Null or empty hides
        // the icon.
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
        //称号加载
        if (item.titles != null && item.titles.size() > 0) {
            // A recycled row still holds the badges of its previous comment, so the container is
            // emptied before this comment's badges are added.
            llayoutTitles.removeAllViews();
            for (int i = 0; i < item.titles.size(); i++) {
                // Each title gets its own inflated badge. The null root leaves its layout params
                // to addView.
                View view = View.inflate(mContext, R.layout.list_item_title, null);

                llayoutTitles.addView(view);
                ImageView iconView = (ImageView) view.findViewById(R.id.imageIcon);
                ImageLoaderUtil.setImage(iconView, item.titles.get(i).icon, 0);

                // Badge clicks and container clicks both open TitlesActivity with the commenter's
                // uuid, so tapping an icon and tapping the strip around it act alike.
                iconView.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, TitlesActivity.class).putExtra("uuid",item.uuid));
                    }
                });

            }
            llayoutTitles .setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, TitlesActivity.class).putExtra("uuid",item.uuid));
                }
            });
            llayoutTitles.setVisibility(View.VISIBLE);
        } else {
            llayoutTitles.setVisibility(View.GONE);
        }
        //头像
        RoundedImageView imageUser = (RoundedImageView) helper.getView(R.id.imageUser);
        ImageLoaderUtil.setImage(imageUser, item.avatar, R.mipmap.default_user);
        helper.setText(R.id.textName, item.nick + "");
        helper.setText(R.id.textTime, item.created_at);
        helper.setText(R.id.textContent, item.comment);

        // The reply strip shows only with at least one reply. For example, reply_num 3 shows "共 3
        // 条回复" beside reply_man.
        if (item.reply_num > 0) {
            helper.setText(R.id.textReply, item.reply_man);
            helper.setText(R.id.textReplyNum, "共 " + item.reply_num + " 条回复");
            helper.getView(R.id.llayoutReply).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.llayoutReply).setVisibility(View.GONE);
        }
        helper.setText(R.id.textGoodNum, item.like_num + "");
        helper.setText(R.id.textBadNum, item.dislike_num + "");
        //判断是否赞过，或者点踩过例如 点过赞liked=1
        if (item.is_liked == 1) {
            // Only the value 1 counts as liked. Any other value clears the selection and greys the
            // count, which also resets a recycled row.
            helper.getView(R.id.btnGood).setSelected(true);
            ((TextView) helper.getView(R.id.textGoodNum)).setTextColor(mContext.getResources().getColor(R.color.red4));
        } else {
            helper.getView(R.id.btnGood).setSelected(false);
            ((TextView) helper.getView(R.id.textGoodNum)).setTextColor(mContext.getResources().getColor(R.color.gray666));
        }
        // Same rule for dislike: 1 selects the button and paints the count red4, anything else
        // deselects it and uses gray666.
        if (item.is_disliked == 1) {
            helper.getView(R.id.btnBad).setSelected(true);
            ((TextView) helper.getView(R.id.textBadNum)).setTextColor(mContext.getResources().getColor(R.color.red4));
        } else {
            helper.getView(R.id.btnBad).setSelected(false);
            ((TextView) helper.getView(R.id.textBadNum)).setTextColor(mContext.getResources().getColor(R.color.gray666));
        }


        // A new params object is made on each bind. Every branch sets dip2px(10) on the left and
        // right, and only the card that closes the list also gets it at the bottom.
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Layout position 1 is treated as the first comment and getData().size() as the last,
        // which assumes one row, such as a header, ahead of the data. With 4 comments: position 1
        // gets the top shadow, 2 and 3 the side shadow, and 4 the bottom shadow plus bottom
        // margin.
        if (getData().size() >= 3) {//内容大于等于3的时候
            if (helper.getLayoutPosition() == 1) {//第一个：上方圆角和阴影
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
                para.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(para);


            } else if (helper.getLayoutPosition() == getData().size()) {//最后一个设置底部圆角和阴影
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
                para.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10));
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(para);
            } else {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_leftright);
                para.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(para);
            }
        } else if (getData().size() == 2) {
            // With two comments there is no middle card. Position 1 takes the top shape, and
            // position 2 takes the bottom shape with its margin.
            if (helper.getLayoutPosition() == 1) {
                para.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(para);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);


            } else if (helper.getLayoutPosition() == 2) {
                para.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10));
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(para);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
            }
        } else if (getData().size() == 1) {
            ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow2);


            // A single comment uses the all-round cell_bg_shadow2 background and the bottom
            // margin. An empty list reaches none of these branches.
            para.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10));
            ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(para);
        }

        // These ids are only registered here. The host's OnItemChildClickListener receives the
        // taps and decides what like, dislike, comment, avatar and reply do.
        helper.addOnClickListener(R.id.btnGood).addOnClickListener(R.id.btnBad).addOnClickListener(R.id.btnComment)
                .addOnClickListener(R.id.imageUser)

                .addOnClickListener(R.id.llayoutGood)
                .addOnClickListener(R.id.llayoutBad)
                .addOnClickListener(R.id.llayoutReply);
        // A long press on the whole card goes to the host's OnItemChildLongClickListener.
        helper.addOnLongClickListener(R.id.llayoutAll);
    }

    /**
     * Returns the default display's density scale factor, read into a new DisplayMetrics on each
     * call.
     */
    public float getMetricsDensity() {   //获取屏幕的密度
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.density;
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
