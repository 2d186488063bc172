/*
 * Loads the union's settings from the server, shows them in an editable form and posts the edited
 * values back. ensureUi hides the form and starts the load through infoCallBack, whose success
 * path fills the fields, keeps lat, lng and cityId, and reveals the form. The submit button checks
 * the inputs and sends them with those kept values through saveCallBack, which closes the screen
 * on success. The locate button overwrites lat, lng and the city text with the current position,
 * so pressing it before submitting changes what is sent.
 */
package com.dalrevex.app.ui.union;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.UnionType;
import com.dalrevex.app.widget.onReceiveLocationListener;

/**
 * 工会设置
 */

public class UnionSetActivity extends FLActivity {

    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.editNum)
    EditText editNum;
    @BindView(R.id.editNum2)
    EditText editNum2;
    @BindView(R.id.editCity)
    EditText editCity;
    @BindView(R.id.editAddress)
    EditText editAddress;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.btnAddress)
    Button btnAddress;

    /**
     * Set by infoCallBack; stays null if the load fails or the response cannot be parsed.
     */
    UnionType unionInfo;
    /**
     * Sent with the save request; filled from the loaded record and, for lat and lng, overwritten
     * by a location fix, so they stay null if neither has happened.
     */
    String lat;
    String lng;
    String cityId;

    CallBack infoCallBack = new CallBack() {
        @Override
        public void onSuccess(String data) {
            Gson gson = new Gson();
            try {
                // A parse exception jumps to the catch below and leaves the fields as they were,
                // but the form is still shown afterwards.
                unionInfo = gson.fromJson(data, UnionType.class);
                if (unionInfo != null) {
                    editNum.setText(unionInfo.total_member_num + "");
                    editNum2.setText(unionInfo.female_member_num + "");
                    tvPre.setText(unionInfo.join_rate + "");
                    // A non-empty address takes precedence over the city name in the city box; an
                    // empty or null address falls back to city.
                    if (unionInfo.address != null && unionInfo.address.length() > 0)
                        editCity.setText(unionInfo.address);
                    else editCity.setText(unionInfo.city);
                    editAddress.setText(unionInfo.location);
                    lat = unionInfo.lat;
                    lng = unionInfo.lng;
                    cityId = unionInfo.city_id;
                    // Only the exact string "1" makes the two member counts editable; null or any
                    // other value locks them, while city and address stay editable.
                    if (unionInfo.can_set != null && unionInfo.can_set.equals("1")) {
                        editNum.setEnabled(true);
                        editNum2.setEnabled(true);
                    } else {
                        editNum.setEnabled(false);
                        editNum2.setEnabled(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try/catch so the form appears and the loading layer clears even
            // when parsing failed.
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    CallBack saveCallBack = new CallBack() {
        @Override
        public void onSuccess(String data) {
            showMessage("修改成功");
            finish();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_work_union_set);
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
        setNavbarTitleText("工会设置");
        // The form stays hidden until infoCallBack succeeds; on failure only the loading layer is
        // removed.
        mScrollView.setVisibility(View.GONE);
        showLoadingLayout();
        new Api(infoCallBack, mApp).getUnionInfo();
    }


    @OnClick({R.id.btnSub, R.id.btnAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSub:
                String total = editNum.getText().toString().trim();
                String num2 = editNum2.getText().toString().trim();
                String city = editCity.getText().toString().trim();
                String address = editAddress.getText().toString().trim();
                // Checks run in the order total, female count, address, and only the first empty
                // one is reported; the city text is not required.
                if (total.length() == 0)
                    showMessage("请输入职工总数");
                else if (num2.length() == 0)
                    showMessage("请输入女工总数");
                else if (address.length() == 0)
                    showMessage("请输入具体地址");
                else {
                    hideSoftInput(editAddress);
                    showLoadingLayout();
                    // cityId, lat and lng come from the last load or location fix, not from the
                    // text boxes.
                    new Api(saveCallBack, mApp).setUnionInfo(total, num2, cityId, address, lat, lng, city);
                }
                break;
            case R.id.btnAddress://定位
                mApp.requestLocation(new onReceiveLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        // Coordinates are stored as text under union-specific preference keys and
                        // then read back into lat and lng.
                        mApp.setPreference("local.union.LNG", "" + location.getLongitude());
                        mApp.setPreference("local.union.LAT", "" + location.getLatitude());
                        lat = mApp.getPreference("local.union.LAT");
                        lng = mApp.getPreference("local.union.LNG");
                        // Only the city box takes the fix's address text; cityId is not updated.
                        editCity.setText(location.getAddrStr());
                    }

                    @Override
                    public void onReceiveError(int error) {
                        showMessage("定位失败");
                    }
                });
                break;
        }
    }

}
