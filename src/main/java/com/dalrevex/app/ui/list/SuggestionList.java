/*
 * Shows the user's feedback entries of one adviceType, page by page, from Api.myAdviceList.
 * asyncData sends adviceType, the page and the page size, with callBack as the receiver. callBack
 * parses Suggestion JSON, rebuilds or extends mDataList, and sets whether more pages exist.
 * inGetView renders each entry's content after a two-colour label built by highlightContent, shows
 * a replied or not-replied status, and opens ViewActivity with the entry's id on tap. The loading
 * layout is shown for the first request only and dismissed by either callback.
 */
package com.dalrevex.app.ui.list;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mslibs.api.CallBack;
import com.mslibs.widget.MSListViewItem;
import com.mslibs.widget.MSPullListView;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Suggestion;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.suggestion.ViewActivity;

import java.util.List;

public class SuggestionList extends MSPullListView {
    private final String logTag = "demo";

    private MainApplication app;

    /**
     * Sent as the first argument of every myAdviceList request; fixed for the life of the list.
     */
    int adviceType;

    private View.OnClickListener itemClickListener;

    public SuggestionList(PullToRefreshListView pullToRefreshListView,
                          Activity activity, int adviceType) {
        super(pullToRefreshListView, 2, activity);

        //初始化应用
        app = ((FLActivity) activity).mApp;

        this.adviceType = adviceType;

        // adviceType is set first so it is in place if initStart() leads to asyncData().
        initStart();
    }

    public void refresh() {
        this.refreshStart();
    }

    boolean loadingPending = true;

    @Override
    public void ensureUi() {
        // Page size sent with each request, and the count that marks a full page in callBack.
        mPerpage = 10;
        super.ensureUi();

        itemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        };

    }

    @Override
    public void inGetView(View parentView, int position) {
        super.inGetView(parentView, position);

        // Rows other than suggestion beans are not bound; matchListItem returns null for them.
        if (mDataList.get(position) instanceof Suggestion.ItemsBean) {
            final Suggestion.ItemsBean itemsBean = (Suggestion.ItemsBean) mDataList.get(position);

            TextView textTitle = (TextView) parentView.findViewById(R.id.textTitle);
            TextView textTime = (TextView) parentView.findViewById(R.id.textTime);
            TextView textType = (TextView) parentView.findViewById(R.id.textType);
            LinearLayout llayoutAll = (LinearLayout) parentView.findViewById(R.id.llayoutAll);

            textTitle.setText(highlightContent(itemsBean.content));
            textTime.setText(itemsBean.created_at);

            // Only state 1 shows the "replied" label; 0 and every other value show "not replied".
            if (itemsBean.state == 1) {
                textType.setText("已回复");
            } else {
                textType.setText("未回复");
            }

            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry's id goes under the "id" extra so that ViewActivity receives which
                    // entry was tapped.
                    Intent intent = new Intent(mContext, ViewActivity.class);
                    intent.putExtra("id", itemsBean.id);
                    ((FLActivity) mActivity).startActivity(intent);
                }
            });
        }
    }

    @Override
    public MSListViewItem matchListItem(Object obj, int index) {
        if (obj instanceof Suggestion.ItemsBean) {
            return new MSListViewItem(index, mActivity, R.layout.list_item_feedback,
                    itemClickListener);
        } else {
            return null;
        }
    }

    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");

        // The loading layout is shown on the first call only; later calls load without the
        // overlay.
        if (loadingPending) {
            ((FLActivity) mActivity).showLoadingLayout();
            loadingPending = false;
        }

        new Api(callBack, app).myAdviceList(adviceType, page, mPerpage);
    }

    /********************************************
     * *********接口回调*************************
     ******************************************/
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String content) {
            Gson gson = new Gson();

            // Remains null on a parse error or when the reply has no items.
            List<Suggestion.ItemsBean> itemsBeens = null;
            try {
                Suggestion suggestion = gson.fromJson(content, Suggestion.class);
                if (suggestion != null && suggestion.items != null) {
                    itemsBeens = suggestion.items;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Cases 1 and 2 clear both lists and fall through to case 3's append; case 3 on its
            // own appends to what is already shown.
            switch (actionType) {
                case 1:
                case 2:
                    mLVIsList.clear();
                    mDataList.clear();
                case 3:
                    if (itemsBeens != null) {
                        mDataList.addAll(itemsBeens);
                    }
                    break;
            }

            // Example: 10 items with mPerpage 10 enable another page; 3 items or none disable it.
            if (itemsBeens != null && itemsBeens.size() >= mPerpage) {
                setMorePage(true);
            } else {
                setMorePage(false);
            }

            setFinish();

            ((FLActivity) mActivity).dismissLoadingLayout();
        }

        @Override
        public void onFailure(String content) {

            Log.e(logTag, "CallBack onFailure");
            // On failure all rows are dropped, then a connection-failed tip offers a retry that
            // calls refreshStart().
            mLVIsList.clear();
            mDataList.clear();
            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
            ((FLActivity) mActivity).showTipsLayout("连接失败", "请检查您的网络是否可用", "重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FLActivity) mActivity).dismissLoadingLayout();
                    refreshStart();
                }
            });
        }
    };

    /**
     * Puts a five-character label meaning "feedback content:" before the content and colours the
     * label and the body differently. Example: content "ok" gives a 7-character string, where
     * indices 0 to 5 get gray999 and 5 to 7 get gray666. A null content becomes the text "null"
     * through string concatenation.
     */
    SpannableStringBuilder highlightContent(String content) {
        String all = "反馈内容：" + content;
        SpannableStringBuilder style = new SpannableStringBuilder(all);

        // The end index 5 equals the label's length; changing the label means changing both uses
        // of 5.
        style.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.gray999)),
                0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // EXCLUSIVE_INCLUSIVE makes text later appended at the end of the builder take the body
        // colour as well.
        style.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.gray666)),
                5, all.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return style;
    }
}
