/*
 * Loads one union's details and shows them in a scrolling screen with collapsible member sections.
 * onCreate picks a layout and binds views with ButterKnife. ensureUi then reads the "id" and
 * "type" extras, hides the scroll view, shows the loading overlay and calls Api.union. The reply
 * reaches callBack, which parses it into unionInfo, fills the text views and member rows, and
 * reveals the screen. onClick reads the same unionInfo for map navigation and flips three expanded
 * flags, copying each into its section button's selected state; views must be bound before
 * ensureUi because it uses mScrollView.
 */
package com.dalrevex.app.ui.union;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.google.gson.JsonParseException;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.UnionInfo;
import com.dalrevex.app.ui.map.MapNavActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

public class DescActivity extends FLActivity {
    /**
     * Both are read from intent extras in ensureUi and passed unchanged to Api.union; each is 0
     * when its extra is absent.
     */
    int unionId;
    int type;
    String unionName;
    /**
     * Set only by a parse in callBack; the btnRightPic branch of onClick reads its lat, lng and
     * union_name.
     */
    UnionInfo unionInfo;
    /**
     * Toggle flags for the three collapsible sections. Each starts false and changes only in
     * onClick, which then copies it into the matching button's selected state.
     */
    boolean committeeExpanded = false;
    boolean administratorsExpanded = false;
    boolean vicePresidentExpanded = false;

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;//公会合照

    @BindView(R.id.textNum)
    TextView textNum;//总人数

    @BindView(R.id.textContent)
    TextView textContent;//公会介绍

    @BindView(R.id.textCommittee)
    TextView textCommittee;//执委会

    @BindView(R.id.textCheck)
    TextView textCheck;//检查组

    @BindView(R.id.textName)
    TextView textName;//公会主席

    @BindView(R.id.rlayoutIcon)
    RelativeLayout rlayoutIcon;
    @BindView(R.id.llayoutCommittee)
    LinearLayout llayoutCommittee;
    @BindView(R.id.llayoutCommitteeList)
    LinearLayout llayoutCommitteeList;
    @BindView(R.id.llayoutAdministrators)
    LinearLayout llayoutAdministrators;
    //管理者
    @BindView(R.id.textAdministrators)
    TextView textAdministrators;
    @BindView(R.id.llayoutAdministratorsList)
    LinearLayout llayoutAdministratorsList;
    @BindView(R.id.textUnion)
    TextView textUnion;//所属公会
    @BindView(R.id.llayoutUnion)
    LinearLayout llayoutUnion;
    @BindView(R.id.textUnionName)
    TextView textUnionName;//公会简称
    @BindView(R.id.btnManage2)
    Button btnManage2;
    @BindView(R.id.btnManage)
    Button btnManage;
    @BindView(R.id.textUnionAll)
    TextView textUnionAll;
    @BindView(R.id.btnRightPic)
    Button btnRightPic;
    @BindView(R.id.textNavbarTitle)
    TextView textNavbarTitle;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    //副主席
    @BindView(R.id.btnVicePresident)
    Button btnVicePresident;
    @BindView(R.id.llayoutVicePresident)
    LinearLayout llayoutVicePresident;
    @BindView(R.id.llayoutVicePresidentes)
    LinearLayout llayoutVicePresidentes;


