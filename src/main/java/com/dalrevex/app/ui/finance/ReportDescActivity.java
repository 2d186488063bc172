/*
 * Shows the reporting notice. ensureUi hides the scroll view behind a loading layout and calls
 * Api.reportNotice. On success, Validate.getHtmlData converts the response to HTML, which loads
 * into the WebView before the scroll view is revealed. On failure, the loading layout is removed
 * and the error message is shown. It reads no intent extras and uses the same layout as
 * DescActivity. ReportSubActivity opens it from its navbar's right button.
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

public class ReportDescActivity extends FLActivity {

  @BindView(R.id.textContent)
  TextView textContent;
  @BindView(R.id.webview)
  WebView webview;
  @BindView(R.id.mScrollView)
  ScrollView mScrollView;

  CallBack noticeCallBack = new CallBack() {
    @Override
    public void onSuccess(String dataString) {

      Gson gson = new Gson();
      try {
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
    setNavbarTitleText("举报须知");
    mScrollView.setVisibility(View.GONE);
    showLoadingLayout();
    // Nothing is cached, so every time the activity is created the notice is fetched again.
    new Api(noticeCallBack, mApp).reportNotice();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }


}
