package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist;

import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;

/**
 * The interface contracts for FloatZoomLensList
 */
public interface FloatZoomLensListContract {
    /**
     * FloatZoomLensList View interface
     */
    interface View extends BaseContract.View<Presenter> {
    }

    /**
     * FloatZoomLensList Presenter interface
     */
    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {
        /**
         * Checks whether current FocalLength of lens is in 35MM
         *
         * @return boolean
         */
        boolean isFocalLengthIn35MMActive();

        /**
         * Checks whether QuickSetting popup is visible
         *
         * @return boolean
         */
        boolean isQuickSettingPopupVisible();

        /**
         * Triggers action when lens buttons are clicked
         *
         * @param zoomLevel Zoom level
         * @param commandId Command for zoom lens button
         * @param value value
         * @param inputType inputType
         * @return a boolean value if lens button clicked action is triggered
         */
        boolean onLensButtonClick(int zoomLevel, CommandId commandId, String value, CameraContext.InputType inputType);

        /**
         * Triggers SA logging when lens type is requested
         *
         * @param zoomLevel Zoom level
         * @param inputType inputType
         */
        void onSALogLensTypeRequested(int zoomLevel, CameraContext.InputType inputType);

        /**
         * Triggers SA logging when start to zoom button is clicked
         *
         * @param inputType inputType
         */
        void sendSALogStartToZoom(CameraContext.InputType inputType);
    }

    /**
     * FloatZoomLensButton event listener for FloatZoomLensList
     */
    interface LensListEventListener {
        /**
         * Return whether the zoom button clicked event is consumed.
         *
         * @param zoomLevel zoom level
         * @param command command id on menu
         * @param isLevel value if it is a lens level button
         * @return true if this event is consumed
         */
        boolean onZoomButtonClick(int zoomLevel, CommandId command, boolean isLevel);

        /**
         * Return boolean value of if list touch event is intercepted or not.
         *
         * @return true if touch event of FloatZoomLensList is intercepted
         */
        boolean onListTouchEventIntercepted();

        /**
         * Return boolean value of if lens list is touched or not.
         *
         * @param view view
         * @param event event
         * @return true if this event is consumed
         */
        boolean onLensListTouch(android.view.View view, MotionEvent event);
    }
}
