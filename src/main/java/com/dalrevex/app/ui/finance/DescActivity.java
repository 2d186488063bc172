/*
 * Shows an explanation page for one bill. ensureUi reads the int extra "id" (0 if absent), hides
 * the scroll view behind a loading layout and calls Api.billState with that id. On success,
 * Validate.getHtmlData turns the response string into HTML for the WebView, and the scroll view is
 * revealed. On failure, the loading layout is removed and the error text is shown. onCreate sets
 * the content view and binds views before ensureUi, which relies on mScrollView being bound.
 */
package com.dalrevex.app.ui.finance;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.utils.Validate;

public class DescActivity extends FLActivity {

  @BindView(R.id.textContent)
  TextView textContent;
  @BindView(R.id.webview)
  WebView webview;
  @BindView(R.id.mScrollView)
  ScrollView mScrollView;

  int billId;
  CallBack billCallBack = new CallBack() {
    @Override
    public void onSuccess(String dataString) {
      Gson gson = new Gson();
      try {
        // The utf-8 charset is given in both the MIME type and the encoding argument so non-ASCII
        // text in the returned page renders correctly.
        webview.loadData(Validate.getHtmlData(dataString), "text/html; charset=utf-8", "utf-8");
      } catch (JsonIOException e) {
        e.printStackTrace();
      }
      mScrollView.setVisibility(View.VISIBLE);
      dismissLoadingLayout();
    }

    @Override
    public void onFailure(String errorMsg) {
      super.onFailure(errorMsg);
      dismissLoadingLayout();
      showMessage(errorMsg);
    }
  };


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.navSetContentView(R.layout.activity_user_about2);
    ButterKnife.bind(this);

    this.linkUiVar();
    this.bindListener();
    this.ensureUi();

  }

  @Override
  public void linkUiVar() {
  }

  @Override
  public void bindListener() {

  }

  @Override
  public void ensureUi() {
    setNavbarTitleText("说明");
    mScrollView.setVisibility(View.GONE);
    showLoadingLayout();
    billId = getIntent().getIntExtra("id", 0);
    new Api(billCallBack, mApp).billState(billId);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

}
