/*
 * Drives a three-tab union search screen: each tab (levels 2, 3 and 4, for textTwon, textCun and
 * textCompany) asks Api.searchUnions for the children of the item picked on the tab before it, and
 * the JSON reply is parsed into CompanyBean rows drawn in llayoutList. Tapping a row records it as
 * the pick for the current level and clears picks on deeper levels. The right navbar button opens
 * Desc3Activity with the current level's pick. Every search goes through searchCallback, which
 * stamps it with searchSeq so that only the newest reply reaches the shared callback and redraws
 * the list.
 */
package com.dalrevex.app.ui.union;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dalrevex.app.type.UnionLevel;
import com.dalrevex.app.type.UnionLevel.CompanyBean;
import com.dalrevex.app.utils.Validate;

import java.lang.reflect.Type;
import java.util.List;

public class SearchActivitiy extends FLActivity {

    @BindView(R.id.textTwon)
    TextView textTwon;
    @BindView(R.id.viewLine1)
    View viewLine1;
    @BindView(R.id.textCun)
    TextView textCun;
    @BindView(R.id.viewLine2)
    View viewLine2;
    @BindView(R.id.textCompany)
    TextView textCompany;
    @BindView(R.id.viewLine3)
    View viewLine3;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;
    /**
     * The highlighted tab and its underline, kept so the next selectTab can grey the tab and hide
     * the underline again.
     */
    TextView currentTab;
    View currentLine;
    /**
     * The row text currently shown red, so that selectItem can turn it back to grey when another
     * row is tapped.
     */
    TextView selectedView;
    List<UnionLevel.CompanyBean> companies;
    /**
     * The last tapped row at any level; the three fields below keep one pick per level and are
     * what searches and the query button read.
     */
    CompanyBean selectedItem;
    CompanyBean selectedTown;
    CompanyBean selectedVillage;
    CompanyBean selectedCompany;
    /**
     * Active tab: 2 for textTwon, 3 for textCun, 4 for textCompany; it decides which pick field
     * selectItem fills.
     */
    int level = 2;
    /**
     * Parent id sent with every level-2 search, the only level that does not depend on an earlier
     * pick.
     */
    int regionId = 1;
    LayoutInflater inflater;
    /**
     * Counts searches, so only the reply to the latest one is drawn.
     */
    int searchSeq = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) mActivity.getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        navSetContentView(R.layout.activity_union_search);
        ButterKnife.bind(this);
        // These steps must follow ButterKnife.bind, because ensureUi ends in selectTab, which
        // reads the bound tab views.
        this.linkUiVar();
        this.bindListener();
        this.ensureUi();
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {

        this.setNavbarTitleText("工会查询");
        hideRight(false);

        // Resizes the right navbar button to 62 by 24 dp, with 10 dp top and right margins, pinned
        // to the parent's right edge.
        RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams
                (Validate.dip2px(mContext, 62f), Validate
                        .dip2px(mContext, 24f));
        rLayoutParams.setMargins(0, Validate.dip2px(mContext, 10f), Validate.dip2px
                (mContext, 10f), 0);
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.getRight().setLayoutParams(rLayoutParams);
        this.getRight().setText("查询");
        // Starts disabled; selectTab and selectItem enable it only once the current level has a
        // pick.
        this.getRight().setEnabled(false);
        this.getRight().setBackgroundResource(0);
        this.getRight().setTextColor(getResources().getColor(R.color.white));
        this.getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Desc3Activity.class);
                // Sends the id of the pick for the active level; since the button is enabled only
                // when that pick exists, a branch normally matches, and otherwise the intent
                // carries no id.
                if (level == 2 && selectedTown != null) {
                    intent.putExtra("id", selectedTown.id);
                } else if (level == 3 && selectedVillage != null) {
                    intent.putExtra("id", selectedVillage.id);
                } else if (level == 4 && selectedCompany != null) {
                    intent.putExtra("id", selectedCompany.id);
                }
                intent.putExtra("type", level);
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        });
        // Opening on the first tab also fires the first search.
        selectTab(textTwon, viewLine1, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.textTwon, R.id.textCun, R.id.textCompany})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textTwon:
                selectTab(textTwon, viewLine1, 2);
                break;
            case R.id.textCun:
                selectTab(textCun, viewLine2, 3);
                break;
            case R.id.textCompany:
                selectTab(textCompany, viewLine3, 4);
                break;
        }
    }

    private void selectTab(TextView textTabView, View lineView, int level) {
        // Null only on the first call from ensureUi, when there is no earlier tab to reset.
        if (currentTab != null) {
            currentTab.setTextColor(getResources().getColor(R.color.gray666));
            currentLine.setVisibility(View.GONE);
            getRight().setEnabled(false);
        }
        currentTab = textTabView;
        currentLine = lineView;
        currentTab.setTextColor(getResources().getColor(R.color.red4));
        currentLine.setVisibility(View.VISIBLE);

        this.level = level;
        if (level == 2) {
            if (selectedTown != null) {
                getRight().setEnabled(true);
            } else {
                getRight().setEnabled(false);
            }
            // Each search gets its own callback, and only the reply to the latest search redraws
            // the list, so a slow reply for an old tab is dropped.
            new Api(searchCallback(), mApp).searchUnions(regionId, level);
        } else if (level == 3) {
            // Lists the children of the picked town; with no town picked, 0 is sent as the parent
            // id.
            if (selectedTown != null) {
                new Api(searchCallback(), mApp).searchUnions(selectedTown.id, level);
            } else {
                new Api(searchCallback(), mApp).searchUnions(0, level);
            }
            if (selectedVillage != null) {
                getRight().setEnabled(true);
            } else {
                getRight().setEnabled(false);
            }
        } else if (level == 4) {
            // Same pattern one level down: the picked village's id, or 0 when none is picked.
            if (selectedVillage != null) {
                new Api(searchCallback(), mApp).searchUnions(selectedVillage.id, level);
            } else {
                new Api(searchCallback(), mApp).searchUnions(0, level);
            }
            if (selectedCompany != null) {
                getRight().setEnabled(true);
            } else {
                getRight().setEnabled(false);
            }
        }
    }

    private void selectItem(TextView textView, CompanyBean item) {
        if (selectedView != null) {
            selectedView.setTextColor(getResources().getColor(R.color.gray666));
        }
        selectedView = textView;
        selectedView.setTextColor(getResources().getColor(R.color.red4));
        selectedItem = item;

        // Any tap gives the current level a pick, so the query button becomes usable.
        getRight().setEnabled(true);

        // Picking higher up clears deeper picks and restores their tab labels, so later tabs
        // search under the new parent; for example, picking a new town on level 2 nulls the
        // village and company, and the textCun tab will then search that town's children.
        if (level == 2) {
            selectedTown = selectedItem;
            selectedVillage = null;
            selectedCompany = null;
            textTwon.setText(selectedItem.name);
            textCun.setText("村级工会");
            textCompany.setText("企业工会");
        } else if (level == 3) {
            selectedVillage = selectedItem;
            selectedCompany = null;
            textCun.setText(selectedItem.name);
            textCompany.setText("企业工会");
        } else if (level == 4) {
            selectedCompany = selectedItem;
            textCompany.setText(selectedItem.name);
        }
    }

    private CallBack searchCallback() {
        // Each search takes the next number and the reply checks it is still the newest; for
        // example, tab 2 gets seq 1 and tab 3 then gets seq 2, so the late reply for seq 1 finds
        // searchSeq at 2 and is ignored.
        final int seq = ++searchSeq;
        return new CallBack() {
            @Override
            public void onSuccess(String apiData) {
                if (seq == searchSeq) {
                    callback.onSuccess(apiData);
                }
            }

            @Override
            public void onFailure(String errData) {
                super.onFailure(errData);
            }
        };
    }

    private void showCompanies(List<CompanyBean> companies) {
        // Every redraw starts from an empty list, so rows from the previous tab never stay.
        llayoutList.removeAllViews();
        int count = companies.size();
        for (int i = 0; i < count; i++) {
            final CompanyBean company = companies.get(i);
            View itemView = inflater.inflate(R.layout.list_item_union_search, null);
            llayoutList.addView(itemView);
            final TextView textName = (TextView) itemView.findViewById(R.id.textName);
            textName.setText(company.name);
            // A row is marked when its id equals the town, village or company pick, checked in
            // that order and not limited to the active level; the marked row becomes selectedView
            // so a later tap can grey it.
            if (selectedTown != null && selectedTown.id == company.id) {
                selectedView = textName;
                textName.setTextColor(getResources().getColor(R.color.red4));
            } else if (selectedVillage != null && selectedVillage.id == company.id) {
                selectedView = textName;
                textName.setTextColor(getResources().getColor(R.color.red4));
            } else if (selectedCompany != null && selectedCompany.id == company.id) {
                selectedView = textName;
                textName.setTextColor(getResources().getColor(R.color.red4));
            } else {
                textName.setTextColor(getResources().getColor(R.color.gray666));
            }
            textName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(textName, company);
                }
            });
        }
    }

    /**
     * Shared reply handler for searches; it is reached only through searchCallback's seq check.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(String apiData) {
            Gson gson = new Gson();
            // The TypeToken carries the generic List<CompanyBean> type, which a plain class
            // literal cannot express to Gson.
            Type type = new TypeToken<List<CompanyBean>>() {
            }.getType();
            try {
                // If parsing throws, the exception is printed and the previous rows stay on
                // screen; a null result also leaves them unchanged.
                companies = gson.fromJson(apiData, type);
                if (null != companies && companies.size() >= 0) {
                    showCompanies(companies);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errData) {
            super.onFailure(errData);
        }

    };
}
