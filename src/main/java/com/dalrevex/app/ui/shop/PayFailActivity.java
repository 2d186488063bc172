/*
 * Shows a payment failure message and lets the user retry or leave. ensureUi reads the ShopType
 * and the message text from intent extras and displays the message; onClick starts ShopPayActivity
 * with that same ShopType for btnSub, or finishes for btnBack3.
 */
package com.dalrevex.app.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ShopType;

public class PayFailActivity extends FLActivity {

    @BindView(R.id.textDesc)
    TextView textDesc;
    @BindView(R.id.btnBack3)
    Button btnBack;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    /**
     * Taken from the "shopType" extra and passed unchanged to ShopPayActivity on retry.
     */
    ShopType shopType;
    String message;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        navSetContentView(R.layout.activity_shop_pay_fail);
        getbar().setBackgroundColor(getResources().getColor(R.color.nav_bg));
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
        setNavbarTitleText("付款");
        shopType= (ShopType) getIntent().getSerializableExtra("shopType");

        message=getIntent().getStringExtra("message");
        textDesc.setText(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * The back button's layout id is btnBack3, while its field is named btnBack.
     */
    @OnClick({R.id.btnBack3, R.id.btnSub})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnSub:
                intent = new Intent(mContext, ShopPayActivity.class);
                intent.putExtra("shopType", shopType);
                // The retry path does not call finish, so this screen stays below ShopPayActivity
                // in the back stack.
                startActivity(intent);
                break;
            case R.id.btnBack3:
                finish();
                break;
        }
    }

}
