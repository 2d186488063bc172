/*
 * Runs a daily quiz screen that loads one random question and a paged winners list at the same
 * time, then lets the user pick an option and submit it. The question response fills the title and
 * builds one row per option through renderOptions. Tapping a row through selectOption records
 * selectedItem and enables the submit button. The answer response recolours the rows, shows a
 * styled result and may restart the winners list. The winners callback drives the RecyclerView
 * paging through page and awardAdapter, and its first page rebuilds marqueeText for the scrolling
 * banner. The text on btnSub acts as the screen's state and picks what a press does.
 */
package com.dalrevex.app.ui.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalong.marqueeview.MarqueeView;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.AnswerAwardAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.AnswerType;
import com.dalrevex.app.type.QuestionType;
import com.dalrevex.app.type.WinningType;
import com.dalrevex.app.ui.MainActivity;
import com.dalrevex.app.ui.user.MyAwardActivity;
import com.dalrevex.app.ui.user.UserLoginActivity;
import com.dalrevex.app.utils.Validate;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the load-more listener for the winners adapter, so onLoadMoreRequested and
 * winningCallback share the page, pageSize and winning fields.
 */
public class ViewActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textContent)
    TextView textContent;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.llayoutAnswer)
    LinearLayout llayoutAnswer;
    @BindView(R.id.textContent2)
    TextView textContent2;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.btnBack2)
    Button btnBack2;
    @BindView(R.id.card1)
    CardView card1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llayoutBottom)
    LinearLayout llayoutBottom;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;
    @BindView(R.id.textPoint)
    TextView textPoint;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.textTip2)
    TextView textTip2;
    @BindView(R.id.textError)
    TextView textError;
    @BindView(R.id.llayoutError)
    LinearLayout llayoutError;
    @BindView(R.id.btnCloseError)
    Button btnCloseError;
    @BindView(R.id.btnSubError)
    Button btnSubError;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.llayoutAward)
    RelativeLayout llayoutAward;
    @BindView(R.id.mMarqueeView)
    MarqueeView mMarqueeView;
    /**
     * Set by questionCallback; submitting an answer and reporting an error both read its id, and
     * the answer response re-renders its items list.
     */
    QuestionType question;
    /**
     * Points at an element of question.items, so renderOptions can match the chosen row by
     * reference when it recolours the rows after an answer.
     */
    QuestionType.ItemsBean selectedItem;
    LayoutInflater inflater;
    WinningType winning;
    AnswerAwardAdapter awardAdapter;
    /**
     * The next winners page to request; it only moves forward when a response fills a whole page
     * of pageSize rows.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * The two text views of the highlighted row, kept so the next tap can reset them to gray; both
     * are null until the first tap.
     */
    TextView selectedTitleView = null;
    TextView selectedContentView = null;
    /**
     * Holds the banner text built from the first winners page, so onResume and a tap on
     * textContent can restart the marquee without a new request.
     */
    StringBuilder marqueeText = new StringBuilder();
    /**
     * On success it shows the title and option rows and hides the result text; a parse error is
     * only printed, and the loading layout then stays up.
     */
    CallBack questionCallback = new CallBack() {
        @Override
        public void onSuccess(String res) {
            Gson gson = new Gson();
            try {
                question = gson.fromJson(res, QuestionType.class);
                if (question != null) {
                    textTitle.setText(question.title);
                    if (question.items != null) {
                        renderOptions(question.items, null);
                    }
                }
                textContent2.setVisibility(View.GONE);
                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
            dismissLoadingLayout();
            // A "please log in first" error clears the stored token and sends the user to login;
            // any other error returns to the main screen, and both close this one.
            if (errMsg.equals("请先登录")) {
                showMessage("登录状态失效请重新登录");
                mApp.setPreference("local.union.token", null);
                startActivity(new Intent(mContext, UserLoginActivity.class));
                finish();
            } else {
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        }
    };
    /**
     * Used both for the first load in ensureUi and for later pages, so it tells the two apart by
     * checking whether page is 1.
     */
    CallBack winningCallback = new CallBack() {
        @Override
        public void onSuccess(String res) {
            Gson gson = new Gson();
            try {
                winning = gson.fromJson(res, WinningType.class);

                if (winning != null) {
                    boolean firstPage = page == 1;
                    // Later pages are appended to the existing adapter, and a first page fetched
                    // again replaces its rows. Only the first successful response creates the
                    // adapter and attaches it to the RecyclerView.
                    if (awardAdapter != null) {
                        if (firstPage) {
                            awardAdapter.setNewData(winning.items);
                        } else {
                            awardAdapter.addData(winning.items);
                        }
                        awardAdapter.notifyDataSetChanged();
                        awardAdapter.loadMoreComplete();
                    } else {
                        // First response: the adapter is created with the first rows and the
                        // listener is attached here, so later calls only change its data.
                        awardAdapter = new AnswerAwardAdapter(R.layout.list_item_answer2, winning.items, winning.items.size(), mContext);
                        awardAdapter.loadMoreComplete();
                        awardAdapter.setOnLoadMoreListener(ViewActivity.this, recyclerView);
                        recyclerView.setAdapter(awardAdapter);
                    }

                    // A full page means more may follow. For example, 20 rows on page 1 move page
                    // to 2 and turn load-more on, while 7 rows turn it off and mark the end.
                    if (winning.items.size() >= pageSize) {
                        page += 1;
                        awardAdapter.setEnableLoadMore(true);
                    } else {
                        awardAdapter.setEnableLoadMore(false);
                        awardAdapter.loadMoreEnd();
                    }

                    // The first page, full or not, fills the marquee afresh.
                    if (firstPage) {
                        // Cleared first so that loading the first page again replaces the banner
                        // instead of adding a second copy of every winner.
                        marqueeText.setLength(0);
                        List<String> contentList = new ArrayList<>();
                        for (int i = 0; i < winning.items.size(); i++) {
                            marqueeText.append("恭喜" + winning.items.get(i).tel + "获得由" + winning.items.get(i).shop + "赞助的" + winning.items.get(i).title + "    ");
                        }

                        mMarqueeView.setText(marqueeText.toString());
                        mMarqueeView.startScroll();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
            dismissLoadingLayout();
        }
    };
    /**
     * Handles the result of a submitted option: it writes the result text, sets the button labels
     * for the next press and shows the tip panel.
     */
    CallBack answerCallback = new CallBack() {
        @Override
        public void onSuccess(String res) {
            Gson gson = new Gson();
            try {
                AnswerType answer = gson.fromJson(res, AnswerType.class);

                if (answer != null) {

                    // right equal to 1 means the pick was correct; an award above zero also
                    // switches btnSub to view prizes and shows a second button that leads home.
                    if (answer.right == 1) {
                        if (answer.award > 0) {
                            // Restarts the winners list from the first page after a win; that page
                            // replaces the rows shown.
                            page = 1;

                            new Api(winningCallback, mApp).winningList(page, pageSize);

                            btnSub.setText("查看奖品");
                            btnBack2.setText("进入首页");
                            btnBack2.setVisibility(View.VISIBLE);
                            textContent2.setText(createDualHighlightText("恭喜你答对了", "恭喜你答对了 +" + answer.score + "分 ", "恭喜你答对了 +" + answer.score + "分 \n触发幸运宝箱，", "恭喜你答对了 +" + answer.score + "分 \n触发幸运宝箱，获得一份宝箱奖品"));
                        } else {
                            textContent2.setText(createHighlightText("恭喜你答对了 +", "恭喜你答对了 +" + answer.score + " 分"));
                            btnSub.setText("进入首页");
                        }

                    } else {
                        textContent2.setText(createColoredResultText("很遗憾，回答错误，", "很遗憾，回答错误，正确答案为：" + answer.answer, "很遗憾，回答错误，正确答案为：" + answer.answer + "\n再接再厉，明日再来吧"));
                        btnSub.setText("进入首页");
                    }

                    textContent2.setVisibility(View.VISIBLE);

                    // Rebuilds the rows with the answer, so the correct option turns green and a
                    // wrong pick turns red.
                    renderOptions(question.items, answer);

                    textPoint.setText(answer.targetScore + "");
                    textTip.setText(answer.tip);

                    // Queued on the Looper of the thread running this callback, so the tip panel
                    // is shown only after the current work there ends.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            llayoutTip.setVisibility(View.VISIBLE);
                        }
                    }, 0);

                }

                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
            showMessage(errMsg);
            dismissLoadingLayout();
        }
    };
    /**
     * Result of the error report sent from the error panel; on success it only closes the loading
     * layout and shows a "submitted successfully" message.
     */
    CallBack correctCallback = new CallBack() {
        @Override
        public void onSuccess(String res) {
            dismissLoadingLayout();
            showMessage("提交成功");

        }

        @Override
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
            dismissLoadingLayout();
            showMessage(errMsg);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because renderOptions inflates one row per option each time it runs.
        inflater = (LayoutInflater) mActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        navSetContentView(R.layout.activity_answer_view);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // On API 19 and below the bottom bar gets explicit FrameLayout params: 70dp high, 10dp top
        // margin, centred vertically.
        if ((Build.VERSION.SDK_INT <= 19)) {
            FrameLayout.LayoutParams llparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Validate.dip2px(mContext, 70.0F));
            llparams.setMargins(0, Validate.dip2px(mContext, 10.0F), 0, 0);
            llparams.gravity = Gravity.CENTER_VERTICAL;
            llayoutBottom.setLayoutParams(llparams);
        }
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("每日答题");

        hideRight(false);
        hideLeft(true);

        // Stays disabled until selectOption runs, so a press needs a chosen option.
        btnSub.setEnabled(false);

        getRight().setText("奖品宝库");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AwardActivity.class));
            }
        });

        // Both requests start together; only the question response hides the loading layout on
        // success.
        showLoadingLayout();
        new Api(questionCallback, mApp).randomQuestion();
        // These literals match the starting page and pageSize, so this request is the first page.
        new Api(winningCallback, mApp).winningList(1, 20);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the banner after the screen returns; before the first winners page arrives
        // marqueeText is still empty.
        mMarqueeView.setText(marqueeText.toString());
        mMarqueeView.startScroll();
    }

    @OnClick({R.id.btnSub, R.id.mMarqueeView, R.id.btnBack2, R.id.textContent, 2131755242})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSub:
                // The label set by ensureUi, selectOption and answerCallback picks the action:
                // confirm submits, enter home leaves, view prizes opens the user's prizes.
                String text = btnSub.getText().toString();
                if (text.equals("确定")) {
                    showLoadingLayout();
                    new Api(answerCallback, mApp).answerQuestion(question.id, selectedItem.select);
                } else if (text.equals("进入首页")) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    //若为推送进入,重新传递数据给home
                    if (getIntent().getSerializableExtra("pushData") != null) {
                        intent.putExtra("pushData", getIntent().getSerializableExtra("pushData"));
                    }
                    startActivity(intent);
                    finish();
                } else if (text.equals("查看奖品")) {
                    startActivity(new Intent(mContext, MyAwardActivity.class));
                }
                break;
            case R.id.mMarqueeView:
                // Blanks the banner and swaps the quiz scroll view for the winners layout; a tap
                // on textContent reverses both changes.
                mMarqueeView.setText("     ");
                mMarqueeView.startScroll();
                mScrollView.setVisibility(View.GONE);
                llayoutAward.setVisibility(View.VISIBLE);
                break;
            case R.id.btnBack2:
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.textContent:
                // Restores the banner from the stored text, since the marquee tap blanked it.
                mMarqueeView.setText(marqueeText.toString());
                mMarqueeView.startScroll();
                mScrollView.setVisibility(View.VISIBLE);
                llayoutAward.setVisibility(View.GONE);
                break;
        }
    }

    private void renderOptions(List<QuestionType.ItemsBean> items, AnswerType answer) {
        // Clears the old rows first, so the second call after an answer replaces the rows rather
        // than adding a second set.
        llayoutAnswer.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            QuestionType.ItemsBean item = items.get(i);
            View view = inflater.inflate(R.layout.list_item_answer, null);
            llayoutAnswer.addView(view);

            TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
            TextView textContent = (TextView) view.findViewById(R.id.textContent);
            ImageView imageSelect = (ImageView) view.findViewById(R.id.imageSelect);
            LinearLayout llayoutAll = (LinearLayout) view.findViewById(R.id.llayoutAll);

            textTitle.setText(item.select + "");
            textContent.setText(item.selection);

            if (answer != null) {
                // A correct answer greens only the picked row; all others keep their default look.
                if (answer.right == 1 && selectedItem == item) {
                    textTitle.setTextColor(getResources().getColor(R.color.success));
                    textContent.setTextColor(getResources().getColor(R.color.success));
                    imageSelect.setImageDrawable(getResources().getDrawable(R.mipmap.answer_ture));
                } else {
                    // On a wrong answer the option whose select matches answer.answer turns green,
                    // and the picked one is then turned red.
                    if (item.select.equals(answer.answer)) {
                        textTitle.setTextColor(getResources().getColor(R.color.success));
                        textContent.setTextColor(getResources().getColor(R.color.success));
                        imageSelect.setImageDrawable(getResources().getDrawable(R.mipmap.answer_ture));
                    }

                    if (selectedItem == item) {
                        textTitle.setTextColor(getResources().getColor(R.color.red4));
                        textContent.setTextColor(getResources().getColor(R.color.red4));
                        imageSelect.setImageDrawable(getResources().getDrawable(R.mipmap.answer_false));
                    }
                }
            }

            // Every row keeps a click listener that hands its own views and item to selectOption.
            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOption(textTitle, textContent, item);
                }
            });
        }
    }

    private void selectOption(TextView textTitle, TextView textContent, QuestionType.ItemsBean item) {
        // Only the prior row is reset to gray, so exactly one row stays red as the current pick.
        if (selectedTitleView != null) {
            selectedTitleView.setTextColor(getResources().getColor(R.color.gray333));
            selectedContentView.setTextColor(getResources().getColor(R.color.gray333));
        }

        selectedTitleView = textTitle;
        selectedContentView = textContent;

        selectedTitleView.setTextColor(getResources().getColor(R.color.red4));
        selectedContentView.setTextColor(getResources().getColor(R.color.red4));

        selectedItem = item;

        btnSub.setEnabled(true);
        btnSub.setBackgroundResource(R.drawable.btn_sub_selector2);
    }

    /**
     * Gray up to the prefix, then green bold to the end. With the prefix "恭喜你答对了 +" (8 chars) and
     * "恭喜你答对了 +5 分" (11 chars), 0–8 is gray and 8–11 is green bold.
     */
    SpannableStringBuilder createHighlightText(String splitText1, String text1) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text1);
        ForegroundColorSpan gray = new ForegroundColorSpan(getResources().getColor(R.color.gray333));
        ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.success));
        builder.setSpan(gray, 0, splitText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(color, splitText1.length(), text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), splitText1.length(), text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Three ranges whose bounds come from prefix lengths: gray lead-in, red bold answer, gray
     * rest. "很遗憾，回答错误，" is 9 chars; adding "正确答案为：B" gives 16, so 0–9 is gray, 9–16 red bold, 16
     * to the end gray.
     */
    SpannableStringBuilder createColoredResultText(String splitText1, String splitText2, String colorText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(colorText);
        ForegroundColorSpan gray = new ForegroundColorSpan(getResources().getColor(R.color.gray333));
        ForegroundColorSpan red = new ForegroundColorSpan(getResources().getColor(R.color.red4));
        builder.setSpan(gray, 0, splitText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(red, splitText1.length(), splitText2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), splitText1.length(), splitText2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray333)), splitText2.length(), colorText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Each split string must be a prefix of the next and of text1, since only their lengths mark
     * the span bounds. The four ranges are gray, green bold, gray and green bold.
     */
    SpannableStringBuilder createDualHighlightText(String splitText1, String splitText2, String splitText3, String text1) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text1);
        ForegroundColorSpan gray = new ForegroundColorSpan(getResources().getColor(R.color.gray333));
        ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.success));
        builder.setSpan(gray, 0, splitText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(color, splitText1.length(), splitText2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), splitText1.length(), splitText2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray333)), splitText2.length(), splitText3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.success)), splitText3.length(), text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), splitText3.length(), text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    public void onLoadMoreRequested() {
        // Decides from the last response's size: a full page asks for the page already moved
        // forward by winningCallback; a short one stops loading.
        if (winning.items.size() >= pageSize) {
            awardAdapter.loadMoreEnd(true);
            new Api(winningCallback, mApp).winningList(page, pageSize);
        } else {
            awardAdapter.loadMoreEnd(false);
        }
    }

    @OnClick(R.id.textTip)
    public void onViewClicked() {
        llayoutError.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.textTip2, R.id.btnCloseError, R.id.btnSubError, R.id.textError, R.id.btn1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textTip2:
                llayoutTip.setVisibility(View.GONE);
                break;
            case R.id.btnCloseError:
                llayoutError.setVisibility(View.GONE);
                break;
            case R.id.btnSubError:
                llayoutError.setVisibility(View.GONE);
                showLoadingLayout();
                // Reports an error in the current question by its id; correctCallback handles the
                // reply.
                new Api(correctCallback, mApp).correctAnswer(question.id);
                break;
        }
    }
}
