/*
 * Declares the presenter and view contract for the slider container. The presenter supplies slider
 * values and enabled state, and recomputes the ISO and shutter-speed ranges. The view shows
 * sliders, applies those ranges and the auto text, and reports which slider is enabled.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer;

import android.util.Range;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;

public interface VolumeSliderContainerContract {
    enum SliderAnimationType {
        NONE,
        ALPHA,
        ALPHA_MOVE,
        SWITCH
    }

    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {
        /**
         * In the presenter, ids 3 (ISO) and 2 (shutter speed) return a value and every other id
         * returns -1.
         */
        int getSliderValue(int proItemId);
        boolean isSliderEnabled();
        void onRefreshShutterSpeedSliderRange();
        void onRefreshIsoSliderRange();
        void onSensorInfoChanged(int id, int value ,String displayText);
        void handleVolumeSlider(int proItemId);
        void handleSliderVisibility(int proItemId, boolean bEnable);
        /**
         * Hands over the manager that computes ranges; it must arrive before either range refresh
         * runs.
         */
        void onProSliderContainerManagerCreated(VolumeSliderContainerManager manager);
    }

    interface View extends BaseContract.View<Presenter>, Scrollable, FoldBaseContract.View<Presenter> {
        void showSlider(int proItemId, int value, boolean animation);
        void refreshShutterSpeedSliderRange();
        void refreshIsoSliderRange();
        /**
         * The ranges are positions in the fixed ISO and shutter-speed value lists, not raw ISO or
         * exposure values.
         */
        void setShutterSpeedSliderRange(Range<Integer> range);
        void setIsoSliderRange(Range<Integer> range);
        void setEnabled(int id, boolean bEnable);
        void cancelAnimation();
        void setAutoSliderText(int id, String text);
        boolean isSliderVisible();
        boolean isShutterSliderEnabled();
        boolean isIsoSliderEnabled();
        void handleSliderWithVolumeButton(int proItemId);
    }
}
