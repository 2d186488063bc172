/*
 * Keeps a static handle to the running application and one private SharedPreferences file, named
 * union, for every string and boolean setting. onCreate sets both, so getInstance and the
 * preference helpers must not be used before it runs. Login state is the string under
 * local.union.token: a missing or empty value counts as logged out, and setPreference with null
 * removes it. requestLocation starts a new LocationClient on each call and stops it at the first
 * callback.
 */
package com.dalrevex.app.ui;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.dalrevex.app.widget.onReceiveLocationListener;

/**
 * The application: one SharedPreferences for every local.union.* setting, and the location request.
 */
public class MainApplication extends Application {
    /**
     * Null until onCreate has run.
     */
    private static MainApplication instance;
    private SharedPreferences preferences;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("union", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPref() {
        return preferences;
    }

    public String getPreference(String key) {
        // Returns null for a missing key, which is what the null token checks rely on.
        return preferences.getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public void setPreference(String key, String value) {
        if (value == null) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read right after this already sees the change.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public void setPreference(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getToken() {
        return getPreference("local.union.token");
    }

    public boolean isLogged() {
        // isEmpty treats both a missing and an empty token as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * One location fix, handed to the listener; the client stops after it.
     */
    public void requestLocation(final onReceiveLocationListener listener) {
        final LocationClient client = new LocationClient(this);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client is stopped before the listener runs, so each request reports one fix
                // at most.
                client.stop();
                if (location == null) {
                    listener.onReceiveError(0);
                } else {
                    listener.onReceiveLocation(location);
                }
            }
        });
        client.start();
    }
}
