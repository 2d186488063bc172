/*
 * Covers membership from both sides: handing in the identity form, viewing the card, leaving,
 * joining a union, registering a company, and a manager's review. Users are prepared through
 * direct API calls rather than screens. applicant signs in and posts the identity form; member
 * also has the manager approve it. info reads a user's record, so tests can check status and
 * completed after their UI steps. Each test opens the My tab and clicks through the screens,
 * calling settle after most clicks. tearDown settles once more after every test.
 */
package com.dalrevex.app.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Membership jobs: C1 the identity form, C2 the card and leaving, C3 joining a union and registering a company,
 * C4 a manager's review.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipJobsTest {
    /**
     * The manager's phone number. Its token approves members in member, and it signs in for the
     * review test.
     */
    private static final String MANAGER = "13800000002";

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
    }

    @After
    public void tearDown() {
        // Gives pending work time to run after each test before the next one starts.
        TestSupport.settle(100);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject info(String token) {
        // Reads the user's record straight from the server so assertions do not depend on any
        // screen.
        return TestSupport.api("api/user/info?token=" + token).getAsJsonObject();
    }

    /** A signed-in user who has handed in the identity form for 精工机械厂, as AuthActivity hands it in. */
    private static String applicant(String tel, String name) throws Exception {
        String token = TestSupport.signIn(tel);
        // The form goes out with a fixed ID number and company_id 1. The name is URL-encoded
        // because it is not ASCII, and the avatar points at the test server's image path.
        TestSupport.api("api/user/perfectInfo?token=" + token + "&name=" + URLEncoder.encode(name, "UTF-8")
                + "&IDNumber=330102199001011234&company_id=1&avatar=" + TestSupport.server().baseUrl() + "img/photo.png");
        return token;
    }

    /** A signed-in member of the union of 精工机械厂, approved by its manager. */
    private static String member(String tel, String name) throws Exception {
        String token = applicant(tel, name);
        // type=1 with the manager's token approves the applicant, who is identified by the uuid
        // taken from their own record.
        TestSupport.api("api/user/checkMember?type=1&token=" + TestSupport.server().tokenFor(MANAGER) + "&uuid="
                + info(token).get("uuid").getAsString());
        return token;
    }

    /** Presses 确定 on the picker dialog that is showing. */
    private static void pick() {
        // Clicks the first view labelled with the confirm text inside the latest dialog, then lets
        // the choice take effect.
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestSupport.settle(50);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.settle(50);
    }

    /** Picks a company and a position on the company picker, then leaves it as 确定 does. */
    private static void pickCompany(ActivityController<Category2Activity> picker, String company, String position) {
        View list = picker.get().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(list).contains(company));
        // The company click shows its positions, so the position can only be clicked after
        // settling.
        TestSupport.clickText(list, company);
        TestSupport.settle(50);
        TestSupport.clickText(list, position);
        TestSupport.settle(50);
        click(picker.get(), R.id.btnSure);
        // btnSure must finish the picker.
        assertTrue(picker.get().isFinishing());
        // The controller is then driven through pause, stop and destroy, so the screen underneath
        // resumes as if the picker had closed.
        picker.pause().stop().destroy();
        TestSupport.settle(50);
    }

    /** Searches a review list by name, as the keyboard's search key does. */
    private static void search(View list, String name) {
        EditText keyword = list.findViewById(R.id.editSearch);
        keyword.setText(name);
        // Fires the IME search action, as the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void c1IdentityFormFromTheMyTabAndItsReadOnlyView() throws Exception {
        String token = TestSupport.signIn("13900090501");
        MainActivity tab = TestSupport.myTab().get();
        // A freshly signed-in user with no form yet shows the in-progress card label.
        TestSupport.waitFor(() -> "会员证（提交中）".equals(text(tab, R.id.textAuth)));
        click(tab, R.id.llayoutAuth);
        AuthActivity auth = TestSupport.open(tab, AuthActivity.class).get();
        TestSupport.waitFor(() -> auth.findViewById(R.id.mScrollView).getVisibility() == View.VISIBLE);

        ((EditText) auth.findViewById(R.id.editName)).setText("陈明");
        click(auth, R.id.btnMale);
        click(auth, R.id.editNation);
        pick();
        click(auth, R.id.editPolitical);
        pick();
        click(auth, R.id.editEducation);
        pick();
        click(auth, R.id.editEndDate);
        // The end date opens two pickers in a row. Confirming both with their defaults gives a
        // start and an end date joined by a dash.
        pick();
        pick();
        assertEquals("20000202-20100202", text(auth, R.id.editEndDate));
        ((EditText) auth.findViewById(R.id.editNo)).setText("330102199001011234");
        // Typing the ID number fills the place field without any further action; the test waits
        // for that.
        TestSupport.waitFor(() -> "浙江杭州".equals(text(auth, R.id.editPlace)));
        click(auth, R.id.editCompany);
        pickCompany(TestSupport.open(auth, Category2Activity.class), "精工机械厂", "技术员");
        // Picking the company and position fills the unit with that company's union and the job
        // with the position.
        TestSupport.waitFor(() -> "精工机械厂工会".equals(text(auth, R.id.editUnit)));
        assertEquals("技术员", text(auth, R.id.editJob));
        click(auth, R.id.btnThree);
        TestSupport.pickPicture(auth);
        // Submit is pressed only after it becomes enabled, which follows the picture pick started
        // from btnThree.
        TestSupport.waitFor(() -> auth.findViewById(R.id.btnSub).isEnabled());
        click(auth, R.id.btnSub);
        TestSupport.waitFor(auth::isFinishing);

        AuthLookActivity look = TestSupport.open(auth, AuthLookActivity.class).get();
        // Submitting opens the read-only view, whose unit line names the reviewing union.
        TestSupport.waitFor(() -> "审核人：精工机械厂工会".equals(text(look, R.id.editUnit)));
        assertEquals("陈明", text(look, R.id.editName));
        assertEquals("浙江杭州", text(look, R.id.editPlace));
        // After submission the server record's completed field is 1.
        assertEquals(1, info(token).get("completed").getAsInt());
        click(look, R.id.btnRightWenzi);
        AuthActivity change = TestSupport.open(look, AuthActivity.class).get();
        assertEquals("修改个人信息", text(change, R.id.textNavbarTitle));
        // The edit button reopens the form with the change title and the saved job filled in
        // again.
        TestSupport.waitFor(() -> "技术员".equals(text(change, R.id.editJob)));
    }

    @Test
    public void c2MembershipCardShowsTheMemberAndLeavesTheUnion() throws Exception {
        String token = member("13900090601", "周杰");
        MainActivity tab = TestSupport.myTab().get();
        TestSupport.waitFor(() -> "会员证".equals(text(tab, R.id.textAuth)));
        click(tab, R.id.llayoutAuth);
        CardActivity card = TestSupport.open(tab, CardActivity.class).get();
        TestSupport.waitFor(() -> "周杰".equals(text(card, R.id.textName)));
        assertEquals("精工机械厂", text(card, R.id.textUnion).trim());
        assertTrue(TestSupport.texts(card.findViewById(R.id.llayoutList)).contains("精工机械厂工会"));
        // The leave text first shows the confirm panel. Confirming it closes the card, shows the
        // toast and sets the server status to 3.
        click(card, R.id.textLeave);
        assertEquals(View.VISIBLE, card.findViewById(R.id.llayoutTui).getVisibility());
        click(card, R.id.btnSure);
        TestSupport.waitFor(card::isFinishing);
        assertTrue(ShadowToast.showedToast("注销成功"));
        assertEquals(3, info(token).get("status").getAsInt());
    }

    @Test
    public void c3JoinAUnionThroughCompanyAndPositionAndRegisterACompany() throws Exception {
        String token = member("13900090701", "吴刚");
        // Withdrawn through the API, so the card's leave text turns into the offer to join a new
        // union.
        TestSupport.api("api/user/withdrawFromUnion?token=" + token);
        MainActivity tab = TestSupport.myTab().get();
        TestSupport.waitFor(() -> "会员证（已注销）".equals(text(tab, R.id.textAuth)));
        click(tab, R.id.llayoutAuth);
        CardActivity card = TestSupport.open(tab, CardActivity.class).get();
        TestSupport.waitFor(() -> "加入新工会".equals(text(card, R.id.textLeave)));
        click(card, R.id.textLeave);
        AddUnionActivity join = TestSupport.open(card, AddUnionActivity.class).get();

        click(join, R.id.editUnion);
        ActivityController<Category2Activity> picker = TestSupport.open(join, Category2Activity.class);
        View list = picker.get().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(list).contains("精工机械厂"));
        click(picker.get(), R.id.tvTown);
        UnionSelectActivity towns = TestSupport.open(picker.get(), UnionSelectActivity.class).get();
        TestSupport.waitFor(() -> TestSupport.texts(towns.findViewById(R.id.recyclerView)).contains("西湖街道"));
        TestSupport.clickText(towns.findViewById(R.id.recyclerView), "西湖街道");
        TestSupport.settle(50);
        towns.getRight().performClick();
        // Picking another town reloads the company list: the new town's company appears and the
        // first town's company is gone.
        TestSupport.waitFor(() -> TestSupport.texts(list).contains("绿源食品公司"));
        assertFalse(TestSupport.texts(list).contains("精工机械厂"));
        pickCompany(picker, "绿源食品公司", "质检员");
        // The picked position is what shows in editValidate.
        assertEquals("质检员", text(join, R.id.editValidate));

        click(join, R.id.editUnion);
        Category2Activity search = TestSupport.open(join, Category2Activity.class).get();
        TestSupport.waitFor(() -> TestSupport.texts(search.findViewById(R.id.recyclerView)).contains("精工机械厂"));
        EditText keyword = search.findViewById(R.id.editSearch);
        keyword.setText("新光电子厂");
        // Here the search is fired by an Enter key-down, not by the IME action that search uses.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The register link textSub is used only once it exists. By then the list no longer holds
        // the default company.
        TestSupport.waitFor(() -> search.findViewById(R.id.textSub) != null);
        assertFalse(TestSupport.texts(search.findViewById(R.id.recyclerView)).contains("精工机械厂"));
        search.findViewById(R.id.textSub).performClick();
        AddUnion2Activity register = TestSupport.open(search, AddUnion2Activity.class).get();
        click(register, R.id.textType);
        UnionSelectActivity villages = TestSupport.open(register, UnionSelectActivity.class).get();
        TestSupport.waitFor(() -> TestSupport.texts(villages.findViewById(R.id.recyclerView)).contains("东城镇新村社区工会"));
        TestSupport.clickText(villages.findViewById(R.id.recyclerView), "东城镇新村社区工会");
        TestSupport.settle(50);
        villages.getRight().performClick();
        TestSupport.settle(50);
        // The parent union picked in UnionSelectActivity shows in textType before the company is
        // registered.
        assertEquals("东城镇新村社区工会", text(register, R.id.textType));
        ((EditText) register.findViewById(R.id.editName)).setText("新光电子厂");
        ((EditText) register.findViewById(R.id.editNum)).setText("50");
        click(register, R.id.btnSub);
        TestSupport.waitFor(register::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        // Back closes the search picker, leaving the join screen with the company picked earlier.
        click(search, R.id.btnBack);

        click(join, R.id.btnSub);
        // Submitting the join closes both the join screen and the card.
        TestSupport.waitFor(join::isFinishing);
        TestSupport.waitFor(card::isFinishing);
        JsonObject user = info(token);
        assertEquals("绿源食品公司", user.get("company").getAsString());
        // The server record must then hold the new company with status 0.
        assertEquals(0, user.get("status").getAsInt());
    }

    @Test
    public void c4ManagerApprovesRejectsAndCancelsMembers() throws Exception {
        String first = applicant("13900090801", "郑一");
        // Both applicants' names share the first character, so one search lists both.
        String second = applicant("13900090802", "郑二");
        TestSupport.signIn(MANAGER);
        MainActivity tab = TestSupport.myTab().get();
        TestSupport.waitFor(() -> tab.findViewById(R.id.llayoutShenhe).getVisibility() == View.VISIBLE);
        click(tab, R.id.llayoutShenhe);
        ShenheActivity review = TestSupport.open(tab, ShenheActivity.class).get();
        // Fragment 0 is the pending list.
        View pending = review.getSupportFragmentManager().getFragments().get(0).getView();
        search(pending, "郑");
        TestSupport.waitFor(() -> TestSupport.texts(pending).contains("郑二"));

        TestSupport.clickText(pending, "郑一");
        CheckViewActivity approve = TestSupport.open(review, CheckViewActivity.class).get();
        assertEquals("郑一", text(approve, R.id.editName));
        click(approve, R.id.btnSub);
        TestSupport.waitFor(approve::isFinishing);
        // btnSub approves the applicant, setting status 1, and they then drop out of the pending
        // list.
        assertEquals(1, info(first).get("status").getAsInt());
        TestSupport.waitFor(() -> !TestSupport.texts(pending).contains("郑一"));
        TestSupport.clickText(pending, "郑二");
        CheckViewActivity reject = TestSupport.open(review, CheckViewActivity.class).get();
        click(reject, R.id.btnUpdate);
        TestSupport.waitFor(reject::isFinishing);
        // btnUpdate rejects the second applicant, setting their completed flag back to 0.
        assertEquals(0, info(second).get("completed").getAsInt());

        ((ViewPager) review.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Fragment 1 is the list of already reviewed members, shown after switching the pager to
        // page 1.
        View checked = review.getSupportFragmentManager().getFragments().get(1).getView();
        search(checked, "郑");
        TestSupport.waitFor(() -> TestSupport.texts(checked).contains("郑一"));
        // a department picked under one company is let go when another company is picked
        View options = checked.findViewById(R.id.llayoutList);
        checked.findViewById(R.id.tvCompany).performClick();
        TestSupport.clickText(options, "精工机械厂");
        TestSupport.settle(500); // its reload comes back first
        checked.findViewById(R.id.tvDepartment).performClick();
        TestSupport.clickText(options, "技术员");
        // Under that department filter the approved applicant drops out of the list.
        TestSupport.waitFor(() -> !TestSupport.texts(checked).contains("郑一"));
        checked.findViewById(R.id.tvCompany).performClick();
        TestSupport.clickText(options, "全部");
        // Choosing all companies must bring the applicant back, which only happens if the
        // department filter was cleared.
        TestSupport.waitFor(() -> TestSupport.texts(checked).contains("郑一"));
        TestSupport.clickText(checked, "郑一");
        CheckViewActivity cancel = TestSupport.open(review, CheckViewActivity.class).get();
        cancel.getRight().performClick();
        // The right button asks for confirmation first; its positive button cancels the membership
        // and sets status to 3.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(cancel::isFinishing);
        assertEquals(3, info(first).get("status").getAsInt());
    }
}
