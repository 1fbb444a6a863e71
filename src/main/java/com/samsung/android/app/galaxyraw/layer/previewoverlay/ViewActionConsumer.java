/*
 * Applies one fixed action to whatever object it is handed, with the action chosen by the kind
 * given at construction. This lets one class act as the per-element callback for guide lines,
 * multi AF views, animators and bottom background listeners.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import android.animation.ObjectAnimator;
import android.view.View;

import com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.GuideLineView;

import java.util.function.Consumer;

public final class ViewActionConsumer implements Consumer {
    public final int kind;

    public ViewActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object targetView) {
        // The consumed object must match the type its case casts to. For example, a MultiAfView
        // passed to kind 3 throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((GuideLineView) targetView).getInclinometer().hide();
                return;
            case 1:
                ((PreviewOverlayLayerManager.BottomBackgroundChangeAnimationEventListener) targetView).onBottomBackgroundChangeAnimationFinished();
                return;
            case 2:
                ((PreviewOverlayLayerManager.BottomBackgroundChangeAnimationEventListener) targetView).onBottomBackgroundChangeAnimationStarted();
                return;
            case 3:
                ((GuideLineView) targetView).setVisibility(View.INVISIBLE);
                return;
            case 4:
                ((GuideLineView) targetView).setVisibility(View.VISIBLE);
                return;
            case 5:
                ((GuideLineView) targetView).animate().alpha(0f);
                return;
            case 6:
                ((GuideLineView) targetView).hideGridLine();
                return;
            case 7:
                ((MultiAfView) targetView).hide();
                return;
            case 8:
                ((GuideLineView) targetView).showGridLine();
                return;
            case 9:
                ((ObjectAnimator) targetView).cancel();
                return;
            // Kinds 0 to 9 are listed explicitly; any other value, such as 10, resets the level
            // meter.
            default:
                ((GuideLineView) targetView).getLevelMeter().reset();
                return;
        }
    }
}
