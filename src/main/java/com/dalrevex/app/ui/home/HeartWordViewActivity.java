/*
 * Shows one heart word's title, content and reply. ensureUi reads the id extra, hides the scroll
 * view behind a loading layout and asks Api.heartWordsDetail for the record. detailCallBack then
 * parses the body into a ListBean.ItemsBean, fills the text views and reveals the content.
 */
package com.dalrevex.app.ui.home;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ListBean;

public class HeartWordViewActivity extends FLActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvReply)
    TextView tvReply;
    @BindView(R.id.llayoutReply)
    LinearLayout llayoutReply;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;

    /**
     * The last parsed detail, replaced by each successful response.
     */
    ListBean.ItemsBean item;
    /**
     * The id from the launching intent; it is 0 when the extra is missing.
     */
    int heartWordId;

    CallBack detailCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson g = new Gson();
            try {
                item = g.fromJson(s, ListBean.ItemsBean.class);
                if (item != null) {
                    tvTitle.setText(item.title);
                    tvContent.setText(item.content);

                    // A null or empty reply shows a placeholder saying there is no reply yet.
                    if (item.reply != null && item.reply.length() > 0) {
                        tvReply.setText(item.reply);
                    } else {
                        tvReply.setText("暂无回复");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String s) {
            // On failure the scroll view stays hidden, and only the message is shown.
            super.onFailure(s);
            dismissLoadingLayout();
            showMessage(s);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_heartword_view);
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
        setNavbarTitleText("职工心声详情");
        heartWordId = getIntent().getIntExtra("id", 0);
        showLoadingLayout();
        // The content stays hidden until a response arrives, so blank fields never show under the
        // loading layout.
        mScrollView.setVisibility(View.GONE);
        Api api = new Api(detailCallBack, mApp);
        api.heartWordsDetail(heartWordId);
    }
}
