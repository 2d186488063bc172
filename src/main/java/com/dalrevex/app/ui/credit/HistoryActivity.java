/*
 * Shows past protection records in a one-shot list. ensureUi shows the loading layer and requests
 * creditRec. The callback parses the reply as a JSON array, builds a HistoryAdapter over it and
 * attaches it with a vertical layout manager. Pull-to-refresh and load-more are both off, so this
 * single request fills the screen.
 */
package com.dalrevex.app.ui.credit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.HistoryAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CreditViewType;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends FLActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    HistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list2);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        // Pull-to-refresh is switched off, so the list is fetched only once, from ensureUi.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("历史保障");

        showLoadingLayout();
        new Api(historyCallBack, mApp).creditRec();
    }


    CallBack historyCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();

            try {
                // The reply must be a JSON array; a parse exception is caught and logged, leaving
                // the list without an adapter.
                List<CreditViewType> list = gson.fromJson(result, new TypeToken<ArrayList<CreditViewType>>() {
                }.getType());

                if (list != null) {
                    // A new adapter is built per response, with load-more switched off so the list
                    // never asks for a further page.
                    adapter = new HistoryAdapter(R.layout.list_item_credit_history, list);
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs whether or not parsing succeeded, so the loading layer never stays up after a
            // reply.
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };
}
