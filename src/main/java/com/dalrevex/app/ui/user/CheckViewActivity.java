/*
 * Shows one member record passed in the intent as read-only detail and lets the user either review
 * it or cancel the membership. ensureUi() reads the serialized CheckType.ItemsBean and an int
 * "type" from the intent, copies the record into the bound fields, and picks the mode. Type 1 puts
 * a "注销" action in the nav bar that opens a confirmation dialog. Any other value shows the bottom
 * bar, whose two buttons send checkMember with 1 or 0. Both request paths end in a shared callback
 * that broadcasts "com.dalrevex.CHECK" and closes the screen on success.
 */
package com.dalrevex.app.ui.user;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.dalrevex.app.type.CheckType;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.widget.CustomDialog;

public class CheckViewActivity extends FLActivity {

    @BindView(R.id.textApply1)
    TextView textApply1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.textApply2)
    TextView textApply2;
    @BindView(R.id.textManage)
    TextView textManage;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.textApply3)
    TextView textApply3;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.btnMale)
    Button btnMale;
    @BindView(R.id.btnFemale)
    Button btnFemale;
    @BindView(R.id.editNation)
    TextView editNation;
    @BindView(R.id.editNo)
    EditText editNo;
    @BindView(R.id.editDate)
    EditText editDate;
    @BindView(R.id.editEndDate)
    TextView editEndDate;
    @BindView(R.id.editPolitical)
    TextView editPolitical;
    @BindView(R.id.editPlace)
    EditText editPlace;
    @BindView(R.id.editEducation)
    TextView editEducation;
    @BindView(R.id.editCompany)
    TextView editCompany;
    @BindView(R.id.editJob)
    TextView editJob;
    @BindView(R.id.editUnit)
    EditText editUnit;
    @BindView(R.id.textThree)
    TextView textThree;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;
    @BindView(R.id.llayoutBottom)
    LinearLayout llayoutBottom;
    /**
     * Record to display; its uuid is the key for every request this screen sends, so the buttons
     * and dialog rely on it having come in the intent.
     */
    CheckType.ItemsBean itemsBean;
    int checkType;
    /**
     * Screen mode from the intent extra "type"; 1 selects the cancel-membership view, any other
     * value the review view.
     */
    int viewType;
    /**
     * Shared by both review buttons; on success it broadcasts "com.dalrevex.CHECK" so other screens
     * can refresh, calls getPoint(14), then closes this screen.
     */
    CallBack checkCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            sendBroadcast("com.dalrevex.CHECK");
            getPoint(14);
            finish();
        }

        @Override
        public void onFailure(String message) {
            // Runs super first, then shows the server message and clears the loading overlay so
            // the user can try again.
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
        }
    };
    /**
     * Used only by the dialog's confirm button; on success it shows a success message, broadcasts
     * the same refresh action as checkCallBack and closes the screen, but makes no getPoint call.
     */
    CallBack withdrawCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            showMessage("注销成功");
            sendBroadcast("com.dalrevex.CHECK");
            finish();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_user_check_view);
        getbar().setBackgroundColor(getResources().getColor(R.color.nav_bg));
        // Must follow the content-view call, because binding looks up required ids in the inflated
        // layout and throws if any is absent.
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
        itemsBean = (CheckType.ItemsBean) getIntent().getSerializableExtra("itemsBean");
        // The current field value (0 on a fresh instance) is the default, so a missing extra
        // selects the review mode.
        viewType = getIntent().getIntExtra("type", viewType);
        setNavbarTitleText("信息详情");
        if (itemsBean != null) {
            editName.setText(itemsBean.name);
            // Gender is matched against the literals "男" and "女"; any other value leaves both
            // buttons unselected.
            if (itemsBean.gender.equals("男")) {
                btnMale.setSelected(true);
            } else if (itemsBean.gender.equals("女")) {
                btnFemale.setSelected(true);
            }
            editNation.setText(itemsBean.nation);
            editNo.setText(itemsBean.IDNumber);
            editEndDate.setText(itemsBean.ID_deadline);
            editEducation.setText(itemsBean.education);
            editPlace.setText(itemsBean.birth_place);
            editPolitical.setText(itemsBean.political_status);
            editCompany.setText(itemsBean.company);
            editJob.setText(itemsBean.company_position);
            // The photo replaces the placeholder text only for a non-null, non-empty value;
            // otherwise the layout's own visibility stays.
            if (itemsBean.photo != null && itemsBean.photo.length() > 0) {
                ImageLoaderUtil.setImage(image3, itemsBean.photo, 0);
                textThree.setVisibility(View.GONE);
                image3.setVisibility(View.VISIBLE);
            }

        }
        // Example: type=1 gives a nav-bar item labelled "注销" that opens showOut() and hides the
        // bottom bar; type=0, or no extra at all, shows the bottom bar instead.
        if (viewType == 1) {
            hideRight(false);
            getRight().setText("注销");
            getRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOut();
                }
            });
            llayoutBottom.setVisibility(View.GONE);
        } else {
            llayoutBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Only the positive button sends withdrawMember; the dialog closes right after the request
     * starts, and the result arrives later through withdrawCallBack.
     */
    public void showOut() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setTitle("友情提示");
        builder.setMessage("确定要注销该会员吗？");
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("注销", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new Api(withdrawCallBack, mApp).withdrawMember(itemsBean.uuid);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @OnClick({R.id.btnSub, R.id.btnUpdate})
    public void onClick(View view) {
        // The loading layout is shown before each request. On success it is left up because the
        // screen finishes; on failure checkCallBack clears it.
        switch (view.getId()) {
            case R.id.btnSub: {
                checkType = 1;
                showLoadingLayout();
                new Api(checkCallBack, mApp).checkMember(1, itemsBean.uuid);
                break;
            }
            case R.id.btnUpdate: {
                checkType = 0;
                showLoadingLayout();
                new Api(checkCallBack, mApp).checkMember(0, itemsBean.uuid);
                break;
            }
        }
    }
}
