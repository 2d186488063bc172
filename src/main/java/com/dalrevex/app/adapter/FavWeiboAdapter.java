/*
 * Binds each favourite post to a list row. The row shows the author, time and text, the like,
 * dislike, comment and share counts, the avatar, an optional link, the follow buttons, an optional
 * reposted post with one picture, and a single-row grid of pictures. Two areas of the row open the
 * post detail screen with the post id. The repost image and picture grid are sized from the screen
 * width read through getWidth. That method, the colour lookups and the click handlers all depend
 * on the Context set by the four-argument constructor.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.weibo.ViewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

/**
 * 收藏的微博
 */
public class FavWeiboAdapter extends BaseQuickAdapter<WeiboListType.ItemsBean, BaseViewHolder> {

    int columnCount;

    /**
     * Used for colours, dp conversion, screen width and starting activities. Only the
     * four-argument constructor sets it.
     */
    Context context;

    public FavWeiboAdapter(@LayoutRes int layoutResId, @Nullable List<WeiboListType.ItemsBean> data) {
        super(layoutResId, data);
    }

    public FavWeiboAdapter(@LayoutRes int layoutResId, @Nullable List<WeiboListType.ItemsBean> data, int columnCount, Context context) {
        super(layoutResId, data);
        this.columnCount=columnCount;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeiboListType.ItemsBean item) {

        // Only the row at layout position 0 shows the top divider. The else branch hides it again
        // when a recycled holder is bound at a later position.
        if (helper.getLayoutPosition()==0){
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }

        helper.setText(R.id.textName,item.nick);
        helper.setText(R.id.textTime,item.created_at);
        helper.setText(R.id.textContent,item.content);

        // Concatenating with "" turns each count into a String. setText then takes it as text
        // rather than, for an int, as a string resource id.
        helper.setText(R.id.textNum,""+item.good_num);
        helper.setText(R.id.textBadNum,""+item.bad_num);
        helper.setText(R.id.textCommentNum,""+item.comment_num);
        helper.setText(R.id.textShareNum,""+item.share_num);
        ImageLoaderUtil.setImage((RoundedImageView)helper.getView(R.id.imageUser),item.avatar,R.mipmap.default_user);

        // A non-empty link shows the link row. Its label is link_title rendered as HTML when that
        // is present, otherwise the raw link.
        if (item.link!=null && item.link.length()>0) {
            if (!TextUtils.isEmpty(item.link_title) && item.link_title.length()>0){
                helper.setText(R.id.textLink, Html.fromHtml(item.link_title));
            }else {
                helper.setText(R.id.textLink,item.link);
            }
            helper.getView(R.id.llayoutLink).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.llayoutLink).setVisibility(View.GONE);
        }

        //关注
        if (item.uuid.equals(MainApplication.getInstance().getPreference("local.union.UUID"))){
            // The post's UUID matches the one stored under the "local.union.UUID" preference, so
            // neither the follow nor the followed button is shown.
            helper.getView(R.id.btnAtten).setVisibility(View.GONE);
            helper.getView(R.id.btnAttened).setVisibility(View.GONE);
        }else {
            // For posts where the UUIDs differ, exactly one of the two buttons is visible, chosen
            // by focused.
            if(item.focused == 1){//focused int是否关注 1-是 0-否
                helper.getView(R.id.btnAtten).setVisibility(View.GONE);
                helper.getView(R.id.btnAttened).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.btnAtten).setVisibility(View.VISIBLE);
                helper.getView(R.id.btnAttened).setVisibility(View.GONE);
            }
        }
        //点赞
        if (item.liked == 1){
            // The like state drives the button's selected state and colours the like count red4
            // when liked and gray666 otherwise. The dislike block below follows the same pattern
            // for its own button and count.
            helper.getView(R.id.btnGood).setSelected(true);
            ((TextView)helper.getView(R.id.textNum)).setTextColor(context.getResources().getColor(R.color.red4));
        }else {
            helper.getView(R.id.btnGood).setSelected(false);
            ((TextView)helper.getView(R.id.textNum)).setTextColor(context.getResources().getColor(R.color.gray666));
        }
        //踩
        if (item.disliked == 1){
            helper.getView(R.id.btnBad).setSelected(true);
            ((TextView)helper.getView(R.id.textBadNum)).setTextColor(context.getResources().getColor(R.color.red4));
        }else {
            helper.getView(R.id.btnBad).setSelected(false);
            ((TextView)helper.getView(R.id.textBadNum)).setTextColor(context.getResources().getColor(R.color.gray666));
        }

        // The repost block shows only when a reposted post with a non-null id is attached. Missing
        // repost content is replaced by a single space.
        if (item.transferBlog!=null && item.transferBlog.id!=null){
            helper.setText(R.id.textName22,"@"+item.transferBlog.nick);
            if (item.transferBlog.content!=null){
                helper.setText(R.id.textConent22,""+item.transferBlog.content);
            }else {
                helper.setText(R.id.textConent22," ");
            }
            if (item.transferBlog.picture!=null &&item.transferBlog.picture.length()>0){
                // The repost image is a square whose side is one third of the screen width after
                // subtracting 64 dp. For example, on a 1080 px wide screen where dip2px turns 64
                // dp into 192 px, the side is (1080 - 192) / 3 = 296 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((getWidth()-Validate.dip2px(context,64))/3,(getWidth()-Validate.dip2px(context,64))/3);
                helper.getView(R.id.imageRepeat).setLayoutParams(params);
                ImageLoaderUtil.setImage((ImageView)helper.getView(R.id.imageRepeat),item.transferBlog.picture,R.mipmap.default130);
                helper.getView(R.id.imageRepeat).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.imageRepeat).setVisibility(View.GONE);
            }
            helper.getView(R.id.llayoutRepeat).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.llayoutRepeat).setVisibility(View.GONE);
        }

        if (item.pics !=null && item.pics.size()>0){
            // The picture grid uses the same one-third height as the repost image, with
            // wrap-content width and a 10 dp top margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (getWidth()-Validate.dip2px(context,64))/3);
            params.setMargins(0,Validate.dip2px(context,10),0,0);
            RecyclerView recyclerView=helper.getView(R.id.recyclerView);
            recyclerView.setLayoutParams(params);
            // The span count equals the number of pictures, so all of them sit in one row. A new
            // PicAdapter is created on every bind.
            recyclerView.setLayoutManager(new GridLayoutManager(context, item.pics.size()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(new PicAdapter(R.layout.list_item_weibo_image,item.pics));
            helper.getView(R.id.recyclerView).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.recyclerView).setVisibility(View.GONE);
        }

        // Both this view and the whole-row layout below open the post detail screen with the post
        // id.
        helper.getView(R.id.viewLine2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewActivity.class);
                intent.putExtra("id",item.id);
                context.startActivity(intent);
            }
        });

        helper.getView(R.id.llayoutAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewActivity.class);
                intent.putExtra("id",item.id);
                context.startActivity(intent);
            }
        });


    }

    /**
     * 得到屏幕宽度
     */
    public int getWidth() {
        // Reads the current display metrics on every call and returns the width in pixels. convert
        // calls it up to three times for a row that has both a repost image and pictures.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
