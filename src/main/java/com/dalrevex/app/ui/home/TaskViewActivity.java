/*
 * Shows the detail of one task. ensureUi takes the task id from a serialized list item, or failing
 * that from the "id" extra, and requests the detail. detailCallback parses the response into task,
 * and showTask fills the views before it reveals the scroll view. The body goes to a WebView when
 * it looks like markup and to a TextView otherwise, while status and claimability pick the label
 * and background. For a claimable task, the bottom button receives it, broadcasts the list-refresh
 * action and fetches the detail again.
 */
package com.dalrevex.app.ui.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.TaskType;
import com.dalrevex.app.utils.PlayerUtils;
import com.dalrevex.app.utils.Validate;

/**
 * 任务详情
 */

public class TaskViewActivity extends FLActivity {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textContent)
    TextView textContent;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.textType)
    TextView textType;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.llayoutBottom)
    LinearLayout llayoutBottom;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.rlayout)
    RelativeLayout rlayout;
    TaskType.ItemsBean task;
    int taskId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_task_view);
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
        PlayerUtils.cease();
        setNavbarTitleText("任务详情");

        // Stays hidden until showTask has filled every view, so the empty layout is never shown.
        mScrollView.setVisibility(View.GONE);

        taskId = getIntent().getIntExtra("id", 0);
        // When a list item is passed, only its id is used, because the fetched detail replaces it
        // in detailCallback. If neither extra is present, the id is 0.
        task = (TaskType.ItemsBean) getIntent().getSerializableExtra("itemsBean");

        if (task != null) {
            new Api(detailCallback, mApp).taskDetail(task.id);
        } else {
            new Api(detailCallback, mApp).taskDetail(taskId);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示任务数据
     */
    private void showTask(TaskType.ItemsBean data){
        if (data != null) {
            // Concatenating with "" turns a null field into the text "null" instead of throwing.
            textTitle.setText("" + data.title);
            textTime.setText("" + data.created_at);

            // Example: "<p>Done</p>" starts with < and ends with >, so it is rendered as HTML;
            // "Done" or a null body goes to the TextView.
            if (data.content != null && data.content.startsWith("<") && data.content.endsWith(">")) {
                webview.loadData(Validate.getHtmlData(data.content), "text/html; charset=utf-8", "utf-8");
                webview.setVisibility(View.VISIBLE);
                // A zero colour is fully transparent, so the layout behind the WebView shows
                // through.
                webview.setBackgroundColor(0);
                textContent.setVisibility(View.GONE);
            } else {
                textContent.setText("" + data.content);
                webview.setVisibility(View.GONE);
                textContent.setVisibility(View.VISIBLE);
            }

            // A status other than 0, 1 or -1 leaves the label and background as they were.
            if (data.status==0) {
                textType.setText("进行中");
                rlayout.setBackgroundResource(R.mipmap.task_loading);
            } else if(data.status==1){
                textType.setText("已完成");
                rlayout.setBackgroundResource(R.mipmap.task_finish);
            } else if(data.status==-1){
                textType.setText("未完成");
                rlayout.setBackgroundResource(R.mipmap.task_no);
            }

            llayoutBottom.setVisibility(View.GONE);
            // A task of type 1 with state 0 can be received. This overrides the status label and
            // is the only case that shows the button.
            if (data.type==1 && data.state==0) {
                textType.setText("待领取");
                rlayout.setBackgroundResource(R.mipmap.task_get);
                llayoutBottom.setVisibility(View.VISIBLE);
            } else {
                llayoutBottom.setVisibility(View.GONE);
            }

            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }
    }

    CallBack detailCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                task = gson.fromJson(result, TaskType.ItemsBean.class);
                // A response that parses to null reaches showTask, which then does nothing and
                // leaves the scroll view hidden.
                showTask(task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);

            dismissLoadingLayout();
            showLoadingLayout();
        }
    };

    @OnClick(R.id.btnSure)
    public void onViewClicked() {
        showLoadingLayout();
        // task is set here, because only showTask makes the button visible, and only for a parsed
        // task.
        new Api(receiveCallback, mApp).receiveTask(task.id);
    }

    CallBack receiveCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            showMessage("领取成功");
            dismissLoadingLayout();
            sendBroadcast("com.dalrevex.TASK_RERFRSH");
            // Reuses detailCallback, so the refreshed detail is redrawn through showTask.
            new Api(detailCallback, mApp).taskDetail(task.id);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };
}
