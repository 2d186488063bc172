/*
 * Searches help categories by keyword and lists the results. A keyboard search action or a
 * pull-to-refresh sends informSearch with the current keyword. searchCallBack parses the reply,
 * switches between the empty layout and the list, and creates the adapter on the first non-empty
 * result. newSearch is set before every request and tells the callback to replace the adapter's
 * rows rather than append them. Back closes the screen, and textSub opens HelpAddActivity.
 */
package com.dalrevex.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.HelpAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HelpSearchActivity extends FLActivity{

  @BindView(R.id.editSearch) EditText editSearch;
  @BindView(R.id.btnBack) ImageButton btnBack;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.swipeRefreshLayout) SuperRefreshLayout swipeRefreshLayout;
  @BindView(R.id.llayoutEmpty) LinearLayout llayoutEmpty;
  @BindView(R.id.textMy) TextView textMy;
  @BindView(R.id.textSub) TextView textSub;

  /**
   * Set true just before each request, and cleared by the callback once it has replaced the rows;
   * while it is false, a successful reply is appended instead.
   */
  boolean newSearch;
  ArrayList<CategoryType> categories;
  HelpAdapter adapter;
  /**
   * Holds the last trimmed, non-empty keyword that was submitted; pull-to-refresh sends it again.
   */
  String keyword;

  CallBack searchCallBack = new CallBack() {
    @Override
    public void onSuccess(String result) {

      Gson gson = new Gson();
      Type type = new TypeToken<ArrayList<CategoryType>>() {
      }.getType();
      try {

        // A parse failure is caught below, and the refresh and loading indicators are still closed
        // after the catch.
        categories = gson.fromJson(result,type);

        if (categories != null) {

          // An empty array hides the list container and shows the empty layout but leaves the
          // adapter's old rows in place. A null parse result changes neither view.
          if (categories.size() == 0) {
            llayoutEmpty.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
          } else {
            llayoutEmpty.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            if (adapter != null) {
              if (newSearch) {
                adapter.setNewData(categories);
                newSearch = false;
              } else {
                adapter.addData(categories);
                adapter.notifyDataSetChanged();
              }

              adapter.loadMoreComplete();
            } else {
              // On the first non-empty result the adapter receives the rows at construction.
              // Load-more is then turned off, so the list never asks for further pages.
              adapter = new HelpAdapter(R.layout.list_item_help, categories);

              adapter.loadMoreComplete();
              adapter.setLoadMoreView(new CustomLoadMoreView());
              recyclerView.setAdapter(adapter);
              adapter.setEnableLoadMore(false);
            }

          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      swipeRefreshLayout.complete();
      dismissLoadingLayout();
    }

    @Override
    public void onFailure(String error) {
      super.onFailure(error);
      dismissLoadingLayout();
      showMessage(error);
      swipeRefreshLayout.completeFail();
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help_search);
    ButterKnife.bind(this);
    linkUiVar();
    bindListener();
    ensureUi();
  }

  @Override
  public void linkUiVar() {

  }

  @Override
  public void bindListener() {

    editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The search action acts with or without a keyEvent; IME_NULL acts only when keyEvent is
        // non-null. Returning false leaves the editor's default handling in place.
        if (i == EditorInfo.IME_ACTION_SEARCH || (i == EditorInfo.IME_NULL && keyEvent != null)) {

          // Trimmed so that a keyword of only spaces counts as empty and gets a prompt message
          // instead of a request.
          keyword = textView.getText().toString().trim();
          hideSoftInput(editSearch);

          if (TextUtils.isEmpty(keyword)) {
            showMessage("请输入搜索关键字");
          } else {
            showLoadingLayout();
            // Pull-to-refresh is enabled once a keyword exists for it to resend.
            swipeRefreshLayout.setEnabled(true);
            newSearch = true;
            new Api(searchCallBack, mApp).informSearch(keyword);
          }
        }
        return false;
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A refresh also replaces the rows rather than appending them.
        newSearch = true;
        new Api(searchCallBack, mApp).informSearch(keyword);
      }
    });
  }

  @Override
  public void ensureUi() {

  }

  /**
   * One handler serves both ids; the binding class calls it with the clicked view, and the switch
   * tells them apart.
   */
  @OnClick({ R.id.btnBack, R.id.textSub })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnBack:
        finish();
        break;
      case R.id.textSub:
        startActivity(new Intent(mContext, HelpAddActivity.class));
        break;
    }
  }
}
