/*
 * Shows one union's score breakdown for a single year. ensureUi reads the union id from the
 * launching intent, sets the year to the current calendar year and calls Api.unionScore. The
 * shared scoreCallBack parses the JSON reply into scoreData and fills the header texts, the
 * year-arrow buttons and the two inflated item lists. The arrow clicks and the local broadcast
 * receiver registered in onCreate reuse the same year, union id and callback, so each reply
 * overwrites scoreData and what is on screen. Four collapsible sections keep their open state in
 * boolean fields that start false and are flipped by the two click handlers, while the nav-bar
 * right button picks its action from stored preferences.
 */
package com.dalrevex.app.ui.union;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ScoreViewType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScoreViewActivity extends FLActivity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.textYear)
    TextView textYear;
    @BindView(R.id.btnRight)
    ImageView btnRight;
    @BindView(R.id.textUnion)
    TextView textUnion;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textPoint)
    TextView textPoint;
    @BindView(R.id.textBase)
    TextView textBase;
    @BindView(R.id.btnBase)
    Button btnBase;
    @BindView(R.id.llayoutBase)
    LinearLayout llayoutBase;
    @BindView(R.id.llayoutBaseList)
    LinearLayout llayoutBaseList;
    @BindView(R.id.card1)
    CardView card1;
    @BindView(R.id.textTask)
    TextView textTask;
    @BindView(R.id.btnTask)
    Button btnTask;
    @BindView(R.id.llayoutTask)
    LinearLayout llayoutTask;
    @BindView(R.id.llayoutTaskList)
    LinearLayout llayoutTaskList;
    @BindView(R.id.llayoutInfo)
    LinearLayout llayoutInfo;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.textEvent)
    TextView textEvent;
    @BindView(R.id.btnEvent)
    Button btnEvent;
    @BindView(R.id.llayoutEvent)
    LinearLayout llayoutEvent;
    @BindView(R.id.textEventDesc)
    TextView textEventDesc;
    @BindView(R.id.llayoutEventList)
    LinearLayout llayoutEventList;
    @BindView(R.id.textOther)
    TextView textOther;
    @BindView(R.id.btnOther)
    Button btnOther;
    @BindView(R.id.llayoutOther)
    LinearLayout llayoutOther;
    @BindView(R.id.textOtherDesc)
    TextView textOtherDesc;
    @BindView(R.id.llayoutOtherList)
    LinearLayout llayoutOtherList;
    /**
     * Open state of each collapsible list. They start false and change only in onClick or
     * onViewClicked, and the matching button's selected state is set from them after each flip.
     */
    boolean baseListExpanded;
    boolean taskListExpanded;
    boolean eventListExpanded;
    boolean otherListExpanded;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the receiver is only active while
     * this activity exists.
     */
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver scoreReceiver;
    /**
     * Taken from the activity's base context in onCreate; fillItems uses it to inflate one row per
     * score item.
     */
    LayoutInflater inflater;

    /**
     * Union id from the "union_id" extra, or 0 when the extra is absent. It is sent with every
     * unionScore request and passed on to ScoreGetAcvtivity and InfoActivity.
     */
    int unionId;
    /**
     * Year as a decimal string. ensureUi sets it, the arrow clicks parse it, step it by one and
     * write it back, and every reload sends it.
     */
    String year;

    /**
     * Reply from the most recent successful parse; each successful load replaces it.
     */
    ScoreViewType scoreData;


    /**
     * Single callback shared by the first load, the year arrows and the broadcast reload, so all
     * of them render through the same code path.
     */
    CallBack scoreCallBack = new CallBack() {
        @Override
        public void onSuccess(String result){
            Gson gson = new Gson();
            try{
                // Any exception from parsing or from filling the views is caught below and only
                // printed, so a bad reply leaves earlier values on screen.
                scoreData = gson.fromJson(result, ScoreViewType.class);

                if(scoreData != null){
                    // Only can_rank == 1 reveals the nav-bar right button; any other value leaves
                    // the button as it already was.
                    if(scoreData.can_rank == 1){
                        hideRight(false);
                    }
                    if (scoreData.president != null)
                        textName.setText("时任主席：" + scoreData.president);
                    else
                        textName.setText("时任主席：");
                    if(scoreData.union_name != null)
                        textUnion.setText(""+scoreData.union_name);
                    else
                        textUnion.setText("");
                    // Missing score fields show "0" rather than an empty label, while a missing
                    // union name shows an empty string.
                    if (scoreData.total_score != null)
                        textPoint.setText("" + scoreData.total_score);
                    else
                        textPoint.setText("0");
                    if (scoreData.basic_score != null)
                        textBase.setText("" + scoreData.basic_score);
                    else
                        textBase.setText("0");
                    if (scoreData.task_score != null)
                        textTask.setText(""+scoreData.task_score);
                    else
                        textTask.setText("0");
                    // These two are written only when non-empty; otherwise the text from the
                    // previous load or from the layout stays.
                    if(scoreData.organize_score != null && scoreData.organize_score.length()>0)
                        textEvent.setText(""+scoreData.organize_score);
                    if(scoreData.extra_score != null && scoreData.extra_score.length()>0)
                        textOther.setText(""+scoreData.extra_score);

                    if(scoreData.organize_items != null){
                        if(scoreData.organize_items.info != null)
                            textEventDesc.setText(scoreData.organize_items.info);
                    }
                    if(scoreData.extra_items != null){
                        if(scoreData.extra_items.info != null)
                            textOtherDesc.setText(scoreData.extra_items.info);
                    }

                    // A "0" from the server means there is no adjacent year: the arrow is disabled
                    // and gets the _n image, otherwise it is enabled with the _o image. The
                    // onClick arrow steps therefore cannot move past the years the server reports.
                    if(scoreData.lastYear.equals("0")){
                        btnLeft.setEnabled(false);
                        btnLeft.setImageResource(R.mipmap.year_left_n);
                    }else{
                        btnLeft.setEnabled(true);
                        btnLeft.setImageResource(R.mipmap.year_left_o);
                    }

                    if(scoreData.nextYear.equals("0")){
                        btnRight.setEnabled(false);
                        btnRight.setImageResource(R.mipmap.year_right_n);
                    }else{
                        btnRight.setEnabled(true);
                        btnRight.setImageResource(R.mipmap.year_right_o);
                    }

                    // Lists are rebuilt only when non-empty; an empty or null list clears the rows
                    // drawn for the previously loaded year.
                    if(scoreData.basic_items != null && scoreData.basic_items.size()>0)
                        fillItems(scoreData.basic_items, llayoutBaseList, 1);
                    else
                        llayoutBaseList.removeAllViews();
                    if(scoreData.task_items != null && scoreData.task_items.size()>0)
                        fillItems(scoreData.task_items, llayoutTaskList, 2);
                    else
                        llayoutTaskList.removeAllViews();
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            // Placed after the try block so the loading overlay closes even when parsing throws.
            dismissLoadingLayout();
        }
        @Override
        public void onFailure(String msg){
            // A failed request shows the error message and closes the overlay that the caller
            // opened before sending the request.
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) mActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        navSetContentView(R.layout.activity_union_grade_view);
        // Binding must happen before ensureUi, which writes textYear and starts the first load.
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        // Reloads the currently shown year and union when the local action arrives, using the same
        // callback as the other loads. No loading overlay is shown for this path.
        scoreReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.UNION_SCORE")) {
                    Api api = new Api(scoreCallBack, mApp);
                    api.unionScore(year, unionId);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.UNION_SCORE");
        localBroadcastManager.registerReceiver(scoreReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(scoreReceiver);
    }

    @Override
    public void linkUiVar() {
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("工会得分");
        // Read here rather than in onCreate, but before the request below, which needs it.
        unionId = getIntent().getIntExtra("union_id", 0);

        // "yyyy" yields a four-digit year in the device's default time zone; the first request
        // asks for that year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date now = new Date();
        year = sdf.format(now);
        textYear.setText(year);

        // The overlay is shown before the request, and both callback branches dismiss it.
        showLoadingLayout();
        Api api = new Api(scoreCallBack, mApp);
        api.unionScore(year, unionId);

        getRight().setText("我来打分");
        // Branch order matters. Without a stored token, showDialog runs. With a token, STATUS "2"
        // shows a message and STATUS "1" opens ScoreGetAcvtivity for this union. Only when STATUS
        // is neither does completed "1" show a message, and every other case falls through to
        // showInfoDialog.
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mApp.getPreference("local.union.token") != null){
                    if(mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")){
                        showMessage("你已被禁用，如需解禁联系主席");
                    }else if(mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")){
                        Intent intent = new Intent(mContext, ScoreGetAcvtivity.class);
                        intent.putExtra("union_id", unionId);
                        startActivity(intent);
                    }else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")){
                        showMessage("信息已提交，请等待审核");
                    }else{
                        showInfoDialog();
                    }
                }else{
                    showDialog();
                }
            }
        });
    }

    /*
     *  type:1 基础   2工作
     * */
    private void fillItems(List<ScoreViewType.ItemsBean> itemlist, LinearLayout view, int type){
        // Clearing first makes each reload replace the rows instead of appending to the previous
        // year's rows.
        view.removeAllViews();

        for (int i=0; i<itemlist.size(); i++){
            ScoreViewType.ItemsBean item = itemlist.get(i);

            View itemView = inflater.inflate(R.layout.list_item_union_score, null);
            view.addView(itemView);

            View viewLine = itemView.findViewById(R.id.viewLine);
            TextView textBase = (TextView) itemView.findViewById(R.id.textBase);
            TextView textScore = (TextView) itemView.findViewById(R.id.textScore);

            // Base items (type 1) label with item and task items with title, each followed by the
            // score in parentheses; for example item "A" with score 5 shows "A(5)". The grade goes
            // in the right-hand column.
            if(type == 1)
                textBase.setText(item.item+"("+item.score+")");
            else
                textBase.setText(item.title+"("+item.score+")");
            textScore.setText(""+item.grade);

            // Only the last row hides its divider; with three items, rows 0 and 1 show the line
            // and row 2 hides it.
            if(i==itemlist.size()-1)
                viewLine.setVisibility(View.GONE);
            else
                viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles the year arrows, the info row and the base/task toggles. A section's header layout
     * and its button run identical code, so tapping either one flips the same flag.
     */
    @OnClick({R.id.llayoutInfo, R.id.llayoutBase, R.id.btnBase, R.id.btnTask, R.id.llayoutTask, R.id.btnLeft, R.id.btnRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                showLoadingLayout();
                // The year string is parsed with MsStringUtils.str2int, decremented and turned
                // back into a string; the label is updated after the request is sent. The btnRight
                // branch does the same with +1.
                year = ""+(MsStringUtils.str2int(year)-1);
                Api api = new Api(scoreCallBack, mApp);
                api.unionScore(year, unionId);
                textYear.setText(year);

                break;
            case R.id.btnRight:
                showLoadingLayout();
                year = ""+(MsStringUtils.str2int(year)+1);
                Api api2 = new Api(scoreCallBack, mApp);
                api2.unionScore(year, unionId);
                textYear.setText(year);

                break;
            case R.id.llayoutInfo:
                // Opens InfoActivity with type 1 and this union's id.
                Intent intent = new Intent(mContext, InfoActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", unionId);
                startActivity(intent);
                break;
            case R.id.llayoutBase:
                if(baseListExpanded){
                    baseListExpanded = false;
                    llayoutBaseList.setVisibility(View.GONE);
                }else{
                    baseListExpanded = true;
                    llayoutBaseList.setVisibility(View.VISIBLE);
                }
                btnBase.setSelected(baseListExpanded);
                break;
            case R.id.btnBase:
                if(baseListExpanded){
                    baseListExpanded = false;
                    llayoutBaseList.setVisibility(View.GONE);
                }else{
                    baseListExpanded = true;
                    llayoutBaseList.setVisibility(View.VISIBLE);
                }
                btnBase.setSelected(baseListExpanded);
                break;
            case R.id.btnTask:
                if(taskListExpanded){
                    taskListExpanded = false;
                    llayoutTaskList.setVisibility(View.GONE);
                }else{
                    taskListExpanded = true;
                    llayoutTaskList.setVisibility(View.VISIBLE);
                }
                btnTask.setSelected(taskListExpanded);
                break;
            case R.id.llayoutTask:
                if(taskListExpanded){
                    taskListExpanded = false;
                    llayoutTaskList.setVisibility(View.GONE);
                }else{
                    taskListExpanded = true;
                    llayoutTaskList.setVisibility(View.VISIBLE);
                }
                btnTask.setSelected(taskListExpanded);
                break;

            default:
                break;
        }
    }

    /**
     * Toggles the event and other sections. The visibility is chosen from the old flag before the
     * flag is flipped, so an open section (true) becomes GONE and its flag becomes false.
     */
    @OnClick({R.id.btnOther, R.id.btnEvent, R.id.llayoutOther, R.id.llayoutEvent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOther:
                llayoutOtherList.setVisibility(otherListExpanded?View.GONE:View.VISIBLE);
                otherListExpanded = otherListExpanded?false:true;
                btnOther.setSelected(otherListExpanded);
                break;
            case R.id.btnEvent:
                llayoutEventList.setVisibility(eventListExpanded?View.GONE:View.VISIBLE);
                eventListExpanded = eventListExpanded?false:true;
                btnEvent.setSelected(eventListExpanded);
                break;
            case R.id.llayoutEvent:
                llayoutEventList.setVisibility(eventListExpanded?View.GONE:View.VISIBLE);
                eventListExpanded = eventListExpanded?false:true;
                btnEvent.setSelected(eventListExpanded);
                break;
            case R.id.llayoutOther:
                llayoutOtherList.setVisibility(otherListExpanded?View.GONE:View.VISIBLE);
                otherListExpanded = otherListExpanded?false:true;
                btnOther.setSelected(otherListExpanded);
                break;
            default:
                break;
        }
    }
}
