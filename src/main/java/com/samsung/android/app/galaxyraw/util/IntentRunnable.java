/*
 * Runs one BroadcastUtil send for the Context and Intent captured at construction, on whatever
 * thread executes it. It sends camera info for kind 0, app-in-app for 1, camera start for 2 and a
 * plain broadcast for any other value. Unlike IntentConsumer it takes no Handler and has no
 * camera-failure case.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.content.Intent;

/** BroadcastUtil의 Intent 전송을 실행하는 Runnable */
public final class IntentRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final Intent intent;

    public IntentRunnable(Context ctx, Intent broadcastIntent, int variant) {
        kind = variant;
        context = ctx;
        intent = broadcastIntent;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BroadcastUtil.notifyCameraInfoNow(context, intent);
                break;
            case 1:
                BroadcastUtil.sendAppInAppBroadcastNow(context, intent);
                break;
            case 2:
                BroadcastUtil.sendCameraStartNow(context, intent);
                break;
            default:
                BroadcastUtil.sendBroadcastNow(context, intent);
        }
    }
}
