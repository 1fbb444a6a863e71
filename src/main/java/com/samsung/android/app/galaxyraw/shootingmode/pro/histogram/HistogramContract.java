/*
 * Contract pairing the histogram view with its presenter. The view offers show and hide,
 * background and indicator refresh, animator cancellation and access to its Histogram widget.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.histogram;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.Histogram;

public interface HistogramContract {
    interface View extends BaseContract.View<Presenter> {

        void show();

        void hide();

        void updateBackground(PreviewAreaInfo previewAreaInfo);

        void updateHistogramIndicator();

        void cancelAnimator();

        Histogram getHistogram();
    }

    /**
     * Declares nothing of its own, so a presenter needs only the base contract's lifecycle
     * methods.
     */
    interface Presenter extends BaseContract.Presenter {

    }
}
