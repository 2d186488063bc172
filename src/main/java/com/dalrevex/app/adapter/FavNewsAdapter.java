/*
 * Binds saved news rows with a title, reply count, time and thumbnail, and opens the news detail
 * screen for the item's id when a row is tapped, starting it from the stored context.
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

public class FavNewsAdapter extends BaseQuickAdapter<News.ItemsBean, BaseViewHolder> {

    int type;
    int mode;
    Context context;

    public FavNewsAdapter(@LayoutRes int layoutResId, @Nullable List<News.ItemsBean> data) {
        super(layoutResId, data);
    }

    /**
     * The click handler uses context, which only this constructor sets.
     */
    public FavNewsAdapter(@LayoutRes int layoutResId, @Nullable List<News.ItemsBean> data, Context context, int mode) {
        super(layoutResId, data);
        this.type = type;
        this.mode = mode;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final News.ItemsBean item) {
        helper.setText(R.id.textTitle, item.title);
        // The count is followed by a fixed label, so 12 shows as 12 and that label.
        helper.setText(R.id.textNum, item.post_num + "跟帖");
        helper.setText(R.id.textTime, item.created_at);

        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageIcon), item.picture, R.mipmap.default130);

        // Listener is reset on each bind, so a recycled row opens the current item's id.
        helper.getView(R.id.llayoutAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsView3Activity.class);
                intent.putExtra("id", item.id);
                context.startActivity(intent);
            }
        });
    }
}
