/*
 * Confirms a login started by scanning a code. The screen receives a signature in its intent, and
 * the login button sends it to the server through Api.scanLoginIn. On success a message is shown
 * and the screen closes. On failure the tip panel gets a failure icon, a title and the server's
 * message and is made visible; the confirm button hides it again. The navbar's left button and the
 * cancel button both just finish the activity.
 */
package com.dalrevex.app.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;

/**
 * 扫码登录
 */

public class ScanLoginActivity extends FLActivity {
    /**
     * Taken from the "signature" extra in ensureUi, stays null if the caller sent none, and is
     * passed unchanged to the login request.
     */
    String signature;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnCancal)
    Button btnCancal;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.textTip2)
    TextView textTip2;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;
    int loginFailed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_scan_login);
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
        signature = getIntent().getStringExtra("signature");
        setNavbarTitleText("确认登录");

        getLeft().setImageResource(R.mipmap.guanbi);
        getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btnLogin, R.id.btnCancal, R.id.llayoutTip, R.id.btnSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                showLoadingLayout();
                // The loading layout stays up until loginCallback runs: failure dismisses it, and
                // success closes the whole screen.
                new Api(loginCallback, mApp).scanLoginIn(signature);
                break;
            case R.id.btnCancal:
                finish();
                break;
            // The tip panel has its own click binding with an empty case, so taps on it reach this
            // handler and do nothing.
            case R.id.llayoutTip:
                break;
            case R.id.btnSure:
                llayoutTip.setVisibility(View.GONE);
                break;
        }
    }

    CallBack loginCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            showMessage("登录成功");
            finish();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            loginFailed = 1;
            imageIcon.setImageResource(R.mipmap.pay_fail);
            textTip.setText("登录失败");
            textTip2.setText(message);
            llayoutTip.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }
    };
}
