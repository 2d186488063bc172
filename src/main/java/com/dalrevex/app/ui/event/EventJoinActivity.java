/*
 * Runs the sign-up screen for one event. ensureUi reads the event id, mode, start time and current
 * count from the launching intent, then requests either the member's existing sign-up or the user
 * profile. Both requests answer through CallBack fields that fill the form; an existing sign-up is
 * shown read-only with the submit button hidden. A wheel set up in linkUiVar picks one to ten
 * people into selectedCount. Submitting sends the event id and that count, and on success it
 * broadcasts the count and closes the screen. onCreate must bind the views before linkUiVar and
 * ensureUi, since both use bound fields.
 */
package com.dalrevex.app.ui.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.EventJoin;
import com.dalrevex.app.type.UserResponse;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class EventJoinActivity extends FLActivity {

    @BindView(R.id.btnOwn)
    Button btnOwn;
    @BindView(R.id.btnOther)
    Button btnOther;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.btnMale)
    Button btnMale;
    @BindView(R.id.btnFemale)
    Button btnFemale;
    @BindView(R.id.editAge)
    EditText editAge;
    @BindView(R.id.editAddress)
    EditText editAddress;
    @BindView(R.id.editCompany)
    EditText editCompany;
    @BindView(R.id.editCun)
    EditText editCun;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.editWords)
    EditText editWords;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.textDesc)
    TextView textDesc;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.wheelview)
    WheelView wheelview;

    /**
     * eventId, eventType, eventTime and joinedNum are read from the intent in ensureUi. A missing
     * int extra gives 0 and a missing time gives null.
     */
    int eventId;
    /**
     * Null until the profile request succeeds. Pressing the own-identity button refills the form
     * only once this is set.
     */
    UserResponse userInfo;
    int eventType;
    String eventTime;
    /**
     * 0 while members sign up themselves; set to 1 when the other-person button is pressed and
     * back to 0 by the own-identity button.
     */
    int identityType = 0;
    List<String> countItems = new ArrayList<>();
    String gender;
    int selectedCount = 1;
    int joinedNum;

    /**
     * Answers the submit request. On success it hides the loading layout, broadcasts the chosen
     * count as extra num under action union.city.EVENT3, calls getPoint(3) and closes the screen.
     * On failure it shows the server message and leaves the form open for another try.
     */
    CallBack applyCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            dismissLoadingLayout();
            Gson gson = new Gson();
            try {
                Intent intent = new Intent();
                intent.setAction("union.city.EVENT3");
                intent.putExtra("num", selectedCount);
                sendBroadcast(intent);
                getPoint(3);
                finish();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
        }
    };

    /**
     * Answers myApplyDetail for a member who has already signed up. The response is parsed as
     * EventJoin and copied into the form. If parsing throws or yields null, the form stays empty
     * and editable.
     */
    CallBack loadJoinCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            dismissLoadingLayout();
            Gson gson = new Gson();

            try {
                EventJoin info = gson.fromJson(result, EventJoin.class);
                if (null != info) {
                    editName.setText(info.name);
                    editAge.setText(info.age);
                    editAddress.setText(info.birth_place);
                    editCompany.setText(info.company);
                    editCun.setText(info.town);
                    editPhone.setText(info.tel);
                    editWords.setText(info.message);

                    // A type of 0 marks the sign-up as the member's own; any other value marks it
                    // as made for someone else.
                    if (info.type == 0) {
                        btnOwn.setSelected(true);
                        btnOther.setSelected(false);
                    } else {
                        btnOwn.setSelected(false);
                        btnOther.setSelected(true);
                    }

                    // equals is called on the literal, so a response without gender shows the
                    // female button as selected.
                    if ("男".equals(info.gender)) {
                        btnMale.setSelected(true);
                        btnFemale.setSelected(false);
                    } else {
                        btnMale.setSelected(false);
                        btnFemale.setSelected(true);
                    }

                    // Every input the member could change is disabled and submit is hidden, so an
                    // existing sign-up can only be viewed.
                    editName.setEnabled(false);
                    editAge.setEnabled(false);
                    editAddress.setEnabled(false);
                    editCompany.setEnabled(false);
                    editCun.setEnabled(false);
                    editPhone.setEnabled(false);
                    editWords.setEnabled(false);
                    btnOwn.setEnabled(false);
                    btnOther.setEnabled(false);
                    btnMale.setEnabled(false);
                    btnFemale.setEnabled(false);
                    btnSub.setVisibility(View.GONE);
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
        }
    };

    /**
     * Answers the profile request used for a new sign-up. The parsed profile is kept in userInfo,
     * so a later press of the own-identity button can refill the form from it.
     */
    CallBack userInfoCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            dismissLoadingLayout();
            Gson gson = new Gson();
            try {
                userInfo = gson.fromJson(result, UserResponse.class);
                if (null != userInfo) {
                    setInfo(true);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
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
        // The layout must be set before ButterKnife.bind, which looks up every view in it. bind
        // must run before linkUiVar and ensureUi, which use those views.
        navSetContentView(R.layout.activity_event_join);

        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

    }

    @Override
    public void linkUiVar() {

        wheelview.setWheelAdapter(new ArrayWheelAdapter(this));
        wheelview.setSkin(WheelView.Skin.None);
        // Builds the labels "1人" to "10人", so the wheel offers counts from one to ten.
        for (int i = 1; i <= 10; i++) {
            countItems.add(i + "人");
        }
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = getResources().getColor(R.color.gray666);
        style.selectedTextColor = getResources().getColor(R.color.red4);
        style.holoBorderColor = getResources().getColor(R.color.gray666);
        wheelview.setStyle(style);
        wheelview.setWheelData(countItems);
        wheelview.setLoop(true);

        wheelview.setWheelSize(3);
        wheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int i, Object o) {
                // The wheel index starts at 0 and the items read 1 to 10, so index 2 means 3
                // people. The field starts at 1, matching the first item shown before the wheel
                // reports a selection.
                selectedCount = i + 1;
            }
        });

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("活动报名");
        eventId = getIntent().getIntExtra("id", 0);
        eventType = getIntent().getIntExtra("type", 0);
        eventTime = getIntent().getStringExtra("time");
        joinedNum = getIntent().getIntExtra("num", 0);
        // For example, num 12 shows "当前已报名12人". A missing time extra appears as the text "null" in
        // the description.
        textNum.setText("当前已报名" + joinedNum + "人");
        textDesc.setText("活动将于" + eventTime + "开始\n是否报名参加?");
        // type 1 (from 我的活动) shows the member's own entry; otherwise the form starts from the profile.
        if (eventType == 1) {
            new Api(loadJoinCallback, mApp).myApplyDetail(eventId);
        } else {
            new Api(userInfoCallback, mApp).info();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The binding class routes all five buttons here, and each case is picked by view id.
     */
    @OnClick({R.id.btnSub, R.id.btnOwn, R.id.btnOther, R.id.btnMale, R.id.btnFemale})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSub:
                // applyCallback dismisses the loading layout on both success and failure. The
                // count is sent as a string: wheel index 2 gives selectedCount 3 and the string
                // "3".
                showLoadingLayout();

                Api api = new Api(applyCallback, mApp);
                api.applyActivity2(eventId, selectedCount + "");

                break;
            case R.id.btnOwn:
                identityType = 0;
                btnOwn.setSelected(true);
                btnOther.setSelected(false);
                // The profile arrives asynchronously, so before userInfoCallback succeeds this
                // button only changes the selection.
                if (null != userInfo) {
                    setInfo(true);
                }
                break;
            case R.id.btnOther:
                identityType = 1;
                btnOwn.setSelected(false);
                btnOther.setSelected(true);
                // Switching to another person clears the profile values and resets gender to male.
                setInfo(false);
                break;
            case R.id.btnMale:
                gender = "男";
                // The two gender buttons are kept exclusive: choosing one deselects the other.
                btnMale.setSelected(true);
                btnFemale.setSelected(false);
                break;
            case R.id.btnFemale:
                gender = "女";
                btnMale.setSelected(false);
                btnFemale.setSelected(true);
                break;
        }
    }

    /**
     * With true, copies the stored profile into the form and uses the account as the phone number.
     * userInfo and its sex must both be non-null, since both are dereferenced, and any sex other
     * than "男" selects female. With false, clears the same fields and selects male. Neither branch
     * touches editCun or editWords.
     */
    public void setInfo(boolean type) {
        if (type) {
            editName.setText(userInfo.name);
            editAge.setText(userInfo.age);
            editAddress.setText(userInfo.birth_place);
            editCompany.setText(userInfo.company);
            editPhone.setText(userInfo.account);
            if (userInfo.sex.equals("男")) {
                gender = "男";
                btnMale.setSelected(true);
                btnFemale.setSelected(false);
            } else {
                gender = "女";
                btnMale.setSelected(false);
                btnFemale.setSelected(true);
            }
        } else {
            editName.setText("");
            editAge.setText("");
            editAddress.setText("");
            editCompany.setText("");
            editPhone.setText("");
            gender = "男";
            btnMale.setSelected(true);
            btnFemale.setSelected(false);
        }
    }

    /**
     * Returns the field's text without surrounding whitespace; for example, " 25 " gives "25".
     */
    public String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
