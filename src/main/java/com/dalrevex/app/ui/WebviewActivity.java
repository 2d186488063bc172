/*
 * Loads one url into a WebView with JavaScript on, and keeps the navbar title in step with the
 * page. linkUiVar turns on JavaScript and bindListener sets both clients before ensureUi starts
 * loading, so the first page already has them. A missing or empty url shows 链接为空 and loads
 * nothing.
 */
package com.dalrevex.app.ui;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;

/**
 * Opens the page given in the "url" extra inside the app. Callers also pass a "type" (1 banner/ad,
 * 3 company site, 9 post link) that changes nothing here; the navbar shows the page's own title.
 */
public class WebviewActivity extends FLActivity {

    WebView webview;

    String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.fragment_event_webview);

        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void bindListener() {
        // Links followed on the page stay in this view instead of leaving for a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs each time a page reports its title, so following a link updates the navbar
                // as well.
                setNavbarTitleText(title);
            }
        });
    }

    @Override
    public void ensureUi() {
        url = getIntent().getStringExtra("url");
        if (url != null && url.length() > 0) {
            webview.loadUrl(url);
        } else {
            showMessage("链接为空");
        }
    }
}
