/*
 * Shared helpers for the Interaction-tab and event tests. call() sends one request through the
 * app's Api and blocks until a callback fills a one-slot array. row() polls a RecyclerView for a
 * laid-out row holding some text, scrolling it between polls. open() and closeOpened() work as a
 * pair: every screen built during a test goes into one static list, which is process-wide, so
 * closeOpened() must run after each test that used open().
 */
package com.dalrevex.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrevex.app.api.Api;
import com.dalrevex.app.ui.MainApplication;
import com.mslibs.api.CallBack;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Helpers of the Interaction-tab and event tests: requests through the app's Api, rows of lists, and screens that are destroyed after each test.
 */
public final class WeiboEventSupport {

    private WeiboEventSupport() {
    }

    /**
     * Makes one request through the app's own Api and waits for it; returns the data, or the message of a failure.
     */
    public static String call(MainApplication app, Consumer<Api> request) {
        // A one-element array lets the anonymous callback store a value that the enclosing method
        // can read. Null here means no callback has fired yet.
        final String[] got = new String[1];
        request.accept(new Api(new CallBack() {
            @Override
            public void onSuccess(String result) {
                // A success with a null body becomes an empty string so the wait below still ends;
                // a stored null would look like no answer at all.
                got[0] = result == null ? "" : result;
            }

            @Override
            public void onFailure(String message) {
                got[0] = message;
            }
        }, app));
        // Blocks until one of the callbacks has filled the slot. The returned string is then
        // either the response data or the failure message.
        TestSupport.waitFor(() -> got[0] != null);
        return got[0];
    }

    /**
     * The first row in sight of a list that holds this text, scrolled into sight (waits for it).
     */
    public static View row(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        TestSupport.waitFor(() -> {
            // Only children that are currently attached are scanned. The loop stops at the first
            // match, so when two rows hold the text, the one at the lower child index wins.
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (TestSupport.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            if (found[0] == null) {
                // rows out of sight are not laid out: move on through the list, back to the top at its end
                if (list.canScrollVertically(1)) {
                    // Moving by half the list's height keeps the views of one poll and the next
                    // overlapping, so no row is passed over between passes.
                    list.scrollBy(0, list.getHeight() / 2);
                } else {
                    // At the bottom of the list the search wraps to the top and keeps polling
                    // until waitFor gives up.
                    list.scrollToPosition(0);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Controllers of every screen that open() built, in build order.
     */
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
        // The list is walked backwards so the newest screen is torn down first, as a back stack
        // would be, each through pause, stop and destroy.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        // A short settle lets work posted during destruction run before the next test begins.
        TestSupport.settle(20);
    }
}
