/*
 * Shows one tutorial's title, time and HTML body, fetched by the id passed in the launching
 * Intent. ensureUi hides the scroll view, shows a loading layout and starts the request.
 * detailCallBack then fills the views and reveals the content on success, or shows the error
 * message on failure.
 */
package com.dalrevex.app.ui.union;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.NewView;
import com.dalrevex.app.utils.Validate;

public class LearnViewActivity extends FLActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Taken from the "id" Intent extra; null if the caller did not set it, and passed to the
     * request unchanged.
     */
    String tutorialId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_work_learn_view);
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
        setNavbarTitleText("详情");

        tutorialId = getIntent().getStringExtra("id");

        // The content stays hidden until a response arrives, so empty views are not shown while
        // loading.
        mScrollView.setVisibility(View.GONE);

        showLoadingLayout();
        new Api(detailCallBack, mApp).tutorialDetail(tutorialId);
    }

    CallBack detailCallBack = new CallBack() {

        @Override
        public void onSuccess(String results) {
            Gson gson = new Gson();
            // Parse errors are only printed; the loading layout is still dismissed below, so the
            // screen never stays stuck loading.
            try {
                NewView type = gson.fromJson(results, NewView.class);
                // A null parse result leaves the views empty but still reveals the scroll view.
                if (null != type) {
                    tvTitle.setText(type.title);
                    tvTime.setText(type.created_at);
                    // The body is wrapped by Validate.getHtmlData before loading, and the UTF-8
                    // charset is given explicitly so non-ASCII text renders correctly.
                    webView.loadData(Validate.getHtmlData(type.content), "text/html; charset=utf-8", "utf-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
            mScrollView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(String message) {
            // On failure the scroll view remains GONE, so only the message is shown.
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };
}
