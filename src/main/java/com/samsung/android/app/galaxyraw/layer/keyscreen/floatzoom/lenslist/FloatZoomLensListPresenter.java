/*
 * Presenter behind the float zoom lens list view, which turns lens-button clicks into camera
 * commands and analytics events. A click first passes isTouchEventAvailable, is logged by the
 * button's command id, and is then run through CommandFactory against the context's command
 * receiver. Zoom-level analytics go through getSALogIdLensType, which sorts a level into a lens
 * bucket, and sendSALogLensType, which maps that bucket to an event id. start() probes the first
 * capability for 35mm focal-length data and stores the outcome in CameraSettings.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist;

import app.camera.config.CameraUiFeature;
import app.view.FeatureSupport;

import android.util.Log;

import app.camera.commandmap.CommandExecutor;
import app.camera.commandmap.CommandFactory;
import app.camera.commandmap.NoOpCommand;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

/**
 * Presenter for FloatZoomLensList
 */
public class FloatZoomLensListPresenter implements FloatZoomLensListContract.Presenter {
    private static final String TAG = "FloatZoomLensListPresenter";
    protected final CameraContext mCameraContext;
    protected final Engine mEngine;
    protected final CameraSettings mCameraSettings;
    protected final FloatZoomLensListContract.View mView;

    public FloatZoomLensListPresenter(CameraContext context, Engine engine,
                                      FloatZoomLensListContract.View view) {
        this.mCameraContext = context;
        this.mEngine = engine;
        // Settings are read from the context once and kept, so every later settings call uses this
        // instance.
        this.mCameraSettings = this.mCameraContext.getCameraSettings();
        this.mView = view;
    }

    /**
     * Zoom levels use a scale where 1000 is the first boundary after the wide minimum. For
     * example, with a minimum of 500 and a tele level of 3000: 400 gives "2", 800 gives "1", 2500
     * gives "2", 5000 gives "3" and 12000 gives "4".
     */
    private String getSALogIdLensType(int zoomLevel) {
        if (zoomLevel < getWideZoomShortcutLevel()) {
            return "2";
        } else if (zoomLevel < 1000) {
            return "1";
        } else if (zoomLevel < getTeleZoomShortcutLevel()) {
            return "2";
        } else if (zoomLevel < getSecondTeleZoomShortcutLevel()) {
            return "3";
        } else {
            return "4";
        }
    }

    private int getSecondTeleZoomShortcutLevel() {
        return 10000;
    }

    private int getTeleZoomShortcutLevel() {
        // The tele feature value is scaled by 1000, so 3.0 becomes 3000. A value of zero or less
        // falls back to 2000.
        return FeatureSupport.getFloat(CameraUiFeature.BACK_TELE_CAMERA_ZOOM_LEVEL) > 0.0f ?
                (int) (FeatureSupport.getFloat(CameraUiFeature.BACK_TELE_CAMERA_ZOOM_LEVEL) * 1000.0f)
                : 2000;
    }

    private int getWideZoomShortcutLevel() {
        return this.mEngine.getMinZoomLevel();
    }

    /**
     * Touches are accepted only while previewing, when isPreviewAnimationRequested() is false, no
     * shutter timer is running and no capture is in progress.
     */
    private boolean isTouchEventAvailable() {
        // Each check can veto on its own, and the first failing one returns false.
        if (!this.mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return false;
        } else if (this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            return false;
        } else if (this.mEngine.getShutterTimerManager().isTimerRunning()) {
            return false;
        } else if (this.mCameraContext.isCapturing()) {
            return false;
        }
        return true;
    }

