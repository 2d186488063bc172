/*
 * Fills each news row with its picture, title, creation time and read count. A tap on the row
 * opens the article screen for that item's id.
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
import com.dalrevex.app.type.News;
import com.dalrevex.app.ui.news.NewsView3Activity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<News.ItemsBean, BaseViewHolder> {
    public NewsAdapter(@LayoutRes int layoutResId, @Nullable List<News.ItemsBean> data, Context context) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, final News.ItemsBean item) {

        ImageView imageIcon = (ImageView) helper.getView(R.id.imageIcon);
        ImageLoaderUtil.setImage(imageIcon, item.picture, R.mipmap.default130);
        helper.setText(R.id.textTitle, item.title);
        helper.setText(R.id.textTime, item.created_at);
        helper.setText(R.id.textNum, item.read_num + " 阅读");

        // A fresh listener is set on every bind, so a recycled row opens the item it now shows,
        // not the one it showed before. The final parameter is what lets the listener capture that
        // item.
        helper.getView(R.id.llayoutAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(mContext, NewsView3Activity.class);
                // The key "id" must match the one NewsView3Activity reads.
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);
            }
        });


    }
}
