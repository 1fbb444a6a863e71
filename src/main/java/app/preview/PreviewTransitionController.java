/*
 * Moves and resizes the preview view to the layout rect that the preview manager reports for the
 * current camera resolution. This happens either at once through layoutApplier or with a 400 ms
 * animation. The view's MarginLayoutParams hold its current rect, read as start margin, top
 * margin, width and height. TransitionAnimatorUpdateListener and TransitionAnimatorListener write
 * rects back through applyPreviewRect. Every step is broadcast to the registered listeners as
 * NONE, START, TRANSIT, END or CANCEL.
 */
package app.preview;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class PreviewTransitionController implements PreviewTransitionManager {
    public ValueAnimator animator;
    public final GalaxyRaw galaxyRaw;
    public final CameraSettings cameraSettings;
    public final Engine engine;
    /**
     * Copy-on-write lets listeners register or unregister from inside a callback while forEach is
     * iterating.
     */
    public final CopyOnWriteArrayList listeners;
    public final Consumer layoutApplier;
    public final View previewView;

    public PreviewTransitionController(GalaxyRaw galaxyRaw, Engine engine, View previewView, Consumer layoutApplier) {
        this.listeners = new CopyOnWriteArrayList();
        this.galaxyRaw = galaxyRaw;
        this.cameraSettings = galaxyRaw.getCameraSettings();
        this.engine = engine;
        this.previewView = previewView;
        this.layoutApplier = layoutApplier;
    }

    /**
     * Writes the rect as start margin, top margin, width and height; setLayoutParams then requests
     * a new layout.
     */
    public final void applyPreviewRect(Rect rect) {
        View view = this.previewView;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMarginStart(rect.left);
        marginLayoutParams.topMargin = rect.top;
        marginLayoutParams.width = rect.width();
        marginLayoutParams.height = rect.height();
        view.setLayoutParams(marginLayoutParams);
    }

    @Override
    public final void cancelPreviewTransition() {
        if (isPreviewTransitionAnimationRunning()) {
            // ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd. Listeners
            // therefore see CANCEL, with the view snapped to the target, followed by END.
            this.animator.cancel();
        }
    }

    @Override
    public final boolean isPreviewTransitionAnimationRunning() {
        return this.animator != null && this.animator.isRunning();
    }

    @Override
    public final void registerPreviewTransitionStateListener(PreviewTransitionStateListener listener) {
        // Duplicates are ignored, so each listener is notified once per event.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public final void unregisterPreviewTransitionStateListener(PreviewTransitionStateListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public final void updatePreviewLayoutSize(boolean animate) {
        // With animate, the old animator is only paused, so its cancel handler does not snap the
        // view, and the new animation starts from wherever the view stopped. Without animate, the
        // old animator is cancelled. That applies its old target and notifies CANCEL and END
        // before the new rect is applied below.
        if (isPreviewTransitionAnimationRunning()) {
            if (animate) {
                this.animator.pause();
            } else {
                this.animator.cancel();
            }
        }
        Resolution resolution = Resolution.getResolution(this.galaxyRaw.getCameraSettings().getCameraResolution());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.previewView.getLayoutParams();
        Rect currentRect = RectFactory.create(marginLayoutParams.getMarginStart(), marginLayoutParams.topMargin, marginLayoutParams.getMarginStart() + marginLayoutParams.width, marginLayoutParams.topMargin + marginLayoutParams.height);
        Rect previewLayoutRect = this.galaxyRaw.getPreviewManager().getPreviewLayoutRect(resolution);
        // Any real layout change calls resetAeAfAwb, whether or not it is animated.
        if (!currentRect.equals(previewLayoutRect)) {
            Log.i("PreviewTransitionManager", "updatePreviewLayoutSize. preview layout should be changed.");
            this.engine.getAeAfManager().resetAeAfAwb();
        }
        if (animate && !currentRect.equals(previewLayoutRect)) {
            Log.i("PreviewTransitionManager", "startPreviewTransitAnimation - " + currentRect + " to " + previewLayoutRect);
            Rect fromRect = RectFactory.create(currentRect);
            Rect toRect = RectFactory.create(previewLayoutRect);
            Rect interpolatedRect = RectFactory.create();
            // Deltas are fixed when the animation starts. Going from (0,0,1080,1440) to
            // (0,240,1080,2160) gives deltaTop 240, deltaHeight 480, and deltaLeft and deltaWidth
            // 0.
            int deltaLeft = toRect.left - fromRect.left;
            int deltaTop = toRect.top - fromRect.top;
            int deltaWidth = toRect.width() - fromRect.width();
            int deltaHeight = toRect.height() - fromRect.height();
            this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f}).setDuration(400);
            this.animator.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f));
            this.animator.addUpdateListener(new TransitionAnimatorUpdateListener(this, interpolatedRect, fromRect, deltaLeft, deltaWidth, deltaTop, deltaHeight, toRect));
            this.animator.addListener(new TransitionAnimatorListener(this, toRect));
            this.animator.start();
            return;
        }
        // Reached when animate is false or the rect is unchanged. Listeners get NONE with the
        // target rect as both current and target.
        this.layoutApplier.accept(previewLayoutRect);
        TransitionState transitionState = TransitionState.NONE;
        Log.i("PreviewTransitionManager", "updatePreviewLayoutSize. " + transitionState + ", previewLayoutRect : " + previewLayoutRect);
        this.listeners.forEach(new TransitionStateConsumer(0, previewLayoutRect));
    }
}
