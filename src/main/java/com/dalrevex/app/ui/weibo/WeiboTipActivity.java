/*
 * Shows a pop-up list of actions for a weibo post, an event or a news item, chosen from intent
 * extras and the int extra "type". ensureUi builds the labels (Favorite or Unfavorite, Share,
 * Report, Delete, Comment) into the shared options list, and showOptions turns each label into a
 * row. A tap is routed by the row's text. Most actions send a broadcast picked by type and then
 * close; Report either opens a report screen or swaps the list for report reasons; Comment opens
 * ViewActivity.
 */
package com.dalrevex.app.ui.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.EventView;
import com.dalrevex.app.type.NewView;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.type.WeiboViewType;

import java.util.ArrayList;

public class WeiboTipActivity extends FLActivity {

    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;
    @BindView(R.id.llayoutAll2)
    LinearLayout llayoutAll2;

    WeiboViewType weiboViewType;
    EventView eventView;
    NewView newView;
    WeiboListType.ItemsBean itemsBean;
    /**
     * Holds the labels currently on screen; for types 7 and 8 the Report handler clears and
     * refills this same list before redrawing it.
     */
    ArrayList<String> options = new ArrayList<>();
    /**
     * Picks which item object is read and which broadcast is sent. 7 uses eventView, 8 uses
     * newView, and any other value uses itemsBean or weiboViewType; the value is 0 when the extra
     * is absent.
     */
    int type;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Uses plain setContentView with no navbar, since this screen is only the list layout.
        setContentView(R.layout.layout_dialog_list);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        // Sets the window type to TYPE_TOAST before any content is built.
        getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
    }

    @Override
    public void bindListener() {
        // Tapping llayoutAll2 closes the list without running an action.
        llayoutAll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void ensureUi() {
        eventView = (EventView) getIntent().getSerializableExtra("eventView");
        itemsBean = (WeiboListType.ItemsBean) getIntent().getSerializableExtra("itemsBean");
        weiboViewType = (WeiboViewType) getIntent().getSerializableExtra("weiboViewType");
        newView = (NewView) getIntent().getSerializableExtra("newView");
        type = getIntent().getIntExtra("type", 0);

        // With no stored UUID the user sees "Please log in first" and the activity finishes. The
        // same UUID is what the delete check below compares against.
        if (mApp.getPreference("local.union.UUID") == null) {
            showMessage("请先登录");
            finish();
        }

        // Types 7 and 8 read collected from eventView or newView, so the matching extra must be
        // present. Example: an event with collected 1 gives Unfavorite, Share, Report.
        if (type == 7) {
            if (eventView.collected == 1) {
                options.add("取消收藏");
            } else {
                options.add("收藏");
            }
            options.add("分享");
            options.add("举报");
        } else if (type == 8) {
            if (newView.collected == 1) {
                options.add("取消收藏");
            } else {
                options.add("收藏");
            }
            options.add("分享");
            options.add("举报");
        } else {
            // For other types, collected is read from itemsBean when it is present, otherwise from
            // weiboViewType.
            if (itemsBean != null) {
                if (itemsBean.collected == 1) {
                    options.add("取消收藏");
                } else {
                    options.add("收藏");
                }
            } else {
                if (weiboViewType.collected == 1) {
                    options.add("取消收藏");
                } else {
                    options.add("收藏");
                }
            }

            // Own posts can be deleted, others' can only be reported
            if (itemsBean != null && itemsBean.uuid != null && mApp.getPreference("local.union.UUID") != null && mApp.getPreference("local.union.UUID").equals(itemsBean.uuid)) {
                options.add("删除");
            } else if (weiboViewType != null && weiboViewType.uuid != null && mApp.getPreference("local.union.UUID") != null && mApp.getPreference("local.union.UUID").equals(weiboViewType.uuid)) {
                options.add("删除");
            } else {
                options.add("举报");
            }

            // Comment is added only for types 0, 2 and 4, and only when itemsBean is present.
            // Example: type 2 with someone else's post that is not collected gives Favorite,
            // Report, Comment; Share is not offered for these types.
            if ((type == 0 || type == 2 || type == 4) && itemsBean != null)
                options.add("评论");
        }

        showOptions(options);
    }

    private void showOptions(final ArrayList<String> list) {
        // Clears the old rows first, so a redraw after Report shows only the new labels.
        llayoutAll.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // One row is inflated per label, without a parent, and added in list order.
            final View view = View.inflate(mContext, R.layout.list_item_dialog_list, null);
            llayoutAll.addView(view);
            final TextView textResult = (TextView) view.findViewById(R.id.textResult);
            View viewLine = view.findViewById(R.id.viewLine);
            // Only the last row hides its divider; with three labels, the row at index 2 has none.
            if (i == list.size() - 1)
                viewLine.setVisibility(View.GONE);

            textResult.setText(list.get(i));
            textResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is picked from the label text, not the row position. Because
                    // contains matches substrings, both Favorite and Unfavorite reach the first
                    // branch. The report reasons reach their own branch since they contain none of
                    // the earlier keywords.
                    String text = textResult.getText().toString();
                    if (text.contains("收藏")) {
                        // The same broadcast is sent for favoriting and unfavoriting, and type 1
                        // adds the post id. A type outside 0 to 4, 7 and 8 sends nothing but still
                        // closes.
                        if (type == 0)
                            sendBroadcast("com.dalrevex.WEIBO_FAv3");
                        else if (type == 1)
                            sendBroadcast(new Intent("com.dalrevex.WEIBO_FAv2").putExtra("id", weiboViewType.id));
                        else if (type == 2)
                            sendBroadcast("com.dalrevex.WEIBO_FAv");
                        else if (type == 3)
                            sendBroadcast("com.dalrevex.WEIBO_FAv6");
                        else if (type == 7)
                            sendBroadcast("com.dalrevex.EVENT_FAV");
                        else if (type == 8)
                            sendBroadcast("com.dalrevex.NEW_FAV");
                        else if (type == 4)
                            sendBroadcast("com.dalrevex.WEIBO_FAv9");

                        finish();
                    } else if (text.contains("举报")) {
                        // Types 7 and 8 replace the labels with report reasons in the same list:
                        // one reason for events, two for news.
                        if (type == 7) {
                            options.removeAll(options);
                            options.add("不实信息");
                            showOptions(options);
                        } else if (type == 8) {
                            options.removeAll(options);
                            options.add("不实信息");
                            options.add("错别字");
                            showOptions(options);
                        } else {
                            // Other types open this package's ReportActivity with the post id,
                            // taken from itemsBean when present and from weiboViewType otherwise.
                            Intent intent = new Intent(mContext, ReportActivity.class);
                            if (itemsBean != null)
                                intent.putExtra("id", itemsBean.id);
                            else
                                intent.putExtra("id", weiboViewType.id);
                            startActivity(intent);
                            finish();
                        }
                    } else if (text.contains("分享")) {
                        // Only types 7 and 8 send a share broadcast, and Share is listed only for
                        // those types.
                        if (type == 7)
                            sendBroadcast("com.dalrevex.EVENT_SHARE");
                        else if (type == 8)
                            sendBroadcast("com.dalrevex.NEW_SHARE");
                        finish();
                    } else if (text.contains("删除")) {

                        // Delete broadcasts exist only for types 0 to 4; the lists of types 0 and 4
                        // share one. Any other type closes without one.
                        if (type == 0 || type == 4)
                            sendBroadcast("com.dalrevex.WEIBO_DELETE_LIST");
                        else if (type == 1)
                            sendBroadcast(new Intent("com.dalrevex.WEIBO_DELETE_VIEW").putExtra("id", weiboViewType.id));
                        else if (type == 2)
                            sendBroadcast("com.dalrevex.WEIBO_DELETE_ATTEN");
                        else if (type == 3)
                            sendBroadcast("com.dalrevex.WEIBO_DELETE_HOME");
                        finish();
                    } else if (text.contains("不实信息") || text.contains("错别字")) {
                        // The tapped reason becomes the title. Both newView and eventView are
                        // passed, and whichever was not supplied goes as null.
                        startActivity(new Intent(mContext, com.dalrevex.app.ui.news.ReportActivity.class).putExtra("title", text).putExtra("newView", newView).putExtra("eventView", eventView));
                        finish();
                    } else if (text.contains("评论")) {
                        Intent intent = new Intent(mContext, ViewActivity.class);
                        // Opens the post's detail screen by id; this row is listed only when
                        // itemsBean is non-null.
                        intent.putExtra("id", itemsBean.id);
                        startActivity(intent);
                        finish();
                    }
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
