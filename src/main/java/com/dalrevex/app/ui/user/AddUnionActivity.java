/*
 * Lets the user pick a company and submit a request to join its union. Tapping either text field
 * opens Category2Activity, and this screen learns of a choice only through the local broadcast
 * handled by the receiver registered in onCreate. That receiver fills selectedCompany, companyId
 * and companyPosition and echoes them into the two fields. The submit button requires a selection,
 * then passes companyId and companyPosition to Api.joinUnion, with joinCallBack handling the
 * reply.
 */
package com.dalrevex.app.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CompanyListType;

public class AddUnionActivity extends FLActivity {
    @BindView(R.id.editUnion)
    TextView editUnion;
    @BindView(R.id.editValidate)
    TextView editValidate;
    @BindView(R.id.btnSub)
    Button btnSub;

    /**
     * Null until a COMPANY_SELECT broadcast carries a company; the submit branch of onClick
     * refuses to send while it is null.
     */
    CompanyListType selectedCompany;
    /**
     * Both start empty. companyId is copied from selectedCompany.id, while companyPosition takes
     * the broadcast's extra as is and becomes null if that extra is absent.
     */
    String companyPosition = "", companyId = "";

    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver companySelectReceiver;

    /**
     * On success the loading layout is left up because finish() closes the screen; on failure it
     * is dismissed so the user can submit again.
     */
    CallBack joinCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            showMessage("提交成功");
            sendBroadcast("com.dalrevex.UNION_NEW");
            finish();
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            showMessage(error);
            dismissLoadingLayout();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_user_addunion);

        // Binding must follow navSetContentView, because it looks the views up in that layout. It
        // must also come before the receiver, which writes to editUnion and editValidate.
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        companySelectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("union.city.COMPANY_SELECT")) {
                    selectedCompany = (CompanyListType) intent.getSerializableExtra("company");
                    companyPosition = intent.getStringExtra("company_position");

                    if (selectedCompany != null) {
                        companyId = selectedCompany.id;
                        editUnion.setText(selectedCompany.company);
                    }

                    if (companyPosition != null) {
                        editValidate.setText(companyPosition);
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("union.city.COMPANY_SELECT");
        localBroadcastManager.registerReceiver(companySelectReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the manager would keep delivering
        // broadcasts to this destroyed activity.
        localBroadcastManager.unregisterReceiver(companySelectReceiver);
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("加入新工会");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btnSub, R.id.editUnion, R.id.editValidate})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both fields open the same picker with plain startActivity, so the choice returns
            // through the broadcast rather than an activity result.
            case R.id.editUnion:
                startActivity(new Intent(mContext, Category2Activity.class));
                break;
            case R.id.editValidate:
                startActivity(new Intent(mContext, Category2Activity.class));
                break;
            case R.id.btnSub:
                if (selectedCompany == null) {
                    showMessage("请选择企业");
                    return;
                }

                showLoadingLayout();
                Api apiService = new Api(joinCallBack, mApp);
                apiService.joinUnion(companyId, companyPosition);

                break;

        }
    }

}
