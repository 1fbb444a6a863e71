/*
 * Turns the camera app's exposure, focus, white-balance and lens requests into key writes on an
 * Engine.MakerSettings entity. The public set*, reset*, lock*, unlock* and enable* methods log and
 * then pass engine.applySettings an updater or a lambda. The update* methods and the companion
 * apply* helpers each take an entity, write keys where the stored value differs, and return a
 * Boolean that is usually true only when a value changed. Touch and tracking requests take a view
 * point and a box size through getRatioFocusRect and getActiveRegion to a sensor-space
 * MeteringRectangle, built from the entity's scaler crop region. Some update* methods also write
 * the shared CameraSettings, so focus mode and flash state feed back into later calls.
 */
package com.samsung.android.app.galaxyraw.engine

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.params.MeteringRectangle
import android.util.Log
import android.util.Size
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey
import com.samsung.android.app.galaxyraw.engine.request.RequestId
import com.samsung.android.app.galaxyraw.interfaces.CameraContext
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings
import com.samsung.android.app.galaxyraw.interfaces.Engine
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.MakerParameter
import com.samsung.android.app.galaxyraw.util.Util
import com.samsung.android.app.galaxyraw.util.factory.MeteringRectangleFactory
import com.samsung.android.app.galaxyraw.util.factory.RectFFactory
import com.samsung.android.app.galaxyraw.util.factory.RectFactory
import app.camera.config.CameraFeature
import app.view.FeatureSupport

/**
 * Holds no mutable state of its own. Each result is computed from the engine, its CameraContext
 * and CameraSettings at call time, so the same call can write different values once the settings
 * change.
 */
internal class AeAfController(private val engine: CommonEngine) {

    /**
     * Captured once at construction, so a later replacement of engine.cameraContext is not seen
     * here.
     */
    private val cameraContext: CameraContext = engine.cameraContext

    private val cameraSettings: CameraSettings = cameraContext.cameraSettings

    private val shootingModeFeature: ShootingModeFeature = cameraContext.shootingModeFeature

    /**
     * Maps a view-space point and box size to a sensor-space rect. The point is normalized by
     * getRatioFocusRect, scaled into a frame R derived from cropRegion and the preview layout
     * rect, clamped inside R, and returned only if it fits. A null cropRegion or a result outside
     * R gives null, which getMeteringRectangle turns into a skipped update.
     */
    fun getActiveRegion(
            cropRegion: Rect?,
            point: Point,
            size: Size
    ): Rect? {
        if (cropRegion == null) {
            Log.w(TAG, "getActiveRegion : cropRegion is null!")
            return null
        }
        // When isRearSelfie is set and cameraFacing is 0, the touch point is first replaced by
        // FoldUtil's flipped point, and the rest of the mapping works on that point.
        val focusPoint = if (cameraContext.isRearSelfie && cameraSettings.cameraFacing == 0) {
            FoldUtil.getFlippedPoint(cameraContext.context, point)
        } else {
            point
        }
        val ratioRect = getRatioFocusRect(focusPoint, size)
        Log.d(TAG, "getActiveRegion : ratioFocusRect=${ratioRect}")
        // Foldable devices that are not of the Fold type call the crop helper with an extra false
        // argument, while all others use its default form. In both cases the result is the frame R
        // that the ratio rect is scaled into.
        val previewAspectRatioRealPreviewLayoutRect = if (FoldUtil.isFoldableDevice() && !FoldUtil.isDeviceTypeFold()) {
            Util.getCropRegionByPreviewAspectRatio(cropRegion,
                    cameraContext.previewManager.getPreviewLayoutRect(), false)
        } else {
            Util.getCropRegionByPreviewAspectRatio(cropRegion,
                    cameraContext.previewManager.getPreviewLayoutRect())
        }
        // Example: ratio rect (0.225, 0.7, 0.275, 0.8) and R = (0, 0, 4000, 3000) give left 900,
        // top 2100, width 200 and height 300.
        val left = previewAspectRatioRealPreviewLayoutRect.left + (ratioRect.left *
                previewAspectRatioRealPreviewLayoutRect.width()).toInt()
        val top = previewAspectRatioRealPreviewLayoutRect.top + (ratioRect.top *
                previewAspectRatioRealPreviewLayoutRect.height()).toInt()
        val width = (ratioRect.width() * previewAspectRatioRealPreviewLayoutRect.width()).toInt()
        val height = (ratioRect.height() * previewAspectRatioRealPreviewLayoutRect.height()).toInt()
        // Clamping moves left and top so that the full width and height still end inside R. In the
        // example, 900 lies in [0, 3800] and 2100 in [0, 2700], so both stay as they are.
        val newLeft = Util.clamp(left, previewAspectRatioRealPreviewLayoutRect.left,
                previewAspectRatioRealPreviewLayoutRect.right - width)
        val newTop = Util.clamp(top, previewAspectRatioRealPreviewLayoutRect.top,
                previewAspectRatioRealPreviewLayoutRect.bottom - height)

        // Math.max keeps the rect at least 1 pixel wide and tall when toInt truncates a tiny box
        // to 0. The example yields (900, 2100, 1100, 2400).
        val activeRegion = RectFactory.create(newLeft, newTop, newLeft + Math.max(1, width),
                newTop + Math.max(1, height))
        Log.d(TAG, "getActiveRegion : activeRegion=${activeRegion}")
        // Any rect not fully inside R is rejected rather than trimmed.
        if (!previewAspectRatioRealPreviewLayoutRect.contains(activeRegion)) {
            Log.w(TAG, "getActiveRegion : activeRegion is not contained in cropRegion!")
            return null
        }
        // For cameraFacing 1 the region is mirrored horizontally within the sensor active array
        // size taken from getDefaultActiveArray. The returned rect is the same object passed to
        // that call.
        if (cameraSettings.cameraFacing == 1) {
            Util.convertRectToHorizontalFlippedRect(activeRegion, getDefaultActiveArray()[0].size)
        }
        return activeRegion
    }

