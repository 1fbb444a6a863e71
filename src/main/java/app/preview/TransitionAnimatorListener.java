/*
 * Handles the start, end and cancel of a preview transition animation started by
 * PreviewTransitionController. Each event is reported to the controller's listeners together with
 * the animation's fixed target rect.
 */
package app.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.util.Log;
import android.view.ViewGroup;

import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final PreviewTransitionController controller;
    public final Rect targetRect;

    public TransitionAnimatorListener(PreviewTransitionController controller, Rect toRect) {
        this.controller = controller;
        this.targetRect = toRect;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // A cancel snaps the view straight to the target, and CANCEL reports that target as both
        // the current and the target rect.
        Rect rect = this.targetRect;
        PreviewTransitionController previewTransitionRunnable = this.controller;
        previewTransitionRunnable.applyPreviewRect(rect);
        Log.i("PreviewTransitionManager", "startPreviewTransitAnimation. CANCELED, toRect : " + rect);
        previewTransitionRunnable.listeners.forEach(new TransitionStateConsumer(1, rect));
    }

    /**
     * This also runs after a cancel, because ValueAnimator ends a cancelled animation. In that
     * case END reports the rect the cancel just applied.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        PreviewTransitionController previewTransitionRunnable = this.controller;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) previewTransitionRunnable.previewView.getLayoutParams();
        int leftMargin = marginLayoutParams.leftMargin;
        int topMargin = marginLayoutParams.topMargin;
        // The reported rect comes from the live margins, so at a normal end it is the last frame
        // the update listener applied.
        Rect layoutRect = RectFactory.create(leftMargin, topMargin, marginLayoutParams.width + leftMargin, marginLayoutParams.height + topMargin);
        Log.i("PreviewTransitionManager", "startPreviewTransitAnimation. " + PreviewTransitionManager.TransitionState.END + ", previewLayoutRect : " + layoutRect);
        previewTransitionRunnable.listeners.forEach(new TransitionNotifier(layoutRect, this.targetRect, 1));
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        PreviewTransitionController previewTransitionRunnable = this.controller;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) previewTransitionRunnable.previewView.getLayoutParams();
        int leftMargin = marginLayoutParams.leftMargin;
        int topMargin = marginLayoutParams.topMargin;
        Rect layoutRect = RectFactory.create(leftMargin, topMargin, marginLayoutParams.width + leftMargin, marginLayoutParams.height + topMargin);
        Log.i("PreviewTransitionManager", "startPreviewTransitAnimation. " + PreviewTransitionManager.TransitionState.START + ", previewLayoutRect : " + layoutRect);
        // Kind 2 maps to START. It carries the margins as they stand before the first frame, which
        // is where the animation begins.
        previewTransitionRunnable.listeners.forEach(new TransitionNotifier(layoutRect, this.targetRect, 2));
    }
}
