/*
 * Payment form for paying a shop from the user's balance. ensureUi takes the shop from the Intent;
 * if only an id is given, it loads the shop with Api.shopInfo while the form stays hidden. It also
 * always requests the balance with Api.leftMoney. Submitting compares the entered amount with that
 * balance and calls Api.consume, and payCallBack then opens PaySuccessActivity or PayFailActivity
 * and closes this screen.
 */
package com.dalrevex.app.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ShopPayType;
import com.dalrevex.app.type.ShopType;
import com.dalrevex.app.utils.ImageLoaderUtil;

/**
 * 商家付款
 */
public class ShopPayActivity extends FLActivity {
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textPay)
    TextView textPay;
    @BindView(R.id.editMoney)
    EditText editMoney;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * balance is filled by balanceCallBack. inputMoney is captured on submit so payCallBack can
     * forward the same amount as the "pay" extra.
     */
    String shopId, balance,inputMoney;
    /**
     * Shop being paid, taken from the Intent or from shopInfoCallBack; consume is only called once
     * it is set.
     */
    ShopType shopType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_shop_pay);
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
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled whenever the field holds any text at all; the amount
                // itself is checked only on submit.
                if (s.length() > 0) {
                    btnSub.setEnabled(true);
                    btnSub.setBackgroundResource(R.drawable.btn_sub_selector2);
                } else {
                    btnSub.setEnabled(false);
                    btnSub.setBackgroundResource(R.drawable.btn_sub_bg_n23);
                }
            }

        });
    }


    @Override
    public void ensureUi() {
        // 设置导航
        setNavbarTitleText("付款");
        // The form stays hidden until shop details exist, either right away below or after
        // shopInfoCallBack returns.
        mScrollView.setVisibility(View.GONE);
        // Disabled at start because the watcher fires only on later edits, not for the initial
        // empty text.
        btnSub.setEnabled(false);

        shopId = getIntent().getStringExtra("id");
        shopType = (ShopType) getIntent().getSerializableExtra("shopType");
        if (shopType != null) {
            ImageLoaderUtil.setImage(imageIcon, shopType.picture, R.mipmap.default130);
            textName.setText("" + shopType.title);
            mScrollView.setVisibility(View.VISIBLE);
        } else {
            new Api(shopInfoCallBack, mApp).shopInfo(shopId);
        }
        // Runs in both branches, alongside any shopInfo request.
        new Api(balanceCallBack, mApp).leftMoney();
    }

    CallBack balanceCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            balance = result;
            textPay.setText("当前工钱余额："+balance);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);

        }
    };

    @OnClick(R.id.btnSub)
    public void onClick() {
        inputMoney = editMoney.getText().toString().trim();
        // Amounts are compared as doubles, and an amount equal to the balance is allowed. With a
        // balance of "50", an input of "50" proceeds but "60" is rejected.
        if(MsStringUtils.str2double(inputMoney)>MsStringUtils.str2double(balance)){
            showMessage("输入金额不能大于工钱");
        }else if(shopType != null){
            showLoadingLayout();
            new Api(payCallBack, mApp).consume(shopType.id,inputMoney);
        }

    }

    CallBack payCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // The consume response is parsed into the ShopPayType that PaySuccessActivity
                // needs for its order id.
                final ShopPayType shopPayType = gson.fromJson(result, ShopPayType.class);
                if (shopPayType != null) {
                    Intent intent = new Intent(mContext,PaySuccessActivity.class);
                    intent.putExtra("shopPayType",shopPayType);
                    intent.putExtra("pay",inputMoney);
                    startActivity(intent);
                }
                // The screen finishes even if the parsed object is null. A parse exception skips
                // finish and leaves the screen open.
                finish();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            // The failure message and the shop are handed to PayFailActivity.
            Intent intent = new Intent(mContext,PayFailActivity.class);
            intent.putExtra("message",msg);
            intent.putExtra("shopType",shopType);
            startActivity(intent);
            finish();
        }
    };

    CallBack shopInfoCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                shopType = gson.fromJson(result, ShopType.class);
                if (shopType != null) {
                    ImageLoaderUtil.setImage(imageIcon, shopType.picture, R.mipmap.default130);
                    textName.setText("" + shopType.title);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            // The form is revealed after any successful response, even when parsing failed; on
            // failure it stays hidden.
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();

        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();

        }
    };
    @Override
    protected void onResume() {
        super.onResume();

    }
}
