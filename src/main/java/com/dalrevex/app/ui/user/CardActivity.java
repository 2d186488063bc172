/*
 * Shows the member's electronic membership card: it requests card data, fills labels and images
 * from the JSON reply, adds one row per transfer record, and lets the user leave the union or go
 * on to join a new one. onCreate sets the layout and binds the views. ensureUi then hides the
 * content behind a loading layout and starts the request, and certCallBack reveals the content.
 * The nav bar's right button, or textLeave, opens the llayoutTui confirmation panel. btnSure on
 * that panel calls the withdraw API, and withdrawCallBack then broadcasts a refresh and closes the
 * screen. A local broadcast receiver, registered in onCreate and removed in onDestroy, also closes
 * the screen.
 */
package com.dalrevex.app.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Card;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class CardActivity extends FLActivity {

    @BindView(R.id.imageUser)
    ImageView imageUser;
    @BindView(R.id.textNo)
    TextView textNo;

    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.textNation)
    TextView textNation;
    @BindView(R.id.textPolitical)
    TextView textPolitical;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textGender)
    TextView textGender;
    @BindView(R.id.textUnion)
    TextView textUnion;
    @BindView(R.id.textMembership)
    TextView textMembership;
    @BindView(R.id.textStart)
    TextView textStart;
    @BindView(R.id.textLeave)
    TextView textLeave;
    @BindView(R.id.imageCertification)
    ImageView imageCertification;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;
    @BindView(R.id.imageContent)
    ImageView imageContent;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.llayoutImage)
    LinearLayout llayoutImage;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;
    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;
    @BindView(R.id.llayoutTui)
    LinearLayout llayoutTui;
    @BindView(R.id.rlayout)
    RelativeLayout rlayout;

    BroadcastReceiver unionNewReceiver;
    LocalBroadcastManager localBroadcastManager;

    /**
     * Obtained before the layout is set; addTransferRecords uses it to inflate each record row.
     */
    LayoutInflater layoutInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = (LayoutInflater) mActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        navSetContentView(R.layout.activity_user_card);
        // Binding must come after navSetContentView, because the views it looks up exist only once
        // the layout is set. It must also come before ensureUi, which uses mScrollView and
        // rlayout.
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();

        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Closes this screen when "com.dalrevex.UNION_NEW" is broadcast locally. The filter below
        // carries only that action.
        unionNewReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context paramContext, Intent paramIntent) {
                if (paramIntent.getAction().equals("com.dalrevex.UNION_NEW")) {
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.UNION_NEW");
        localBroadcastManager.registerReceiver(unionNewReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate, so a later broadcast cannot call finish on
        // this destroyed activity.
        localBroadcastManager.unregisterReceiver(unionNewReceiver);
    }

    @Override
    public void linkUiVar() {
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("电子会员证");
        // The content stays hidden until certCallBack reports success; on failure it is never
        // shown.
        mScrollView.setVisibility(View.GONE);
        showLoadingLayout();
        new Api(certCallBack, mApp).memberCert();
        getRight().setText("离会");

        getRight().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The right button only opens the leave confirmation panel; the withdraw request
                // itself is sent from btnSure.
                llayoutTui.setVisibility(View.VISIBLE);
            }
        });

        // Gives rlayout the width returned by getWidth and a height of 265 dp, converted to pixels
        // by Validate.dip2px.
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(getWidth(), Validate.dip2px(mContext, 265));
        rlayout.setLayoutParams(para);
    }

    /**
     * Handles the memberCert reply by parsing it as a Card and filling the card views. The content
     * is shown and the loading layout dismissed in every case: when parsing succeeds, when it
     * yields null, and when it throws JsonParseException.
     */
    CallBack certCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            try {
                Card card = gson.fromJson(s, Card.class);
                if (card != null) {
                    textName.setText(card.name);
                    textGender.setText(card.gender);
                    // Concatenation converts card.no to a string before it is displayed.
                    String id = "" + card.no;
                    textNo.setText("" + id);
                    textNation.setText(card.nation);
                    textPolitical.setText(card.political_status);
                    textMembership.setText(card.union_position);
                    textStart.setText(card.apply_date);

                    ImageLoaderUtil.setImage(imageUser, card.photo, R.mipmap.picture);
                    // A missing or empty cert URL hides the certification image instead of loading
                    // a placeholder.
                    if (card.cert != null && card.cert.length() > 0) {
                        ImageLoaderUtil.setImage(imageCertification, card.cert, R.mipmap.default180);
                    } else {
                        imageCertification.setVisibility(View.GONE);
                    }
                    ImageLoaderUtil.setImage(imageContent, card.memberState, R.mipmap.default600);
                    // Status 1 hides the tip panel and shows company and position joined by one
                    // space; for example, "A" and "B" give "A B". Any other status shows the tip
                    // panel, blanks the union line and relabels textLeave with the text that
                    // onClick checks to send the user to AddUnionActivity.
                    if (card.status == 1) {
                        llayoutTip.setVisibility(View.GONE);
                        textUnion.setText(card.company + " " + card.company_position);
                    } else {
                        textLeave.setText("加入新工会");
                        textUnion.setText(" ");
                        llayoutTip.setVisibility(View.VISIBLE);
                    }

                    // Rows are cleared first so a repeated success does not append a second copy
                    // of the records; with no records the list stays empty.
                    llayoutList.removeAllViews();
                    if (card.transfer_record != null && card.transfer_record.size() > 0) {
                        addTransferRecords(card.transfer_record);
                    }
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            // The content view stays hidden here, so on failure the user sees only the message.
            super.onFailure(msg);
            dismissLoadingLayout();

            showMessage(msg);
        }
    };

    /**
     * Inflates one list_item_card row per transfer record, in list order, and appends each row to
     * llayoutList.
     */
    private void addTransferRecords(List<Card.TransferRecordBean> list) {
        for (int i = 0; i < list.size(); i++) {
            View tempView;
            TextView textType, textContent, textContent2, textContent3;
            Card.TransferRecordBean item = list.get(i);
            tempView = layoutInflater.inflate(R.layout.list_item_card, null);
            textType = (TextView) tempView.findViewById(R.id.textType);
            View vline = (View) tempView.findViewById(R.id.vline);
            // The connecting line is hidden only on the first row: with three records, row 0 has
            // none and rows 1 and 2 show it.
            if (i == 0) {
                vline.setVisibility(View.GONE);
            }else{
                vline.setVisibility(View.VISIBLE);
            }

            textContent = (TextView) tempView.findViewById(R.id.textContent);
            textContent2 = (TextView) tempView.findViewById(R.id.textContent2);
            textContent3 = (TextView) tempView.findViewById(R.id.textContent3);

            // Type 1 gets the union_in background; every other value gets union_out.
            if (item.type == 1) {
                textType.setBackgroundResource(R.mipmap.union_in);
            } else {
                textType.setBackgroundResource(R.mipmap.union_out);
            }

            textContent.setText(item.created_at);
            textContent3.setText(item.union_name);
            textContent2.setText(item.position);

            llayoutList.addView(tempView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Handles the withdraw reply. Success broadcasts a user refresh, shows a confirmation message
     * and closes the screen. Failure shows the error and leaves the screen open, with the
     * confirmation panel already hidden by btnSure.
     */
    CallBack withdrawCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            dismissLoadingLayout();
            sendBroadcast("union.city.USER_REFRESH");
            showMessage("注销成功");
            finish();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
        }
    };


    /**
     * Every view listed here gets a listener that passes the clicked view in, and the switch picks
     * the action by its id. llayoutTui and llayoutTip have no case and reach default. Setting a
     * listener still makes those views clickable, so they consume taps.
     */
    @OnClick({R.id.btnAdd, R.id.btnSure, R.id.textTip, R.id.imageContent, R.id.btnCancel, R.id.btnClose, R.id.textLeave, R.id.llayoutImage, R.id.llayoutTui, R.id.llayoutTip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                startActivity(new Intent(mContext, AddUnionActivity.class));
                break;
            case R.id.btnSure:
                // Hides the confirmation panel and shows the loading layout before calling the
                // withdraw API; withdrawCallBack dismisses the loading layout on both success and
                // failure.
                llayoutTui.setVisibility(View.GONE);
                showLoadingLayout();
                new Api(withdrawCallBack, mApp).withdrawFromUnion();

                break;

            case R.id.btnCancel:
                llayoutTui.setVisibility(View.GONE);

                break;

            // textTip opens the llayoutImage overlay, and tapping llayoutImage or imageContent
            // closes it again.
            case R.id.textTip:
                llayoutImage.setVisibility(View.VISIBLE);
                break;

            case R.id.imageContent:
            case R.id.llayoutImage:
                llayoutImage.setVisibility(View.GONE);
                break;

            case R.id.btnClose:
                llayoutTip.setVisibility(View.GONE);
                break;
            case R.id.textLeave:

                // The trimmed label is compared with the one certCallBack sets for a status other
                // than 1. On a match the user goes on to join a new union; otherwise the leave
                // confirmation panel opens, as it does from the right nav button.
                if(textLeave.getText().toString().trim().equals("加入新工会")){
                    startActivity(new Intent(mContext, AddUnionActivity.class));
                }else{
                    llayoutTui.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
