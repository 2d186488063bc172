/*
 * Runs a phone-and-SMS-code sign-in screen. onCreate binds the views, sizes the nav bar, wires
 * focus colouring and fills the phone field from a stored preference. The code button checks the
 * phone length, requests a code and stays disabled until codeCallBack starts a 60-second countdown
 * or reports a failure. The login button checks both inputs and calls signIn. signInCallBack
 * stores the returned token and user fields, broadcasts a sign-in event and requests the daily
 * question. dailyQuestionCallBack then decides whether to open ViewActivity before the screen
 * finishes.
 */
package com.dalrevex.app.ui.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.ui.answer.ViewActivity;
import com.dalrevex.app.utils.Validate;

public class UserLoginActivity extends FLActivity {
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.editValidate)
    EditText editValidate;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;
    @BindView(R.id.textPhone)
    TextView textPhone;
    @BindView(R.id.textCode)
    TextView textCode;

    /**
     * Set on every login or code click from the trimmed field text; signInCallBack saves this
     * value, so it holds the number as it was at the last click rather than the current text.
     */
    String phone;

    /**
     * ButterKnife.bind must run before the three hooks, because each of them dereferences bound
     * view fields and would otherwise hit null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_signin2);

        ButterKnife.bind(this);

        linkUiVar();

        bindListener();

        ensureUi();

    }

    @Override
    public void linkUiVar(){

        // Below API 19 the bar is 44dp with no top padding; otherwise the status bar height is
        // added to both height and top padding, e.g. if dip2px gives 88 and the status bar is 48,
        // the bar is 136px tall with 48px padding.
        if(Build.VERSION.SDK_INT < 19){
            height = Validate.dip2px(mContext, 44);
            paddingTop = 0;
        }
        else{
            height =  Validate.dip2px(mContext, 44) + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
        }
        // Fresh params carry no rules or margins, so whatever the layout file set for the bar is
        // replaced by full width and the computed height.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        rlayoutNavbar.setLayoutParams(layoutParam);
        rlayoutNavbar.setPadding(0, paddingTop, 0, 0);
    }

    @Override
    public void bindListener(){
        // Focus on either field highlights its own label (and the code button for the phone field)
        // and greys the other's; losing focus greys only the field's own side, leaving the newly
        // focused field's listener to set its highlight.
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    textPhone.setTextColor(getResources().getColor(R.color.blue_highlight2));
                    btnGetCode.setTextColor(getResources().getColor(R.color.blue_highlight2));
                    textCode.setTextColor(getResources().getColor(R.color.gray666));
                }
                else{
                    textPhone.setTextColor(getResources().getColor(R.color.gray666));
                    btnGetCode.setTextColor(getResources().getColor(R.color.gray666));
                }
            }
        });

        editValidate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    textPhone.setTextColor(getResources().getColor(R.color.gray666));
                    btnGetCode.setTextColor(getResources().getColor(R.color.gray666));
                    textCode.setTextColor(getResources().getColor(R.color.blue_highlight2));
                }
                else{
                    textCode.setTextColor(getResources().getColor(R.color.gray666));
                }
            }
        });
    }

    @Override
    public void ensureUi(){
        // Only fills the field when a phone was stored, which signInCallBack does after a
        // successful sign-in.
        if(mApp.getPreference("local.union.PHONE") != null){
            editPhone.setText(mApp.getPreference("local.union.PHONE"));
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    /**
     * One handler serves all four buttons, dispatched by view id; clicks arrive through the
     * binding's debouncing listeners.
     */
    @OnClick({R.id.btnBack, R.id.btnRegister, R.id.btnLogin, R.id.btnGetCode})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.btnBack:{
                finish();
                break;
            }
            case R.id.btnRegister:{
                startActivity(new Intent(mActivity, SignupActivity.class));
                break;
            }
            case R.id.btnLogin:{
                String code = editValidate.getText().toString().trim();
                phone = editPhone.getText().toString().trim();
                // Only the trimmed character count is checked, not digits, so "13800138000" passes
                // while a 13-character "138 0013 8000" is rejected with a prompt; break leaves the
                // switch without any request.
                if(phone == null || phone.length() != 11){
                    showMessage( "请填写手机号");
                    break;
                }
                if(TextUtils.isEmpty(code)){
                    showMessage("请填写验证码");
                    break;
                }
                // The loading layout shown here is dismissed by signInCallBack on failure or after
                // a successful parse.
                hideSoftInput(editPhone);
                showLoadingLayout();
                Api api = new Api(signInCallBack, mApp);
                api.signIn(phone, code);
                break;
            }
            case R.id.btnGetCode:{
                phone = editPhone.getText().toString().trim();
                if(phone == null || phone.length() != 11){
                    showMessage( "请填写手机号");
                    break;
                }
                Api api = new Api(codeCallBack, mApp);
                api.getCode(phone, 1);
                // Disabled right after sending to block repeat requests; it is re-enabled by
                // codeCallBack.onFailure or by the countdown's onFinish.
                btnGetCode.setEnabled(false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Parses a UserResponse and writes its fields to preferences; numeric fields are stored as
     * strings through "" + value concatenation, and the phone comes from the field rather than the
     * response.
     */
    CallBack signInCallBack = new CallBack(){
        @Override
        public void onSuccess(String entity){
            Gson gson = new Gson();
            try{
                UserResponse result = gson.fromJson(entity, UserResponse.class);
                mApp.setPreference("local.union.token", result.token);
                mApp.setPreference("local.union.PHONE", phone);
                mApp.setPreference("local.union.UUID", result.u_uuid);
                mApp.setPreference("local.union.USER_TYPE", "" + result.type);
                mApp.setPreference("local.union.USER_LEVEL", "" + result.level);
                mApp.setPreference("local.union.STATUS", "" + result.status);
                mApp.setPreference("local.union.completed", "" + result.completed);
                mApp.setPreference("local.union.MANAGE_TYPE", "" + result.managerType);

                // Sent after every preference is written, so anything reacting to the broadcast
                // can already read the new token and user fields.
                sendBroadcast("union.city.USERSIGNIN");
                // The screen stays open until dailyQuestionCallBack finishes it, on either success
                // or failure.
                Api api = new Api(dailyQuestionCallBack, mApp);
                api.dailyQuestion();

                dismissLoadingLayout();

            }catch (JsonSyntaxException e){
                e.printStackTrace();
            }
        }
        @Override
        public void onFailure(String entity){
            super.onFailure(entity);
            // The failure body is shown as the message text as-is.
            showMessage(entity);
            dismissLoadingLayout();
        }
    };

    CallBack dailyQuestionCallBack = new CallBack(){
        @Override
        public void onSuccess(String entity){

            // A body of exactly "1" skips ViewActivity and any other body opens it; both paths,
            // and a failure, end by finishing the login screen.
            if(!entity.equals("1")){
                Intent intent = new Intent(mActivity, ViewActivity.class);
                startActivity(intent);
            }
            finish();
        }
        @Override
        public void onFailure(String entity){
            super.onFailure(entity);
            finish();
        }

    };

    /**
     * Prefers the server's message and falls back to a fixed success text; the countdown starts
     * only when parsing does not throw.
     */
    CallBack codeCallBack = new CallBack(){
        @Override
        public void onSuccess(String entity){
            dismissLoadingLayout();
            Gson gson = new Gson();
            try{
                MsgType msg = gson.fromJson(entity, MsgType.class);
                // Gson yields null for an empty body, which falls through to the fallback text.
                if(msg != null && msg.message != null){
                    showMessage(msg.message);
                }
                else{
                    showMessage("短信发送成功,请注意查收");
                }
                msgSent();
            }catch (JsonSyntaxException e){
                e.printStackTrace();
            }
        }
        @Override
        public void onFailure(String entity){
            super.onFailure(entity);
            showMessage(entity);
            btnGetCode.setEnabled(true);
            dismissLoadingLayout();
        }
    };


    /**
     * Counts down 60 seconds in 1-second ticks on the code button's label, then restores the label
     * and re-enables the button.
     */
    public void msgSent(){
        new CountDownTimer(60000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished){
                // Integer division truncates, so 59999 ms remaining shows as 59.
                btnGetCode.setText(millisUntilFinished / 1000 + "s重新获取");
            }
            @Override
            public void onFinish(){
                btnGetCode.setText("获取验证码");
                btnGetCode.setEnabled(true);
            }
        }.start();
    }
}
