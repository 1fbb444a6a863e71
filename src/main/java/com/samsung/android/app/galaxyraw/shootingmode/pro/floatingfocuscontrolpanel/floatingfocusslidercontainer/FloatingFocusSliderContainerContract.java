/*
 * Declares the view and presenter pair for a floating focus slider. The view forwards slider moves
 * as an index and label, and the presenter writes focus settings and can report mode changes to a
 * registered listener.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public interface FloatingFocusSliderContainerContract {
    interface FocusModeChangeListener {
        void onFocusModeChanged(boolean isAutoMode);
    }

    interface Presenter extends BaseContract.Presenter, CameraSettings.CameraSettingChangedListener {
        void hide();

        void onFocusModeChanged(boolean isAutoMode);

        /**
         * The view passes the slider position index and its display label; the presenter ignores
         * negative indexes.
         */
        void onSliderValueChanged(int index, String label);

        void setFocusModeChangeListener(FocusModeChangeListener listener);

        void show();
    }

    interface View extends BaseContract.View<Presenter> {
        void onOrientationChanged(int orientation);

        void setSliderVisibility(boolean visible);

        void showFocusSlider(int focusLength, boolean isAutoMode);
    }
}
