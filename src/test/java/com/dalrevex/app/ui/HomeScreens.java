/*
 * Drives the app as a user would. home() signs a user in by writing a server token into freshly
 * cleared preferences. From there, a test finds shown text, taps it, takes the intent the tap
 * started and builds that activity itself, because Robolectric does not launch started activities
 * by itself. Every step that depends on the server waits through TestSupport.waitFor, so a missing
 * text or screen fails at that step rather than on a later null.
 */
package com.dalrevex.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrevex.app.TestSupport;
import com.dalrevex.app.fragment.Home2Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Drives the Home tab as a person would: signed in, from the town pages, clicking what is shown and
 * building each screen from the intent the app started.
 */
final class HomeScreens {

    private HomeScreens() {
    }

    /** The main screen on the Home tab for the user with this mobile, once the first two town pages have loaded. */
    static MainActivity home(String tel) {
        TestSupport.server();
        TestSupport.grantPermissions();
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Clearing preferences first drops the previous user's state, so a test can switch users
        // by calling home again.
        app.getPref().edit().clear().commit();
        app.setPreference("local.union.token", TestSupport.server().tokenFor(tel));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ready means the STATUS preference is set and both town pages exist and show text. Pages
        // load asynchronously, so checking only that they exist could return empty pages.
        TestSupport.waitFor(() -> app.getPreference("local.union.STATUS") != null && page(main, 1) != null
                && !TestSupport.texts(page(main, 0)).isEmpty() && !TestSupport.texts(page(main, 1)).isEmpty());
        return main;
    }

    /** The view of the town page at this tab of the Home tab, or null before it exists. */
    static View page(MainActivity main, int index) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Home2Fragment) {
                List<Fragment> pages = fragment.getChildFragmentManager().getFragments();
                // Home2Fragment's child fragments are its tabs in order. Fewer than index + 1 of
                // them, or a page with no view yet, gives null.
                return pages.size() > index ? pages.get(index).getView() : null;
            }
        }
        return null;
    }

    /** The first shown text view under root whose text holds text, or null. */
    static TextView view(View root, String text) {
        // A view that is not visible hides its whole subtree, so none of its texts can match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching is by substring, depth first, in child order.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = view(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView view(Activity activity, String text) {
        return view(activity.getWindow().getDecorView(), text);
    }

    static void waitForText(final Activity activity, final String text) {
        TestSupport.waitFor(() -> view(activity, text) != null);
    }

    /** Clicks v, or the first clickable view above it, as a tap on it would. */
    static void click(View v) {
        // Climbs to the nearest clickable ancestor, so a text inside a clickable row clicks the
        // row.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // A short settle lets work posted by the click run before the caller checks anything.
        TestSupport.settle(20);
    }

    /** Clicks v and returns the intent of the app screen it started. */
    static Intent next(final Activity from, View v) {
        click(v);
        final Intent[] next = new Intent[1];
        // The intent is stored the moment nextScreen reports one, and that stored intent is what
        // gets returned.
        TestSupport.waitFor(() -> (next[0] = TestSupport.nextScreen(from)) != null);
        return next[0];
    }

    /** Clicks v and builds the screen it started. */
    static Activity open(Activity from, View v) {
        return build(next(from, v));
    }

    /** Waits for the text on from, clicks it and builds the screen it started. */
    static Activity open(Activity from, String text) {
        waitForText(from, text);
        return open(from, view(from, text));
    }

    /** Builds and shows the screen of the intent, as the system would start it. */
    static Activity build(Intent intent) {
        try {
            // Builds the class named by the intent's component, passing it the intent, and takes
            // it through Robolectric's setup: create, start, resume and visible.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks v and checks that the app toasted expected. */
    static void toast(final String expected, View v) {
        // Earlier toasts are cleared, so only a toast shown after this click can match.
        ShadowToast.reset();
        click(v);
        try {
            TestSupport.waitFor(() -> ShadowToast.showedToast(expected));
        } catch (AssertionError e) {
            // The error carries the text of the last toast, which shows what the app said instead.
            throw new AssertionError("no toast \"" + expected + "\"; last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

}
