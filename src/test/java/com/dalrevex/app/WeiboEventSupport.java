package com.dalrevex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.ui.MainApplication;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Helpers of the Interaction-tab and event tests: requests through the app's Api, new members, rows of lists,
 * a picked picture, and screens that are destroyed after each test.
 */
public final class WeiboEventSupport {

    private WeiboEventSupport() {
    }

    /**
     * Makes one request through the app's own Api and waits for it; returns the data, or the message of a failure.
     */
    public static String call(MainApplication app, Consumer<Api> request) {
        final String[] got = new String[1];
        request.accept(new Api(new CallBack() {
            @Override
            public void onSuccess(String result) {
                got[0] = result == null ? "" : result;
            }

            @Override
            public void onFailure(String message) {
                got[0] = message;
            }
        }, app));
        TestSupport.waitFor(() -> got[0] != null);
        return got[0];
    }

    /**
     * Signs a member in with a mobile the seed does not hold (the stand-in makes the user); stores the token as the app does.
     */
    public static void signInNew(MainApplication app, String tel) {
        call(app, api -> api.getCode(tel, 1));
        String user = call(app, api -> api.signIn(tel, TestSupport.server().lastCode(tel)));
        app.setPreference("local.union.token", new Gson().fromJson(user, UserResponse.class).token);
    }

    /**
     * The first row in sight of a list that holds this text, scrolled into sight (waits for it).
     */
    public static View row(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        TestSupport.waitFor(() -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (TestSupport.texts(list.getChildAt(i)).contains(text)) {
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
    public static File picture(Context context) throws IOException {
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Builds a screen with the intent that started it; closeOpened() destroys it again.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * Idles the looper, then destroys the screens open() built, so that their receivers do not act in later tests.
     */
    public static void closeOpened() {
        TestSupport.settle(100);
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        TestSupport.settle(20);
    }
}
