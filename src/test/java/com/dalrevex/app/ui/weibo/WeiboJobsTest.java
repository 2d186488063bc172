/*
 * Exercises the Interaction tab's microblog feeds against the test server. The first test creates
 * a post and follows two columns through WeiboEventSupport.call. It then favourites, likes and
 * reports from the hot feed, favourites from the followed feed, deletes from the all feed, and
 * checks a column with no posts. The second test publishes a post with text, link and picture,
 * then likes, comments on, replies to and reposts it, and favourites the repost. feed finds each
 * feed as a child fragment of InteractionFragment, and item reads the beans in its adapter, so
 * checks cover both held data and rendered text.
 */
package com.dalrevex.app.ui.weibo;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.WeiboEventSupport;
import com.dalrevex.app.fragment.Column2Fragment;
import com.dalrevex.app.fragment.InteractionFragment;
import com.dalrevex.app.fragment.WeiboAllFragment;
import com.dalrevex.app.fragment.WeiboAttenFragment;
import com.dalrevex.app.fragment.WeiboHotFragment;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.ui.MainActivity;
import com.dalrevex.app.ui.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeiboJobsTest {
    private MainApplication app;
    /**
     * Set by each test before choose runs; choose reads the screen started from it, so it must be
     * the activity holding the feeds.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Called only for its effect; the returned server is not kept.
        TestSupport.server();
        TestSupport.grantPermissions();
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        WeiboEventSupport.closeOpened();
    }

    /** The page of the Interaction tab of this type. */
    static Fragment feed(MainActivity main, Class<?> type) {
        // If more than one InteractionFragment is attached, the last one is used. If none is
        // attached, interaction stays null and the child lookup throws, so the Interaction tab
        // must be opened first, as both tests do with lyInteraction.
        Fragment interaction = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InteractionFragment) {
                interaction = f;
            }
        }
        for (Fragment f : interaction.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    static RecyclerView list(Fragment feed) {
        return (RecyclerView) feed.getView().findViewById(R.id.recyclerView);
    }

    private static WeiboListType.ItemsBean item(Fragment feed, String content) {
        // The adapter's data must hold only ItemsBean objects. Content is compared exactly, and
        // null is returned when no post matches, which the delete check waits for.
        for (Object o : ((BaseQuickAdapter) list(feed).getAdapter()).getData()) {
            if (content.equals(((WeiboListType.ItemsBean) o).content)) {
                return (WeiboListType.ItemsBean) o;
            }
        }
        return null;
    }

    /** Opens the 更多 sheet of the row with this text and picks the option. */
    private WeiboTipActivity choose(Fragment feed, String content, String option) {
        WeiboEventSupport.row(list(feed), content).findViewById(R.id.imageMore).performClick();
        TestSupport.settle(50);
        // Fails early if the more button started anything other than WeiboTipActivity. The sheet
        // is then opened by hand from that intent.
        Intent next = TestSupport.nextScreen(main);
        assertEquals(WeiboTipActivity.class.getName(), next.getComponent().getClassName());
        WeiboTipActivity tip = WeiboEventSupport.open(WeiboTipActivity.class, next);
        // The option matches the first text that contains it, not the first that equals it.
        click(tip.findViewById(R.id.llayoutAll), option);
        TestSupport.settle(50);
        return tip;
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        // Coordinates are in the window, so rectangles of views in different parents can be
        // compared. For example, a view at (0, 100) of size 1080 x 500 gives Rect(0, 100, 1080,
        // 600).
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Clicks the first text view under the group whose text holds this. */
    static boolean click(View group, String text) {
        // Depth-first, with children in order. A matching TextView (buttons included) returns its
        // performClick result. When that result is false, the search goes on to later views.
        if (group instanceof TextView && ((TextView) group).getText().toString().contains(text)) {
            return group.performClick();
        }
        for (int i = 0; group instanceof ViewGroup && i < ((ViewGroup) group).getChildCount(); i++) {
            if (click(((ViewGroup) group).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void feedsFavouriteTheTappedPostDeleteOwnPostsAndHideAnEmptyColumn() {
        TestSupport.signIn("13912000001");
        // The nanoTime suffix makes the text unique, so item and row find only this run's post.
        final String mine = "I1 自己的微博 " + System.nanoTime();
        // The post and the two column follows are made through the API before MainActivity opens,
        // so its first load already includes them.
        WeiboEventSupport.call(app, api -> api.addMicroblog(mine, "", "", 0));
        WeiboEventSupport.call(app, api -> api.followBlock("1"));
        WeiboEventSupport.call(app, api -> api.followBlock("3"));
        main = WeiboEventSupport.open(MainActivity.class, null);
        main.findViewById(R.id.lyInteraction).performClick();
        TestSupport.settle(300);

        final Fragment hot = feed(main, WeiboHotFragment.class);
        String hotPost = "工会羽毛球比赛开始报名啦，欢迎大家踊跃参加。";
        choose(hot, hotPost, "收藏");
        // The wait reads the hot feed's own bean, so the feed must update the tapped row's data,
        // not only the server.
        TestSupport.waitFor(() -> item(hot, hotPost).collected == 1);
        WeiboEventSupport.row(list(hot), hotPost).findViewById(R.id.llayoutGood).performClick();
        TestSupport.waitFor(() -> item(hot, hotPost).liked == 1);
        // The report screen is the one started from the sheet that choose returns.
        Intent next = TestSupport.nextScreen(choose(hot, hotPost, "举报"));
        ReportActivity report = WeiboEventSupport.open(ReportActivity.class, next);
        // Waits until the report reasons have loaded before submitting.
        TestSupport.waitFor(() -> TestSupport.texts(report.findViewById(R.id.llayoutAll)).contains("广告"));
        report.findViewById(R.id.btnSub).performClick();
        TestSupport.waitFor(() -> report.isFinishing());
        assertTrue(ShadowToast.showedToast("举报成功"));

        final Fragment atten = feed(main, WeiboAttenFragment.class);
        // The followed feed must also list the user's own post.
        choose(atten, mine, "收藏");
        TestSupport.waitFor(() -> item(atten, mine).collected == 1);

        final Fragment all = feed(main, WeiboAllFragment.class);
        choose(all, mine, "删除");
        // After deletion the post must be gone from the all feed's adapter data, so item returns
        // null.
        TestSupport.waitFor(() -> item(all, mine) == null);
        assertTrue(ShadowToast.showedToast("删除成功"));

        View column = feed(main, Column2Fragment.class).getView();
        // First waits for the known hot post in the column's list, so the switch below starts from
        // a filled list.
        WeiboEventSupport.row((RecyclerView) column.findViewById(R.id.recyclerView), hotPost);
        click(column.findViewById(R.id.titleLayout), "生活服务");
        View empty = column.findViewById(R.id.llayoutEmpty);
        TestSupport.waitFor(() -> TestSupport.texts(empty).contains("没有相关栏目信息"));
        TestSupport.settle(100);
        View rows = column.findViewById(R.id.recyclerView);
        // Rect.contains is false when the empty view's own rectangle has no area, so the empty
        // view must be laid out with a size. The rows pass only when their whole rectangle lies
        // inside it.
        assertTrue(bounds(empty).contains(bounds(rows)));
    }

    @Test
    public void publishedPostOpensWithCommentsRepliesLikesAndReposts() throws Exception {
        // Signs in by putting that account's server token straight into the preference, instead of
        // calling signIn.
        app.setPreference("local.union.token", TestSupport.server().tokenFor("13800000003"));
        main = WeiboEventSupport.open(MainActivity.class, null);
        main.findViewById(R.id.lyInteraction).performClick();
        TestSupport.settle(200);
        main.findViewById(R.id.imageAdd).performClick();
        PublishActivity publish = WeiboEventSupport.open(PublishActivity.class, TestSupport.nextScreen(main));
        final String text = "I2 带图带链接 " + System.nanoTime();
        ((TextView) publish.findViewById(R.id.editContent)).setText(text);
        ((TextView) publish.findViewById(R.id.editLink)).setText("http://www.example.com/i2");
        publish.findViewById(R.id.imageContent).performClick();
        TestSupport.pickPicture(publish);
        // Waits until the picked picture appears as a child of llayoutImages before publishing.
        TestSupport.waitFor(() -> ((ViewGroup) publish.findViewById(R.id.llayoutImages)).getChildCount() > 0);
        publish.getRight().performClick();
        TestSupport.waitFor(publish::isFinishing);

        final Fragment all = feed(main, WeiboAllFragment.class);
        WeiboEventSupport.row(list(all), text).findViewById(R.id.cardView).performClick();
        ViewActivity view = WeiboEventSupport.open(ViewActivity.class, TestSupport.nextScreen(main));
        final View page = view.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(page).contains(text));
        // The feed bean must carry one picture and the exact link that was typed.
        assertEquals(1, item(all, text).pics.size());
        assertEquals("http://www.example.com/i2", item(all, text).link);
        view.findViewById(R.id.btnGood).performClick();
        TestSupport.waitFor(() -> view.blogView.liked == 1);
        ((TextView) view.findViewById(R.id.editContent2)).setText("I2 评论");
        TestSupport.settle(50);
        view.findViewById(R.id.btnReply2).performClick();
        // The comment row is found in the post page's list and opens its reply thread.
        WeiboEventSupport.row((RecyclerView) page, "I2 评论").findViewById(R.id.llayoutAll).performClick();
        CommentViewActivity thread = WeiboEventSupport.open(CommentViewActivity.class, TestSupport.nextScreen(view));
        ((TextView) thread.findViewById(R.id.editContent)).setText("I2 回复");
        thread.findViewById(R.id.btnReply).performClick();
        WeiboEventSupport.row((RecyclerView) thread.findViewById(R.id.recyclerView), "I2 回复");

        TestSupport.settle(50);
        view.findViewById(R.id.btnShare).performClick();
        ShareActivity share = WeiboEventSupport.open(ShareActivity.class, TestSupport.nextScreen(view));
        ((TextView) share.findViewById(R.id.editContent)).setText("I2 转发");
        share.getRight().performClick();
        TestSupport.waitFor(share::isFinishing);
        // The repost must reach the all feed, and its transferBlog must point at the published
        // post's text.
        TestSupport.waitFor(() -> item(all, "I2 转发") != null && text.equals(item(all, "I2 转发").transferBlog.content));

        // 收藏 on the repost's page leaves the post's page beneath it as it was
        ViewActivity repost = WeiboEventSupport.open(ViewActivity.class, new Intent().putExtra("id", item(all, "I2 转发").id));
        // The more button is used only once the repost's blogView has loaded.
        TestSupport.waitFor(() -> repost.blogView != null);
        repost.findViewById(R.id.imageMore).performClick();
        click(WeiboEventSupport.open(WeiboTipActivity.class, TestSupport.nextScreen(repost)).findViewById(R.id.llayoutAll), "收藏");
        TestSupport.waitFor(() -> repost.blogView.collected == 1);
        // Gives any refresh of the post's page beneath time to arrive before checking that its
        // collected flag is still 0.
        TestSupport.settle(300);
        assertEquals(0, view.blogView.collected);
    }
}
