/*
 * Detail screen for one staff entry: ensureUi reads the "id" extra, shows the loading layout,
 * hides the content scroll view and requests the entry through Api.clerkDetail. On success the
 * callback fills the title and time and renders the content as HTML in the WebView. It then
 * reveals the scroll view. On failure the content stays hidden and the message is shown.
 */
package com.dalrevex.app.ui.home;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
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

public class ClerkViewActivity extends FLActivity {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;

    /**
     * From the "id" extra, 0 when absent; sent as a string.
     */
    int itemId;

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
                // Any exception while parsing or filling the views is caught, and the scroll view
                // is still shown below, possibly with empty fields.
                NewView newView = gson.fromJson(response, NewView.class);
                textTitle.setText(newView.title);
                textTime.setText(newView.created_at);
                // Validate.getHtmlData wraps the content before loadData; the charset is given in
                // both the MIME type and the encoding argument so non-ASCII text renders.
                webview.loadData(Validate.getHtmlData(newView.content), "text/html; charset=utf-8", "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
            mScrollView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(String message) {
            // The scroll view is not made visible here, so only the loading layout is dismissed
            // and the message shown.
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_clerk_view);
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
        itemId = getIntent().getIntExtra("id", 0);
        showLoadingLayout();
        // Kept hidden until the response arrives, so empty title, time and web content are never
        // displayed.
        mScrollView.setVisibility(View.GONE);
        new Api(callback, mApp).clerkDetail(itemId + "");
    }

}
