/*
 * Runs the people side of the Interaction tab as 13912000003. It goes from the attention feed to
 * the recommendation tabs, follows there and through search, then opens a big V's home page and
 * her fans, unfollows and reposts, and finally follows a column. open checks that each started
 * intent names the expected activity before building it, so a wrong screen fails at once with both
 * class names. Rows are found by their text through WeiboEventSupport.row, often with the result
 * dropped, and the feed lookups reuse WeiboJobsTest's helpers.
 */
package com.dalrevex.app.ui.weibo;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.WeiboEventSupport;
import com.dalrevex.app.adapter.WeiboAdapter;
import com.dalrevex.app.fragment.Column2Fragment;
import com.dalrevex.app.fragment.WeiboAttenFragment;
import com.dalrevex.app.ui.MainActivity;
import com.dalrevex.app.ui.MainApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    @After
    public void tearDown() {
        // Closes the activities this test opened through WeiboEventSupport.
        WeiboEventSupport.closeOpened();
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.recyclerView);
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // Compares class names so that a click starting a different screen fails here, before any
        // activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return WeiboEventSupport.open(type, intent);
    }

    @Test
    public void findPeopleFollowThemShareFromTheirPageAndFollowAColumn() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // server() is called for its setup before permissions and sign-in, as WeiboJobsTest does
        // in setUp.
        TestSupport.server();
        TestSupport.grantPermissions();
        TestSupport.signIn("13912000003");
        MainActivity main = WeiboEventSupport.open(MainActivity.class, null);
        main.findViewById(R.id.lyInteraction).performClick();
        TestSupport.settle(200);
        RecyclerView feed = WeiboJobsTest.list(WeiboJobsTest.feed(main, WeiboAttenFragment.class));
        // The feed's 查看更多 row holds its own list; that list's 查看更多 item opens the recommendation
        // screen.
        WeiboEventSupport.row(list(WeiboEventSupport.row(feed, "查看更多")), "查看更多").findViewById(R.id.imageUser).performClick();
        AttenMoreActivity more = open(AttenMoreActivity.class, TestSupport.nextScreen(main));
        WeiboAdapter tabs = (WeiboAdapter) ((ViewPager) more.findViewById(R.id.viewPager)).getAdapter();
        // Tab 0 must say it has no recommended users, while tabs 3 and 2 must both list 娜姐说工会.
        final View own = tabs.getItem(0).getView();
        TestSupport.waitFor(() -> TestSupport.texts(own).contains("暂无推荐的用户"));
        WeiboEventSupport.row(list(tabs.getItem(3).getView()), "娜姐说工会");
        View vip = WeiboEventSupport.row(list(tabs.getItem(2).getView()), "娜姐说工会");
        // Following in tab 2 turns the row's button into 取消关注, which the next lookup expects.
        vip.findViewById(R.id.btnFollow).performClick();
        WeiboEventSupport.row(list(tabs.getItem(2).getView()), "取消关注");

        more.findViewById(R.id.editSearch).performClick();
        AttenSearchActivity search = open(AttenSearchActivity.class, TestSupport.nextScreen(more));
        TextView keyword = search.findViewById(R.id.editSearch);
        keyword.setText("强子");
        // The search runs twice, once from an Enter key down and once from the IME search action,
        // so both triggers are exercised.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        WeiboEventSupport.row(list(search.getWindow().getDecorView()), "强子").findViewById(R.id.btnFollow).performClick();
        WeiboEventSupport.row(list(search.getWindow().getDecorView()), "取消关注");
        keyword.setText("娜姐");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WeiboEventSupport.row(list(search.getWindow().getDecorView()), "娜姐说工会");

        TestSupport.settle(50);
        // Returns to tab 2 of the recommendation screen, still open beneath the search, to open
        // 娜姐说工会's home page.
        WeiboEventSupport.row(list(tabs.getItem(2).getView()), "娜姐说工会").findViewById(R.id.imageUser).performClick();
        HomePageActivity home = open(HomePageActivity.class, TestSupport.nextScreen(more));
        RecyclerView posts = list(home.getWindow().getDecorView());
        final View head = WeiboEventSupport.row(posts, "娜姐说工会");
        head.findViewById(R.id.textFans).performClick();
        FansActivity fans = open(FansActivity.class, TestSupport.nextScreen(home));
        // Her fans must include 工友0003 after the follow made in tab 2.
        WeiboEventSupport.row(list(fans.getWindow().getDecorView()), "工友0003");
        // btnRight on the header unfollows again; the wait is for the header to read 关注.
        head.findViewById(R.id.btnRight).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(head).contains("关注"));
        TestSupport.settle(50);
        // Reposts one of her posts from the home page; the share screen finishes on success.
        WeiboEventSupport.row(posts, "劳动合同签订要注意这几点：岗位、工时、报酬、社保。").findViewById(R.id.btnShare).performClick();
        ShareActivity share = open(ShareActivity.class, TestSupport.nextScreen(home));
        ((TextView) share.findViewById(R.id.editContent)).setText("I3 转发");
        share.getRight().performClick();
        TestSupport.waitFor(share::isFinishing);

        View columns = WeiboJobsTest.feed(main, Column2Fragment.class).getView();
        // The column feed's add link opens the column list; following 劳动维权 there must add it to
        // the feed's title bar, whose view was taken before opening.
        columns.findViewById(R.id.textGoadd).performClick();
        ColumnMoreActivity column = open(ColumnMoreActivity.class, TestSupport.nextScreen(main));
        WeiboEventSupport.row(list(column.getWindow().getDecorView()), "劳动维权").findViewById(R.id.btnFollow).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(columns.findViewById(R.id.titleLayout)).contains("劳动维权"));
    }
}
