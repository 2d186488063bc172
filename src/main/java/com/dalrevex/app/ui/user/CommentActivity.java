/*
 * Lists comments in two tabs over one pull-to-refresh list. ensureUi() relabels btnNews and
 * btnEvent, and clicking either one rebuilds a CommentList with mode 1 or 0, while setSelect()
 * moves the highlight between the two buttons. The delete button is hidden and the back button
 * closes the screen.
 */
package com.dalrevex.app.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.ui.list.CommentList;

public class CommentActivity extends FLActivity {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnNews)
    Button btnNews;
    @BindView(R.id.btnEvent)
    Button btnEvent;
    @BindView(R.id.btnDel)
    Button btnDel;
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
    CommentList commentList;
    /**
     * The tab button currently highlighted; null until the first setSelect().
     */
    Button selectedButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_fav);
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
        btnNews.setText("照片");
        btnEvent.setText("新闻");
        btnDel.setVisibility(View.GONE);
        // The first tab is highlighted and loaded by default, the same as a btnNews click.
        setSelect(btnNews);
        commentList = new CommentList(listview, mActivity, 1);
    }

    @OnClick({R.id.btnBack, R.id.btnNews, R.id.btnEvent, R.id.btnDel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNews:
                setSelect(btnNews);
                // A new CommentList replaces the old one on every tab click, even when the same
                // tab is tapped again.
                commentList = new CommentList(listview, mActivity, 1);
                break;
            case R.id.btnEvent:
                setSelect(btnEvent);
                commentList = new CommentList(listview, mActivity, 0);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Resets the previous button to white text on a fully transparent background (0x00000000 is
     * ARGB with zero alpha), then gives the new one the cell background and nav-bar text colour.
     * Selecting the same button twice leaves it highlighted, because the reset runs before the
     * highlight.
     */
    public void setSelect(Button button) {
        if (selectedButton != null) {
            selectedButton.setTextColor(getResources().getColor(R.color.white));
            selectedButton.setBackgroundColor(0x00000000);
        }
        selectedButton = button;
        selectedButton.setBackgroundResource(R.drawable.cell_bg);
        selectedButton.setTextColor(getResources().getColor(R.color.nav_bg));
    }
}
