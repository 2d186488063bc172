/*
 * Binds one question per row with its picture, title and time, and makes the row open its link in
 * WebviewActivity. The context passed to the constructor is not kept; starting the activity uses
 * the library's mContext.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.Question;
import com.dalrevex.app.ui.WebviewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<Question.ItemsBean, BaseViewHolder> {

    public QuestionAdapter(@LayoutRes int layoutResId, @Nullable List<Question.ItemsBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Question.ItemsBean item) {
        ImageView imageIcon=(ImageView)helper.getView(R.id.imageIcon);
        ImageLoaderUtil.setImage(imageIcon,item.picture,R.mipmap.default130);
        helper.setText(R.id.textTitle,item.title);
        helper.setText(R.id.textTime,item.created_at);
        // The listener is set directly on llayoutAll rather than through addOnClickListener, so
        // the tap opens the page here instead of going through the adapter's child-click listener;
        // the link is passed under the key "url".
        helper.getView(R.id.llayoutAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url",item.link);
                mContext.startActivity(intent);
            }
        });
    }
}
