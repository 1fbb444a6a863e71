/*
 * Contract for the exposure monitor menu. The presenter takes item clicks, slider changes, scroll
 * events and scroll ticks from the view. The view shows the panel and items, fills a slider from
 * an int array of setting values, and adjusts dark mode and the preview guideline.
 */
package com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.layer.menu.abstraction.AbstractMenuContract;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;

public interface ExposureMonitorContract {
    interface Presenter extends AbstractMenuContract.Presenter {
        void onInitialize();

        Rect getPreviewRect();

        void onItemClicked(int position);

        void onSliderChanged(int index, int progress);

        void onScrollEvent(int direction, ScrollState scrollState);

        void onScrollTickReached();
    }

    interface View extends AbstractMenuContract.View<Presenter>, Scrollable {
        void hideActiveSlider();

        void initSlider(int[] values);

        /**
         * Two dark-mode updates exist: this one takes the preview bottom edge and the window
         * height, and the next takes full preview area info.
         */
        void updateDarkMode(int bottom, int windowHeight);

        void updateDarkMode(PreviewAreaInfo previewAreaInfo);

        void showItem(int position, boolean show);

        void showPanel();

        void setItemSelected(int position);

        void resetPanelAlpha();

        Rect getProTipsViewVisibleRect();

        void updatePreviewGuideLine(PreviewTransitionManager.TransitionState state, Rect storedRect);

        int getOrientation();
    }
}
