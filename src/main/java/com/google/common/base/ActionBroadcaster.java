package com.google.common.base;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;

/** Sends an action inside the app, to the receivers registered with CameraLocalBroadcastManager. */
public final class ActionBroadcaster {
    private ActionBroadcaster() {
    }

    public static void send(Context context, String action) {
        CameraLocalBroadcastManager.send(context, new Intent(action));
    }
}
