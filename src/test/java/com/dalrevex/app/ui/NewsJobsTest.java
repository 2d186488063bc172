/*
 * Takes one news item from a town's list to its detail screen, then comments, likes, replies,
 * favourites or unfavourites, reports a typo and shares. Navigation, typing, clicks and toast
 * checks go through the HomeScreens helpers. detail builds the detail activity from the intent the
 * list starts and waits for an existing comment. It is also used to reopen the detail when the
 * favourite state has to be set before it can be undone. The class runs with an h1600dp screen
 * qualifier.
 */
package com.dalrevex.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.ui.news.NewsView3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.dalrevex.app.ui.HomeScreens.click;
import static com.dalrevex.app.ui.HomeScreens.home;
import static com.dalrevex.app.ui.HomeScreens.next;
import static com.dalrevex.app.ui.HomeScreens.open;
import static com.dalrevex.app.ui.HomeScreens.page;
import static com.dalrevex.app.ui.HomeScreens.toast;
import static com.dalrevex.app.ui.HomeScreens.type;
import static com.dalrevex.app.ui.HomeScreens.view;
import static com.dalrevex.app.ui.HomeScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * H2: a town's news, from its list to the detail with comments, likes, replies, favourite, report and share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NewsJobsTest {

    private static final String TITLE = "东城镇总工会召开年度工作会议";

    /**
     * next receives the list and the view showing the title, and its result becomes the intent for
     * NewsView3Activity. On return the detail has loaded its comment list.
     */
    private static ActivityController<NewsView3Activity> detail(Activity list) {
        waitForText(list, TITLE);
        ActivityController<NewsView3Activity> detail = Robolectric.buildActivity(NewsView3Activity.class, next(list, view(list, TITLE))).setup();
        waitForText(detail.get(), "会议精神要好好学习！");
        return detail;
    }

    /** The row of the detail's comment list that shows text. */
    private static View row(Activity news, String text) {
        // Waits first because comments arrive asynchronously. It then climbs from the matching
        // view to the direct child of the RecyclerView, which is the row itself. The text must
        // therefore sit inside a RecyclerView row.
        View list = news.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> view(list, text) != null);
        View v = view(list, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Opens the detail's more menu. */
    private static Activity menu(Activity news) {
        // getImage is the control that opens the more menu. open returns the menu activity that
        // the click starts.
        return open(news, ((FLActivity) news).getImage());
    }

    @Test
    public void commentLikeReplyFavouriteReportAndShareANews() throws Exception {
        MainActivity main = home("13800000001");
        Activity list = open(main, page(main, 0).findViewById(R.id.rlayoutNews));
        ActivityController<NewsView3Activity> detail = detail(list);
        Activity news = detail.get();
        // the reply box of a comment begins with who replied last
        assertEquals("娜姐说工会", ((TextView) row(news, "会议精神要好好学习！").findViewById(R.id.textReply)).getText().toString());
        // Sends a new comment, then likes that new comment's row and expects the like toast.
        type(news, R.id.editContent, "学习会议精神，落实到岗位");
        click(news.findViewById(R.id.btnReply));
        toast("点赞成功", row(news, "学习会议精神，落实到岗位").findViewById(R.id.btnGood));

        // Clicking the comment button of an existing comment opens its replies screen, where the
        // reply is typed and then waited for.
        Activity replies = open(news, row(news, "会议精神要好好学习！").findViewById(R.id.btnComment));
        waitForText(replies, "一起学习，一起进步。");
        type(replies, R.id.editContent, "说得好，一起学习");
        toast("评论成功", replies.findViewById(R.id.btnReply));
        waitForText(replies, "说得好，一起学习");

        // Un-favouriting a news loaded as favourited says so; one that is not is favourited first.
        View favourite = view(menu(news), "收藏");
        // The favourite entry is searched for the un-favourite text. If it is absent, the news is
        // favourited first. The detail is then destroyed and reopened so the menu shows the saved
        // state.
        if (view(favourite, "取消收藏") == null) {
            toast("收藏成功", favourite);
            detail.pause().stop().destroy();
            detail = detail(list);
            news = detail.get();
            favourite = view(menu(news), "收藏");
        }
        toast("取消收藏", favourite);

        // Report path: menu, then the report entry, then a category that opens the report screen.
        // There the right-hand title button submits.
        Activity tip = menu(news);
        click(view(tip, "举报"));
        Activity report = open(tip, view(tip, "错别字"));
        type(report, R.id.editContent, "第二段有错别字");
        toast("提交成功", ((FLActivity) report).getRight());

        // Screens left by earlier tests may show dialogs meanwhile: look for the share dialog among those shown since.
        int before = ShadowDialog.getShownDialogs().size();
        click(view(menu(news), "分享"));
        // skip(before) ignores dialogs that were already shown, so only the share dialog opened by
        // this click can satisfy the wait.
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().skip(before)
                .anyMatch(d -> d instanceof AlertDialog && "分享".equals(shadowOf((AlertDialog) d).getTitle().toString())));
    }
}
