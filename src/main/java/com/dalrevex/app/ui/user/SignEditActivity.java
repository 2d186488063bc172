/*
 * Lets the user edit a profile signature passed in through the "sign" intent extra and submit it.
 * onCreate sets the layout and binds views, then bindListener attaches a text watcher before
 * ensureUi fills the field and turns the navbar right button into a submit button. The watcher and
 * the click handler both drive that same right button, and the click passes the text to
 * Api.editSign, whose result arrives in signCallBack.
 */
package com.dalrevex.app.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.utils.Validate;

public class SignEditActivity extends FLActivity {
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.editContent)
    EditText editContent;

    /**
     * Signature supplied by the caller; a null or empty value leaves the field blank.
     */
    String signText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_user_sign);
        ButterKnife.bind(this);
        linkUiVar();
        // bindListener must run before ensureUi, so the setText prefill in ensureUi also passes
        // through the watcher.
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
    }

    @Override
    public void bindListener() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text enables the submit button with the active background; clearing the
                // field disables it and restores the inactive one.
                if(s.length()>0){
                    getRight().setBackgroundResource(R.mipmap.weibo_publish_o);
                    getRight().setEnabled(true);
                }else {
                    getRight().setEnabled(false);
                    getRight().setBackgroundResource(R.mipmap.weibo_publish_n);
                }
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("简介");
        signText = getIntent().getStringExtra("sign");
        if(signText!=null && signText.length() > 0){
            editContent.setText(signText);
        }

        hideRight(false);
        // Gives the right button a fixed 62 by 24 size and 10 of top and right margin, each
        // converted with Validate.dip2px, and pins it to the parent's right edge.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 62), Validate.dip2px(mContext, 24));
        lp.setMargins(0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10), 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getRight().setLayoutParams(lp);
        getRight().setText("提交");
        // This runs after the prefill, so the button starts disabled even when a signature was
        // passed in, until the next edit reaches the watcher.
        getRight().setEnabled(false);
        getRight().setBackgroundResource(R.mipmap.weibo_publish_n);
        getRight().setTextColor(getResources().getColor(R.color.white));
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sign = editContent.getText().toString();
                // Empty text only shows a prompt; otherwise the keyboard is hidden and the request
                // is sent while the loading layout is shown.
                if(sign!=null &&sign.length() > 0){
                    showLoadingLayout();
                    hideSoftInput(editContent);
                    new Api(signCallBack, mApp).editSign(sign);
                }else{
                    showMessage("请输入签名");
                }
            }
        });
    }
    CallBack signCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            showMessage("修改成功");
            dismissLoadingLayout();
            // Success closes the editor; onFailure keeps it open with the text intact so the user
            // can retry.
            finish();
        }
        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
            showMessage(strMsg);
            dismissLoadingLayout();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

}
