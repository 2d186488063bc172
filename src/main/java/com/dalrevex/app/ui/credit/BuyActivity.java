/*
 * Screen for buying a protection plan on fixed terms. ensureUi fills the holder name from a stored
 * preference, sets the start date to January 1 of next year and pre-ticks the agreement toggle.
 * The register button calls creditBuy only while that toggle is selected. On success the reply's
 * id goes out in a CREDIT_REFRESH broadcast and the screen closes; on failure the loading layer is
 * removed and the server message is shown.
 */
package com.dalrevex.app.ui.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.ui.user.PointDescActivity;

import java.util.Calendar;

public class BuyActivity extends FLActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.btnAgree)
    Button btnAgree;
    @BindView(R.id.textDesc)
    TextView textDesc;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Forwarded unchanged to PointDescActivity when the terms text is tapped.
     */
    String desc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_credit_buy);
        // Must follow the content view call, because ButterKnife finds the annotated views in the
        // inflated layout; until then every @BindView field is null.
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
        setNavbarTitleText("购买保障");

        desc = getIntent().getStringExtra("desc");

        // The selected state is the agreement flag that onViewClicked checks, so the screen opens
        // already agreed.
        btnAgree.setSelected(true);

        int year = Calendar.getInstance().get(Calendar.YEAR);

        // Only the year comes from the clock: a current year Y gives "(Y+1)-01-01", and that exact
        // text is later sent as the date.
        tvDate.setText((year + 1) + "-01-01");

        tvName.setText(mApp.getPreference("local.union.NAME"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    CallBack buyCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();

            try {
                MsgType resultType = gson.fromJson(result, MsgType.class);

                if (resultType != null) {
                    Intent intent = new Intent();
                    intent.putExtra("id", resultType.id);
                    intent.setAction("com.dalrevex.CREDIT_REFRESH");
                    sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even when parsing threw, so a successful request always closes the screen.
            finish();
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };


    @OnClick({R.id.textDesc, R.id.btnAgree, R.id.btnRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textDesc:
                Intent intent = new Intent(mContext, PointDescActivity.class);
                intent.putExtra("desc", desc);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.btnAgree:
                btnAgree.setSelected(!btnAgree.isSelected());
                break;
            case R.id.btnRegister:
                // Values are read back from the views, so they match exactly what ensureUi
                // displayed.
                String name = tvName.getText().toString();
                String date = tvDate.getText().toString();

                if (!btnAgree.isSelected()) {
                    showMessage("请勾选保障条款");
                } else {
                    showLoadingLayout();
                    new Api(buyCallBack, mApp).creditBuy(name, "2000", "1", date, "1", "10");
                }
                break;
        }
    }
}
