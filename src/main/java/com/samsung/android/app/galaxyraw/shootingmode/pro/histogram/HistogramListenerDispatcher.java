/*
 * Consumer that hands one stored boolean to a listener through one of two static HistogramView
 * dispatch methods. The id chosen at construction decides which dispatch runs.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.histogram;

import java.util.function.Consumer;

public final class HistogramListenerDispatcher implements Consumer {
    public final int mId;
    public final boolean mValue;

    public HistogramListenerDispatcher(boolean z, int i) {
        this.mId = i;
        this.mValue = z;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.mId) {
            case 0:
                // The id also fixes the cast. Id 0 expects a visibility listener and any other id
                // expects an indicator-refresh listener, so passing the wrong listener type throws
                // ClassCastException.
                HistogramView.dispatchVisibilityChanged(this.mValue, (HistogramView.HistogramVisibilityChangeListener) obj);
                return;
            default:
                HistogramView.dispatchIndicatorRefreshed(this.mValue, (HistogramView.HistogramIndicatorRefreshListener) obj);
                return;
        }
    }
}
