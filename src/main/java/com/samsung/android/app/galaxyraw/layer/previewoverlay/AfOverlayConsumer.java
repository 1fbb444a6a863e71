/*
 * Packages one deferred PreviewOverlayLayerView animation call as a Consumer. Each constructor
 * fixes a kind tag and captures the view, an origin point, a radius and one extra target, which is
 * either a GuideLineView or a Rect. accept then hands those captured values, plus the object it
 * receives, to the static view method that the tag selects.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.GuideLineView;

import java.util.function.Consumer;

public final class AfOverlayConsumer implements Consumer {
    public final int kind;
    public final PreviewOverlayLayerView view;
    public final float originX;
    public final float originY;
    public final float radius;
    public final Object target;

    public AfOverlayConsumer(PreviewOverlayLayerView previewOverlayLayerView, float originX, float f2, float f3, Rect rect) {
        this.kind = 1;
        this.view = previewOverlayLayerView;
        this.originX = originX;
        this.originY = f2;
        this.radius = f3;
        this.target = rect;
    }

    public AfOverlayConsumer(PreviewOverlayLayerView previewOverlayLayerView, GuideLineView guideLineView, float originX, float f2, float f3) {
        this.kind = 0;
        this.view = previewOverlayLayerView;
        this.target = guideLineView;
        this.originX = originX;
        this.originY = f2;
        this.radius = f3;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object animation) {
        // Kind 0 comes from the GuideLineView constructor and casts the consumed object to
        // MultiAfView. Any other kind comes from the Rect constructor and casts it to
        // GuideLineView. Handing in the other type fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                PreviewOverlayLayerView.animateAfOverlay(this.view, (GuideLineView) this.target, this.originX, this.originY, this.radius, (MultiAfView) animation);
                return;
            default:
                PreviewOverlayLayerView.animateGuideLine(this.view, this.originX, this.originY, this.radius, (Rect) this.target, (GuideLineView) animation);
                return;
        }
    }
}
