/*
 * Shows a union introduction page: it hides the scroll view, shows the loading layout and requests
 * the intro text through Api.intro. The success callback renders the returned string as HTML in
 * the WebView and reveals the content. A failed request dismisses the loading layout and shows the
 * server's message, and the scroll view stays hidden.
 */
package com.dalrevex.app.ui.user;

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

public class About2Activity extends FLActivity {

    @BindView(R.id.textContent)
    TextView textContent;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_user_about2);
        // Binding has to happen before ensureUi, which reads mScrollView, and before
        // introCallBack, which reads webview.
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

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("工会介绍");

        // Hidden until introCallBack succeeds; on failure it is never made visible.
        mScrollView.setVisibility(View.GONE);

        showLoadingLayout();
        new Api(introCallBack, mApp).intro();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    CallBack introCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // The raw result is first wrapped by Validate.getHtmlData, then loaded as UTF-8
                // HTML with no base URL.
                webview.loadData(Validate.getHtmlData(result), "text/html; charset=utf-8", "utf-8");
            } catch (JsonIOException e) {
                e.printStackTrace();
            }

            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            dismissLoadingLayout();
            showMessage(result);
        }
    };
}
