/*
 * Binds leaderboard entries to list rows: the avatar, the rank, the nickname, a note about ties
 * and a score. Ranks "1" to "3" swap the rank text for a medal image, and the current user's row
 * is drawn in a highlight colour. Every visibility and colour is set in both branches of each
 * check, because BaseQuickAdapter reuses holders and would otherwise keep a previous row's state.
 * Taps on the row's card go to the owner through the adapter's child-click listener.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.type.RankListType;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 答题排行榜
 */

public class AnswerRankAdapter extends BaseQuickAdapter<RankListType, BaseViewHolder> {
    /**
     * Stored from the constructor; convert does not read it. The context argument is not kept, and
     * colours come from the base adapter's mContext.
     */
    int rankType;

    public AnswerRankAdapter(@LayoutRes int layoutResId, @Nullable List<RankListType> data, int rankType, Context context) {
        super(layoutResId, data);
        this.rankType = rankType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListType item) {
        helper.getView(R.id.imageRank);

        helper.getView(R.id.imageUser);
        helper.getView(R.id.textAnswerNum);
        // Loads the avatar into the rounded image and falls back to R.mipmap.default_user.
        ImageLoaderUtil.setImage((RoundedImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);
        // rownum is compared as a string, so it must be non-null; "1", "2" and "3" each pick a
        // medal image and hide the numeric text.
        if (item.rownum.equals("1")) {
            helper.getView(R.id.textRank).setVisibility(View.GONE);
            helper.getView(R.id.imageRank).setVisibility(View.VISIBLE);
            ((ImageView) helper.getView(R.id.imageRank)).setImageResource(R.mipmap.rank_first);
        }else if (item.rownum.equals("2")){
            helper.getView(R.id.textRank).setVisibility(View.GONE);
            helper.getView(R.id.imageRank).setVisibility(View.VISIBLE);
            ((ImageView) helper.getView(R.id.imageRank)).setImageResource(R.mipmap.rank_two);
        }else if (item.rownum.equals("3")){
            helper.getView(R.id.textRank).setVisibility(View.GONE);
            helper.getView(R.id.imageRank).setVisibility(View.VISIBLE);
            ((ImageView) helper.getView(R.id.imageRank)).setImageResource(R.mipmap.rank_three);
        }else {
            // Any other rank, for example "12", is shown as text, and the medal image is hidden.
            helper.setText(R.id.textRank, item.rownum);
            helper.getView(R.id.textRank).setVisibility(View.VISIBLE);
            helper.getView(R.id.imageRank).setVisibility(View.GONE);
        }

        // isSelf equal to 1 colours the rank, name and score red4; any other value resets all
        // three to gray666.
        if (item.isSelf==1){
            ((TextView)helper.getView(R.id.textRank)).setTextColor(mContext.getResources().getColor(R.color.red4));
            ((TextView)helper.getView(R.id.textName)).setTextColor(mContext.getResources().getColor(R.color.red4));
            ((TextView)helper.getView(R.id.textAnswerNum)).setTextColor(mContext.getResources().getColor(R.color.red4));
        }else {
            ((TextView)helper.getView(R.id.textRank)).setTextColor(mContext.getResources().getColor(R.color.gray666));
            ((TextView)helper.getView(R.id.textName)).setTextColor(mContext.getResources().getColor(R.color.gray666));
            ((TextView)helper.getView(R.id.textAnswerNum)).setTextColor(mContext.getResources().getColor(R.color.gray666));
        }


        helper.setText(R.id.textName, item.nick);
        // With one holder of the rank the tie note is INVISIBLE, so it keeps its space; with 3
        // holders it reads "等并列3人".
        if (item.same_rank_num==1){
            helper.getView(R.id.textPeople).setVisibility(View.INVISIBLE);
        }else {
            helper.setText(R.id.textPeople,"等并列"+item.same_rank_num+"人");
            helper.getView(R.id.textPeople).setVisibility(View.VISIBLE);
        }


        // A non-empty answer_num is shown as the score; a null or empty one falls back to
        // right_rate.
        if (item.answer_num != null && item.answer_num.length() > 0) {
            helper.setText(R.id.textAnswerNum, item.answer_num);
        } else {
            helper.setText(R.id.textAnswerNum, item.right_rate);
        }
        helper.addOnClickListener(R.id.cardView);
    }


}
