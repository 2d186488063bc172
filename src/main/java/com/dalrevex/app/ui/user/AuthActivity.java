/*
 * Collects and submits a person's profile: name, gender, ethnicity, ID number and validity period,
 * political status, birthplace, education, employer, position and a photo. For the user's own
 * profile it first loads the stored record through profileCallBack and fills the form. For another
 * person (extra "other" = 1) it starts empty and uses the token passed in the intent. Pickers, a
 * local broadcast receiver for values chosen on other screens, text watchers and the photo upload
 * all write into shared String fields and then call isAll, which sets whether the submit button is
 * enabled; the click handler validates and sends everything with submitCallBack.
 */
package com.dalrevex.app.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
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

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.AuthType;
import com.dalrevex.app.type.CompanyListType;
import com.dalrevex.app.type.LocalData;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.LogUtils;

public class AuthActivity extends FLActivity {
    /**
     * onCreate creates and registers the receiver through this manager, and onDestroy unregisters
     * it through the same manager, so the two calls must stay paired.
     */
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver selectReceiver;
    @BindView(R.id.textNavbarTitle)
    TextView textNavbarTitle;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnRightWenzi)
    Button btnRightWenzi;
    @BindView(R.id.btnRightPic)
    Button btnRightPic;
    @BindView(R.id.btnRightPic2)
    Button btnRightPic2;
    @BindView(R.id.textApply1)
    TextView textApply1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.textApply2)
    TextView textApply2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.textApply3)
    TextView textApply3;
    @BindView(R.id.textThree)
    TextView textThree;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.includeView)
    LinearLayout includeView;
    @BindView(R.id.imageFinish)
    ImageView imageFinish;
    @BindView(R.id.imageAdd)
    ImageView imageAdd;
    @BindView(R.id.editName)
    EditText editName;

    @BindView(R.id.editNo)
    EditText editNo;
    @BindView(R.id.editDate)
    EditText editDate;

    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.btnMale)
    Button btnMale;
    @BindView(R.id.btnFemale)
    Button btnFemale;
    @BindView(R.id.btnSure)
    Button btnSure;

    @BindView(R.id.imagePic)
    ImageView imagePic;

    @BindView(R.id.editCompany)
    TextView editCompany;
    @BindView(R.id.btnThree)
    Button btnThree;
    @BindView(R.id.textManage)
    TextView textManage;
    @BindView(R.id.editNation)
    TextView editNation;
    @BindView(R.id.editEndDate)
    TextView editEndDate;
    @BindView(R.id.editEducation)
    TextView editEducation;
    @BindView(R.id.editPolitical)
    TextView editPolitical;
    @BindView(R.id.editPlace)
    EditText editPlace;
    @BindView(R.id.editJob)
    TextView editJob;
    @BindView(R.id.editUnit)
    EditText editUnit;
    @BindView(R.id.llayoutOverView)
    LinearLayout llayoutOverView;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Stored profile from the server. It is null until profileCallBack parses one, and stays null
     * when editing another person, which makes isAll require every field rather than a change.
     */
    AuthType authInfo;
    CompanyListType selectedCompany;
    MsgType uploadResult;

    /**
     * These strings are what isAll and the submit request read. gender, nation, education,
     * politicalStatus, companyId and photoPath are set by code (buttons, pickers, broadcasts,
     * callbacks) rather than read back from their views.
     */
    String gender = "";
    String phone = "";
    String name = "";
    String nation = "";//民族
    String idNumber = "";
    String date = "";
    String endDate = "";//有效期
    String politicalStatus = "";//政治面貌
    String birthPlace = "";//籍贯
    String education = "";//学历
    String companyId = "";//所在单位
    String companyPosition = "";//职务
    /**
     * Server-side path of the uploaded photo. It is emptied when a new image is picked and
     * refilled only when the upload response carries a path.
     */
    String photoPath = "";
    /**
     * Sent with the submission. It starts as the intent extra and is replaced by the app's own
     * token when editing one's own profile.
     */
    String token = "";

    int flag = 0;
    int otherFlag;//0自己 1他人
    /**
     * Kind of the last option picker opened: 1 nation, 2 education, 3 political status.
     */
    int pickerType;
    /**
     * Extra "from". A value of 1 changes the title and sends the user to AuthLookActivity after a
     * successful own-profile submission.
     */
    int fromSource;

    CallBack profileCallBack = new CallBack() {
        @Override
        public void onSuccess(String string) {
            Gson gson = new Gson();
            try {
                authInfo = gson.fromJson(string, AuthType.class);
                if (authInfo != null) {
                    editName.setText(authInfo.name);
                    // Only these two exact values select a gender button. Any other value leaves
                    // gender empty, so isAll cannot pass until a button is pressed.
                    if(authInfo.gender.equals("男")){
                        btnMale.setSelected(true);
                        gender = "男";
                    }else if(authInfo.gender.equals("女")){
                        btnFemale.setSelected(true);
                        gender = "女";
                    }
                    editNation.setText(authInfo.nation);
                    editNo.setText(authInfo.IDNumber);
                    // A full validity period is two yyyyMMdd dates joined by a dash, e.g.
                    // 20150308-20250308, which is 8 + 1 + 8 = 17 characters. A value of any other
                    // length is not displayed, although endDate below still takes it.
                    if(authInfo.ID_deadline != null && authInfo.ID_deadline.length() == 17){
                        editEndDate.setText(authInfo.ID_deadline);
                    }
                    editUnit.setText(authInfo.manager);
                    editEducation.setText(authInfo.education);
                    editPlace.setText(authInfo.birth_place);
                    editPolitical.setText(authInfo.political_status);
                    editCompany.setText(authInfo.company);
                    // The loaded values are also copied into the state fields, because isAll and
                    // the submit request read those fields and not the view text.
                    companyId = authInfo.company_id;
                    editJob.setText(authInfo.company_position);
                    photoPath = authInfo.photo;
                    nation = authInfo.nation;
                    education = authInfo.education;
                    politicalStatus = authInfo.political_status;
                    endDate = authInfo.ID_deadline;

                    if(authInfo.full_photo != null && authInfo.full_photo.length() > 0){                        //照片
                        ImageLoaderUtil.setImage(image3, authInfo.full_photo, 0);
                        textThree.setVisibility(View.GONE);
                        image3.setVisibility(View.VISIBLE);
                    }


                    // completed records an earlier submission. A value of 0 keeps the progress bar
                    // at step one; a value of 1 also highlights step two and shows the chair's
                    // name and account.
                    if(authInfo.completed == 0){
                        btnSub.setText("提交");
                    }
                    if(authInfo.completed == 1){
                        line1.setBackgroundResource(R.mipmap.dotted_line);
                        textApply2.setSelected(true);
                        textApply2.setTextColor(getResources().getColor(R.color.white));
                        textManage.setText("工会主席 "+authInfo.president+"\n"+authInfo.president_account);

                        btnSub.setText("提交");
                    }
                    // The button is disabled here in every case. It is enabled only after a later
                    // edit makes isAll pass, so an unchanged loaded form cannot be resubmitted.
                    btnSub.setEnabled(false);
                    btnSub.setBackgroundResource(R.drawable.btn_sub_bg_n23);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // This runs even when parsing failed, so the form is not left hidden behind the
            // loading layout.
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String string) {
            super.onFailure(string);
            dismissLoadingLayout();
            showMessage(string);
        }
    };

    /**
     * Receives the picked image from BuildImageDialog. The preview bitmap comes through getExtra,
     * and the string is passed on to upload with a 320x420 size.
     */
    CallBack photoCallBack = new CallBack() {
        @Override
        public void onSuccess(String string) {
            Bitmap bitmap = (Bitmap) getExtra();
            textThree.setVisibility(View.GONE);
            image3.setImageBitmap(bitmap);
            image3.setVisibility(View.VISIBLE);
            // Cleared before uploading, so isAll treats the photo as missing until uploadCallBack
            // stores the new server path.
            photoPath = "";
            new Api(uploadCallBack, mApp).upload(string, "320x420");
        }
    };

    CallBack uploadCallBack = new CallBack() {
        @Override
        public void onSuccess(String string) {
            Gson gson = new Gson();
            try {
                uploadResult = gson.fromJson(string, MsgType.class);
                if (uploadResult != null){
                    // A response without a path leaves photoPath empty.
                    if(uploadResult.path != null){
                        photoPath = uploadResult.path;
                    }
                }
                // Rechecked here because photoPath has no view or text watcher that would trigger
                // isAll.
                isAll();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String string) {
            super.onFailure(string);
            showMessage(string);
        }
    };

    CallBack submitCallBack = new CallBack() {
        @Override
        public void onSuccess(String string) {
            dismissLoadingLayout();
            // When submitting for another person, the screen simply closes. For one's own profile,
            // it reloads the stored data, notifies other screens, and then either moves on or
            // shows the tip overlay.
            if(otherFlag == 1){
                showMessage("提交成功");
                finish();
            }else {
                // Refetching refreshes authInfo, so a later isAll in the completed == 1 branch
                // compares against the values just submitted.
                new Api(profileCallBack, mApp).getPerfectedInfo();
                sendBroadcast("union.city.USER_REFRESH");
                if(fromSource == 1){
                    startActivity(new Intent(mContext, AuthLookActivity.class));
                    finish();
                }else {
                    llayoutTip.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFailure(String string) {
            super.onFailure(string);
            showMessage(string);
            dismissLoadingLayout();
        }
    };

    /**
     * Looks up the region behind the ID number and writes it into birthplace with the province and
     * city suffixes removed. For example, an area of 广东省深圳市 becomes 广东深圳; replace removes every
     * occurrence of each suffix, not just the last one.
     */
    CallBack idInfoCallBack = new CallBack() {
        @Override
        public void onSuccess(String string) {
            Gson gson = new Gson();
            try {
                AuthType auth = gson.fromJson(string, AuthType.class);
                if(auth != null){
                    if(auth.area != null){
                        String area = auth.area;
                        if(area.contains("省")){
                            area = area.replace("省", "");
                        }
                        if(area.contains("市")){
                            area = area.replace("市", "");
                        }
                        editPlace.setText(area);
                    }

                }
                // editPlace has no text watcher, so the button state is refreshed here after
                // birthplace changes.
                isAll();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onFailure(String string) {
            super.onFailure(string);
            // A failed lookup clears birthplace, so the user must type it in before isAll or the
            // submit checks pass.
            editPlace.setText("");
        }
    };

    /**
     * Fills the unit field with the raw response text returned for the chosen company.
     */
    CallBack membershipCallBack = new CallBack() {
        @Override
        public void onSuccess(String string) {
            editUnit.setText(string);
        }
        @Override
        public void onFailure(String string) {
            super.onFailure(string);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth);

        // Binding must happen first, because linkUiVar, bindListener and ensureUi all touch the
        // bound views.
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();

        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        selectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The company screen returns both the company and the position. Either one may be
                // absent, and each is applied only when present.
                if (intent.getAction().equals("union.city.COMPANY_SELECT")) {         //单位
                    selectedCompany = (CompanyListType) intent.getSerializableExtra("company");
                    companyPosition = intent.getStringExtra("company_position");
                    if (selectedCompany != null){
                        companyId = selectedCompany.id;
                        editCompany.setText(selectedCompany.company);
                        // Every selected company triggers a manager lookup, whose response text
                        // goes into editUnit.
                        new Api(membershipCallBack, mApp).getMembershipManager(companyId);
                    }
                    if (companyPosition != null){
                        editJob.setText(companyPosition);
                    }
                    isAll();
                }else if (intent.getAction().equals("union.city.SELECT")) {
                    // type uses the same codes as showOptionPicker: 1 nation, 2 education, 3
                    // political status. Any other value is ignored.
                    int type = intent.getIntExtra("type", 0);
                    String name = intent.getStringExtra("name");
                    if (type == 1){
                        nation = name;
                        editNation.setText(nation);
                    }else if (type == 2){
                        education = name;
                        editEducation.setText(education);
                    }else if (type == 3){
                        politicalStatus = name;
                        editPolitical.setText(politicalStatus);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("union.city.COMPANY_SELECT");       //单位
        intentFilter.addAction("union.city.SELECT");          //选择页 list 返回
        broadcastManager.registerReceiver(selectReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftInput(editCompany);
        broadcastManager.unregisterReceiver(selectReceiver);
    }

    @Override
    public void linkUiVar() {
        // Highlights step one of the progress bar; profileCallBack adds step two for completed
        // profiles.
        textApply1.setSelected(true);
        textApply1.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void bindListener() {
        // One watcher instance is shared by editEndDate and editName. editNo gets its own watcher
        // because it also starts the ID lookup.
        AllFieldsWatcher watcher = new AllFieldsWatcher();
        editNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0){
                    // 15 and 18 are the lengths accepted here and by the submit check. Typing an
                    // 18-digit number therefore fires a lookup at 15 digits and again at 18.
                    if (s.toString().trim().length() == 15 || s.toString().trim().length() == 18){
                        isAll();
                        // isAll runs before the lookup answers; idInfoCallBack calls it again once
                        // birthplace has been filled.
                        new Api(idInfoCallBack, mApp).getIDInfo(editNo.getText().toString());
                    }
                }
            }
        });
        editEndDate.addTextChangedListener(watcher);
        editName.addTextChangedListener(watcher);
    }
    /**
     * Reruns isAll after each edit of a watched field; the other two methods are required by
     * TextWatcher and do nothing.
     */
    class AllFieldsWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            isAll();
        }
    }

    /**
     * Only the button's enabled state and background change here; its text is the same in every
     * branch. With no stored profile, or with completed == 0, all nine listed values must be
     * non-empty. With completed == 1, a single non-empty value that differs from authInfo is
     * enough; for example, changing only the position enables submit. Any other completed value
     * leaves the button as it was.
     */
    public void isAll(){
        boolean isAll = false;

        if (authInfo != null){
            if (authInfo.completed == 0){
                if ((editName.getText().toString().length()>0 && editNo.getText().toString().length()>0 &&
                        nation.length()>0 && gender.length()>0 && editPolitical.getText().toString().length()>0 && education.length()>0 &&
                        editPlace.getText().toString().length() >0 && companyId.length() >0 && photoPath.length()>0)) {
                    isAll = true;
                }
                if (isAll){
                    btnSub.setText("提交");
                    btnSub.setEnabled(true);
                    btnSub.setBackgroundResource(R.drawable.btn_sub_selector2);
                }else {
                    btnSub.setText("提交");
                    btnSub.setEnabled(false);
                    btnSub.setBackgroundResource(R.drawable.btn_sub_bg_n23);
                }
            }else if (authInfo.completed == 1){
                // Each term compares the current value with the stored one. For political status,
                // politicalStatus decides whether the term applies, but the text of editPolitical
                // is what gets compared.
                if (   (editName.getText().toString().length()>0 && !editName.getText().toString().equals(authInfo.name)) ||
                        (editNo.getText().toString().length()>0 && !editNo.getText().toString().equals(authInfo.IDNumber)) ||
                        (nation.length()>0 && !nation.equals(authInfo.nation)) ||
                        (gender.length()>0 && !gender.equals(authInfo.gender)) ||
                        (politicalStatus.length()>0 && !editPolitical.getText().toString().equals(authInfo.political_status)) ||
                        (education.length() >0 && !education.equals(authInfo.education)) ||
                        (editPlace.getText().toString().length() >0 && !editPlace.getText().toString().equals(authInfo.birth_place)) ||
                        (companyId.length() >0 && !companyId.equals(authInfo.company_id)) ||
                        (photoPath.length() >0 && !photoPath.equals(authInfo.photo)) ||
                        (companyPosition != null && companyPosition .length() >0 && !companyPosition.equals(authInfo.company_position))
                        ){
                    isAll = true;
                }
                if (isAll){
                    btnSub.setText("提交");
                    btnSub.setEnabled(true);
                    btnSub.setBackgroundResource(R.drawable.btn_sub_selector2);
                }else {
                    btnSub.setText("提交");
                    btnSub.setEnabled(false);
                    btnSub.setBackgroundResource(R.drawable.btn_sub_bg_n23);
                }
            }
        }else {
            // Reached for another person's profile, or before one's own profile has loaded; it
            // uses the same all-fields rule as completed == 0.
            if ((editName.getText().toString().length()>0 && editNo.getText().toString().length()>0 &&
                    nation.length()>0 && gender.length()>0 && editPolitical.getText().toString().length()>0 && education.length()>0 &&
                    editPlace.getText().toString().length() >0 && companyId.length() >0 && photoPath.length()>0 )) {
                isAll = true;
            }
            if (isAll){
                btnSub.setText("提交");
                btnSub.setEnabled(true);
                btnSub.setBackgroundResource(R.drawable.btn_sub_selector2);
            }else {
                btnSub.setText("提交");
                btnSub.setEnabled(false);
                btnSub.setBackgroundResource(R.drawable.btn_sub_bg_n23);
            }
        }
    }
    @Override
    public void ensureUi() {
        // otherFlag, flag, fromSource and token come from the launching intent; a missing int
        // extra defaults to 0.
        otherFlag = getIntent().getIntExtra("other", 0);
        flag = getIntent().getIntExtra("flag", 0);
        fromSource = getIntent().getIntExtra("from", 0);
        token = getIntent().getStringExtra("token");
        if(fromSource == 1){
            setNavbarTitleText("完善个人信息");
        }else {
            setNavbarTitleText("修改个人信息");
        }
        // The guide overlay is shown only when the stored preference parses to a number above
        // zero.
        if(mApp.getPreference("local.union.GUIDE") != null && MsStringUtils.str2int(mApp.getPreference("local.union.GUIDE")) > 0){
            includeView.setVisibility(View.VISIBLE);
        }

        // Only one's own profile is fetched. The scroll view stays hidden until profileCallBack
        // makes it visible.
        if (otherFlag == 0){
            token = mApp.getToken();
            showLoadingLayout();
            new Api(profileCallBack, mApp).getPerfectedInfo();
            mScrollView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btnSub, R.id.btnBack, R.id.btnSure, R.id.imageAdd, R.id.btnMale,
            R.id.btnFemale, R.id.editCompany, R.id.editNation, R.id.editEndDate, R.id.editPolitical,
            R.id.editEducation,R.id.editJob, R.id.btnThree, R.id.imageFinish})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnSub:
                // Text fields are read at submit time; the picker, gender, company and photo
                // values were set earlier by their own handlers.
                phone = mApp.getPreference("local.union.PHONE");
                name = getText(editName);
                idNumber = getText(editNo);
                date = getText(editDate);
                birthPlace = getText(editPlace);
                companyPosition = editJob.getText().toString().trim();
                // Checks run in order, and the first failure shows its message and leaves the
                // switch without sending. Name, gender and nation are not rechecked here; they are
                // covered only by isAll through the button's enabled state.
                if (idNumber == null || idNumber.length() <= 0){
                    showMessage("请填写身份证号");
                    break;
                }
                if (idNumber.length() != 15 && idNumber.length() != 18){
                    showMessage("身份证号填写错误");
                    break;
                }
                if (politicalStatus == null || politicalStatus.length() <= 0){
                    showMessage("请选择政治面貌");
                    break;
                }
                if (birthPlace == null || birthPlace.length() <= 0){
                    showMessage("请填写籍贯");
                    break;
                }
                if (education == null || education.length() <= 0){
                    showMessage("请选择学历");
                    break;
                }
                if (companyId == null || companyId.length() <= 0){
                    showMessage("请选择企业");
                    break;
                }
                if (photoPath == null || photoPath.length() <= 0){
                    showMessage("请上传照片");
                    break;
                }
                hideSoftInput(editCompany);
                showLoadingLayout();
                // endDate is sent as it is held, which is just the start date if the end-date
                // picker was closed without a choice.
                new Api(submitCallBack).perfectInfo(name, gender, nation, idNumber, endDate, politicalStatus, birthPlace, education, companyId, companyPosition, photoPath, token);
                break;

            case R.id.btnBack:
                finish();
                break;

            case R.id.btnSure:
                llayoutTip.setVisibility(View.GONE);
                break;

            case R.id.imageAdd:
                includeView.setVisibility(View.GONE);
                break;

            case R.id.btnMale:
                gender = "男";
                btnMale.setSelected(true);
                btnFemale.setSelected(false);
                isAll();
                break;

            case R.id.btnFemale:
                gender = "女";
                btnMale.setSelected(false);
                btnFemale.setSelected(true);
                isAll();
                break;

            case R.id.editCompany:
                startActivity(new Intent(mContext, Category2Activity.class));
                break;

            case R.id.btnThree:
                // Opens the image dialog in mode 2; the chosen image arrives in photoCallBack.
                BuildImageDialog(mContext, photoCallBack, 2);
                break;

            case R.id.editNation:
                pickerType = 1;
                showOptionPicker(pickerType);
                break;

            case R.id.imageFinish:
                includeView.setVisibility(View.GONE);
                break;

            case R.id.editEndDate:
                // Text of 1 to 16 characters means only a start date is set, so the end picker
                // opens ten years after it; for example, 20150308 opens at 2025-3-8. Empty text,
                // or a full 17-character range, starts over with the start-date picker at
                // 2000-2-2.
                if (editEndDate.getText().toString().length() > 0 && editEndDate.getText().toString().length() != 17){
                    // start date is stored as yyyyMMdd
                    String endStr = editEndDate.getText().toString();
                    selectDatePicker(2, MsStringUtils.str2int(endStr.substring(0, 4))+10, MsStringUtils.str2int(endStr.substring(4, 6)), MsStringUtils.str2int(endStr.substring(6, 8)));
                }else {
                    selectDatePicker(1, 2000, 2, 2);
                }
                break;

            case R.id.editPolitical:
                pickerType = 3;
                showOptionPicker(pickerType);
                break;

            case R.id.editEducation:
                pickerType = 2;
                showOptionPicker(pickerType);
                break;

            // Opens the same company screen as editCompany; the position comes back in the
            // COMPANY_SELECT broadcast.
            case R.id.editJob:
                startActivity(new Intent(mContext, Category2Activity.class));
                break;
        }
    }

    /**
     * 民族、政治面貌、学历 选择器
     */
    private void showOptionPicker(final int pickerType) {
        // pickerType chooses the list and title here, and again in the listener to choose which
        // field receives the picked item.
        OptionPicker picker = null;
        if (pickerType == 1){
            picker = new OptionPicker(this, LocalData.nations);
            picker.setTitleText("请选择民族");
        }else if (pickerType == 2){
            picker = new OptionPicker(this, LocalData.education);
            picker.setTitleText("请选择学历");
        }else if (pickerType == 3){
            picker = new OptionPicker(this, LocalData.political);
            picker.setTitleText("请选择政治面貌");
        }
        picker.setCycleDisable(true);
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(44);
        picker.setTopLineColor(0xFFEE0000);
        picker.setTopLineHeight(1);
        picker.setTitleTextColor(0xFF333333);
        picker.setTitleTextSize(14);
        picker.setCancelTextColor(0xFF666666);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF666666);
        picker.setSubmitTextSize(13);
        picker.setTextColor(0xFFEE0000, 0xFF999999);
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(0xFFEE0000);
        config.setAlpha(140);
        config.setRatio(1.0f / 8);
        picker.setDividerConfig(config);
        picker.setBackgroundColor(0xFFE1E1E1);
        // The wheel always opens on the first entry, not on the value currently shown.
        picker.setSelectedIndex(0);
        picker.setCanceledOnTouchOutside(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                if(pickerType == 1){
                    nation = item;
                    editNation.setText(nation);
                }else if(pickerType == 2){
                    education = item;
                    editEducation.setText(education);
                }else if(pickerType == 3){
                    politicalStatus = item;
                    editPolitical.setText(politicalStatus);
                }
                isAll();
            }
        });
        picker.show();
    }

    /**
     * dateType 1 picks the start date and then opens the end-date picker right away; dateType 2
     * picks the end date and appends it to the start date already in editEndDate. A year of 0 or
     * below keeps the library's default selection.
     */
    public void selectDatePicker(final int dateType, int year, int month, int day) {
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Selectable dates run from 1949-01-01 through 2100-12-31.
        picker.setRangeEnd(2100, 12, 31);
        picker.setRangeStart(1949, 1, 1);
        if (year > 0){
            LogUtils.e(year + "-" + month + "-" + day);
            picker.setSelectedItem(year, month, day);
        }
        picker.setTitleTextSize(14);
        picker.setCycleDisable(false);
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(44);
        picker.setTopLineColor(0xFFEE0000);
        picker.setTopLineHeight(1);
        if (dateType == 1){
            picker.setTitleText("请选择起始日期");
        }else {
            picker.setTitleText("请选择结束日期");
        }
        picker.setTitleTextColor(0xFF333333);
        picker.setTitleTextSize(14);
        picker.setCancelTextColor(0xFF666666);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF666666);
        picker.setSubmitTextSize(13);
        picker.setTextColor(0xFFEE0000, 0xFF999999);
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(0xFFEE0000);
        config.setAlpha(140);
        config.setRatio(1.0f / 8);
        picker.setDividerConfig(config);
        picker.setBackgroundColor(0xFFE1E1E1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if(dateType == 1){
                    // For now, both endDate and the field hold only the start date. The chained
                    // end picker opens ten years later, so a start of 2015, 03, 08 opens it at
                    // 2025-3-8.
                    endDate = year+month+day;
                    editEndDate.setText(endDate);
                    selectDatePicker(2, MsStringUtils.str2int(year)+10, MsStringUtils.str2int(month), MsStringUtils.str2int(day));
                }else if(dateType == 2){
                    // When both sides are yyyyMMdd, string order matches date order. For example,
                    // 20100101 against a start of 20150308 is rejected, and an equal date is
                    // rejected too; the field then keeps only the start date.
                    if ((year + month +day).compareTo(editEndDate.getText().toString()) <= 0){
                        showMessage("结束日期选择错误");
                        return;
                    }
                    // endDate and the field get the same start-dash-end text, which is the
                    // 17-character form that profileCallBack accepts on reload.
                    endDate = editEndDate.getText().toString() + "-" + year + month + day;
                    editEndDate.setText(editEndDate.getText().toString()+"-"+year+month+day);
                }
                // After an accepted date, focus moves to the birthplace field so typing can
                // continue there.
                editPlace.setFocusable(true);//可输入
                editPlace.setFocusableInTouchMode(true);//可输入
                editPlace.requestFocus();
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // While the wheels scroll, the title shows the current selection in place of the
                // start or end heading.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Trims surrounding whitespace, so input made only of spaces counts as empty in the submit
     * checks.
     */
    public String getText(EditText editText){
        return editText.getText().toString().trim();
    }
}
