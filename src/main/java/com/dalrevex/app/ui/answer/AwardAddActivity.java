/*
 * Form for sponsoring a prize. ensureUi asks the server for score rules, and the donate points
 * they contain are shown in textInfo and later in the success tip. Tapping imageIcon opens a
 * picker; pickImageCallBack shows the bitmap and uploads it, and uploadCallBack keeps the parsed
 * result. btnSub checks the fields and the upload and sends them with donateAward. submitCallBack
 * then shows the llayoutTip overlay with success or failure and sets submitState, and btnSub2
 * closes the overlay. The text watchers keep btnSub enabled only while all four required fields
 * are non-empty.
 */
package com.dalrevex.app.ui.answer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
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
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.type.ScoreRules;

/**
 * 赞助奖品
 */

public class AwardAddActivity extends FLActivity {
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.textName)
    EditText textName;
    @BindView(R.id.textShopName)
    EditText textShopName;
    @BindView(R.id.textShopTel)
    EditText textShopTel;
    @BindView(R.id.textAddress)
    EditText textAddress;
    @BindView(R.id.textDesc)
    EditText textDesc;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.imageTip)
    ImageView imageTip;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.textTip2)
    TextView textTip2;
    @BindView(R.id.btnSub2)
    Button btnSub2;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;
    @BindView(R.id.textInfo)
    TextView textInfo;
    /**
     * Null until an upload response parses. It is reset to null when a new image is picked, so
     * btnSub refuses to submit until that image's upload finishes.
     */
    MsgType uploadResult;
    /**
     * Null until the score-rules request succeeds. textInfo and the success tip both read its
     * donate value.
     */
    ScoreRules scoreRules;


    /**
     * 0 at start or after a failed submit, 1 after a successful one. btnSub2 closes the activity
     * only at 1.
     */
    int submitState = 0;

    CallBack scoreRulesCallBack = new CallBack() {
        @Override
        public void onSuccess(String body) {
            Gson gson = new Gson();
            try {
                // If parsing throws, scoreRules keeps its earlier value and textInfo keeps its
                // layout text.
                scoreRules = gson.fromJson(body, ScoreRules.class);
                // Gson returns null for an empty body, so an empty response leaves the text
                // unchanged.
                if(scoreRules!=null){
                    textInfo.setText("任意会员都可联系商家在此发布奖品，奖品必须是商家免费赞助，提交时信息完整；提交后，后台将联系商家进行审核，审核通过后奖品将生效，提交人可获得"+scoreRules.donate+"积分奖励。");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
        }
    };

    CallBack submitCallBack = new CallBack() {
        @Override
        public void onSuccess(String body) {
            dismissLoadingLayout();
            // Recorded so that closing the tip with btnSub2 finishes the activity instead of
            // returning to the form.
            submitState = 1;
            imageTip.setImageDrawable(getResources().getDrawable(R.mipmap.success_sub));
            textTip.setText("提交成功！");
            // Reads scoreRules.donate when the score-rules request has succeeded; otherwise the
            // reward amount is omitted.
            textTip2.setText(scoreRules != null ? "商家审核成功后奖品生效，您即\n可获得" + scoreRules.donate + "积分奖励" : "商家审核成功后奖品生效");
            llayoutTip.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            // Staying at 0 means btnSub2 only hides the tip, leaving the filled form for
            // correction.
            submitState = 0;
            imageTip.setImageDrawable(getResources().getDrawable(R.mipmap.succes_fail));
            textTip.setText("提交未成功！");
            textTip2.setText("请仔细查看填写信息是否正确！");
            llayoutTip.setVisibility(View.VISIBLE);
        }
    };


    CallBack pickImageCallBack = new CallBack() {
        @Override
        public void onSuccess(final String body) {
            // The picked bitmap arrives as the callback's extra, while body is what gets passed on
            // to upload.
            Bitmap bitmap = (Bitmap) getExtra();
            getMetricsDensity();
            imageIcon.setImageBitmap(bitmap);
            // Clearing the old result first blocks a submit that would send the previous image's
            // path while the new upload is still running.
            uploadResult = null;
            Api api = new Api(uploadCallBack, mApp);
            // The second argument is passed to upload as the size "220x220".
            api.upload(body, "220x220");
        }
    };


    CallBack uploadCallBack = new CallBack() {
        @Override
        public void onSuccess(String body) {
            dismissProgress();

            Gson gson = new Gson();
            try {
                // A parse failure leaves uploadResult null, so btnSub keeps asking for an image.
                uploadResult = gson.fromJson(body, MsgType.class);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_answer_award);
        // Views must be bound before the steps below, since all of them touch bound fields.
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
        // One watcher per required field. textDesc is left out because it is optional here and in
        // btnSub's checks.
        textName.addTextChangedListener(new SubmitStateWatcher());
        textShopName.addTextChangedListener(new SubmitStateWatcher());
        textShopTel.addTextChangedListener(new SubmitStateWatcher());
        textAddress.addTextChangedListener(new SubmitStateWatcher());
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("赞助奖品");
        hideRight(false);
        getRight().setText("我的赞助");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,
                        com.dalrevex.app.ui.user.AwardActivity.class));
            }
        });
        Api api = new Api(scoreRulesCallBack, mApp);
        api.unionScoreRules();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.imageIcon, R.id.btnSub, R.id.btnSub2, R.id.llayoutTip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageIcon:
                // Results come back through pickImageCallBack, which starts the upload.
                BuildImageDialog(mContext, pickImageCallBack, 2);
                break;
            case R.id.btnSub:

                // The values are trimmed, so a field holding only spaces can enable btnSub in
                // updateSubmitButton but is rejected by the length checks below.
                String name = textName.getText().toString().trim();
                String shopName = textShopName.getText().toString().trim();
                String shopTel = textShopTel.getText().toString().trim();
                String address = textAddress.getText().toString().trim();
                String donate = textDesc.getText().toString().trim();

                // The checks run in order and stop at the first failure. With no image and an
                // empty name, only "请上传奖品图片" is shown.
                if (uploadResult == null) {
                    showMessage("请上传奖品图片");
                    return;
                }
                if (name.length() == 0) {
                    showMessage("请输入奖品名称");
                    return;
                }
                if (shopName.length() == 0) {
                    showMessage("请输入商家名称");
                    return;
                }
                if (shopTel.length() == 0) {
                    showMessage("请输入商家电话");
                    return;
                }
                if (address.length() == 0) {
                    showMessage("请输入商家地址");
                    return;
                }

                showLoadingLayout();
                Api api = new Api(submitCallBack, mApp);
                // donate comes from textDesc and may be an empty string, since it is never
                // checked.
                api.donateAward(name, shopName, shopTel, address, uploadResult.path, donate);
                break;
            // btnSub2 closes the result overlay and finishes only after a successful submit.
            case R.id.btnSub2:
                llayoutTip.setVisibility(View.GONE);
                if (submitState == 1) {
                    finish();
                }
                break;


            default:
                break;
        }
    }


    /**
     * Also bound to btnSub2. The binding calls it right after onClick(View), and it does nothing.
     */
    @OnClick(R.id.btnSub2)
    public void onClick() {
    }

    /**
     * Enables btnSub only when address, tel, name and shop name all have non-zero untrimmed
     * length; the else-if chain stops at the first empty one. For example, name "a", shop "", tel
     * "1" and address "x" fail at the shop-name check, so the button is disabled and gets the
     * btn_sub_bg_n23 background.
     */
    private void updateSubmitButton() {
        boolean enable = true;
        if (textAddress.getText().toString().length() <= 0) {
            enable = false;
        } else if (textShopTel.getText().toString().length() <= 0) {
            enable = false;
        } else if (textName.getText().toString().length() <= 0) {
            enable = false;
        } else if (textShopName.getText().toString().length() <= 0) {
            enable = false;
        }
        if (enable) {
            btnSub.setEnabled(true);
            btnSub.setBackgroundResource(R.drawable.btn_sub_selector2);
        } else {
            btnSub.setEnabled(false);
            btnSub.setBackgroundResource(R.drawable.btn_sub_bg_n23);
        }
    }

    /**
     * Recomputes the button state after every edit of the field it is attached to.
     */
    class SubmitStateWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    }

}
