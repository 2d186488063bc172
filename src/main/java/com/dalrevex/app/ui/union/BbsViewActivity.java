/*
 * Shows one forum topic with its comments and lets the user reply. ensureUi reads the topic id
 * from the intent, hides the main content behind a loading layout and requests the detail.
 * detailCallback parses the JSON into topicDetail and calls populateViews, which fills the header,
 * picture grid and avatar link, then attaches the comment fragment. A reply goes through
 * commentCallback, which requests the detail again. That reload runs populateViews a second time,
 * and because commentFragment is set by then it sends a refresh broadcast instead of adding
 * another fragment.
 */
package com.dalrevex.app.ui.union;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.PicAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.fragment.BbsCommentFragment;
import com.dalrevex.app.type.WeiboViewType;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

public class BbsViewActivity extends FLActivity {

    /**
     * Holds the most recent parsed detail and is replaced on each successful load; the avatar
     * click listener reads this field when it is clicked, not when it is created.
     */
    WeiboViewType topicDetail;
    /**
     * Comes from the "id" extra and is 0 when the extra is absent; it is sent as a string to
     * bbsDetail and as an int to comment.
     */
    int topicId;
    /**
     * Stays null until the first populateViews; after that, its presence makes later loads
     * broadcast a refresh instead of adding a fragment.
     */
    BbsCommentFragment commentFragment;

    @BindView(R.id.imageUser)
    RoundedImageView imageUser;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textContent)
    TextView textContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textComment)
    TextView textComment;
    @BindView(R.id.textCommentNum)
    TextView textCommentNum;
    @BindView(R.id.llayoutComment)
    LinearLayout llayoutComment;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.fragmentComment)
    FrameLayout fragmentComment;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.btnReply)
    Button btnReply;

    //评论回调
    CallBack commentCallback = new CallBack() {
        @Override
        public void onSuccess(String content) {
            // Reloads the detail so the comment count and comment list reflect the new reply; the
            // input is cleared only after the post succeeds.
            new Api(detailCallback, mApp).bbsDetail(topicId + "");
            editContent.setText("");
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    //获取详情回调
    CallBack detailCallback = new CallBack() {
        @Override
        public void onSuccess(String content) {
            Gson gson = new Gson();
            try {
                // If parsing throws or yields null, the views keep whatever an earlier load put
                // there, yet the lines after the catch still dismiss the loading layout and reveal
                // the content.
                topicDetail = gson.fromJson(content, WeiboViewType.class);
                if (topicDetail != null) populateViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
            mainContent.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(String message) {
            // On a first-load failure mainContent stays GONE, because only onSuccess makes it
            // visible.
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_bbs_view);

        // Binding must happen before ensureUi, which uses mainContent straight away.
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
        setNavbarTitleText("详情");

        topicId = getIntent().getIntExtra("id", 0);

        showLoadingLayout();
        // Kept hidden until detailCallback succeeds, so empty views are never shown during the
        // first load.
        mainContent.setVisibility(View.GONE);

        new Api(detailCallback, mApp).bbsDetail(topicId + "");
    }


    @OnClick(R.id.btnReply)
    public void onViewClicked() {
        // Trimming makes whitespace-only input count as empty, so it is rejected with a prompt
        // rather than posted.
        String content = editContent.getText().toString().trim();
        if (content.length() == 0) {
            showMessage("请输入内容");
        } else {
            hideSoftInput(editContent);
            // The loading layout shown here is dismissed by either branch of commentCallback.
            showLoadingLayout();
            new Api(commentCallback, mApp).comment(content, topicId);
        }
    }

    private void populateViews() {
        ImageLoaderUtil.setImage(imageUser, topicDetail.avatar, R.mipmap.default_user);

        textName.setText(topicDetail.nick);
        textTime.setText(topicDetail.created_at);
        textContent.setText(topicDetail.content);
        textCommentNum.setText(topicDetail.comment_num + "");

        // A new listener is set on every populate; with no "local.union.token" preference it opens
        // a dialog instead of navigating.
        imageUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApp.getPreference("local.union.token") != null) {
                    // Type "2" opens Desc3Activity with union_id; any other type opens
                    // HomePageActivity with uuid.
                    if (topicDetail.type.equals("2")) {
                        //社团
                        Intent intent = new Intent(mContext, Desc3Activity.class);
                        intent.putExtra("id", topicDetail.union_id);
                        startActivity(intent);
                    } else {
                        //个人
                        Intent intent = new Intent(mContext, HomePageActivity.class);
                        intent.putExtra("uuid", topicDetail.uuid);
                        startActivity(intent);
                    }
                }else{
                    showDialog();
                }
            }
        });


        if (topicDetail.pics != null && topicDetail.pics.size() > 0) {
            // The height is one third of the width left after a 64dp inset, so it fits one row of
            // the three-column grid; for example, a width of 1080 with 64dp equal to 192 px gives
            // (1080 - 192) / 3 = 296 px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (getWidth() - Validate.dip2px(mContext, 64)) / 3);
            lp.setMargins(0, Validate.dip2px(mContext, 10), 0, 0);
            recyclerView.setLayoutParams(lp);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(new PicAdapter(R.layout.list_item_weibo_image, topicDetail.pics));
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // commitAllowingStateLoss lets the add go through even if the detail arrives after the
        // activity state has been saved.
        if (commentFragment == null) {
            commentFragment = new BbsCommentFragment(topicId + "");
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentComment, commentFragment)
                    .commitAllowingStateLoss();
        } else {
            sendBroadcast("com.dalrevex.LEARN_REFRESH2");
        }
    }
}
