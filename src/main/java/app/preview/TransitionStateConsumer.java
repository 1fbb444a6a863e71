/*
 * A three-mode Consumer used with listener lists. Modes 0 and 1 report NONE or CANCEL; other modes
 * pass the rect to a MultiAfView's updateLayout.
 */
package app.preview;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.MultiAfView;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.util.function.Consumer;

public final class TransitionStateConsumer implements Consumer {
    public final int mode;
    public final Rect rect;

    public TransitionStateConsumer(int mode, Rect rect) {
        this.mode = mode;
        this.rect = rect;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            // NONE and CANCEL carry the same rect as both current and target, since no transition
            // remains between them.
            case 0:
                ((PreviewTransitionManager.PreviewTransitionStateListener) obj).onPreviewTransitionState(PreviewTransitionManager.TransitionState.NONE, RectFactory.create(this.rect), RectFactory.create(this.rect));
                return;
            case 1:
                ((PreviewTransitionManager.PreviewTransitionStateListener) obj).onPreviewTransitionState(PreviewTransitionManager.TransitionState.CANCEL, RectFactory.create(this.rect), RectFactory.create(this.rect));
                return;
            // The cast must match the mode; a transition listener reaching this branch throws
            // ClassCastException.
            default:
                ((MultiAfView) obj).updateLayout(this.rect);
                return;
        }
    }
}
