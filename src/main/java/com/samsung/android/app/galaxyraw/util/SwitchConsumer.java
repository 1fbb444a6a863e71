/*
 * Forwards each accepted value, together with a target fixed at construction, to one of five
 * handlers chosen by kind. The target's runtime type must suit the kind: a ValueAnimator for 0, a
 * Context for 1, a StringBuilder for 2, an ArrayList for 3 and a WidgetInfoUpdater otherwise. A
 * mismatch throws ClassCastException on the first accept.
 */
package com.samsung.android.app.galaxyraw.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;
import java.util.function.Consumer;

/** kind에 따라 여러 유틸리티 처리로 값을 넘기는 Consumer */
public final class SwitchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SwitchConsumer(Object value, int variant) {
        kind = variant;
        target = value;
    }

    @Override
    public final void accept(Object obj) {
        // The target is the same object on every call. For kind 2, each accepted ShortcutInfo is
        // passed with the one StringBuilder; for kind 3, each String is passed with the one
        // ArrayList.
        switch (kind) {
            case 0:
                AnimationUtil.onBlurShowDrawableUpdate((ValueAnimator) target, (Drawable) obj);
                return;
            case 1:
                BroadcastUtil.stopVoiceRecorderAsync((Context) target, (Handler) obj);
                return;
            case 2:
                CameraShootingMode.appendShortcutInfo((StringBuilder) target, (CameraShootingMode.ShortcutInfo) obj);
                return;
            case 3:
                GalleryIntentHelper.addBucketHash((ArrayList) target, (String) obj);
                return;
            default:
                ((WidgetInfoUpdater) target).collectSavingDirectoryBody((WidgetInfoUpdater.WidgetInfo) obj);
                return;
        }
    }
}
