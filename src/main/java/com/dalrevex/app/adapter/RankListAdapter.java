/*
 * Binds one person per row of a same-rank list with avatar, nickname and a name color that marks
 * the current user. The mode is stored but the constructor's context is not kept; colors come from
 * the library's mContext.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.type.RankListType;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class RankListAdapter extends BaseQuickAdapter<RankListType.SameRankBean, BaseViewHolder> {
    int mode;

    public RankListAdapter(@LayoutRes int layoutResId, @Nullable List<RankListType.SameRankBean> data, int mode, Context context) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RankListType.SameRankBean item) {
        RoundedImageView imageUser=(RoundedImageView)helper.getView(R.id.imageUser);
        ImageLoaderUtil.setImage(imageUser,item.avatar,R.mipmap.default_user);
        helper.setText(R.id.textName, item.nick);
        // isSelf equal to 1 colors the name red4; any other value resets it to gray666, which
        // matters because rows are recycled.
        if (item.isSelf==1) {
            ((TextView)helper.getView(R.id.textName)).setTextColor(mContext.getResources().getColor(R.color.red4));
        } else {
            ((TextView)helper.getView(R.id.textName)).setTextColor(mContext.getResources().getColor(R.color.gray666));
        }
    }
}
