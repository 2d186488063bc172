/*
 * Shows the signed-in user's submitted profile details in a form that fills itself from the
 * server. onCreate binds views, sizes the navbar in linkUiVar, then ensureUi hides the scroll view
 * behind a loading layout, reads the "flag" extra and may reveal the includeView guide overlay.
 * Each onResume sends getPerfectedInfo with infoCallBack, which copies the parsed AuthType into
 * the fields and then reveals the scroll view. The shared launchFlag decides whether the leave
 * buttons go back to MainActivity, and expanded tracks whether the detail section is open.
 */
package com.dalrevex.app.ui.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.AuthType;
import com.dalrevex.app.ui.MainActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

public class AuthLookActivity extends FLActivity {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.textNavbarTitle)
    TextView textNavbarTitle;
    @BindView(R.id.btnRightPic2)
    Button btnRightPic2;
    @BindView(R.id.imagePic)
    ImageView imagePic;
    @BindView(R.id.btnRightPic)
    Button btnRightPic;
    @BindView(R.id.btnRightWenzi)
    Button btnRightWenzi;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.btnOpen)
    Button btnOpen;
    @BindView(R.id.editEndDate)
    TextView editEndDate;
    @BindView(R.id.editNo)
    EditText editNo;
    @BindView(R.id.editNation)
    TextView editNation;
    @BindView(R.id.btnFemale)
    Button btnFemale;
    @BindView(R.id.btnMale)
    Button btnMale;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.editDate)
    EditText editDate;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.btnThree)
    Button btnThree;
    @BindView(R.id.textThree)
    TextView textThree;
    @BindView(R.id.imageAdd)
    ImageView imageAdd;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.imageFinish)
    ImageView imageFinish;
    @BindView(R.id.includeView)
    LinearLayout includeView;
    @BindView(R.id.editUnit)
    EditText editUnit;
    @BindView(R.id.editJob)
    TextView editJob;
    @BindView(R.id.editCompany)
    TextView editCompany;
    @BindView(R.id.editPolitical)
    TextView editPolitical;
    @BindView(R.id.editEducation)
    TextView editEducation;
    @BindView(R.id.editPlace)
    EditText editPlace;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Last parsed server response, replaced on each successful parse; a response that fails to
     * parse leaves the previous value in place.
     */
    AuthType authInfo;
    /**
     * Read from the "flag" intent extra in ensureUi, 0 when the extra is absent; the value 1 makes
     * btnSub and imageAdd only finish this screen without opening MainActivity.
     */
    int launchFlag;
    /**
     * Starts false, so the first tap on llayout or btnOpen sets it true and shows llayoutAll.
     */
    boolean expanded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth_look);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * initialize the local instance var
     */
    @Override
    public void linkUiVar() {
        // Below API 19 the bar is a plain 44dp; from 19 on, the status bar height is added to the
        // height and used as top padding, so the bar's 44dp content sits below the status bar. For
        // example, where 44dp is 132px and the status bar is 72px, the bar becomes 204px tall with
        // 72px top padding.
        if (Build.VERSION.SDK_INT < 19) {
            height = Validate.dip2px(mContext, 44);
            paddingTop = 0;
        } else {
            height = Validate.dip2px(mContext, 44) + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);

        rlayoutNavbar.setLayoutParams(layoutParams);
        rlayoutNavbar.setPadding(0, paddingTop, 0, 0);
    }
    /**
     * the listener of this ui
     */
    @Override
    public void bindListener() {

    }
    @OnClick({R.id.btnSub, R.id.imageAdd, R.id.llayout, R.id.btnOpen, R.id.imageFinish,R.id.includeView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSub:
                // A flag of 1 means this screen only closes back to its caller; any other value
                // broadcasts a user refresh and opens MainActivity before closing.
                if(launchFlag!=1) {
                    sendBroadcast("union.city.USER_REFRESH");
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                finish();
                break;
            case R.id.imageAdd:
                // Same rule as btnSub, with the extra GO_HOME broadcast sent before MainActivity
                // opens.
                if (launchFlag != 1) {
                    sendBroadcast("union.city.USER_REFRESH");
                    sendBroadcast("com.dalrevex.GO_HOME");
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                finish();
                break;
            case R.id.llayout:
                // llayout and btnOpen share this toggle, so either one opens or closes llayoutAll,
                // swaps the row background between cell_bg8 and cell_bg9 and keeps btnOpen's
                // selected state equal to expanded.
                expanded = !expanded;
                if(expanded) {
                    llayout.setBackgroundResource(R.drawable.cell_bg8);
                    llayoutAll.setVisibility(View.VISIBLE);
                }else {
                    llayout.setBackgroundResource(R.drawable.cell_bg9);
                    llayoutAll.setVisibility(View.GONE);
                }
                btnOpen.setSelected(expanded);
                break;
            case R.id.btnOpen:
                expanded = !expanded;
                if(expanded) {
                    llayout.setBackgroundResource(R.drawable.cell_bg8);
                    llayoutAll.setVisibility(View.VISIBLE);
                }else {
                    llayout.setBackgroundResource(R.drawable.cell_bg9);
                    llayoutAll.setVisibility(View.GONE);
                }
                btnOpen.setSelected(expanded);
                break;
            case R.id.imageFinish:
                // Hides the guide overlay for this visit only; the preference that revealed it is
                // not changed here, so ensureUi can show it again on a later launch.
                includeView.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * the ui of this
     */
    @Override
    public void ensureUi() {
        textNavbarTitle.setText("");
        mScrollView.setVisibility(View.GONE);
        showLoadingLayout();
        // Read here, before any click can happen, so every later tap in onClick sees the same
        // value.
        launchFlag = getIntent().getIntExtra("flag", 0);
        btnRightWenzi.setVisibility(View.VISIBLE);
        btnRightWenzi.setText("修改信息");
        // The right navbar text button opens AuthActivity; because onResume refetches, edits made
        // there show up when the user returns.
        btnRightWenzi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AuthActivity.class));
            }
        });
        // The guide overlay is shown only when the preference exists and converts to a number
        // above 0; otherwise includeView keeps the visibility set by the layout.
        if (mApp.getPreference("local.union.GUIDE") != null) {
            if (MsStringUtils.str2int(mApp.getPreference("local.union.GUIDE")) > 0
                    ) {
                includeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * the callBack which deal with the info posted by server
     */
    CallBack infoCallBack = new CallBack() {

        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
                // A JsonSyntaxException here skips every field update but still falls through to
                // reveal the scroll view below.
                authInfo = gson.fromJson(response, AuthType.class);
                if (authInfo != null) {
                    editName.setText(authInfo.name);
                    // Gender is compared with two fixed strings; any other value, or null, selects
                    // neither button.
                    if ("男".equals(authInfo.gender))
                        btnMale.setSelected(true);
                    else if ("女".equals(authInfo.gender))
                        btnFemale.setSelected(true);

                    editNation.setText(authInfo.nation);
                    editNo.setText(authInfo.IDNumber);
                    // The end date is shown only when it is exactly 17 characters long; a null
                    // value or one of any other length leaves editEndDate as it was.
                    if (authInfo.ID_deadline != null && authInfo.ID_deadline.length() == 17) {
                        editEndDate.setText(authInfo.ID_deadline);
                    }
                    editUnit.setText("审核人：" + authInfo.manager);
                    editEducation.setText(authInfo.education);
                    editPlace.setText(authInfo.birth_place);
                    editPolitical.setText(authInfo.political_status);
                    editCompany.setText(authInfo.company);
                    editJob.setText(authInfo.company_position);
                    // Only a non-empty photo URL swaps the textThree placeholder for image3.
                    if (authInfo.full_photo != null && authInfo.full_photo.length() > 0) {
                        ImageLoaderUtil.setImage(image3, authInfo.full_photo, 0);
                        textThree.setVisibility(View.GONE);
                        image3.setVisibility(View.VISIBLE);
                    }
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Runs after a normal parse and after a JSON syntax failure alike, so the form appears
            // once any response has been handled.
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        /**
         * the failure callBack: showing failure message
         * @param msg failure message
         */
        @Override
        public void onFailure(String msg) {
            // On failure the scroll view stays hidden; only the loading layout is removed and msg
            // shown.
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };


    @OnClick(R.id.btnBack)
    public void onClick() {
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume rather than once in onCreate refreshes the form after
        // AuthActivity returns; the first call comes after ensureUi has set launchFlag.
        new Api(infoCallBack, mApp).getPerfectedInfo();
    }
}
