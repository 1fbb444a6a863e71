/*
 * Presenter for the zoom lens list: it decides whether a lens button click may run, sends
 * analytics events, and turns the clicked command id into a command that it executes. Zoom ratios
 * are sorted into lens-type ids by comparing them with the engine's minimum zoom level, the fixed
 * 1000, a tele level from a feature value, and 10000. start probes the engine's capability once
 * and stores in camera settings whether focal length in 35mm film is supported. clear and stop do
 * nothing.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist;

import app.camera.commandmap.CommandFactory;
import app.camera.commandmap.NoOpCommand;
import app.camera.commandmap.CommandExecutor;
import app.camera.config.CameraUiFeature;
import app.view.FeatureSupport;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext.InputType;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

/**
 * Presenter class of zoom lens list
 */
public class ZoomLensListPresenter implements ZoomLensListContract.Presenter {

    private static final String TAG = "ZoomLensListPresenter";

    protected final CameraSettings mCameraSettings;
    protected final CameraContext mCameraContext;
    protected final Engine mEngine;
    protected final ZoomLensListContract.View mView;

    /**
     * Constructor.
     *
     * @param cameraContext The context of camera
     * @param engine        The engine of camera
     * @param view          The view for ZoomLensListPresenter
     */
    public ZoomLensListPresenter(final CameraContext cameraContext, final Engine engine
            , final ZoomLensListContract.View view) {
        mCameraContext = cameraContext;
        mEngine = engine;
        mCameraSettings = cameraContext.getCameraSettings();
        mView = view;
    }

    /**
     * Example with a tele level of 3000: a ratio below the engine's minimum gives "2", a ratio
     * from the minimum up to 999 gives "1", 2500 gives "2", 5000 gives "3" and 10000 or more gives
     * "4". A ratio of 1000 up to the tele level also gives "2".
     */
    private String getSALogIdLensType(final int zoomRatio) {
        if (zoomRatio < getWideZoomShortcutLevel()) {
            return "2";
        } else if (zoomRatio < 1000) {
            return "1";
        }
        return getTeleSALogIdLensType(zoomRatio);
    }

    private int getSecondTeleZoomShortcutLevel() {
        return 10000;
    }

    /**
     * The feature's float is scaled by 1000 and truncated to match zoom levels; for example, 3.0
     * becomes 3000. When the value is zero or negative, 2000 is used.
     */
    private int getTeleZoomShortcutLevel() {
        if (FeatureSupport.getFloat(CameraUiFeature.BACK_TELE_CAMERA_ZOOM_LEVEL) > 0.0f) {
            return (int) (FeatureSupport.getFloat(CameraUiFeature.BACK_TELE_CAMERA_ZOOM_LEVEL) * 1000);
        } else {
            return 2000;
        }
    }

    private int getWideZoomShortcutLevel() {
        return mEngine.getMinZoomLevel();
    }

    private String getTeleSALogIdLensType(final int zoomRatio) {
        if (zoomRatio < getTeleZoomShortcutLevel()) {
            return "2";
        } else if (zoomRatio < getSecondTeleZoomShortcutLevel()) {
            return "3";
        } else {
            return "4";
        }
    }

