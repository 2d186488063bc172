/*
 * Shows a union's remaining balance, its bill pictures in a three-column grid and its bill list,
 * with navbar buttons for the note and the report form. The id extra is 0 when absent and is the
 * union for both data sources. BillList loads the list and calls showMoney, while picCallBack
 * fills the grid from its own billList request. ButterKnife.bind must run before linkUiVar, which
 * uses the bound recyclerView. Pictures are requested once, for page 1 of 20, and nothing here
 * asks for more.
 */
package com.dalrevex.app.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.PicAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.BillPic;
import com.dalrevex.app.type.BillType;
import com.dalrevex.app.ui.list.BillList;
import com.dalrevex.app.utils.Validate;

import java.util.ArrayList;

/**
 * 财务公开: the balance and the paged bill list of one union ("id" extra), with its bill pictures
 * above the list. The navbar icon opens the note on the bills, the second navbar button the
 * report form for this union.
 */
public class ViewActivity extends FLActivity {

    @BindView(R.id.textMoney)
    TextView textMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;
    @BindView(R.id.textIncome)
    TextView textIncome;
    @BindView(R.id.textExpenditure)
    TextView textExpenditure;
    @BindView(R.id.llayoutButtom)
    LinearLayout llayoutButtom;
    @BindView(R.id.btnRightPic)
    Button btnRightPic;
    @BindView(R.id.btnRightPic2)
    Button btnRightPic2;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.llayoutDesc)
    LinearLayout llayoutDesc;

    BillList billList;
    /**
     * Union id from the extra, sent unchanged to BillList, the picture request and both opened
     * screens.
     */
    int unionId;
    int picPage = 1;
    int picPageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_finance_view);
        // Binds the navbar buttons too; the binding's click routing replaces the navbar's own
        // back listener, so onClick handles btnBack.
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        // Three picture columns.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("财务公开");
        unionId = getIntent().getIntExtra("id", 0);

        // btnRightPic becomes the icon for the note on the bills.
        btnRightPic.setBackgroundResource(R.mipmap.point_desc);
        btnRightPic.setVisibility(View.VISIBLE);

        // The report button carries text, so it is widened to fit and kept left of the icon.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // With the right-align rule, this places the button's right edge 44dp in from the navbar's
        // right side.
        params.setMargins(0, 0, Validate.dip2px(mContext, 44), 0);
        btnRightPic2.setLayoutParams(params);
        btnRightPic2.setText("举报");
        btnRightPic2.setVisibility(View.VISIBLE);

        // BillList loads the first page on creation and reports the balance through showMoney.
        billList = new BillList(listview, this, unionId);
        // Page and size are fixed fields that never change, so only the first page of pictures is
        // ever fetched.
        new Api(picCallBack, mApp).billList(unionId, picPage, picPageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called by BillList with every page it parses; the balance is the union's left_amount.
     */
    public void showMoney(BillType billType) {
        // A null left_amount keeps the text already shown, so a page without it does not blank the
        // balance.
        if (billType.left_amount != null) {
            textMoney.setText(billType.left_amount);
        }
    }

    CallBack picCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            try {
                BillPic billPic = new Gson().fromJson(result, BillPic.class);
                // A reply with no pictures hides the grid instead of leaving an empty area above
                // the list.
                if (billPic != null && billPic.items != null && billPic.items.size() > 0) {
                    // PicAdapter opens the viewer over the whole list, so it gets the urls.
                    ArrayList<String> pictures = new ArrayList<String>();
                    for (BillPic.ItemsBean item : billPic.items) {
                        pictures.add(item.picture);
                    }
                    recyclerView.setAdapter(new PicAdapter(R.layout.list_item_weibo_image, pictures));
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            // A failed picture request hides only the grid; the bill list loads on its own.
            recyclerView.setVisibility(View.GONE);
        }
    };

    /**
     * Clicks on textIncome and textExpenditure reach this method too, but match no case, so
     * nothing happens for them.
     */
    @OnClick({R.id.textIncome, R.id.textExpenditure, R.id.btnRightPic, R.id.btnRightPic2, R.id.btnBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnRightPic: {
                // 说明: the note on this union's bills.
                Intent intent = new Intent(mContext, DescActivity.class);
                // The note screen gets the same union id.
                intent.putExtra("id", unionId);
                startActivity(intent);
            }
            break;
            case R.id.btnRightPic2: {
                // 举报: ReportSubActivity sends this id as the union of the report.
                Intent intent = new Intent(mContext, ReportSubActivity.class);
                intent.putExtra("id", unionId);
                startActivity(intent);
            }
            break;
        }
    }
}
