package com.dalrevex.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * One server stand-in per class loader, pointed at by union.api before the app's Client is loaded,
 * and a wait that runs the paused main looper until a condition holds.
 */
public final class TestSupport {
    public static ApiServer server;

    public interface Condition {
        boolean holds();
    }

    public static ApiServer server() {
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("union.api", server.baseUrl());
        }
        return server;
    }

    /**
     * Runs the main looper for a while, so that requests in flight come back.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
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
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * The next screen of the app that the activity started (other packages' screens are passed over).
     */
    public static Intent nextScreen(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.dalrevex.app")) {
                return next;
            }
        }
        return null;
    }

    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("condition not reached in 10 s");
    }
    /**
     * Makes one request through the app's own Api and waits for it; returns the data, or the message of a failure.
     */
    public static String call(com.dalrevex.app.ui.MainApplication app, java.util.function.Consumer<com.dalrevex.app.api.Api> request) {
        final String[] got = new String[1];
        request.accept(new com.dalrevex.app.api.Api(new com.mslibs.api.CallBack() {
            @Override
            public void onSuccess(String result) {
                got[0] = result == null ? "" : result;
            }

            @Override
            public void onFailure(String message) {
                got[0] = message;
            }
        }, app));
        waitFor(() -> got[0] != null);
        return got[0];
    }

    /**
     * Signs a member in with a mobile the seed does not hold (the stand-in makes the user); stores the token as the app does.
     */
    public static void signInNew(com.dalrevex.app.ui.MainApplication app, String tel) {
        call(app, api -> api.getCode(tel, 1));
        String user = call(app, api -> api.signIn(tel, server().lastCode(tel)));
        app.setPreference("local.union.token", new com.google.gson.Gson().fromJson(user, com.dalrevex.app.type.UserResponse.class).token);
    }

    /**
     * The first row in sight of a list that holds this text, scrolled into sight (waits for it).
     */
    public static View row(final android.support.v7.widget.RecyclerView list, final String text) {
        final View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            if (found[0] == null) {
                // rows out of sight are not laid out: move on through the list, back to the top at its end
                if (list.canScrollVertically(1)) {
                    list.scrollBy(0, list.getHeight() / 2);
                } else {
                    list.scrollToPosition(0);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * A small picture file, as a gallery pick would give.
     */
    public static java.io.File picture(android.content.Context context) throws java.io.IOException {
        java.io.File file = new java.io.File(context.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
