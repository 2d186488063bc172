/*
 * Static helpers for Robolectric tests of the app. server() starts one ApiServer for the JVM and
 * publishes its address in union.api; server() and grantPermissions also clear what earlier tests
 * left behind, once per application object. The other helpers run the paused main looper (settle,
 * waitFor), walk the view tree for texts, follow started intents into new activities, call the
 * server over HTTP and answer a gallery pick.
 */
package com.dalrevex.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrevex.app.ui.MainActivity;
import com.dalrevex.app.ui.MainApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * One server stand-in per class loader, pointed at by union.api before the app's Client is loaded,
 * and a wait that runs the paused main looper until a condition holds.
 */
public final class TestSupport {
    /**
     * Shared by every test in the JVM and set by the first call to server().
     */
    public static ApiServer server;

    /**
     * Checked by waitFor after each slice of looper time.
     */
    public interface Condition {
        boolean holds();
    }

    public static ApiServer server() {
        // Only the first call starts a server and sets the property; later calls reuse both.
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("union.api", server.baseUrl());
        }
        forgetEarlierTests();
        return server;
    }

    /**
     * The application object seen last; Robolectric gives each test a new one, which is how a new
     * test is recognised.
     */
    private static Object application;

    /**
     * At a test's first call: the screens of earlier tests in this JVM stay alive, so they get a local
     * broadcast manager of their own, and ButterKnife's click guard, which a looper reset between tests
     * can leave shut, is opened.
     */
    private static void forgetEarlierTests() {
        // Same application as on the last call, so this test has already been handled.
        if (application == RuntimeEnvironment.getApplication()) {
            return;
        }
        application = RuntimeEnvironment.getApplication();
        try {
            Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
            manager.setAccessible(true);
            // Clearing the static instance makes the next getInstance build a manager for the
            // current application.
            manager.set(null, null);
            Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            // Setting the static flag to true lets the next click through.
            guard.set(null, true);
        } catch (ReflectiveOperationException e) {
            // If either library's field cannot be found or set, the reflection error turns into an
            // IllegalStateException here.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper for a while, so that requests in flight come back.
     */
    public static void settle(long millis) {
        // Time is wall-clock rather than the looper's virtual clock, so network threads get real
        // time to answer.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each round runs 20 ms of posted main-thread work and then sleeps 20 ms so background
            // threads can post more; 1500 ms gives about 37 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, without error.
                return;
            }
        }
    }

    /**
     * The texts of the visible text views under a view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are trimmed and empty ones are left out; a view is visited before its
            // children, and the children in their order.
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The permissions the app asks for, as a person would grant them.
     */
    public static void grantPermissions() {
        // Called here too, since this can be a test's first call into the class.
        forgetEarlierTests();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * The next screen of the app that the activity started (other packages' screens are passed over).
     */
    public static Intent nextScreen(Activity activity) {
        Intent next;
        // Each call takes intents off the activity's queue of started screens; intents without a
        // component, or outside com.dalrevex.app, are dropped for good.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.dalrevex.app")) {
                return next;
            }
        }
        return null;
    }

    /** Idles the main looper until the condition holds; a slow request on a loaded machine gets 30 s. */
    public static void waitFor(Condition condition) {
        // The 30 s budget is measured in wall-clock time.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked after every slice, so the method returns as soon as the condition first
            // holds.
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        // The latest toast is included to show what the app last reported.
        throw new AssertionError("condition not reached in 30 s; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * A GET to the server stand-in ("api/...?..."), which must succeed; the data of its answer.
     */
    public static JsonElement api(String pathAndQuery) {
        // Goes through server(), so calling api also starts the server if it is not running yet.
        try (Reader in = new InputStreamReader(new URL(server().baseUrl() + pathAndQuery).openStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
            // The answer must carry success 1; anything else fails the test with the server's
            // message.
            if (answer.get("success").getAsInt() != 1) {
                throw new AssertionError(pathAndQuery + ": " + answer.get("message").getAsString());
            }
            return answer.get("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs in by phone and SMS code (the stand-in makes a user for a new phone); the token is kept as the app keeps it.
     */
    public static String signIn(String tel) {
        // A code is requested first, so the server has one for lastCode to return.
        api("api/common/getCode?mobile=" + tel);
        // The token from the sign-in answer's data is then stored in the application's
        // preferences.
        String token = api("api/user/signIn?tel=" + tel + "&code=" + server().lastCode(tel)).getAsJsonObject().get("token").getAsString();
        ((MainApplication) RuntimeEnvironment.getApplication()).setPreference("local.union.token", token);
        return token;
    }

    /**
     * Builds the next screen the activity started, which must be of the given class.
     */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // A short settle lets a startActivity that was posted to the looper happen first.
        settle(50);
        Intent next = nextScreen(from);
        // When nothing was started, next is null and the message reads "started null".
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next);
        }
        // setup takes the new activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, next).setup();
    }

    /**
     * Clicks the visible text, or the nearest clickable view around it, as a finger on it would.
     */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no text " + text);
        }
        // Walks up the parents until one takes clicks, the way a tap on a label lands on its row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Builds the next screen of the app that the activity started (see nextScreen) with its intent.
     */
    public static Activity follow(Activity from) {
        settle(50);
        Intent next = nextScreen(from);
        if (next == null) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        }
        try {
            // The class is loaded by the name in the intent's component.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            // An intent that names a class missing from the classpath fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * The main screen on the My tab (permissions granted), signed in as the user with this mobile,
     * once it shows the nick.
     */
    public static MainActivity myTab(String mobile, final String nick) {
        // Permissions and the user's token are set before the activity is built, so MainActivity
        // starts signed in.
        grantPermissions();
        ((MainApplication) RuntimeEnvironment.getApplication()).setPreference("local.union.token", server().tokenFor(mobile));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lyMy).performClick();
        // Waits until the nick appears among the visible texts, which shows that the user's data
        // has loaded.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(nick));
        return main;
    }

    /**
     * A view of the My tab (other tabs hold views with the same ids).
     */
    public static View onMyTab(MainActivity main, int id) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.dalrevex.app.fragment.MyFragment) {
                // Searching inside the fragment's own view avoids matching a view with the same id
                // on another tab; the method returns null when there is no MyFragment.
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    /**
     * Answers the gallery pick the activity started with a picture file, as the gallery would.
     */
    public static void pickPicture(Activity activity) throws IOException {
        // The file name is fixed in the cache dir, so each call overwrites the previous picture.
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 8 by 8 picture is enough to make a valid PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(activity);
        // Answers the pending result request with RESULT_OK and the file URI as data, as a gallery
        // app returns its pick.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * The main screen with its My tab open.
     */
    public static ActivityController<MainActivity> myTab() {
        // Unlike the other myTab, this one sets no token and grants no permissions.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.lyMy).performClick();
        // Runs only 100 ms of looper time, so network answers may still be pending.
        settle(100);
        return main;
    }

    /**
     * The visible text view under a view that shows this text, or null.
     */
    public static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must match exactly after trimming; the first match in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The HTML page at url, which must be served as text/html. */
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200 fails the test and names the url.
        assertEquals(url, 200, connection.getResponseCode());
        // The content type must equal this exact string, including the lower-case charset.
        assertEquals("text/html; charset=utf-8", connection.getContentType());
        // The whole body is read and decoded as UTF-8.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
