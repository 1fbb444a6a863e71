/*
 * Turns ZOOM_VALUE setting changes into maker settings while the engine is previewing: a level,
 * where 1000 means a ratio of 1.0, becomes a scaler crop region over the active array plus
 * vendorKey28 set to level / 1000. A transient zooming flag, while set, marks applied zoom changes
 * with vendorKey17 = 1 and may swap the AF mode, and resetTransientActionSetting undoes this.
 * start and stop add and remove the listeners; on a camera id change, an out-of-range zoom level
 * is pulled back to 1000.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.graphics.Rect;
import android.util.Log;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.MakerParameter;
import com.samsung.android.app.galaxyraw.util.Util;

class ZoomController implements CameraSettings.CameraSettingChangedListener, CameraSettings.CameraIdChangedListener {
    private static final String TAG = "ZoomController";
    private static final int TRANSIENT_ZOOMING_STOP_TIMER = 500;
    private final CameraContext mCameraContext;
    private CommonEngine mEngine;
    /**
     * Set by startTransientZooming and cleared only by finishTransientZooming;
     * applyZoomLevelSettings reads it to decide whether to mark a change as transient.
     */
    private boolean mIsTransientZooming;
    /**
     * The same instance is used for posting, for removal and for the immediate run, so
     * removeCallbacks finds any pending post.
     */
    private final Runnable mStopTransientZoomingRunnable = new CallbackDispatchTask(this, 3);
    private CameraSettings mCameraSettings;

    public ZoomController(CommonEngine engine) {
        this.mEngine = engine;
        this.mCameraContext = this.mEngine.getCameraContext();
        this.mCameraSettings = this.mEngine.getCameraContext().getCameraSettings();
    }

    public static void finishTransientZooming(ZoomController o) {
        o.finishTransientZooming();
    }

    private static boolean applyTargetZoomRatioSetting(float zoomRatio, Engine.MakerSettings settings) {
        boolean applied = false;

        // Writes only when the value differs, and the return value says whether anything changed.
        if (!(settings).equals(MakerPublicKey.vendorKey20, zoomRatio)) {
            (settings).set(MakerPublicKey.vendorKey20, zoomRatio);
            applied = true;
        }
        return applied;
    }

    private boolean resetTransientActionSetting(Engine.MakerSettings settings) {
        // Acts only while vendorKey17 is 1, otherwise it touches nothing and returns false; it
        // returns true even when vendorKey17 was the only key changed.
        if ((settings).equals(MakerPublicKey.vendorKey17, 1)) {
            (settings).set(MakerPublicKey.vendorKey17, 0);

            // Mirrors setTransientActionZoomingSetting: with smooth zoom, vendorKey20 returns to
            // 0.0f; without it and with FOCUS_MODE 4, the AF mode is restored from the current
            // focus mode.
            if (this.mEngine.getCapability().isSmoothZoomSupported()) {
                if (!(settings).equals(MakerPublicKey.vendorKey20, 0.0f)) {
                    (settings).set(MakerPublicKey.vendorKey20, 0.0f);
                }
            } else if (this.mCameraSettings.get(CameraSettings.Key.FOCUS_MODE) == 4) {
                (settings).set(MakerPublicKey.afMode, MakerParameter.getAfMode(this.mCameraSettings
                        .get(CameraSettings.Key.FOCUS_MODE)));
            }
            return true;
        }
        return false;
    }

    private void finishTransientZooming() {
        // Guard so that a call made after the flag is cleared applies no second settings change.
        if (!this.mIsTransientZooming) {
            return;
        }
        this.mIsTransientZooming = false;
        this.mEngine.applySettings(new MakerPublicSettingsDispatcher(this, 1));
    }

    private boolean applyZoomLevelSettings(int level, Engine.MakerSettings settings) {
        // Example: level 2500 gives a zoomRatio of 2.5f, and the crop region comes from
        // Util.getScalerCropRegion for 2500 over the current active array.
        Rect scalerCropRegion = Util.getScalerCropRegion(level,
                this.mEngine.getSensorInfoActiveArraySize());
        float zoomRatio = level / 1000.0f;

        boolean applied = false;

        // Writes both keys when either one differs; the transient marker and distortion correction
        // are updated only on such a change, and only then is the result true.
        if (!(settings).equals(MakerPublicKey.scalerCropRegion, scalerCropRegion) ||
                !(settings).equals(MakerPublicKey.vendorKey28, zoomRatio)) {
            (settings).set(MakerPublicKey.scalerCropRegion, scalerCropRegion);
            (settings).set(MakerPublicKey.vendorKey28, zoomRatio);
            setTransientActionZoomingSetting(settings);
            setWideLensDistortionCorrectionSetting(settings, level);
            applied = true;
        }

        return applied;
    }

    private void setTransientActionZoomingSetting(Engine.MakerSettings settings) {
        // Outside transient zooming nothing is added, so a plain zoom change leaves vendorKey17 as
        // it is.
        if (!mIsTransientZooming) {
            return;
        }
        if (!(settings).equals(MakerPublicKey.vendorKey17, 1)) {
            (settings).set(MakerPublicKey.vendorKey17, 1);

            // Without smooth zoom, FOCUS_MODE 4 has its AF mode replaced by getAfMode(0) during
            // the transient zoom; resetTransientActionSetting puts it back.
            if (!this.mEngine.getCapability().isSmoothZoomSupported()) {
                if (this.mCameraSettings.get(CameraSettings.Key.FOCUS_MODE) == 4) {
                    (settings).set(MakerPublicKey.afMode, MakerParameter.getAfMode(0));
                }
            }
        }
    }

    private void setWideLensDistortionCorrectionSetting(Engine.MakerSettings settings, int zoomLevel) {
        int value;

        if (!this.mEngine.getCapability().isLensDistortionCorrectionSupported()) {
            return;
        }
        if (this.mCameraSettings.get(CameraSettings.Key.WIDE_LENS_CORRECTION) == 0) {
            return;
        }

        // Levels below 1000 give 1 and all others give 0, so 600 gives 1 and 1000 gives 0; the key
        // is written only when it differs.
        if (zoomLevel < 1000) {
            value = 1;
        } else {
            value = 0;
        }

        if (!(settings).equals(MakerPublicKey.vendorKey6, value)) {
            (settings).set(MakerPublicKey.vendorKey6, value);
        }
    }

    /**
     * All three must hold: the shooting mode is active, the max digital zoom for the current zoom
     * type exceeds the min, and the shooting mode supports zoom for the current facing.
     */
    private boolean isSetZoomLevelAvailable() {
        if (!this.mCameraContext.isShootingModeActivated()) {
            return false;
        }

        if (this.mEngine.getCapability().getScalerAvailableMaxDigitalZoom(this.mEngine.getZoomType()) <=
                this.mEngine.getCapability().getScalerAvailableMinDigitalZoom(this.mEngine.getZoomType())) {
            return false;
        }

        if (!this.mCameraContext.getShootingModeFeature().isZoomSupported(this.mCameraSettings.getCameraFacing())) {
            return false;
        }

        return true;
    }

    private void setZoomLevel(int level) {
        if (!isSetZoomLevelAvailable()) {
            return;
        }
        Log.i(TAG, "setZoomLevel : level = " + level);
        this.mEngine.applySettings(new CameraSettingUpdater(this, level, 0));
    }

    public int getMinZoomLevel(int cameraId) {
        return getMinZoomLevel(cameraId, getZoomType());
    }

    public int getMinZoomLevel(int cameraId, int zoomType) {
        // The min digital zoom is scaled by 1000 and truncated, so 0.5f gives 500.
        int minZoomLevel = (int) (this.mEngine.getCapability(cameraId).getScalerAvailableMinDigitalZoom(zoomType) * 1000.0f);

        // A level below 1000 on camera id 20 without SUPPORT_FLASH_IN_WIDE_LENS falls back to
        // 1000.
        if (!isZoomToWideLensAvailable(cameraId, minZoomLevel)) {
            Log.i(TAG, "getMinZoomLevel : minimum zoom level set as default because wide lens zoom does not available.");
            return 1000;
        }

        return minZoomLevel;
    }

    public int getFrontCropAngleZoomValue() {
        if (!this.mEngine.getCapability().isDynamicFovSupported()) {
            throw new InvalidOperationException("The current camera is not supporting dynamic fov.");
        }
        Rect currentRect = this.mEngine.getSensorInfoActiveArraySize();
        Rect dynamicFovRect = this.mEngine.getCapability().getSensorInfoActiveArraySize(true);

        float dynamicFovRatio = ((float) dynamicFovRect.width() / (float) dynamicFovRect.height());

        Resolution resolution = Resolution.getResolution(this.mCameraSettings.getCameraResolution());
        float currentRectRatio = (float) resolution.getWidth() / (float) resolution.getHeight();

        // The dimension that binds decides the ratio. For example, a 4000x3000 dynamic rect (1.33)
        // against a 16:9 resolution (1.78) takes the width branch, so a current width of 3600
        // gives round(3600 / 4000 * 1000) = 900.
        if (dynamicFovRatio > currentRectRatio) {
            return Math.round(((float) currentRect.height() / (float) dynamicFovRect.height()) * 1000.0f);
        } else {
            return Math.round(((float) currentRect.width() / (float) dynamicFovRect.width()) * 1000.0f);
        }
    }

    public int getMaxZoomLevel(int cameraId) {
        // Example: a max digital zoom of 10.0f gives 10000. The zoom type always comes from the
        // current settings, whatever cameraId is passed.
        return (int) (this.mEngine.getCapability(cameraId).getScalerAvailableMaxDigitalZoom(getZoomType()) * 1000.0f);
    }

    public int getTotalZoomLevel() {
        // Inclusive count: a max of 10000 and a min of 1000 give 9001.
        return getMaxZoomLevel(this.mCameraSettings.getCameraId()) - getMinZoomLevel(this.mCameraSettings.getCameraId()) + 1;
    }

    public int getZoomType() {
        // High resolution takes priority over the lab check, which applies only when
        // SUPPORT_LAB_FEATURES is on and the lab menu is 4 or 6; otherwise the shooting mode's
        // supported type is used.
        final int HIGH_RESOLUTION_VIDEO = 8;
        if (CameraResolution.isHighResolution(this.mCameraSettings.getCameraResolution())) {
            return 2;
        }

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)) {
            int labMenu = this.mCameraSettings.getLabMenu();
            if (labMenu == 4 || labMenu == 6)
                return HIGH_RESOLUTION_VIDEO;
        }

        return this.mCameraContext.getShootingModeFeature().getSupportedZoomType();
    }

    public boolean isTransientZooming() {
        return this.mIsTransientZooming;
    }

    private boolean isZoomToWideLensAvailable(int cameraId, int minZoomLevel) {
        // Only levels below 1000 on camera id 20 without SUPPORT_FLASH_IN_WIDE_LENS are refused.
        return (minZoomLevel >= 1000) || (cameraId != 20)
                || FeatureSupport.isSupported(CameraFeature.SUPPORT_FLASH_IN_WIDE_LENS);
    }

    @Override
    public void onCameraIdChanged(int cameraId, int facing, boolean keepState) {
        // Only cameras with a real zoom range are checked, and a ZOOM_VALUE of -1 is left alone.
        // Example: with a min of 1000 and a max of 8000, a stored 500 becomes 1000.
        if (getMaxZoomLevel(cameraId) > getMinZoomLevel(cameraId)) {
            int zoomLevel = this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE);
            if (zoomLevel != -1 && (zoomLevel < getMinZoomLevel(cameraId) || zoomLevel > getMaxZoomLevel(cameraId))) {
                this.mCameraSettings.set(CameraSettings.Key.ZOOM_VALUE, 1000);
            }
        }
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int facingValue, int data) {
        // Changes made outside PREVIEWING are dropped, not queued.
        if (!this.mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return;
        }
        if (key == CameraSettings.Key.ZOOM_VALUE) {
            setZoomLevel(data);
        }
    }

    public void resetTargetZoomRatio() {
        setTargetZoomRatio(0.0f);
    }

    public void setSubCameraZoomValue(int zoomValue) {
        Log.i(TAG, "setSubCameraZoomValue : " + zoomValue);
        // Throws for non-multi camera ids. The target switches to the sub camera, the settings are
        // applied, and then the target switches back to the main camera id, in that order.
        if (!CameraId.isMultiCameraId(this.mCameraSettings.getCameraId())) {
            throw new UnsupportedOperationException("It is not multi camera.");
        }
        int subCameraId = CameraId.getSubCameraId(this.mCameraSettings.getCameraId());
        this.mEngine.getRequestQueue().addRequest(RequestId.SWITCH_TARGET_MAKER, Integer.valueOf(subCameraId));
        // Performs the same crop and vendorKey28 write as applyZoomLevelSettings, but uses the sub
        // camera's active array and sets neither the transient marker nor distortion correction.
        this.mEngine.applySettings(settings -> {
            Rect scalerCropRegion = Util.getScalerCropRegion(zoomValue,
                    this.mEngine.getSensorInfoActiveArraySize(subCameraId));
            float zoomRatio = zoomValue / 1000.0f;

            boolean applied = false;

            if (!settings.equals(MakerPublicKey.scalerCropRegion, scalerCropRegion) ||
                    !settings.equals(MakerPublicKey.vendorKey28, zoomRatio)) {
                settings.set(MakerPublicKey.scalerCropRegion, scalerCropRegion);
                settings.set(MakerPublicKey.vendorKey28, zoomRatio);
                applied = true;
            }

            return applied;
        });
        this.mEngine.getRequestQueue().addRequest(RequestId.SWITCH_TARGET_MAKER, Integer.valueOf(CameraId.getMainCameraId(this.mCameraSettings.getCameraId())));
    }

    public void setTargetZoomRatio(float zoomRatio) {
        if (!this.mEngine.getCapability().isSmoothZoomSupported()) {
            return;
        }
        this.mEngine.applySettings(new MakerSettingUpdateDispatcher(zoomRatio, 0));
    }

    public void start() {
        this.mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.ZOOM_VALUE, this);
        this.mCameraSettings.registerCameraIdChangedListener(this);
    }

    public void startTransientZooming() {
        // Drops any pending delayed stop so that an earlier stopTransientZooming(true) cannot fire
        // during this new zoom.
        this.mCameraContext.getMainHandler().removeCallbacks(this.mStopTransientZoomingRunnable);
        this.mIsTransientZooming = true;
    }

    public void stop() {
        // Runs the stop runnable immediately, before the listeners are removed.
        stopTransientZooming(false);
        this.mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.ZOOM_VALUE, this);
        this.mCameraSettings.unregisterCameraIdChangedListener(this);
    }

    public void stopTransientZooming(boolean delay) {
        // Removing first means a repeated delayed call restarts the 500 ms wait, and a non-delayed
        // call leaves nothing pending.
        this.mCameraContext.getMainHandler().removeCallbacks(this.mStopTransientZoomingRunnable);
        if (delay) {
            this.mCameraContext.getMainHandler().postDelayed(this.mStopTransientZoomingRunnable, TRANSIENT_ZOOMING_STOP_TIMER);
            return;
        }
        this.mStopTransientZoomingRunnable.run();
    }

    public static boolean applyTargetZoomRatio(float zoomRatio, Engine.MakerSettings settings) {
        return applyTargetZoomRatioSetting(zoomRatio, settings);
    }

    public static boolean resetTransientActionSetting(ZoomController zoomController, Engine.MakerSettings settings) {
        return zoomController.resetTransientActionSetting(settings);
    }

    public static boolean applyZoomLevelSettings(ZoomController zoomController, int zoomValue, Engine.MakerSettings settings) {
        return zoomController.applyZoomLevelSettings(zoomValue, settings);
    }

}
