/*
 * Checks where the splash screen sends the user. Before each test, the test server is told which
 * boot picture and which version to report. The setUp defaults give a picture and a version that
 * shows no update dialog. Each test overrides one of these, then waits either for the next started
 * screen, which waitForNext stores in next, or for the update dialog.
 */
package com.dalrevex.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.type.PushData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private Intent next;

    @Before
    public void setUp() {
        TestSupport.grantPermissions();
        TestSupport.server().setBootPicture(TestSupport.server().baseUrl() + "img/boot.png");
        // Version "1.0" with flag 0 and no text or link is the baseline; splashPictureSkipsToMain
        // checks that it leaves the update dialog hidden.
        TestSupport.server().setVersion("1.0", 0, "", "");
    }

    private LoadingActivity start(Intent intent) {
        return Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
    }

    private void waitForNext(final LoadingActivity activity) {
        TestSupport.waitFor(() -> (next = TestSupport.nextScreen(activity)) != null);
    }

    @Test
    public void splashPictureSkipsToMain() {
        final LoadingActivity activity = start(null);
        final View skip = activity.findViewById(R.id.tvTime);
        TestSupport.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals("跳过", ((TextView) skip).getText().toString());
        // Letting time pass before checking shows that the dialog stays hidden with the default
        // version.
        TestSupport.settle(300);
        assertEquals(View.GONE, activity.findViewById(R.id.llayoutDialog).getVisibility());
        skip.performClick();
        waitForNext(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noPictureGoesStraightToMainWithThePush() {
        // With an empty boot picture, the screen moves on to main without any tap.
        TestSupport.server().setBootPicture("");
        PushData push = new PushData();
        push.id = 7;
        LoadingActivity activity = start(new Intent().putExtra("pushData", push));
        waitForNext(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The push payload given to the splash screen reaches main intact; id 7 is checked after
        // it has been passed through the intent.
        assertEquals(7, ((PushData) next.getSerializableExtra("pushData")).id);
    }

    @Test
    public void newerForcedVersionShowsTheUpdateDialog() {
        // A newer version with flag 1. The dialog must show the version followed by 新特性, the HTML
        // description "<b>新功能</b>" as the plain text 新功能, and a cancel button reading 退出.
        TestSupport.server().setVersion("9.9", 1, "<b>新功能</b>", "http://127.0.0.1/app.apk");
        LoadingActivity activity = start(null);
        final View dialog = activity.findViewById(R.id.llayoutDialog);
        TestSupport.waitFor(() -> dialog.getVisibility() == View.VISIBLE);
        assertEquals("9.9新特性", ((TextView) activity.findViewById(R.id.textVersionCode)).getText().toString());
        assertEquals("新功能", ((TextView) activity.findViewById(R.id.textDesc)).getText().toString());
        assertEquals("退出", ((TextView) activity.findViewById(R.id.btnCancel)).getText().toString());
        // Cancelling this update finishes the splash screen without starting any other screen.
        activity.findViewById(R.id.btnCancel).performClick();
        assertTrue(activity.isFinishing());
        assertNull(TestSupport.nextScreen(activity));
    }

    @Test
    public void declinedOptionalUpdateShowsTheFirstRunGuideOnce() {
        TestSupport.server().setVersion("9.9", 0, "", "");
        LoadingActivity activity = start(null);
        final View dialog = activity.findViewById(R.id.llayoutDialog);
        TestSupport.waitFor(() -> dialog.getVisibility() == View.VISIBLE);
        // Declining the update with flag 0 shows the guide pager instead of moving on, and stores
        // FIRSTRUN as true.
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewPager).getVisibility());
        assertTrue(((MainApplication) RuntimeEnvironment.getApplication()).getPref().getBoolean("local.union.FIRSTRUN", false));
    }

    @Test
    public void signedInUserWithoutTodaysAnswerGoesToTheQuestion() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The third user is signed in by token, and the server reports no answer for today, so
        // skipping must lead to the daily question rather than to main.
        app.setPreference("local.union.token", TestSupport.server().tokenFor("13800000003"));
        TestSupport.server().setDailyAnswered("13800000003", false);
        LoadingActivity activity = start(null);
        final View skip = activity.findViewById(R.id.tvTime);
        TestSupport.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        TestSupport.settle(500);
        skip.performClick();
        waitForNext(activity);
        assertEquals(com.dalrevex.app.ui.answer.ViewActivity.class.getName(), next.getComponent().getClassName());
    }
}
