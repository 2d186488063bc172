/*
 * Runs the main screen under Robolectric against the TestSupport server and checks which tab
 * fragment is visible and what it shows, for guests and for signed-in users. setUp starts the
 * server, grants permissions and keeps the application, whose preferences hold the sign-in token.
 * Each test then builds a fresh MainActivity through start. Because tabs load their data
 * asynchronously, shown finds the visible fragment and waitForText polls until that fragment's
 * texts contain a string. Other tests cover storing the profile on resume, clearing a rejected
 * token, switching tabs by local broadcast, push binding, and opening a pushed task from its
 * reminder dialog.
 */
package com.dalrevex.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.fragment.GrowFragment;
import com.dalrevex.app.fragment.Home2Fragment;
import com.dalrevex.app.fragment.InteractionFragment;
import com.dalrevex.app.type.PushData;
import com.dalrevex.app.ui.home.TaskViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainApplication app;

    @Before
    public void setUp() {
        // The returned server is not kept; the call runs before any screen is built so the server
        // exists when the screens make requests.
        TestSupport.server();
        TestSupport.grantPermissions();
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * setup() drives the activity through create, start and resume, so its fragments are attached
     * on return. Most tests pass a null intent.
     */
    private MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Must run before start, so the first load already finds the token the server issued for that
     * number.
     */
    private void signIn() {
        app.setPreference("local.union.token", TestSupport.server().tokenFor("13800000001"));
    }

    /**
     * Returns the first visible fragment in the manager's list, or null while none is visible yet.
     * Callers poll around that null.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    private static void waitForText(final MainActivity activity, final String text) {
        // shown is evaluated again inside the condition, so a tab that becomes visible between
        // polls is picked up on a later poll.
        TestSupport.waitFor(() -> shown(activity) != null && TestSupport.texts(shown(activity).getView()).contains(text));
    }

    @Test
    public void guestOpensOnHomeWithTownsAndTheGuide() {
        MainActivity activity = start(null);
        // Asserted right after setup, so the home tab must be visible synchronously; only its list
        // contents are waited for.
        assertTrue(shown(activity) instanceof Home2Fragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.includeGuide).getVisibility());
        waitForText(activity, "东城镇");
        waitForText(activity, "东城镇总工会召开年度工作会议");
        activity.findViewById(R.id.lyMy).performClick();
        waitForText(activity, "马上登录/注册(入会认证)");
    }

    @Test
    public void signedInTabsShowTheirLists() {
        signIn();
        MainActivity activity = start(null);
        activity.findViewById(R.id.lyInteraction).performClick();
        waitForText(activity, "工会羽毛球比赛开始报名啦，欢迎大家踊跃参加。");
        activity.findViewById(R.id.lyGrow).performClick();
        waitForText(activity, "东城镇职工羽毛球比赛");
        activity.findViewById(R.id.lyBusiness).performClick();
        waitForText(activity, "东城健身中心");
        activity.findViewById(R.id.lyMy).performClick();
        waitForText(activity, "张师傅");
    }

    @Test
    public void resumeStoresTheProfileSharesAndShowsTheReplyBadge() {
        signIn();
        final MainActivity activity = start(null);
        // A non-null qrBitmap is taken as the sign that the profile load has finished, before the
        // stored name and id are read.
        TestSupport.waitFor(() -> activity.qrBitmap != null);
        assertEquals("张伟", app.getPreference("local.union.NAME"));
        assertEquals("u1001", app.getPreference("local.union.UUID"));
        TestSupport.waitFor(() -> activity.findViewById(R.id.textNum).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unknownTokenIsClearedWhenTheServerAsksToSignIn() {
        // STATUS is set as well, so the test can check that both keys are removed together when
        // the token is rejected.
        app.setPreference("local.union.token", "expired");
        app.setPreference("local.union.STATUS", "1");
        start(null);
        TestSupport.waitFor(() -> app.getPreference("local.union.token") == null);
        assertEquals(null, app.getPreference("local.union.STATUS"));
    }

    @Test
    public void broadcastsSwitchTabs() {
        MainActivity activity = start(null);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        // Each action switches to one tab. settle gives the receiver time to run before the
        // visible fragment is checked.
        manager.sendBroadcast(new Intent("com.dalrevex.GO_WEIBO"));
        TestSupport.settle(100);
        assertTrue(shown(activity) instanceof InteractionFragment);
        manager.sendBroadcast(new Intent("union.city.EVENT"));
        TestSupport.settle(100);
        assertTrue(shown(activity) instanceof GrowFragment);
        manager.sendBroadcast(new Intent("com.dalrevex.GO_HOME"));
        TestSupport.settle(100);
        assertTrue(shown(activity) instanceof Home2Fragment);
    }

    @Test
    public void pushBindReachesTheServer() {
        signIn();
        start(null);
        // Polls the server until it has recorded a push user id for the signed-in number.
        TestSupport.waitFor(() -> TestSupport.server().pushUserId("13800000001") != null);
    }

    @Test
    public void pushedTaskOpensFromTheReminder() {
        PushData push = new PushData();
        // Id 3 is checked later as the "id" extra of the screen the reminder opens.
        push.id = 3;
        push.title = "安全培训";
        MainActivity activity = start(new Intent().putExtra("pushData", push));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("任务提醒", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the button's click start the next screen before nextScreen reads the intent it
        // started.
        TestSupport.settle(50);
        Intent next = TestSupport.nextScreen(activity);
        assertEquals(TaskViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("id", 0));
    }
}