    /**
     * Picks the AE mode from the FLASH setting and engine.isManualExposure(). For cameraFacing 1
     * the front-flash mapping is used, and it is also told whether the engine's screen flash type
     * is NIGHT.
     */
    private fun getAeMode(): Int {
        val aeMode: Int
        if (cameraSettings.cameraFacing == 1) {
            val isNightScreenFlash = engine.availableScreenFlashType == InternalEngine.ScreenFlashType.NIGHT
            aeMode = MakerParameter.getAeModeByFrontFlashSetting(cameraSettings.get(CameraSettings.Key.FLASH),
                    isNightScreenFlash, engine.isManualExposure())
        } else {
            aeMode = MakerParameter.getAeModeByFlashSetting(cameraSettings.get(CameraSettings.Key.FLASH),
                    engine.isManualExposure())
        }
        return aeMode
    }

    /**
     * Builds a one-element array that covers the whole sensor active array with weight 0. The
     * reset paths write it to clear touch regions, and getActiveRegion uses its size as the frame
     * for mirroring.
     */
    private fun getDefaultActiveArray(): Array<MeteringRectangle> {
        return MeteringRectangleFactory
                .createArray(*arrayOf(MeteringRectangleFactory.create(
                        engine.getSensorInfoActiveArraySize(), 0)))
    }

    /**
     * Derives a metering mode from the entity's current vendorKey9 value: 1 and 5 map to 2, 2 and
     * 6 map to 1, and anything else maps to 0. An hdr setting of 2 then overrides the result with
     * 1. The mode goes to the weighted converter for touch AE and to the plain one otherwise. For
     * example, stored 5 with hdr 0 and isTouchAe true gives getWeightedExposureMetering(2). The
     * cast needs vendorKey9 to hold a non-null Int.
     */
    private fun getExposureMetering(entity: Engine.MakerSettings, isTouchAe: Boolean): Int {
        val mode = when (entity.get(MakerPublicKey.vendorKey9) as Int) {
            1 -> 2
            2 -> 1
            5 -> 2
            6 -> 1
            else -> 0
        }.let { if (cameraSettings.hdr == 2) 1 else it }

        return if (isTouchAe) {
            MakerParameter.getWeightedExposureMetering(mode)
        } else {
            MakerParameter.getExposureMetering(mode)
        }
    }

    /**
     * Wraps the active region at METERING_WEIGHT_MAX. The null return lets the update* callers
     * report no change instead of writing a region.
     */
    private fun getMeteringRectangle(
            cropRegion: Rect?,
            point: Point,
            size: Size
    ): MeteringRectangle? {
        val activeRegion = getActiveRegion(cropRegion, point, size) ?: run {
            Log.w(TAG, "getMeteringRectangle : activeRegion is null!")
            return null
        }
        return MeteringRectangleFactory.create(activeRegion,
                MeteringRectangle.METERING_WEIGHT_MAX)
    }

