/*
 * Shows a questionnaire's questions as a paged list with pull-to-refresh and load-more. ensureUi
 * reads the questionnaire id from the launching intent and requests page 1. Every response,
 * whether from the first load, a refresh or a load-more, goes through questionCallBack. That
 * callback parses the response, creates the adapter on first use or otherwise replaces or appends
 * data, and advances page. page, isRefreshing and the last parsed question are shared by the
 * callback, the refresh listener and onLoadMoreRequested, and together they decide which page is
 * requested next and whether rows are replaced or appended.
 */
package com.dalrevex.app.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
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
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.QuestionAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Question;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class QuesListActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener{

  @BindView(R.id.cardView)
  CardView cardView;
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
  @BindView(R.id.llayoutEmpty)
  LinearLayout llayoutEmpty;

  /**
   * page is the next page to request and starts at 1. pageSize is also the threshold used to
   * decide whether more pages may exist.
   */
  int questionnaireId, page = 1, pageSize = 10;
  Question question;
  QuestionAdapter questionAdapter;
  /**
   * True only between a pull-to-refresh request and its response; it tells the callback to replace
   * rows rather than append them.
   */
  boolean isRefreshing;

  CallBack questionCallBack = new CallBack() {
    @Override
    public void onSuccess(String content) {
      Gson gson = new Gson();
      try {
        // Malformed JSON is caught below, and the refresh indicator and loading layout are still
        // dismissed after it.
        question = gson.fromJson(content, Question.class);
        if (question != null && question.items != null){
          llayoutEmpty.setVisibility(View.GONE);

          if (questionAdapter != null){
            // After a refresh the list is replaced by the new page 1. Otherwise the new page is
            // appended after the existing rows.
            if (isRefreshing) {
              questionAdapter.setNewData(question.items);
              isRefreshing = false;
            } else {
              questionAdapter.addData(question.items);
              questionAdapter.notifyDataSetChanged();
            }

            questionAdapter.loadMoreComplete();
          }else {
            // On the first successful response, the adapter is created with these items and
            // registered as the load-more source for recyclerView.
            questionAdapter = new QuestionAdapter(R.layout.list_item_question, question.items, mContext);
            isRefreshing = false;
            questionAdapter.loadMoreComplete();
            questionAdapter.setOnLoadMoreListener(QuesListActivity.this, recyclerView);
            questionAdapter.setLoadMoreView(new CustomLoadMoreView());
            recyclerView.setAdapter(questionAdapter);
          }

          // A full page suggests more data, so page advances for the next load-more. Example with
          // pageSize 10: a first response of 10 items moves page to 2. A later response of 4 items
          // then calls loadMoreEnd, while a first response of 3 items leaves page at 1 and turns
          // load-more off.
          if (question.items.size() >= pageSize) {
            page++;
            questionAdapter.setEnableLoadMore(true);
          } else {
            if (page > 1)
              questionAdapter.loadMoreEnd(false);
            else
              questionAdapter.setEnableLoadMore(false);
          }
        }
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
      }

      swipeRefreshLayout.complete();
      dismissLoadingLayout();
    }

    @Override
    public void onFailure(String content) {
      showMessage(content);
      // Reset here so that after a failed refresh, the next load-more response appends instead of
      // replacing the list.
      isRefreshing = false;
      if (questionAdapter != null) {
        questionAdapter.loadMoreFail();
      }
      swipeRefreshLayout.complete();
      dismissLoadingLayout();
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    navSetContentView(R.layout.activity_list_sw);
    ButterKnife.bind(this);
    linkUiVar();
    bindListener();
    ensureUi();
  }

  @Override public void linkUiVar() {
    swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh restarts paging from the first page, and isRefreshing makes its response
        // replace the current rows.
        page = 1;
        isRefreshing = true;
        new Api(questionCallBack, mApp).questionnaire(questionnaireId, page, pageSize);
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
  }

  @Override public void bindListener() {

  }

  @Override public void ensureUi() {
    setNavbarTitleText("调查问卷");

    // A missing extra yields 0, which is still sent to the API as the questionnaire id.
    questionnaireId = getIntent().getIntExtra("id", 0);

    new Api(questionCallBack, mApp).questionnaire(questionnaireId, page, pageSize);
  }


  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onLoadMoreRequested() {
    // Decides from the size of the last response. page was already advanced when that page was
    // full, so this fetches the following page; a short last page instead ends or disables
    // load-more.
    if (question.items.size() >= pageSize) {
      new Api(questionCallBack, mApp).questionnaire(questionnaireId, page, pageSize);
    } else {
      if (page > 1)
        questionAdapter.loadMoreEnd(false);
      else
        questionAdapter.setEnableLoadMore(false);
    }
  }
}
