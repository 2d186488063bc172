/*
 * Drives a news detail screen as one RecyclerView. Position 0 is a header with the article's
 * title, time, reply count and HTML body in a WebView, and every later position is one comment.
 * getItemViewType, getItemCount and onBindViewHolder all depend on that one-item offset. Like,
 * comment and reply taps pass the same token and account-status check before calling back into
 * NewsView2Activity, which performs the action. The replies under a comment are rebuilt as
 * inflated rows on every bind.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebView;
import com.dalrevex.app.R;
import com.dalrevex.app.type.Comment;
import com.dalrevex.app.type.NewView;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.news.NewsView2Activity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list object, so after a notify
     * the adapter reads whatever the caller has changed in that list.
     */
    List<Comment.ItemsBean> comments = new ArrayList<>();
    NewsView2Activity activity;
    NewView news;

    MainApplication app;

    /**
     * View type codes: ONE_ITEM for the header at position 0, TWO_ITEM for every comment row.
     */
    public final static int ONE_ITEM = 1;
    public final static int TWO_ITEM = 2;

    public MyAdapter(Context context, List<Comment.ItemsBean> comments, NewsView2Activity activity, NewView news, MainApplication app) {
        this.context = context;
        this.comments = comments;
        this.activity = activity;
        this.news = news;
        this.app = app;
    }

    /**
     * JavaScript and DOM storage are switched on once, when the holder is created, not on each
     * bind.
     */
    class NewsHeaderViewHolder extends RecyclerView.ViewHolder {

        WebView webView;
        TextView htmlTextView;

        ImageView imageView;
        TextView titleView;
        TextView timeView;
        TextView replyNumView;

        public NewsHeaderViewHolder(View view) {
            super(view);
            webView = (WebView) view.findViewById(R.id.webview);
            titleView = (TextView) view.findViewById(R.id.textTitle);
            timeView = (TextView) view.findViewById(R.id.textTime);

            imageView = (ImageView) view.findViewById(R.id.imageContent);
            replyNumView = (TextView) view.findViewById(R.id.textNum);
            htmlTextView = (TextView) view.findViewById(R.id.htmlText);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
        }
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatar;
        TextView nameView;
        TextView timeView;
        TextView contentView;

        LinearLayout replyLayout;

        Button zanButton;
        ImageView commentButton;

        TextView commentNumView;
        TextView zanNumView;

        public CommentViewHolder(View view) {
            super(view);
            avatar = (RoundedImageView) view.findViewById(R.id.imageShop);
            nameView = (TextView) view.findViewById(R.id.textName);
            timeView = (TextView) view.findViewById(R.id.textTime);

            contentView = (TextView) view.findViewById(R.id.textContent);
            replyLayout = (LinearLayout) view.findViewById(R.id.llayoutReply);

            zanButton = (Button) view.findViewById(R.id.iamgeZan);
            commentButton = (ImageView) view.findViewById(R.id.iamgeComment);

            commentNumView = (TextView) view.findViewById(R.id.textCommentNum);
            zanNumView = (TextView) view.findViewById(R.id.textZanNum);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder hodler = null;
        // Inflates with attachToRoot false, since RecyclerView attaches the returned view itself.
        // Any viewType other than ONE_ITEM gets a comment holder.
        LayoutInflater inflater = LayoutInflater.from(activity);

        if (ONE_ITEM == viewType) {

            View view = inflater.inflate(R.layout.list_item_news_title, parent, false);
            hodler = new NewsHeaderViewHolder(view);

        } else {

            View view = inflater.inflate(R.layout.list_item_news_view, parent, false);
            hodler = new CommentViewHolder(view);
        }

        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The holder's class picks the branch, and it lines up with getItemViewType, which gives
        // only position 0 the header holder.
        if (holder instanceof NewsHeaderViewHolder) {

            ((NewsHeaderViewHolder) holder).titleView.setText(news.title);
            ((NewsHeaderViewHolder) holder).timeView.setText(news.created_at);
            ((NewsHeaderViewHolder) holder).replyNumView.setText("全部回复（" + news.post_num + "）");
            ((NewsHeaderViewHolder) holder).webView.loadData(Validate.getHtmlData(news.content), "text/html; charset=utf-8", "utf-8");

        } else {

            // Comments start at adapter position 1. With three comments, getItemCount is 4 and
            // position 2 binds comments.get(1).
            final Comment.ItemsBean item = comments.get(position - 1);

            ((CommentViewHolder) holder).timeView.setText(item.created_at);
            ((CommentViewHolder) holder).commentNumView.setText("" + item.reply_num);
            ((CommentViewHolder) holder).zanNumView.setText("" + item.comment_like);
            ((CommentViewHolder) holder).contentView.setText(item.comment);

            // A null or empty avatar sets the default image directly, which replaces the previous
            // user's picture in a recycled row.
            if (!TextUtils.isEmpty(item.avatar)) {

                ImageLoaderUtil.setImage(((CommentViewHolder) holder).avatar, item.avatar, R.mipmap.default_user);

            } else {
                ((CommentViewHolder) holder).avatar.setImageResource(R.mipmap.default_user);
            }

            ((CommentViewHolder) holder).zanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tap gate shared by all three handlers in this class. With no token,
                    // showDialog runs. With a token, STATUS 2 shows a fixed message and STATUS 1
                    // performs the action; failing both, a completed of 1 shows another fixed
                    // message, and anything else opens showInfoDialog. STATUS is tested first, so
                    // a STATUS of 1 wins even when completed is 1, and any change to this order
                    // must be made in all three copies.
                    if (app.getPreference("local.union.token") != null) {

                        if(app.getPreference("local.union.STATUS") != null && app.getPreference("local.union.STATUS").equals("2")) {

                            activity.showMessage("你已被禁用，如需解禁联系主席");

                        }else if(app.getPreference("local.union.STATUS") != null && app.getPreference("local.union.STATUS").equals("1")){

                            // position is the adapter position with the header counted, the same
                            // index this row was bound at.
                            activity.doLike(item.id, position);

                        }else if(app.getPreference("local.union.completed") != null && app.getPreference("local.union.completed").equals("1")){

                            activity.showMessage("信息已提交，请等待审核");

                        }else {

                            activity.showInfoDialog();
                        }

                    }else {
                        activity.showDialog();
                    }

                }
            });
            // An is_liked of 0 leaves the like button unselected; any other value selects it.
            if (item.is_liked == 0) {
                ((CommentViewHolder) holder).zanButton.setSelected(false);
            } else {
                ((CommentViewHolder) holder).zanButton.setSelected(true);
            }

            ((CommentViewHolder) holder).commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (app.getPreference("local.union.token") != null) {

                        if(app.getPreference("local.union.STATUS") != null && app.getPreference("local.union.STATUS").equals("2")) {

                            activity.showMessage("你已被禁用，如需解禁联系主席");

                        }else if(app.getPreference("local.union.STATUS") != null && app.getPreference("local.union.STATUS").equals("1")){

                            activity.showReply(item, position);

                        }else if(app.getPreference("local.union.completed") != null && app.getPreference("local.union.completed").equals("1")){

                            activity.showMessage("信息已提交，请等待审核");

                        }else {

                            activity.showInfoDialog();
                        }

                    }else {
                        activity.showDialog();
                    }

                }
            });

            ((CommentViewHolder) holder).replyLayout.removeAllViews();

            // The container was cleared above. A null or empty reply list then hides it instead of
            // leaving an empty block.
            if (item.reply == null || item.reply.size() <= 0) {

                //暂无回复
                ((CommentViewHolder) holder).replyLayout.setVisibility(View.GONE);

            } else {

                addReplyViews(((CommentViewHolder) holder).replyLayout, item.reply, item.id, position);

                ((CommentViewHolder) holder).replyLayout.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Adds one inflated row per reply, in list order. It clears the layout again itself, so it
     * also works on a layout that still holds rows.
     */
    private void addReplyViews(LinearLayout layout, List<Comment.ReplyBean> reps, final int id, final int position) {

        layout.removeAllViews();

        for (int i = 0; i < reps.size(); i++) {

            // Inflating with a null parent drops the layout_ attributes of the row's root, and
            // addView below gives the row the LinearLayout's default parameters.
            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_reply, null);

            final Comment.ReplyBean reply = reps.get(i);

            TextView replyView = (TextView) view.findViewById(R.id.textFrom);
            LinearLayout llayout = (LinearLayout) view.findViewById(R.id.llayoutAll);

            replyView.setText(buildReplyText(reply.from_nick, reply.to_nick, reply.reply));

            llayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (app.getPreference("local.union.token") != null) {

                        if(app.getPreference("local.union.STATUS") != null && app.getPreference("local.union.STATUS").equals("2")) {

                            activity.showMessage("你已被禁用，如需解禁联系主席");

                        }else if(app.getPreference("local.union.STATUS") != null && app.getPreference("local.union.STATUS").equals("1")){

                            // Passes the tapped reply along with the parent comment's id and
                            // adapter position, captured as finals for this row.
                            activity.showReply(reply, id, position);

                        }else if(app.getPreference("local.union.completed") != null && app.getPreference("local.union.completed").equals("1")){

                            activity.showMessage("信息已提交，请等待审核");

                        }else {

                            activity.showInfoDialog();
                        }

                    }else {
                        activity.showDialog();
                    }

                }
            });

            layout.addView(view);
        }
    }

    /**
     * The text is the sender's nick, a space, two characters, a space, then the recipient's nick,
     * a colon and the content, so the recipient starts at from.length() + 4. With "Al" and "Bo"
     * the text begins "Al 回复 Bo：". The first span covers 0 to 2, and the second covers 6 to 9,
     * which takes in the full-width colon as well.
     */
    SpannableStringBuilder buildReplyText(String from, String to, String content) {
        String text = from + " 回复 " + to + "：" + content;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.yellow_highlight)), 0, from.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.yellow_highlight)), from.length() + 4, from.length() + 5 + to.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ONE_ITEM : TWO_ITEM;
    }

    @Override
    public int getItemCount() {
        // One more than the comment count because of the header, so an empty comment list still
        // shows the article.
        return comments.size() + 1;
    }

}