    /**
     * Normalizes the touch box against the preview layout rect with the axes swapped. The result's
     * left and right come from the vertical offset divided by height, and its top and bottom from
     * the horizontally mirrored offset divided by width. Example: layout (0, 0, 1000, 2000), point
     * (250, 500) and size 100x100 give offsetX 250, offsetY 500, flippedX 750 and the rect (0.225,
     * 0.7, 0.275, 0.8). Near the edges the values can fall below 0 or above 1, and getActiveRegion
     * clamps afterwards.
     */
    private fun getRatioFocusRect(point: Point, size: Size): RectF {
        val previewRect = cameraContext.previewManager.getPreviewLayoutRect()
        Log.d(TAG, "getRatioFocusRect : previewRect=${previewRect}")
        val width = previewRect.width()
        val height = previewRect.height()
        val offsetX = point.x - previewRect.left
        val offsetY = point.y - previewRect.top
        val flippedX = previewRect.width() - offsetX
        // Half sizes are truncated to whole pixels, so an odd size of 101 gives 50 on each side.
        val halfWidth = (size.width / 2.0f).toInt()
        val halfHeight = (size.height / 2.0f).toInt()

        return RectFFactory.create((offsetY - halfHeight) / height.toFloat(), (flippedX - halfWidth) / width.toFloat(),
                (offsetY + halfHeight) / height.toFloat(), (flippedX + halfWidth) / width.toFloat())
    }

    /**
     * True when the stored vendorKey9 is 4, 5 or 6. updateExposureMetering reads this before it
     * overwrites that key.
     */
    private fun isWeightedExposureMetering(entity: Engine.MakerSettings): Boolean {
        return when (entity.get(MakerPublicKey.vendorKey9) as Int) {
            4, 5, 6 -> true
            else -> false
        }
    }

    /**
     * Most setters below only log and pass engine.applySettings an updater built from the value
     * and a selector number. They write nothing to an entity themselves.
     */
    fun setColorTemperature(value: Int) {
        Log.i(TAG, "setColorTemperature : value=${value}")
        engine.applySettings(AeAfIntSettingsUpdater(this, value, 5))
    }

    /**
     * The settings call is made first, and only then is START_AUTO_FOCUS queued, so the focus
     * region is handed over before the auto-focus start request.
     */
    fun setTouchAf(point: Point, size: Size) {
        Log.i(TAG, "setTouchAf: focusPoint=$point")
        engine.applySettings(AeAfSizeSettingsUpdater(this, point, size, 2))
        engine.requestQueue.addRequest(RequestId.START_AUTO_FOCUS)
    }

    fun setSensorExposureTime(value: Int) {
        Log.i(TAG, "setSensorExposureTime : value=${value}")
        engine.applySettings(AeAfIntSettingsUpdater(this, value, 4))
    }

    fun setAfLensPosition(value: Int) {
        Log.i(TAG, "setAfLensPosition : value=${value}")
        engine.applySettings(AeAfIntSettingsUpdater(this, value, 0))
    }

    fun setExposureMetering(value: Int) {
        Log.i(TAG, "setExposureMetering : value=${value}")
        engine.applySettings(AeAfIntSettingsUpdater(this, value, 3))
    }

    fun setAeMode(flash: Int, isNightScreenFlash: Boolean) {
        Log.i(TAG, "setAeMode : flash= $flash isNightScreenFlash= $isNightScreenFlash")
        engine.applySettings(AeAfSettingsUpdater(this, 2))
    }

    fun setAwbMode(value: Int) {
        Log.i(TAG, "setAwbMode : value=${value}")
        engine.applySettings(AeAfIntSettingsUpdater(this, value, 2))
    }

    fun setTouchAe(point: Point, size: Size) {
        Log.i(TAG, "setTouchAe: focusPoint=$point")
        engine.applySettings(AeAfSizeSettingsUpdater(this, point, size, 3))
    }

    /**
     * The monitor mode is converted first. The threshold is written to vendorKey19 only when the
     * converted mode is 1, and the lambda returns true in every case.
     */
    fun setExposureMonitorMode(monitorMode: Int, threshold: Int) {
        Log.i(TAG, "setExposureMonitorMode : $monitorMode, threshold =$threshold")
        val mode = MakerParameter.getExposureMonitorMode(monitorMode)
        engine.applySettings { entity ->
            entity.set(MakerPublicKey.vendorKey4, mode)
            if (mode == 1) {
                entity.set(MakerPublicKey.vendorKey19, threshold)
            }
            true
        }
    }

