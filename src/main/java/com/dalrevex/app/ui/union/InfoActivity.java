/*
 * Shows a single block of text in a scroll view, with the title and source chosen by the "type"
 * extra. Type 1 requests Api.unionScoreState, type 3 shows the "content" extra with no request,
 * and any other type requests Api.rankState. callBack places a request's reply in textDesc as-is.
 * The scroll view stays hidden behind the loading overlay until text is set.
 */
package com.dalrevex.app.ui.union;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;

public class InfoActivity extends FLActivity {
    int id;
    int type;
    String content;
    @BindView(R.id.textDesc)
    TextView textDesc;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String json) {
            Gson gson = new Gson();
            try {
                // The response string is shown verbatim, not parsed.
                textDesc.setText(json);
                dismissLoadingLayout();
                mScrollView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            // The scroll view stays hidden after a failure; only the message appears.
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_union_grade_info);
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
        // Missing extras default to 0, so an absent type falls into the final rankState branch, as
        // does type 2.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);
        content = getIntent().getStringExtra("content");
        showLoadingLayout();
        mScrollView.setVisibility(View.GONE);
        if (type == 1) {//得分说明
            setNavbarTitleText("得分说明");
            new Api(callBack, mApp).unionScoreState(id);
        } else if (type == 3) {
            setNavbarTitleText("消息");
            // Local text needs no request, so the overlay is dismissed right away.
            textDesc.setText(content);
            dismissLoadingLayout();
            mScrollView.setVisibility(View.VISIBLE);
        } else {
            setNavbarTitleText("打分说明");
            new Api(callBack, mApp).rankState(id);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


}
