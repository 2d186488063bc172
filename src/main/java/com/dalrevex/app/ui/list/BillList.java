/*
 * Shows a paged pull-to-refresh list of bill entries for a ViewActivity, filtered by financeType.
 * asyncData requests one page through Api.financial using the base class's page counter and
 * mPerpage. callBack parses the JSON into a BillType, passes the whole result to
 * viewActivity.showMoney, and then replaces or extends mDataList according to actionType.
 * matchListItem picks the row layout for each entry, and inGetView fills it. firstLoad makes the
 * loading overlay appear only before the very first request.
 */
package com.dalrevex.app.ui.list;

import android.util.Log;
import android.view.View;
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
import com.dalrevex.app.type.BillType;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.finance.ViewActivity;

import java.util.List;

public class BillList extends MSPullListView {
    private final String logTag = "demo";

    private MainApplication app;

    ViewActivity viewActivity;

    boolean firstLoad = true;

    int financeType;

    public BillList(PullToRefreshListView vg, ViewActivity context, int financeType) {
        super(vg, 2, context);

        // The context must be the ViewActivity that owns this list; its mApp is kept for building
        // Api requests.
        app = context.mApp;
        this.financeType = financeType;
        this.viewActivity = context;
        // The fields are set before initStart so that any load it starts already sees app,
        // financeType and viewActivity.
        initStart();
    }

    public void refresh() {
        refreshStart();
    }

    private View.OnClickListener itemClickListener;

    @Override
    public void ensureUi() {
        // The page size is set before super.ensureUi, and it is also the threshold the callback
        // uses to decide whether another page exists.
        mPerpage = 10;
        super.ensureUi();

        itemClickListener = new View.OnClickListener() {
            public void onClick(View view) {
            }
        };
    }

    @Override
    public void inGetView(View convertView, int position) {
        super.inGetView(convertView, position);

        // Only BillType.ItemsBean entries are filled in; any other object leaves the row exactly
        // as super.inGetView left it.
        if (mDataList.get(position) instanceof BillType.ItemsBean) {
            final BillType.ItemsBean entry = (BillType.ItemsBean) mDataList.get(position);


            TextView textTitle = (TextView) convertView.findViewById(R.id.textTitle);
            TextView textType = (TextView) convertView.findViewById(R.id.textType);
            TextView textTime = (TextView) convertView.findViewById(R.id.textTime);
            TextView textBalance = (TextView) convertView.findViewById(R.id.textBalance);

            textTitle.setText(entry.title);
            textBalance.setText(entry.left_amount);
            textTime.setText(entry.created_at);
            textType.setText(entry.num);

        }
    }

    @Override
    public MSListViewItem matchListItem(Object t, int position) {
        if (t instanceof BillType.ItemsBean) {
            return new MSListViewItem(position, mActivity, R.layout.list_item_bill, itemClickListener);
        }

        // Any object that is not a bill entry gets no row item.
        return null;
    }

    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");
        // After the first request, later refreshes and page loads do not show the full loading
        // overlay again.
        if (firstLoad) {
            ((FLActivity) mActivity).showLoadingLayout();
            firstLoad = false;
        }

        // Each request builds a fresh Api bound to the shared callBack, so every page's reply goes
        // through the same parsing and merging.
        Api api = new Api(callBack, app);
        api.financial(this.financeType, this.page, this.mPerpage);
    }

    /**
     * 回调类
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            List<BillType.ItemsBean> otherList = null;
            try {
                // Malformed JSON is caught and leaves otherList null, so no rows are appended and
                // paging stops.
                BillType otherType = gson.fromJson(s, BillType.class);
                if (otherType != null && otherType.items != null) {
                    otherList = otherType.items;
                    // showMoney is only called when the response has items; an empty or unparsable
                    // reply leaves the activity's totals untouched.
                    viewActivity.showMoney(otherType);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Cases 1 and 2 fall through into 3: a refresh clears the list first and then appends.
            // Case 3 only appends. For example, a refresh returning 10 bills shows 10, and a
            // following load of 4 shows 14.
            switch (actionType) {
                case 1:
                case 2:
                    mLVIsList.clear();
                    mDataList.clear();
                case 3:
                    if (otherList != null)
                        mDataList.addAll(otherList);
                    break;
                default:
                    break;
            }

            // A full page means more may follow. With mPerpage 10, a reply of 10 enables
            // load-more, and a reply of 7 or a failed parse disables it.
            if (null != otherList && otherList.size() >= mPerpage) {
                setMorePage(true);
            } else {
                setMorePage(false);
            }

            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
        }

        @Override
        public void onFailure(String s) {
            Log.e(logTag, "CallBack onFailure");

            // On failure, rows already shown are cleared, and the retry button starts a full
            // refresh.
            mLVIsList.clear();
            mDataList.clear();
            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
            ((FLActivity) mActivity).showTipsLayout("连接失败",
                    "请检查您的网络是否可用",
                    "重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((FLActivity) mActivity).dismissLoadingLayout();
                            refreshStart();
                        }
                    });
        }
    };


}