    /**
     * Handles the Api.union reply: parses the JSON into unionInfo, fills the field views, and
     * reveals the scroll view whether or not parsing worked.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String json) {
            Gson gson = new Gson();
            try {
                // Any parse failure, including JsonSyntaxException and JsonIOException, is caught
                // here, so the screen is revealed and the loading overlay dismissed either way.
                unionInfo = gson.fromJson(json, UnionInfo.class);
                if (unionInfo != null) {
                    textUnionName.setText(unionInfo.union_short_name);
                    textUnionAll.setText(unionInfo.union_name);
                    textName.setText(unionInfo.union_president);//公会主席
                    // member_num is joined with the "人" suffix, so 25 shows as "25人".
                    textNum.setText(unionInfo.member_num + "人");//成员人数
                    textAdministrators.setText(unionInfo.manager);
                    // vicePresident and manager are null-checked, like headOfCheck and the other
                    // fields added to the committee text, so either may arrive null.
                    if (unionInfo.vicePresident != null && unionInfo.vicePresident.length() > 0) {
                        // A comma-separated string becomes one row per name, so "A,B,C" gives
                        // three rows. Java's split drops trailing empty pieces, so "A,B," gives
                        // two rows.
                        String[] member = unionInfo.vicePresident.split(",");
                        fillMemberList(member, 1);
                    } else {
                        // With no vice presidents, clearing the container removes rows left by an
                        // earlier reply.
                        llayoutVicePresidentes.removeAllViews();
                    }
                    // The committee text is membersOfCommittee followed by each non-empty extra
                    // field, joined with commas. For example, "A,B" plus headOfCheck "C" gives
                    // "A,B,C"; empty fields add no stray comma.
                    String noHeadCommittee = unionInfo.membersOfCommittee;
                    if (unionInfo.headOfCheck != null && unionInfo.headOfCheck.length() > 0) {
                        noHeadCommittee += "," + unionInfo.headOfCheck;
                    }
                    if (unionInfo.headOfFemale != null && unionInfo.headOfFemale.length() > 0) {
                        noHeadCommittee += "," + unionInfo.headOfFemale;
                    }
                    if (unionInfo.membersOfFemale != null && unionInfo.membersOfFemale.length() > 0) {
                        noHeadCommittee += "," + unionInfo.membersOfFemale;
                    }
                    textCommittee.setText(noHeadCommittee);//执委会
                    textCheck.setText(unionInfo.membersOfCheck);//检查部
                    if (unionInfo.manager != null && unionInfo.manager.length() > 0) {
                        String[] member = unionInfo.manager.split(",");
                        fillMemberList(member, 2);
                    } else {
                        llayoutAdministratorsList.removeAllViews();
                    }
                    textContent.setText(unionInfo.desc);
                    textUnion.setText(unionInfo.company_union);
                    ImageLoaderUtil.setImage(imageIcon, unionInfo.picture, R.mipmap.default_banner_bg);
                    // Sizes the picture to the full width from the activity's getWidth() at a
                    // 75:48 aspect, using integer division. A width of 1080 gives a height of
                    // 1080*48/75 = 691.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((FLActivity) mActivity).getWidth(), ((FLActivity) mActivity).getWidth() * 48 / 75);
                    imageIcon.setLayoutParams(params);
                    // Reached only when unionInfo is non-null.
                    hideRightPic(false);
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            // These steps run after the try, so the screen is revealed and the overlay dismissed
            // even when the body was null or could not be parsed.
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();

        }

        // Only onSuccess makes mScrollView visible, so after a failure the content stays hidden
        // and only the message appears.
        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 19 and above use activity_union_desc; older releases use activity_union_desc_19.
        if (Build.VERSION.SDK_INT >= 19) {
            setContentView(R.layout.activity_union_desc);
        } else {
            setContentView(R.layout.activity_union_desc_19);
        }
        // Must run before ensureUi, which uses mScrollView. Binding also installs the click
        // listeners that route to onClick.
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
        unionId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        unionName = getIntent().getStringExtra("name");
        // Stays hidden until callBack finishes, so empty fields are not shown while loading.
        mScrollView.setVisibility(View.GONE);
        showLoadingLayout();
        // The reply goes to callBack's onSuccess or onFailure.
        new Api(callBack, mApp).union(unionId, type);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds one member list from an array of names. A target of 1 fills the vice-president
     * container, 2 fills the administrators container, and any other value does nothing. Each
     * container is emptied first, so a repeated reply replaces rows instead of appending them.
     */
    private void fillMemberList(String[] member, int target) {
        if (target == 1) {
            //副主席
            llayoutVicePresidentes.removeAllViews();
            for (int i = 0; i < member.length; i++) {
                // Inflating with a null parent means the root layout attributes in
                // list_item_manage are not applied as layout params; the container supplies its
                // defaults when the row is added.
                View view = getLayoutInflater().inflate(R.layout.list_item_manage, null);
                TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
                textTitle.setText(member[i]);
                llayoutVicePresidentes.addView(view);
            }
        } else if (target == 2) {
            llayoutAdministratorsList.removeAllViews();
            for (int i = 0; i < member.length; i++) {
                View view = getLayoutInflater().inflate(R.layout.list_item_manage, null);
                TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
                textTitle.setText(member[i]);
                llayoutAdministratorsList.addView(view);
            }

        }

    }

    /**
     * Clicks on btnVicePresident and llayoutAdministratorsList also arrive here but match no case,
     * so they have no effect.
     */
    @OnClick({R.id.btnBack, R.id.btnRightPic, R.id.llayoutUnion, R.id.llayoutVicePresident, R.id.btnVicePresident, R.id.llayoutCommittee, R.id.llayoutAdministrators, R.id.llayoutAdministratorsList})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnRightPic:
                // A latitude of 0 or below counts as no location. The map screen opens only for
                // lat > 0; otherwise a "location not found" message is shown.
                if (unionInfo.lat > 0) {
                    Intent intent = new Intent(mContext, MapNavActivity.class);
                    intent.putExtra("lat", unionInfo.lat);
                    intent.putExtra("lng", unionInfo.lng);
                    intent.putExtra("title", unionInfo.union_name);
                    startActivity(intent);
                } else {
                    showMessage("未找到位置");
                }
                break;
            case R.id.llayoutUnion:
                // Opens ViewActivity with no extras.
                Intent intent = new Intent(mContext, ViewActivity.class);
                startActivity(intent);
                break;
            case R.id.llayoutVicePresident:
                // Each section toggle flips its flag, shows or hides the list to match, then sets
                // the button's selected state so its look follows the flag.
                if (vicePresidentExpanded) {
                    vicePresidentExpanded = false;
                    llayoutVicePresidentes.setVisibility(View.GONE);
                } else {
                    vicePresidentExpanded = true;
                    llayoutVicePresidentes.setVisibility(View.VISIBLE);
                }
                btnVicePresident.setSelected(vicePresidentExpanded);


                break;
            case R.id.llayoutCommittee:
                if (committeeExpanded) {
                    committeeExpanded = false;
                    llayoutCommitteeList.setVisibility(View.GONE);
                } else {
                    committeeExpanded = true;
                    llayoutCommitteeList.setVisibility(View.VISIBLE);
                }
                btnManage2.setSelected(committeeExpanded);
                break;
            case R.id.llayoutAdministrators:
                if (administratorsExpanded) {
                    administratorsExpanded = false;
                    llayoutAdministratorsList.setVisibility(View.GONE);
                } else {
                    administratorsExpanded = true;
                    llayoutAdministratorsList.setVisibility(View.VISIBLE);
                }
                btnManage.setSelected(administratorsExpanded);
                break;
        }
    }
}