    /**
     * A click may act only while the engine is previewing, no preview animation is requested, no
     * shutter timer is running and no capture is in progress; any one failing blocks it.
     */
    private boolean isTouchEventAvailable() {
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return false;
        }

        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            return false;
        }

        if (mEngine.getShutterTimerManager().isTimerRunning()) {
            return false;
        }

        return !mCameraContext.isCapturing();
    }

    private void sendSALogLensType(final int position, final InputType inputType) {
        String zoomSubFeature = getSALogIdLensType(position);
        String sendInputType = SamsungAnalyticsLogIdMap.getZoomDetailInputType(inputType);
        // Lens-type events are sent only when the camera facing setting is 0; for any other facing
        // nothing is logged.
        if (mCameraSettings.getCameraFacing() == 0) {

            switch (zoomSubFeature) {
                case "1":
                    SamsungAnalyticsLogUtil.sendSALog("0016", sendInputType);
                    break;
                case "2":
                    SamsungAnalyticsLogUtil.sendSALog("0017", sendInputType);
                    break;
                case "3":
                    SamsungAnalyticsLogUtil.sendSALog("0018", sendInputType);
                    break;
                case "4":
                    SamsungAnalyticsLogUtil.sendSALog("0019", sendInputType);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean isFocalLengthIn35MMActive() {
        // Only a stored value of exactly 1 counts as active.
        return mCameraSettings.get(CameraSettings.Key.FOCAL_LENGTH_MM_FILM) == 1;
    }

    @Override
    public boolean isQuickSettingPopupVisible() {
        // When the camera context is not running, it answers false without querying the popup
        // layer.
        if (!mCameraContext.isRunning()) {
            return false;
        }
        return mCameraContext.getLayerManager().getPopupLayerManager()
                .isPopupVisible(PopupId.QUICK_SETTING, PopupId.FILE_SHARE_TOAST);
    }

    @Override
    public boolean onLensButtonClick(final int position, final CommandId commandId,
            final String eventId, final InputType inputType) {

        // A blocked click still returns true, so the caller treats it as handled and does nothing
        // further.
        if (!isTouchEventAvailable()) {
            return true;
        }

        sendSALogLensButton(commandId, InputType.VIEW_CLICK);
        CommandExecutor command = CommandFactory.create(commandId, mCameraContext.getCommandReceiver());
        // A NoOpCommand from the factory means nothing is executed and the click reports false;
        // any other command's execute result is returned.
        if (!command.getClass().equals(NoOpCommand.class)) {
            return command.execute();
        }
        return false;
    }

    @Override
    public void onSALogLensTypeRequested(final int position, final InputType inputType) {
        sendSALogLensType(position, inputType);
    }

    /**
     * Send SALog lens button
     *
     * @param value       command id
     * @param buttonClick inputType
     */
    public void sendSALogLensButton(final CommandId value, final InputType buttonClick) {
        // Each of the four lens command ids maps to its own event id with the lens-change input
        // type; any other command id sends nothing.
        switch (value) {
            case BACK_CAMERA_PRO_LENS_TYPE_WIDE:
                SamsungAnalyticsLogUtil.sendSALog("0016"
                        , SamsungAnalyticsLogIdMap.getStartToZoomInputTypeForLensChange(buttonClick));
                break;
            case BACK_CAMERA_PRO_LENS_TYPE_TELE:
                SamsungAnalyticsLogUtil.sendSALog("0018"
                        , SamsungAnalyticsLogIdMap.getStartToZoomInputTypeForLensChange(buttonClick));
                break;
            case BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE:
                SamsungAnalyticsLogUtil.sendSALog("0019"
                        , SamsungAnalyticsLogIdMap.getStartToZoomInputTypeForLensChange(buttonClick));
                break;
            case BACK_CAMERA_PRO_LENS_TYPE_NORMAL:
                SamsungAnalyticsLogUtil.sendSALog("0017"
                        , SamsungAnalyticsLogIdMap.getStartToZoomInputTypeForLensChange(buttonClick));
                break;
            default:

                break;
        }

    }

    @Override
    public void sendSALogStartToZoom(final InputType inputType) {
        // Uses the start-to-zoom input type mapping, not the one used for lens changes.
        SamsungAnalyticsLogUtil.sendSALog("0232"
                , SamsungAnalyticsLogIdMap.getStartToZoomInputType(inputType));
    }

    @Override
    public void start() {
        // An exception from the capability query means the focal length in 35mm film is not supported.
        try {
            // The returned value is discarded; only whether this call throws decides the flag.
            mEngine.getCapability(0).getLensInfoOriginalFocalLengthIn35mmFilm();
            mCameraSettings.set(CameraSettings.Key.SUPPORTS_FOCAL_LENGTH_35MM_FILM, 1);
        } catch (Exception e) {
            // Any exception, whatever its type, stores 0, so later reads of the flag see the
            // feature as unsupported.
            mCameraSettings.set(CameraSettings.Key.SUPPORTS_FOCAL_LENGTH_35MM_FILM, 0);
            Log.d(TAG, "Binary does not supports focal length values "
                    + mCameraSettings.get(CameraSettings.Key.SUPPORTS_FOCAL_LENGTH_35MM_FILM) + e);
        }
    }

    @Override
    public void stop() {
    }
}