    fun setAfMode(value: Int) {
        Log.i(TAG, "setAfMode : value=${value}")
        engine.applySettings(IntPairSettingsUpdater(value, 0))
    }

    fun setSensorSensitivity(value: Int) {
        Log.i(TAG, "setSensorSensitivity : value=${value}")
        engine.applySettings(AeAfIntSettingsUpdater(this, value, 1))
    }

    fun setTouchAfWithAe(point: Point, size: Size) {
        Log.i(TAG, "setTouchAfWithAe: focusPoint=$point")
        engine.applySettings(AeAfSizeSettingsUpdater(this, point, size, 0))
        engine.requestQueue.addRequest(RequestId.START_AUTO_FOCUS)
    }

    fun setAeExposureCompensation(aeExposureCompensation: Int) {
        Log.i(TAG, "setAeExposureCompensation : value=${aeExposureCompensation}")
        engine.applySettings(IntPairSettingsUpdater(aeExposureCompensation, 2))
    }

    /**
     * Clears touch AE through an updater with selector 3. Unlike the AF resets, it queues no
     * auto-focus request.
     */
    fun resetTouchAe() {
        Log.i(TAG, "resetTouchAe")
        engine.applySettings(AeAfSettingsUpdater(this, 3))
    }

    /**
     * CANCEL_AUTO_FOCUS is queued only when AF is supported but continuous AF is not. With
     * continuous AF, no cancel request is sent.
     */
    fun resetTouchAf() {
        Log.i(TAG, "resetTouchAf")
        engine.applySettings(AeAfSettingsUpdater(this, 1))
        if (!engine.capability.isCafSupported && engine.capability.isAfSupported) {
            engine.requestQueue.addRequest(RequestId.CANCEL_AUTO_FOCUS)
        }
    }

    fun resetTouchAfWithAe() {
        Log.i(TAG, "resetTouchAfWithAe")
        engine.applySettings(AeAfSettingsUpdater(this, 0))
        if (!engine.capability.isCafSupported && engine.capability.isAfSupported) {
            engine.requestQueue.addRequest(RequestId.CANCEL_AUTO_FOCUS)
        }
    }

    /**
     * Does nothing beyond logging when the lens has no variable aperture, so callers may send
     * aperture values on any device.
     */
    fun setAperture(value: Int) {
        Log.i(TAG, "setAperture : value=${value}")
        if (!engine.capability.isVariableLensApertureSupported) {
            return
        }
        engine.applySettings(IntPairSettingsUpdater(value, 1))
    }

    /**
     * Unlike setTouchAf, tracking AF queues no START_AUTO_FOCUS request.
     */
    fun setTrackingAf(point: Point, size: Size) {
        Log.i(TAG, "setTrackingAf: focusPoint=$point")
        engine.applySettings(AeAfSizeSettingsUpdater(this, point, size, 1))
    }

    fun resetTrackingAf() {
        Log.i(TAG, "resetTrackingAf")
        engine.applySettings(AeAfSettingsUpdater(this, 4))
    }

    /**
     * The lock and unlock calls pass only a selector number to MakerSettingsUpdater. The companion
     * apply* helpers with matching names work on aeLock and awbLock.
     */
    fun lockAeAwb() {
        Log.i(TAG, "lockAeAwb")
        engine.applySettings(MakerSettingsUpdater(3))
    }

    fun lockAe() {
        Log.i(TAG, "lockAe")
        engine.applySettings(MakerSettingsUpdater(1))
    }

    fun unlockAe() {
        Log.i(TAG, "unlockAe")
        engine.applySettings(MakerSettingsUpdater(0))
    }

    fun unlockAeAwb() {
        Log.i(TAG, "unlockAeAwb")
        engine.applySettings(MakerSettingsUpdater(2))
    }

    fun unlockAwb() {
        Log.i(TAG, "unlockAwb")
        engine.applySettings(MakerSettingsUpdater(4))
    }

    /**
     * Multi-AF is skipped with a warning when the capability lacks it, while focus peaking below
     * has no such check.
     */
    fun enableMultiAfMode(enable: Boolean) {
        Log.i(TAG, "enableMultiAfMode : enable=${enable}")
        if (!engine.capability.isMultiAfSupported) {
            Log.w(TAG, "enableMultiAfMode : multi af is not supported")
            return
        }
        engine.applySettings(BooleanSettingsUpdater(enable, 0))
    }

