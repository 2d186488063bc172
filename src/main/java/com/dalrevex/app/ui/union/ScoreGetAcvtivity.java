/*
 * Lets a member grade a union item by item. On start it requests the grading categories and the
 * current grading statistics, then builds one seek-bar row per category. Each bar's position is
 * written back into the grade of the matching entry in categories. Pressing submit turns
 * categories into a JSON array of id and grade pairs and posts it with the union id. A successful
 * reply shows a message, sends the "com.dalrevex.UNION_SCORE" broadcast and closes the screen. The
 * categories list is state shared by the reply callback, the seek-bar listeners and the submit
 * handler.
 */
package com.dalrevex.app.ui.union;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.utils.LogUtils;
import com.dalrevex.app.utils.Validate;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreGetAcvtivity extends FLActivity {
    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    @BindView(R.id.tvName)
    TextView tvName;

    /**
     * Union id from the "union_id" intent extra, 0 when the extra is absent. It is sent with every
     * request and passed to the info screen.
     */
    private int unionId;
    /**
     * Null until the categories reply parses. After that it is the list whose grade fields the
     * seek bars edit and onClick submits.
     */
    List<CategoryType> categories = null;
    LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflater used by populateCategories for each row, obtained before the layout is set.
        inflater = (LayoutInflater) mActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        navSetContentView(R.layout.activity_union_grade_get);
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

    CallBack categoriesCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<CategoryType>>() {
            }.getType();
            try {

                // Gson reads the reply as a JSON array into an ArrayList of CategoryType, using
                // the TypeToken. The scroll view stays hidden when the list is null or empty.
                categories = gson.fromJson(s, type);

                if (categories != null && categories.size() > 0) {
                    populateCategories(categories);
                    mScrollView.setVisibility(View.VISIBLE);
                }
                dismissLoadingLayout();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };

    //提交打分
    CallBack submitCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {

            showMessage("打分成功");
            sendBroadcast("com.dalrevex.UNION_SCORE");
            finish();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };

    @OnClick(R.id.btnSub)
    public void onClick() {
        showLoadingLayout();
        // Each category becomes an object with "id" and "grade", in list order. For example, two
        // categories graded 7 and 12 give an array of two such objects. Grades are the strings the
        // seek bars last wrote, or the received values for bars that were not moved.
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < categories.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("id", categories.get(i).id);
                object.put("grade", categories.get(i).grade);
                jsonArray.put(object);
            }
            LogUtils.e(jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api api = new Api(submitCallBack, mApp);
        api.rankUnion(jsonArray.toString(), unionId);
    }

    CallBack rankInfoCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            try {

                MsgType msgType = gson.fromJson(s, MsgType.class);

                if (msgType != null) {

                    // Shows the grading rate followed by rank_num/member_num. For example,
                    // rank_num 3 and member_num 10 give "（3/10已打分）".
                    tvName.setText("打分率：" + msgType.rank_rate + "（" + msgType.rank_num + "/" + msgType.member_num + "已打分）");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void ensureUi() {
        setNavbarTitleText("我来打分");
        unionId = getIntent().getIntExtra("union_id", 0);
        // Stays hidden unless the categories reply brings at least one category.
        mScrollView.setVisibility(View.GONE);

        // Both requests start together, and only the categories callback dismisses the loading
        // layout.
        showLoadingLayout();
        Api api = new Api(categoriesCallBack, mApp);
        api.rankItems(unionId);

        api = new Api(rankInfoCallBack, mApp);
        api.rankInfo(unionId);


        hideRightPic(false);
        getRightPic().setBackgroundResource(R.mipmap.point_desc);
        // Sizes the right navbar icon to 20 dp square, converted to pixels with Validate.dip2px.
        // It gets 12 dp top and right margins and is aligned to the right edge of its
        // RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 20), Validate.dip2px(mContext, 20));
        params.setMargins(0, Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 12), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getRightPic().setLayoutParams(params);
        getRightPic().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens InfoActivity with type 2 and the union id.
                Intent intent = new Intent(mContext, InfoActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", unionId);
                startActivity(intent);
            }
        });

    }


    private void populateCategories(List<CategoryType> data) {

        // Clears earlier rows so that a repeated call does not stack duplicates.
        llayoutAll.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            CategoryType categoryType = data.get(i);


            // Each row is added to llayoutAll, and its widgets are then looked up through the row
            // itself, so each row's widgets stay separate from the others'.
            View view = inflater.inflate(R.layout.list_item_union_score_base, null);
            llayoutAll.addView(view);

            final TextView textBase = view.findViewById(R.id.textBase);
            TextView textInfo = view.findViewById(R.id.textInfo);
            final TextView textGet = view.findViewById(R.id.textGet);
            SeekBar seekBar = view.findViewById(R.id.seekBar);

            // The bar's range is 0 to the category's maximum score. A received grade is applied
            // only when it does not exceed that maximum; otherwise the bar stays at 0 and textGet
            // keeps its layout text. A grade under 10 is padded, so "7" shows as "07".
            seekBar.setMax(categoryType.score);
            if (MsStringUtils.str2int(categoryType.grade) <= categoryType.score) {
                seekBar.setProgress(MsStringUtils.str2int(categoryType.grade));
                if (MsStringUtils.str2int(categoryType.grade) < 10) {
                    textGet.setText("0" + categoryType.grade);
                } else {
                    textGet.setText(categoryType.grade + "");
                }

            }

            textInfo.setText(categoryType.item_info);
            textBase.setText(categoryType.item + "(" + categoryType.score + ")");

            // Captured so the listener updates the entry at this row's position in categories. In
            // the call from the categories callback, data and categories are the same list.
            final int index = i;


            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                    // Same padding as above: progress 5 shows "05" and 15 shows "15". Because
                    // fromUser is not checked, every change stores its value as a string in the
                    // category's grade.
                    if (progress < 10) {
                        textGet.setText("0" + progress);
                    } else {
                        textGet.setText(progress + "");

                    }
                    categories.get(index).grade = progress + "";
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

        }


    }


    @Override
    protected void onResume() {
        super.onResume();

    }


}
