/*
 * Shows one help item with its message thread and lets the user post a message or delete their
 * own. ensureUi reads the item id from the intent and loads it through informDetail.
 * detailCallBack sets the title and, on the first load, creates the adapter with a header built
 * from the item's info; after that it replaces or appends rows depending on replaceData. Posting,
 * deleting and pull-to-refresh all end in reData, which reloads the whole item with replaceData
 * set.
 */
package com.dalrevex.app.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.dalrevex.app.adapter.HelpListAdapter;
import com.dalrevex.app.adapter.PicHelpAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.HelpViewType;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.widget.CustomDialog;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class HelpViewActivity extends FLActivity {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.swipeRefreshLayout) SuperRefreshLayout swipeRefreshLayout;
  @BindView(R.id.editContent) EditText editContent;
  @BindView(R.id.btnReply) TextView btnReply;

  @BindView(R.id.llayoutBottom) LinearLayout llayoutBottom;

  int pageIndex = 1;
  int pageSize = 20;
  String helpId;
  HelpViewType helpDetail;
  HelpListAdapter adapter;

  /**
   * When true, the next successful detail load replaces the adapter's rows instead of appending
   * them; the callback clears it after use.
   */
  boolean replaceData;

  CallBack detailCallBack = new CallBack() {
    @Override
    public void onSuccess(String result) {
      Gson gson = new Gson();
      try {
        // On a parse failure the catch only logs, and the refresh and loading indicators are still
        // closed after it.
        helpDetail = gson.fromJson(result, HelpViewType.class);

        if (helpDetail != null) {
          // The title comes from the loaded item; ensureUi leaves it blank until then.
          setNavbarTitleText(helpDetail.info.title);
          swipeRefreshLayout.setVisibility(View.VISIBLE);
          llayoutBottom.setVisibility(View.VISIBLE);

          if (adapter != null) {
            if (replaceData) {
              adapter.setNewData(helpDetail.list);
              replaceData = false;
            } else {
              adapter.addData(helpDetail.list);
              adapter.notifyDataSetChanged();
            }
            adapter.loadMoreComplete();
          } else {

            // On the first load the adapter is created here, and addHeader must follow because it
            // reads both helpDetail and adapter. The header is built only on this path, so later
            // reloads change the rows below it but leave the header as first loaded.
            adapter = new HelpListAdapter(R.layout.list_item_help_view, helpDetail.list);

            addHeader();

            adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
              @Override
              public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                HelpViewType.ListBean listBean = (HelpViewType.ListBean) adapter.getData().get(position);
                if (listBean != null) {
                  // Only a message whose uuid matches the locally stored uuid offers deletion;
                  // long presses on other rows do nothing.
                  if (listBean.uuid.equals(mApp.getPreference("local.union.UUID"))) {
                    // Type 6 selects the last prompt branch in showDelComment and is then passed
                    // on to delComment.
                    showDelComment(listBean.id, 6);
                  }
                }
                return false;
              }
            });

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
              @Override
              public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a child view in a row opens HomePageActivity for that message's uuid.
                HelpViewType.ListBean listBean = (HelpViewType.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("uuid", listBean.uuid);
                startActivity(intent);
              }
            });

            adapter.loadMoreComplete();
            adapter.setLoadMoreView(new CustomLoadMoreView());
            recyclerView.setAdapter(adapter);
            // Load-more is switched off, so the whole thread comes from the single detail request.
            adapter.setEnableLoadMore(false);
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

      // adapter is still null if no load has succeeded yet.
      if (adapter != null) {
        adapter.loadMoreComplete();
      }

      swipeRefreshLayout.completeFail();
    }
  };

  CallBack deleteCallBack = new CallBack() {
    @Override
    public void onSuccess(String result) {
      // A successful delete reloads the thread, so the removed message drops out of the replaced
      // list.
      reData();
    }

    @Override
    public void onFailure(String error) {
      super.onFailure(error);
      showMessage(error);
    }
  };

  CallBack replyCallBack = new CallBack() {
    @Override
    public void onSuccess(String result) {
      dismissLoadingLayout();
      // The input is cleared only after the server accepts the message; on failure the text stays
      // in place for another try.
      editContent.setText("");
      reData();
    }

    @Override
    public void onFailure(String error) {
      super.onFailure(error);
      dismissLoadingLayout();
      showMessage(error);
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    navSetContentView(R.layout.activity_help_view);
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

    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        reData();
      }
    });
  }

  @Override
  public void ensureUi() {
    setNavbarTitleText("");
    helpId = getIntent().getStringExtra("id");
    showLoadingLayout();
    getData();
  }

  public void getData() {
    new Api(detailCallBack, mApp).informDetail(helpId);
  }

  /**
   * Sets replaceData so the reload swaps in the fresh list instead of adding it after the current
   * rows.
   */
  public void reData() {
    pageIndex = 1;
    replaceData = true;
    getData();
  }

  public void showDelComment(final int id, final int type) {
    CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
    builder.setTitle("友情提示");

    // Types 1 or 3, 2 or 4, and 5 or 6 each pick one of three prompts; any other type leaves the
    // message unset. The same type value is sent to delComment.
    if (type == 1 || type == 3) builder.setMessage("是否删除评论");
    else
      if (type == 2 || type == 4) builder.setMessage("是否删除回复");
      else
        if (type == 5 || type == 6) builder.setMessage("是否删除留言");

    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });

    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        new Api(deleteCallBack, mApp).delComment(id, type);
        dialog.dismiss();
      }
    });
    builder.create().show();
  }

  @OnClick(R.id.btnReply)
  public void onViewClicked() {
    // With no stored token, nothing is sent and showDialog runs instead.
    if (mApp.getPreference("local.union.token") == null) {
      showDialog();
    } else {
      String content = editContent.getText().toString().trim();
      if (TextUtils.isEmpty(content)) {
        showMessage("请填写留言内容");
      } else {
        hideSoftInput(editContent);
        showLoadingLayout();
        new Api(replyCallBack, mApp).leaveMessage(helpId, content);
      }
    }
  }

  private void addHeader() {

    // Inflated without a parent because the adapter attaches it as a header row.
    View headerView = getLayoutInflater().inflate(R.layout.list_item_help_title, null);

    TextView textName = (TextView) headerView.findViewById(R.id.textTitle);
    TextView textReply = (TextView) headerView.findViewById(R.id.textReply);
    TextView textContent = (TextView) headerView.findViewById(R.id.textContent);
    TextView textType = (TextView) headerView.findViewById(R.id.textType);

    RecyclerView listPics = (RecyclerView) headerView.findViewById(R.id.recyclerView);

    textContent.setText(helpDetail.info.content);
    textName.setText(helpDetail.info.title);

    // phone_type and reply are set only when non-empty; otherwise the layout's own text stays.
    if (helpDetail.info.phone_type != null && helpDetail.info.phone_type.length() > 0) {
      textType.setText(helpDetail.info.phone_type);
    }

    if (helpDetail.info.reply != null && helpDetail.info.reply.length() > 0) {
      textReply.setText(helpDetail.info.reply);
    }

    // The picture list is shown only when pics_arr has entries and is hidden otherwise.
    if (helpDetail.info.pics_arr != null && helpDetail.info.pics_arr.size() > 0) {
      listPics.setLayoutManager(new LinearLayoutManager(mActivity));
      PicHelpAdapter picAdapter = new PicHelpAdapter(R.layout.list_item_help_image, helpDetail.info.pics_arr);
      listPics.setAdapter(picAdapter);
      listPics.setHasFixedSize(false);
      listPics.setVisibility(View.VISIBLE);
    } else {
      listPics.setVisibility(View.GONE);
    }

    adapter.addHeaderView(headerView);
  }
}
