/*
 * Binds comment, reply and like notifications into list rows. Each row shows the sender's name and
 * avatar, an action label taken from cate, the quoted title, up to three pictures and an unread
 * marker. listMode, fixed at construction, decides whether the title line appears. A tap opens the
 * content named by item.type, with target_id as the extra, through the adapter's own mContext.
 */
package com.dalrevex.app.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.MsgComment;
import com.dalrevex.app.ui.event.EventPicViewActivity;
import com.dalrevex.app.ui.news.NewsView3Activity;
import com.dalrevex.app.ui.weibo.ViewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class MsgCommentAdapter extends BaseQuickAdapter<MsgComment.ItemsBean, BaseViewHolder> {

    /**
     * A value of 2 hides the title line; any other value shows it.
     */
    int listMode;


    public MsgCommentAdapter(@LayoutRes int layoutResId, @Nullable List<MsgComment.ItemsBean> data, int listMode) {

        super(layoutResId, data);

        this.listMode = listMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MsgComment.ItemsBean item) {

        helper.setText(R.id.textName, item.nick);
        // cate values 1, 2 and 3 each set a fixed label. For any other value, textType is not set
        // and keeps the text it already held.
        if(item.cate == 1) {
            helper.setText(R.id.textType, "评论了你");
        }else if(item.cate == 2) {
            helper.setText(R.id.textType, "回复了你");
        }else if(item.cate == 3) {
            helper.setText(R.id.textType, "点赞了你");
        }

        if(listMode == 2) {
            helper.getView(R.id.textContent).setVisibility(View.GONE);
        }else {
            // A null or empty title becomes a single space rather than an empty string.
            if(item.title != null && item.title.length() > 0) {
                helper.setText(R.id.textContent, item.title);
            }else {
                helper.setText(R.id.textContent, " ");
            }
            helper.getView(R.id.textContent).setVisibility(View.VISIBLE);
        }
        // An isNew of 1 shows the unread marker; any other value hides it.
        if(item.isNew ==1) {
            helper.getView(R.id.textNum).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.textNum).setVisibility(View.GONE);
        }

        helper.setText(R.id.textReply, item.leading+ "：");
        if(item.content != null && item.content.length() > 0) {
            helper.setText(R.id.textComment, item.content);
        }else {
            helper.setText(R.id.textComment, "");
        }

        // The divider is hidden on the first row and shown on all the others, which is the reverse
        // of the category list.
        if(helper.getLayoutPosition() == 0) {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }


        // The picture strip has three slots. One picture hides image2 and image3 with INVISIBLE,
        // which keeps their space in the row, and two pictures hide only image3. An empty list
        // removes the whole strip with GONE.
        if(item.pics.size() > 0) {

            if(item.pics.size() == 1) {

                ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.image1), item.pics.get(0), R.mipmap.default130);
                helper.getView(R.id.image2).setVisibility(View.INVISIBLE);
                helper.getView(R.id.image3).setVisibility(View.INVISIBLE);

            }else if(item.pics.size() == 2) {

                ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.image1), item.pics.get(0), R.mipmap.default130);
                ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.image2), item.pics.get(1), R.mipmap.default130);
                helper.getView(R.id.image2).setVisibility(View.VISIBLE);
                helper.getView(R.id.image3).setVisibility(View.INVISIBLE);

            }else {

                // With three or more pictures, the first three are shown and image2 and image3
                // are made visible again, since a recycled view may have hidden them.
                ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.image1), item.pics.get(0), R.mipmap.default130);
                ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.image2), item.pics.get(1), R.mipmap.default130);
                ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.image3), item.pics.get(2), R.mipmap.default130);
                helper.getView(R.id.image2).setVisibility(View.VISIBLE);
                helper.getView(R.id.image3).setVisibility(View.VISIBLE);

            }

            helper.getView(R.id.llayoutImages).setVisibility(View.VISIBLE);

        }else {

            helper.getView(R.id.llayoutImages).setVisibility(View.GONE);

        }

        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);

        // addOnClickListener registers the view with the adapter's child-click handling. The
        // setOnClickListener call right after it replaces whatever listener the view held, since a
        // view keeps one click listener, so taps run the handler below.
        helper.addOnClickListener(R.id.llayoutAll);
        helper.getView(R.id.llayoutAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // item.type picks the detail screen. Types 1, 2 and 3 each open a different
                // activity with target_id passed unchanged, and any other type makes the tap do
                // nothing.
                if(item.type == 1) {
                    Intent intent = new Intent(mContext, ViewActivity.class);
                    intent.putExtra("id", item.target_id);
                    mContext.startActivity(intent);
                }else if(item.type == 2) {
                    Intent intent = new Intent(mContext, NewsView3Activity.class);
                    intent.putExtra("id", item.target_id);
                    mContext.startActivity(intent);
                }else if(item.type == 3) {
                    Intent intent = new Intent(mContext, EventPicViewActivity.class);
                    intent.putExtra("id", item.target_id);
                    mContext.startActivity(intent);
                }

            }
        });

    }

}
