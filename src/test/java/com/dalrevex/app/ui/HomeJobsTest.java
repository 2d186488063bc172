/*
 * Robolectric tests for the Home tab, run on a tall screen configuration and logged in through
 * HomeScreens.home with different test accounts. Each test clicks through real screens against the
 * test server's replies: next returns the intent that a click starts without building it, and open
 * builds that activity as well. The first test checks where each block and banner item on the town
 * and company pages leads, and how the task list handles an expired token. The others follow a
 * proposal across two accounts, from submission to seconding, the union's reply and the author's
 * rating, and then a task claim, a QR login and an empty task list.
 */
package com.dalrevex.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.ui.credit.IndexActivity;
import com.dalrevex.app.ui.event.ListActivity;
import com.dalrevex.app.ui.event.View2Activity;
import com.dalrevex.app.ui.home.ClerkListActivity;
import com.dalrevex.app.ui.home.HeartWordActivity;
import com.dalrevex.app.ui.home.NoticeActivity;
import com.dalrevex.app.ui.home.ProposalActivity;
import com.dalrevex.app.ui.home.QuesListActivity;
import com.dalrevex.app.ui.home.TaskListActivity;
import com.dalrevex.app.ui.news.NewsListActivity;
import com.dalrevex.app.ui.news.NewsView3Activity;
import com.dalrevex.app.ui.union.Desc3Activity;
import com.dalrevex.app.ui.union.RankActivity;
import com.dalrevex.app.ui.union.ScoreView2Activity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dalrevex.app.ui.HomeScreens.build;
import static com.dalrevex.app.ui.HomeScreens.click;
import static com.dalrevex.app.ui.HomeScreens.home;
import static com.dalrevex.app.ui.HomeScreens.next;
import static com.dalrevex.app.ui.HomeScreens.open;
import static com.dalrevex.app.ui.HomeScreens.page;
import static com.dalrevex.app.ui.HomeScreens.toast;
import static com.dalrevex.app.ui.HomeScreens.type;
import static com.dalrevex.app.ui.HomeScreens.view;
import static com.dalrevex.app.ui.HomeScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home tab's town pages and the jobs opened from them: H1 the page itself, H3 staff showcase,
 * heart words and proposals, H4 questionnaires, tasks and the QR login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeJobsTest {

    @Test
    public void townPageShowsItsBlocksAndEachOpensItsScreen() throws Exception {
        MainActivity main = home("13800000001");
        View town = page(main, 0);
        // Maps each block's visible label to the activity its click must start; each entry is
        // checked on its own, so HashMap's iteration order does not matter.
        Map<String, Class<?>> blocks = new HashMap<>();
        blocks.put("工会简介", Desc3Activity.class);
        blocks.put("问卷调查", QuesListActivity.class);
        blocks.put("职工提案", ProposalActivity.class);
        blocks.put("职工心声", HeartWordActivity.class);
        blocks.put("互助保障", IndexActivity.class);
        blocks.put("职工风采", ClerkListActivity.class);
        blocks.put("关于开展职工健康体检的通知", NoticeActivity.class);
        blocks.put("东城镇总工会召开年度工作会议", NewsView3Activity.class);
        blocks.put("东城镇职工羽毛球比赛", View2Activity.class);
        for (Map.Entry<String, Class<?>> block : blocks.entrySet()) {
            // The label is passed as the assertion message, so a failure names the block that went
            // to the wrong screen.
            assertEquals(block.getKey(), block.getValue().getName(), next(main, view(town, block.getKey())).getComponent().getClassName());
        }
        // This block starts no screen; its click only shows a coming-soon toast.
        toast("投票评选即将上线，敬请期待", view(town, "投票评选"));
        assertEquals(NewsListActivity.class.getName(), next(main, town.findViewById(R.id.rlayoutNews)).getComponent().getClassName());
        assertEquals(ListActivity.class.getName(), next(main, town.findViewById(R.id.rlayoutEvent)).getComponent().getClassName());

        // The banner: a news, an event and the guide page, which the server serves.
        ViewPager banner = (ViewPager) ((ViewGroup) town.findViewById(R.id.banner)).getChildAt(0);
        // With the default offscreen limit of one, item 1 being current makes the pager build
        // pages 0, 1 and 2, and idling the looper lets that layout happen before the children are
        // read.
        banner.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> ads = new ArrayList<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            ads.add(banner.getChildAt(i));
        }
        Map<String, Intent> opened = new HashMap<>();
        for (View ad : ads) {
            // Keyed by target class name, so the check does not depend on the order of the pager's
            // children.
            Intent intent = next(main, ad);
            opened.put(intent.getComponent().getClassName(), intent);
        }
        assertEquals(1, opened.get(NewsView3Activity.class.getName()).getIntExtra("id", 0));
        assertEquals(1, opened.get(View2Activity.class.getName()).getIntExtra("id", 0));
        Activity guide = build(opened.get(WebviewActivity.class.getName()));
        // The guide URL is fetched and its HTML is searched for the guide's title, rather than
        // trusting the URL alone.
        assertTrue(TestSupport.fetch(shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl()).contains("职工之家使用指南"));

        // The company's page adds its tasks and scores.
        View company = page(main, 1);
        assertTrue(TestSupport.texts(company).contains("上报年度会员花名册"));
        assertEquals(ScoreView2Activity.class.getName(), next(main, company.findViewById(R.id.llayoutDefen)).getComponent().getClassName());
        assertEquals(RankActivity.class.getName(), next(main, company.findViewById(R.id.llayoutRank2)).getComponent().getClassName());
        Intent tasks = next(main, company.findViewById(R.id.imageMore));
        assertEquals(TaskListActivity.class.getName(), tasks.getComponent().getClassName());
        // The more-tasks button passes the company's union id, 5, as an extra.
        assertEquals(5, tasks.getIntExtra("union_id", 0));

        // 我的任务 with a token the server no longer takes: asked once more without it, and still my tasks
        ((MainApplication) RuntimeEnvironment.getApplication()).setPreference("local.union.token", "expired");
        // Clears earlier toasts so the wait below sees only those from the task screen.
        ShadowToast.reset();
        // The same task-list intent with type 1 asks for the member's own tasks.
        Activity mine = build(new Intent(tasks).putExtra("type", 1));
        TestSupport.waitFor(() -> ShadowToast.showedToast("请先登录"));
        TestSupport.settle(300);
        // After the retry without the token, the list must not show the company task seen on the
        // page above.
        assertFalse(TestSupport.texts(mine.getWindow().getDecorView()).contains("上报年度会员花名册"));
    }

    @Test
    public void staffHeartWordsAndAProposalFromSubmitToRating() throws Exception {
        MainActivity main = home("13800000001");
        // The staff list is opened from the block, the story item is opened from the list, and the
        // story screen must show its title.
        waitForText(open(open(main, view(page(main, 0), "职工风采")), "快递小哥的暖心故事"), "快递小哥的暖心故事");

        Activity words = open(main, view(page(main, 1), "职工心声"));
        Activity word = open(words, words.findViewById(R.id.btnSub));
        type(word, R.id.edTitle, "食堂菜品");
        type(word, R.id.edContent, "希望食堂多做几道家常菜");
        toast("提交成功", word.findViewById(R.id.btnSub));
        // Opening the new heart word from the list shows that it has no reply yet.
        waitForText(open(words, "希望食堂多做几道家常菜"), "暂无回复");

        Activity proposals = open(main, view(page(main, 1), "职工提案"));
        Activity form = open(proposals, proposals.findViewById(R.id.btnSure));
        click(form.findViewById(R.id.tvType2));
        // The type picker fills in from the server, so the test waits for the 工资福利 option before
        // clicking it.
        waitForText(form, "工资福利");
        click(view(form, "工资福利"));
        type(form, R.id.edTitle, "夜班补贴提高");
        type(form, R.id.editContent, "夜班补贴多年未调整");
        type(form, R.id.editAdvice, "每班补贴提高到30元");
        click(form.findViewById(R.id.imageContent));
        TestSupport.pickPicture(form);
        final ViewGroup images = form.findViewById(R.id.llayoutImages);
        // One child in llayoutImages means the picked picture has been added to the form before
        // submitting.
        TestSupport.waitFor(() -> images.getChildCount() == 1);
        click(form.findViewById(R.id.btnSub));
        waitForText(proposals, "夜班补贴提高");
        click(proposals.findViewById(R.id.tvCategory));
        waitForText(proposals, "工资福利");
        click(view(proposals, "工资福利"));
        // Filtering by 工资福利 removes 改善车间通风条件 and keeps 车间增设饮水机, so only the second is in that
        // category.
        TestSupport.waitFor(() -> view(proposals, "改善车间通风条件") == null);
        assertTrue(view(proposals, "车间增设饮水机") != null);
        type(proposals, R.id.editSearch, "补贴");
        ((TextView) proposals.findViewById(R.id.editSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> view(proposals, "车间增设饮水机") == null);
        assertTrue(view(proposals, "夜班补贴提高") != null);
        // My proposals lists the one just submitted.
        waitForText(open(proposals, proposals.findViewById(R.id.textMy)), "夜班补贴提高");

        // Another member seconds it (附议); the union answers the proposal that reached it.
        main = home("13800000002");
        Activity list = open(main, view(page(main, 1), "职工提案"));
        Activity mine = open(list, "夜班补贴提高");
        waitForText(mine, "0人附议");
        // The picture attached at submission appears on the detail screen as one image.
        assertEquals(1, ((ViewGroup) mine.findViewById(R.id.llayoutImages)).getChildCount());
        click(mine.findViewById(R.id.btnSub));
        waitForText(mine, "1人附议");
        // After seconding, the same button offers to cancel it.
        assertEquals("取消附议", ((TextView) mine.findViewById(R.id.btnSub)).getText().toString());
        Activity proposal = open(list, "车间增设饮水机");
        // This proposal has reached the union, which makes the reply button available to this
        // account.
        waitForText(proposal, "已达工会");
        Activity reply = open(proposal, proposal.findViewById(R.id.btnSub));
        click(reply.findViewById(R.id.image4));
        type(reply, R.id.editContent, "已采购饮水机，下周安装到位。");
        click(reply.findViewById(R.id.btnSub));
        waitForText(proposal, "已回复");

        // Its author rates the answer from my proposals.
        main = home("13800000001");
        list = open(main, view(page(main, 1), "职工提案"));
        proposal = open(open(list, list.findViewById(R.id.textMy)), "车间增设饮水机");
        waitForText(proposal, "满意度打分");
        Activity rating = open(proposal, proposal.findViewById(R.id.btnSub));
        click(rating.findViewById(R.id.image5));
        click(rating.findViewById(R.id.btnSub));
        // The detail screen shows 已打分 once the rating has been sent.
        waitForText(proposal, "已打分");
    }

    @Test
    public void questionnairePageTaskClaimQrLoginAndAnEmptyTaskList() throws Exception {
        MainActivity main = home("13800000002");
        Activity questionnaire = open(open(main, view(page(main, 0), "问卷调查")), "职工满意度调查");
        // The questionnaire page's HTML is fetched from the loaded URL and must hold its title and
        // a question.
        String html = TestSupport.fetch(shadowOf((WebView) questionnaire.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(html.contains("职工满意度调查") && html.contains("您对工会组织的活动是否满意？"));

        Activity tasks = open(main, page(main, 1).findViewById(R.id.imageMore));
        Activity task = open(tasks, "组织职工应急疏散演练");
        waitForText(task, "待领取");
        toast("领取成功", task.findViewById(R.id.btnSure));
        waitForText(task, "进行中");
        // Once claimed, the task moves to 进行中 and its claim button text is gone from the screen.
        assertFalse(TestSupport.texts(task.getWindow().getDecorView()).contains("领取任务"));

        File qr = File.createTempFile("scan", ".png");
        // Encodes the login payload as a 200 by 200 QR matrix; it is written below as a PNG so
        // that the scan has a real image to decode.
        BitMatrix code = new QRCodeWriter().encode("{\"signature\":\"899631\",\"type\":2}", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Set modules become opaque black and the others opaque white, giving plain
                // contrast for decoding.
                picture.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        FileOutputStream out = new FileOutputStream(qr);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The picture's path is handed over through the union.scan.image system property before
        // the scan screen opens.
        System.setProperty("union.scan.image", qr.getAbsolutePath());
        click(main.findViewById(R.id.imageSao));
        Activity scan = build(shadowOf(main).getNextStartedActivity());
        // The scan screen starts the login screen; the success toast and the finishing login
        // screen show that the code was accepted.
        Activity login = build(shadowOf(scan).getNextStartedActivity());
        toast("登录成功", login.findViewById(R.id.btnLogin));
        assertTrue(login.isFinishing());

        // A union without tasks shows the empty panel.
        main = home("13800000003");
        Activity desk = open(main, page(main, 0).findViewById(R.id.llWork));
        waitForText(open(desk, desk.findViewById(R.id.llTask)), "暂无任务");
    }
}
