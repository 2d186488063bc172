/*
 * Binds shop comments into rows with the comment text, time, nickname, a rounded avatar and a
 * five-star rating that can show a half star. The row at layout position 0 has its divider hidden.
 * convert sets every field from the bean each time a row is bound. The mode and context given to
 * the longer constructor are stored alongside the data.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.type.ShopCommentType;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

/**
 * The base adapter calls convert for each comment row built from layoutResId.
 */
public class BusinessCommentAdapter extends BaseQuickAdapter<ShopCommentType.ItemsBean, BaseViewHolder> {
    /**
     * Set only by the four-argument constructor; otherwise it stays 0.
     */
    int mode;

    /**
     * Leaves mode at 0 and context null.
     */
    public BusinessCommentAdapter(@LayoutRes int layoutResId, @Nullable List<ShopCommentType.ItemsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Set only by the four-argument constructor.
     */
    Context context;

    public BusinessCommentAdapter(@LayoutRes int layoutResId, @Nullable List<ShopCommentType.ItemsBean> data, int mode, Context context) {
        super(layoutResId, data);
        this.mode = mode;
        this.context = context;
    }

    /**
     * Fills texts and avatar first, then the divider, then the stars, all from the bean and the
     * holder's position.
     */
    @Override
    protected void convert(BaseViewHolder holder, final ShopCommentType.ItemsBean bean) {
        holder.setText(R.id.textTitlefrom, bean.comment);
        holder.setText(R.id.textTime, bean.created_at);
        holder.setText(R.id.textFrom, bean.nick);
        // The avatar view must be a RoundedImageView for this cast; default_user is shown when no
        // picture is loaded.
        ImageLoaderUtil.setImage((RoundedImageView) holder.getView(R.id.imageUser), bean.avatar, R.mipmap.default_user);

        // Uses the layout position at bind time. Only position 0 changes the divider's visibility,
        // and it sets it to GONE.
        if (holder.getLayoutPosition() == 0) {
            holder.getView(R.id.viewLine).setVisibility(View.GONE);
        }

        // Whole scores light that many full stars. Any fraction adds one half-star image in the
        // next slot, so 3.1 and 3.9 both give three full, one half and one empty star. A value of
        // 0 or below shows five empty stars.
        if (MsStringUtils.str2double(bean.star) > 0) {
            // Each comparison parses bean.star again. A value above 5 matches no branch, so the
            // star images stay unchanged.
            if (MsStringUtils.str2double(bean.star) == 1) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.widget_valume_star_n);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.widget_valume_star_n);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.widget_valume_star_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.widget_valume_star_n);
            } else if (MsStringUtils.str2double(bean.star) > 1 && MsStringUtils.str2double(bean.star) < 2) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.widget_valume_star_05);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.widget_valume_star_n);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.widget_valume_star_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.widget_valume_star_n);
            } else if (MsStringUtils.str2double(bean.star) == 2) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.widget_valume_star_n);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.widget_valume_star_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.widget_valume_star_n);
            } else if (MsStringUtils.str2double(bean.star) > 2 && MsStringUtils.str2double(bean.star) < 3) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.widget_valume_star_05);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.widget_valume_star_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.widget_valume_star_n);
            } else if (MsStringUtils.str2double(bean.star) == 3) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.widget_valume_star_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.widget_valume_star_n);
            } else if (MsStringUtils.str2double(bean.star) > 3 && MsStringUtils.str2double(bean.star) < 4) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.widget_valume_star_05);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.widget_valume_star_n);
            } else if (MsStringUtils.str2double(bean.star) == 4) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.widget_valume_star_n);
            } else if (MsStringUtils.str2double(bean.star) > 4 && MsStringUtils.str2double(bean.star) < 5) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.widget_valume_star_05);
            } else if (MsStringUtils.str2double(bean.star) == 5) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.widget_valume_star_o);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.widget_valume_star_o);
            }
        } else {
            ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.widget_valume_star_n);
            ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.widget_valume_star_n);
            ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.widget_valume_star_n);
            ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.widget_valume_star_n);
            ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.widget_valume_star_n);
        }
    }
}
