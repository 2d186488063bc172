/*
 * Drives the daily question end to end under Robolectric against the TestSupport server. The
 * question is answered twice: first with A, then with a letter chosen so that exactly one of the
 * two answers is right. If A was wrong, its result reveals the correct letter, which is answered
 * next; if A was right, B is answered. The right answer's screen then opens the prize pool, whose
 * first page must list the prizes. The prize pool opens the sponsor form, which is filled in, has
 * a picture uploaded and is submitted. setUp stores a token and a status for one phone number
 * before any screen is built.
 */
package com.dalrevex.app.ui.answer;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.ui.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * M1: the daily question answered right and wrong, the prize pool and sponsoring a prize.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {
    private static final String TEL = "13800000001";

    @Before
    public void setUp() {
        // Brings up the shared test server before permissions are granted and preferences written.
        TestSupport.server();
        TestSupport.grantPermissions();
        // The preferences are written before any activity is built, so every screen in the test
        // starts as the signed-in TEL user.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        app.setPreference("local.union.token", TestSupport.server().tokenFor(TEL));
        app.setPreference("local.union.STATUS", "1");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Today's question (not yet answered) as the start screen shows it, answered with the option of that letter. */
    private static ViewActivity answer(String letter) {
        // Clears the answered flag on the server, so each call gets an unanswered question,
        // including the second call in the same test.
        TestSupport.server().setDailyAnswered(TEL, false);
        final ViewActivity quiz = Robolectric.buildActivity(ViewActivity.class).setup().get();
        final ViewGroup options = quiz.findViewById(R.id.llayoutAnswer);
        // The options arrive asynchronously, so clicking waits until all four option rows exist.
        TestSupport.waitFor(() -> options.getChildCount() == 4);
        // Only the row whose title equals the letter is clicked. If no row matches, nothing is
        // selected but submit is still pressed.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i).findViewById(R.id.textTitle)).getText().toString().equals(letter)) {
                options.getChildAt(i).findViewById(R.id.llayoutAll).performClick();
            }
        }
        quiz.findViewById(R.id.btnSub).performClick();
        // textContent2 becoming visible marks that the server's verdict has been shown.
        TestSupport.waitFor(() -> quiz.findViewById(R.id.textContent2).getVisibility() == View.VISIBLE);
        return quiz;
    }

    /**
     * Matches the award page fragments on their "type" argument and returns null when none
     * matches. Every fragment is expected to carry arguments.
     */
    private static View page(AwardActivity awards, int type) {
        for (Fragment fragment : awards.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("type") == type) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void dailyQuestionRightAndWrongThenThePrizePoolAndASponsoredPrize() throws Exception {
        ViewActivity first = answer("A");
        String result = text(first, R.id.textContent2);
        // The wrong-answer text starts with a 15-character prefix ending in the full-width colon,
        // so substring(15, 16) is the correct letter. If the text does not start that way, A was
        // right.
        String right = result.startsWith("很遗憾") ? result.substring(15, 16) : "A";
        // If A was right, B is certainly wrong; otherwise the revealed letter is answered and must
        // come out right.
        ViewActivity second = answer(right.equals("A") ? "B" : right);
        ViewActivity rightOne = right.equals("A") ? first : second;
        String wrong = text(right.equals("A") ? second : first, R.id.textContent2);
        assertEquals("很遗憾，回答错误，正确答案为：" + right + "\n再接再厉，明日再来吧", wrong);
        assertTrue(text(rightOne, R.id.textContent2).startsWith("恭喜你答对了 +"));
        // The submit button switching to the view-prizes label is how a right answer that also won
        // a prize is recognised.
        boolean won = text(rightOne, R.id.btnSub).equals("查看奖品");
        if (won) { // the winners list is its first page again, with the new winner, not that page added on
            RecyclerView winners = rightOne.findViewById(R.id.recyclerView);
            TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) winners.getAdapter()).getData().size() == 2);
        }

        rightOne.getRight().performClick();
        final AwardActivity awards = TestSupport.open(rightOne, AwardActivity.class).get();
        // Page type 1 must list the standing prize. After a win it must also list the prize just
        // won.
        TestSupport.waitFor(() -> TestSupport.texts(page(awards, 1)).contains("电影票两张")
                && (!won || TestSupport.texts(page(awards, 1)).contains("保温杯一个")));

        awards.getRight().performClick();
        final AwardAddActivity sponsor = TestSupport.open(awards, AwardAddActivity.class).get();
        sponsor.findViewById(R.id.imageIcon).performClick();
        TestSupport.pickPicture(sponsor);
        ((EditText) sponsor.findViewById(R.id.textName)).setText("雨伞一把");
        ((EditText) sponsor.findViewById(R.id.textShopName)).setText("东城百货");
        ((EditText) sponsor.findViewById(R.id.textShopTel)).setText("0571-88000020");
        ((EditText) sponsor.findViewById(R.id.textAddress)).setText("东城商业街5号");
        // Submitting waits until the picked picture's upload result has been stored on the
        // activity.
        TestSupport.waitFor(() -> sponsor.uploadResult != null);
        sponsor.findViewById(R.id.btnSub).performClick();
        TestSupport.waitFor(() -> text(sponsor, R.id.textTip).equals("提交成功！"));
        // Lets posted work run before the success state's second button is pressed.
        TestSupport.settle(50);
        sponsor.findViewById(R.id.btnSub2).performClick();
        // The second button closes the sponsor form once submission has succeeded.
        assertTrue(sponsor.isFinishing());
        TestSupport.settle(50);
    }
}
