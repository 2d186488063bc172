/*
 * Shows a menu screen whose entries open other screens, sizes its top bar to fit under the status
 * bar, and shows or hides four badge views based on a status request. onCreate sets the layout and
 * lets ButterKnife fill the @BindView fields and wire onViewClicked. It then sizes the navbar and
 * reads union_id and the stored user level, hiding entries by level. Each onResume sends a
 * deskStatus request whose callback toggles textNum through textNum4. unionId is read once and
 * passed on to the task and proposal screens.
 */
package com.dalrevex.app.ui.union;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dalrevex.app.ui.home.ProposalActivity;
import com.dalrevex.app.ui.home.TaskListActivity;
import com.dalrevex.app.ui.user.ShenheActivity;
import com.dalrevex.app.ui.user.SignupActivity;
import com.dalrevex.app.utils.Validate;

public class WorkIndexActivity extends FLActivity {

    @BindView(R.id.llManage)
    LinearLayout llManage;
    @BindView(R.id.llTask)
    LinearLayout llTask;
    @BindView(R.id.llSet)
    LinearLayout llSet;
    @BindView(R.id.llMsg)
    LinearLayout llMsg;
    @BindView(R.id.llSystem)
    LinearLayout llSystem;
    @BindView(R.id.llearn)
    LinearLayout llearn;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.textNum2)
    TextView textNum2;
    @BindView(R.id.textNum3)
    TextView textNum3;
    @BindView(R.id.textNum4)
    TextView textNum4;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.llProposal)
    LinearLayout llProposal;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;

    /**
     * Taken from the launching intent's "union_id" extra, or 0 when that extra is absent.
     */
    int unionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_index);
        // Must follow setContentView, because binding looks up ids in the inflated layout. It must
        // also precede linkUiVar and ensureUi, which use the bound fields.
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        // 开始处理状态栏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { //4.4以下
            height = Validate.dip2px(mContext, 44);
            paddingTop = 0;
        } else { //4.4以上
            // From KitKat on, the bar grows by the status bar height and pads its content down by
            // the same amount. For example, if 44dp is 132px and the status bar is 72px, height is
            // 204 and paddingTop is 72, leaving 132px for the bar's content.
            height = Validate.dip2px(mContext, 44) + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
        }
        // The new params carry only width and height, so margins or positioning rules set on
        // rlayoutNavbar in the layout no longer apply.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,   //这里写LayoutParams.FILL_PARENT也可以
                height);
        rlayoutNavbar.setLayoutParams(layoutParams);
        rlayoutNavbar.setPadding(0, paddingTop, 0, 0);
    }

    @Override
    public void bindListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, not only at creation. The badges are therefore fetched again each
        // time the screen returns to the front, including after coming back from a screen opened
        // here.
        new Api(statusCallBack, mApp).deskStatus();
    }

    @Override
    public void ensureUi() {

        unionId = getIntent().getIntExtra("union_id", 0);

        // Level "2" hides the manage, system and task entries, while "3" hides only manage. A
        // missing preference or any other value leaves every entry visible. The preference is read
        // again for each comparison.
        if (mApp.getPreference("local.union.USER_LEVEL") != null) {
            if (mApp.getPreference("local.union.USER_LEVEL").equals("2")) {
                llManage.setVisibility(View.GONE);
                llSystem.setVisibility(View.GONE);
                llTask.setVisibility(View.GONE);
            } else if (mApp.getPreference("local.union.USER_LEVEL").equals("3")) {
                llManage.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.llManage, R.id.llTask, R.id.llSet, R.id.llMsg, R.id.llSystem,
            R.id.llearn, R.id.btnBack, R.id.btnRegister, R.id.llProposal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llManage:
                startActivity(new Intent(mContext, ShenheActivity.class));
                break;
            case R.id.llTask:
                // Passes unionId, which is 0 when the launching intent had no union_id.
                startActivity(new Intent(mContext, TaskListActivity.class).putExtra("union_id", unionId).putExtra("type", 1));
                break;
            case R.id.llSet:
                startActivity(new Intent(mContext, UnionSetActivity.class));
                break;
            case R.id.llMsg:
                startActivity(new Intent(mContext, UnionInfoActivity.class));
                break;
            case R.id.llSystem:
                startActivity(new Intent(mContext, WorkRuleActivity.class));
                break;
            case R.id.llearn:
                startActivity(new Intent(mContext, LearnActivity.class));
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnRegister:
                startActivity(new Intent(mContext, SignupActivity.class).putExtra("other", 1));
                break;
            case R.id.llProposal:
                // Also forwards unionId, under the key "id" rather than "union_id".
                startActivity(new Intent(mContext, ProposalActivity.class).putExtra("type", 2)
                        .putExtra("flag", 2).putExtra("id", unionId));
                break;
        }
    }

    /**
     * Parses the deskStatus JSON into MsgType. Each of four flags equal to 1 shows its badge, and
     * any other value hides it. For example, memberCheck 1 with unionTasks 0 shows textNum and
     * hides textNum2.
     */
    CallBack statusCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                MsgType msgType = gson.fromJson(result, MsgType.class);
                // Gson returns null for an empty body, and then the badges keep their current
                // visibility.
                if (msgType != null) {
                    if (msgType.memberCheck == 1) {
                        textNum.setVisibility(View.VISIBLE);
                    } else {
                        textNum.setVisibility(View.GONE);
                    }
                    if (msgType.unionTasks == 1) {
                        textNum2.setVisibility(View.VISIBLE);
                    } else {
                        textNum2.setVisibility(View.GONE);
                    }
                    if (msgType.organizationScore == 1) {
                        textNum3.setVisibility(View.VISIBLE);
                    } else {
                        textNum3.setVisibility(View.GONE);
                    }
                    if (msgType.proposal == 1) {
                        textNum4.setVisibility(View.VISIBLE);
                    } else {
                        textNum4.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Malformed JSON fails inside fromJson, before any visibility is changed, so the
                // badges stay as they were.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            // Runs the base failure handling first, then dismisses the loading layout. The badges
            // keep their previous visibility.
            WorkIndexActivity.this.dismissLoadingLayout();
        }
    };

}
