/*
 * Renders the string given to the constructor as inline HTML in a WebView.
 */
package com.dalrevex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrevex.app.R;
import com.dalrevex.app.utils.Validate;

public class EventWebviewFragment extends BaseFragment {
    String url;
    @BindView(R.id.webview)
    WebView webview;

    public EventWebviewFragment() {
    }

    @SuppressLint("ValidFragment")
    public EventWebviewFragment(String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_webview, null);
        ButterKnife.bind(this, view);
        // The stored string goes through Validate.getHtmlData and is loaded as data, not as a page
        // address, with UTF-8 given both in the MIME type and as the encoding.
        webview.loadData(Validate.getHtmlData(url), "text/html; charset=utf-8", "utf-8");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
