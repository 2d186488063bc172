/*
 * Shows a browsable union hierarchy (city, town, village, company union, enterprise, department,
 * member) that is loaded from the server and drawn as collapsible sections of inflated rows.
 * ensureUi requests the whole tree once through unionLevelCallback, which fills every section and
 * picks each header's entry with getIndex. Tapping an enterprise or department row goes through
 * loadLevel, which records level and selectedBean, redraws that list and asks searchUnions for the
 * children; searchCallback then reads the shared level to decide which section the reply fills,
 * and chains further requests down to the member list. Member rows carry a report button whose
 * confirmation dialog sends memberReport for the stored reportedBean.
 */
package com.dalrevex.app.ui.union;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.UnionLevel;
import com.dalrevex.app.ui.user.PointDescActivity;
import com.dalrevex.app.utils.Validate;

import java.lang.reflect.Type;
import java.util.List;

/**
 * <p>浏览</p>
 */
public class ViewActivity extends FLActivity {
    /**
     * Section code of the list most recently loaded or being loaded: 3 town, 4 village, 6 company
     * union, 7 enterprise, 8 department, 9 members; searchCallback reads it when a reply arrives,
     * not when the request was sent.
     */
    int level;
    /**
     * Expanded flags mirror each section list's visibility and flip on every header tap; they all
     * start false.
     */
    boolean committeeExpanded;
    boolean villageExpanded;
    boolean unionExpanded;
    boolean enterpriseExpanded;
    boolean departmentExpanded;
    boolean nameExpanded;

