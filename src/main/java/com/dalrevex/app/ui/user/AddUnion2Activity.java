/*
 * Collects a unit registration form (name, category, head count) and submits it through
 * Api.submitCompany. The category is not typed: tapping textType or btnType opens
 * UnionSelectActivity. A CategoryType carried by a local "com.dalrevex.CUN_ID" broadcast is stored
 * in categoryType and shown in textType. townId comes from the launching intent and is both
 * forwarded to the selector and sent with the form. A successful submit closes the screen; a
 * failure keeps it open and shows the message.
 */
package com.dalrevex.app.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CategoryType;

public class AddUnion2Activity extends FLActivity {

    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.textType)
    TextView textType;
    @BindView(R.id.btnType)
    Button btnType;
    @BindView(R.id.editNum)
    EditText editNum;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.llayoutBottom)
    LinearLayout llayoutBottom;

    /**
     * Stays 0 when the launching intent has no "townId" extra, because ensureUi passes the field's
     * own initial value as the default.
     */
    int townId;
    /**
     * Null until a broadcast delivers a non-null CategoryType; submit refuses to proceed while it
     * is null.
     */
    CategoryType categoryType;

    BroadcastReceiver categoryReceiver;
    LocalBroadcastManager localBroadcastManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_user_addunion2);
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

        // The receiver is registered after ensureUi and unregistered only in onDestroy, so it
        // stays live while UnionSelectActivity is in front.
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);

        categoryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.CUN_ID")) {
                    categoryType = (CategoryType) intent.getSerializableExtra("categoryType");
                    // A broadcast without a usable extra sets categoryType to null but leaves
                    // textType showing the previous name.
                    if (categoryType != null) {
                        textType.setText(categoryType.name);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.CUN_ID");
        localBroadcastManager.registerReceiver(categoryReceiver, intentFilter);
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("工会登记");
        townId = getIntent().getIntExtra("townId", townId);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.btnSub, R.id.textType, R.id.btnType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSub:
                String name = editName.getText().toString().trim();
                // unustype is read back from textType, which holds the selected category's name
                // once a broadcast has arrived.
                String unustype = textType.getText().toString().trim();
                String unusnum = editNum.getText().toString().trim();
                // Checks run in order and stop at the first missing value; the head count is only
                // checked for emptiness, not parsed as a number.
                if (TextUtils.isEmpty(name)) {
                    showMessage("请输入您的单位全称");
                    break;
                } else if (categoryType == null)   {
                    showMessage("请输入您的单位地址");
                    break;
                } else if (TextUtils.isEmpty(unusnum))   {
                    showMessage("请输入您的单位人数");
                    break;
                }
                hideSoftInput(editName);
                showLoadingLayout();
                // categoryType is non-null here, because of the check above.
                new Api(submitCallBack, mApp).submitCompany(name, unustype, unusnum, townId, categoryType.id, categoryType.name);
                break;
            case R.id.textType:
                startActivity(new Intent(mContext, UnionSelectActivity.class).putExtra("type", 2).putExtra("townId", townId));
                break;
            case R.id.btnType:
                startActivity(new Intent(mContext, UnionSelectActivity.class).putExtra("type", 2).putExtra("townId", townId));
                break;
            default:
                break;
        }
    }

    CallBack submitCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            dismissLoadingLayout();
            showMessage("提交成功");
            finish();
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            dismissLoadingLayout();
            showMessage(result);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftInput(editName);
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        localBroadcastManager.unregisterReceiver(categoryReceiver);
    }
}
