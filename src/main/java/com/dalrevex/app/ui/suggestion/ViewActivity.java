/*
 * Shows one suggestion's details, loaded by the id in the launching intent, and offers a
 * navigation-bar button that opens SubViewActivity with the same id. ensureUi hides the content,
 * shows loading and requests the details. detailCallBack fills the text, time, image and reply,
 * then reveals the content. Tapping the image opens PhotoViewActivity with a one-item list.
 * Opening the feedback screen depends on values stored in the app's preferences.
 */
package com.dalrevex.app.ui.suggestion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.SuggestionView;
import com.dalrevex.app.ui.PhotoViewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class ViewActivity extends FLActivity {

    @BindView(R.id.textContent)
    TextView textContent;
    @BindView(R.id.imageContent)
    ImageView imageContent;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textFeedback)
    TextView textFeedback;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Set by detailCallBack and read by the image click listener.
     */
    SuggestionView suggestionView;

    int suggestionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_suggestions_view);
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
        imageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> images = new ArrayList<>();
                images.add(suggestionView.picture);
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("images", images);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("意见反馈");

        suggestionId = getIntent().getIntExtra("id", 0);

        // Kept hidden until the detail reply arrives, so the unfilled layout is never shown.
        mScrollView.setVisibility(View.GONE);

        hideRight(false);
        getRight().setText("我要反馈");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: no token calls showDialog; STATUS "2" shows the
                // disabled message; STATUS "1" opens the feedback screen; any other STATUS shows
                // the pending-review message if completed is "1", else calls showInfoDialog. For
                // example, a token with STATUS "0" and completed "1" only shows a message.
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2"))
                        showMessage("你已被禁用，如需解禁联系主席");
                    else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        Intent intent = new Intent(mContext, SubViewActivity.class);
                        intent.putExtra("id", suggestionId);
                        startActivity(intent);
                    } else {
                        if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                            showMessage("信息已提交，请等待审核");
                        } else {
                            showInfoDialog();
                        }
                    }
                } else {
                    showDialog();
                }
            }
        });

        showLoadingLayout();
        // The loading layout is dismissed by both callback branches.
        new Api(detailCallBack, mApp).adviceDetail(suggestionId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    CallBack detailCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // When parsing gives null, for example for an empty body, every field is skipped.
                suggestionView = gson.fromJson(result,SuggestionView.class);
                if(suggestionView != null){
                    textContent.setText(suggestionView.content);

                    textTime.setText(suggestionView.created_at);

                    // A missing or empty picture removes the image view, so there is nothing to
                    // tap.
                    if(suggestionView.picture != null && suggestionView.picture.length() > 0)
                        ImageLoaderUtil.setImage(imageContent,suggestionView.picture,0);
                    else
                        imageContent.setVisibility(View.GONE);

                    // A missing or empty reply leaves textFeedback with whatever text the layout
                    // gives it.
                    if(suggestionView.reply != null && suggestionView.reply.length() > 0)
                        textFeedback.setText(suggestionView.reply);
                }
            } catch (JsonIOException | JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Reached after a parse error as well, so a successful call always reveals the
            // content, even if the fields are not filled.
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            // The content stays hidden on failure; only the message is shown.
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };
}
