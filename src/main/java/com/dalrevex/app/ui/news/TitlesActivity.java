/*
 * Shows a list of title entries fetched for the uuid passed in the launching intent, with an
 * empty-state panel when the first reply holds nothing. onCreate sets the layout and binds the
 * views before linkUiVar, bindListener and ensureUi run, because those steps touch the bound
 * fields. ensureUi sends the titles request, and titlesCallBack parses the JSON reply into the
 * titles field, then either builds the TitlesAdapter on the first non-empty reply or feeds later
 * replies into it. onLoadMoreRequested reads the same titles, page and pageSize fields to decide
 * whether to request again or stop the footer.
 */
package com.dalrevex.app.ui.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.TitlesAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TitlesActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.includEmpty)
    LinearLayout includEmpty;

    /**
     * Null until the first non-empty reply; titlesCallBack uses that null to tell the first load
     * from later ones.
     */
    TitlesAdapter titlesAdapter;
    /**
     * Read only once the adapter exists: true makes the next reply replace the list and is then
     * reset to false, while false appends the reply.
     */
    boolean refreshing;
    /**
     * Used by the empty-state check and by onLoadMoreRequested: at page 1 an empty reply shows the
     * empty panel, and a short reply disables load-more instead of showing the end footer.
     */
    int page = 1;
    /**
     * Threshold for another request: a reply with at least 10 entries counts as a full page.
     */
    int pageSize = 10;
    /**
     * Replaced in ensureUi by the "uuid" intent extra, which is null when the extra is absent, and
     * sent with every titles request.
     */
    String uuid = "";

    /**
     * Holds only the most recent parsed reply, not the accumulated list; onLoadMoreRequested
     * measures its size.
     */
    List<UserResponse.Title> titles;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        navSetContentView(R.layout.activity_list_suggestion);
        // Binding must follow navSetContentView, since the views are looked up by id in the
        // inflated layout.
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }
    @Override
    public void linkUiVar() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        textGoadd.setVisibility(View.GONE);

        // Pull-to-refresh is switched off, so the refresh layout does not start requests from a
        // pull gesture.
        swipeRefreshLayout.setEnabled(false);
    }
    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        uuid = getIntent().getStringExtra("uuid");
        setNavbarTitleText("称谓说明");
        // Stays visible until titlesCallBack dismisses it on success, parse error or failure.
        showLoadingLayout();
        new Api(titlesCallBack, mApp).titles(uuid);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    CallBack titlesCallBack = new CallBack() {
        @Override
        public void onSuccess(String Url) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic ArrayList<UserResponse.Title>
            // type, which Gson needs to build typed elements instead of generic maps.
            Type listType = new TypeToken<ArrayList<UserResponse.Title>>() {}.getType();
            try {
                // Malformed JSON throws JsonSyntaxException, caught below; an empty body or a JSON
                // null leaves titles null, so the UI update is skipped.
                titles = gson.fromJson(Url, listType);
                if (titles != null) {
                    // The empty-panel text is set on every parsed reply, whether or not the panel
                    // ends up visible.
                    imageEmpty.setVisibility(View.INVISIBLE);
                    textEmpty.setText("暂无称谓信息");

                    // Example: a first reply of [] shows the empty panel and hides the list; a
                    // reply with entries, or any reply while page is above 1, goes to the list
                    // branch.
                    if (page == 1 && titles.size() == 0) {
                        includEmpty.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);

                    } else {
                        includEmpty.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        // An existing adapter takes the reply as new or appended data; otherwise
                        // the adapter is created here with the reply as its initial list.
                        if (titlesAdapter!=null){
                            if (refreshing){
                                titlesAdapter.setNewData(titles);
                                refreshing=false;
                            }else {
                                titlesAdapter.addData(titles);
                                titlesAdapter.notifyDataSetChanged();
                            }
                            // Clears the footer's loading state so it can fire again.
                            titlesAdapter.loadMoreComplete();
                        }else {
                            //第一次进入页面，默认显示第一页内容
                            titlesAdapter = new TitlesAdapter(R.layout.list_item_titles,titles);
                            titlesAdapter.loadMoreComplete();
                            //给它增加自定义的底部视图
                            titlesAdapter.setLoadMoreView(new CustomLoadMoreView());
                            //设置上拉加载更多监听器 传递this 继承 RequestLoadMoreListener 在当前类实现它
                            titlesAdapter.setOnLoadMoreListener(TitlesActivity.this, recyclerView);

                            recyclerView.setAdapter(titlesAdapter);
                        }
                        // Applied after every reply that reaches the list, so after each list
                        // update the adapter stops issuing load-more requests.
                        titlesAdapter.setEnableLoadMore(false);
                        swipeRefreshLayout.complete();
                    }
                   dismissLoadingLayout();
                }
            }  catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
        }
        @Override
        public void onFailure(String strMsg) {
            // Shows the server message, marks the refresh as failed and hides the loading layout.
            showMessage(strMsg);
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // Example: if the last reply had 10 entries, 10 >= 10 sends the same request again; with 7
        // entries, page 1 disables load-more and a later page shows the end footer.
        if (titles.size() >= pageSize) {
            new Api(titlesCallBack, mApp).titles(uuid);
        } else {
            if (page > 1) {
                titlesAdapter.loadMoreEnd(false);
            } else {
                titlesAdapter.setEnableLoadMore(false);
            }
        }
    }

}
