/*
 * Shows a block of explanatory text whose title and source depend on the int extra "type".
 * ensureUi picks the title; for types 8, 5, 4 and 2 it shows the loading layout and calls a state
 * API whose response stateCallback decodes into MsgType. Any type outside 0 and 2 to 9 calls
 * reportState, whose raw response reportCallback displays as is. Right after dispatching, ensureUi
 * puts the "desc" extra into textDesc, and a later successful response overwrites it. Both
 * callbacks make the scroll view visible on success.
 */
package com.dalrevex.app.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.MsgType;

/**
 * 积分说明页面
 */

public class PointDescActivity extends FLActivity {
    @BindView(R.id.textDesc)
    TextView textDesc;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Text passed by the caller in "desc", shown immediately in ensureUi.
     */
    String description;
    /**
     * Set in ensureUi and read again by stateCallback to choose which MsgType field to show.
     */
    int type;

    /**
     * Handles only reportState, whose response body is displayed directly as text without parsing.
     */
    CallBack reportCallback = new CallBack() {
        @Override
        public void onSuccess(String returnData) {
            // 将返回数据变成内部数据类型
            Gson gson = new Gson();
            try {

                textDesc.setText(returnData);
            } catch (JsonIOException ex) {
                ex.printStackTrace();
            }
            // The scroll view is shown once a response has been handled; the failure path below
            // does not change its visibility.
            mScrollView.setVisibility(View.VISIBLE);
            // 关闭等待型本地UI
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            // 关闭等待型本地UI
            dismissLoadingLayout();
            showMessage(message);


        }
    };

    /**
     * Shared by the wordsState, taskState, proposalState and creditState requests; the current
     * type tells it which field of the response applies.
     */
    CallBack stateCallback = new CallBack() {
        @Override
        public void onSuccess(String returnData) {
            // 将返回数据变成内部数据类型
            Gson gson = new Gson();
            try {
                MsgType type1 = gson.fromJson(returnData, MsgType.class);

                if (type1 != null) {
                    // Types 9 and 8 show wordsState, 5 task_state, 2 credit_state and 4
                    // proposal_state; any other type leaves the text as it was.
                    if (type == 9) {
                        textDesc.setText(type1.wordsState);
                    }else if(type == 8) {
                        textDesc.setText(type1.wordsState);
                    }else if(type == 5) {
                        textDesc.setText(type1.task_state);
                    }else if(type == 2) {
                        textDesc.setText(type1.credit_state);
                    }else if(type == 4) {
                        textDesc.setText(type1.proposal_state);
                    }

                }
            } catch (JsonIOException ex) {
                // Both JSON errors are logged and swallowed, so the scroll view is still shown and
                // the loading layout dismissed.
                ex.printStackTrace();
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
            }
            mScrollView.setVisibility(View.VISIBLE);
            // 关闭等待型本地UI
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            // 关闭等待型本地UI
            dismissLoadingLayout();
            showMessage(message);


        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike PointActivity, the content goes through navSetContentView, and the title is set
        // later with setNavbarTitleText.
        this.navSetContentView(R.layout.activity_point_desc);

        ButterKnife.bind(this);

        this.linkUiVar();

        this.bindListener();

        this.ensureUi();
    }

    // 链接UI
    @Override
    public void linkUiVar() {

    }

    // 绑定事件
    @Override
    public void bindListener() {

    }

    // 初始化UI
    @Override
    public void ensureUi() {

        // Defaults to 0 when the extra is absent, which gives the title "积分说明" and no API call, as
        // when PointViewActivity opens this screen.
        type = getIntent().getIntExtra("type", 0);


        // Types 9, 7, 6, 3 and 0 only set a title, so their text comes solely from "desc".
        if (type == 9) {
            setNavbarTitleText("管理员说明");
        }else if(type == 8) {
            setNavbarTitleText("职工心声说明");
            // 打开等待型本地UI
            showLoadingLayout();
            // 调用API接口
            new Api(stateCallback, mApp).wordsState();
        }else if(type == 7){
            setNavbarTitleText("管理员责任与义务");
        }else if (type == 6) {
            setNavbarTitleText("管理员待遇");
        }else if (type == 5) {
            setNavbarTitleText("任务说明");
            // 打开等待型本地UI
            showLoadingLayout();
            // 调用API接口
            new Api(stateCallback, mApp).taskState();
        }else if ( type == 4) {
            setNavbarTitleText("提案须知");
            // 打开等待型本地UI
            showLoadingLayout();
            // 调用API接口
            new Api(stateCallback, mApp).proposalState();
        }else if (type == 3) {
            setNavbarTitleText("保障条款");
        } else if (type == 2) {
            // 打开等待型本地UI
            showLoadingLayout();
            setNavbarTitleText("保障说明");
            // 调用API接口
            new Api(stateCallback, mApp).creditState();
        }else if (type == 0) {
            setNavbarTitleText("积分说明");
        } else {
            // Reached by any type not matched above, e.g. 1 or 10.
            setNavbarTitleText("举报说明");
            // 打开等待型本地UI
            showLoadingLayout();
            // 调用API接口
            new Api(reportCallback, mApp).reportState();
        }

        // Runs while any request is still pending, so this text shows first and a successful
        // response replaces it.
        description = getIntent().getStringExtra("desc");
        textDesc.setText(description);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