    private void sendSALogLensType(int zoomLevel, CameraContext.InputType inputType) {
        String logId = getSALogIdLensType(zoomLevel);
        String inputTypeId = SamsungAnalyticsLogIdMap.getZoomDetailInputType(inputType);
        // Only a camera facing value of 0 sends anything. A log id with no matching case sends
        // nothing.
        if (this.mCameraSettings.getCameraFacing() == 0) {
            switch (logId) {
                case "1":
                    SamsungAnalyticsLogUtil.sendSALog("0016", inputTypeId);
                    break;
                case "2":
                    SamsungAnalyticsLogUtil.sendSALog("0017", inputTypeId);
                    break;
                case "3":
                    SamsungAnalyticsLogUtil.sendSALog("0018", inputTypeId);
                    break;
                case "4":
                    SamsungAnalyticsLogUtil.sendSALog("0019", inputTypeId);
                    break;
            }
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public LayoutState getLayoutState() {
        return this.mCameraContext.getLayoutStateManager().getLayoutState();
    }

    /**
     * Checks whether current FocalLength of lens is in 35MM
     *
     * @return boolean
     */
    @Override
    public boolean isFocalLengthIn35MMActive() {
        return this.mCameraSettings.get(CameraSettings.Key.FOCAL_LENGTH_MM_FILM) == 1;
    }

    /**
     * Checks whether QuickSetting popup is visible
     *
     * @return boolean
     */
    @Override
    public boolean isQuickSettingPopupVisible() {
        boolean value = false;
        // Popup state is only queried while the camera context is running; otherwise the answer is
        // false.
        if (!this.mCameraContext.isRunning()) {
            return value;
        }
        final PopupLayerManager manager = this.mCameraContext.getLayerManager().getPopupLayerManager();
        // Both popup ids are passed to one isPopupVisible call, so either popup kind can make this
        // return true.
        PopupLayerManager.PopupId[] values = {PopupLayerManager.PopupId.QUICK_SETTING,
                PopupLayerManager.PopupId.FILE_SHARE_TOAST};
        value = manager.isPopupVisible(values);

        return value;
    }

    /**
     * Triggers action when lens buttons are clicked
     *
     * @param zoomLevel Zoom level
     * @param commandId commandId
     * @param value value
     * @param inputType inputType
     * @return a boolean value if lens button clicked action is triggered
     */
    @Override
    public boolean onLensButtonClick(int zoomLevel, CommandId commandId, String value, CameraContext.InputType inputType) {
        boolean result = false;
        // When touches are not accepted, true is returned without running a command, so the caller
        // treats the click as handled.
        if (!isTouchEventAvailable()) {
            return true;
        }
        // The lens log always uses VIEW_CLICK as its input type, whatever inputType was given.
        sendSALogLensButton(commandId, CameraContext.InputType.VIEW_CLICK);
        CommandExecutor command = CommandFactory.create(commandId, this.mCameraContext.getCommandReceiver());
        // A NoOpCommand is never executed and yields false; any other command returns its own
        // execute() result.
        result = !command.getClass().equals(NoOpCommand.class) ? command.execute() : false;

        return result;
    }

    /**
     * Triggers SA logging when lens type is requested
     *
     * @param zoomLevel Zoom level
     * @param inputType inputType
     */
    @Override
    public void onSALogLensTypeRequested(int zoomLevel, CameraContext.InputType inputType) {
        sendSALogLensType(zoomLevel, inputType);
    }

    public void sendSALogLensButton(CommandId commandId, CameraContext.InputType inputType) {
        // Only the four back-camera pro lens ids send a log; any other command id sends nothing.
        switch (commandId) {
            case BACK_CAMERA_PRO_LENS_TYPE_WIDE:
                SamsungAnalyticsLogUtil.sendSALog("0016",
                        SamsungAnalyticsLogIdMap.getStartToZoomInputTypeForLensChange(inputType));
                break;
            case BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE:
                SamsungAnalyticsLogUtil.sendSALog("0019",
                        SamsungAnalyticsLogIdMap.getStartToZoomInputTypeForLensChange(inputType));
                break;
            case BACK_CAMERA_PRO_LENS_TYPE_TELE:
                SamsungAnalyticsLogUtil.sendSALog("0018",
                        SamsungAnalyticsLogIdMap.getStartToZoomInputTypeForLensChange(inputType));
                break;
            case BACK_CAMERA_PRO_LENS_TYPE_NORMAL:
                SamsungAnalyticsLogUtil.sendSALog("0017",
                        SamsungAnalyticsLogIdMap.getStartToZoomInputTypeForLensChange(inputType));
                break;
        }
    }

    /**
     * Triggers SA logging when start to zoom button is clicked
     *
     * @param inputType inputType
     */
    @Override
    public void sendSALogStartToZoom(CameraContext.InputType inputType) {
        SamsungAnalyticsLogUtil.sendSALog("0232",
                SamsungAnalyticsLogIdMap.getStartToZoomInputType(inputType));
    }

    /**
     * Starts FloatZoomLensListPresenter
     */
    @Override
    public void start() {
        try {
            // The returned value is discarded; the call only tests whether the capability can
            // supply the 35mm focal length.
            this.mEngine.getCapability(0).getLensInfoOriginalFocalLengthIn35mmFilm();
            this.mCameraSettings.set(CameraSettings.Key.SUPPORTS_FOCAL_LENGTH_35MM_FILM, 1);
        } catch (Exception e) {
            // Any exception from the probe, including one from getCapability itself, records the
            // support flag as 0.
            this.mCameraSettings.set(CameraSettings.Key.SUPPORTS_FOCAL_LENGTH_35MM_FILM, 0);
            Log.d(TAG, "Binary does not supports focal length values "
                    + this.mCameraSettings.get(CameraSettings.Key.SUPPORTS_FOCAL_LENGTH_35MM_FILM) + e);
        }
    }

    /**
     * Stops FloatZoomLensListPresenter
     */
    @Override
    public void stop() {
    }
}
