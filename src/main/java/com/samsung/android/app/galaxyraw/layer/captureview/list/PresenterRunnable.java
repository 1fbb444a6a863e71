/*
 * Runnable whose target type must match kind: a CaptureViewListPresenter for 0, a ViewPager2
 * otherwise. A mismatch makes run throw ClassCastException, and each run repeats the action.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import androidx.viewpager2.widget.ViewPager2;

/** PresenterRunnable for Lambda expression. **/
public final class PresenterRunnable implements Runnable {
    public final int kind; // 0=refreshItemCount, other=requestTransform
    public final Object target;

    public PresenterRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 0) ((CaptureViewListPresenter) target).refreshItemCount();
        else ((ViewPager2) target).requestTransform();
    }
}
