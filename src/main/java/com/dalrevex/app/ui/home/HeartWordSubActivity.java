/*
 * A form for submitting a new heart word. The button handler trims and checks both fields, then
 * sends them through Api.addHeartWords. On success, submitCallBack broadcasts HEART_REFRESH so the
 * list screen reloads page 1, then closes this screen. On failure, the form stays open for another
 * try.
 */
package com.dalrevex.app.ui.home;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;

public class HeartWordSubActivity extends FLActivity {
    @BindView(R.id.edTitle)
    EditText edTitle;
    @BindView(R.id.edContent)
    EditText edContent;
    @BindView(R.id.btnSub)
    Button btnSub;

    CallBack submitCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            showMessage("提交成功");
            // The broadcast is sent before finish, so the list starts reloading while this screen
            // closes.
            sendBroadcast("com.dalrevex.HEART_REFRESH");
            finish();
        }

        @Override
        public void onFailure(String s) {
            super.onFailure(s);
            dismissLoadingLayout();
            showMessage(s);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_heartword_sub);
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
        setNavbarTitleText("我有话说");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard tied to the content field so it does not stay open once the screen is
        // gone.
        hideSoftInput(edContent);
    }

    @OnClick({R.id.btnSub})
    public void onViewClicked() {
        String strTitle = this.edTitle.getText().toString().trim();
        String strContent = this.edContent.getText().toString().trim();
        // Whitespace-only input counts as empty after trim. The title is checked first, so when
        // both fields are empty only the title prompt shows.
        if (strTitle.length() == 0) {
            showMessage("请输入标题");
        } else if (strContent.length() == 0) {
            showMessage("请输入心声心语");
        } else {
            hideSoftInput(edContent);
            // The loading layout is dismissed only in onFailure; on success the activity finishes
            // instead.
            showLoadingLayout();
            Api api = new Api(submitCallBack, mApp);
            api.addHeartWords(strTitle, strContent);
        }
    }
}
