/*
 * Shows the user's own submitted questions page by page, with pull-to-refresh, load more, an empty
 * state and a button that opens the submission form. getData requests pageIndex with pageSize
 * items. dataCallBack decides whether to create the adapter, replace its data after a refresh, or
 * append, and whether to move to the next page. reData resets to page 1 and marks a refresh. It is
 * triggered by a pull or by the HELP_ADD local broadcast, whose receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.dalrevex.app.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.HelpAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.HelpType;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class HelpMyActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
  BroadcastReceiver reloadReceiver;

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.swipeRefreshLayout) SuperRefreshLayout swipeRefreshLayout;
  @BindView(R.id.textSub) TextView textSub;
  @BindView(R.id.llayoutEmpty) LinearLayout llayoutEmpty;

  HelpAdapter adapter;
  HelpType helpData;
  /**
   * Set by reData so that the next non-empty reply replaces the adapter's data instead of
   * appending. It is cleared only in that branch.
   */
  boolean refreshing;
  /**
   * The page requested next. It starts at 1 and advances only after a full page arrives.
   */
  int pageIndex = 1;
  int pageSize = 20;
  LocalBroadcastManager broadcastManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    navSetContentView(R.layout.activity_help_my);
    ButterKnife.bind(this);
    linkUiVar();
    bindListener();
    ensureUi();
    /** 广播接收器 **/
    broadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
    reloadReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.dalrevex.HELP_ADD")) {
          reData();
        }
      }
    };
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.dalrevex.HELP_ADD");
    broadcastManager.registerReceiver(reloadReceiver, intentFilter);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
    broadcastManager.unregisterReceiver(reloadReceiver);
  }

  @Override
  public void linkUiVar() { }

  @Override
  public void bindListener() {
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reData();
      }
    });
  }
  @Override
  public void ensureUi() {
    setNavbarTitleText("我的意见反馈或提问");
    showLoadingLayout();
    getData();
  }

  public void getData() {
    new Api(dataCallBack, mApp).myInform(pageIndex, pageSize);
  }

  public void reData() {
    // The adapter is not cleared here. The reply that follows replaces its data through
    // setNewData.
    pageIndex = 1;
    refreshing = true;
    getData();
  }

  CallBack dataCallBack = new CallBack() {
    @Override
    public void onSuccess(String data) {
      Gson gson = new Gson();
      try {
        helpData = gson.fromJson(data, HelpType.class);
        if (helpData.items!=null) {
          // An empty first page shows the empty layout; an empty later page ends paging.
          if (helpData.items.size()==0 && adapter!=null && !refreshing && pageIndex>1) {
            adapter.loadMoreEnd(false);
          } else if (helpData.items.size()==0) {
            llayoutEmpty.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
          } else {
            llayoutEmpty.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            // A non-empty page hides the empty view, then replaces the data when refreshing or
            // appends it otherwise.
            if (adapter!=null) {
              if (refreshing) {
                adapter.setNewData(helpData.items);
                refreshing = false;
              } else {
                adapter.addData(helpData.items);
                adapter.notifyDataSetChanged();
              }
              adapter.loadMoreComplete();
            } else {
              // The first non-empty reply creates the adapter with load more switched off. The
              // page-size check below switches it on only for a full page.
              adapter =  new HelpAdapter(R.layout.list_item_help, helpData.items, 1);
              adapter.loadMoreComplete();
              adapter.setLoadMoreView(new CustomLoadMoreView());
              adapter.setOnLoadMoreListener(HelpMyActivity.this, recyclerView);
              recyclerView.setAdapter(adapter);
              adapter.setEnableLoadMore(false);
            }
            // A full page means there may be more. With pageSize 20, a reply of 20 items moves
            // pageIndex from 1 to 2 and enables load more, while 7 items end paging.
            if (helpData.items.size()>=pageSize) {
              pageIndex ++;
              adapter.setEnableLoadMore(true);
            } else {
              adapter.setEnableLoadMore(false);
              adapter.loadMoreEnd(false);
            }
          }
        }
      } catch (Exception e) { e.printStackTrace(); }
      // Runs even if parsing threw, so the refresh indicator and loading layout are always closed
      // after a reply.
      swipeRefreshLayout.complete();
      dismissLoadingLayout();
    }
    @Override
    public void onFailure(String error) {
      super.onFailure(error);
      dismissLoadingLayout();
      showMessage(error);
      // Takes the footer out of its loading state so another load can be requested after the
      // error.
      if (adapter!=null) { adapter.loadMoreComplete();}
      swipeRefreshLayout.completeFail();
    }
  };


  /** 加载更多 **/
  @Override
  public void onLoadMoreRequested() {
    // Decides from the size of the last reply. Only a full page fetches again, using the pageIndex
    // already advanced. Otherwise the footer ends past page 1 and load more is switched off on
    // page 1.
    if (helpData.items.size()>=pageSize) {
      getData();
    } else {
      if (pageIndex>1) {
        adapter.loadMoreEnd(false);
      } else {
        adapter.setEnableLoadMore(false);
      }
    }
  }

  @OnClick(R.id.btnSub)
  public void onViewClicked() {
    // Opens the form. This list reloads through the HELP_ADD receiver, not when this screen
    // resumes.
    startActivity(new Intent(mContext, HelpAddActivity.class));
  }

}
