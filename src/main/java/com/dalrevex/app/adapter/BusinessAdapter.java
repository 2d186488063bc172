/*
 * Binds shop list items into rows that show distance, area and category, title, a score and a
 * five-star bar, and it makes the whole row open ShopViewActivity for that shop's id. The row's
 * content comes only from the bound bean. The host passed to the constructor decides which object
 * starts the activity: a PointViewActivity is tried first, then a BusinessFragment, and otherwise
 * the tapped view's own context. convert runs once per bound row and sets every text, image and
 * star, so a recycled row gets its content again for the new bean.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.fragment.BusinessFragment;
import com.dalrevex.app.type.BusinessType;
import com.dalrevex.app.ui.shop.ShopViewActivity;
import com.dalrevex.app.ui.user.PointViewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

/**
 * The base adapter inflates layoutResId for each row and calls convert with that row's ItemsBean.
 */
public class BusinessAdapter extends BaseQuickAdapter<BusinessType.ItemsBean, BaseViewHolder> {
    /**
     * Set by the three constructors that take a mode; the one-argument-list constructor leaves it
     * 0.
     */
    int mode;

    /**
     * Sets neither pointActivity nor businessFragment, so a row built this way opens the shop
     * from the clicked row's own context when tapped.
     */
    public BusinessAdapter(@LayoutRes int layoutResId, @Nullable List<BusinessType.ItemsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Set only by the constructor that takes a Context.
     */
    Context context;

    /**
     * Sets only mode and context. Both pointActivity and businessFragment stay null, so a row
     * click opens the shop from the clicked row's own context.
     */
    public BusinessAdapter(@LayoutRes int layoutResId, @Nullable List<BusinessType.ItemsBean> data, int mode, Context context) {
        super(layoutResId, data);
        this.mode = mode;
        this.context = context;
    }

    /**
     * Non-null only after the PointViewActivity constructor; the click handler checks it before
     * businessFragment.
     */
    PointViewActivity pointActivity;

    /**
     * Row taps build the intent from pointActivity and start ShopViewActivity through it.
     */
    public BusinessAdapter(@LayoutRes int layoutResId, @Nullable List<BusinessType.ItemsBean> data, int mode, PointViewActivity pointActivity) {
        super(layoutResId, data);
        this.mode = mode;
        this.pointActivity = pointActivity;
    }

    /**
     * Non-null only after the BusinessFragment constructor; it is the second choice in the click
     * handler.
     */
    BusinessFragment businessFragment;

    /**
     * Row taps build the intent with the fragment's host activity and start it through
     * businessFragment.startActivity.
     */
    public BusinessAdapter(@LayoutRes int layoutResId, @Nullable List<BusinessType.ItemsBean> data, int mode, BusinessFragment businessFragment) {
        super(layoutResId, data);
        this.mode = mode;
        this.businessFragment = businessFragment;
    }

    /**
     * Fills the row in a fixed order: texts, then the image, then the click listener, then the
     * five star images chosen from the parsed score.
     */
    @Override
    protected void convert(BaseViewHolder holder, final BusinessType.ItemsBean bean) {
        // The distance is shown as given with a "km" suffix, so "1.2" shows as "1.2km".
        holder.setText(R.id.textDistance, bean.distance + "km");
        // Without this check, string concatenation would print the word "null" after the business
        // circle; both branches keep the four-space gap.
        if (bean.category != null) {
            holder.setText(R.id.textAddress, bean.business_circle + "    " + bean.category);
        } else {
            holder.setText(R.id.textAddress, bean.business_circle + "    ");
        }

        holder.setText(R.id.textTitle, bean.title);
        // The score is shown with at least one decimal: "4" becomes "4.0" and "4.5" stays "4.5".
        // bean.score must not be null here, or contains throws.
        if (bean.score.contains(".")) {
            holder.setText(R.id.textComment, bean.score);
        } else {
            holder.setText(R.id.textComment, bean.score + ".0");
        }
        // shop_def1 is the fallback image for the row's icon.
        ImageLoaderUtil.setImage((ImageView) holder.getView(R.id.imageIcon), bean.picture, R.mipmap.shop_def1);

        // A View keeps only one click listener, so the listener set just below replaces any
        // listener attached to llayoutAll before it.
        holder.addOnClickListener(R.id.llayoutAll);
        // The cast requires the layout's llayoutAll to be a RelativeLayout; any other view type
        // throws ClassCastException here.
        RelativeLayout relativeLayout = ((RelativeLayout) holder.getView(R.id.llayoutAll));
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pointActivity is checked first, then businessFragment. When both are null the
                // clicked view's context starts the activity.
                if (pointActivity != null) {
                    // Each of the three branches puts bean.id under the extra key "id"; only the
                    // object that starts the activity differs.
                    Intent intent = new Intent(pointActivity, ShopViewActivity.class);
                    intent.putExtra("id", bean.id);
                    pointActivity.startActivity(intent);
                } else if (businessFragment != null) {
                    Intent intent = new Intent(businessFragment.getActivity(), ShopViewActivity.class);
                    intent.putExtra("id", bean.id);
                    businessFragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(view.getContext(), ShopViewActivity.class);
                    intent.putExtra("id", bean.id);
                    view.getContext().startActivity(intent);
                }
            }
        });

        // Stars fill by whole steps only. A score of exactly n, or any value between n and n+1,
        // lights n full stars, and the rest stay empty. For example, 2.7 gives two full stars and
        // three empty ones.
        if (MsStringUtils.str2double(bean.score) > 0) {
            // The score is parsed again for every comparison. A score above 5 matches no branch,
            // so the five star images are left as they were.
            if (MsStringUtils.str2double(bean.score) == 1) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(bean.score) > 1 && MsStringUtils.str2double(bean.score) < 2) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(bean.score) == 2) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(bean.score) > 2 && MsStringUtils.str2double(bean.score) < 3) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(bean.score) == 3) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(bean.score) > 3 && MsStringUtils.str2double(bean.score) < 4) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(bean.score) == 4) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(bean.score) > 4 && MsStringUtils.str2double(bean.score) < 5) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(bean.score) == 5) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_o);
            }
        } else {
            ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_n);
            ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_n);
            ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
            ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
            ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
        }
    }
}
