/*
 * Shows the sign-up agreement text fetched from the server. ensureUi hides the scroll view and
 * starts Api.xieyi. agreementCallBack then either puts the returned string into contentView and
 * reveals the scroll view, or shows the error and leaves the view hidden.
 */
package com.dalrevex.app.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;

public class AgreementActivity extends FLActivity {

    ScrollView scrollView;
    TextView contentView;

    /**
     * 协议 回调接口
     */
    CallBack agreementCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // The reply is shown as plain text, without parsing.
                contentView.setText(result);
            } catch (JsonIOException e) {
                e.printStackTrace();
            }
            scrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }
        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            showMessage(error);
            dismissLoadingLayout();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_user_signup_agreement);

        // linkUiVar must run before ensureUi, because the request started there completes into
        // callbacks that use scrollView and contentView.
        linkUiVar();
        bindListener();
        ensureUi();

    }
    @Override
    public void linkUiVar() {
        scrollView = (ScrollView) findViewById(R.id.mScrollView);
        // Despite its id, this view is cast to TextView, so the layout must declare a TextView
        // there.
        contentView = (TextView) findViewById(R.id.webview);
    }
    @Override
    public void bindListener() {

    }
    @Override
    public void ensureUi() {
        setNavbarTitleText("注册协议");

        scrollView.setVisibility(View.GONE);
        showLoadingLayout();
        Api apiService = new Api(agreementCallBack, mApp);
        apiService.xieyi();


    }
    @Override
    protected void onResume() {
        super.onResume();
    }

}