    /**
     * Whole tree from the first unionLevel request; kept only so the parsed lists can be read
     * during that callback.
     */
    UnionLevel unionLevel;
    /**
     * Item whose children were last requested; set in loadLevel before the request, so
     * searchCallback can label the parent header and renderList can highlight the matching row.
     */
    UnionLevel.CompanyBean selectedBean;
    /**
     * 标记当前选中的企业是否为接口返回的第一个企业
     */
    boolean companyMatched = true;

    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.btnDesc)
    ImageButton btnDesc;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.vline)
    View vline;
    @BindView(R.id.llayoutUnion)
    LinearLayout llayoutUnion;
    @BindView(R.id.btnUnion)
    Button btnUnion;
    @BindView(R.id.llayoutCommittee)
    LinearLayout llayoutCommittee;
    @BindView(R.id.btnTown)
    Button btnTown;
    @BindView(R.id.llayoutVillage)
    LinearLayout llayoutVillage;
    @BindView(R.id.btnVillage)
    Button btnVillage;
    @BindView(R.id.llayoutEnterprise)
    LinearLayout llayoutEnterprise;
    @BindView(R.id.btnEnterprise)
    Button btnEnterprise;
    @BindView(R.id.llayoutDepartment)
    LinearLayout llayoutDepartment;
    @BindView(R.id.btnDepartment)
    Button btnDepartment;
    @BindView(R.id.llayoutName)
    LinearLayout llayoutName;

    @BindView(R.id.textUnion)
    TextView textUnion;
    @BindView(R.id.textTown)
    TextView textTown;
    @BindView(R.id.textVillage)
    TextView textVillage;
    @BindView(R.id.textEnterprise)
    TextView textEnterprise;
    @BindView(R.id.textDepartment)
    TextView textDepartment;
    @BindView(R.id.textName)
    TextView textName;

    @BindView(R.id.llayoutUnionList)
    LinearLayout llayoutUnionList;
    @BindView(R.id.cityUnion)
    TextView cityUnion;
    @BindView(R.id.llayoutTownList)
    LinearLayout llayoutTownList;
    @BindView(R.id.llayoutVillageList)
    LinearLayout llayoutVillageList;
    @BindView(R.id.llayoutEnterpriseList)
    LinearLayout llayoutEnterpriseList;
    @BindView(R.id.llayoutDepartmentList)
    LinearLayout llayoutDepartmentList;
    @BindView(R.id.llayoutNameList)
    LinearLayout llayoutNameList;

    private LayoutInflater inflater;

    /**
     * Id of the first enterprise in the initial tree, compared in searchCallback case 7 to set
     * companyMatched.
     */
    int companyId;

    /**
     * Handles the first full-tree load: each non-empty list is rendered under its section code and
     * its header shows the entry chosen by getIndex as "name（count）", or "name（position）" for
     * members.
     */
    CallBack unionLevelCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // Only JsonParseException is caught, so a parse failure still reaches the lines
                // that reveal the scroll view and dismiss the loading layout, leaving empty
                // sections.
                unionLevel = gson.fromJson(result,UnionLevel.class);
                if(unionLevel!=null){
                    if(unionLevel.city_union!=null){
                        cityUnion.setText(unionLevel.city_union.name+"（"+unionLevel.city_union.member_num+"）");
                    }
                    if(unionLevel.town_union!=null&&unionLevel.town_union.size()>0){
                        // getIndex is called twice with the same list, so name and count always
                        // come from the same entry.
                        textTown.setText(unionLevel.town_union.get(getIndex(unionLevel.town_union)).name+"（"+unionLevel.town_union.get(getIndex(unionLevel.town_union)).member_num+"）");
                        renderList(unionLevel.town_union, 3, llayoutTownList);
                    }
                    if(unionLevel.village_union!=null&&unionLevel.village_union.size()>0){
                        renderList(unionLevel.village_union,4,llayoutVillageList);
                        textVillage.setText(unionLevel.village_union.get(getIndex(unionLevel.village_union)).name+"（"+unionLevel.village_union.get(getIndex(unionLevel.village_union)).member_num+"）");
                    }
                    if(unionLevel.company_union!=null&&unionLevel.company_union.size()>0){
                        renderList(unionLevel.company_union,6,llayoutUnionList);
                        textUnion.setText(unionLevel.company_union.get(getIndex(unionLevel.company_union)).name+"（"+unionLevel.company_union.get(getIndex(unionLevel.company_union)).member_num+"）");
                    }
                    if(unionLevel.company!=null&&unionLevel.company.size()>0){
                        // Taken from index 0, not from getIndex, so it can differ from the
                        // enterprise shown in the header when a later entry is marked checked.
                        companyId = unionLevel.company.get(0).id;
                        renderList(unionLevel.company,7,llayoutEnterpriseList);
                        textEnterprise.setText(unionLevel.company.get(getIndex(unionLevel.company)).name+"（"+unionLevel.company.get(getIndex(unionLevel.company)).member_num+"）");
                    }
                    if(unionLevel.company_position!=null&&unionLevel.company_position.size()>0){
                        renderList(unionLevel.company_position,8,llayoutDepartmentList);
                        textDepartment.setText(unionLevel.company_position.get(getIndex(unionLevel.company_position)).name+"（"+unionLevel.company_position.get(getIndex(unionLevel.company_position)).member_num+"）");
                    }
                    if(unionLevel.users!=null&&unionLevel.users.size()>0) {
                        renderList(unionLevel.users,9,llayoutNameList);
                        textName.setText(unionLevel.users.get(getIndex(unionLevel.users)).name+"（"+unionLevel.users.get(getIndex(unionLevel.users)).position+"）");
                    }
                }
            } catch (JsonParseException e) {
                e.printStackTrace();

            }
            // Runs after parsing whether or not any list was present, undoing the GONE set in
            // ensureUi.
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


    /**
     * Receives the children of selectedBean; the reply is a bare JSON array of CompanyBean, not a
     * UnionLevel object.
     */
    CallBack searchCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<UnionLevel.CompanyBean>>() {
            }.getType();
            try {
                List<UnionLevel.CompanyBean> list = gson.fromJson(result, type);
                if (list != null && list.size() > 0) {
                    // For levels 3, 4, 6 and 7 a non-empty reply fixes the parent header, puts the
                    // first child in the next header and calls loadLevel on that child, so one tap
                    // cascades requests down to the members; level 8 ends the chain at 9. Example:
                    // tapping an enterprise sends level 7, the reply fills departments and
                    // requests members of the first department, whose reply lands in case 8.
                    switch (level) {
                        case 3:
                            textTown.setText(selectedBean.name + "（" + selectedBean.member_num + "）");
                            textVillage.setText(list.get(0).name + "（" + list.get(0).member_num + "）");
                            level = 4;
                            loadLevel(list.get(0), level, llayoutVillageList, list);
                            break;
                        case 4:
                            textVillage.setText(selectedBean.name + "（" + selectedBean.member_num + "）");
                            textUnion.setText(list.get(0).name + "（" + list.get(0).member_num + "）");
                            level = 6;
                            loadLevel(list.get(0), level, llayoutUnionList, list);
                            break;
                        case 6:
                            textUnion.setText(selectedBean.name + "（" + selectedBean.member_num + "）");
                            textEnterprise.setText(list.get(0).name + "（" + list.get(0).member_num + "）");
                            level = 7;
                            loadLevel(list.get(0), level, llayoutEnterpriseList, list);
                            break;
                        case 7:
                            // companyMatched becomes true only when the tapped enterprise has the
                            // same id as the first enterprise of the initial tree.
                            if(companyId!=selectedBean.id){
                                companyMatched = false;
                            }else{
                                companyMatched = true;
                            }
                            textEnterprise.setText(selectedBean.name + "（" + selectedBean.member_num + "）");
                            textDepartment.setText(list.get(0).name + "（" + list.get(0).member_num + "）");
                            level = 8;
                            loadLevel(list.get(0), level, llayoutDepartmentList, list);
                            break;
                        case 8:
                            textDepartment.setText(selectedBean.name + "（" + selectedBean.member_num + "）");
                            // Member headers show position in parentheses instead of member_num,
                            // matching the level 9 row layout in renderList.
                            textName.setText(list.get(0).name + "（" + list.get(0).position + "）");
                            // No loadLevel here, so no further request is made and selectedBean
                            // stays on the department.
                            renderList(list, 9, llayoutNameList);
                            level = 9;
                            break;
                    }
                } else {
                    // Empty or null reply: the parent header still shows the selection, and every
                    // deeper header and list is cleared so nothing left over from the earlier
                    // parent stays visible.
                    switch (level) {
                        case 3:
                            textTown.setText(selectedBean.name + "（" + selectedBean.member_num + "）");
                            textVillage.setText("");
                            llayoutVillageList.removeAllViews();
                            textUnion.setText("");
                            llayoutUnionList.removeAllViews();
                            textEnterprise.setText("");
                            llayoutEnterpriseList.removeAllViews();
                            textDepartment.setText("");
                            llayoutDepartmentList.removeAllViews();
                            textName.setText("");
                            llayoutNameList.removeAllViews();
                            break;
                        case 4:
                            textVillage.setText(selectedBean.name + "（" + selectedBean.member_num + "）");
                            textUnion.setText("");
                            llayoutUnionList.removeAllViews();
                            textEnterprise.setText("");
                            llayoutEnterpriseList.removeAllViews();
                            textDepartment.setText("");
                            llayoutDepartmentList.removeAllViews();
                            textName.setText("");
                            llayoutNameList.removeAllViews();
                            break;
                        case 6:
                            textUnion.setText(selectedBean.name + "（" + selectedBean.member_num + "）");
                            textEnterprise.setText("");
                            llayoutEnterpriseList.removeAllViews();
                            textDepartment.setText("");
                            llayoutDepartmentList.removeAllViews();
                            textName.setText("");
                            llayoutNameList.removeAllViews();
                            break;
                        case 7:
                            textEnterprise.setText(selectedBean.name + "（" + selectedBean.member_num + "）");
                            textDepartment.setText("");
                            llayoutDepartmentList.removeAllViews();
                            textName.setText("");
                            llayoutNameList.removeAllViews();
                            break;
                        case 8:
                            textDepartment.setText(selectedBean.name + "（" + selectedBean.member_num + "）");
                            textName.setText("");
                            llayoutNameList.removeAllViews();
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            // Failures are only passed to the base class; the headers keep whatever they showed
            // before.
            super.onFailure(message);
        }
    };

    /**
     * 单击人名后显示的弹窗里面的按钮的回调
     */
    CallBack reportCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // Does not touch llayoutTip, which btnSure already hid before the request.
            showMessage("举报成功");
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
        }
    };

    /**
     * Member chosen by a row's report button; btnSure sends its id and name, so it must be set
     * before the confirmation is confirmed.
     */
    UnionLevel.CompanyBean reportedBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_view);
        // The inflater is fetched before binding; renderList uses it for every row.
        inflater = (LayoutInflater) mActivity.getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Binding has to come before linkUiVar and ensureUi, which use the bound views.
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        // From API 19 the header grows by the status bar height and is padded by the same amount
        // so its content sits below the bar; earlier versions get a plain 160dp header with no
        // padding.
        if (Build.VERSION.SDK_INT < 19) {
            height = Validate.dip2px(mContext, 160);
            paddingTop = 0;
        } else {
            height = Validate.dip2px(mContext, 160) + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        llayout.setLayoutParams(layoutParams);
        llayout.setPadding(0, paddingTop, 0, 0);

        // The divider gets zero height and a top margin equal to paddingTop, so it lines up with
        // the header content.
        RelativeLayout.LayoutParams layoutParams_vline = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams_vline.setMargins(0, paddingTop, 0, 0);
        vline.setLayoutParams(layoutParams_vline);


    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        // Content stays hidden until unionLevelCallback succeeds; on failure only the loading
        // layout is dismissed.
        mScrollView.setVisibility(View.GONE);
        showLoadingLayout();
        new Api(unionLevelCallback, mApp).unionLevel();
        btnDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PointDescActivity.class);
                // Opens the description screen with an empty desc and type 1.
                intent.putExtra("desc", "");
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.btnBack, R.id.btnSure, R.id.btnCancel, R.id.llayoutUnion, R.id.llayoutCommittee, R.id.llayoutVillage, R.id.llayoutEnterprise, R.id.llayoutDepartment, R.id.llayoutName,R.id.textUnion,R.id.textTown,R.id.textVillage,R.id.textEnterprise,R.id.textDepartment,R.id.textName})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSure:
                llayoutTip.setVisibility(View.GONE);
                showLoadingLayout();
                // reportedBean is dereferenced here; the id is sent as a string.
                new Api(reportCallback,mApp).memberReport(""+reportedBean.id,reportedBean.name);
                break;
            case R.id.btnCancel:
                llayoutTip.setVisibility(View.GONE);
                break;
            case R.id.llayoutUnion:
                // Each section header toggles its list between GONE and VISIBLE, updates its flag
                // and sets the header button's selected state to match.
                if (unionExpanded) {
                    llayoutUnionList.setVisibility(View.GONE);
                    unionExpanded = false;
                } else {
                    llayoutUnionList.setVisibility(View.VISIBLE);
                    unionExpanded = true;
                }
                btnUnion.setSelected(unionExpanded);
                break;
            case R.id.llayoutCommittee:
                if (committeeExpanded) {
                    llayoutTownList.setVisibility(View.GONE);
                    committeeExpanded = false;
                } else {
                    llayoutTownList.setVisibility(View.VISIBLE);
                    committeeExpanded = true;
                }
                btnTown.setSelected(committeeExpanded);
                break;
            case R.id.llayoutVillage:
                if (villageExpanded) {
                    llayoutVillageList.setVisibility(View.GONE);
                    villageExpanded = false;
                } else {
                    llayoutVillageList.setVisibility(View.VISIBLE);
                    villageExpanded = true;
                }
                btnVillage.setSelected(villageExpanded);
                break;
            case R.id.llayoutEnterprise:
                if (enterpriseExpanded) {
                    llayoutEnterpriseList.setVisibility(View.GONE);
                    enterpriseExpanded = false;
                } else {
                    llayoutEnterpriseList.setVisibility(View.VISIBLE);
                    enterpriseExpanded = true;
                }
                btnEnterprise.setSelected(enterpriseExpanded);
                break;
            case R.id.llayoutDepartment:
                if (departmentExpanded) {
                    llayoutDepartmentList.setVisibility(View.GONE);
                    departmentExpanded = false;
                } else {
                    llayoutDepartmentList.setVisibility(View.VISIBLE);
                    departmentExpanded = true;
                }
                btnDepartment.setSelected(departmentExpanded);
                break;
            // The member section has no header button, so only the flag and visibility change.
            case R.id.llayoutName:
                if (nameExpanded) {
                    llayoutNameList.setVisibility(View.GONE);
                    nameExpanded = false;
                } else {
                    llayoutNameList.setVisibility(View.VISIBLE);
                    nameExpanded = true;
                }
                break;
        }
    }

    /**
     * 渲染组织的列表
     */
    private void renderList(final List<UnionLevel.CompanyBean> list, final int level, final LinearLayout layout) {
        // Existing rows are removed first, so calling this again for the same section replaces
        // rows instead of appending.
        layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final UnionLevel.CompanyBean bean = list.get(i);
            View view = inflater.inflate(R.layout.list_item_union_people, null);
            // Member rows use a second layout; the view inflated just above is discarded for level
            // 9.
            if (level == 9) {
                view = inflater.inflate(R.layout.list_item_union_people2, null);
            }
            layout.addView(view);
            TextView nameTextView = (TextView) view.findViewById(R.id.textName);
            TextView peopleTextView = (TextView) view.findViewById(R.id.textPeople);

            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llayoutAll);
            Button btnReport = (Button) view.findViewById(R.id.btnReport);
            // Member rows show the position and a report button; other rows show the count
            // followed by "人" and hide the button.
            if (level == 9) {
                peopleTextView.setText(bean.position);
                btnReport.setVisibility(View.VISIBLE);
                btnReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportedBean = bean;
                        // The confirmation names the member; the actual request is sent only when
                        // btnSure is tapped.
                        textTip.setText("一经查实您是胡乱举报，平台将封锁您的账号，确定还要举报" + bean.name + "吗？");
                        llayoutTip.setVisibility(View.VISIBLE);
                    }
                });
                // Gives the position text a 60dp base width with weight 1 and a 50dp right margin,
                // aligned right and centred vertically.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Validate.dip2px(mContext, 60), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                layoutParams.setMargins(0, 0, Validate.dip2px(mContext, 50), 0);
                peopleTextView.setLayoutParams(layoutParams);
                peopleTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                peopleTextView.setText(bean.member_num + "    人");
                btnReport.setVisibility(View.GONE);
            }
            nameTextView.setText(bean.name);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps only act on enterprise (7) and department (8) lists: the section is
                    // collapsed and loadLevel reloads it with the tapped item selected. Rows in
                    // town, village and company union lists do nothing when tapped.
                    if (level != 9) {
                        switch (level) {
                            case 7:
                                llayoutEnterpriseList.setVisibility(View.GONE);
                                enterpriseExpanded = false;
                                btnEnterprise.setSelected(enterpriseExpanded);
                                break;
                            case 8:
                                llayoutDepartmentList.setVisibility(View.GONE);
                                departmentExpanded = false;
                                btnDepartment.setSelected(departmentExpanded);
                                break;
                        }
                        if (level == 7 || level == 8) {
                            loadLevel(bean, level, layout, list);
                        }
                    }
                }
            });
            // Highlighting applies only to levels 7 and 8: once selectedBean is set, the row with
            // the same id turns red; before any selection the first row is red. Example: a first
            // load with enterprises A and B and selectedBean null colours A, even if getIndex
            // picked B for the header.
            if (selectedBean != null && level != 9) {
                if (selectedBean.id == bean.id && (level == 7 || level == 8)) {
                    nameTextView.setTextColor(getResources().getColor(R.color.red4));
                    peopleTextView.setTextColor(getResources().getColor(R.color.red4));
                }
            } else {
                if (i == 0 && (level == 7 || level == 8)) {
                    nameTextView.setTextColor(getResources().getColor(R.color.red4));
                    peopleTextView.setTextColor(getResources().getColor(R.color.red4));
                }
            }
        }
    }

    /**
     * 选中一项，渲染其所在列表并加载下一级列表
     */
    private void loadLevel(UnionLevel.CompanyBean bean, int n, LinearLayout layout, List<UnionLevel.CompanyBean> list) {
        // level and selectedBean are set before renderList so the redrawn list highlights the
        // tapped item and searchCallback knows which section the reply belongs to.
        level = n;
        selectedBean = bean;
        renderList(list, n, layout);
        // Asks for the children of bean at section code n; the reply goes to searchCallback.
        new Api(searchCallback, mApp).searchUnions(bean.id, n);
    }

    /**
     * Returns the position of the last entry whose checked is 1, or 0 when none is. Example:
     * checked values 0,1,0,1 give 3; all zeros give 0. An empty list also gives 0, so callers
     * check size first.
     */
    public int getIndex(List<UnionLevel.CompanyBean> unions) {
        int index = 0;
        for (int i = 0; i < unions.size(); i++) {
            if (unions.get(i).checked == 1) {
                index = i;
            }
        }
        return index;
    }
}
