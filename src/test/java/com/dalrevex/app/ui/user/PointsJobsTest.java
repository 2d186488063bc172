/*
 * Follows the points and money screens from the My tab of a spare account that holds a copy of the
 * seed account's money rows. On that account it converts 100 points, then checks the point history
 * and the money history. It then opens the point tasks and their explanation, and builds
 * PointDescActivity directly once for each explanation type. Screens are taken with
 * TestSupport.follow from the activity that was clicked in.
 */
package com.dalrevex.app.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.WeiboEventSupport;
import com.dalrevex.app.ui.MainActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * D1: point and money history, converting points to money, point tasks and the explanations.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    @After
    public void tearDown() {
        TestSupport.settle(50);
        // Removes the money rows copied in by the test and the point rows the conversion writes.
        TestSupport.server().removeUser("13900000101", "points", "money");
    }

    private static boolean shows(Activity activity, String text) {
        // The texts collection is searched with contains, so this is true only when some view's
        // whole text equals the string. For example, "-100" must stand alone, not inside a longer
        // text.
        return TestSupport.texts(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void pointsConvertToMoneyAndTheTasksExplainThemselves() {
        TestSupport.server().copyUser("13800000001", "13900000101", "money");
        MainActivity main = TestSupport.myTab("13900000101", "张师傅");
        TestSupport.onMyTab(main, R.id.llayoutBalance).performClick();
        final Activity points = TestSupport.follow(main);
        points.findViewById(R.id.btnSub).performClick();
        final Activity convert = TestSupport.follow(points);
        ((EditText) convert.findViewById(R.id.editPoint)).setText("100");
        convert.findViewById(R.id.btnSub).performClick();
        // The conversion screen finishing is what the test waits on before checking the success
        // toast.
        TestSupport.waitFor(convert::isFinishing);
        assertTrue(ShadowToast.showedToast("兑换成功"));
        // The point history is waited on because it must reload to show the conversion row, its
        // "-100" and "220".
        TestSupport.waitFor(() -> shows(points, "兑换工钱") && shows(points, "-100") && shows(points, "220"));

        TestSupport.onMyTab(main, R.id.llayoutMoney).performClick();
        final Activity money = TestSupport.follow(main);
        // the conversion's row above the copied ones, one of them with an empty cate
        TestSupport.waitFor(() -> Collections.frequency(TestSupport.texts(money.getWindow().getDecorView()), "+1.00") == 2);
        WeiboEventSupport.row((RecyclerView) money.findViewById(R.id.recyclerView), "加入工会");
        TestSupport.settle(50);

        TestSupport.onMyTab(main, R.id.llayoutPoint).performClick();
        final Activity tasks = TestSupport.follow(main);
        TestSupport.waitFor(() -> shows(tasks, "发布微博"));
        View descIcon = tasks.findViewById(R.id.btnRightPic);
        // The tasks screen must show its right-hand icon, which leads to the points explanation.
        assertEquals(View.VISIBLE, descIcon.getVisibility());
        descIcon.performClick();
        Activity desc = TestSupport.follow(tasks);
        assertTrue(shows(desc, "积分说明") && shows(desc, "积分说明：积分可用于兑换工钱，100积分兑换1元。"));

        // The other explanations, with the type each caller passes: report, credit, proposal, task
        // list, heart words.
        int[] types = {1, 2, 4, 5, 8};
        String[] starts = {"举报说明：", "保障说明：", "提案须知：", "任务说明：", "职工心声说明："};
        for (int k = 0; k < types.length; k++) {
            // Each explanation screen is built directly, with an Intent carrying the int "type",
            // instead of being reached from the screen that uses it.
            final TextView text = (TextView) Robolectric.buildActivity(PointDescActivity.class,
                    new Intent().putExtra("type", types[k])).setup().get().findViewById(R.id.textDesc);
            final String start = starts[k];
            // Waits because the text may arrive after setup; only its opening words are compared.
            TestSupport.waitFor(() -> text.getText().toString().startsWith(start));
        }
    }
}
