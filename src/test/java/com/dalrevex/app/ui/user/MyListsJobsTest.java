/*
 * Drives the My tab's screens under Robolectric. Each test signs in with TestSupport.myTab, clicks
 * an entry found with TestSupport.onMyTab, and uses open to reach the screen that click starts and
 * wait until a text on it shows. Steps that change data first copy the seed account's tables to a
 * spare account with the server's copyUser, so only the copy is changed. tearDown then asks the
 * server to remove those tables from the spare accounts. The helpers shown, within, fragmentView
 * and pull find views by text, by ancestor id or by fragment class, or send a pull gesture.
 */
package com.dalrevex.app.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.fragment.FavEventFragment;
import com.dalrevex.app.fragment.FavNewsFragment;
import com.dalrevex.app.fragment.FavShopFragment;
import com.dalrevex.app.fragment.FavWeiboFragment;
import com.dalrevex.app.fragment.MsgCommentFragment;
import com.dalrevex.app.fragment.MsgNoticeFragment;
import com.dalrevex.app.ui.MainActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * G1 and G2: the lists the My tab opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsJobsTest {

    @After
    public void tearDown() {
        TestSupport.settle(50);
        // Clears the spare account that the first test copies orders to; shopComments and points
        // are named as well, beyond the one table copied.
        TestSupport.server().removeUser("13900000105", "orders", "shopComments", "points");
        TestSupport.server().removeUser("13900000106", "news", "blogs", "activities", "shops", "messages");
    }

    /**
     * Searches the activity's whole decor view through TestSupport.withText. Callers treat null as
     * "not shown", as in open's wait and the assertNull checks.
     */
    private static View shown(Activity activity, String text) {
        return TestSupport.withText(activity.getWindow().getDecorView(), text);
    }

    /** The view, or the nearest view holding it, with this id. */
    private static View within(View view, int id) {
        // Precondition: the view itself or one of its ancestors carries the id, because the loop
        // has no other way out.
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks a view of the screen and returns the screen it opens, once that shows the text. */
    private static Activity open(Activity from, View view, final String text) {
        TestSupport.settle(50);
        view.performClick();
        // The new screen is taken from `from`, so `from` must be the activity that starts it. This
        // is why the rank detail steps pass rank and the prize steps pass the previous screen
        // rather than main.
        final Activity screen = TestSupport.follow(from);
        // Waiting for the text, rather than returning at once, lets the screen's data arrive
        // before the caller reads or clicks inside it.
        TestSupport.waitFor(() -> shown(screen, text) != null);
        return screen;
    }

    @Test
    public void myTabListsShowAndAnOrderIsRated() throws Exception {
        MainActivity main = TestSupport.myTab("13800000001", "张师傅");
        open(main, TestSupport.onMyTab(main, R.id.llayoutFollow), "东城镇总工会");
        final Activity comments = open(main, TestSupport.onMyTab(main, R.id.llayoutComment), "照片");
        TestSupport.settle(50);
        comments.findViewById(R.id.btnEvent).performClick();
        TestSupport.waitFor(() -> shown(comments, "会议精神要好好学习！") != null);
        Activity rank = open(main, TestSupport.onMyTab(main, R.id.llayoutRank), "强子");
        // Opens the first ranking card; its detail screen must show a tie for first place.
        open(rank, rank.findViewById(R.id.cardView), "并列第1");
        // 强子 and 小敏 answered as many questions: they share the second place
        View tied = within(shown(rank, "强子"), R.id.cardView);
        // The card found by a user's text must label a two-person tie in textPeople.
        assertEquals("等并列2人", ((TextView) tied.findViewById(R.id.textPeople)).getText().toString());
        // The tie's detail screen must list both tied users among its texts.
        assertTrue(TestSupport.texts(open(rank, tied, "共2人并列第2").getWindow().getDecorView()).containsAll(Arrays.asList("强子", "小敏")));
        open(main, TestSupport.onMyTab(main, R.id.llayoutTitle), "优秀会员");
        open(main, TestSupport.onMyTab(main, R.id.llayoutShare), "扫描二维码下载app");
        Activity about = open(main, TestSupport.onMyTab(main, R.id.llayoutAbout), "已是最新版本");
        TestSupport.settle(50);
        about.findViewById(R.id.textWWW).performClick();
        // The website link is checked through the url extra of the intent the about screen starts,
        // fetched with TestSupport.fetch. The page is never opened as a screen.
        assertTrue(TestSupport.fetch(TestSupport.nextScreen(about).getStringExtra("url")).contains("滨海市总工会"));
        TestSupport.settle(50);
        TestSupport.onMyTab(main, R.id.llayoutClear).performClick();
        // Confirms the clear dialog through its positive button. After that, textClear must read
        // exactly "0k".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle(50);
        assertEquals("0k", ((TextView) TestSupport.onMyTab(main, R.id.textClear)).getText().toString());

        Activity prizes = open(main, TestSupport.onMyTab(main, R.id.llayoutAward), "我的奖品");
        Activity pool = open(prizes, prizes.findViewById(R.id.btnNavRight), "保温杯一个");
        Activity donate = open(pool, pool.findViewById(R.id.btnNavRight), "赞助奖品");
        Activity donated = open(donate, donate.findViewById(R.id.btnNavRight), "面馆代金券10元");
        // The donated prizes list must show no item marked as claimed.
        assertNull(shown(donated, "已领取"));

        // Orders are copied to a spare account, so rating one changes only the copy and leaves the
        // seed account as it was.
        TestSupport.server().copyUser("13800000001", "13900000105", "orders");
        main = TestSupport.myTab("13900000105", "张师傅");
        final Activity orders = open(main, TestSupport.onMyTab(main, R.id.llayoutCommentShop), "去评价");
        Activity rate = open(orders, shown(orders, "去评价"), "惠民超市");
        rate.findViewById(R.id.image4).performClick();
        ((EditText) rate.findViewById(R.id.editContent)).setText("东西齐全，价格也公道，下次还来。");
        TestSupport.settle(50);
        rate.findViewById(R.id.btnSub).performClick();
        // After submitting, the orders screen must show its no-orders text. It must no longer
        // offer the rate button, and it must show the submitted review text.
        TestSupport.waitFor(() -> shown(orders, "咦，您没有订单记录，快去下单吧！") != null);
        assertNull(shown(orders, "去评价"));
        TestSupport.waitFor(() -> shown(orders, "评      价：东西齐全，价格也公道，下次还来。") != null);
    }

    /** The view of the screen's fragment of this class (with these arguments, when given). */
    private static View fragmentView(FragmentActivity activity, Class<?> type, int argType) {
        // A negative argType skips the argument check. Otherwise the fragment must have arguments,
        // with an int "type" equal to argType. Returns the view of the first match, or null when
        // none matches.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && (argType < 0 || fragment.getArguments().getInt("type") == argType)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Pulls the list of the refresh layout down and lets go. */
    private static void pull(View refresh) {
        // Sends four events with one down time, each 20 ms after the one before, all at x 50. The
        // y values are 10, 60 and 600, and the UP also lands at 600: a drag of 590 px. The events
        // go straight to the refresh layout rather than through the window.
        long now = SystemClock.uptimeMillis();
        int[] ys = {10, 60, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < ys.length; k++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + k * 20, actions[k], 50, ys[k], 0));
        }
    }

    @Test
    public void favouritesClearTabByTabAndMessagesStayInTheirTabs() {
        MainActivity main = TestSupport.myTab("13800000001", "张师傅");
        Activity events = open(main, TestSupport.onMyTab(main, R.id.llayoutEvent), "东城镇职工羽毛球比赛");
        Activity entry = open(events, within(shown(events, "东城镇职工羽毛球比赛"), R.id.llayoutAll), "东城镇新村社区工会");
        // The entry form of an event the user already joined comes back filled in, not editable,
        // and without its submit button.
        assertEquals("张伟", ((TextView) entry.findViewById(R.id.editName)).getText().toString());
        assertFalse(entry.findViewById(R.id.editName).isEnabled());
        assertEquals(View.GONE, entry.findViewById(R.id.btnSub).getVisibility());
        open(main, TestSupport.onMyTab(main, R.id.llayoutAward), "未领取");

        // Favourites and messages are copied to a second spare account, so emptying every tab
        // below touches only the copy.
        TestSupport.server().copyUser("13800000001", "13900000106", "news", "blogs", "activities", "shops", "messages");
        main = TestSupport.myTab("13900000106", "张师傅");
        final Fav2Activity fav = (Fav2Activity) open(main, TestSupport.onMyTab(main, R.id.llayoutFav), "东城镇总工会召开年度工作会议");
        TestSupport.waitFor(() -> shown(fav, "老张面馆") != null);
        // The order must match the pager's pages, because the same index selects the page and the
        // fragment class whose empty view is awaited.
        Class<?>[] tabs = {FavNewsFragment.class, FavWeiboFragment.class, FavEventFragment.class, FavShopFragment.class};
        for (int tab = 0; tab < tabs.length; tab++) {
            fav.viewPager.setCurrentItem(tab);
            TestSupport.settle(500); // the reloads of the previous 清空 come back first
            fav.findViewById(R.id.btnNavRight).performClick();
            // getSure is the confirm control that the right-hand nav button brings up.
            fav.getSure().performClick();
            // Looked up per tab, by class only, since these fragments are not told apart by a
            // "type" argument.
            final View empty = fragmentView(fav, tabs[tab], -1).findViewById(R.id.includEmpty);
            TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        }

        final FragmentActivity messages = (FragmentActivity) open(main, TestSupport.onMyTab(main, R.id.btnMsg), "评论了你");
        // Picks the comment fragment whose "type" argument is 0.
        final View comments = fragmentView(messages, MsgCommentFragment.class, 0);
        // Before the refresh, that page must hold no "liked you" entry.
        assertNull(TestSupport.withText(comments, "点赞了你"));
        pull(comments.findViewById(R.id.swipeRefreshLayout));
        // the refreshed page comes back read, so without the 新 mark
        TestSupport.waitFor(() -> TestSupport.withText(comments, "评论了你") != null && TestSupport.withText(comments, "新") == null);
        View notices = fragmentView(messages, MsgNoticeFragment.class, -1);
        View system = within(TestSupport.withText(notices, "系统通知"), R.id.llayoutAll);
        assertEquals(View.VISIBLE, system.findViewById(R.id.textNum).getVisibility()); // unread: marked new
        open(messages, system, "在这里可以参加活动、发布微博、兑换工钱。");
    }
}
