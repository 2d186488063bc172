/*
 * Satisfaction rating screen: five star images and a submit button all route to one onClick.
 * Tapping star n stores n in score and shows stars 1 through n with the star_o image and the rest
 * with star_n. Submit is refused while score is still 0. Otherwise it shows the loading layout and
 * sends the id and score through Api.rank. Success sends the PROPOSAL_REFRESH broadcast and closes
 * the screen; failure shows the message and dismisses loading so the user can submit again.
 */
package com.dalrevex.app.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;

public class CommentActivity extends FLActivity {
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
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Read from the "id" extra, 0 when absent, and sent with the rating.
     */
    int itemId;
    /**
     * 0 means no star chosen yet; a tap sets it to 1 through 5.
     */
    int score = 0;

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(String response) {
            // The broadcast goes out before finish; the loading layout is left up because the
            // screen closes.
            sendBroadcast("com.dalrevex.PROPOSAL_REFRESH");
            finish();
        }

        @Override
        public void onFailure(String message) {
            // Dismissing the loading layout keeps the stars and submit button usable for a retry.
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_proposal_comment);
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
        setNavbarTitleText("满意度打分");
        itemId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The click wiring comes from the generated binding, which forwards each of these six views
     * here.
     */
    @OnClick({R.id.btnSub, R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each case redraws all five stars, so picking a lower score after a higher one turns
            // the extra stars back off. For example, tapping image3 after image5 sets score 3 and
            // resets stars 4 and 5 to star_n.
            case R.id.image1:
                score = 1;
                image1.setImageResource(R.mipmap.widget_valume_star_o);
                image2.setImageResource(R.mipmap.widget_valume_star_n);
                image3.setImageResource(R.mipmap.widget_valume_star_n);
                image4.setImageResource(R.mipmap.widget_valume_star_n);
                image5.setImageResource(R.mipmap.widget_valume_star_n);
                break;
            case R.id.image2:
                score = 2;
                image1.setImageResource(R.mipmap.widget_valume_star_o);
                image2.setImageResource(R.mipmap.widget_valume_star_o);
                image3.setImageResource(R.mipmap.widget_valume_star_n);
                image4.setImageResource(R.mipmap.widget_valume_star_n);
                image5.setImageResource(R.mipmap.widget_valume_star_n);
                break;
            case R.id.image3:
                score = 3;
                image1.setImageResource(R.mipmap.widget_valume_star_o);
                image2.setImageResource(R.mipmap.widget_valume_star_o);
                image3.setImageResource(R.mipmap.widget_valume_star_o);
                image4.setImageResource(R.mipmap.widget_valume_star_n);
                image5.setImageResource(R.mipmap.widget_valume_star_n);
                break;
            case R.id.image4:
                score = 4;
                image1.setImageResource(R.mipmap.widget_valume_star_o);
                image2.setImageResource(R.mipmap.widget_valume_star_o);
                image3.setImageResource(R.mipmap.widget_valume_star_o);
                image4.setImageResource(R.mipmap.widget_valume_star_o);
                image5.setImageResource(R.mipmap.widget_valume_star_n);
                break;
            case R.id.image5:
                score = 5;
                image1.setImageResource(R.mipmap.widget_valume_star_o);
                image2.setImageResource(R.mipmap.widget_valume_star_o);
                image3.setImageResource(R.mipmap.widget_valume_star_o);
                image4.setImageResource(R.mipmap.widget_valume_star_o);
                image5.setImageResource(R.mipmap.widget_valume_star_o);
                break;
            case R.id.btnSub:
                // Blocks a submit before any star is tapped, since 0 is not a valid rating.
                if (score == 0) {
                    showMessage("请选择评论分数");
                } else {
                    showLoadingLayout();
                    // Both id and score are sent as decimal strings, for example "12" and "4".
                    new Api(callback, mApp).rank(itemId + "", score + "");
                }
                break;
        }
    }
}
