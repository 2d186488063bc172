/*
 * Binds each followed union to a row showing its logo and name, with a top divider on the first
 * row only. Taps on the name, logo and follow button go to the item-child click listener
 * registered on the adapter.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.FollowUnionType;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 关注的联盟
 */
public class FollowUnionAdapter extends BaseQuickAdapter<FollowUnionType.ItemsBean,BaseViewHolder>{

    public FollowUnionAdapter(@LayoutRes int layoutResId, @Nullable List<FollowUnionType.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowUnionType.ItemsBean bean) {

        if (helper.getLayoutPosition()==0){
            helper.getView(R.id.vline).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.vline).setVisibility(View.GONE);
        }
        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageUser),bean.logo,R.mipmap.default130);
        helper.setText(R.id.textName,bean.name);

        // Each registered id is reported through the base adapter's child click callback. The
        // screen that owns the adapter therefore decides what each of the three taps does.
        helper.addOnClickListener(R.id.textName).
                addOnClickListener(R.id.imageUser).
                addOnClickListener(R.id.btnFollow);
    }
}
