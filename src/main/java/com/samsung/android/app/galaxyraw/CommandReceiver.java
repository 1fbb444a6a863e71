/*
 * Turns camera UI commands into CameraSettings writes and Engine calls: shooting mode launches,
 * front angle and lens choice, picture ratio and size, quick setting toggles, Labs modes, dual
 * preview and camera switching. Public handlers first run guard checks, such as an active shooting
 * mode, a PREVIEWING engine and no capture in progress, and return false to refuse. Resolution
 * changes funnel through onPictureRatioSelect or onFakePictureRatioSelect, which store the
 * resolution, drop any Labs mode and request a preview-change animation with a
 * PreviewSnapshotListener. The fake picture size flag, the previous picture size resolution and
 * the current lab mode, where Integer.MIN_VALUE means none, are settings that several handlers
 * read and rewrite in a fixed order.
 */
package com.samsung.android.app.galaxyraw;

import app.camera.config.CameraFeature;
import app.camera.config.ResolutionFeature;
import app.camera.commandmap.CommandIdMap;
import app.view.FeatureSupport;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.view.SemWindowManager;

import ui.widget.ToastWrapper;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The context, engine, settings and handler references are fixed at construction, and the tip flag
 * is the only mutable field, so all other state these handlers depend on lives in CameraSettings
 * and the engine.
 */
class CommandReceiver implements CommandInterface {
    private static final String TAG = "CommandReceiver";

    private final GalaxyRaw mCameraContext;
    private final Engine mEngine;
    private final CameraSettings mCameraSettings;
    /**
     * Bound to the main looper, so runnables posted here, such as the Labs reconnect, run on the
     * main thread whatever thread the command arrived on.
     */
    private final Handler mHandler;
    /**
     * Once set, this flag stays true, so the lens resolution tip shows at most once for this
     * receiver, on top of the persisted limit of three showings.
     */
    private boolean isToastShown = false;

    public CommandReceiver(GalaxyRaw cameraContext, CameraSettings cameraSettings, Engine engine) {
        // MainHandler keeps only a weak reference to this receiver, so the handler itself does not
        // keep the receiver reachable.
        mHandler = new MainHandler(this);
        mCameraContext = cameraContext;
        mEngine = engine;
        mCameraSettings = cameraSettings;
    }

    @Override
    public boolean onBackButtonSelect() {
        // Back is handled as a request for the default shooting mode, so it passes the same guards
        // as any mode launch and returns false when they refuse it.
        return onLaunchShootingMode(CameraShootingMode.getDefaultShootingModeCommandId());
    }

