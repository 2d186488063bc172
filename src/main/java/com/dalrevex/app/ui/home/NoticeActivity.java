/*
 * Displays a single notice that the launching Intent carries as the serializable "notice" extra.
 * Its creation time, title and content are copied into three text views. When the extra is absent,
 * the views keep whatever the layout defines.
 */
package com.dalrevex.app.ui.home;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.IndexInfo;

public class NoticeActivity extends FLActivity {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textContent)
    TextView textContent;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    IndexInfo.NoticeBean notice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_union_notice);
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("通告");

        // The extra must be an IndexInfo.NoticeBean, or the cast throws. A missing extra yields
        // null, and the whole fill-in step is skipped.
        notice = (IndexInfo.NoticeBean) getIntent().getSerializableExtra("notice");
        if(notice != null) {
            showLoadingLayout();

            textTime.setText(notice.created_at);
            textTitle.setText(notice.title);
            textContent.setText(notice.content);

            dismissLoadingLayout();
        }


    }
}
