/*
 * Settings screen with a row that opens EditInfoActivity and a button that signs out. The button
 * nulls five "local.union" preferences, broadcasts "union.select.USERSIGNOUT" and closes the
 * screen. Clicks are wired through ButterKnife.bind in onCreate; linkUiVar and bindListener are
 * empty.
 */
package com.dalrevex.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;

public class SettingActivity extends FLActivity {

	@BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.btnSub)
    Button btnSub;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		navSetContentView(R.layout.activity_user_setting);
        // Binding must follow the content view, since the fields are looked up in the inflated
        // layout.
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
		setNavbarTitleText("设置");


	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    @OnClick({R.id.llInfo, R.id.btnSub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llInfo:
                startActivity(new Intent(mContext, EditInfoActivity.class));
                break;
            case R.id.btnSub:
                    // Sign-out clears the stored token, UUID, membership state and user type before announcing it.
                    mApp.setPreference("local.union.token", null);
                    mApp.setPreference("local.union.UUID", null);
                    mApp.setPreference("local.union.STATUS", null);
                    mApp.setPreference("local.union.completed", null);
                    mApp.setPreference("local.union.USER_TYPE", null);//清除记录
                // Sent only after all five preferences have been nulled, then the screen finishes.
                sendBroadcast("union.select.USERSIGNOUT");
                finish();
                break;
        }
    }
}
