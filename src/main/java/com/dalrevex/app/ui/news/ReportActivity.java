/*
 * Lets the user send a correction for either a news item or an event, depending on which
 * serializable extra is present. The "title" extra sets the navbar title and the input hint, and
 * picks correctType: 1 for "不实信息", 2 for "错别字", and 0 for any other title. The navbar right button
 * becomes a "发送" (send) button that a TextWatcher enables only while the input is non-empty.
 * Tapping it calls newsCorrect when newView is present, or else activityCorrect for eventView. On
 * success, submitCallback broadcasts a refresh action and closes the screen.
 */
package com.dalrevex.app.ui.news;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.EventView;
import com.dalrevex.app.type.NewView;
import com.dalrevex.app.utils.Validate;

public class ReportActivity extends FLActivity {
    NewView newView;
    EventView eventView;
    /**
     * Stays 0 for any title other than the two compared in ensureUi. Only newsCorrect receives it,
     * and activityCorrect takes no type.
     */
    int correctType = 0;
    String reportTitle;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
        TextView mTextView = new TextView(mContext);
        mTextView.setPadding(0, 0, 0, 0);
        mTextView.setTextColor(getResources().getColor(R.color.white));
        mTextView.setHeight(30);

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
                // Any character, including whitespace, enables the button. The click handler trims
                // the text and checks it again before sending.
                if (s.length() > 0) {
                    getRight().setEnabled(true);
                } else {
                    getRight().setEnabled(false);
                }
            }
        });
    }

    @Override
    public void ensureUi() {
        reportTitle = getIntent().getStringExtra("title");
        // The title is matched exactly against two strings. The same title text also builds the
        // hint, so "错别字" gives "请输入您发现的错别字...".
        if (reportTitle.equals("不实信息")) {
            correctType = 1;
        } else if (reportTitle.equals("错别字")) {
            correctType = 2;
        }
        eventView = (EventView) getIntent().getSerializableExtra("eventView");
        newView = (NewView) getIntent().getSerializableExtra("newView");
        setNavbarTitleText(reportTitle);
        editContent.setHint("请输入您发现的" + reportTitle + "...");
        hideRight(false);
        // The send button gets a fixed 62dp by 24dp size, pinned to the right with 10dp top and
        // right margins.
        RelativeLayout.LayoutParams id = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 62), Validate.dip2px(mContext, 24));
        id.setMargins(0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10), 0);
        id.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getRight().setLayoutParams(id);
        getRight().setText("发送");
        // The button starts disabled, and only the TextWatcher in bindListener enables it.
        getRight().setEnabled(false);
        getRight().setTextColor(getResources().getColor(R.color.white));
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editContent.getText().toString().trim();
                if (content != null && content.length() > 0) {
                    hideSoftInput(editContent);
                    showLoadingLayout();
                    // newView is checked first, so if both extras are present the news correction
                    // is sent and eventView is ignored.
                    if (newView != null) {
                        new Api(submitCallback, mApp).newsCorrect(newView.id, correctType, content);
                    } else if (eventView != null) {
                        new Api(submitCallback, mApp).activityCorrect(eventView.id, content);
                    }
                } else {
                    showMessage("请输入您发现的" + reportTitle + "...");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    CallBack submitCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            showMessage("提交成功");
            // The refresh action is broadcast before finish, while the activity is still alive to
            // send it.
            sendBroadcast("com.dalrevex.WEIBO_REFRESH");
            dismissLoadingLayout();
            finish();
        }

        @Override
        public void onFailure(String msg) {
            // On failure the screen stays open, and the typed text is kept so it can be resent.
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
        }
    };

}
