/*
 * Drives the account screens reached from the My tab under Robolectric and checks both what the
 * screens show and what the server reports afterwards. Each test opens MainActivity on its My tab
 * through myTab(). It then clicks through sign in, sign up or settings, and waits on screen
 * conditions with TestSupport.waitFor instead of fixed delays. The app field is used to read
 * stored preferences and the token. The main field keeps the controller from the latest myTab()
 * call so a test can pause and resume the tab. Each test uses its own phone number.
 */
package com.dalrevex.app.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.ui.MainActivity;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.answer.ViewActivity;
import com.dalrevex.app.ui.union.WorkIndexActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Account jobs from the My tab: B1 sign in, B2 sign up, B3 settings, profile and sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Cast to MainApplication so the tests can read getPreference and getToken directly.
     */
    private MainApplication app;
    /**
     * Set only by myTab(), so a test must call myTab() before it drives main's lifecycle, as b3
     * does.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // The return value is discarded; the call comes first so that whatever it prepares is in
        // place before permissions are granted or any screen opens.
        TestSupport.server();
        TestSupport.grantPermissions();
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so work started by the last click gets the
        // same settle before the next test begins.
        TestSupport.settle(100);
    }

    /**
     * Keeps the controller in main as well as returning the activity, so later steps can pause and
     * resume the tab.
     */
    private MainActivity myTab() {
        main = TestSupport.myTab();
        return main.get();
    }

    /**
     * The view must be a TextView or a subclass such as EditText or Button; another view type
     * throws ClassCastException, and an id missing from the layout makes findViewById return null.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the phone, asks for the code, types the code the stand-in sent, then presses the given button. */
    private static void phoneAndCode(Activity screen, String tel, int submit) {
        ((EditText) screen.findViewById(R.id.editPhone)).setText(tel);
        // The button label changing to end in "s重新获取" shows the code request went through, and
        // only then can lastCode(tel) on the server return the code typed next.
        screen.findViewById(R.id.btnGetCode).performClick();
        TestSupport.waitFor(() -> text(screen, R.id.btnGetCode).endsWith("s重新获取"));
        ((EditText) screen.findViewById(R.id.editValidate)).setText(TestSupport.server().lastCode(tel));
        screen.findViewById(submit).performClick();
        // Success is judged only by the screen finishing; callers then inspect which screen it
        // started.
        TestSupport.waitFor(screen::isFinishing);
    }

    @Test
    public void b1SignInWithPhoneAndCodeOpensTheDailyQuestion() {
        MainActivity tab = myTab();
        tab.findViewById(R.id.btnLogin).performClick();
        UserLoginActivity login = TestSupport.open(tab, UserLoginActivity.class).get();
        // The login screen's submit button has the same id, btnLogin, as the tab's entry button,
        // so that id is passed as the submit button.
        phoneAndCode(login, "13900090101", R.id.btnLogin);
        // A successful sign-in moves on to ViewActivity rather than just returning to the tab.
        assertEquals(ViewActivity.class.getName(), TestSupport.nextScreen(login).getComponent().getClassName());
        assertEquals("13900090101", app.getPreference("local.union.PHONE"));
        // The tab shows "工友" plus the last four digits of the phone, so 13900090101 gives
        // "工友0101"; b3 shows the same rule with 0301.
        TestSupport.waitFor(() -> "工友0101".equals(text(tab, R.id.textName)));
    }

    @Test
    public void b2SignUpForOneselfAndForSomeoneElseOpensTheIdentityForm() {
        MainActivity tab = myTab();
        tab.findViewById(R.id.btnSingup).performClick();
        SignupActivity signup = TestSupport.open(tab, SignupActivity.class).get();
        signup.findViewById(R.id.textAgreement).performClick();
        // The agreement screen opens on top of signup, which stays alive, so the phone steps below
        // still run on the signup screen.
        AgreementActivity agreement = TestSupport.open(signup, AgreementActivity.class).get();
        TestSupport.waitFor(() -> text(agreement, R.id.webview).startsWith("职工之家用户注册协议"));
        phoneAndCode(signup, "13900090201", R.id.btnRegister);
        AuthActivity auth = TestSupport.open(signup, AuthActivity.class).get();
        // Signing up for oneself sends other=0; the default of -1 makes a missing extra fail the
        // check instead of passing as 0.
        assertEquals(0, auth.getIntent().getIntExtra("other", -1));
        // The token handed to the identity form equals the app's own token, so signing up for
        // oneself also signs the app in.
        assertEquals(app.getToken(), auth.getIntent().getStringExtra("token"));
        assertEquals("完善个人信息", text(auth, R.id.textNavbarTitle));

        // The second half signs up someone else, starting from WorkIndexActivity for union_id 2,
        // whose register button opens the same SignupActivity.
        WorkIndexActivity work = Robolectric.buildActivity(WorkIndexActivity.class, new Intent().putExtra("union_id", 2)).setup().get();
        work.findViewById(R.id.btnRegister).performClick();
        SignupActivity other = TestSupport.open(work, SignupActivity.class).get();
        phoneAndCode(other, "13900090202", R.id.btnRegister);
        Intent form = TestSupport.nextScreen(other);
        // For someone else the form gets other=1 and still opens AuthActivity.
        assertEquals(1, form.getIntExtra("other", 0));
        assertEquals(AuthActivity.class.getName(), form.getComponent().getClassName());
        // The token passed to the form is checked against the server: it belongs to the new
        // account 13900090202 and differs from the app's token, so the app stays signed in as
        // before.
        JsonObject signedUp = TestSupport.api("api/user/info?token=" + form.getStringExtra("token")).getAsJsonObject();
        assertEquals("13900090202", signedUp.get("account").getAsString());
        assertNotEquals(app.getToken(), form.getStringExtra("token"));
    }

    @Test
    public void b3SettingsEditTheProfileAndSignOut() throws Exception {
        // Signs in before the tab opens, so the tab starts signed in; the returned token is used
        // later to read the profile straight from the server.
        String token = TestSupport.signIn("13900090301");
        MainActivity tab = myTab();
        TestSupport.waitFor(() -> "工友0301".equals(text(tab, R.id.textName)));
        tab.findViewById(R.id.llayoutSetting).performClick();
        SettingActivity settings = TestSupport.open(tab, SettingActivity.class).get();
        settings.findViewById(R.id.llInfo).performClick();
        // The controller is kept, not just the activity, so the edit screen can be paused and
        // resumed after the signature screen closes.
        ActivityController<EditInfoActivity> editing = TestSupport.open(settings, EditInfoActivity.class);
        EditInfoActivity edit = editing.get();
        TestSupport.waitFor(() -> "工友0301".equals(text(edit, R.id.editNick)));

        edit.findViewById(R.id.llayoutAvatar).performClick();
        TestSupport.pickPicture(edit);
        // The avatar upload is confirmed only by the toast; its stored URL is checked later
        // against the server.
        TestSupport.waitFor(() -> ShadowToast.showedToast("头像修改成功"));
        edit.findViewById(R.id.llayoutSign).performClick();
        SignEditActivity sign = TestSupport.open(edit, SignEditActivity.class).get();
        ((EditText) sign.findViewById(R.id.editContent)).setText("多学多干");
        // The right-hand control from getRight() submits the signature, and the screen finishing
        // shows it was accepted.
        sign.getRight().performClick();
        TestSupport.waitFor(sign::isFinishing);
        // The test relies on a pause and resume of the edit screen to make textSign show the new
        // signature.
        editing.pause().resume();
        TestSupport.waitFor(() -> "多学多干".equals(text(edit, R.id.textSign)));
        ((EditText) edit.findViewById(R.id.editNick)).setText("老陈");
        edit.getRight().performClick();
        TestSupport.waitFor(edit::isFinishing);
        JsonObject user = TestSupport.api("api/user/info?token=" + token).getAsJsonObject();
        assertEquals("老陈", user.get("nick").getAsString());
        assertEquals("多学多干", user.get("sign").getAsString());
        // The avatar stored on the server must point under the server's own "uploads/" path, which
        // shows the picked picture was uploaded there.
        assertTrue(user.get("avatar").getAsString().startsWith(TestSupport.server().baseUrl() + "uploads/"));
        // The tab under the settings screens takes up the new nick without being recreated.
        TestSupport.waitFor(() -> "老陈".equals(text(tab, R.id.textName)));

        settings.findViewById(R.id.btnSub).performClick();
        // Checked at once without waiting, so signing out must finish the settings screen during
        // the click itself.
        assertTrue(settings.isFinishing());
        // Only after a pause and resume does the tab show the signed-out state: the sign-in prompt
        // as name, balance "0", and the STATUS and completed preferences removed.
        main.pause().resume();
        assertEquals("马上登录/注册(入会认证)", text(tab, R.id.textName));
        assertEquals("0", text(tab, R.id.textBalance));
        assertNull(app.getPreference("local.union.STATUS"));
        assertNull(app.getPreference("local.union.completed"));
    }
}
