/*
 * Walks the app from launch: it starts the ApiServer, grants the permissions, builds
 * LoadingActivity and, after a short wait, prints the screen's visible texts. Each next screen
 * that the current one starts is built from its intent and printed in turn, until a screen starts
 * none of the app's screens.
 */
package com.dalrevex.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrevex.app.ui.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the launcher under Robolectric against the server stand-in and
 * prints each screen it reaches with what it shows. Not part of the test suite (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        TestSupport.grantPermissions();
        Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Gives the launch screen's requests and timers 1.5 s to run.
        TestSupport.settle(1500);
        print(activity);
        View skip = activity.findViewById(R.id.tvTime);
        // Clicked only when it is visible; either way, the next screen is whatever the launcher
        // has started by then.
        if (skip.getVisibility() == View.VISIBLE) {
            System.out.println("-> 点击 跳过");
            skip.performClick();
        }
        Intent next = TestSupport.nextScreen(activity);
        while (next != null) {
            // Each screen is built from the exact intent that started it, so its extras reach it.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            TestSupport.settle(3000);
            print(activity);
            next = TestSupport.nextScreen(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        for (String text : TestSupport.texts(activity.getWindow().getDecorView())) {
            // Line breaks become spaces so each text stays on one printed line.
            System.out.println("   " + text.replace('\n', ' '));
        }
    }
}
