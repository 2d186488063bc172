/*
 * Shows the points task list under a header of gained and total score. onResume, which also runs
 * after onCreate, and pull-to-refresh both reset page, set refreshing and call scoreTask.
 * scoreCallback2 decodes a PointType, fills the header and passes it to showTasks, which builds
 * the adapter on the first call and replaces the rows afterwards. Tapping the type label of a task
 * whose done is 0 moves to another screen chosen by the task id. The right navigation icon opens
 * PointDescActivity with the latest scoreState.
 */
package com.dalrevex.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.PointViewAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.PointType;
import com.dalrevex.app.ui.answer.AwardAddActivity;
import com.dalrevex.app.ui.finance.ReportSubActivity;
import com.dalrevex.app.ui.union.ViewActivity;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class PointViewActivity extends FLActivity {
    @BindView(R.id.textTotal)
    TextView textTotal;
    @BindView(R.id.textBalance)
    TextView textBalance;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    /**
     * Latest decoded response; the right-icon click reads its scoreState.
     */
    PointType pointType;
    /**
     * Set before every scoreTask request so that showTasks replaces the rows; showTasks clears it.
     */
    boolean refreshing;

    PointViewAdapter adapter;
    int page = 1;
    int pageSize = 10;

    /**
     * Handles every scoreTask response, both from onResume and from pull-to-refresh.
     */
    CallBack scoreCallback2 = new CallBack() {
        @Override
        public void onSuccess(String returnData) {
            // 将返回数据变成内部数据类型
            Gson gson = new Gson();
            try {
                pointType = gson.fromJson(returnData, PointType.class);

                if (pointType != null) {
                    // The right icon's visibility is changed only after a response has been
                    // decoded.
                    hideRightPic(false);
                    // With gainScore 15 this shows "+15"; the "" + prefix on the next line
                    // likewise turns totalScore into a string before setText.
                    textTotal.setText("+" + pointType.gainScore);
                    textBalance.setText("" + pointType.totalScore);

                    // 显示任务list
                    showTasks(pointType);
                }
            } catch (Exception ex) {
                // Any parse or binding exception is logged and swallowed, and the loading layout
                // is still dismissed below.
                ex.printStackTrace();
            }

            // 关闭等待型本地UI
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);

            // Shows the error and closes the loading layout, leaving any earlier list in place.
            showMessage(message);
            dismissLoadingLayout();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.navSetContentView(R.layout.activity_point_view);
        // Must run before linkUiVar and ensureUi, which use the bound views.
        ButterKnife.bind(this);

        this.linkUiVar();

        this.bindListener();

        this.ensureUi();
    }

    // 链接UI
    @Override
    public void linkUiVar() {
        // 下拉刷新的事件监听
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 设定分页模式的页码
                page = 1;
                refreshing = true;
                // 调用API接口
                new Api(scoreCallback2, mApp).scoreTask();
            }
        });
    }

    // 绑定事件
    @Override
    public void bindListener() {

    }

    // 初始化UI
    @Override
    public void ensureUi() {
        // 标题
        setNavbarTitleText("积分任务");
        // 打开等待型本地UI
        showLoadingLayout();

        // 定义图片
        getRightPic().setBackgroundResource(R.mipmap.point_desc);
        
        // 事件函数
        getRightPic().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "desc" is passed, so PointDescActivity sees type 0: the title "积分说明" with
                // scoreState as the text and no API call.
                Intent intent = new Intent(mContext, PointDescActivity.class);
                intent.putExtra("desc", pointType.scoreState);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so this is the initial load behind the loading layout
        // opened in ensureUi; returning from any task screen reloads the list as well.
        page = 1;
        refreshing = true;
        // 调用API接口
        new Api(scoreCallback2, mApp).scoreTask();
    }

    @OnClick(R.id.btnBack)
    public void onClick() {
        finish();
    }

    /**
     * The first call creates the adapter, click handling and layout manager with load-more
     * disabled; later calls replace or append rows. Every call ends the refresh and dismisses the
     * loading layout.
     */
    private void showTasks(PointType pointType) {
        if (adapter!=null) {
            if (refreshing) {
                // 关键操作 Activity->刷新数据
                adapter.setNewData(pointType.tasks);
                // 控制下拉刷新的结束
                refreshing = false;
            } else {
                adapter.addData(pointType.tasks);
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreComplete();
        } else {
            // 第1次由list转变成adapter
            adapter = new PointViewAdapter(R.layout.list_item_point_view, pointType.tasks);
            // 设定item子控件点击事件
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only clicks on the tvType child count, and only for tasks whose done is 0.
                    if (view.getId() == R.id.tvType) {
                        // 获取具体数据
                        PointType.TasksBean singleData = (PointType.TasksBean) adapter.getData().get(position);
                        // Five ids broadcast GO_WEIBO and four broadcast GO_HOME, each then
                        // closing this screen; eight ids open a task screen and keep this one
                        // open, and an unknown id does nothing.
                        if (singleData.done == 0) {
                            // 针对不同部的任务，点击跳转至相关页面
                            if (singleData.id.equals("followComment")) {
                                // 评论关注
                                sendBroadcast("com.dalrevex.GO_WEIBO");
                                // The screen closes right after the broadcast; only the ids in the
                                // activity-opening branches below keep it open.
                                finish();
                            } else if(singleData.id.equals("microblog")) {
                                // 发表微博
                                sendBroadcast("com.dalrevex.GO_WEIBO");
                                finish();
                            } else if(singleData.id.equals("readBlog")) {
                                // 查看微博
                                sendBroadcast("com.dalrevex.GO_WEIBO");
                                finish();
                            } else if(singleData.id.equals("likeBlog")) {
                                // 点赞
                                sendBroadcast("com.dalrevex.GO_WEIBO");
                                finish();
                            } else if(singleData.id.equals("fakeBlog")) {
                                // 造假微博
                                sendBroadcast("com.dalrevex.GO_WEIBO");
                                finish();
                            } else if(singleData.id.equals("sharing")) {
                                // 分享
                                sendBroadcast("com.dalrevex.GO_HOME");
                                // Same pattern for the GO_HOME ids: broadcast, then close this
                                // screen.
                                finish();
                            } else if(singleData.id.equals("readNews")) {
                                // 看世界
                                sendBroadcast("com.dalrevex.GO_HOME");
                                finish();
                            } else if(singleData.id.equals("correctNews")) {
                                // 看世界纠错
                                sendBroadcast("com.dalrevex.GO_HOME");
                                finish();
                            } else if(singleData.id.equals("correctActivity")) {
                                // 活动纠错
                                sendBroadcast("com.dalrevex.GO_HOME");
                                // Last id that closes the screen; the branches after it open an
                                // activity on top, so onResume reloads the tasks when the user
                                // returns.
                                finish();
                            } else if(singleData.id.equals("setAvatar")) {
                                // 修改头像
                                startActivity(new Intent(mContext, EditInfoActivity.class));
                            } else if(singleData.id.equals("orderComment")) {
                                // 商家评价
                                startActivity(new Intent(mContext, ShopCommentActivity.class));
                            } else if(singleData.id.equals("promote")) {
                                // 分享app
                                startActivity(new Intent(mContext, UserShareActivity.class));
                            } else if(singleData.id.equals("inform")) {
                                // 帮助
                                startActivity(new Intent(mContext, HelpActivity.class));
                            } else if(singleData.id.equals("report")) {
                                // 举报
                                startActivity(new Intent(mContext, ViewActivity.class));
                            } else if(singleData.id.equals("fakeFinance")) {
                                // 举报帖子
                                startActivity(new Intent(mContext, ReportSubActivity.class));
                            } else if(singleData.id.equals("checkMember")) {
                                // 审核会员身份
                                startActivity(new Intent(mContext, ShenheActivity.class));
                            } else if(singleData.id.equals("donate")) {
                                // 捐赠
                                startActivity(new Intent(mContext, AwardAddActivity.class));
                            }
                        }
                    }
                }
            });

            // 使能分页加载的动画化
            adapter.setLoadMoreView(new CustomLoadMoreView());
            // 分页功能
            adapter.loadMoreComplete();
            // 设定recycler的layout管理
            recyclerView.setLayoutManager(new LinearLayoutManager(PointViewActivity.this));
            //设定adapter
            recyclerView.setAdapter(adapter);
            // 禁用嵌套滚动
            recyclerView.setNestedScrollingEnabled(false);
            // 禁止load more功能
            adapter.setEnableLoadMore(false);
        }

        // 结束本次刷新
        swipeRefreshLayout.complete();

        // 关闭等待型本地UI
        dismissLoadingLayout();
    }
}
