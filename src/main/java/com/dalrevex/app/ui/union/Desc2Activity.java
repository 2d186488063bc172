/*
 * Shows a union's profile page: officers, description, fan count, follow state and, except for
 * type 2, its score and rank. ensureUi reads the id, type and flag extras, hides the scroll view
 * and requests the union info. unionInfoCallback fills the views from the parsed IndexInfo. The
 * follow button calls followUnion, and followCallback then reloads through the same info callback
 * and broadcasts the change. Four officer lists expand and collapse from both a header layout and
 * a button, with one boolean per list remembering its state.
 */
package com.dalrevex.app.ui.union;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.IndexInfo;
import com.dalrevex.app.utils.ImageLoaderUtil;

public class Desc2Activity extends FLActivity {

    /**
     * unionId comes from the "id" extra and feeds the info, follow, score and rank requests;
     * unionType 2 hides the rank block; flag 1 makes the search icon close this screen.
     */
    int unionId, unionType, flag;
    /**
     * Replaced on each successful load, including the reload after a follow.
     */
    IndexInfo indexInfo;

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.textNavbarTitle)
    TextView textNavbarTitle;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.textUnionAll)
    TextView textUnionAll;
    @BindView(R.id.imageSearch)
    ImageView imageSearch;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.textDefen)
    TextView textDefen;
    @BindView(R.id.textRank)
    TextView textRank;
    @BindView(R.id.llayoutRank)
    LinearLayout llayoutRank;
    @BindView(R.id.llayoutRank2)
    LinearLayout llayoutRank2;
    @BindView(R.id.textMember)
    TextView textMember;
    @BindView(R.id.textFans)
    TextView textFans;
    @BindView(R.id.textPresident)
    TextView textPresident;
    @BindView(R.id.textRelation)
    TextView textRelation;
    @BindView(R.id.textContent)
    TextView textContent;
    @BindView(R.id.textVicePresident)
    TextView textVicePresident;
    @BindView(R.id.textCommittee)
    TextView textCommittee;
    @BindView(R.id.llayoutCommission)
    LinearLayout llayoutCommission;
    @BindView(R.id.btnCommission)
    Button btnCommission;
    @BindView(R.id.llayoutCommissionList)
    LinearLayout llayoutCommissionList;
    @BindView(R.id.textCheck)
    TextView textCheck;
    @BindView(R.id.llayoutCheck)
    LinearLayout llayoutCheck;
    @BindView(R.id.btnCheck)
    Button btnCheck;
    @BindView(R.id.llayoutCheckList)
    LinearLayout llayoutCheckList;
    @BindView(R.id.textFemale)
    TextView textFemale;
    @BindView(R.id.llayoutFemale)
    LinearLayout llayoutFemale;
    @BindView(R.id.btnFemale)
    Button btnFemale;
    @BindView(R.id.llayoutFemaleList)
    LinearLayout llayoutFemaleList;
    @BindView(R.id.textManage)
    TextView textManage;
    @BindView(R.id.llayoutManage)
    LinearLayout llayoutManage;
    @BindView(R.id.btnManage)
    Button btnManage;
    @BindView(R.id.llayoutManageList)
    LinearLayout llayoutManageList;
    @BindView(R.id.llayoutDefen)
    LinearLayout llayoutDefen;
    @BindView(R.id.llayoutUnion)
    LinearLayout llayoutUnion;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.imageUser)
    RoundedImageView imageUser;
    @BindView(R.id.btnAtten)
    TextView btnAtten;
    @BindView(R.id.rlayoutIcon)
    RelativeLayout rlayoutIcon;

    //学联委员列表是否展开了
    boolean commissionListExpanded = false;
    //稽核委员列表是否展开了
    boolean checkListExpanded = false;
    //女生委员列表是否展开了
    boolean femaleListExpanded = false;
    //干事列表是否展开了
    boolean manageListExpanded = false;

    /**
     * Shared by the first load and the reload after a follow, so every view it sets must tolerate
     * being set again.
     */
    CallBack unionInfoCallback = new CallBack() {
        @Override
        public void onSuccess(String content) {
            Gson gson = new Gson();
            try {
                indexInfo = gson.fromJson(content, IndexInfo.class);
                if (indexInfo != null) {
                    if (indexInfo.unionInfo != null) {
                        // Produces, for example, "会员 120" when total_member_num is 120.
                        textMember.setText("会员 " + indexInfo.unionInfo.total_member_num);
                        textPresident.setText(indexInfo.unionInfo.union_president);
                        textRelation.setText(indexInfo.unionInfo.relation);
                        textContent.setText(indexInfo.unionInfo.desc);
                        textVicePresident.setText(indexInfo.unionInfo.vicePresident);
                        textCommittee.setText(indexInfo.unionInfo.membersOfCommittee);

                        // A non-empty head is joined to the members with a full-width comma, for
                        // example head "A" and members "B, C" give "A，B, C"; a null or empty head
                        // shows the members alone.
                        if (indexInfo.unionInfo.headOfCheck != null && indexInfo.unionInfo.headOfCheck.length() > 0) {
                            textCheck.setText(indexInfo.unionInfo.headOfCheck + "，" + indexInfo.unionInfo.membersOfCheck);
                        } else {
                            textCheck.setText(indexInfo.unionInfo.membersOfCheck);
                        }

                        if (indexInfo.unionInfo.headOfFemale != null && indexInfo.unionInfo.headOfFemale.length() > 0) {
                            textFemale.setText(indexInfo.unionInfo.headOfFemale + "，" + indexInfo.unionInfo.membersOfFemale);
                        } else {
                            textFemale.setText(indexInfo.unionInfo.membersOfFemale);
                        }


                        textManage.setText(indexInfo.unionInfo.manager);

                        // The short name is preferred, and the full name is used when the short
                        // name is null or empty.
                        if (indexInfo.unionInfo.union_short_name != null && indexInfo.unionInfo.union_short_name.length() > 0) {
                            setNavbarTitleText(indexInfo.unionInfo.union_short_name);
                        } else {
                            setNavbarTitleText(indexInfo.unionInfo.union_name);
                        }

                        // Logo, fans and follow state are updated whenever a personal page is
                        // present; the background image is set only when one is given.
                        if (indexInfo.personalPage != null) {
                            if (indexInfo.personalPage.bg_img != null) ImageLoaderUtil.setImage(imageIcon, indexInfo.personalPage.bg_img, R.mipmap.default_banner_bg);
                            ImageLoaderUtil.setImage(imageUser, indexInfo.personalPage.logo, R.mipmap.default_banner_bg);
                            // An empty or null fans_num leaves the previous text in place instead
                            // of clearing it.
                            if (!TextUtils.isEmpty(indexInfo.personalPage.fans_num)) textFans.setText("粉丝 " + indexInfo.personalPage.fans_num);

                            // Only "1" counts as followed; null or any other value shows the
                            // follow label, and the label is rebuilt after each follow request by
                            // the reload.
                            if (indexInfo.personalPage.focused != null && indexInfo.personalPage.focused.equals("1")) {
                                btnAtten.setText("取消关注");
                            } else {
                                btnAtten.setText("关注");
                            }
                        }
                    }

                    // This check runs even when unionInfo is null, so the rank block is still
                    // hidden or filled from rank alone.
                    if (unionType == 2) {
                        llayoutRank.setVisibility(View.GONE);
                    } else {
                        if (indexInfo.rank != null) {
                            textDefen.setText(indexInfo.rank.total_score+"");
                            textRank.setText(indexInfo.rank.score_rank+"");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // These run after the catch as well, so a parse error still removes the loading layout
            // and reveals the page with whatever it already holds.
            dismissLoadingLayout();
            mScrollView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(String message) {
            // On a first-load failure the scroll view stays hidden, because only onSuccess makes
            // it visible.
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };
    //关注回调
    CallBack followCallback = new CallBack() {
        @Override
        public void onSuccess(String content) {
            // No loading layout is shown for this reload; the follow label and fan count update
            // when unionInfoCallback runs again.
            new Api(unionInfoCallback, mApp).unionSearch(unionId);
            sendBroadcast("com.dalrevex.FOLLOW_ATTEN");
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike BbsViewActivity, the plain layout is set here; the back button and title are
        // bound from it.
        setContentView(R.layout.activity_union_desc2);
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
        // Each extra defaults to 0 when absent, which sends union id 0 to the request and leaves
        // rank visible and search enabled.
        unionId = getIntent().getIntExtra("id", 0);
        unionType = getIntent().getIntExtra("type", 0);
        flag = getIntent().getIntExtra("flag", 0);

        // Hidden until unionInfoCallback succeeds, so empty fields are not shown during the load.
        mScrollView.setVisibility(View.GONE);
        showLoadingLayout();

        new Api(unionInfoCallback, mApp).unionSearch(unionId);
    }

    /**
     * Each listed id routes its clicks here; the switch then handles them by R.id, and an id with
     * no matching case does nothing.
     */
    @OnClick({2131755552, 2131755555, 2131755557, 2131755488, 2131755251, 2131755207, 2131755240, 2131755560,
            2131755559, 2131755565, 2131755564, 2131755308, 2131755567, 2131755547, 2131755570})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnFemale://女生委员
                // Visibility follows the old flag, then the flag flips and the button's selected
                // state mirrors it; from collapsed, the list becomes VISIBLE, the flag becomes
                // true and the button becomes selected.
                llayoutFemaleList.setVisibility(femaleListExpanded ? View.GONE : View.VISIBLE);
                femaleListExpanded = !femaleListExpanded;
                btnFemale.setSelected(femaleListExpanded);
                break;
            case R.id.imageSearch:
                // Flag 1 closes this screen to go back to the previous one instead of opening
                // SearchActivitiy.
                if (flag == 1) {
                    finish();
                } else {
                    startActivity(new Intent(mContext, SearchActivitiy.class));
                }
                break;
            case R.id.btnManage://干事
                llayoutManageList.setVisibility(manageListExpanded ? View.GONE : View.VISIBLE);
                manageListExpanded = !manageListExpanded;
                btnManage.setSelected(manageListExpanded);
                break;
            case R.id.btnAtten:
                // The same request is sent whichever label is showing; the label changes only
                // after followCallback reloads the info.
                new Api(followCallback, mApp).followUnion(unionId);
                break;
            case R.id.llayoutDefen://得分
                // The variable declared in this case is in scope for the rest of the switch, which
                // is why the rank case below assigns it without declaring it.
                Intent intent = new Intent(mContext, ScoreView2Activity.class);
                intent.putExtra("union_id", unionId);
                startActivity(intent);
                break;
            case R.id.llayoutRank2://排名榜
                intent = new Intent(mContext, RankActivity.class);
                intent.putExtra("union_id", unionId);
                startActivity(intent);
                break;
            case R.id.llayoutCommission://点击了学联委员
                // The header and the button share one flag and one toggle, so clicking either
                // keeps the list and the button's selected state in step.
                llayoutCommissionList.setVisibility(commissionListExpanded ? View.GONE : View.VISIBLE);
                commissionListExpanded = !commissionListExpanded;
                btnCommission.setSelected(commissionListExpanded);
                break;
            case R.id.btnCommission://展开了学联委员列表
                llayoutCommissionList.setVisibility(commissionListExpanded ? View.GONE : View.VISIBLE);
                commissionListExpanded = !commissionListExpanded;
                btnCommission.setSelected(commissionListExpanded);
                break;
            case R.id.llayoutCheck://点击了稽核委员
                llayoutCheckList.setVisibility(checkListExpanded ? View.GONE : View.VISIBLE);
                checkListExpanded = !checkListExpanded;
                btnCheck.setSelected(checkListExpanded);
                break;
            case R.id.btnCheck://展开了稽核委员列表
                llayoutCheckList.setVisibility(checkListExpanded ? View.GONE : View.VISIBLE);
                checkListExpanded = !checkListExpanded;
                btnCheck.setSelected(checkListExpanded);
                break;
            case R.id.llayoutFemale://点击了女生委员
                llayoutFemaleList.setVisibility(femaleListExpanded ? View.GONE : View.VISIBLE);
                femaleListExpanded = !femaleListExpanded;
                btnFemale.setSelected(femaleListExpanded);
                break;
            case R.id.llayoutManage://点击了干事
                llayoutManageList.setVisibility(manageListExpanded ? View.GONE : View.VISIBLE);
                manageListExpanded = !manageListExpanded;
                btnManage.setSelected(manageListExpanded);
                break;
        }
    }


}
