/*
 * Sends the Intent captured at construction through BroadcastUtil, on whatever Handler it is
 * handed. Kind chooses the broadcast: camera info for 0, app-in-app for 1, camera failure for 2
 * and camera start for any other value. The same Context and Intent are used on every call, so
 * accepting twice sends that one Intent twice.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.function.Consumer;

/** 주어진 Handler로 Intent 브로드캐스트를 전송하기 위한 Consumer */
public final class IntentConsumer implements Consumer {
    public final int kind;
    public final Context context;
    public final Intent intent;

    public IntentConsumer(Context ctx, Intent broadcastIntent, int variant) {
        kind = variant;
        context = ctx;
        intent = broadcastIntent;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                // This local refers to the same Intent object as the field; the assignment copies
                // only the reference, not the Intent.
                Intent copy = intent;
                Handler handler = (Handler) obj;
                BroadcastUtil.notifyCameraInfoAsync(context, copy, handler);
            } break;
            case 1: {
                Intent copy = intent;
                Handler handler = (Handler) obj;
                BroadcastUtil.sendAppInAppBroadcastAsync(context, copy, handler);
            } break;
            case 2: {
                Intent copy = intent;
                Handler handler = (Handler) obj;
                BroadcastUtil.sendCameraFailedBroadcastAsync(context, copy, handler);
            } break;
            default: {
                Intent copy = intent;
                Handler handler = (Handler) obj;
                BroadcastUtil.sendCameraStartBroadcastAsync(context, copy, handler);
            }
        }
    }
}
