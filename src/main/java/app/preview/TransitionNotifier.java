/*
 * A Consumer that sends one preview transition state, with a current and a target rect, to a
 * PreviewTransitionStateListener. CopyOnWriteArrayList.forEach applies it to each listener in
 * turn.
 */
package app.preview;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.util.function.Consumer;

public final class TransitionNotifier implements Consumer {
    public final int kind;
    public final Rect currentRect;
    public final Rect targetRect;

    public TransitionNotifier(Rect currentRect, Rect toRect, int kind) {
        this.kind = kind;
        this.currentRect = currentRect;
        this.targetRect = toRect;
    }

    @Override
    public final void accept(Object previewTransitionStateListener) {
        PreviewTransitionManager.PreviewTransitionStateListener listener = (PreviewTransitionManager.PreviewTransitionStateListener) previewTransitionStateListener;
        // Kind 0 is TRANSIT from the update listener and 1 is END. Any other value is START, which
        // TransitionAnimatorListener sends as 2.
        switch (this.kind) {
            case 0:
                // Both rects are built from the fields on every call, so each listener's pair
                // comes from separate RectFactory.create calls.
                listener.onPreviewTransitionState(PreviewTransitionManager.TransitionState.TRANSIT, RectFactory.create(this.currentRect), RectFactory.create(this.targetRect));
                return;
            case 1:
                listener.onPreviewTransitionState(PreviewTransitionManager.TransitionState.END, RectFactory.create(this.currentRect), RectFactory.create(this.targetRect));
                return;
            default:
                listener.onPreviewTransitionState(PreviewTransitionManager.TransitionState.START, RectFactory.create(this.currentRect), RectFactory.create(this.targetRect));
                return;
        }
    }
}
