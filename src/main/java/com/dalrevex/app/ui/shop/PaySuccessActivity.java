/*
 * Post-payment screen that shows the paid amount and collects a 1–5 star rating plus a text
 * comment for the order. ensureUi reads the ShopPayType and the amount string from the launching
 * Intent. Star taps store starScore and repaint the five icons, and btnSub validates the input and
 * sends it through Api.comment, whose callback closes the screen on success. The back key and the
 * left navbar button do not leave directly; they reveal the includeMain panel, where btnAdd
 * finishes the activity and btnClose hides the panel again.
 */
package com.dalrevex.app.ui.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dalrevex.app.type.ShopPayType;

/**
 * 付款成功
 */
public class PaySuccessActivity extends FLActivity {
    @BindView(R.id.textPay)
    TextView textPay;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.btnBack2)
    Button btnBack2;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.includeMain)
    LinearLayout includeMain;

    /**
     * Order passed in by the launching screen; its order_id is what the comment is attached to. It
     * is null when the Intent carried no "shopPayType" extra.
     */
    ShopPayType shopPayType;
    /**
     * Current rating: 0 until a star is tapped, then 1–5. It is sent to the server as a string
     * such as "4".
     */
    int starScore = 0;

    /**
     * Raw "pay" extra, displayed unchanged with 元 appended.
     */
    String payAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_shop_pay_success);
        getbar().setBackgroundColor(getResources().getColor(R.color.nav_bg));
        // Binding must happen before linkUiVar, bindListener and ensureUi, because those touch
        // editContent, textPay and includeMain.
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
        editContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//当获得焦点的时候设置光标可见
                    editContent.setCursorVisible(true);
                } else {//失去焦点则不可见
                    editContent.setCursorVisible(false);
                }
            }
        });
    }

    /**
     * On success, broadcasts "com.dalrevex.SHOP_COMMENT" so other screens can react, then closes; on
     * failure the screen stays open so the user can retry.
     */
    CallBack commentCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            showMessage("评论成功");
            sendBroadcast("com.dalrevex.SHOP_COMMENT");
            finish();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            // Undoes the showLoadingLayout from btnSub so the form can be submitted again.
            dismissLoadingLayout();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftInput(editContent);
    }


    @OnClick({R.id.btnSub, R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,R.id.btnBack2})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each star case sets starScore to its position, lights that many icons from the left
            // (_o) and dims the rest (_n). For example, tapping image3 lights three icons and sets
            // starScore to 3; tapping a lower star afterwards lowers the score.
            case R.id.image1:
                starScore = 1;
                image1.setImageResource(R.mipmap.widget_valume_star_o);
                image2.setImageResource(R.mipmap.widget_valume_star_n);
                image3.setImageResource(R.mipmap.widget_valume_star_n);
                image4.setImageResource(R.mipmap.widget_valume_star_n);
                image5.setImageResource(R.mipmap.widget_valume_star_n);
                break;
            case R.id.image2:
                starScore = 2;
                image1.setImageResource(R.mipmap.widget_valume_star_o);
                image2.setImageResource(R.mipmap.widget_valume_star_o);
                image3.setImageResource(R.mipmap.widget_valume_star_n);
                image4.setImageResource(R.mipmap.widget_valume_star_n);
                image5.setImageResource(R.mipmap.widget_valume_star_n);
                break;
            case R.id.image3:
                starScore = 3;
                image1.setImageResource(R.mipmap.widget_valume_star_o);
                image2.setImageResource(R.mipmap.widget_valume_star_o);
                image3.setImageResource(R.mipmap.widget_valume_star_o);
                image4.setImageResource(R.mipmap.widget_valume_star_n);
                image5.setImageResource(R.mipmap.widget_valume_star_n);
                break;
            case R.id.image4:
                starScore = 4;
                image1.setImageResource(R.mipmap.widget_valume_star_o);
                image2.setImageResource(R.mipmap.widget_valume_star_o);
                image3.setImageResource(R.mipmap.widget_valume_star_o);
                image4.setImageResource(R.mipmap.widget_valume_star_o);
                image5.setImageResource(R.mipmap.widget_valume_star_n);
                break;
            case R.id.image5:
                starScore = 5;
                image1.setImageResource(R.mipmap.widget_valume_star_o);
                image2.setImageResource(R.mipmap.widget_valume_star_o);
                image3.setImageResource(R.mipmap.widget_valume_star_o);
                image4.setImageResource(R.mipmap.widget_valume_star_o);
                image5.setImageResource(R.mipmap.widget_valume_star_o);
                break;
            case R.id.btnSub:
                // Trimmed, so leading and trailing spaces do not count toward the length rule.
                String content = editContent.getText().toString().trim();
                // The checks run in this order, so a missing score with short text reports the
                // length message first. Ratings of 4 or 5 skip the 10-character minimum: 3 stars
                // with "good" (4 chars) is rejected, while 5 stars with empty text is sent. A
                // score of 0 with 10 or more characters hits the second branch.
                if (starScore < 4 && content.length() < 10) {
                    showMessage("评论内容要10字以上");
                } else if (starScore == 0) {
                    showMessage("请选择评论分数");
                } else {
                    showLoadingLayout();
                    if (shopPayType != null) {
                        new Api(commentCallBack, mApp).comment(shopPayType.order_id, content, "" + starScore);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void ensureUi() {
        // 设置导航
        setNavbarTitleText("付款");

        // Both extras come from the launching Intent; the amount is shown only when the order
        // object is present.
        shopPayType = (ShopPayType) getIntent().getSerializableExtra("shopPayType");
        payAmount = getIntent().getStringExtra("pay");

        if (shopPayType != null) {
            // For example, "25.00" is displayed as "25.00元".
            textPay.setText(payAmount+ "元");
        }
        // Overrides the navbar's left button so it opens the exit panel instead of leaving the
        // screen.
        getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                includeMain.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed (true for both down and up events), so the activity is never
        // finished by the system here. Only the first, non-repeated down press shows the panel,
        // which keeps a held key from re-triggering it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getRepeatCount() == 0) {
                includeMain.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Exit-panel handlers: btnClose returns to the comment form, and btnAdd leaves the screen
     * without submitting.
     */
    @OnClick({R.id.btnClose, R.id.btnAdd,R.id.includeMain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                includeMain.setVisibility(View.GONE);
                break;
            case R.id.btnAdd:
                finish();
                break;
            // No action is taken, but because the panel is clickable it consumes taps so they do
            // not reach the form behind it.
            case R.id.includeMain:break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
}
