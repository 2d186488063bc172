/*
 * Walks the big-V flow as two accounts. A copy of 13800000001 reads the description, applies and
 * reaches the success page. Then 13800000002 (娜姐说工会) opens the manage screen instead, checks the
 * month figures and leaves. Each step follows the screen the previous click started and waits for
 * its content before acting on it.
 */
package com.dalrevex.app.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * F1: the big-V description, applying, the success page, and managing and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    @After
    public void tearDown() {
        TestSupport.settle(50);
        // Only the applicant copy is removed.
        TestSupport.server().removeUser("13900000103");
    }

    private static View shown(Activity activity, String text) {
        return TestSupport.withText(activity.getWindow().getDecorView(), text);
    }

    /** The navbar shows the 说明 icon the screen set up, and no text button. */
    private static void showsTheDescIcon(Activity activity) {
        // Not visible covers both GONE and INVISIBLE, so the check passes whichever way the text
        // button is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnRightPic).getVisibility());
        assertFalse(activity.findViewById(R.id.btnNavRight).getVisibility() == View.VISIBLE);
    }

    @Test
    public void applyThenManageAndLeave() {
        TestSupport.server().copyUser("13800000001", "13900000103");
        MainActivity main = TestSupport.myTab("13900000103", "张师傅");
        TestSupport.onMyTab(main, R.id.llayoutV).performClick();
        final Activity desc = TestSupport.follow(main);
        TestSupport.waitFor(() -> shown(desc, "大V是工友圈中的优质内容作者。") != null);
        desc.findViewById(R.id.btnSure).performClick();
        final Activity apply = TestSupport.follow(desc);
        // The form counts as loaded once its scroll view turns visible; the steps below act on it
        // only after that.
        TestSupport.waitFor(() -> apply.findViewById(R.id.mScrollView).getVisibility() == View.VISIBLE);
        showsTheDescIcon(apply);
        // Opens the type list and, after a settle, picks 工匠风采 from it.
        apply.findViewById(R.id.llayoutType).performClick();
        TestSupport.settle(50);
        shown(apply, "工匠风采").performClick();
        ((EditText) apply.findViewById(R.id.editContent)).setText("每周分享一线技艺");
        apply.findViewById(R.id.btnSure).performClick();
        // Submitting finishes the apply screen, and the success page is the screen it started.
        TestSupport.waitFor(apply::isFinishing);
        Activity success = TestSupport.follow(apply);
        TestSupport.settle(50);
        showsTheDescIcon(success);

        main = TestSupport.myTab("13800000002", "娜姐说工会");
        TestSupport.onMyTab(main, R.id.llayoutV).performClick();
        final Activity manage = TestSupport.follow(main);
        // this month her column post was read 2 times, and she has 3 fans (the copy of 张师傅 too)
        TestSupport.waitFor(() -> shown(manage, "66%") != null && shown(manage, "/20%") != null);
        final RecyclerView list = (RecyclerView) manage.findViewById(R.id.recyclerView);
        // RecyclerView binds only rows near the screen, so each poll scrolls to the last item
        // until the 1月 progress row exists; before an adapter is set it scrolls to 0.
        TestSupport.waitFor(() -> {
            list.scrollToPosition(list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1);
            return shown(manage, "1月完成进度") != null;
        });
        List<String> texts = TestSupport.texts(manage.getWindow().getDecorView());
        // The text list is the failure message, so a mismatch shows what the screen held.
        assertTrue(texts.toString(), texts.contains("12%") && texts.contains("/10%"));
        assertEquals("退出大V", ((Button) manage.findViewById(R.id.btnNavRight)).getText().toString());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.btnNavRight).getVisibility());
        // Leaving asks for confirmation; confirming must finish the manage screen.
        manage.findViewById(R.id.btnNavRight).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(manage::isFinishing);
    }
}
