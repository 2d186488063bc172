/*
 * Donation form where the user gives points or RMB, either as an individual or as an organisation.
 * Tapping either type label opens SelectActivity, and the choice comes back as a local
 * DONATE_SELECT broadcast. Its "select" extra sets donateType or payerType and relabels the form.
 * Submitting checks the amount, then the name, and calls donate with the amount in the slot for
 * the chosen kind. Success broadcasts DONATE_REFRESH and closes the screen; failure keeps the form
 * open and shows the message.
 */
package com.dalrevex.app.ui.credit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CreditIndexBean;

public class DonateActivity extends FLActivity {
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvType2)
    TextView tvType2;
    @BindView(R.id.editMoney)
    EditText editMoney;
    @BindView(R.id.tvType3)
    TextView tvType3;
    @BindView(R.id.tvType4)
    TextView tvType4;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.llayoutMoney)
    LinearLayout llayoutMoney;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textNo)
    TextView textNo;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Supplied by the caller under "creditIndexBean"; when absent, the account name and number
     * lines keep their layout text.
     */
    CreditIndexBean creditIndex;

    BroadcastReceiver selectReceiver;
    LocalBroadcastManager localBroadcastManager;

    int donateType = 0;       //0为积分, 1为人民币;
    int payerType = 0;        //0为个人, 1为单位;
    /**
     * Last value received in a select broadcast; empty until the first one arrives.
     */
    String selectedType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_credit_donate);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
        // Sets localBroadcastManager and selectReceiver, which onDestroy uses to unregister, so it
        // must run in every onCreate.
        registerSelectReceiver();
    }

    @Override
    public void linkUiVar() {
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("捐助");

        creditIndex = (CreditIndexBean) getIntent().getSerializableExtra("creditIndexBean");

        if (creditIndex != null) {
            textName.setText("  户名：" + creditIndex.credit_name);
            textNo.setText("  账号：" + creditIndex.credit_account);
        }

        if (null != mApp.getPreference("local.union.NAME")) {
            editName.setText(mApp.getPreference("local.union.NAME"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver stops updating this activity's
        // views after it is destroyed.
        localBroadcastManager.unregisterReceiver(selectReceiver);
        //Keyboard
        hideSoftInput(editMoney);
    }

    private void registerSelectReceiver() {

        // A receiver on this manager gets only intents sent through LocalBroadcastManager in this
        // process, not ones sent with Context.sendBroadcast.
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());

        selectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.DONATE_SELECT")) {
                    selectedType = intent.getStringExtra("select");
                    // One receiver serves both pickers: the first two values set the donation
                    // kind, the last two set the payer kind, and any other value leaves state
                    // unchanged.
                    if (selectedType.equals("积分")) {
                        donateType = 0;
                        tvType.setText(selectedType);
                        tvType2.setText("捐助积分");
                        editMoney.setHint("请输入捐助积分");
                        // Points hide the money and tip blocks; the RMB branch shows them again,
                        // so switching back and forth restores them.
                        llayoutMoney.setVisibility(View.GONE);
                        llayoutTip.setVisibility(View.GONE);
                        tvTip.setText("注：5000积分内的捐助不会显示在首页（显示在总记录），感谢您的关爱");
                    } else if (selectedType.equals("人民币")) {
                        donateType = 1;
                        tvType.setText(selectedType);
                        tvType2.setText("捐助人民币");
                        editMoney.setHint("请输入捐助金额");
                        llayoutMoney.setVisibility(View.VISIBLE);
                        llayoutTip.setVisibility(View.VISIBLE);
                        tvTip.setText("注：50元内的捐助不会显示在首页（显示在总记录），感谢您的关爱");
                    } else if (selectedType.equals("个人")) {
                        payerType = 0;
                        tvType3.setText(selectedType);
                        tvType4.setText("单位名（姓名）");
                        // An individual gets the stored name back, while the organisation branch
                        // below clears the field.
                        editName.setText(mApp.getPreference("local.union.NAME"));
                    } else if (selectedType.equals("单位")) {
                        payerType = 1;
                        tvType3.setText(selectedType);
                        tvType4.setText("单位名");
                        editName.setText("");
                    }
                }
            }
        };

        IntentFilter selectFilter = new IntentFilter();
        selectFilter.addAction("com.dalrevex.DONATE_SELECT");

        localBroadcastManager.registerReceiver(selectReceiver, selectFilter);
    }

    CallBack donateCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {

            showMessage("提交成功");

            sendBroadcast("com.dalrevex.DONATE_REFRESH");
            finish();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };

    @OnClick({R.id.tvType, R.id.tvType3, R.id.btnSub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvType:
                // Type 1 picks the donation kind and type 2 the payer kind; the result arrives
                // only through the select broadcast.
                startActivity(new Intent(mContext, SelectActivity.class).putExtra("type", 1));
                break;
            case R.id.tvType3:
                startActivity(new Intent(mContext, SelectActivity.class).putExtra("type", 2));
                break;
            case R.id.btnSub:
                String money = editMoney.getText().toString().trim();
                String name = editName.getText().toString().trim();

                // Amount is checked before name, and each message follows the current kind: with
                // RMB chosen and no amount entered, the user sees 请输入金额.
                if (money.length() == 0) {
                    if (donateType == 0) {
                        showMessage("请输入积分");
                    } else {
                        showMessage("请输入金额");
                    }
                } else if (name.length() == 0) {
                    if (payerType == 0) {
                        showMessage("请输入姓名");
                    } else {
                        showMessage("请输入单位名称");
                    }
                } else {
                    //Keyboard
                    hideSoftInput(editMoney);

                    showLoadingLayout();
                    // The amount fills the slot for donateType and the other slot gets "0". Points
                    // "100" sends donate(0, "100", payerType, "0", name), while RMB "50" sends
                    // donate(1, "0", payerType, "50", name). The trimmed text is passed as typed,
                    // not parsed as a number here.
                    if (donateType == 0) {
                        //积分
                        new Api(donateCallBack, mApp).donate(donateType, money, payerType, "0", name);
                    } else {
                        //人民币
                        new Api(donateCallBack, mApp).donate(donateType, "0", payerType, money, name);
                    }
                }
                break;
        }
    }
}
