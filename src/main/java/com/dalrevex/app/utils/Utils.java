/*
 * Reads one application-level meta-data entry from this app's own manifest and returns it as text,
 * or null when there is none.
 */
package com.dalrevex.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * A meta-data value of the application in the manifest, or null.
     */
    public static String getMetaValue(Context context, String metaKey) {
        try {
            // GET_META_DATA makes the returned ApplicationInfo carry its metaData bundle; without
            // the flag the bundle is not filled in.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                Object value = ai.metaData.get(metaKey);
                // Values that are not text come back through toString, so an integer entry 5 is
                // returned as "5"; a missing key gives null.
                return value == null ? null : value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
