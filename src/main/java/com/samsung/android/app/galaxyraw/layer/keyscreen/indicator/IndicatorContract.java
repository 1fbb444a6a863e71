/*
 * Pairs the view and presenter roles of the indicator: the presenter filters remaining-count
 * requests, and the view shows or hides the count and the auto-share indicator.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.indicator;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;

public interface IndicatorContract {

    interface View extends BaseContract.View<Presenter>, FoldBaseContract.View {
        void showRemainCountIndicator(int RemainCount);

        void hideRemainCountIndicator();

        void showAutoShareIndicator();

        void hideAutoShareIndicator();

        void resetAutoShareIndicator();

        /**
         * Lets the presenter read connection state held by the view when it decides on auto-share.
         */
        boolean isAutoConnectionRunning();
    }

    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {

        void onSetRemainCountIndicatorRequested(int RemainCount);

    }
}
