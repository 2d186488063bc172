/*
 * Every message is logged at error level under the one TAG; String.valueOf prints a null message
 * as the text "null".
 */
package com.dalrevex.app.utils;

import android.util.Log;

import com.dalrevex.app.api.Client;

/**
 * Debug log, written only while Client.is_has is on.
 */
public class LogUtils {
    private static final String TAG = "union";

    public static void e(String msg) {
        if (Client.is_has) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
