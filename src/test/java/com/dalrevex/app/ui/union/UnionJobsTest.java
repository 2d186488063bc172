/*
 * Exercises the union screens through the real activities under Robolectric. Sign-in is simulated
 * by writing the preferences the sign-in screen would store. The tests then move between screens
 * by clicks, polling the TestSupport server's answers and checking texts, toasts and started
 * intents. withText searches the view tree depth first for an exact text, row climbs from such a
 * match to its llayoutAll row, and waitForText polls until a text appears. The first test covers
 * search, following, reporting, the map link and a like given by a temporary copied user. The
 * second covers the hierarchy report and a union's score, rating and rank; the third walks the
 * manager desk.
 */
package com.dalrevex.app.ui.union;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.WeiboEventSupport;
import com.dalrevex.app.ui.MainActivity;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.map.MapNavActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L1 unions (search, a union's page, the map), L2 hierarchy, report, score, rating and rank,
 * L3 the manager desk.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionJobsTest {
    /**
     * Set in setUp; signIn and the tests use it to write preferences.
     */
    private MainApplication app;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** Opens the app signed in, with what the sign-in screen stores. */
    private MainActivity signIn(String tel, String level, String manageType) {
        // All five preferences are in place before MainActivity is created and set up, so the main
        // screen starts already signed in with this level and manage type.
        app.setPreference("local.union.token", TestSupport.server().tokenFor(tel));
        app.setPreference("local.union.USER_LEVEL", level);
        app.setPreference("local.union.STATUS", "1");
        app.setPreference("local.union.completed", "1");
        app.setPreference("local.union.MANAGE_TYPE", manageType);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the view of the first visible fragment, or null while none is visible. Callers poll
     * on it.
     */
    private static View shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View withText(View root, String text) {
        // Checked before the children, so a matching TextView wins over anything beneath it. Among
        // siblings the first match in child order is returned.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // The instanceof test inside the loop condition ends the search at leaf views. Null from
        // every child makes the method return null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row (llayoutAll) that shows the text. */
    private static View row(Activity screen, String text) {
        // The text must be shown and must sit inside an llayoutAll; otherwise the walk up fails
        // with an exception instead of returning.
        View view = withText(screen.getWindow().getDecorView(), text);
        while (view.getId() != R.id.llayoutAll) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void waitForText(final Activity screen, final String text) {
        TestSupport.waitFor(() -> withText(screen.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void searchedUnionIsFollowedReportedAndShownOnTheMap() {
        MainActivity main = signIn("13800000003", "0", "0");
        main.findViewById(R.id.imageSearch).performClick();
        SearchActivitiy search = TestSupport.open(main, SearchActivitiy.class).get();
        waitForText(search, "西湖街道总工会");
        withText(search.getWindow().getDecorView(), "西湖街道总工会").performClick();
        search.getRight().performClick();
        final Desc3Activity union = TestSupport.open(search, Desc3Activity.class).get();
        // The details are read only once the textNum view exists in the layout.
        TestSupport.waitFor(() -> union.findViewById(R.id.textNum) != null);
        assertEquals("职工人数：2800", text(union, R.id.textNum));

        // The fan count is saved so the wait can tell when the follow click has been answered.
        final String fans = text(union, R.id.textFans);
        union.findViewById(R.id.btnAtten).performClick();
        TestSupport.waitFor(() -> !fans.equals(text(union, R.id.textFans)));
        // The button must flip to the opposite state. Starting from zero fans, the click follows
        // and the button shows the unfollow label; otherwise the click unfollowed and shows
        // follow.
        assertEquals(fans.equals("粉丝 0") ? "取消关注" : "关注", text(union, R.id.btnAtten));

        union.findViewById(R.id.btnReport).performClick();
        union.findViewById(R.id.btnSub).performClick();
        // The report panel is opened and submitted; the success toast shows that the server
        // accepted the report.
        TestSupport.waitFor(() -> ShadowToast.showedToast("举报成功，我们会尽快核实"));

        union.findViewById(R.id.btnLocal).performClick();
        MapNavActivity map = TestSupport.open(union, MapNavActivity.class).get();
        // Gives the map screen time to load before its right button is used.
        TestSupport.settle(300);
        map.getRight().performClick();
        Intent browser = shadowOf(map).getNextStartedActivity();
        // The right button starts a browser intent whose data carries the union's coordinates and
        // title. The assertion message prints the actual URI.
        assertTrue(browser.getDataString(), browser.getDataString().contains("marker?location=30.25,120.13&title=西湖街道总工会"));

        // a like on a post of a union's page shows on that post
        TestSupport.server().copyUser("13800000003", "13900000110");
        app.setPreference("local.union.token", TestSupport.server().tokenFor("13900000110"));
        // Opens a union's page directly by intent extras instead of going through search.
        Intent town = new Intent().putExtra("id", 2).putExtra("type", 2).putExtra("flag", 1);
        final Desc3Activity page = Robolectric.buildActivity(Desc3Activity.class, town).setup().get();
        final String post = "东城镇职工羽毛球比赛火热报名中";
        RecyclerView posts = page.findViewById(R.id.recyclerView);
        WeiboEventSupport.row(posts, post).findViewById(R.id.llayoutGood).performClick();
        // The post's good button becoming selected shows that the like landed on that same post.
        TestSupport.waitFor(() -> WeiboEventSupport.row(posts, post).findViewById(R.id.btnGood).isSelected());
        TestSupport.server().removeUser("13900000110");
    }

    @Test
    public void hierarchyReportAndAUnionsScoreRatingAndRank() {
        final MainActivity main = signIn("13800000001", "0", "0");
        main.findViewById(R.id.lyMy).performClick();
        // The My tab is ready once the signed-in user's name appears in the shown fragment.
        TestSupport.waitFor(() -> shown(main) != null && withText(shown(main), "张师傅") != null);
        shown(main).findViewById(R.id.llayoutUnion).performClick();
        ViewActivity hierarchy = TestSupport.open(main, ViewActivity.class).get();
        waitForText(hierarchy, "张伟（技术员）");
        // The report button is looked up inside the name list. The confirmation tip must name the
        // person being reported.
        hierarchy.findViewById(R.id.llayoutNameList).findViewById(R.id.btnReport).performClick();
        assertTrue(text(hierarchy, R.id.textTip).contains("确定还要举报张伟吗"));
        hierarchy.findViewById(R.id.btnSure).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast("举报成功"));

        Intent fromSearch = new Intent().putExtra("id", 5).putExtra("type", 4).putExtra("flag", 1);
        // The union page is again built directly from extras, here with id 5 and type 4.
        final Desc3Activity union = Robolectric.buildActivity(Desc3Activity.class, fromSearch).setup().get();
        TestSupport.waitFor(() -> union.findViewById(R.id.llayoutDefen) != null);
        union.findViewById(R.id.llayoutDefen).performClick();
        final ScoreView2Activity score = TestSupport.open(union, ScoreView2Activity.class).get();
        waitForText(score, "精工机械厂工会");
        score.findViewById(R.id.llayoutInfo).performClick();
        InfoActivity info = TestSupport.open(score, InfoActivity.class).get();
        waitForText(info, "得分说明：工会总分由会员评分、任务得分、组织得分和附加分组成。");

        // The score before rating is kept so the later wait can tell when the score screen has
        // reloaded.
        final String before = text(score, R.id.textPoint);
        score.getRight().performClick();
        final ScoreGetAcvtivity rate = TestSupport.open(score, ScoreGetAcvtivity.class).get();
        // Rating starts only once all four rating rows exist. Each SeekBar is then set to its
        // maximum.
        TestSupport.waitFor(() -> ((ViewGroup) rate.findViewById(R.id.llayoutAll)).getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            SeekBar bar = ((ViewGroup) rate.findViewById(R.id.llayoutAll)).getChildAt(i).findViewById(R.id.seekBar);
            bar.setProgress(bar.getMax());
        }
        rate.findViewById(R.id.btnSub).performClick();
        // The rating screen finishing is not enough by itself; the score text must also change,
        // which shows the score screen refreshed.
        TestSupport.waitFor(() -> rate.isFinishing() && !before.equals(text(score, R.id.textPoint)));
        assertTrue(ShadowToast.showedToast("打分成功"));

        union.findViewById(R.id.llayoutRank2).performClick();
        RankActivity rank = TestSupport.open(union, RankActivity.class).get();
        // The rank screen must show the same score the score screen now displays.
        waitForText(rank, "工会得分：" + text(score, R.id.textPoint));
    }

    @Test
    public void managerDeskSettingsInfoRulesLearningAndForum() {
        // Stored by an earlier start's profile load, which WorkRuleActivity reads without waiting for this start's.
        app.setPreference("local.union.official", "1");
        // Signs in with level "4" and manage type "1". With these values the navbar title opens
        // the manager desk in this test.
        final MainActivity main = signIn("13800000002", "4", "1");
        // The title is clicked only after the town name is shown, so the profile has loaded first.
        TestSupport.waitFor(() -> shown(main) != null && withText(shown(main), "东城镇") != null);
        main.findViewById(R.id.textNavbarTitle).performClick();
        WorkIndexActivity desk = TestSupport.open(main, WorkIndexActivity.class).get();

        desk.findViewById(R.id.llSet).performClick();
        final UnionSetActivity settings = TestSupport.open(desk, UnionSetActivity.class).get();
        // The settings scroll view turns visible once the current settings have loaded.
        TestSupport.waitFor(() -> settings.findViewById(R.id.mScrollView).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.btnAddress).performClick();
        // The address button fills editCity with the full address; that value is then submitted.
        TestSupport.waitFor(() -> "滨海市东城镇政府路8号".equals(text(settings, R.id.editCity)));
        settings.findViewById(R.id.btnSub).performClick();
        // Submitting closes the settings screen; the toast is checked after it finishes.
        TestSupport.waitFor(settings::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));

        desk.findViewById(R.id.llMsg).performClick();
        UnionInfoActivity info = TestSupport.open(desk, UnionInfoActivity.class).get();
        // Each score line is awaited on its own because the list is filled asynchronously.
        waitForText(info, "发布新闻1条：6分");
        waitForText(info, "新闻被举报不实1条：-2分");
        waitForText(info, "发布活动1条：3分");

        desk.findViewById(R.id.llSystem).performClick();
        WorkRuleActivity rules = TestSupport.open(desk, WorkRuleActivity.class).get();
        waitForText(rules, "本月完成进度");
        assertEquals("已完成", text(rules, R.id.tvNum2)); // the union's one news of this month

        desk.findViewById(R.id.llearn).performClick();
        final LearnActivity learn = TestSupport.open(desk, LearnActivity.class).get();
        waitForText(learn, "基层工会换届选举流程");
        // The click goes to the enclosing llayoutAll row found by row, not to the title text
        // itself.
        row(learn, "基层工会换届选举流程").performClick();
        waitForText(TestSupport.open(learn, LearnViewActivity.class).get(), "基层工会换届选举流程");

        // tvLearn is pressed before the right button, which then opens the publish screen.
        learn.findViewById(R.id.tvLearn).performClick();
        learn.getRight().performClick();
        final PublishActivity publish = TestSupport.open(learn, PublishActivity.class).get();
        ((EditText) publish.findViewById(R.id.editContent)).setText("换届选举的经验交流");
        publish.getRight().performClick();
        TestSupport.waitFor(publish::isFinishing);
        // The new topic must show up in the list once the publish screen has closed.
        waitForText(learn, "换届选举的经验交流");
        row(learn, "换届选举的经验交流").performClick();
        final BbsViewActivity topic = TestSupport.open(learn, BbsViewActivity.class).get();
        waitForText(topic, "换届选举的经验交流");
        ((EditText) topic.findViewById(R.id.editContent)).setText("支持，学习了");
        topic.findViewById(R.id.btnReply).performClick();
        // The comment count reaching "1" shows the reply was stored and the topic refreshed.
        TestSupport.waitFor(() -> "1".equals(text(topic, R.id.textCommentNum)));
        // Lets remaining work run before the test ends.
        TestSupport.settle(100);
    }
}
