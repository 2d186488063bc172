/*
 * Shows companies as collapsible groups of positions, built by hand into llayoutList inside a
 * ScrollView, and lets the user pick one position. callBack parses a JSON array into companies and
 * draws every group collapsed. selectedSort and selectedSort2 change the isopen and isselect flags
 * on those objects and then redraw the whole list through renderList. The pick leaves as a
 * "union.city.COMPANY_SELECT" broadcast in onDestroy, a local "union.city.COMPANY_SEARCH"
 * broadcast closes the screen, and the navbar image opens SearchActivity.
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
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CompanyListType;
import com.dalrevex.app.utils.Validate;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CategoryActivity extends FLActivity {

    private LayoutInflater inflater;

    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.llayoutButtom)
    LinearLayout llayoutButtom;
    @BindView(R.id.btnSure)
    Button btnSure;

    /**
     * Parsed companies; the rows are rebuilt from their flags, so this list holds all open and
     * selected state.
     */
    ArrayList<CompanyListType> companies;
    /**
     * Company index and position index of the current pick, valid while selectedButton is
     * non-null.
     */
    int selectedGroup;
    int selectedItem;
    BroadcastReceiver receiver;
    LocalBroadcastManager localBroadcastManager;

    Button selectedButton = null;

    int page = 1;
    int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list_category);
        inflater = (LayoutInflater) mActivity.getBaseContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        getbar().setBackgroundColor(getResources().getColor(R.color.nav_bg));

        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();

        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Only COMPANY_SEARCH is handled. It closes this screen, so onDestroy still sends any
        // pick. The receiver is removed in onDestroy.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("union.city.COMPANY_SEARCH")) {
                    finish();
                }
            }
        };
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("union.city.COMPANY_SEARCH");
        localBroadcastManager.registerReceiver(receiver, iFilter);
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("所属企业");
        // The navbar image becomes a search button with 6 dp padding on each side.
        hideImage(false);
        getImage().setBackgroundResource(R.mipmap.home_search);
        getImage().setPadding(Validate.dip2px(mContext, 6), Validate.dip2px(mContext, 6),
                Validate.dip2px(mContext, 6), Validate.dip2px(mContext, 6));
        getImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        // The list and the bottom bar stay hidden behind the loading layout until callBack shows
        // them.
        mScrollView.setVisibility(View.GONE);
        llayoutButtom.setVisibility(View.GONE);
        showLoadingLayout();
    }

    CallBack callBack = new CallBack() {

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // A TypeToken keeps the ArrayList<CompanyListType> element type, which Gson cannot
                // get from a raw class, so each item parses as CompanyListType.
                Type listType = new TypeToken<ArrayList<CompanyListType>>() {
                }.getType();
                companies = gson.fromJson(result, listType);
                // A null or empty list draws nothing; type 1 draws every group collapsed.
                if (companies != null && companies.size() > 0) {
                    renderList(companies, 1, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when parsing threw, so the loading layout is dismissed after any success.
            mScrollView.setVisibility(View.VISIBLE);
            llayoutButtom.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
        }
    };

    /**
     * finish leads to onDestroy, which sends the pick.
     */
    @OnClick(R.id.btnSure)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
        // The indices point into companies. The intent goes out through Context.sendBroadcast, not
        // the local manager.
        if (selectedButton != null) {
            Intent iData = new Intent("union.city.COMPANY_SELECT");
            iData.putExtra("company",
                    companies.get(selectedGroup));
            iData.putExtra("company_position",
                    companies.get(selectedGroup).position.get(selectedItem)
                            .title);
            sendBroadcast(iData);
        }
    }

    /**
     * Clears llayoutList and rebuilds every row from companies. Type 1 collapses all groups;
     * otherwise only the group at index can be drawn open, and only if its isopen is true.
     * Example: open group 2, then tap group 4. Group 2 keeps isopen true but is drawn closed,
     * because only index 4 is checked.
     */
    private void renderList(ArrayList<CompanyListType> companies, int type, int index) {
        llayoutList.removeAllViews();
        for (int i = 0; i < companies.size(); i++) {
            // position and position2 are final copies, so each click listener keeps its own
            // indices.
            final int position = i;
            final CompanyListType temp_company = companies.get(position);
            View companyView = inflater.inflate(R.layout.list_item_type, null);
            llayoutList.addView(companyView);
            TextView textTitle = (TextView) companyView.findViewById(R.id.textTitle);
            final LinearLayout llayoutListItem = (LinearLayout) companyView
                    .findViewById(R.id.llayoutListItem);
            Button btnIndicator = (Button) companyView.findViewById(R.id.btnIndicator);
            LinearLayout llayout = (LinearLayout) companyView.findViewById(R.id.llayout);

            textTitle.setText(temp_company.company);

            btnIndicator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectedSort(position);
                }
            });
            llayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectedSort(position);
                }
            });

            if (type == 1) {
                llayoutListItem.setVisibility(View.GONE);
                btnIndicator.setSelected(false);
            } else {
                if (position == index) {
                    if (temp_company.isopen) {
                        llayoutListItem.setVisibility(View.VISIBLE);
                        btnIndicator.setSelected(true);
                    } else {
                        llayoutListItem.setVisibility(View.GONE);
                        btnIndicator.setSelected(false);
                    }
                } else {
                    llayoutListItem.setVisibility(View.GONE);
                    btnIndicator.setSelected(false);
                }
            }
            llayoutListItem.removeAllViews();

            // Position rows are built for closed groups too, and each button's selected state
            // mirrors isselect.
            for (int j = 0; j < temp_company.position.size(); j++) {
                final int position2 = j;
                final CompanyListType.Position temp_position = temp_company.position
                        .get(position2);

                View positionView = inflater.inflate(R.layout.list_item_type2, null);
                llayoutListItem.addView(positionView);
                final Button selectButton = (Button) positionView.findViewById(R.id.btnSelect);
                TextView textName = (TextView) positionView.findViewById(R.id.textName);
                LinearLayout llayoutSelect = (LinearLayout) positionView
                        .findViewById(R.id.llayoutSelect);

                if (temp_position.isselect) {
                    selectButton.setSelected(true);
                } else {
                    selectButton.setSelected(false);
                }
                selectButton.setTag(temp_position);
                textName.setText(temp_position.title);

                // A tap passes the group and item indices to selectedSort2; the Button only marks
                // that a pick exists.
                llayoutSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedSort2(selectButton, position, position2);
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Toggles isopen of the tapped group and redraws with that group as the one that may show
     * open.
     */
    public void selectedSort(int index) {
        if (companies.get(index).isopen) {
            companies.get(index).isopen = false;
        } else {
            companies.get(index).isopen = true;
        }
        renderList(companies, 2, index);
    }

    public void selectedSort2(Button selectedButton, int selectedGroup, int selectedItem) {
        // Read before the old pick is cleared, so tapping the picked position again turns it off
        // rather than back on.
        boolean wasSelected = companies.get(selectedGroup).position.get(selectedItem).isselect;
        if (this.selectedButton != null) {
            companies.get(this.selectedGroup).position.get(this.selectedItem).isselect = false;
        }
        this.selectedButton = wasSelected ? null : selectedButton;
        this.selectedGroup = selectedGroup;
        this.selectedItem = selectedItem;
        if (wasSelected) {
            companies.get(selectedGroup).position.get(selectedItem).isselect = false;
        } else {
            companies.get(selectedGroup).position.get(selectedItem).isselect = true;
        }
        // Redrawing with selectedGroup keeps the tapped group open, since a visible position row
        // means its isopen is true.
        renderList(companies, 2, selectedGroup);
    }
}
