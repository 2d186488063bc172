/*
 * Runs the sign-up screen: the user enters an 11-character phone number, requests an SMS code,
 * optionally gives a promoter phone, and registers. Clicks on annotated views go through one
 * onClick switch that validates input and fires Api calls. Their results come back in
 * codeCallBack, which starts a 60-second resend countdown, and signUpCallBack, which may save the
 * returned session into preferences and opens AuthActivity. A local broadcast receiver registered
 * in onCreate and removed in onDestroy closes the screen when the "union.city.USERSIGNAUTH" action
 * arrives. An optional two-step guide overlay is shown when a stored preference is positive.
 */
package com.dalrevex.app.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.type.UserResponse;

public class SignupActivity extends FLActivity {
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.includeGuide)
    RelativeLayout includeGuide;
    @BindView(R.id.imageFinishMy1)
    ImageView imageFinishMy1;
    @BindView(R.id.includeGuide2)
    RelativeLayout includeGuide2;
    @BindView(R.id.imageFinishMy2)
    ImageView imageFinishMy2;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.textPhone)
    TextView textPhone;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.btnGetCode)
    TextView btnGetCode;
    @BindView(R.id.textCode)
    TextView textCode;
    @BindView(R.id.editValidate)
    EditText editValidate;
    @BindView(R.id.textPromoter)
    TextView textPromoter;
    @BindView(R.id.editPromoter)
    EditText editPromoter;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.btnAgree)
    Button btnAgree;
    @BindView(R.id.textAgreement)
    TextView textAgreement;
    @BindView(R.id.btnOther)
    Button btnOther;
    @BindView(R.id.textTip)
    TextView textTip;

    LocalBroadcastManager localBroadcastManager;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired on the
     * same localBroadcastManager.
     */
    BroadcastReceiver authReceiver;

    /**
     * Written by both the get-code and register clicks; signUpCallBack reads it when the response
     * arrives, so it holds whichever value was written last.
     */
    String phone;
    /**
     * Set only when the "local.union.GUIDE" preference parses to a positive number; otherwise it
     * keeps its default of 0.
     */
    int guideState;
    /**
     * Either 0 or 1. It starts from the "other" intent extra, defaulting to 0, and the btnOther
     * toggle overwrites it. In signUpCallBack, 0 makes it store the returned session in
     * preferences, and the value is always forwarded to AuthActivity.
     */
    int otherFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_signup);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();

        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        authReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String intentActionStr = intent.getAction();
                // The filter below registers only this action, so any other action is ignored.
                if (intentActionStr.equals("union.city.USERSIGNAUTH")) {
                    finish();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("union.city.USERSIGNAUTH");
        localBroadcastManager.registerReceiver(authReceiver, intentFilter);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(authReceiver);
    }
    @Override
    public void linkUiVar() {
        // Pads the scroll view down by the status bar height so the content starts below it.
        mScrollView.setPadding(0, getStatusBarHeight(mContext), 0, 0);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void bindListener() {

        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing a field highlights its own label and greys the others; losing focus
                // greys only that field's own label. The phone field also colors the get-code
                // button.
                if (hasFocus) {
                    textPhone.setTextColor(getResources().getColor(R.color.blue_highlight2));
                    btnGetCode.setTextColor(getResources().getColor(R.color.blue_highlight2));
                    textCode.setTextColor(getResources().getColor(R.color.gray666));
                    textPromoter.setTextColor(getResources().getColor(R.color.gray666));
                } else {
                    textPhone.setTextColor(getResources().getColor(R.color.gray666));
                    btnGetCode.setTextColor(getResources().getColor(R.color.gray666));
                }
            }
        });

        editValidate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textPhone.setTextColor(getResources().getColor(R.color.gray666));
                    btnGetCode.setTextColor(getResources().getColor(R.color.gray666));
                    textPromoter.setTextColor(getResources().getColor(R.color.gray666));
                    textCode.setTextColor(getResources().getColor(R.color.blue_highlight2));
                } else {
                    textCode.setTextColor(getResources().getColor(R.color.gray666));
                }
            }
        });

        editPromoter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textPhone.setTextColor(getResources().getColor(R.color.gray666));
                    btnGetCode.setTextColor(getResources().getColor(R.color.gray666));
                    textCode.setTextColor(getResources().getColor(R.color.gray666));
                    textPromoter.setTextColor(getResources().getColor(R.color.blue_highlight2));
                } else {
                    textPromoter.setTextColor(getResources().getColor(R.color.gray666));
                }
            }
        });

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Hides the tip once exactly 11 characters are typed; other lengths leave it as it
                // is, since only the button clicks show it.
                if(s.length() == 11){
                    textTip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void ensureUi() {
        // The agreement box starts checked, so registration is allowed unless the user unchecks
        // it.
        btnAgree.setSelected(true);
        otherFlag = getIntent().getIntExtra("other", 0);
        // For example, a stored "2" shows the first guide layer and sets guideState to 2, while an
        // absent value or "0" keeps the guide hidden.
        if (mApp.getPreference("local.union.GUIDE") != null && MsStringUtils.str2int(mApp.getPreference("local.union.GUIDE")) > 0) {
            includeGuide.setVisibility(View.VISIBLE);
            guideState = MsStringUtils.str2int(mApp.getPreference("local.union.GUIDE"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btnBack, R.id.btnAgree, R.id.btnRegister, R.id.includeGuide, R.id.btnGetCode, R.id.textAgreement, R.id.btnOther, R.id.includeGuide2, R.id.imageFinishMy1, R.id.imageFinishMy2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnAgree:
                if (btnAgree.isSelected()) {
                    btnAgree.setSelected(false);
                } else {
                    btnAgree.setSelected(true);
                }
                break;
            case R.id.btnRegister:
                // Checks run in order: phone length, then a non-empty code, then agreement. Only
                // the first failure is reported. For example, a 10-character phone shows textTip
                // and sends nothing. The promoter phone is optional and is sent as typed, even
                // when empty.
                String code = editValidate.getText().toString().trim();
                phone = editPhone.getText().toString().trim();
                String parent_phone = editPromoter.getText().toString().trim();
                // Only the length is checked, and trim removes outer whitespace only, so inner
                // spaces count toward the 11.
                if (phone != null && phone.length() == 11) {
                    textTip.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(code)) {
                        if (btnAgree.isSelected()) {
                            hideSoftInput(editPhone);
                            showLoadingLayout();
                            new Api(signUpCallBack, mApp).signUp(phone, code, parent_phone);
                        } else {
                            showMessage("同意注册协议才能进行下一步");
                        }
                    } else {
                        showMessage("请填写验证码");
                    }
                } else {
                    textTip.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnOther:
                if (btnOther.isSelected()) {
                    otherFlag = 0;
                    btnOther.setSelected(false);
                } else {
                    otherFlag = 1;
                    btnOther.setSelected(true);
                }
                break;
            // The guide has two steps: tapping the first layer replaces it with the second,
            // tapping the second hides it, and either close image hides both.
            case R.id.includeGuide:
                includeGuide.setVisibility(View.GONE);
                includeGuide2.setVisibility(View.VISIBLE);
                break;
            case R.id.btnGetCode:
                phone = editPhone.getText().toString().trim();
                if (phone != null && phone.length() == 11) {
                    // The button stays disabled until codeCallBack.onFailure or the countdown's
                    // onFinish enables it again.
                    new Api(codeCallBack, mApp).getCode(phone, 2);
                    btnGetCode.setEnabled(false);
                    textTip.setVisibility(View.INVISIBLE);
                } else {
                    textTip.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.textAgreement:
                Intent agreementIntent = new Intent(mContext,AgreementActivity.class);
                startActivity(agreementIntent);
                break;
            case R.id.includeGuide2:
                includeGuide2.setVisibility(View.GONE);
                break;
            case R.id.imageFinishMy1:
                includeGuide.setVisibility(View.GONE);
                includeGuide2.setVisibility(View.GONE);
                break;
            case R.id.imageFinishMy2:
                includeGuide.setVisibility(View.GONE);
                includeGuide2.setVisibility(View.GONE);
                break;
        }
    }

    CallBack signUpCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                UserResponse userResponse = gson.fromJson(result, UserResponse.class);
                // With otherFlag 1, the session is not stored locally; the token still reaches
                // AuthActivity through the intent.
                if (otherFlag == 0) {
                    mApp.setPreference("local.union.PHONE", phone);
                    mApp.setPreference("local.union.token", userResponse.token);
                    mApp.setPreference("local.union.UUID", userResponse.u_uuid);
                    mApp.setPreference("local.union.STATUS", "" + userResponse.status);
                    mApp.setPreference("local.union.USER_TYPE", "" + userResponse.type);
                    mApp.setPreference("local.union.USER_LEVEL", "" + userResponse.level);
                    mApp.setPreference("local.union.completed", "" + userResponse.completed);
                    mApp.setPreference("local.union.MANAGE_TYPE", "" + userResponse.managerType);
                }
                // Broadcasts the refresh action and opens AuthActivity with from=1, the other flag
                // and the new token.
                sendBroadcast("union.city.USER_REFRESH");
                Intent goAuthIntent = new Intent(mContext, AuthActivity.class);
                goAuthIntent.putExtra("from", 1);
                goAuthIntent.putExtra("other", otherFlag);
                goAuthIntent.putExtra("token", userResponse.token);
                startActivity(goAuthIntent);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            finish();
        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
            showMessage(strMsg);
            dismissLoadingLayout();
        }
    };

    CallBack codeCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            dismissLoadingLayout();
            Gson gson = new Gson();
            try {
                MsgType m = gson.fromJson(result, MsgType.class);
                // Shows the server's message when the response has one, otherwise a fixed success
                // text. Either way the countdown starts.
                if (m != null && m.message != null) {
                    showMessage(m.message);
                } else {
                    showMessage("短信发送成功,请注意查收");
                }
                msgSent();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
            showMessage(strMsg);
            // Re-enables the button that the get-code click disabled, so the user can request
            // again at once.
            btnGetCode.setEnabled(true);
            dismissLoadingLayout();
        }
    };

    public void msgSent() {
        // Counts down 60000 ms in 1000 ms ticks. Integer division truncates the label, so 59999 ms
        // shows 59. Each call starts a new timer.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setText(millisUntilFinished / 1000 + "s重新获取");

            }

            @Override
            public void onFinish() {
                // Restores the original label and re-enables the button, ending the lock that the
                // get-code click set.
                btnGetCode.setText("获取验证码");
                btnGetCode.setEnabled(true);
            }
        }.start();
    }

}
