/*
 * Lets a user pick one category from a list fetched from the server and submit a written reason to
 * apply for VIP (大V) status. ensureUi hides the form behind a loading layout and requests the
 * category list. typeListCallBack fills llayoutTypeList with one tappable row per category and
 * then reveals the form. Tapping a row stores that category in selectedType; btnSure needs both it
 * and non-blank text before it calls registerVip. On success the screen sends the VIP success
 * action, opens VipSuccessActivity and finishes.
 */
package com.dalrevex.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class VipApplyActivity extends FLActivity {


    @BindView(R.id.textType)
    TextView textType;
    @BindView(R.id.btnType)
    Button btnType;
    @BindView(R.id.llayoutType)
    LinearLayout llayoutType;
    @BindView(R.id.vline)
    View vline;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textDesc)
    TextView textDesc;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.llayoutTypeList)
    LinearLayout llayoutTypeList;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.textContentNum)
    TextView textContentNum;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;


    /**
     * Null until the list reply parses; if parsing gives null or an empty list, no rows are built.
     */
    ArrayList<CategoryType> categoryTypes;
    /**
     * Set only by tapping a row in populateTypeList; while it is null, btnSure refuses to submit.
     */
    CategoryType selectedType;
    /**
     * Tracks whether llayoutTypeList is shown; the toggles read it before flipping it, and
     * btnType's selected state mirrors it.
     */
    boolean typeListExpanded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_vip_apply);
        // Binding has to come before linkUiVar, bindListener and ensureUi, because those use bound
        // fields such as editContent and mScrollView.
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
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length over 200, e.g. 37 characters gives "37/200"; the count is taken
                // before trimming, so spaces are included.
                textContentNum.setText(s.toString().length() + "/200");
            }
        });
    }

    @Override
    public void ensureUi() {

        setNavbarTitleText("申请大V");

        // The form stays hidden until the category reply arrives, so there is nothing to pick from
        // before rows exist.
        mScrollView.setVisibility(View.GONE);
        showLoadingLayout();
        new Api(typeListCallBack, mApp).microblogBlock(1);

        getRightPic().setBackgroundResource(R.mipmap.point_desc);
        // Opens the description screen in mode 1, the general description, whose button leads to
        // another apply screen.
        getRightPic().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, VipDescActivity.class).putExtra("type", 1));
            }
        });

    }


    @OnClick({R.id.btnSure, R.id.textType, R.id.llayoutType, R.id.btnType})
    public void onViewClicked(View view) {//申请列表，申请按钮

        switch (view.getId()) {

            case R.id.textType:
                // The flag is read before it is flipped: if it is true the list becomes GONE,
                // otherwise VISIBLE, and the flag is then toggled to match. The category
                // description is hidden while choosing.
                llayoutTypeList.setVisibility(typeListExpanded ? View.GONE : View.VISIBLE);
                typeListExpanded = !typeListExpanded;
                textDesc.setVisibility(View.GONE);
                btnType.setSelected(typeListExpanded);
                break;
            // Same toggle as textType, so the label, the whole row and the arrow button all behave
            // alike.
            case R.id.llayoutType:
                textDesc.setVisibility(View.GONE);
                llayoutTypeList.setVisibility(typeListExpanded ? View.GONE : View.VISIBLE);
                typeListExpanded = !typeListExpanded;
                btnType.setSelected(typeListExpanded);
                break;
            case R.id.btnType://下拉按钮
                llayoutTypeList.setVisibility(typeListExpanded ? View.GONE : View.VISIBLE);
                typeListExpanded = !typeListExpanded;
                textDesc.setVisibility(View.GONE);
                btnType.setSelected(typeListExpanded);

                break;
            case R.id.btnSure://申请
                // Because of trim(), input of only spaces counts as empty and is rejected below;
                // the trimmed text is what gets sent.
                String applyContent = editContent.getText().toString().trim();
                // The category is checked first, so if both are missing the user sees the
                // pick-a-category message.
                if (selectedType == null) {
                    showMessage("选择您要申请的栏目");
                    return;
                }
                if (TextUtils.isEmpty(applyContent)) {
                    showMessage("请填写您成为大V的说明");
                    return;
                }
                hideSoftInput(editContent);
                // registerCallBack dismisses this loading layout on both success and failure.
                showLoadingLayout();
                new Api(registerCallBack, mApp).registerVip(selectedType.id, applyContent);

                break;
        }

    }

    /**
     * Existing rows are removed first, so a repeated reply rebuilds the list instead of appending
     * duplicates.
     */
    private void populateTypeList(ArrayList<CategoryType> list) {
        llayoutTypeList.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final CategoryType category = list.get(i);
            // Inflating with a null parent means the row root's own layout_ attributes are not
            // applied when it is added below.
            View vTag = LayoutInflater.from(mContext).inflate(R.layout.list_item_help_add, null);
            llayoutTypeList.addView(vTag);
            // This local textTitle is the row's own label and shadows the bound textTitle field.
            TextView textTitle = (TextView) vTag.findViewById(R.id.textTitle);
            textTitle.setText(category.title);
            // Each listener captures its own final category. A tap selects it, shows its title and
            // desc, collapses the list and resets the flag and arrow state.
            textTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedType = category;
                    textType.setText(selectedType.title);
                    textDesc.setText(selectedType.desc);
                    textDesc.setVisibility(View.VISIBLE);
                    llayoutTypeList.setVisibility(View.GONE);
                    typeListExpanded = false;
                    btnType.setSelected(typeListExpanded);
                }
            });
        }
    }

    CallBack registerCallBack = new CallBack() {
        @Override
        public void onSuccess(String t) {
            dismissLoadingLayout();
            // Uses the same action string that VipDescActivity registers its receiver for.
            sendBroadcast("com.dalrevex.VIP_SUCCESS");
            startActivity(new Intent(mContext, VipSuccessActivity.class));
            // finish() removes the form from the back stack, so Back from the success screen does
            // not return to it.
            finish();
        }

        @Override
        public void onFailure(String t) {
            dismissLoadingLayout();
            showMessage(t);
        }
    };

    CallBack typeListCallBack = new CallBack() {
        @Override
        public void onSuccess(String t) {
            Gson gson = new Gson();
            try {
                hideRight(false);
                Type listType = new TypeToken<ArrayList<CategoryType>>() {
                }.getType();
                // Parse errors are caught and printed. In that case, as with a null or empty list,
                // the form is still revealed below, but no row exists to select.
                categoryTypes = gson.fromJson(t, listType);
                if (categoryTypes != null && categoryTypes.size() > 0) {
                    populateTypeList(categoryTypes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
            mScrollView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(String t) {
            dismissLoadingLayout();
            // On failure mScrollView stays GONE and only the server message is shown.
            showMessage(t);
        }
    };


}
