/*
 * Lets the user convert part of their score balance into money. ensureUi reads the UserResponse
 * passed in the "userResponse" extra, shows the score and money balances, and limits how long the
 * input can be. A text watcher shows a live preview of the score taken and the money gained, at
 * 100 points per unit of money. onClick checks the amount and calls Api.changeMoney. On success
 * the screen sends the "union.city.USER_REFRESH" action that MoneyViewActivity listens for, then
 * closes.
 */
package com.dalrevex.app.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.utils.Validate;

public class MoneyGetActivity extends FLActivity {

    @BindView(R.id.textHas)
    TextView textHas;
    @BindView(R.id.textHas2)
    TextView textHas2;
    @BindView(R.id.textMoney)
    TextView textMoney;
    @BindView(R.id.textMoney2)
    TextView textMoney2;
    @BindView(R.id.editPoint)
    EditText editPoint;
    @BindView(R.id.btnSub)
    Button btnSub;


    /**
     * Set once in ensureUi from the intent extra. The text watcher and onClick both read
     * left_score from it, so the caller must pass the extra.
     */
    UserResponse userResponse;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.navSetContentView(R.layout.activity_user_money);
        this.getbar().setBackgroundColor(getResources().getColor(R.color.nav_bg));
        ButterKnife.bind(this);
        // ButterKnife.bind must run before these three calls, because bindListener and ensureUi
        // use the bound views.
        linkUiVar();
        bindListener();
        ensureUi();

    }

    @Override
    public void linkUiVar() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void bindListener() {

        editPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Clearing the field clears both preview lines instead of leaving stale values.
                if (input.length() > 0) {
                    //输入的积分不能大于积分的余额
                    if(MsStringUtils.str2int(input) <= MsStringUtils.str2int(userResponse.left_score)){
                        textHas2.setText("-" + input);
                        // The score is converted at 100 points per unit: input "250" gives 2.5,
                        // which the Validate helpers format before it is shown with a "+" prefix.
                        double value = MsStringUtils.str2double(input) / 100.0;
                        textMoney2.setText("+" + Validate.subZeroAndDot(Validate.formatTwo(value)));
                    }else {
                        showMessage("输入积分不能大于积分余额");
                    }
                } else {
                    textHas2.setText("");
                    textMoney2.setText("");
                }
            }
        });
    }

    @Override
    public void ensureUi() {
        this.setNavbarTitleText("兑换工钱");
        userResponse = (UserResponse) getIntent().getSerializableExtra("userResponse");
        if (userResponse != null) {
            textHas.setText(userResponse.left_score);
            textMoney.setText(userResponse.left_money);
            // The input may have one more character than the balance, so a balance of "850" allows
            // up to four digits. Values above the balance are caught by the watcher and by
            // onClick, not by this filter.
            editPoint.setFilters(new InputFilter[]{new InputFilter.LengthFilter(userResponse.left_score.length() + 1)});
        }

    }

    /**
     * Handles the changeMoney result. On success the activity finishes, so only the failure path
     * needs to hide the loading layout.
     */
    CallBack changeCallBack = new CallBack() {
        @Override
        public void onSuccess(String t) {
            MoneyGetActivity.this.showMessage("兑换成功");
            MoneyGetActivity.this.sendBroadcast("union.city.USER_REFRESH");
            MoneyGetActivity.this.finish();
        }

        @Override
        public void onFailure(String content) {
            super.onFailure(content);
            MoneyGetActivity.this.showMessage(content);
            MoneyGetActivity.this.dismissLoadingLayout();
        }
    };


    @OnClick(R.id.btnSub)
    public void onClick() {

        // The same string is checked twice below: first against the 100-point minimum, then
        // against the balance. Both must pass before any request is sent.
        String point = editPoint.getText().toString().trim();
        //判断积分要大于100(兑换最小积分要求)
        if (MsStringUtils.str2int(point) < 100) {
            showMessage("兑换最少需要100积分");
            return;
        }
        //输入积分不能大于积分余额
        if (MsStringUtils.str2int(point) > MsStringUtils.str2int(userResponse.left_score)) {
            showMessage("输入积分不能大于积分余额");
            return;
        }

        hideSoftInput(editPoint);
        // The loading layout stays up until changeCallBack reports back.
        this.showLoadingLayout();
        //兑换积分
        new Api(changeCallBack, this.mApp).changeMoney(point);

    }
}
