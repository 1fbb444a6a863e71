/*
 * Defines the presenter and view pair for the ND filter labs screen. The presenter takes slider,
 * button and preview events from the view, and the NdFilterManager once it is created. The view
 * offers operations the presenter can call to draw the slider, its labels, its background, the
 * overlay adapter and the manual/auto button.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter;

import android.util.Range;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsContract;

public interface NdFilterContract {
    interface Presenter extends AbstractLabsContract.Presenter {

        int getNDSettingMode();

        PreviewAreaInfo getPreviewAreaInfo();

        int getShootingModeSetting();

        boolean setNDSettingMode(int i);

        void showInfoPopup();

        void onNdAutoValueChanged(int value);

        @Override
        void onStartPreviewCompleted();

        @Override
        void retainAutoShutterSpeedAndISOValues();

        void onInitialize();

        /**
         * Gives the presenter the manager it uses to reach the engine.
         */
        void onNdFilterManagerCreated(NdFilterManager ndFilterManager);

        void setNdFilterSliderValueChanged(int index);

        /**
         * Scroll start and end bracket one drag of the slider, and setNdFilterSliderValueChanged
         * reports index changes in between.
         */
        void onNdFilterSliderScrollStart();

        void onNdFilterSliderScrollEnd();

        void onNdManualAutoButtonClicked(boolean isAutoMode);

        void updateQuicksettingVisibility();
    }

    interface View extends AbstractLabsContract.View<Presenter> {
        void updateDarkMode(int languageId, int colorId);

        /**
         * Takes the slider's index range together with the label text to show for it.
         */
        void updateNDFilterSliderLabels(Range<Integer> ndFilterSliderRange, CharSequence[] labels);

        void setNdFilterManualAutoButton(boolean isSelected);

        void updateNdFilterValue(int value);

        void initSliderBackground(PreviewAreaInfo previewAreaInfo);

        boolean isSliderScrolling();

        void setNDFilterOverlayAdapter(NdFilterOverlayAdapter adapter);

        /**
         * Takes the value to place on the slider and a flag that asks for the slider to be
         * refreshed.
         */
        void setNdValueToSlider(int ndValue, boolean refreshNDSlider);

        void updateSliderBackground(PreviewAreaInfo previewAreaInfo);

        void clear();

        void handleTipsButton(boolean isFrontMode);

        @Override
        ConstraintLayout getMainConstraintLayout();
    }
}
