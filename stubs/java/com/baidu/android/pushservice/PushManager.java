// Stand-in for the Baidu push SDK PushManager (not served): binding succeeds at once with ids made on the device, announced as the app's bind broadcast.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.UUID;

/**
 * startWork binds to no push server; the bind result the real SDK hands to the app's push
 * receiver is sent, on the main thread after the call returns, as the local broadcast
 * "union.user.PUSHONBIND" with the extras "intent.union.push.userid" and
 * "intent.union.push.channelid". The two ids are random (UUID based) and stay the same for the
 * life of the process. No message is ever pushed.
 */
public class PushManager {

    private static String userId;
    private static String channelId;

    /**
     * loginType and apiKey are never read, whereas the Baidu SDK binds the app to its push service
     * with the key.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("union.user.PUSHONBIND");
                intent.putExtra("intent.union.push.userid", userId());
                intent.putExtra("intent.union.push.channelid", channelId());
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
            }
        });
    }

    private static synchronized String userId() {
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
        }
        return userId;
    }

    private static synchronized String channelId() {
        if (channelId == null) {
            channelId = UUID.randomUUID().toString().replace("-", "");
        }
        return channelId;
    }
}