    fun enableFocusPeaking(enable: Boolean) {
        Log.i(TAG, "enableFocusPeaking : enable=${enable}")
        engine.applySettings(BooleanSettingsUpdater(enable, 1))
    }

    /**
     * Writes the flash-derived AE mode only when it differs from the entity's value, and returns
     * true only in that case.
     */
    fun updateAeMode(entity: Engine.MakerSettings): Boolean {
        val aeMode = getAeMode()
        if (!entity.equals(MakerPublicKey.aeMode, aeMode)) {
            entity.set(MakerPublicKey.aeMode, aeMode)
            return true
        }
        return false
    }

    /**
     * A pos of -2 restores afMode from the FOCUS_MODE setting, but only when afMode currently
     * equals 0. Any other pos forces afMode to 0 and writes a lens position into vendorKey21.
     */
    fun updateAfLensPosition(
            pos: Int,
            entity: Engine.MakerSettings
    ): Boolean {
        return if (pos == -2) {
            if (entity.equals(MakerPublicKey.afMode, 0)) {
                entity.set(MakerPublicKey.afMode, MakerParameter.getAfMode(
                        cameraSettings.get(CameraSettings.Key.FOCUS_MODE)))

                // labMenu 1 also asks the engine to set its astro focus mode and lens position
                // after afMode is restored.
                if (cameraSettings.labMenu == 1) {
                    engine.setFocusModeAndLensPosForAstro()
                }
                true
            } else {
                false
            }

        } else {
            // With labMenu 5 the position is converted by ProUtil.convert101To256Steps before
            // MakerParameter maps it to a lens position. Otherwise pos is used as given.
            val stepPos = if (cameraSettings.labMenu == 5) {
                ProUtil.convert101To256Steps(pos)
            } else {
                pos
            }
            val afLensPosition = MakerParameter.getAfLensPosition(cameraContext.context,
                    engine.capability, stepPos)

            if (!entity.equals(MakerPublicKey.afMode, 0)) {
                entity.set(MakerPublicKey.afMode, 0)
            }
            if (!entity.equals(MakerPublicKey.vendorKey21, afLensPosition)) {
                entity.set(MakerPublicKey.vendorKey21, afLensPosition)
            }
            // This branch reports true even when afMode and vendorKey21 already held these values.
            return true
        }
    }

    /**
     * Only an AWB mode change writes anything. A mode other than 1 also writes the colour
     * temperature from the KELVIN_VALUE setting: through colorCorrectionMode 3 and
     * colorTemperature where CCT colour correction is supported, or through vendorKey3 otherwise.
     * Mode 1 sets colorCorrectionMode 1 where CCT is supported. The method returns true in every
     * case.
     */
    fun updateAwbMode(mode: Int, entity: Engine.MakerSettings): Boolean {
        val awbMode = MakerParameter.getAwbMode(mode)
        if (!entity.equals(MakerPublicKey.awbMode, awbMode)) {
            entity.set(MakerPublicKey.awbMode, awbMode)
            if (awbMode != 1) {
                if (engine.capability.isColorCorrectionModeCctSupported) {
                    entity.set(MakerPublicKey.colorCorrectionMode, 3)
                    entity.set(MakerPublicKey.colorTemperature, MakerParameter.getColorTemperature(
                            cameraSettings.get(CameraSettings.Key.KELVIN_VALUE)))
                } else {
                    entity.set(MakerPublicKey.vendorKey3, MakerParameter.getColorTemperature(
                            cameraSettings.get(CameraSettings.Key.KELVIN_VALUE)))
                }
            } else {
                if (engine.capability.isColorCorrectionModeCctSupported) {
                    entity.set(MakerPublicKey.colorCorrectionMode, 1)
                }
            }
        }
        return true
    }

    /**
     * Compares only the temperature key. When it differs, the AWB mode is rewritten too, to 0 with
     * CCT colour correction and to 101 without. An unchanged temperature leaves awbMode as it was
     * and returns false.
     */
    fun updateColorTemperature(kelvin: Int, entity: Engine.MakerSettings): Boolean {
        val colorTemperature = MakerParameter.getColorTemperature(kelvin)
        if (engine.capability.isColorCorrectionModeCctSupported) {
            if (!entity.equals(MakerPublicKey.colorTemperature, colorTemperature)) {
                entity.set(MakerPublicKey.awbMode, 0)
                entity.set(MakerPublicKey.colorCorrectionMode, 3)
                entity.set(MakerPublicKey.colorTemperature, colorTemperature)
                return true
            }
        } else {
            if (!entity.equals(MakerPublicKey.vendorKey3, colorTemperature)) {
                entity.set(MakerPublicKey.awbMode, 101)
                entity.set(MakerPublicKey.vendorKey3, colorTemperature)
                return true
            }
        }
        return false
    }

