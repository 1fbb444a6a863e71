package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist;

import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext.InputType;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;

/**
 * The contract of zoom lens list
 */
public interface ZoomLensListContract {
    /**
     * Adds nothing to the base view contract. The presenter type comes from BaseContract.View's
     * type parameter.
     */
    interface View extends BaseContract.View<Presenter> {
    }

    /**
     * Callbacks for list touches and button clicks. The Presenter interface below does not extend
     * this one, so whatever handles the list events implements it separately from the presenter.
     */
    interface LensListEventListener {
        /**
         * Notify that the list is touched.
         *
         * @param view  The list view
         * @param event The event
         * @return true to intercept the event, false to not, if touch event intercept is available
         */
        boolean onLensListTouch(android.view.View view, MotionEvent event);

        /**
         * Notify that the list touch event is intercepted
         *
         * @return true if the event is not available to process, otherwise false
         */
        boolean onListTouchEventIntercepted();

        /**
         * Notify that the lens button of zoom(the child of the list) is clicked.
         *
         * @param position      index of item
         * @param commandId     command id
         * @param isSelectedNow true if the selected the same button, otherwise false
         * @return true if the click is processed, otherwise false
         */
        boolean onZoomButtonClick(int position, CommandId commandId, boolean isSelectedNow);
    }

    /**
     * Interface for ZoomLensListPresenter
     */
    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {

        /**
         * @return true if the focal length values are set to 35mm-equivalent values , otherwise false
         */
        boolean isFocalLengthIn35MMActive();

        /**
         * @return true if the quick setting popup or the file share toast is visible, otherwise false
         */
        boolean isQuickSettingPopupVisible();

        /**
         * Notify that the lens button of the lens and level is clicked.
         *
         * @param position  zoom ratio value
         * @param commandId command id
         * @param eventId   event id for button
         * @param inputType input type for log
         * @return true if the event is consumed, otherwise false
         */
        boolean onLensButtonClick(int position, CommandId commandId, String eventId, InputType inputType);

        /**
         * Notify that the lens type (zoom ratio) is requested.
         *
         * @param position  zoom ratio value
         * @param inputType input type for log
         */
        void onSALogLensTypeRequested(int position, InputType inputType);

        /**
         * Send SA Log to start a zoom operation.
         *
         * @param inputType lens type
         */
        void sendSALogStartToZoom(InputType inputType);
    }
}
