// Stand-in for the Bixby service SDK's ContextHolder: the application context the session managers were made with.
package com.samsung.android.bixby.service.sdk.utils;

import android.content.Context;

public class ContextHolder {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
