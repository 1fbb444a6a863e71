/*
 * Holds back drawing of a MainLayout for about one frame. Every pre-draw pass is cancelled until a
 * task posted on the layout unregisters this listener. The per-frame delay is computed once from
 * the display refresh rate and cached in the layout's mFrameDelay.
 */
package com.samsung.android.app.galaxyraw;

import android.view.ViewTreeObserver;

class FrameSkipPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public FrameSkipPreDrawListener(MainLayout mainLayout) {
        this.layout = mainLayout;
    }

    @Override
    public boolean onPreDraw() {
        // mFrameDelay starts at -1, so the first call derives it; at 60 Hz, 1000 / 60 = 16.67
        // truncates to 16 ms.
        if (MainLayout.getFrameDelay(this.layout) < 0) {
            MainLayout mainLayout = this.layout;
            MainLayout.setFrameDelay(mainLayout, (int) (1000.0f / mainLayout.getDisplay().getRefreshRate()));
        }
        // Skip drawing for one frame, then remove this listener
        this.layout.postDelayed(() -> removeSelfListener(), (long) MainLayout.getFrameDelay(this.layout));
        // Returning false cancels the current draw pass.
        return false;
    }

    private void removeSelfListener() {
        this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
    }

    final MainLayout layout;
}
