/*
 * Defines the presenter and view roles of the multi-exposure lab on top of the shared lab
 * contracts, plus a default range for how many frames are combined. The presenter also receives
 * multi-exposure engine events and owns the frames, overlay, shutter and shooting mode settings.
 * The view shows or hides the image editor, places the slider and updates the overlay layout when
 * the presenter asks.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure;

import android.widget.RadioGroup;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.ImageEditContract;

public interface MultiExposureContract {

    /**
     * Default lowest and highest frame counts for one multi-exposure capture.
     */
    int DEFAULT_MULTI_EXPOSURE_MIN_FRAME_COUNT = 2;
    int DEFAULT_MULTI_EXPOSURE_MAX_FRAME_COUNT = 9;

    interface Presenter extends AbstractLabsContract.Presenter, Engine.MultiExposureEventListener {
        void registerGenericEventListener(MultiExposurePresenter.MultiExposureGenericEventListener eventListener);
        void unregisterGenericEventListener();

        void launchGalleryForMEImageSelection();

        void showInfoPopup();

        boolean isMultiExposureCaptureRunning();

        void setFramesSetting(int value);

        void setOverlaySetting(int id);

        void setBottomAreaVisibilityInFlexVertical();

        /**
         * Unlike the other setting writers, this one returns a boolean to its caller.
         */
        boolean setShutterSetting(int value);

        int getFramesSetting();

        int getOverlaySetting();

        int getShutterSetting();

        int getShootingModeSetting();

        void createMultipleExposureEditorPresenter(ImageEditContract.View imageEditor);

        void refreshMEOverlayImage();

        boolean isMultiExposureViewVisible();

        void sendExposureSelectVisibilityEvent(boolean visibility);

        void resetMultiExposureFrameSelection();

        boolean isManualCaptureRunning();
    }

    interface View extends AbstractLabsContract.View<Presenter> {
        /**
         * Redeclared here from the base view contract.
         */
        @Override
        boolean isMultiExposureImageEditorVisible();

        void showMultipleExposureImageEditor();

        void hideMultipleExposureImageEditor();

        void setSliderPosition();

        boolean isOnOverlayLayoutChanged();

        void updateMEOverlayLayout();

        void handleSelectPictureVisibility(boolean show);

        /**
         * Takes the same arguments as a RadioGroup checked-change callback: the group and the id
         * of the checked button.
         */
        void onShutterTypeSelected(RadioGroup radioGroup, int id);
    }
}
