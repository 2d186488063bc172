/*
 * Shows the detail thread for one comment: ensureUi() reads the int extras comment_id and photo_id
 * and passes them, with the bound pull-to-refresh list, to a new CommentViewList.
 */
package com.dalrevex.app.ui.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.ui.list.CommentViewList;

public class CommentViewActivity extends FLActivity {

    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;
    CommentViewList commentViewList;
    /**
     * Both default to 0 when the intent lacks the extra, and that 0 is passed to CommentViewList
     * unchanged.
     */
    int commentId, photoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list);
        // Follows the content-view call so the list and empty-state ids can be found; binding
        // earlier would throw.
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
        setNavbarTitleText("评论详情");
        commentId = getIntent().getIntExtra("comment_id", 0);
        photoId = getIntent().getIntExtra("photo_id", 0);
        commentViewList = new CommentViewList(listview, mActivity, commentId, photoId);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