    /**
     * The weighted or plain converter is chosen from the entity's current vendorKey9, and the
     * result then replaces that same key. Returns true only when the value changed.
     */
    fun updateExposureMetering(exposureMeteringSetting: Int, entity: Engine.MakerSettings): Boolean {
        val exposureMeteringMode = if (isWeightedExposureMetering(entity)) {
            MakerParameter.getWeightedExposureMetering(exposureMeteringSetting)
        } else {
            MakerParameter.getExposureMetering(exposureMeteringSetting)
        }
        if (!entity.equals(MakerPublicKey.vendorKey9, exposureMeteringMode)) {
            entity.set(MakerPublicKey.vendorKey9, exposureMeteringMode)
            return true
        }
        return false
    }

    /**
     * Returns true only when the exposure time changes, even though vendorKey1 and aeMode may have
     * been written as well.
     */
    fun updateSensorExposureTime(exposureTimeStage: Int, entity: Engine.MakerSettings): Boolean {
        val exposureTime = MakerParameter.getExposureTime(exposureTimeStage)
        var aeMode = getAeMode()
        val currentSensitivity = cameraSettings.iso
        // Set extra mode for Pro AE priority
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_AE_PRIORITY_MODE) &&
                (currentSensitivity == 0 || exposureTimeStage == 0)) {
            // The extra mode is set only when the feature is supported and either the stored ISO
            // or the new exposure stage is 0; otherwise vendorKey1 keeps its earlier value.
            // Example: iso 0 with stage 12 gives getAeExtraMode(0, 12).
            val proAeMode = MakerParameter.getAeExtraMode(
                    currentSensitivity, exposureTimeStage)
            if (!entity.equals(MakerPublicKey.vendorKey1, proAeMode)) {
                entity.set(MakerPublicKey.vendorKey1, proAeMode)
            }
        }

        if (!entity.equals(MakerPublicKey.aeMode, aeMode)) {
            entity.set(MakerPublicKey.aeMode, aeMode)
        }

        if (!entity.equals(MakerPublicKey.sensorExposureTime, exposureTime)) {
            entity.set(MakerPublicKey.sensorExposureTime, exposureTime)
            return true
        }
        return false
    }

    /**
     * Mirrors updateSensorExposureTime with the roles swapped. The new sensitivity stage and the
     * stored shutterSpeed go to getAeExtraMode in the same argument order, sensitivity first.
     */
    fun updateSensorSensitivity(
            sensitivityStage: Int,
            entity: Engine.MakerSettings
    ): Boolean {
        var aeMode = getAeMode()

        val currentExposureTime = cameraSettings.shutterSpeed
        // Set extra mode for Pro AE priority
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_AE_PRIORITY_MODE) &&
                (sensitivityStage == 0 || currentExposureTime == 0)) {
            val mode = MakerParameter.getAeExtraMode(sensitivityStage, currentExposureTime)
            if (!entity.equals(MakerPublicKey.vendorKey1, mode)) {
                entity.set(MakerPublicKey.vendorKey1, mode)
            }
        }

        if (!entity.equals(MakerPublicKey.aeMode, aeMode)) {
            entity.set(MakerPublicKey.aeMode, aeMode)
        }

        // Returns true only for a sensitivity change. The converted value is computed twice, once
        // to compare and once to write.
        if (!entity.equals(MakerPublicKey.sensorSensitivity,
                        MakerParameter.getSensorSensitivity(sensitivityStage))) {
            entity.set(MakerPublicKey.sensorSensitivity,
                    MakerParameter.getSensorSensitivity(sensitivityStage))
            return true
        }
        return false
    }

    /**
     * The crop region comes from the entity's scalerCropRegion. If it is null or the box falls
     * outside the derived frame, nothing is written and false is returned. On success, metering is
     * switched to its weighted form before the AE region is set.
     */
    fun updateTouchAe(point: Point, size: Size,
            entity: Engine.MakerSettings): Boolean {
        val meteringRectangle = getMeteringRectangle(entity.get(
                MakerPublicKey.scalerCropRegion) as Rect?, point, size)

        return meteringRectangle?.let {
            entity.set(MakerPublicKey.vendorKey9, getExposureMetering(entity, true))
            entity.set(MakerPublicKey.aeRegions, MeteringRectangleFactory.createArray(*arrayOf(it)))
            true
        } ?: false
    }

    /**
     * Restores plain metering and the full-array default region, and returns true without
     * comparing old values.
     */
    fun updateResetTouchAe(entity: Engine.MakerSettings): Boolean {
        entity.set(MakerPublicKey.vendorKey9, getExposureMetering(entity, false))
        entity.set(MakerPublicKey.aeRegions, getDefaultActiveArray())
        return true
    }

    /**
     * On a valid region this also stores FOCUS_MODE 1 in CameraSettings and derives afMode from
     * it, so the setting change outlives this entity. An invalid region changes neither.
     */
    fun updateTouchAf(point: Point, size: Size, entity: Engine.MakerSettings): Boolean {
        val meteringRectangle = getMeteringRectangle(entity.get(
                MakerPublicKey.scalerCropRegion) as Rect?, point, size)

        return meteringRectangle?.let {
            cameraSettings.set(CameraSettings.Key.FOCUS_MODE, 1)
            entity.set(MakerPublicKey.afMode, MakerParameter.getAfMode(
                    cameraSettings.get(CameraSettings.Key.FOCUS_MODE)))
            entity.set(MakerPublicKey.afRegions, MeteringRectangleFactory.createArray(*arrayOf(it)))
            true
        } ?: false
    }

    fun updateResetTouchAf(entity: Engine.MakerSettings): Boolean {
        entity.set(MakerPublicKey.afMode, MakerParameter.getAfMode(
                cameraSettings.get(CameraSettings.Key.FOCUS_MODE)))
        entity.set(MakerPublicKey.afRegions, getDefaultActiveArray())
        return true
    }

    /**
     * Uses one metering rectangle for AF and, when touch AE is supported for the current camera
     * facing, for AE as well. The AF part is written whatever that check returns.
     */
    fun updateTouchAfWithAe(point: Point, size: Size, entity: Engine.MakerSettings): Boolean {
        val meteringRectangle = getMeteringRectangle(entity.get(
                MakerPublicKey.scalerCropRegion) as Rect?, point, size)

        return meteringRectangle?.let {
            cameraSettings.set(CameraSettings.Key.FOCUS_MODE, 1)
            entity.set(MakerPublicKey.afMode, MakerParameter.getAfMode(
                    cameraSettings.get(CameraSettings.Key.FOCUS_MODE)))
            entity.set(MakerPublicKey.afRegions, MeteringRectangleFactory.createArray(*arrayOf(it)))
            if (shootingModeFeature.isTouchAeSupported(cameraSettings.cameraFacing)) {
                entity.set(MakerPublicKey.vendorKey9, getExposureMetering(entity, true))
                entity.set(MakerPublicKey.aeRegions, MeteringRectangleFactory.createArray(*arrayOf(it)))
            }
            true
        } ?: false
    }

    /**
     * Unlike the touch paths, this restores afMode from the current FOCUS_MODE without setting it,
     * and resets AE only where touch AE is supported.
     */
    fun updateResetTouchAfWithAe(entity: Engine.MakerSettings): Boolean {
        entity.set(MakerPublicKey.afMode, MakerParameter.getAfMode(
                cameraSettings.get(CameraSettings.Key.FOCUS_MODE)))
        entity.set(MakerPublicKey.afRegions, getDefaultActiveArray())
        if (shootingModeFeature.isTouchAeSupported(cameraSettings.cameraFacing)) {
            entity.set(MakerPublicKey.vendorKey9, getExposureMetering(entity, false))
            entity.set(MakerPublicKey.aeRegions, getDefaultActiveArray())
        }
        return true
    }

    /**
     * Same writes as the AF half of updateResetTouchAfWithAe.
     */
    fun updateResetTrackingAf(entity: Engine.MakerSettings): Boolean {
        entity.set(MakerPublicKey.afMode, MakerParameter.getAfMode(
                cameraSettings.get(CameraSettings.Key.FOCUS_MODE)))
        entity.set(MakerPublicKey.afRegions, getDefaultActiveArray())
        return true
    }

    /**
     * Tracking stores FOCUS_MODE 6 instead of 1, then derives afMode and sets the region as
     * updateTouchAf does.
     */
    fun updateTrackingAf(point: Point, size: Size,
            entity: Engine.MakerSettings): Boolean {
        val meteringRectangle = getMeteringRectangle(entity.get(
                MakerPublicKey.scalerCropRegion) as Rect?, point, size)

        return meteringRectangle?.let {
            cameraSettings.set(CameraSettings.Key.FOCUS_MODE, 6)
            entity.set(MakerPublicKey.afMode, MakerParameter.getAfMode(
                    cameraSettings.get(CameraSettings.Key.FOCUS_MODE)))
            entity.set(MakerPublicKey.afRegions, MeteringRectangleFactory.createArray(*arrayOf(it)))
            true
        } ?: false
    }

    /**
     * Compare-and-set helpers that need no controller state. Each returns true only when it wrote
     * a key.
     */
    companion object {
        private const val TAG = "AeAfController"

        fun applyLockAe(entity: Engine.MakerSettings): Boolean {
            if (entity.equals(MakerPublicKey.aeLock, false)) {
                entity.set(MakerPublicKey.aeLock, true)
                return true
            }
            return false
        }

        fun applyUnlockAe(entity: Engine.MakerSettings): Boolean {
            if (entity.equals(MakerPublicKey.aeLock, true)) {
                entity.set(MakerPublicKey.aeLock, false)
                return true
            }
            return false
        }

        /**
         * Clears both locks when either one currently reads true, and returns false only when
         * neither does.
         */
        fun applyUnlockAeAwb(entity: Engine.MakerSettings): Boolean {
            if (!entity.equals(MakerPublicKey.aeLock, true) && !entity.equals(MakerPublicKey.awbLock, true)) {
                return false
            }
            entity.set(MakerPublicKey.aeLock, false)
            entity.set(MakerPublicKey.awbLock, false)
            return true
        }

        /**
         * Focus peaking is written to vendorKey17 as 2 when enabled and 0 when disabled.
         */
        fun applyFocusPeaking(enable: Boolean, entity: Engine.MakerSettings): Boolean {
            val value: Int = if (enable) 2 else 0
            if (!entity.equals(MakerPublicKey.vendorKey17, value)) {
                entity.set(MakerPublicKey.vendorKey17, value)
                return true
            }
            return false
        }

        /**
         * Sets both locks when either one currently reads false. If neither reads false, nothing
         * is written.
         */
        fun applyLockAeAwb(entity: Engine.MakerSettings): Boolean {
            if (!entity.equals(MakerPublicKey.aeLock, false) && !entity.equals(MakerPublicKey.awbLock, false)) {
                return false
            }
            entity.set(MakerPublicKey.aeLock, true)
            entity.set(MakerPublicKey.awbLock, true)
            return true
        }

        fun applyUnlockAwb(entity: Engine.MakerSettings): Boolean {
            if (entity.equals(MakerPublicKey.awbLock, true)) {
                entity.set(MakerPublicKey.awbLock, false)
                return true
            }
            return false
        }

        /**
         * Multi-AF is stored in vendorKey10 as 1 or 0.
         */
        fun applyMultiAfMode(enable: Boolean, entity: Engine.MakerSettings): Boolean {
            val value = if (enable) 1 else 0
            if (!entity.equals(MakerPublicKey.vendorKey10, value)) {
                entity.set(MakerPublicKey.vendorKey10, value)
                return true
            }
            return false
        }

        fun applyAfMode(mode: Int, entity: Engine.MakerSettings): Boolean {
            val afMode = MakerParameter.getAfMode(mode)
            if (!entity.equals(MakerPublicKey.afMode, afMode)) {
                entity.set(MakerPublicKey.afMode, afMode)
                return true
            }
            return false
        }

        /**
         * The ev value is stored unconverted, unlike aperture and AF mode, which go through
         * MakerParameter first.
         */
        fun applyAe(ev: Int, entity: Engine.MakerSettings): Boolean {
            if (!entity.equals(MakerPublicKey.aeExposureCompensation, ev)) {
                entity.set(MakerPublicKey.aeExposureCompensation, ev)
                return true
            }
            return false
        }

        fun applyAperture(fNum: Int, entity: Engine.MakerSettings): Boolean {
            val value = MakerParameter.getAperture(fNum)
            if (!entity.equals(MakerPublicKey.lensAperture, value)) {
                entity.set(MakerPublicKey.lensAperture, value)
                return true
            }
            return false
        }
    }
}
