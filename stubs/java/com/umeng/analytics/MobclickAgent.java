// Stand-in for Umeng analytics MobclickAgent (not served): no analytics are collected, so every call does nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * onKillProcess does nothing here, whereas the real MobclickAgent saves its statistics before the
 * process is killed.
 */
public class MobclickAgent {

    /** Called just before the app kills its own process. */
    public static void onKillProcess(Context context) {
    }
}
