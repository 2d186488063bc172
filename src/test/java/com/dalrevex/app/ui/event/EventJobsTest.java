/*
 * Exercises event screens: signing up and withdrawing, toggling the favourite and reporting an
 * event. It also shares event photos and then likes and comments on them from My photos. A third
 * test shows the Grow tab's empty state, then the user's events after a sign-in broadcast. Screens
 * are built by WeiboEventSupport.open from the intent the previous screen started, after the local
 * open has checked its class. tearDown closes them. find waits for a view that has both a given id
 * and a given text, because rows reuse the same ids.
 */
package com.dalrevex.app.ui.event;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.WeiboEventSupport;
import com.dalrevex.app.fragment.GrowFragment;
import com.dalrevex.app.fragment.MyFragment;
import com.dalrevex.app.ui.MainActivity;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.weibo.WeiboTipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {
    private MainApplication app;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Closes the screens opened through WeiboEventSupport, so they do not remain into the next
        // test.
        WeiboEventSupport.closeOpened();
    }

    /** The first view with this id under root whose texts hold text (waits for it). */
    private static View find(final View root, final int id, final String text) {
        // The one-element array lets the lambda keep the view found on the successful poll for the
        // return.
        final View[] found = new View[1];
        TestSupport.waitFor(() -> (found[0] = search(root, id, text)) != null);
        return found[0];
    }

    /**
     * Depth-first, checking a view before its children, so the outermost view with the id whose
     * TestSupport.texts contain the text wins.
     */
    private static View search(View view, int id, String text) {
        if (view.getId() == id && TestSupport.texts(view).contains(text)) {
            return view;
        }
        // The instanceof check in the loop condition makes leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = search(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Settles so the click's start goes through, then asserts the started class. A wrong screen
     * fails here by name rather than later.
     */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        TestSupport.settle(50);
        Intent next = TestSupport.nextScreen(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return WeiboEventSupport.open(type, next);
    }

    /** The view of the main screen's tab of this type. */
    static View tab(MainActivity main, Class<?> type) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void eventSignsUpWithdrawsFavouritesAndReports() {
        app.setPreference("local.union.token", TestSupport.server().tokenFor("13800000002"));
        MainActivity main = WeiboEventSupport.open(MainActivity.class, null);
        // STATUS becoming "1" marks the profile load. The extra settle lets the home screen finish
        // before clicking.
        TestSupport.waitFor(() -> "1".equals(app.getPreference("local.union.STATUS")));
        TestSupport.settle(200);
        main.findViewById(R.id.rlayoutEvent).performClick();
        ListActivity list = open(ListActivity.class, main);
        WeiboEventSupport.row((RecyclerView) list.findViewById(R.id.recyclerView), "精工机械厂安全生产知识竞赛").findViewById(R.id.llayoutAll).performClick();
        final View2Activity event = open(View2Activity.class, list);
        TestSupport.waitFor(() -> event.eventView != null);
        // Signing up changes the button text. A second click is expected to restore the original
        // text, which covers withdrawing.
        final String before = event.btnSignup.getText().toString();
        event.btnSignup.performClick();
        TestSupport.waitFor(() -> !before.equals(event.btnSignup.getText().toString()));
        TestSupport.settle(50);
        event.btnSignup.performClick();
        TestSupport.waitFor(() -> before.equals(event.btnSignup.getText().toString()));

        // The starting value is recorded so the wait can expect the flip. For example, 0 becomes 1
        // - 0 = 1, and 1 becomes 0.
        final int collected = event.eventView.collected;
        event.getImage().performClick();
        WeiboTipActivity tip = open(WeiboTipActivity.class, event);
        // findViewById returns the first textResult in the menu, and the test relies on that entry
        // toggling the favourite.
        tip.findViewById(R.id.textResult).performClick();
        TestSupport.waitFor(() -> event.eventView.collected == 1 - collected);
        TestSupport.settle(50);
        event.getImage().performClick();
        tip = open(WeiboTipActivity.class, event);
        // The menu entries share the textResult id, so find picks the report entry and then the
        // category by their text.
        find(decor(tip), R.id.textResult, "举报").performClick();
        find(decor(tip), R.id.textResult, "不实信息").performClick();
        com.dalrevex.app.ui.news.ReportActivity report = open(com.dalrevex.app.ui.news.ReportActivity.class, tip);
        ((TextView) report.findViewById(R.id.editContent)).setText("J1 报名人数写错了");
        report.getRight().performClick();
        TestSupport.waitFor(report::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
    }
    @Test
    public void sharedEventPhotosOpenFromMyPhotosForLikesAndComments() throws Exception {
        app.setPreference("local.union.token", TestSupport.server().tokenFor("13800000001"));
        MainActivity main = WeiboEventSupport.open(MainActivity.class, null);
        TestSupport.waitFor(() -> "1".equals(app.getPreference("local.union.STATUS")));
        find(decor(main), R.id.llayoutAll, "东城镇职工羽毛球比赛").performClick();
        final View2Activity event = open(View2Activity.class, main);
        TestSupport.waitFor(() -> event.eventView != null);
        event.findViewById(R.id.btnSharepic).performClick();
        ShareActivity share = open(ShareActivity.class, event);
        // nanoTime makes the caption unique, so the My photos lookup finds this upload and not one
        // from an earlier run.
        final String caption = "J2 比赛照片 " + System.nanoTime();
        ((TextView) share.findViewById(R.id.editContent)).setText(caption);
        share.findViewById(R.id.imageContent).performClick();
        TestSupport.pickPicture(share);
        // Waits for the picked picture's thumbnail to be added before submitting.
        TestSupport.waitFor(() -> ((ViewGroup) share.findViewById(R.id.llayoutImages)).getChildCount() > 0);
        share.getRight().performClick();
        TestSupport.waitFor(share::isFinishing);

        main.findViewById(R.id.lyMy).performClick();
        TestSupport.settle(100);
        tab(main, MyFragment.class).findViewById(R.id.llayoutPic).performClick();
        PicsActivity pics = open(PicsActivity.class, main);
        WeiboEventSupport.row((RecyclerView) pics.findViewById(R.id.recyclerView), caption).findViewById(R.id.image).performClick();
        final EventPicViewActivity photo = open(EventPicViewActivity.class, pics);
        TestSupport.waitFor(() -> photo.picView != null);
        photo.btnLike.performClick();
        // Checks picView again because the like may reload it.
        TestSupport.waitFor(() -> photo.picView != null && photo.picView.is_liked == 1);
        TestSupport.settle(50);
        photo.btnComment.performClick();
        photo.editContent2.setText("J2 拍得好");
        TestSupport.settle(50);
        photo.btnReply2.performClick();
        // The lookup of the new comment's row is the final check.
        WeiboEventSupport.row((RecyclerView) photo.findViewById(R.id.recyclerView), "J2 拍得好");
    }
    @Test
    public void growTabShowsTheEmptyStateThenMyEventsOnceSignedIn() {
        TestSupport.signIn("13912000006");
        MainActivity main = WeiboEventSupport.open(MainActivity.class, null);
        main.findViewById(R.id.lyGrow).performClick();
        TestSupport.settle(100);
        final View grow = tab(main, GrowFragment.class);
        TestSupport.waitFor(() -> TestSupport.texts(grow).contains("还未参加活动"));
        // In the empty state the card is gone and the go-sign-up link is shown.
        assertEquals(View.GONE, grow.findViewById(R.id.cardView).getVisibility());
        find(grow, R.id.textGoadd, "去报名").performClick();
        open(ListActivity.class, main);

        // Swapping the token and sending USERSIGNIN makes the tab reload in place. The grow view
        // captured above therefore stays in use.
        app.setPreference("local.union.token", TestSupport.server().tokenFor("13800000002"));
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("union.city.USERSIGNIN"));
        find(grow, R.id.llayoutAll, "东城镇职工羽毛球比赛").performClick();
        assertFalse(TestSupport.texts(grow).contains("还未参加活动"));
        // The clicked event opens View2Activity with id 1.
        assertEquals(1, open(View2Activity.class, main).getIntent().getIntExtra("id", 0));
    }
}
