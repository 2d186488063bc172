/*
 * Lets the user reply to a proposal with written text and a one-to-five star score. The proposal
 * id and an optional day count come from the launching intent. Tapping a star sets score and
 * redraws all five stars, and the submit button validates the text and score before sending them
 * through Api.reply. On success it broadcasts a proposal-refresh action and closes; on failure it
 * shows the server message and removes the loading layout.
 */
package com.dalrevex.app.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;

public class ReplyActivity extends FLActivity {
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
  @BindView(R.id.editContent)
  EditText editContent;
  @BindView(R.id.btnSub)
  Button btnSub;
  @BindView(R.id.tvDay)
  TextView tvDay;
  @BindView(R.id.mScrollView)
  ScrollView mScrollView;

  /**
   * score stays 0 until a star is tapped, and a score of 0 blocks submission.
   */
  int proposalId, score = 0;
  /**
   * The days left to reply, as passed by the caller. It is null when the extra is absent, and
   * tvDay then keeps its layout text.
   */
  String day;

  CallBack replyCallBack = new CallBack() {
    @Override
    public void onSuccess(String content) {
      // The broadcast lets any registered receiver reload proposals before this screen finishes.
      sendBroadcast("com.dalrevex.PROPOSAL_REFRESH");
      finish();
    }

    @Override
    public void onFailure(String content) {
      super.onFailure(content);
      showMessage(content);
      dismissLoadingLayout();
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    navSetContentView(R.layout.activity_proposal_reply);
    ButterKnife.bind(this);
    linkUiVar();
    bindListener();
    ensureUi();
  }

  @Override public void linkUiVar() {

  }

  @Override public void bindListener() {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Hides the keyboard that editContent may have opened.
    hideSoftInput(editContent);
  }

  @Override public void ensureUi() {
    setNavbarTitleText("答复并打分");
    proposalId = getIntent().getIntExtra("id",0);
    day = getIntent().getStringExtra("day");

    if (day != null) tvDay.setText("答复倒计时" + day+"天");
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /********************点击事件************************/
  @OnClick({R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.btnSub})
  public void onClick(View view) {
    // Tapping star n sets score to n, shows stars 1 through n with the _o image and the rest with
    // the _n image. For example, tapping image3 gives score 3 followed by two _n stars.
    switch (view.getId()) {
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
        // The text is trimmed first, so leading and trailing spaces do not count toward the
        // 10-character minimum. Text is checked before the score, so each tap shows at most one
        // message.
        String content = editContent.getText().toString().trim();
        if (content.length() < 10){
          showMessage("答复内容要10字以上");
        }else if (score == 0){
          showMessage("请选择评论分数");
        }else {
          // Only the failure path removes the loading layout; on success the activity finishes
          // instead.
          showLoadingLayout();
          // The proposal id and score are sent as strings.
          new Api(replyCallBack, mApp).reply(""+proposalId, ""+score, content);
        }
        break;
    }
  }
}
