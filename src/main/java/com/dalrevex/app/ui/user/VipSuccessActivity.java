/*
 * Confirms a submitted VIP application. VipApplyActivity opens it after registerVip succeeds. It
 * sets the title and a right-hand icon that opens VipDescActivity in general-description mode, and
 * it finishes when textCancal or textSure is tapped.
 */
package com.dalrevex.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;

public class VipSuccessActivity extends FLActivity {


    @BindView(R.id.textCancal)
    TextView textCancal;
    @BindView(R.id.textSure)
    TextView textSure;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_vip_success);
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
        setNavbarTitleText("大V申请成功");
        hideRight(false);
        getRightPic().setBackgroundResource(R.mipmap.point_desc);
        // Same handler as VipApplyActivity's icon: it opens the description in mode 1.
        getRightPic().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, VipDescActivity.class).putExtra("type", 1));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.textCancal, R.id.textSure})
    public void onViewClicked(View view) {
        // Both ids take the same action: close this screen.
        switch (view.getId()) {
            case R.id.textCancal:
                finish();
                break;
            case R.id.textSure:
                finish();
                break;
        }
    }


}
