/*
 * Screen for reporting an item by id. ensureUi reads the id from the intent extra "id", which is 0
 * when absent, hides the content and requests the report categories. The category reply is parsed
 * into a list, each entry is drawn as a tappable row, and the first row is preselected. Tapping
 * submit sends the target id together with the chosen category's id, then the screen closes on
 * success.
 */
package com.dalrevex.app.ui.weibo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CategoryType;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ReportActivity extends FLActivity {
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;
    @BindView(R.id.btnSub)
    Button btnSub;
    private LayoutInflater inflater;

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {

        setNavbarTitleText("举报");
        reportTargetId = getIntent().getIntExtra("id", 0);

        showLoadingLayout();

        // Hidden until the category reply arrives; onSuccess shows it again even when parsing
        // failed or the list was empty.
        mScrollView.setVisibility(View.GONE);

        new Api(categoryCallBack, mApp).reportCate();
    }

    int reportTargetId;

    CallBack categoryCallBack = new CallBack() {
        @Override
        public void onSuccess(String data) {

            Gson gson = new Gson();
            try {
                Type listType = new TypeToken<ArrayList<CategoryType>>() {
                }.getType();
                categories = gson.fromJson(data, listType);

                // A null or empty list leaves the rows area empty and selectedCategory null, so
                // submit then does nothing.
                if (categories != null && categories.size() > 0) {
                    showCategories(categories);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
        }
    };

    CallBack reportCallBack = new CallBack() {
        @Override
        public void onSuccess(String data) {

            showMessage("举报成功");

            dismissLoadingLayout();
            finish();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
        }
    };

    ArrayList<CategoryType> categories;
    CategoryType selectedCategory;

    /**
     * Rebuilds all rows; the divider is hidden on the last row, and row 0 is selected right away,
     * so a category is chosen whenever the list is non-empty.
     */
    private void showCategories(ArrayList<CategoryType> categories) {
        llayoutAll.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            final CategoryType report = categories.get(i);

            View view = inflater.inflate(R.layout.list_item_weibo_report, null);
            llayoutAll.addView(view);

            final TextView textResult = (TextView) view.findViewById(R.id.textResult);
            View viewLine = view.findViewById(R.id.viewLine);

            if (i == categories.size() - 1) {
                viewLine.setVisibility(View.GONE);
            }

            textResult.setText(categories.get(i).title);
            textResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedSort(report, textResult);
                }
            });

            if (i == 0) {
                selectedSort(report, textResult);
            }
        }
    }

    TextView selectedView;

    /**
     * Keeps exactly one row highlighted: the previous row is reset to gray before the new one is
     * colored red and its category stored.
     */
    public void selectedSort(CategoryType category, TextView view) {
        if (selectedView != null) {
            selectedView.setTextColor(getResources().getColor(R.color.gray666));
        }
        selectedView = view;
        selectedView.setTextColor(getResources().getColor(R.color.red4));

        this.selectedCategory = category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater is obtained before ensureUi starts the request, because showCategories uses
        // it when the reply comes back.
        inflater = (LayoutInflater) mActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        navSetContentView(R.layout.activity_weibo_report);

        getbar().setBackgroundColor(getResources().getColor(R.color.nav_bg));

        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Taps are ignored until a category has been selected.
     */
    @OnClick(R.id.btnSub)
    public void onClick() {
        if (selectedCategory == null) {
            return;
        }

        showLoadingLayout();

        new Api(reportCallBack, mApp).report(reportTargetId, selectedCategory.id);
    }
}
