/*
 * Collects an accident claim form and submits it to the server. Each change to the paid amount
 * sends a calculate request, and the reply fills the credit-limit text. The submit button checks
 * the required fields in order and posts them with the id from the launching intent; on success it
 * broadcasts a refresh action and closes the screen. The date field opens a wheel picker that
 * writes its choice back into that text view. ButterKnife binds the views in onCreate, before the
 * listener and intent setup that depend on them.
 */
package com.dalrevex.app.ui.credit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.MsgType;

import java.util.Calendar;

public class ApplyActivity extends FLActivity {

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editMoney)
    EditText editMoney;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.editNo)
    EditText editNo;
    @BindView(R.id.edName)
    EditText edName;
    @BindView(R.id.btnSub)
    Button btnSub;

    /**
     * Order matters: binding must come before bindListener, which registers a watcher on
     * editMoney, and before ensureUi, which reads the id that submission later sends.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        navSetContentView(R.layout.activity_credit_apply);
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

            // Runs after every edit, so each keystroke starts a new calculate request. Cleared
            // text is sent as "0" rather than as an empty amount; for example, deleting the last
            // digit of "5" requests the limit for 0.
            @Override
            public void afterTextChanged(Editable s) {
                String money = editMoney.getText().toString();
                money = money.length() == 0 ? "0" : money;
                new Api(limitCallBack, mApp).calculate(money);
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("申请保障金");
        // A missing extra leaves applyId at 0, and submission then sends "0" as the id.
        applyId = this.getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard that editMoney may still own as the screen closes.
        hideSoftInput(editMoney);
    }

    @OnClick({R.id.btnSub, R.id.tvDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSub:
                String accident_date = tvDate.getText().toString();
                String accident_info = editName.getText().toString().trim();
                String payted = editMoney.getText().toString().trim();
                // Strips the suffix added by limitCallBack, so "500元" is sent as "500"; the limit
                // itself is not checked for emptiness.
                String credit_limit = tvMoney.getText().toString().replace("元", "").trim();
                String credit_card = editNo.getText().toString().trim();
                String credit_username = edName.getText().toString().trim();

                // Checks stop at the first empty field and show its prompt, in this order: date,
                // accident or illness, paid amount, card number, payee name.
                if (accident_date.length() == 0) showMessage("请选择日期");
                else if (accident_info.length() == 0) {
                    showMessage("请填写意外或病种");
                } else if (payted.length() == 0) {
                    showMessage("请填写自费金额");
                } else if (credit_card.length() == 0) {
                    showMessage("请填写收款人卡号");
                } else if (credit_username.length() == 0) {
                    showMessage("请填写收款人姓名");
                } else {
                    // The loading layout stays up until applyCallBack reports a failure or the
                    // activity finishes on success.
                    hideSoftInput(editMoney);
                    showLoadingLayout();
                    new Api(applyCallBack, mApp).creditApply(accident_date, accident_info, payted, credit_limit, credit_card, credit_username, applyId + "");
                }

                break;
            case R.id.tvDate:
                // Preselects today. Calendar.MONTH counts from zero, so January gives 0 and is
                // passed as 1.
                selectDatePicker(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                break;
        }
    }

    /**
     * Set in ensureUi and only read when the form is submitted.
     */
    int applyId;
    /**
     * Handles the calculate reply; a body that fails to parse is only logged and leaves the
     * previous limit on screen.
     */
    CallBack limitCallBack = new CallBack() {
        @Override
        public void onSuccess(String data) {
            Gson gson = new Gson();
            try {
                MsgType msgType = gson.fromJson(data, MsgType.class);
                if (msgType != null) {
                    // Adds the yuan unit to the server value. For example, 500 is shown as "500元",
                    // and btnSub submits that text without the suffix.
                    tvMoney.setText(msgType.credit_limit + "元");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    CallBack applyCallBack = new CallBack() {
        @Override
        public void onSuccess(String data) {
            // Notifies receivers registered for the refresh action before closing the form.
            sendBroadcast("com.dalrevex.CREDIT_REFRESH");
            finish();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    /**
     * Builds and shows a date picker; a nowYear of zero or less skips preselection and leaves the
     * picker's own default.
     */
    public void selectDatePicker(int nowYear, int nowMonth, int nowDay) {
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        picker.setRangeEnd(2100, 12, 31);
        picker.setRangeStart(1949, 1, 1);

        if (nowYear > 0) picker.setSelectedItem(nowYear, nowMonth, nowDay);

        picker.setTitleTextSize(14);
        picker.setCycleDisable(false);
        picker.setTopBackgroundColor(0xFFFFFFFF);
        picker.setTopHeight(44);
        picker.setTopLineColor(0xFFEE0000);
        picker.setTopLineHeight(1);
        picker.setTitleText("选择日期");
        picker.setTitleTextColor(0xFF333333);
        picker.setTitleTextSize(14);
        picker.setCancelTextColor(0xFF666666);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF666666);
        picker.setSubmitTextSize(13);

        picker.setTextColor(0xFFEE0000, 0xFF999999);

        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(0xFFEE0000);
        config.setAlpha(140);
        config.setRatio((1.0f / 8.0f));
        picker.setDividerConfig(config);

        picker.setBackgroundColor(0xFFFFFFFF);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {

                // Writes the choice as year-month-day, the exact text later read as accident_date.
                tvDate.setText(year + "-" + month + "-" + day);
            }
        });
        // Each wheel movement rewrites the title with the moved value plus the other two current
        // selections, so the title previews the date before it is confirmed.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });

        picker.show();
    }

}
