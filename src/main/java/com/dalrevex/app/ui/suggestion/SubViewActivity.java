/*
 * Lets the user write feedback text, optionally with one image, for the suggestion id passed in
 * the launching intent. Picking an image shows it at once and starts an upload; a parsed upload
 * reply with a path sets imagePath. Tapping submit checks the trimmed text, then calls
 * Api.feedback with the id, the text and whatever imagePath holds at that moment. Short text,
 * server success and server failure all reuse the llayoutTip panel. submitFailed decides whether
 * the confirm button closes that panel or finishes the screen.
 */
package com.dalrevex.app.ui.suggestion;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 我要反馈
 */

public class SubViewActivity extends FLActivity {

    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.imageContent)
    ImageView imageContent;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.textTip2)
    TextView textTip2;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;

    /**
     * Taken from the intent extra "id" in ensureUi; it is 0 when the extra is missing, and that
     * value is still sent with the feedback.
     */
    int suggestionId;
    /**
     * Set to 1 after a too-short entry or a server failure and back to 0 after a successful submit;
     * while it is 1, the confirm button hides the tip panel instead of closing the screen.
     */
    int submitFailed;

    /**
     * Holds the last parsed upload reply; imagePath below is copied from its path.
     */
    MsgType uploadResult;
    /**
     * Sent with the feedback; it stays null until an upload reply that carries a path arrives.
     */
    String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the bind must come before
        // bindListener, because bindListener uses editContent.
        navSetContentView(R.layout.activity_suggestions_sub);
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
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the raw, untrimmed length, so 25 typed characters show as "25/1000", even
                // though the submit check trims first.
                textNum.setText(editable.length() + "/" + 1000);
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("我要反馈");

        suggestionId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.imageContent, R.id.btnSub, R.id.btnSure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageContent:
                // The chosen image is delivered to pickImageCallBack.
                BuildImageDialog(mContext, pickImageCallBack, 2);
                break;
            case R.id.btnSub:
                // Trimming makes text of only spaces count as empty, so it gets the toast and not
                // the tip panel.
                String content = editContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showMessage("请填写内容");
                } else if (content.length() < 10) {
                    // For trimmed text of 1 to 9 characters, for example "too short" at 9, no
                    // request is sent. The failure panel is shown, and submitFailed makes the
                    // confirm button only hide it.
                    submitFailed = 1;
                    imageIcon.setImageResource(R.mipmap.pay_fail);
                    textTip.setText("提交失败");
                    textTip2.setText("字数不可少于10字，谢谢");
                    llayoutTip.setVisibility(View.VISIBLE);
                    dismissLoadingLayout();
                } else {
                    // The loading layout shown here is dismissed by both branches of
                    // submitCallBack.
                    hideSoftInput(editContent);
                    showLoadingLayout();
                    new Api(submitCallBack, mApp).feedback(suggestionId, content, imagePath);
                }
                break;
            case R.id.btnSure:
                // After a failure, confirm keeps the user on the screen so they can edit and
                // retry; after a success it closes the screen.
                if (submitFailed == 1)
                    llayoutTip.setVisibility(View.GONE);
                else
                    finish();
                break;
        }
    }

    /**
     * Any reply that Gson parses as MsgType counts as success. A JsonSyntaxException only shows a
     * toast, without the panel, and leaves submitFailed as it was.
     */
    CallBack submitCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                MsgType msgType = gson.fromJson(result, MsgType.class);
                submitFailed = 0;
                imageIcon.setImageResource(R.mipmap.chenggong);
                textTip.setText("提交成功");
                textTip2.setText("您的意见反馈提交成功，感谢您的支持！");
                llayoutTip.setVisibility(View.VISIBLE);
                dismissLoadingLayout();

                // Notifies receivers of this action that the feedback has been submitted.
                sendBroadcast("union.city.REFRESH");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                dismissLoadingLayout();
                showMessage("提交失败");
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            // The server's message fills the second tip line, so the panel explains the failure.
            submitFailed = 1;
            imageIcon.setImageResource(R.mipmap.pay_fail);
            textTip.setText("提交失败");
            textTip2.setText(message);
            llayoutTip.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }
    };

    /**
     * The picked image arrives in two parts: the bitmap comes from getExtra() and is only shown,
     * and result is what gets uploaded.
     */
    CallBack pickImageCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {

            Bitmap bitmap = (Bitmap) getExtra();

            imageContent.setImageBitmap(bitmap);
            imageContent.setVisibility(View.VISIBLE);

            // Submitting before this upload answers sends feedback without an image path.
            imagePath = null;
            new Api(uploadCallBack, mApp).upload(result, "");
        }
    };

    /**
     * A parse error is only logged and a failure only shows a toast. In both cases imagePath keeps
     * its current value, which is null after a new pick.
     */
    CallBack uploadCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            try {
                uploadResult = gson.fromJson(s, MsgType.class);
                // A reply without a path leaves imagePath empty.
                if (uploadResult != null && uploadResult.path != null)
                    imagePath = uploadResult.path;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };
}
