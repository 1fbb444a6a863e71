/*
 * Captures a Context and either an image Uri or a View at construction. When run, it either sends
 * the new-picture notice at once or restores that View's bounce animation.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.net.Uri;
import android.view.View;

/** 새 사진 알림 전송 또는 View 애니메이션 실행을 위한 Runnable */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final Object target;

    /**
     * The constructor used fixes kind: the (Context, Uri) form sets 0 and the (View, Context) form
     * sets 1, so argument order alone picks the action.
     */
    public DispatchRunnable(Context ctx, Uri imageUri) {
        kind = 0;
        context = ctx;
        target = imageUri;
    }

    public DispatchRunnable(View targetView, Context ctx) {
        kind = 1;
        target = targetView;
        context = ctx;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BroadcastUtil.sendNewPictureNow(context, (Uri) target);
                break;
            default:
                ViewPropertyAnimatorHelper.restoreBounce((View) target, context);
        }
    }
}
