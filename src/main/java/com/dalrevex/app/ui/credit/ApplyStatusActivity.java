/*
 * Shows one submitted claim read-only. ensureUi takes the id from the launching intent, hides the
 * form and requests its details; detailCallBack then fills the fields and reveals the form. The
 * status number is turned into a label, and the loading layout is dismissed on both success and
 * failure.
 */
package com.dalrevex.app.ui.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ApplyType;

//申请保障金/已申请
public class ApplyStatusActivity extends FLActivity {

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.editName)
    TextView editName;
    @BindView(R.id.editMoney)
    TextView editMoney;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.editNo)
    TextView editNo;
    @BindView(R.id.edName)
    TextView edName;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        navSetContentView(R.layout.activity_credit_apply_status);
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
        setNavbarTitleText("申请保障金");

        // A missing extra gives 0, which is then requested as the detail id.
        applyId = this.getIntent().getIntExtra("id", 0);
        // The form stays hidden until detailCallBack succeeds, so empty fields are never shown. On
        // failure it stays hidden and only the message appears.
        mScrollView.setVisibility(View.GONE);
        showLoadingLayout();
        new Api(detailCallBack, mApp).applyDetail(applyId);
    }

    int applyId;
    CallBack detailCallBack = new CallBack() {
        @Override
        public void onSuccess(String data) {
            Gson gson = new Gson();
            try {
                ApplyType applyType = gson.fromJson(data, ApplyType.class);
                if (applyType != null) {
                    // Maps -1 to rejected, 0 to under review, 1 to approved and 2 to paid; any
                    // other value leaves tvType as it was.
                    if (applyType.status == -1) {
                        tvType.setText("被驳回");
                    } else if (applyType.status == 0) {
                        tvType.setText("审核中");
                    } else if (applyType.status == 1) {
                        tvType.setText("已通过");
                    } else if (applyType.status == 2) {
                        tvType.setText("已打款");
                    }
                    tvDate.setText(applyType.accident_date);
                    editName.setText(applyType.accident_info);
                    editMoney.setText(applyType.payed);
                    tvMoney.setText(applyType.credit_limit);
                    editNo.setText(applyType.credit_card);
                    edName.setText(applyType.credit_username);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when parsing threw, so the form is revealed with whatever fields were
            // filled before the exception.
            dismissLoadingLayout();
            mScrollView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };
}
