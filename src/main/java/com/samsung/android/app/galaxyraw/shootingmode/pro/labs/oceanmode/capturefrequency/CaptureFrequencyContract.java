/*
 * Splits the capture frequency panel in two halves: the presenter reads and writes the enabled
 * flag and frequency and reacts to slider and info actions, while the view only shows, hides and
 * fills its switch and slider from what the presenter supplies.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.capturefrequency;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;

public interface CaptureFrequencyContract {

    public interface Presenter extends BaseContract.Presenter {
        boolean getFrequencyEnabledStatus();

        int getFrequencySetting();

        void hideView();

        void onFrequencyChanged(int frequency);

        void onInfoClicked();

        void setFrequencyEnabledStatus(boolean enabled);
    }

    public interface View extends BaseContract.View<Presenter> {
        void hideView();

        void setCaptureFrequencySwitch();

        void setFrequencyRange(int[] frequencyValues);

        void setViewVisibility(int visibility);

        void showView();
    }
}
