/*
 * Walks the help section as one user, from the list opened on the My tab to replying and deleting
 * a reply. Along the way it checks keyword search by the enter key and by the keyboard's search
 * action, asking a question with a picked image, and finding that question under my questions.
 * Each next screen is taken from the previous one with TestSupport.follow, and views are found by
 * the text they show through shown() or TestSupport.withText. The user 13900000102 is copied from
 * 13800000001 at the start and removed in tearDown, so each run begins from the same state.
 */
package com.dalrevex.app.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E1: the help list, search, asking with an image, my questions, and the thread with replies.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    @After
    public void tearDown() {
        // Runs even when the test fails, so the copied user and the items named informs and
        // informMessages never carry over to another run.
        TestSupport.settle(50);
        TestSupport.server().removeUser("13900000102", "informs", "informMessages");
    }

    private static View shown(Activity activity, String text) {
        // Searches the activity's whole window from the decor view down; a null result means no
        // view shows the text, which the waits below test for.
        return TestSupport.withText(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void askWithAnImageThenReplyAndDeleteTheReply() throws Exception {
        TestSupport.server().copyUser("13800000001", "13900000102");
        // Opens the My tab signed in as the copied user with the display name "张师傅".
        MainActivity main = TestSupport.myTab("13900000102", "张师傅");
        TestSupport.onMyTab(main, R.id.llayoutHelp).performClick();
        final Activity help = TestSupport.follow(main);
        TestSupport.waitFor(() -> shown(help, "积分怎么兑换工钱？") != null);

        help.findViewById(R.id.editSearch).performClick();
        final Activity search = TestSupport.follow(help);
        EditText keyword = (EditText) search.findViewById(R.id.editSearch);
        keyword.setText("认证");
        // The first search is sent as an enter key press and the second, below, as the IME search
        // action, so both triggers are covered.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestSupport.waitFor(() -> shown(search, "会员认证需要多久？") != null);
        keyword.setText("兑换");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> shown(search, "积分怎么兑换工钱？") != null);
        TestSupport.settle(50);

        help.findViewById(R.id.btnSure).performClick();
        final Activity ask = TestSupport.follow(help);
        // The form's scroll view becomes visible only once the form is ready, so the fields are
        // filled after this wait.
        TestSupport.waitFor(() -> ask.findViewById(R.id.mScrollView).getVisibility() == View.VISIBLE);
        ask.findViewById(R.id.llayoutType).performClick();
        TestSupport.settle(50);
        // The type "积分工钱" is chosen by its text from what llayoutType opened, after a settle lets
        // it appear.
        shown(ask, "积分工钱").performClick();
        ((EditText) ask.findViewById(R.id.editTitle)).setText("工钱什么时候到账？");
        ((EditText) ask.findViewById(R.id.editContent)).setText("兑换后多久能用？");
        ask.findViewById(R.id.imageContent).performClick();
        // Rather than using a real gallery, the chooser intent is answered with RESULT_OK and a
        // file Uri of an 8x8 RGB JPEG written into the cache directory.
        Intent pick = shadowOf(ask).getNextStartedActivity();
        File image = new File(ask.getCacheDir(), "help.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", image);
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // One child in llayoutImages shows the single picked image was attached before submitting.
        TestSupport.waitFor(() -> ((ViewGroup) ask.findViewById(R.id.llayoutImages)).getChildCount() == 1);
        ask.findViewById(R.id.btnSure).performClick();
        TestSupport.waitFor(ask::isFinishing);
        // ShadowToast keeps shown toasts, so the message can still be checked after the screen
        // finishes.
        assertTrue(ShadowToast.showedToast("提交成功"));

        help.findViewById(R.id.textMy).performClick();
        final Activity mine = TestSupport.follow(help);
        TestSupport.waitFor(() -> shown(mine, "工钱什么时候到账？") != null);
        shown(mine, "工钱什么时候到账？").performClick();
        final Activity thread = TestSupport.follow(mine);
        final RecyclerView list = (RecyclerView) thread.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.withText(list, "兑换后多久能用？") != null);
        View header = TestSupport.withText(list, "兑换后多久能用？");
        // Climbs from the matched text to the list's direct child, which is the question's header
        // row, so its own inner recyclerView can be checked.
        while (header.getParent() != list) {
            header = (View) header.getParent();
        }
        // the picture sent with the question
        assertEquals(View.VISIBLE, header.findViewById(R.id.recyclerView).getVisibility());

        ((EditText) thread.findViewById(R.id.editContent)).setText("我也想知道");
        thread.findViewById(R.id.btnReply).performClick();
        TestSupport.waitFor(() -> {
            // Scrolls to the last item on every poll, because the RecyclerView only creates views
            // for rows on screen and the reply is looked for at the end.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return TestSupport.withText(list, "我也想知道") != null;
        });
        View row = TestSupport.withText(list, "我也想知道");
        // Climbs to the row with id llayoutAll, the view that takes the long press which asks to
        // delete the reply.
        while (row.getId() != R.id.llayoutAll) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除留言", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog deletes the reply, and the wait ends once no row shows its text.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> TestSupport.withText(list, "我也想知道") == null);
    }
}