    @Override
    public boolean onFrontAngleSelectCommand(CommandId commandId) {
        // Angle changes are refused unless a mode is active, the engine is previewing, the mode
        // shortcut list is still and no capture runs; each refusal returns false with no setting
        // changed.
        if (!mCameraContext.isShootingModeActivated()) {
            return false;
        }

        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return false;
        }

        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut().isListTranslating()) {
            return false;
        }

        if (mCameraContext.isCapturing()) {
            Log.w(TAG, "onFrontAngleSelectCommand : Returned because capture is now in progress");
            return false;
        }
        Log.i(TAG, "onFrontAngleSelectCommand : commandId=" + commandId);
        switch (commandId) {
            // SENSOR_CROP is 0 for the full angle and 1 for the crop angle. With dynamic FOV
            // support, the picture stream type gets the same value and a zoom transition starts,
            // and the method returns before the AE/AF reset and reconnect below.
            case FRONT_CAMERA_ANGLE_FULL:
                mCameraSettings.set(CameraSettings.Key.SENSOR_CROP, 0);
                if (mEngine.getCapability().isDynamicFovSupported()) {
                    mEngine.setFrontPictureStreamType(0);
                    mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager()
                            .startZoomTransition(commandId);
                    return true;
                }
                break;
            case FRONT_CAMERA_ANGLE_CROP:
                mCameraSettings.set(CameraSettings.Key.SENSOR_CROP, 1);
                if (mEngine.getCapability().isDynamicFovSupported()) {
                    mEngine.setFrontPictureStreamType(1);
                    mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager()
                            .startZoomTransition(commandId);
                    return true;
                }
                break;
            default:
                // Only the two angle commands are valid here; any other id throws, so callers must
                // filter before dispatching.
                throw new IllegalArgumentException("Not supported front angle type : " + commandId);
        }

        // Reached only without dynamic FOV support: the new crop setting takes effect by resetting
        // AE/AF/AWB and then reconnecting the maker.
        mEngine.getAeAfManager().resetAeAfAwb();
        mEngine.reconnectMaker();

        return true;
    }

    @Override
    public boolean onLabsShootingModeSelectionCommand(CommandId commandId) {
        int currentSettingValue = mCameraSettings.get(CommandIdMap.getSettingKey(commandId));
        int nextSettingValue = CommandIdMap.getSettingValue(commandId);
        Log.i(TAG, "command id is" + commandId + nextSettingValue);

        // Reselecting the value already stored writes nothing, posts nothing and returns false.
        if (currentSettingValue == nextSettingValue) {
            return false;
        }

        // Store the new value, then reconnect the maker on the main thread
        mCameraSettings.set(CommandIdMap.getSettingKey(commandId), nextSettingValue);
        mHandler.post(new SwitchRunnable(this, 1));
        return true;
    }

    @Override
    public boolean onLaunchMenu(CommandId commandId) {
        if (!mCameraContext.isShootingModeActivated()) {
            return false;
        }

        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut().isListTranslating()) {
            return false;
        }

        Log.i(TAG, "onLaunchMenu : commandId=" + commandId);

        // Commands outside the three mapped groups leave menuId as EMPTY, which is still passed to
        // the show or hide call below.
        MenuLayerManager.MenuId menuId = MenuLayerManager.MenuId.EMPTY;

        switch (commandId) {
            case LENS_TAB_MENU:
                menuId = MenuLayerManager.MenuId.LENS_TAB;
                break;
            case FRONT_PRO_EXPOSURE_MONITOR_MENU:
            case BACK_PRO_EXPOSURE_MONITOR_MENU:
                menuId = MenuLayerManager.MenuId.EXPOSURE_MONITOR_MENU;
                break;
            case LABS_FEATURE_MENU:
                menuId = MenuLayerManager.MenuId.LABS_FEATURE;
                break;
            default:
                break;
        }

        // Popups are hidden and the analytics event is sent before the menu toggles, whether the
        // menu is then shown or hidden.
        mCameraContext.getLayerManager().getPopupLayerManager().hideAllPopup();
        SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getEventIdByCommandId(commandId));

        // Acts as a toggle: a menu that is not active is shown, and an active one is hidden.
        if (!mCameraContext.getLayerManager().getMenuLayerManager().isActive(menuId)) {
            mCameraContext.getLayerManager().getMenuLayerManager().showMenu(menuId);
        } else {
            mCameraContext.getLayerManager().getMenuLayerManager().hideMenu(menuId);
        }

        // Returns false on every path, including after a menu was shown or hidden.
        return false;
    }

    @Override
    public boolean onLaunchSettingsActivity() {
        Log.i(TAG, "onLaunchSettingsActivity");

        if (!mCameraContext.isShootingModeActivated()) {
            return false;
        }

        // Only this refusal shows the user a toast; the finishing and already-launching refusals
        // are only logged.
        if (mCameraContext.isCapturing()) {
            ToastWrapper.makeToast(mCameraContext, R.string.capturing_is_not_available, Toast.LENGTH_SHORT).show();
            Log.w(TAG, "onLaunchSettingsActivity : return isCapturing..");
            return false;
        }

        if (mCameraContext.isFinishing()) {
            Log.w(TAG, "onLaunchSettingsActivity : returning because camera is finished");
            return false;
        }

        if (mCameraContext.isSettingActivityLaunching()) {
            Log.w(TAG, "onLaunchSettingsActivity : returning because camera settings activity is already launching");
            return false;
        }

        // While a manual multi-exposure capture runs, the settings command resets that capture
        // instead of opening settings, and true is returned although no activity starts.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)) {
            if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
                // Just reset
                mCameraContext.onMultiExposureManualResetRequested();
                return true;
            }
        }

        SamsungAnalyticsLogUtil
                .sendSALog(SamsungAnalyticsLogIdMap.getEventIdByCommandId(CommandId.LAUNCH_SETTING_ACTIVITY));
        // The paused-preview snapshot is prepared before the activity starts; the result of the
        // launch call becomes this method's result.
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().preparePausedPreviewSnapshot();
        return mCameraContext.startCameraSettingActivity();
    }

    @Override
    public boolean onLaunchShootingMode(CommandId commandId) {
        Log.i(TAG, "onLaunchShootingMode");

        if (!mCameraContext.isShootingModeActivated()) {
            Log.w(TAG, "onLaunchShootingMode : Shooting mode is not activated. Return.");
            return false;
        }

        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            Log.w(TAG, "onLaunchShootingMode : current state is not PREVIEWING. Return.");
            return false;
        }

        if (mCameraContext.isCapturing()) {
            Log.w(TAG, "onLaunchShootingMode : Capture is now in progress.");
            return false;
        }

        // Any center button state other than IDLE means a capture was requested, so the mode
        // change is refused.
        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getCenterButtonState()
                != KeyScreenLayerManager.CenterButtonState.IDLE) {
            Log.w(TAG, "onLaunchShootingMode : Capture has been requsted.");
            return false;
        }

        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            Log.w(TAG, "onLaunchShootingMode : Preview animation is running. Return.");
            return false;
        }

        if (mEngine.getShutterTimerManager().isTimerRunning()) {
            Log.w(TAG, "onLaunchShootingMode : Timer is running. Return.");
            return false;
        }

        // The DVFS lock is taken only after all guards have passed, before the mode id is resolved
        // and the change starts.
        mCameraContext.acquireDVFSLock(2000);

        // Facing 1 is front. A mode that the current facing does not support is launched with a
        // facing switch; for example, a back-only mode requested while front facing gives
        // isSupported false, so changeShootingMode is called with isFacingSwitch true.
        boolean isFront = mCameraSettings.getCameraFacing() == 1;
        int shootingModeId = CameraShootingMode.getId(commandId, isFront);
        boolean isSupported = CameraShootingMode.isSupported(shootingModeId, isFront);
        boolean isFacingSwitch = !isSupported;

        Log.i(TAG, "onLaunchShootingMode : shootingModeId=" + shootingModeId + ", isFacingSwitch=" + isFacingSwitch);

        // Reselecting the current mode on a facing that supports it succeeds without any change.
        if (mCameraContext.getShootingModeProvider().isCurrentShootingModeId(shootingModeId) && isSupported) {
            return true;
        }

        return mCameraContext.changeShootingMode(shootingModeId, isFacingSwitch);
    }

    @Override
    public boolean onLensSelectCommand(CommandId lensCommand) {
        // Lens changes are refused while the zoom manager reports them unavailable.
        if (!mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().isLensChangeAvailable()) {
            return false;
        }
        int lensType = CommandIdMap.getSettingValue(lensCommand);
        int currentLensType = mCameraSettings.get(CommandIdMap.getSettingKey(lensCommand));
        // Tapping the lens already in use does not switch lenses; instead it resets ZOOM_VALUE to
        // that lens's minimum zoom level and returns false.
        if (currentLensType == CommandIdMap.getSettingValue(lensCommand)) {
            mCameraSettings.set(CameraSettings.Key.ZOOM_VALUE, getMinZoomLevel(lensCommand));
            return false;
        }

        Log.i(TAG, "onLensSelectCommand : commandId = " + lensCommand);

        // The branches below cover three cases: a high resolution is active, the back resolution
        // uses a non-zero picture ratio, or an earlier non-zero ratio is waiting to be restored.
        // Paths that do not return early fall through and store the lens type at the end.
        int resolution = mCameraSettings.getCameraResolution();

        // Back camera ids checked below: 0 normal, 100 tele, 101 wide, 104 second tele
        if (CameraResolution.isHighResolution(resolution)) {
            // In high resolution only the second tele lens needs handling. It keeps the resolution
            // if that lens supports it; otherwise the picture drops to ratio 0 first. Other lenses
            // fall through to the final store with the resolution unchanged.
            if (lensCommand == CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE) {
                if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_SECOND_TELE_PRO)) {
                    if (isLensSupportedinCurrentResolution(104, resolution)) {
                        mCameraSettings.set(CommandIdMap.getSettingKey(lensCommand), lensType);
                        return true;
                    }
                }
                int previousResolution = mCameraSettings.getBackCameraResolution();
                // onPictureRatioSelect stores its new resolution as the previous one, so the
                // pre-change back resolution is written back after it. Without this order, the old
                // resolution could not be restored when the lens changes again.
                onPictureRatioSelect(getCommandID(0), mCameraSettings.getCameraFacing());
                mCameraSettings.setPrevPictureSizeResolution(previousResolution);
            }
        } else if (CameraResolution.getPictureRatio(mCameraSettings.getBackCameraResolution()) != 0) {
            // Each lens check tries to keep the current resolution: when the chosen lens offers
            // that JPEG size, only the lens type is stored and true is returned.
            if ((FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_SECOND_TELE_PRO))
                    && (lensCommand == CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE)
                    && (isLensSupportedinCurrentResolution(104, mCameraSettings.getCameraResolution()))) {
                mCameraSettings.set(CommandIdMap.getSettingKey(lensCommand), lensType);
                return true;
            }

            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_TELE_PRO)
                    && (lensCommand == CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE)
                    && (isLensSupportedinCurrentResolution(100, mCameraSettings.getCameraResolution()))) {
                mCameraSettings.set(CommandIdMap.getSettingKey(lensCommand), lensType);
                return true;
            }

            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)
                    && (lensCommand == CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE)
                    && (isLensSupportedinCurrentResolution(101, mCameraSettings.getCameraResolution()))) {
                mCameraSettings.set(CommandIdMap.getSettingKey(lensCommand), lensType);
                return true;
            }

            if ((lensCommand == CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL)
                    && (isLensSupportedinCurrentResolution(0, mCameraSettings.getCameraResolution()))) {
                mCameraSettings.set(CommandIdMap.getSettingKey(lensCommand), lensType);
                return true;
            }

            // No lens check matched, so the ratio 0 size command is applied in fake mode for the
            // new lens, and the current resolution is kept as the remembered one.
            Log.i(TAG, "Selected lens not supported in current resolution. Need to set Fake resolution");
            // The tip count is stored in shared preferences with a default of 0. For example,
            // counts 0, 1 and 2 allow a showing and bump the count; at 3 the tip never shows
            // again, even for a new receiver.
            int toastCount = SharedPreferencesHelper.loadPreferences(mCameraContext.getContext(),
                    "resolution_change_lens_camera_count_key", 0);
            if (!isToastShown && toastCount < 3) {
                isToastShown = true;
                showResolutionTip(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_24MP);
                SharedPreferencesHelper.savePreferences(mCameraContext.getContext(),
                        "resolution_change_lens_camera_count_key", toastCount + 1);
            }

            // The fake flag is set before the call so that the call's equal-resolution early
            // return, which fires only when the flag is 0, cannot skip the change.
            mCameraSettings.setFakePictureSize(1);
            // As in the high resolution path, the old back resolution is saved across the call and
            // written back after it, because the call records its own new resolution as previous.
            int previousResolution = mCameraSettings.getBackCameraResolution();
            onFakePictureRatioSelect(lensCommand,
                    getCommandID(0), mCameraSettings.getCameraFacing());
            mCameraSettings.setPrevPictureSizeResolution(previousResolution);
        } else if (CameraResolution.getPictureRatio(mCameraSettings.getPrevPictureSizeResolution()) != 0
                && mCameraSettings.getLabMenu() == Integer.MIN_VALUE) {
            // When no lab mode is active and an earlier non-zero ratio was remembered, that ratio
            // is restored only if the new lens supports the remembered resolution; otherwise the
            // current resolution is left as it is.
            if (isLensSupportedinCurrentResolution(CameraId.getCameraIDByLensType(lensType), mCameraSettings.getPrevPictureSizeResolution())) {
                onPictureRatioSelect(
                        getCommandID(CameraResolution
                                .getPictureRatio(mCameraSettings.getPrevPictureSizeResolution())),
                        mCameraSettings.getCameraFacing());
            }
        }

        // Every path that did not return early stores the chosen lens type here, after any
        // resolution change has been requested.
        mCameraSettings.set(CommandIdMap.getSettingKey(lensCommand), lensType);
        return true;
    }

    @Override
    public boolean onProManualSettingSelect(CommandId commandId) {
        // The command's value goes to whichever sub-option list contains the command. A command
        // found in none of the lists changes nothing but still returns true.
        int value = CommandIdMap.getSettingValue(commandId);
        if (CommandIdMap.getSubOptions(CommandId.EXPOSURE_VALUE_MENU).contains(commandId)) {
            mCameraSettings.setExposureValue(value);
        } else if (CommandIdMap.getSubOptions(CommandId.KELVIN_VALUE_MENU).contains(commandId)) {
            mCameraSettings.setKelvinValue(value);
        } else if (CommandIdMap.getSubOptions(CommandId.AUDIO_INPUT_LEVEL_DEFAULT_MENU).contains(commandId)) {
            mCameraSettings.set(CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, value);
        } else if (CommandIdMap.getSubOptions(CommandId.AUDIO_INPUT_LEVEL_WIRED_MENU).contains(commandId)) {
            mCameraSettings.set(CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, value);
        } else if (CommandIdMap.getSubOptions(CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MENU).contains(commandId)) {
            mCameraSettings.set(CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, value);
        } else if (CommandIdMap.getSubOptions(CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MIX_MENU).contains(commandId)) {
            mCameraSettings.set(CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, value);
        }
        return true;
    }

    @Override
    public boolean onQuickSettingItemSelect(CommandId commandId) {
        // Shared guard: a refusal returns false before any setting, menu or log change.
        if (!isQuickSettingItemOperationAvailable()) {
            return false;
        }
        Log.i(TAG, "onQuickSettingItemSelect : commandId=" + commandId);
        CameraSettings.Key settingKey = CommandIdMap.getSettingKey(commandId);
        int value = CommandIdMap.getSettingValue(commandId);
        // Each branch yields the method's result. Flash, timer and metering write the value
        // directly and yield true, the ratio branches yield the ratio select result, and other
        // keys yield true without writing anything.
        boolean skipCollapseMenu = switch (settingKey) {
            case FRONT_FLASH, BACK_FLASH -> {
                mCameraSettings.set(settingKey, value);
                yield true;
            }
            case BACK_TIMER, FRONT_TIMER, EXPOSURE_METERING -> {
                mCameraSettings.set(settingKey, value);
                yield true;
            }
            case BACK_CAMERA_PICTURE_RATIO -> {
                // Choosing the 24MP size while the current back lens lacks that JPEG size enters
                // fake mode instead. The 12MP size is applied, and the 24MP resolution is stored
                // as the previous resolution after the call, so it can be restored once a lens
                // supports it.
                if (commandId == CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_24MP
                        && !isLensSupportedinCurrentResolution(
                                CameraId.getCameraIDByLensType(mCameraSettings
                                        .get(CameraSettings.Key.BACK_CAMERA_LENS_TYPE)), getNextCameraResolution(commandId))) {
                    mCameraSettings.setFakePictureSize(1);
                    int previousResolution = getNextCameraResolution(commandId);
                    onFakePictureRatioSelect(commandId,
                            getCommandID(0), mCameraSettings.getCameraFacing());
                    mCameraSettings.setPrevPictureSizeResolution(previousResolution);
                    yield true;
                }
                yield onPictureRatioSelect(commandId, 0);
            }
            // onPictureRatioSelect checks the facing argument against the current facing, so a
            // front ratio command while back facing yields false with nothing changed.
            case FRONT_CAMERA_PICTURE_RATIO -> onPictureRatioSelect(commandId, 1);
            case PICTURE_SAVE_OPTION -> onPictureSaveOptionSelected(settingKey, value);
            default -> true;
        };
        // The menu collapses after every branch that passed the guard, whatever that branch
        // yielded.
        mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();

        // send sa log
        if (commandId == CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_200MP) {
            SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getEventIdByCameraSetting(
                    CommandIdMap.getSettingKey(commandId), mCameraSettings.getCameraFacing()), String.valueOf(value - 1));
        } else {
            SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getEventIdByCameraSetting(
                    CommandIdMap.getSettingKey(commandId), mCameraSettings.getCameraFacing()), String.valueOf(value));
        }

        return skipCollapseMenu;
    }

    @Override
    public boolean onQuickSettingItemToggle(CommandId commandId) {
        if (!isQuickSettingItemOperationAvailable()) {
            return false;
        }
        Log.i(TAG, "onQuickSettingItemToggle : commandId=" + commandId);
        CameraSettings.Key settingKey = CommandIdMap.getSettingKey(commandId);
        // The toggle value is the next entry in the command's sub-option cycle, worked out from
        // the stored setting.
        int value = getNextSettingValue(commandId);

        switch (commandId) {
            // Some cases log by setting key and others by command id; the format, lab, dual
            // preview and preview position cases send no analytics here.
            case BACK_MANUAL_FLASH_MENU:
                mCameraSettings.setFlash(value);
                SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getEventIdByCameraSetting(settingKey),
                        String.valueOf(value));
                break;
            case MULTI_AF_MODE_MENU:
                mCameraSettings.setMultiAfMode(value);
                SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getEventIdByCommandId(commandId),
                        String.valueOf(value));
                break;
            case PICTURE_FORMAT_MENU:
                onPictureFormatSelect(value);
                break;
            case HISTOGRAM_MENU:
                mCameraSettings.set(CameraSettings.Key.HISTOGRAM_MENU, value);
                // The histogram preview callback is enabled only for value 1 and disabled for any
                // other value.
                mEngine.getCallbackManager().enableHistogramPreviewCallback(value == 1);
                SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getEventIdByCommandId(commandId),
                        String.valueOf(value));
                break;
            case LABS_MULTI_EXPOSURE_MENU:
            case LABS_ASTRO_MENU:
            case LABS_ASTRO_PORTRAIT_MENU:
            case LABS_ND_FILTER_MENU:
            case LABS_VIRTUAL_APERTURE_MENU:
            case LABS_VIRTUAL_REFLECTOR_MENU:
            case LABS_OCEAN_MODE_MENU:
                onLabMenuSelected(commandId, value);
                break;
            case BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU:
                // The cycled value is mapped back to its ratio command, so the regular ratio path
                // applies it with its own guards.
                onPictureRatioSelect(CommandIdMap.getCommandId(value, settingKey), mCameraSettings.getCameraFacing());
                SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getEventIdByCommandId(commandId),
                        String.valueOf(value));
                break;
            case DUAL_PREVIEW_MENU:
                // Dual preview ignores the cycled value and flips on the stored DUAL_PREVIEW: 1
                // leads to the disable command, and anything else to the enable command.
                onDualPreviewSelect(mCameraSettings.get(CameraSettings.Key.DUAL_PREVIEW) == 1
                        ? CommandId.DUAL_PREVIEW_DISABLED
                        : CommandId.DUAL_PREVIEW_ENABLED);
                break;
            case PREVIEW_POSITION_MENU:
                // Passes true when the stored position is 0, so the position flips between 0 and
                // 1; any other stored value also leads to 0.
                onPreviewPositionSelect(mCameraContext.getCameraSettings()
                        .get(CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION) == 0);
                break;
            default:
                // Commands without a case return false and leave the menu open.
                return false;
        }

        mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
        return true;
    }

    @Override
    public boolean onRearSelfieSelect(CommandId commandId) {
        Log.i(TAG, "onRearSelfieSelect");
        // Acts only when rear selfie mode is 0 and the lid is closed; in every case the method
        // returns true.
        if (mCameraContext.getCameraSettings().get(CameraSettings.Key.REAR_SELFIE_MODE) == 0) {
            if (FoldUtil.isLidStateClosed(mCameraContext.getContext())) {
                // The forced default display is set first, then popups are cleared and the menu
                // collapsed, and the help popup is shown last.
                SemWindowManager.getInstance().setForcedDefaultDisplayDevice(5);
                mCameraContext.getLayerManager().getPopupLayerManager().hideAllPopup();
                mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
                mCameraContext.getLayerManager().getPopupLayerManager()
                        .showPopup(PopupLayerManager.PopupId.REAR_SELFIE_HELP);
            }
        }
        return true;
    }

    @Override
    public boolean onSelfieToneItemSelect(CommandId commandId) {
        // Accepts the command and returns true without changing any state.
        return true;
    }

    @Override
    public boolean onSwitchCameraSelect(CameraContext.InputType inputType) {
        Log.i(TAG, "onSwitchCameraSelect : " + inputType);
        // All refusals come from isSwitchCameraAvailable, which may itself reset a manual
        // multi-exposure capture before refusing.
        if (!isSwitchCameraAvailable()) {
            return false;
        }

        mCameraContext.acquireDVFSLock(2000);

        // The analytics event id is fixed, and the detail comes from the input type.
        SamsungAnalyticsLogUtil.sendSALog("0013",
                SamsungAnalyticsLogIdMap.getDetailBySwitchCameraInputType(inputType));

        mCameraContext.getLayerManager().getPopupLayerManager().hideAllPopup();

        int shootingMode = mCameraSettings.getShootingModeForSwitchCamera();
        // Leaving the back camera while it is in fake picture size mode resets both the fake flag
        // and the back resolution to their defaults, so the back camera resumes from default
        // values rather than from the fake state.
        if (FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION)) {
            if (mCameraSettings.getFakePictureSize() == 1
                    && mCameraSettings.getCameraFacing() == 0) {
                mCameraSettings.setFakePictureSize(mCameraSettings.getDefaultValue(CameraSettings.Key.BACK_CAMERA_FAKE_PICTURE_SIZE));
                mCameraSettings.setBackCameraResolution(
                        mCameraSettings.getDefaultValue(CameraSettings.Key.BACK_CAMERA_RESOLUTION));
            }
        }
        // The switch goes through a shooting mode change with the facing switch flag set, using
        // the mode that the settings choose for the switch.
        mCameraContext.changeShootingMode(shootingMode, true);

        // While isBixbyRuleRunning() is true, the mode shortcut list is also moved to the new
        // mode's command.
        if (mCameraContext.isBixbyRuleRunning()) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut()
                    .translateList(CameraShootingMode.getCommandId(shootingMode));
        }
        return true;

    }

    /**
     * Clears the active lab mode and turns off its shooting setting. The 12MP size command is
     * exempt because the lab activation path applies 12MP through onPictureRatioSelect right after
     * setLab, and clearing here would undo the mode just chosen.
     */
    private void deactivateCurrentLabModeIfRequired(CommandId commandId) {

        int currentLabMode = mCameraSettings.getLabMenu();
        // Integer.MIN_VALUE means no lab mode is active, and in that case nothing is done.
        if (currentLabMode != Integer.MIN_VALUE && commandId != CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_12MP) {
            Log.i(TAG, "Deactivating current lab mode: " + currentLabMode);
            mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, Integer.MIN_VALUE);
            // The codes match setLab: 0 multi exposure, 1 astro, 2 ND filter, 3 astro portrait, 4
            // virtual aperture, 5 ocean mode, 6 virtual reflector. An unknown code only clears the
            // current mode.
            switch (currentLabMode) {
                case 0:
                    mCameraSettings.set(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING, 0);
                    break;
                case 1:
                    mCameraSettings.set(CameraSettings.Key.LABS_ASTRO_SHOOTING, 0);
                    break;
                case 2:
                    mCameraSettings.set(CameraSettings.Key.LABS_ND_FILTER_SHOOTING, 0);
                    break;
                case 4:
                    mCameraSettings.set(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING, 0);
                    break;
                case 3:
                    mCameraSettings.set(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING, 0);
                    break;
                case 5:
                    mCameraSettings.set(CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING, 0);
                    break;
                case 6:
                    mCameraSettings.set(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps a picture ratio index, as produced by CameraResolution.getPictureRatio, to a size
     * command. For example, 2 gives 50MP and 4 gives 200MP; 3 or any other unlisted index gives
     * 24MP when that feature is supported, and 12MP otherwise.
     */
    private CommandId getCommandID(int value) {
        switch (value) {
            case 0:
                return CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_12MP;
            case 1:
                // Index 1 depends on the 24MP feature: it gives 24MP when supported, and otherwise
                // the pro high resolution command.
                if (FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION)) {
                    return CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_24MP;
                } else {
                    return CommandId.BACK_PRO_PICTURE_RATIO_HIGH_RESOLUTION;
                }
            case 2:
                return CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_50MP;
            case 4:
                return CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_200MP;
            default:
                if (FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION)) {
                    return CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_24MP;
                } else {
                    return CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_12MP;
                }
        }
    }

    /**
     * Resolves the camera id for the lens value under the current facing, then asks the engine for
     * that camera's minimum zoom level.
     */
    private int getMinZoomLevel(CommandId commandId) {
        int cameraSettingValue = CommandIdMap.getSettingValue(commandId);
        int minCameraId = mCameraContext.getShootingModeFeature()
                .getCameraId(mCameraSettings.getCameraFacing(), cameraSettingValue);
        // Virtual aperture (4) and virtual reflector (6) lab modes use their own camera ids
        if (mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 4
                || mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 6) {
            // For example, lens value 0 maps to camera id 23, value 2 to 21, and any other value
            // to 24, replacing the id from the shooting mode feature.
            if (cameraSettingValue == 0) {
                minCameraId = 23;
            } else if (cameraSettingValue == 2) {
                minCameraId = 21;
            } else {
                minCameraId = 24;
            }
        }

        return mEngine.getMinZoomLevel(minCameraId);
    }

    /**
     * Size commands return a fixed resolution id read from a feature string. Ratio commands only
     * pick an aspect ratio and then break out to a lookup on the facing's resolution key. Unknown
     * commands throw IllegalArgumentException.
     */
    private int getNextCameraResolution(CommandId commandId) {
        AspectRatio aspectRatio;
        switch (commandId) {
            case FRONT_CAMERA_PICTURE_RATIO_NORMAL:
            case BACK_CAMERA_PICTURE_RATIO_NORMAL:
            // The 12MP size is treated as a plain 4:3 ratio, so its resolution comes from the
            // facing-specific lookup rather than from a fixed id.
            case BACK_CAMERA_PRO_PICTURE_SIZE_12MP:
                aspectRatio = AspectRatio.RATIO_4x3;
                break;
            case BACK_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION:
                return Resolution.getId(FeatureSupport.getString(
                        ResolutionFeature.BACK_CAMERA_RESOLUTION_HIGH_RESOLUTION));
            case BACK_CAMERA_PRO_PICTURE_SIZE_24MP:
                return Resolution.getId(FeatureSupport.getString(
                        ResolutionFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION));
            case FRONT_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION:
                return Resolution.getId(FeatureSupport.getString(
                        ResolutionFeature.FRONT_CAMERA_RESOLUTION_HIGH_RESOLUTION));
            case BACK_PRO_PICTURE_RATIO_HIGH_RESOLUTION:
            case BACK_CAMERA_PRO_PICTURE_SIZE_50MP:
                return Resolution.getId(FeatureSupport.getString(
                        ResolutionFeature.BACK_CAMERA_PRO_RESOLUTION_HIGH_RESOLUTION));
            case BACK_CAMERA_PICTURE_RATIO_FULL:
                aspectRatio = Resolution.getResolution(FeatureSupport.getString(
                        ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO)).getAspectRatio();
                break;
            case FRONT_CAMERA_PICTURE_RATIO_FULL:
                aspectRatio = Resolution.getResolution(FeatureSupport.getString(
                        ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO)).getAspectRatio();
                break;
            case BACK_CAMERA_PICTURE_RATIO_SQUARE:
            case FRONT_CAMERA_PICTURE_RATIO_SQUARE:
                aspectRatio = AspectRatio.RATIO_1x1;
                break;
            case BACK_CAMERA_PRO_PICTURE_SIZE_200MP:
                return Resolution.getId(FeatureSupport.getString(
                        ResolutionFeature.BACK_CAMERA_PRO_RESOLUTION_ULTRA_HIGH_RESOLUTION));
            case FRONT_CAMERA_PICTURE_RATIO_WIDE:
            case BACK_CAMERA_PICTURE_RATIO_WIDE:
                aspectRatio = AspectRatio.RATIO_16x9;
                break;
            default:
                throw new IllegalArgumentException("Not supported picture ratio : " + commandId);
        }

        // The front key is the default. Back facing (0) uses the back key, and a front camera uses
        // the under-display key when that feature is supported and FoldUtil reports the main
        // screen. For example, BACK_CAMERA_PICTURE_RATIO_SQUARE while back facing looks up the 1:1
        // resolution under BACK_CAMERA_RESOLUTION.
        CameraSettings.Key resolutionSettingKey = CameraSettings.Key.FRONT_CAMERA_RESOLUTION;
        if (mCameraSettings.getCameraFacing() == 0) {
            resolutionSettingKey = CameraSettings.Key.BACK_CAMERA_RESOLUTION;
        } else if (FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA)
                && FoldUtil.isMainScreen()) {
            resolutionSettingKey = CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION;
        }

        return mCameraSettings.getResolutionByAspectRatio(resolutionSettingKey, aspectRatio);
    }

    /**
     * Cycles through the command's sub-options. For example, with options [A, B, C] and B stored,
     * indexOf gives 1 and the next index is 2, so C's value is returned; with C stored, 3 % 3
     * wraps back to A. A stored value that matches no option gives index -1, so the first option
     * is chosen. The list must be non-empty, because a size of 0 makes the modulo throw
     * ArithmeticException.
     */
    private int getNextSettingValue(CommandId commandId) {
        List<CommandId> toggleItems = CommandIdMap.getSubOptions(commandId);
        CameraSettings.Key settingKey = CommandIdMap.getSettingKey(commandId);
        int nextIndex = (toggleItems.indexOf(
                CommandIdMap.getCommandId(mCameraSettings.get(settingKey), settingKey)) + 1) % toggleItems.size();
        return CommandIdMap.getSettingValue(toggleItems.get(nextIndex));
    }

    /**
     * True when the camera's JPEG picture sizes, under the current sensor crop state, include the
     * resolution's size; the same lookup runs once for the log and again for the result.
     */
    private boolean isLensSupportedinCurrentResolution(int cameraId, int resolutionId) {

        Log.i(TAG, "isLensSupportedinCurrentResolution cameraId "+cameraId+ " resolution id "+resolutionId+ " isSupported "
                +mEngine.getCapability(cameraId).getAvailableJpegPictureSizes(mCameraContext.isSensorCropEnabled())
                        .contains(Resolution.getResolution(resolutionId).getSize()));

        return mEngine.getCapability(cameraId).getAvailableJpegPictureSizes(mCameraContext.isSensorCropEnabled())
                .contains(Resolution.getResolution(resolutionId).getSize());
    }

    /**
     * Shared guard for quick setting select and toggle; only the capture case shows a toast, and
     * the other refusals are only logged.
     */
    private boolean isQuickSettingItemOperationAvailable() {
        if (!mCameraContext.isShootingModeActivated()) {
            return false;
        }

        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            Log.w(TAG, "isQuickSettingItemOperationAvailable : Not supported engine state. Return.");
            return false;
        }

        if (mCameraContext.isCapturing()) {
            ToastWrapper.makeToast(mCameraContext, R.string.capturing_is_not_available, Toast.LENGTH_SHORT).show();
            Log.w(TAG, "isQuickSettingItemOperationAvailable : return isCapturing..");
            return false;
        }

        if (mEngine.isPictureSaving()) {
            Log.w(TAG, "isQuickSettingItemOperationAvailable : Picture saving is now in progress.");
            return false;
        }

        if (!mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager()
                .isAnimationFinished()) {
            Log.w(TAG, "isQuickSettingItemOperationAvailable : zoom transition animation is running. Return");
            return false;
        }

        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().isSliderScrolling()) {
            Log.w(TAG, "isQuickSettingItemOperationAvailable : Zoom slider is scrolling.");
            return false;
        }

        return true;
    }

    /**
     * Guards a camera switch; the checks run in order and the first failure returns false.
     */
    private boolean isSwitchCameraAvailable() {
        if (!mCameraContext.isShootingModeActivated()) {
            Log.w(TAG, "isSwitchCameraAvailable : Shooting mode is not activated. Return.");
            return false;
        }
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            Log.w(TAG, "isSwitchCameraAvailable : current state is not PREVIEWING. Return.");
            return false;
        }
        if (!mEngine.isCurrentCaptureState(Engine.CaptureState.IDLE)) {
            Log.w(TAG, "isSwitchCameraAvailable : Not supported capture state. Return.");
            return false;
        }
        if (mEngine.getShutterTimerManager().isTimerRunning()) {
            Log.w(TAG, "isSwitchCameraAvailable : Timer is running. Return.");
            return false;
        }
        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            Log.w(TAG, "isSwitchCameraAvailable : Preview animation is running. Return");
            return false;
        }
        // While isBixbyRuleRunning() is true, the key screen's own availability answer is
        // bypassed.
        if (!mCameraContext.isBixbyRuleRunning() && !mCameraContext.getLayerManager().getKeyScreenLayerManager()
                .isSwitchCameraAvailable()) {
            Log.w(TAG, "isSwitchCameraAvailable : Switch camera is not available on the key screen layer side, Return.");
            return false;
        }

        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut().isListTranslating()) {
            Log.w(TAG, "isSwitchCameraAvailable : Shooting mode is translating, Return.");
            return false;
        }

        if (!mEngine.isRequestQueueEmpty()) {
            Log.w(TAG, "isSwitchCameraAvailable : RequestQueue is not empty. Return.");
            return false;
        }

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_FRAME_SELECTION)
                && mCameraSettings.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME_EDITOR) == 1) {
            Log.w(TAG, "isSwitchCameraAvailable : Switch camera is not available when Multi Exposure Frame Editor is enabled. Return.");
            return false;
        }

        // This is not a pure check: a manual multi-exposure capture in progress is reset here and
        // the switch is refused, so the switch has to be requested again.
        if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
            mCameraContext.onMultiExposureManualResetRequested();
            return false;
        }

        return true;
    }

    /**
     * Turns dual preview on or off based on the given command; any command other than
     * DUAL_PREVIEW_ENABLED turns it off.
     */
    private boolean onDualPreviewSelect(CommandId dualPreviewEnableCommand) {
        Log.d(TAG, "onDualPreviewSelect " + dualPreviewEnableCommand);
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_DUAL_PREVIEW)) {
            Log.e(TAG, "dual preview is not supported.");
            return false;
        }

        if (!mCameraContext.isShootingModeActivated()) {
            Log.w(TAG, "onDualPreviewSelect : Shooting mode is not activated. Return");
            return false;
        }
        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            Log.w(TAG, "onDualPreviewSelect : Preview animation is running. Return");
            return false;
        }

        // A manual multi-exposure capture in progress is reset, and true is returned with dual
        // preview unchanged.
        if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
            mCameraContext.onMultiExposureManualResetRequested();
            return true;
        }

        if (mCameraContext.isRearSelfieLaunch()) {
            mCameraContext.setRearSelfieLaunch(false);
        }

        boolean isEnable = dualPreviewEnableCommand.equals(CommandId.DUAL_PREVIEW_ENABLED);
        mCameraContext.getLayerManager().getPreviewOverlayLayerManager().hideFaceRectView();
        // Both directions first request the preview-change animation and shrink the zoom area,
        // then store the setting and start or stop the dual preview manager, and reconnect the
        // maker last, after the setting and manager are updated.
        if (isEnable) {
            mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                    .requestPreviewAnimation(PreviewAnimationLayerManager.PreviewAnimationType.PREVIEW_CHANGE,
                            mCameraContext.getPreviewManager().getPreviewLayoutRect());
            mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().reduceArea();
            mEngine.getAeAfManager().resetAeAfAwb();
            mCameraSettings.setDualPreview(1);
            // The mode is set to 1 before start() is called.
            mCameraContext.getDualPreviewManager().changeMode(1);
            mCameraContext.getDualPreviewManager().start();
            mEngine.reconnectMaker();
        } else {
            mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                    .requestPreviewAnimation(PreviewAnimationLayerManager.PreviewAnimationType.PREVIEW_CHANGE,
                            mCameraContext.getPreviewManager().getPreviewLayoutRect());
            mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().reduceArea();
            mCameraSettings.setDualPreview(0);
            mEngine.getAeAfManager().resetAeAfAwb();
            mCameraContext.getDualPreviewManager().stop();
            mEngine.reconnectMaker();
        }

        return true;
    }

    /**
     * Works like onPictureRatioSelect but keeps the fake flag. commandId picks the resolution
     * actually applied, while laterSelectedCommandId only decides whether the lab mode is dropped.
     */
    private boolean onFakePictureRatioSelect(CommandId laterSelectedCommandId, CommandId commandId,
            int cameraFacing) {
        Log.i(TAG, "onFakePictureRatioSelect : commandId = " + commandId);
        if (cameraFacing != mCameraSettings.getCameraFacing()) {
            Log.w(TAG, "onFakePictureRatioSelect : Try to change picture ratio of the opposite facing. return ");
            return false;
        }

        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            Log.w(TAG, "onFakePictureRatioSelect : Preview animation is running. Return");
            return false;
        }

        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut().isListTranslating()) {
            return false;
        }

        int currentResolution = mCameraSettings.getCameraResolution();
        int nextResolution = getNextCameraResolution(commandId);

        // Reapplying the current resolution is skipped only when fake mode is off; both callers
        // set the fake flag to 1 beforehand.
        if (nextResolution == currentResolution
                && mCameraContext.getCameraSettings().getFakePictureSize() == 0) {
            return false;
        }

        if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
            mCameraContext.onMultiExposureManualResetRequested();
            return false;
        }

        // The new resolution becomes both the current and the previous resolution; callers that
        // want an older previous value overwrite it after this returns.
        mEngine.getAeAfManager().resetAeAfAwb();
        mCameraSettings.setCameraResolution(nextResolution);
        mCameraSettings.setPrevPictureSizeResolution(nextResolution);

        // If already enabled Labs mode, it should be disabled.
        deactivateCurrentLabModeIfRequired(laterSelectedCommandId);

        // The next camera id is worked out after the resolution is stored and is passed with flag
        // 1 to the snapshot listener, where onPictureRatioSelect passes 0; the layout rect is
        // computed for the new resolution.
        int nextCameraId = mEngine.getNextCameraId(false);
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .requestPreviewAnimation(PreviewAnimationLayerManager.PreviewAnimationType.PREVIEW_CHANGE,
                        new PreviewSnapshotListener(this, nextCameraId, 1),
                        mCameraContext.getPreviewManager().getPreviewLayoutRect(Resolution.getResolution(nextResolution)));
        return true;
    }

    /**
     * Switches a Labs mode on (value 1) or off. When a manual multi-exposure capture is in
     * progress, it is only reset, and nothing else changes.
     */
    private void onLabMenuSelected(CommandId commandId, int value) {
        if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
            mCameraContext.onMultiExposureManualResetRequested();
            return;
        }

        // The virtual aperture preview animation starts for both on and off values.
        if (commandId == CommandId.LABS_VIRTUAL_APERTURE_MENU) {
            mCameraContext.getLayerManager().getPreviewOverlayLayerManager()
                    .startVirtualAperturePreviewAnimation(value);
        }

        // Activation records the lab mode first, and the 12MP switch that follows keeps it,
        // because deactivateCurrentLabModeIfRequired skips the 12MP command.
        if (value == 1) {
            setLab(commandId);
            if (mCameraSettings.get(CommandIdMap.getSettingKey(commandId)) != value) {
                mCameraSettings.set(CommandIdMap.getSettingKey(commandId), value);
            }
            // A non-zero ratio is replaced by the 12MP size, keeping the old back resolution as
            // previous. At ratio 0, the fake flag is cleared and the camera is either switched or
            // reconnected with an animation.
            if (CameraResolution.getPictureRatio(mCameraSettings.getBackCameraResolution()) != 0) {
                int previousResolution = mCameraSettings.getBackCameraResolution();
                onPictureRatioSelect(getCommandID(0), mCameraSettings.getCameraFacing());
                mCameraSettings.setPrevPictureSizeResolution(previousResolution);
            } else {
                if (mCameraSettings.getFakePictureSize() == 1) {
                    mCameraSettings.setFakePictureSize(0);
                }

                int nextCameraId = mEngine.getNextCameraId(false);
                if (nextCameraId != mCameraSettings.getCameraId()) {
                    mEngine.switchCamera(nextCameraId);
                } else {
                    reconnectMakerWithPreviewAnimation(commandId, value);
                }
            }
        } else {
            // Deactivation clears the lab mode before any remembered resolution is restored.
            mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, Integer.MIN_VALUE);
            // With a remembered non-zero ratio, that resolution is restored if the current back
            // lens supports it. Otherwise a remembered ratio of 1 re-enters fake mode, and the
            // maker is reconnected with the resolution left as it is.
            if (CameraResolution.getPictureRatio(mCameraSettings.getPrevPictureSizeResolution())
                    != 0) {
                if (mCameraSettings.get(CommandIdMap.getSettingKey(commandId)) != value) {
                    mCameraSettings.set(CommandIdMap.getSettingKey(commandId), value);
                }
                if (isLensSupportedinCurrentResolution(CameraId.getCameraIDByLensType(mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_LENS_TYPE)), mCameraSettings.getPrevPictureSizeResolution())) {
                    onPictureRatioSelect(getCommandID(CameraResolution
                            .getPictureRatio(mCameraSettings.getPrevPictureSizeResolution())),
                            mCameraSettings.getCameraFacing());
                } else {
                    if (CameraResolution.getPictureRatio(
                            mCameraSettings.getPrevPictureSizeResolution()) == 1) {
                        mCameraSettings.setFakePictureSize(1);
                    }
                    reconnectMakerWithPreviewAnimation(commandId, value);
                }
            } else {
                reconnectMakerWithPreviewAnimation(commandId, value);
            }
        }
    }

    /**
     * Guarded write of PICTURE_FORMAT; a refusal leaves the format unchanged, although the toggle
     * handler still collapses the menu afterwards.
     */
    private boolean onPictureFormatSelect(int value) {
        Log.v(TAG, "onPictureFormatSelect : Next value = " + value);
        if (!mCameraContext.isShootingModeActivated()) {
            return false;
        }

        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            Log.w(TAG, "onPictureFormatSelect : Not supported engine state. Return.");
            return false;
        }

        if (mCameraContext.isCapturing()) {
            ToastWrapper.makeToast(mCameraContext, R.string.capturing_is_not_available, Toast.LENGTH_SHORT).show();
            Log.w(TAG, "onPictureFormatSelect : return isCapturing..");
            return false;
        }

        if (mEngine.isPictureSaving()) {
            Log.w(TAG, "onPictureFormatSelect : Picture saving is now in progress.");
            return false;
        }

        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            Log.w(TAG, "onPictureFormatSelect : Preview animation is running. Return");
            return false;
        }

        mCameraSettings.set(CameraSettings.Key.PICTURE_FORMAT, value);
        return true;
    }

    /**
     * Applies a ratio or size command for the given facing. Requests for the other facing are
     * refused, as are requests made while a preview animation is pending or while the shortcut
     * list is moving.
     */
    private boolean onPictureRatioSelect(CommandId commandId, int cameraFacing) {
        Log.i(TAG, "onPictureRatioSelect : commandId = " + commandId);
        if (cameraFacing != mCameraSettings.getCameraFacing()) {
            Log.w(TAG, "onPictureRatioSelect : Try to change picture ratio of the opposite facing. return ");
            return false;
        }

        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            Log.w(TAG, "onPictureRatioSelect : Preview animation is running. Return");
            return false;
        }

        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut().isListTranslating()) {
            return false;
        }

        int currentResolution = mCameraSettings.getCameraResolution();
        int nextResolution = getNextCameraResolution(commandId);

        // For example, choosing the resolution already applied returns false, unless fake mode is
        // on; in that case fake mode is cleared and the same resolution is reapplied as a real
        // one.
        if (nextResolution == currentResolution) {
            if (mCameraContext.getCameraSettings().getFakePictureSize() == 1) {
                mCameraSettings.setFakePictureSize(0);
            } else {
                return false;
            }
        }

        if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
            mCameraContext.onMultiExposureManualResetRequested();
            return false;
        }

        // Any other change also leaves fake mode, so only onFakePictureRatioSelect keeps the flag
        // set.
        if (mCameraContext.getCameraSettings().getFakePictureSize() == 1) { // Fake aspect ratio mode is currently enabled
            mCameraSettings.setFakePictureSize(0);
        }

        mEngine.getAeAfManager().resetAeAfAwb();
        mCameraSettings.setCameraResolution(nextResolution);
        mCameraSettings.setPrevPictureSizeResolution(nextResolution);

        // If already enabled Labs mode, it should be disabled.
        deactivateCurrentLabModeIfRequired(commandId);

        // The next camera id is taken after the resolution is stored and is handed with flag 0 to
        // the snapshot listener; the animation rect is sized for the new resolution.
        int nextCameraId = mEngine.getNextCameraId(false);
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .requestPreviewAnimation(PreviewAnimationLayerManager.PreviewAnimationType.PREVIEW_CHANGE,
                        new PreviewSnapshotListener(this, nextCameraId, 0),
                        mCameraContext.getPreviewManager().getPreviewLayoutRect(Resolution.getResolution(nextResolution)));

        return true;
    }

    /**
     * Guarded write of the save option: the setting and the engine's save option get the same
     * value, in that order.
     */
    private boolean onPictureSaveOptionSelected(CameraSettings.Key settingKey, int value) {
        Log.v(TAG, "onPictureSaveOptionSelected: setting value = " + value);
        if (!mCameraContext.isShootingModeActivated()) {
            return false;
        }

        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            Log.w(TAG, "onPictureSaveOptionSelected : Not supported engine state. Return.");
            return false;
        }

        if (mCameraContext.isFinishing()) {
            Log.w(TAG, "onPictureSaveOptionSelected : returning because camera is finished");
            return false;
        }

        if (mCameraContext.isCapturing()) {
            ToastWrapper.makeToast(mCameraContext, R.string.capturing_is_not_available, Toast.LENGTH_SHORT).show();
            Log.w(TAG, "onPictureSaveOptionSelected : return isCapturing..");
            return false;
        }

        if (mEngine.isPictureSaving()) {
            Log.w(TAG, "onPictureSaveOptionSelected : Picture saving is now in progress.");
            return false;
        }

        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            Log.w(TAG, "onPictureSaveOptionSelected : Preview animation is running. Return.");
            return false;
        }

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)) {
            if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
                Log.w(TAG, "onPictureSaveOptionSelected : Multi Exposure Manual is in progress. Return.");
                // Just reset
                mCameraContext.onMultiExposureManualResetRequested();
                return false;
            }
        }

        mCameraSettings.set(settingKey, value);
        mEngine.setPictureFormatSaveOption(value);

        return true;
    }

    /**
     * true stores position 1, and false stores 0.
     */
    private void onPreviewPositionSelect(boolean isSelected) {
        if (isSelected) {
            mCameraSettings.set(CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION, 1);
        } else {
            mCameraSettings.set(CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION, 0);
        }
    }

    /**
     * The setting write and the reconnect sit inside the callback given to the animation request,
     * so they run when the animation layer invokes it, not when this method returns; the write is
     * skipped if the value is already stored.
     */
    private void reconnectMakerWithPreviewAnimation(CommandId commandId, int value) {
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .requestPreviewAnimation(PreviewAnimationLayerManager.PreviewAnimationType.PREVIEW_CHANGE, () -> {
                    if (mCameraSettings.get(CommandIdMap.getSettingKey(commandId)) != value) {
                        mCameraSettings.set(CommandIdMap.getSettingKey(commandId), value);
                    }
                    mEngine.reconnectMaker();
                }, mCameraContext.getPreviewManager().getPreviewLayoutRect());
    }

    /**
     * Records the active lab mode code for a Labs command. The codes match those cleared by
     * deactivateCurrentLabModeIfRequired, and any other command stores Integer.MIN_VALUE, meaning
     * no lab mode.
     */
    private void setLab(CommandId commandId) {
        switch (commandId) {
            case LABS_ASTRO_MENU:
                mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, 1);
                break;
            case LABS_ND_FILTER_MENU:
                mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, 2);
                break;
            case LABS_VIRTUAL_APERTURE_MENU:
                mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, 4);
                break;
            case LABS_MULTI_EXPOSURE_MENU:
                mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, 0);
                break;
            case LABS_ASTRO_PORTRAIT_MENU:
                mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, 3);
                break;
            case LABS_OCEAN_MODE_MENU:
                mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, 5);
                break;
            case LABS_VIRTUAL_REFLECTOR_MENU:
                mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, 6);
                break;
            default:
                mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, Integer.MIN_VALUE);
                break;
        }
    }

    /**
     * Only the 24MP size command has a tip string; any other command shows nothing.
     */
    private void showResolutionTip(CommandId commandId) {
        String tipString = null;

        switch(commandId) {
            case BACK_CAMERA_PRO_PICTURE_SIZE_24MP:
                tipString = mCameraContext.getString(R.string.lens_already_selected_toast);
                break;
            default:
                break;
        }

        if (tipString != null) {
            PopupLayerManager.PopupId tipId = PopupLayerManager.PopupId.HIGH_RESOLUTION_ZOOMING_TIPS;
            mCameraContext.getLayerManager().getPopupLayerManager().showPopup(tipId, tipString);
        }
    }

    /**
     * The argument is compared with the current camera id. A different id switches the engine
     * camera and refreshes the remaining counter, and an equal one only reconnects the maker.
     */
    private void switchToCameraForFakePictureRatio(int facing) {
        if (facing != mCameraSettings.getCameraId()) {
            mEngine.switchCamera(facing);
            mCameraContext.getLayerManager().getKeyScreenLayerManager().updateRemainCounter();
        } else {
            mEngine.reconnectMaker();
        }
    }

    /**
     * Same steps as the fake variant; the two are reached through separate dispatch methods.
     */
    private void switchToCameraForPictureRatio(int facing) {
        if (facing != mCameraSettings.getCameraId()) {
            mEngine.switchCamera(facing);
            mCameraContext.getLayerManager().getKeyScreenLayerManager().updateRemainCounter();
        } else {
            mEngine.reconnectMaker();
        }
    }

    private void reconnectMakerForLabsShootingMode() {
        mEngine.reconnectMaker();
    }

    /**
     * Main-looper handler that holds the receiver only through a weak reference.
     */
    public static class MainHandler extends Handler {
        private final WeakReference<CommandReceiver> mCommandReceiver;

        public MainHandler(CommandReceiver commandReceiver) {
            super(Looper.getMainLooper());
            mCommandReceiver = new WeakReference<>(commandReceiver);
        }

        @Override
        public void handleMessage(Message msg) {
            CommandReceiver receiver = mCommandReceiver.get();
        }
    }

    /**
     * Static entry points that let code outside the instance run the private reconnect step for a
     * given receiver.
     */
    public static void dispatchLabsShootingModeSelection(CommandReceiver receiver) {
        receiver.reconnectMakerForLabsShootingMode();
    }

    /**
     * Runs the picture ratio camera switch or reconnect on the given receiver.
     */
    public static void dispatchPictureRatioSelect(CommandReceiver receiver, int facing) {
        receiver.switchToCameraForPictureRatio(facing);
    }

    /**
     * Runs the fake picture ratio camera switch or reconnect on the given receiver.
     */
    public static void dispatchFakePictureRatioSelect(CommandReceiver receiver, int facing) {
        receiver.switchToCameraForFakePictureRatio(facing);
    }
}
