/*
 * Binds one comment row under a post: gender icon, title badges, avatar, name, time, text, reply
 * summary and like and dislike counts. It then shapes the row's card by its place among the
 * comments. BaseQuickAdapter calls convert for every row it binds, and rows are recycled, so each
 * view convert touches is set on both branches (shown or gone, selected or not). That way nothing
 * from the comment last drawn in that row stays behind. Only the title badges start a screen from
 * here; the other taps are registered as child clicks and handled by the hosting screen.
 */
package com.dalrevex.app.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.type.WeiboCommentType;
import com.dalrevex.app.ui.news.TitlesActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

/**
 * Comments under a weibo post. The post itself is the header at position 0, so the comments start
 * at position 1 and together are drawn as one card.
 */
public class WeiboViewAdapter extends BaseQuickAdapter<WeiboCommentType.ItemsBean, BaseViewHolder> {

    /**
     * The base adapter keeps the row layout and the list, and convert reads the list back through
     * getData().
     */
    public WeiboViewAdapter(@LayoutRes int layoutResId, @Nullable List<WeiboCommentType.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeiboCommentType.ItemsBean item) {
        ImageView imageSex = helper.getView(R.id.imageSex);
        LinearLayout llTitles = helper.getView(R.id.llTitles);

        // A missing or empty gender hides the icon; any value other than "女" shows the male icon.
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

        if (item.titles != null && item.titles.size() > 0) {
            // Recycled rows keep the previous icons, so they are cleared first.
            llTitles.removeAllViews();
            // One icon view is inflated per title. Every icon, and the strip as a whole, opens the
            // same titles screen for this comment's uuid, so a tap anywhere on the strip leads
            // there.
            for (int i = 0; i < item.titles.size(); i++) {
                View inflate = View.inflate(mContext, R.layout.list_item_title, null);
                llTitles.addView(inflate);

                ImageView imageIcon = (ImageView) inflate.findViewById(R.id.imageIcon);
                ImageLoaderUtil.setImage(imageIcon, item.titles.get(i).icon, 0);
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

        // default_user is passed as the fallback image for the avatar, unlike the title icons.
        ImageLoaderUtil.setImage((RoundedImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);
        // Joining with "" turns a null nick into the text "null" instead of passing null to the
        // view.
        helper.setText(R.id.textName, item.nick + "");
        helper.setText(R.id.textTime, item.created_at);
        helper.setText(R.id.textContent, item.comment);

        // The reply summary shows only when the comment has replies.
        if (item.reply_num > 0) {
            helper.setText(R.id.textReply, item.reply_man);
            // With a reply_num of 3, this line reads "共 3 条回复".
            helper.setText(R.id.textReplyNum, "共 " + item.reply_num + " 条回复");
            helper.getView(R.id.llayoutReply).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.llayoutReply).setVisibility(View.GONE);
        }

        // The counts are joined with "" so they reach the CharSequence form of setText; an int on
        // its own would be taken as a string resource id.
        helper.setText(R.id.textGoodNum, item.good_num + "");
        helper.setText(R.id.textBadNum, item.bad_num + "");
        // Any liked value other than 1, 0 included, clears the selection and the red colour, so a
        // recycled row that was liked doesn't stay highlighted.
        if (item.liked == 1) {
            helper.getView(R.id.btnGood).setSelected(true);
            ((TextView) helper.getView(R.id.textGoodNum)).setTextColor(mContext.getResources().getColor(R.color.red4));
        } else {
            helper.getView(R.id.btnGood).setSelected(false);
            ((TextView) helper.getView(R.id.textGoodNum)).setTextColor(mContext.getResources().getColor(R.color.gray666));
        }
        // Dislike is set apart from like, so both show as selected if the data has both at 1.
        if (item.disliked == 1) {
            helper.getView(R.id.btnBad).setSelected(true);
            ((TextView) helper.getView(R.id.textBadNum)).setTextColor(mContext.getResources().getColor(R.color.red4));
        } else {
            helper.getView(R.id.btnBad).setSelected(false);
            ((TextView) helper.getView(R.id.textBadNum)).setTextColor(mContext.getResources().getColor(R.color.gray666));
        }

        // Card shape by place in the list: position 1 is the first comment, getData().size() the
        // last. All rows get 10dp side margins, the last also a 10dp bottom margin.
        LinearLayout llayoutAll = helper.getView(R.id.llayoutAll);
        // A fresh params object on every bind keeps margins from a row's earlier position from
        // carrying over.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int side = Validate.dip2px(mContext, 10);
        // getLayoutPosition counts the header. With three comments, the positions run 1 to 3 and
        // the size is 3: position 1 gets the top shape, position 3 the bottom shape and position 2
        // the sides-only shape.
        int position = helper.getLayoutPosition();
        // A single comment is both first and last, so this case is checked before the position
        // tests and gets the full card and the bottom margin.
        if (getData().size() == 1) {
            llayoutAll.setBackgroundResource(R.drawable.cell_bg_shadow2);
            params.setMargins(side, 0, side, side);
        } else if (position == 1) {
            llayoutAll.setBackgroundResource(R.drawable.cell_bg_shadow_top);
            params.setMargins(side, 0, side, 0);
        } else if (position == getData().size()) {
            llayoutAll.setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
            params.setMargins(side, 0, side, side);
        } else {
            llayoutAll.setBackgroundResource(R.drawable.cell_bg_shadow_leftright);
            params.setMargins(side, 0, side, 0);
        }
        llayoutAll.setLayoutParams(params);

        // The post screen handles these taps: like, dislike, open the comment, open the author.
        helper.addOnClickListener(R.id.btnGood)
                .addOnClickListener(R.id.llayoutGood)
                .addOnClickListener(R.id.btnBad)
                .addOnClickListener(R.id.llayoutBad)
                .addOnClickListener(R.id.llayoutReply)
                .addOnClickListener(R.id.llayoutAll)
                .addOnClickListener(R.id.btnComment)
                .addOnClickListener(R.id.imageUser);
        // A long press offers to delete one's own comment.
        helper.addOnLongClickListener(R.id.llayoutAll);
    }
}
