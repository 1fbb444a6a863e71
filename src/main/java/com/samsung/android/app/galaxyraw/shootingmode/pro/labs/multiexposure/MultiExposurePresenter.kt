/*
 * Runs the multi-exposure lab of the pro shooting mode: it reads and writes the multi-exposure
 * values in CameraSettings, reacts to their changes and to engine capture callbacks, and updates
 * the key-screen, preview overlay and lab-menu UI to match. Progress is tracked by three values
 * together: the captured-count value holds the frames still to take, so the frame count minus it
 * is the number already taken, and a selected image counts as the first frame. A capture runs from
 * the shutter press through the engine's started, progress and completed or cancelled callbacks,
 * and most of these end in resetMultiExposureShutter, which restores the UI. A chosen image opens
 * an image editor whose presenter is created once and reused, and that presenter must exist before
 * the editor is shown or hidden. The setting listeners and the engine listener registered in
 * onActivate are removed in onInActivate.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure

import app.camera.config.CameraFeature
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo
import com.samsung.android.app.galaxyraw.interfaces.CameraContext
import com.samsung.android.app.galaxyraw.interfaces.CameraContext.InputType
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager.DialogId
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key
import com.samsung.android.app.galaxyraw.interfaces.Capability
import com.samsung.android.app.galaxyraw.interfaces.CommandId
import com.samsung.android.app.galaxyraw.interfaces.Engine
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.ViewId
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager.ZoomCategory
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager.ZoomPositionType
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager.ZoomSupportUi
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensDataList
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuEventListener
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsPresenter
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.ImageEditContract
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.ImageEditPresenter
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.LayoutUtil
import com.samsung.android.app.galaxyraw.util.Util
import app.camera.commandmap.CommandFactory
import app.camera.commandmap.CommandIdMap
import app.view.FeatureSupport
import android.text.SpannableString
import android.util.Log
import java.nio.ByteBuffer
import java.util.EnumSet
import java.util.HashMap
import java.util.Optional

/**
 * Presenter for the multi-exposure lab view; it also acts as the listener for four setting keys,
 * the image-edit listener on the camera context and the zoom availability checker given to the
 * zoom manager.
 */
class MultiExposurePresenter(context: CameraContext, engine: Engine, view: MultiExposureContract.View, listener: LabsMenuEventListener) :
    AbstractLabsPresenter<MultiExposureContract.View>(context, engine, view, listener),
    MultiExposureContract.Presenter, CameraSettings.CameraSettingChangedListener, CameraContext.MultipleExposureImageEditListener, ZoomManager.ZoomAvailabilityChecker {
    companion object {
        private const val TAG = "MultiExposurePresenter"
    }

    /**
     * Holds at most one generic listener; a new registration replaces the previous one, and
     * unregistering sets it back to null.
     */
    private var mGenericEventListener: MultiExposureGenericEventListener? = null
    /**
     * Created lazily by createMultipleExposureEditorPresenter and reused afterwards;
     * hideMultiExposureEditor and handleSelectedImageFromGallery dereference it with !!, so it
     * must be created before either of them runs.
     */
    private var mMultipleExposureImageEditPresenter: ImageEditContract.Presenter? = null
    /**
     * Together with mPictureData, this keeps the last frame delivered while the shutter setting is
     * 1; refreshMEOverlayImage redraws both whenever the preview overlay must be repainted.
     */
    private var mPictureinfo: PictureDataInfo? = null
    private var mPictureData: ByteBuffer? = null
    /**
     * Set when the captured count changes during a manual capture, and cleared once the count
     * returns to the full frame count after that capture, at which point the lab menu is enabled
     * again.
     */
    private var mIsManualCaptureStarted = false
    /**
     * Command id mapped from the last value passed to setShutterSetting; executeShutterSettings
     * acts only when it is LABS_MULTI_EXPOSURE_SHUTTER_SERIES.
     */
    private var mSelectedMultiExposureCommandId: CommandId? = null
    /**
     * Passed to every ImageEditPresenter created here; when the editor reports through it,
     * hideMultiExposureEditor closes the editor, resets the editor flag and restores the shutter
     * UI.
     */
    private val mMultipleExposureImageEditListener = ImageEditPresenter.MultipleExposureImageEditListener {
        hideMultiExposureEditor()
    }

    override fun onActivate() {
        super.onActivate()
        mEngine.registerMultiExposureEventListener(this)
        mView.updateMEOverlayLayout()
        mLabsMenuEventListener.refreshIsoSliderRange()
        mLabsMenuEventListener.refreshShutterSpeedSliderRange()
        mCameraContext.setMultiExposureImageEditListener(this)
        // These four keys drive onCameraSettingChanged; onInActivate unregisters the same four, so
        // any key added here needs a matching removal there.
        mCameraContext.getCameraSettings().registerCameraSettingChangedListener(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT, this)
        mCameraContext.getCameraSettings().registerCameraSettingChangedListener(Key.LABS_MULTI_EXPOSURE_SHUTTER, this)
        mCameraContext.getCameraSettings().registerCameraSettingChangedListener(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION, this)
        mCameraContext.getCameraSettings().registerCameraSettingChangedListener(Key.STOP_MULTI_EXPOSURE_MANUAL_CAPTURE_REQUEST, this)
        // Writing the stored frame count back through setFramesSetting turns a stored -1 into 2
        // and recomputes the captured count for the current selection state before
        // handleMESelection reads both; it also sends the frames analytics event.
        setFramesSetting(mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_FRAME))
        mView.handleSelectPictureVisibility(mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_SHUTTER) != 0)
        handleMESelection()
        // If the lab is activated while the editor is still open, the collapsed panel and the lab
        // toast are hidden and the editor stays on screen.
        if (mView.isMultiExposureImageEditorVisible()) {
            mLabsMenuEventListener.hideCollapsedPanel()
            mView.showLabsToastMessage(false)
        }
        SamsungAnalyticsLogUtil.setSAScreenId("106")
    }

    override fun onInActivate() {
        super.onInActivate()
        // Ends any running manual capture and clears its selection state before the listeners are
        // removed below.
        stopCurrentCapture()
        mCameraContext.getLayerManager().getKeyScreenLayerManager().showProgressCaptureCount(false)
        handleProControlPanelItemVisibility()
        mEngine.unregisterMultiExposureEventListener()
        mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT, this)
        mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(Key.LABS_MULTI_EXPOSURE_SHUTTER, this)
        mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION, this)
        mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(Key.STOP_MULTI_EXPOSURE_MANUAL_CAPTURE_REQUEST, this)
        // Optional.ofNullable skips stop() when no editor presenter has been created yet.
        Optional.ofNullable(mMultipleExposureImageEditPresenter).ifPresent { it.stop() }
        if (mView.isMultiExposureImageEditorVisible()) hideMultiExposureEditor()
    }

    /**
     * Reverses handleSelectedImageFromGallery step by step: it shows the key screen, stops the
     * editor presenter, makes the capture view layer visible in the states where
     * hideCaptureViewLayer applies, sets FRAME_EDITOR back to 0 and restores the shutter UI. The
     * editor presenter must already exist.
     */
    private fun hideMultiExposureEditor() {
        mView.hideMultipleExposureImageEditor()
        mCameraContext.getLayerManager().setKeyScreenLayerVisibility(true)
        mMultipleExposureImageEditPresenter!!.stop()
        hideCaptureViewLayer(true)
        mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_FRAME_EDITOR, 0)
        resetMultiExposureShutter()
    }

    override fun onCameraSettingChanged(key: Key, prevValue: Int, value: Int) {
        Log.i(TAG, "onCameraSettingChanged : key=${key.name}, value=$value, prev=$prevValue")

        // A notification whose old and new values are equal is ignored, so a key has to change
        // value for its branch to run; handleStopMultiExposureManualCaptureRequest depends on this
        // when it resets its request key to -1.
        if (prevValue == value) {
            return
        }
        when (key) {
            Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT -> {
                // Any count change during a manual capture marks that capture as started. Later,
                // once no manual capture is in progress and the count equals the frame count
                // again, the lab menu is re-enabled; for example, with 3 frames the count goes 3,
                // 2, 1, and a reset back to 3 re-enables the menu.
                if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
                    mIsManualCaptureStarted = true
                } else if (mIsManualCaptureStarted && value == mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME)) {
                    mView.enableLabMenu()
                    mIsManualCaptureStarted = false
                }
            }
            Key.LABS_MULTI_EXPOSURE_SHUTTER -> {
                // The select-picture control is shown for every shutter value other than 0.
                mView.handleSelectPictureVisibility(value != 0)
            }
            Key.STOP_MULTI_EXPOSURE_MANUAL_CAPTURE_REQUEST -> {
                handleStopMultiExposureManualCaptureRequest()
            }
            Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION -> {
                handleMESelection()
            }
            else -> {}
        }
    }

    /**
     * With selection 1, setFramesSetting recomputes the captured count as frames minus one,
     * because the selected image fills the first frame, and the toast and shutter UI are then
     * refreshed. With selection 0, the count returns to the full frame count and the blending
     * overlay is removed.
     */
    private fun handleMESelection() {
        if (mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION) == 1) {
            setFramesSetting(mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_FRAME))
            onMultiExposureCaptureProgress()
        } else {
            mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT, mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME))
            setLabsToastMessageText()
            mCameraContext.getLayerManager().getPreviewOverlayLayerManager().hideMultiExposureBlendingOverlay()
        }
    }

    /**
     * Acts only on a request value of 1: it stops the merge and the multi-exposure capture and
     * zeroes the captured count. It then writes -1, so that the next request of 1 differs from the
     * stored value and is not dropped by the equality check in onCameraSettingChanged.
     */
    private fun handleStopMultiExposureManualCaptureRequest() {
        if (mCameraSettings.get(Key.STOP_MULTI_EXPOSURE_MANUAL_CAPTURE_REQUEST) == 1) {
            mEngine.requestStopMultiExposureMerge()
            mEngine.stopCapture(Engine.CaptureType.MULTI_EXPOSURE_CAPTURE)
            mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT, 0)
            mCameraSettings.set(Key.STOP_MULTI_EXPOSURE_MANUAL_CAPTURE_REQUEST, -1)
        }
    }

    /**
     * Hides the progress count and the blending overlay, then returns early when
     * showQuickMenuControlPanel is true; otherwise it shows key-screen views with one argument
     * when the lab view is visible and with another when it is not.
     */
    override fun onMultiExposureCaptureCompleted() {
        Log.i(TAG, "onMultiExposureCaptureCompleted")
        mCameraContext.getLayerManager().getKeyScreenLayerManager().showProgressCaptureCount(false)
        mCameraContext.getLayerManager().getPreviewOverlayLayerManager().hideMultiExposureBlendingOverlay()

        if (showQuickMenuControlPanel()) return
        if (mView.isVisible()) {
            mCameraContext.layerManager.keyScreenLayerManager.showView(2)
        } else {
            mCameraContext.layerManager.keyScreenLayerManager.showView(-513)
        }
    }

    override fun onMultiExposureCaptureProgress(progress: Int, pictureData: ByteBuffer?, pictureDataInfo: PictureDataInfo?) {
        // With shutter setting 0, the count shown is the number of frames left including the
        // current one, and the wheel gets an integer percentage: with 4 frames, progress 1 shows 4
        // and 25.0, and progress 4 shows 1 and 100.0; with 3 frames, progress 1 gives 33.0.
        if (mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 0) {
            val countOfFrames = mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_FRAME)
            mCameraContext.getLayerManager().getKeyScreenLayerManager().setProgressCaptureCount(countOfFrames - progress + 1)
            mCameraContext.getLayerManager().getKeyScreenLayerManager()
                .setShutterProgress((progress * 100 / countOfFrames).toFloat())
        } else if (mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1 && pictureData != null) {
            // With shutter setting 1, the buffer and its info are kept for refreshMEOverlayImage
            // and the captured count drops by one per delivered frame; a callback with null
            // pictureData changes nothing.
            mPictureData = pictureData
            mPictureinfo = pictureDataInfo
            val previewRect = mCameraContext.getPreviewManager().getPreviewLayoutRect()
            mCameraContext.getLayerManager().getPreviewOverlayLayerManager().showMultiExposureBlendingOverlay(mPictureData, mPictureinfo, previewRect)

            mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT, mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT) - 1)
            // The progress count stays hidden while frames remain, that is, while the count is
            // above 0.
            if (mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT) > 0) {
                mCameraContext.getLayerManager().getKeyScreenLayerManager().showProgressCaptureCount(false)
            }
            // Updates the toast to the new number of frames taken and, during a manual capture,
            // restores the shutter UI for the next frame.
            onMultiExposureCaptureProgress()
        }
    }

    override fun getShootingModeSetting(): Int = mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_SHOOTING)

    override fun getShutterSetting(): Int = mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_SHUTTER)

    /**
     * A stored -1 reads as 2, the same default that setFramesSetting writes.
     */
    override fun getFramesSetting(): Int {
        return if (mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_FRAME) == -1) {
            2
        } else {
            mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_FRAME)
        }
    }

    override fun getOverlaySetting(): Int = mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_OVERLAY)

    override fun setShutterSetting(value: Int): Boolean {
        // The command id is recorded before the guard, so even a refused change updates
        // mSelectedMultiExposureCommandId.
        mSelectedMultiExposureCommandId = CommandIdMap.getCommandId(value, Key.LABS_MULTI_EXPOSURE_SHUTTER)

        // When getLabMenu() is 0 and a manual capture is in progress, switching to shutter 0 is
        // refused: the context is asked for a manual reset and false is returned with the stored
        // setting unchanged.
        if (mCameraSettings.getLabMenu() == 0 && value == 0 && mCameraSettings.isMultiExposureManualCaptureInProgress()) {
            mCameraContext.onMultiExposureManualResetRequested()
            return false
        }

        mCameraContext.getCameraSettings().set(Key.LABS_MULTI_EXPOSURE_SHUTTER, value)
        handleProControlPanelItemVisibility()

        SamsungAnalyticsLogUtil.sendSALog("0209", getShutterSetting().toLong())
        return true
    }

    /**
     * Only LABS_MULTI_EXPOSURE_SHUTTER_SERIES executes a command, and the shutter setting is then
     * switched to 0. Because setShutterSetting rewrites mSelectedMultiExposureCommandId, the
     * returned id is the one mapped from value 0. Every other id returns null and does nothing.
     */
    override fun executeShutterSettings(): CommandId? {
        return when(mSelectedMultiExposureCommandId) {
            CommandId.LABS_MULTI_EXPOSURE_SHUTTER_SERIES -> {
                CommandFactory.create(mSelectedMultiExposureCommandId!!, mCameraContext.getCommandReceiver()).execute()
                setShutterSetting(0)
                mSelectedMultiExposureCommandId
            }
            else -> null
        }
    }

    /**
     * Acts only during a manual capture. With selection 1, a difference above 1 between frames and
     * captured count means at least one camera frame followed the selected image, so the stored
     * merged frame is drawn; at 1, only the selected image exists and that image is drawn instead.
     * For example, with 3 frames, a captured count of 2 draws the selection and a count of 1 draws
     * the stored frame.
     */
    override fun refreshMEOverlayImage() {
        if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
            val previewRect = mCameraContext.getPreviewManager().getPreviewLayoutRect()
            if (mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION) == 1) {
                Log.i(
                    TAG, "refreshMEOverlayImage " +
                            "LABS_MULTI_EXPOSURE_FRAME ${mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME)} " +
                            "LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT ${mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT)}"
                )
                if (mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME) - mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT) > 1) {
                    // rewind sets the buffer position to zero, so the overlay reads the stored
                    // frame from its first byte even after an earlier read has moved the position.
                    mPictureData!!.rewind()
                    mCameraContext.getLayerManager().getPreviewOverlayLayerManager()
                        .showMultiExposureBlendingOverlay(mPictureData, mPictureinfo, previewRect)
                } else {
                    mCameraContext.getLayerManager().getPreviewOverlayLayerManager()
                        .showMultiExposureBlendingOverlayFromSelection(mCameraContext.getImageFromSelection(), previewRect)

                }
            } else {
                mPictureData!!.rewind()
                mCameraContext.getLayerManager().getPreviewOverlayLayerManager()
                    .showMultiExposureBlendingOverlay(mPictureData, mPictureinfo, previewRect)
            }
        }
    }

    override fun setOverlaySetting(overlay: Int) {
        mCameraContext.getCameraSettings().set(Key.LABS_MULTI_EXPOSURE_OVERLAY, overlay)
        SamsungAnalyticsLogUtil.sendSALog("0210", getOverlaySetting().toLong())
    }

    /**
     * -1 becomes 2. The captured count starts at the full count when no image is selected and at
     * one less with selection 1: 4 frames give 4 or 3, and -1 gives 2 or 1. The analytics event
     * reads the stored value back.
     */
    override fun setFramesSetting(frames: Int) {
        val count = if (frames == -1) 2 else frames
        mCameraContext.getCameraSettings().set(Key.LABS_MULTI_EXPOSURE_FRAME, count)
        if (mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION) == 0) {
            mCameraContext.getCameraSettings().set(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT, count)
        } else {
            mCameraContext.getCameraSettings().set(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT, count - 1)
        }
        SamsungAnalyticsLogUtil.sendSALog("0211", getFramesSetting().toLong())
    }

    /**
     * Builds a zoom list with a single entry for the current back pro lens at its minimum zoom
     * level, fills in its 35mm focal length, and hands it to the zoom manager with text, lens and
     * slider UI in the PRO position. Passing this presenter as the checker makes isZoomAvailable
     * decide when zoom can be used.
     */
    private fun setCurrentZoomProperty() {
        val currentLensKey = Key.BACK_CAMERA_PRO_LENS_TYPE
        val commandId = CommandIdMap.getCommandId(mCameraSettings.get(currentLensKey), currentLensKey)

        val zoomLensDataList: ZoomLensDataList = mCameraContext.getLayerManager().getKeyScreenLayerManager()
            .getZoomManager().createLensDataHolder() as ZoomLensDataList
        zoomLensDataList.add(commandId, getMinZoomLevel(commandId), "")
        setLensFocalLengthIn35mm(zoomLensDataList.getList())
        val supportUi: EnumSet<ZoomSupportUi> = EnumSet.of(ZoomSupportUi.TEXT, ZoomSupportUi.LENS, ZoomSupportUi.SLIDER)

        mCameraContext.layerManager.keyScreenLayerManager.zoomManager.refreshProperty(
            ZoomCategory.LENS_NAME_AND_LEVEL,
            supportUi,
            ZoomPositionType.PRO,
            zoomLensDataList,
            this
        )
    }

    /**
     * Maps the lens command id to its setting value, then to a camera id for the current facing,
     * and asks the engine for that camera's minimum zoom level.
     */
    fun getMinZoomLevel(commandId: CommandId): Int {
        val cameraId = mCameraContext.getShootingModeFeature()
            .getCameraId(mCameraSettings.getCameraFacing(), CommandIdMap.getSettingValue(commandId))
        return mEngine.getMinZoomLevel(cameraId)
    }

    override fun isZoomAvailable(): Boolean {
        // Zoom is refused while the image editor is visible; otherwise the base class decides.
        if (mView.isMultiExposureImageEditorVisible()) {
            return false
        }
        return super.isZoomAvailable()
    }

    // Lenses other than the four back pro lenses keep their focal length untouched.
    private fun setLensFocalLengthIn35mm(list: List<ZoomLensData>) =
        list.forEach { data ->
            val cameraId = when (data.getCommandId()) {
                CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE -> 100

                CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL -> 0

                CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE -> 101

                CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE -> 104

                else -> return@forEach
            }
            // For the four listed lenses, the focal length is read from that camera's capability
            // only when FOCAL_LENGTH_MM_FILM is 1; otherwise null is written, which clears the
            // value on the entry.
            var originalFocalLengthIn35mmFilm: String? = null
            if (mCameraSettings.get(Key.FOCAL_LENGTH_MM_FILM) == 1) {
                originalFocalLengthIn35mmFilm = mEngine.getCapability(cameraId).getLensInfoOriginalFocalLengthIn35mmFilm()
            }

            data.setFocalLengthInMM(originalFocalLengthIn35mmFilm)
        }

    override fun getLayoutState(): LayoutState = mCameraContext.getLayoutStateManager().getLayoutState()

    override fun onLayoutStateChanged(stateType: LayoutState, changes: Int) {
        // Layout, background and bottom area are updated only for the change flags passed to
        // isStateChanged, but the capture view layer is updated on every layout change and is
        // shown unless the editor is visible.
        if (LayoutUtil.isStateChanged(changes, 1, 2, 8)) {
            mView.updateLayoutState(stateType, changes)
            mView.updateBackground(!isLocatedPanelArea())
            setBottomAreaVisibilityInFlexVertical()
        }
        hideCaptureViewLayer(!mView.isMultiExposureImageEditorVisible())
    }

    override fun handleShutterButtonClick(type: InputType?): Boolean {
        // Pushes the current frame and overlay settings to the engine on every press. A merge
        // starts for a new capture, or, with a selected image, when exactly one frame has been
        // taken, meaning the first camera frame after the image; with 3 frames and a captured
        // count of 2, the merge starts. The press is always reported as handled.
        mEngine.updateLabsMultiExposureSettings(
            mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_FRAME),
            mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_OVERLAY)
        )
        if (!mCameraSettings.isMultiExposureManualCaptureInProgress() ||
            mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION) == 1 &&
            (mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME) - mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT)) == 1
        ) {
            mEngine.requestStartMultiExposureMerge()
        }
        mEngine.handleShutterReleased(type, Engine.CaptureType.MULTI_EXPOSURE_CAPTURE)
        return true
    }

    /**
     * During a manual capture, back requests a manual reset and is consumed; otherwise false lets
     * the caller handle it.
     */
    override fun handleBackInvoked(): Boolean {
        if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
            mCameraContext.onMultiExposureManualResetRequested()
            return true
        }
        return false
    }

    /**
     * Checks in order: an open editor is closed; otherwise, if the lab feature is supported and a
     * manual capture is running, a reset is requested; otherwise the base class handles back.
     */
    override fun onBackInvoked(): Boolean {
        if (mView.isMultiExposureImageEditorVisible()) {
            hideMultiExposureEditor()
            return true
        }
        return if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES) &&
            isManualCaptureRunning()
        ) {
            mCameraContext.onMultiExposureManualResetRequested()
            true
        } else {
            super.onBackInvoked()
        }
    }

    override fun getCurrentLabKey(): Key {
        return Key.LABS_MULTI_EXPOSURE_SHOOTING
    }

    override fun isMultiExposureViewVisible(): Boolean = mView.isVisible()

    override fun handleCaptureCompleted() {
        // Acts only when the engine's current capture is multi-exposure. The captured count is
        // reset to the frame count first, so the shutter-1 toast below shows zero frames taken and
        // the count matches what onCameraSettingChanged checks. After a shutter-1 capture, the
        // selected image is dropped along with its cached edited overlay file.
        if (mEngine.getCurrentCaptureType() == Engine.CaptureType.MULTI_EXPOSURE_CAPTURE) {

            mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT, mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME))
            if (mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1 &&
                mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION) == 1
            ) {
                mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION, 0)
                Util.deleteFile("${mCameraContext.getApplicationContext().getCacheDir().getAbsolutePath()}/multi_exposure_edited_overlay_image.jpg")
            }

            // The slider position is reset only for shutter 0.
            if (mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 0)
                mView.setSliderPosition()

            setLabsToastMessageText()
            resetMultiExposureShutter()
        }
    }

    override fun handleCaptureCancelled() {
        // Unlike completion, counts and selection are left as they are; only the progress count is
        // hidden and the toast and shutter UI are restored.
        if (mEngine.getCurrentCaptureType() == Engine.CaptureType.MULTI_EXPOSURE_CAPTURE) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().showProgressCaptureCount(false)
            setLabsToastMessageText()
            resetMultiExposureShutter()
        }
    }

    override fun handleCaptureStarted() {
        super.handleCaptureStarted()
        mCameraContext.getLayerManager().getKeyScreenLayerManager().startShutterProgressWheel(false)
    }

    /**
     * Restores the key screen after a capture or a step. The collapsed panel is shown unless the
     * zoom area is extended or the layout is flex landscape, where the flex control panel is shown
     * instead. The toast and histogram come back only when neither the lab view nor the toast is
     * visible, and the toast stays hidden while the zoom area is extended.
     */
    private fun resetMultiExposureShutter() {
        mCameraContext.getLayerManager().setPreviewOverlayLayerVisibility(true)
        mLabsMenuEventListener.hideCaptureHelpText()
        if (!mCameraContext.layerManager.keyScreenLayerManager.zoomManager.isExtend && !isFlexLandscapeMode()) {
            mLabsMenuEventListener.showCollapsedPanel()
        }
        if (isFlexLandscapeMode()) {
            mLabsMenuEventListener.handleFlexControlPanelVisibility(true)
        }

        mLabsMenuEventListener.handlePresetLayoutVisibility(false)
        if (!(mView.isLabViewVisible()) && !mView.isLabsToastMessageVisible()) {
            if (!mCameraContext.layerManager.keyScreenLayerManager.zoomManager.isExtend) {
                mView.showLabsToastMessage(true)
            }
            mLabsMenuEventListener.showHistogram()
            mView.handleLabsToastMessagePosition()
        }
        mCameraContext.getLayerManager().getKeyScreenLayerManager().endShutterProgressWheel()

        mLabsMenuEventListener.refreshIndicators(mView.isLabViewVisible())

        // With shutter 1, a manual capture still in progress gets the reduced key-screen set and
        // the single-lens zoom list from setCurrentZoomProperty; once it has ended, the full zoom
        // property is refreshed through the listener.
        if (mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1) {
            if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
                mCameraContext.layerManager.keyScreenLayerManager.showView(-513)
                setCurrentZoomProperty()
            } else {
                mLabsMenuEventListener.refreshZoomProperty()
            }
        }

        mCameraContext.getLayerManager().getKeyScreenLayerManager().hideProgressCircle()
        mLabsMenuEventListener.updateFalseColorVisibility()
    }

    /**
     * Replaces any previously registered listener.
     */
    override fun registerGenericEventListener(listener: MultiExposureGenericEventListener) {
        mGenericEventListener = listener
    }

    override fun unregisterGenericEventListener() {
        mGenericEventListener = null
    }

    override fun showLabView(fromSettingsKey: Boolean) {
        // Does nothing while the editor is visible; during a manual capture, the lab menu is
        // enabled after the view is shown.
        if (mView.isMultiExposureImageEditorVisible()) return

        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewId.MENU_LABS_MULTI_EXPOSURE, true)
        mLabsMenuEventListener.handleProTipsIconVisibility(false)
        super.showLabView(fromSettingsKey)
        if (FoldUtil.isFoldableDevice()) {
            mView.updateBackground(!isLocatedPanelArea())
            setBottomAreaVisibilityInFlexVertical()
        }

        if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
            mView.enableLabMenu()
        }
    }

    override fun hideLabView(fromSettingsKey: Boolean) {
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewId.MENU_LABS_MULTI_EXPOSURE, false)
        super.hideLabView(fromSettingsKey)
        setBottomAreaVisibilityInFlexVertical()
    }

    override fun onCollapseRequested() {
        super.onCollapseRequested()
        SamsungAnalyticsLogUtil.sendSALog("0208")
    }

    override fun onStartPreviewPrepared(id: Int, capability: Capability, settings: Engine.MakerSettings) {}

    override fun onPositiveButtonClicked(id: DialogId) {
        Log.i(TAG, "onPositiveButtonClicked: $id")
        // For the exit dialog with a selected image, a stop request is raised only if camera
        // frames followed the image (frames minus captured above 1); otherwise the count is reset
        // and the menu refreshed. Either way the selection is cleared and its cached file deleted.
        // Without a selection, a stop request is always raised. The request reaches
        // handleStopMultiExposureManualCaptureRequest through the settings listener, and the zoom
        // area is reduced in every exit case.
        if (DialogId.LABS_EXIT_DIALOG == id) {
            if (mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION) == 1) {
                if (mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME) - mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT) > 1) {
                    mCameraContext.getCameraSettings().set(Key.STOP_MULTI_EXPOSURE_MANUAL_CAPTURE_REQUEST, 1)
                } else {
                    mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT, mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME))
                    mView.refreshMenuSettings()
                }
                mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION, 0)
                Util.deleteFile("${mCameraContext.getApplicationContext().getCacheDir().getAbsolutePath()}/multi_exposure_edited_overlay_image.jpg")
            } else {
                mCameraContext.getCameraSettings().set(Key.STOP_MULTI_EXPOSURE_MANUAL_CAPTURE_REQUEST, 1)
            }
            mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().reduceArea()
        }
    }

    override fun onNegativeButtonClicked(id: DialogId) {
        if (DialogId.LABS_EXIT_DIALOG == id) {
            // Cancelling the exit dialog writes -1 to the stop request.
            mCameraContext.getCameraSettings().set(Key.STOP_MULTI_EXPOSURE_MANUAL_CAPTURE_REQUEST, -1)
        }
    }

    override fun createMultipleExposureEditorPresenter(view: ImageEditContract.View) {
        // The editor presenter is built with the first view only; every later view is attached to
        // that same presenter.
        if (mMultipleExposureImageEditPresenter == null) mMultipleExposureImageEditPresenter = ImageEditPresenter(mCameraContext, view, mMultipleExposureImageEditListener)
        view.setPresenter(mMultipleExposureImageEditPresenter)
    }

    override fun launchGalleryForMEImageSelection() {
        // On a secure camera, the keyguard is dismissed first and the gallery is launched from its
        // callback.
        if (mCameraSettings.isSecureCamera()) {
            Util.requestDismissKeyguard(mCameraContext.getActivity()) { launchGalleryForMEImageSelectionAction() }
        } else {
            launchGalleryForMEImageSelectionAction()
        }
    }

    override fun isManualCaptureRunning() = mCameraSettings.isMultiExposureManualCaptureInProgress()

    /**
     * type is ignored: every slider is disabled while the shutter setting is 0.
     */
    override fun isSliderDisabled(type: Int) = mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 0

    override fun sendExposureSelectVisibilityEvent(show: Boolean) {
        if (isMultiExposureViewVisible()) {
            mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewId.MENU_LABS_MULTI_EXPOSURE_SELECT, show)
        }
    }

    /**
     * Reports any capture the context has running, not only a multi-exposure one.
     */
    override fun isMultiExposureCaptureRunning(): Boolean = mCameraContext.isCapturing()

    override fun showInfoPopup() {
        mCameraSettings.set(Key.PRO_TIPS_TYPE, 4)
        mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupId.PRO_TIPS_LABS_MULTI_EXPOSURE)
        SamsungAnalyticsLogUtil.sendSALog("ER0023", SamsungAnalyticsLogUtil.getHelpTipsType(PopupId.PRO_TIPS_LABS_MULTI_EXPOSURE))
    }

    override fun setLabsToastMessageText() {
        // Shutter 0 shows the frame count. Shutter 1 shows taken over total, where taken is frames
        // minus the captured count; with 4 frames and a count of 3, this gives 1 and 4. The short
        // text is also passed on its own to Util.getSpannableString with the two colours. For any
        // other shutter value, null goes to the view. The shutter-1 analytics event records
        // whether a manual capture is in progress.
        super.setLabsToastMessageText()
        val res = mCameraContext.getContext().getResources()
        var spannableString: SpannableString? = null
        if (mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 0) {
            val mainText = res.getString(R.string.multi_exposure_state_description_string_gal,
                res.getString(R.string.text_str_bottom_2arg_string, mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME)))
            val subText = res.getString(R.string.text_str_bottom_2arg_string, mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME))
            spannableString = Util.getSpannableString(mainText, subText, mCameraContext.getContext().getColor(R.color.quick_tab_text_color),
                mCameraContext.getContext().getColor(R.color.opt_activated_color))
            SamsungAnalyticsLogUtil.sendSALog("0212")
        } else if (mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1) {
            val expectedCountsOfFrames = mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME) - mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT)
            val countsOfFramesSuffix = mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME)
            val mainText = res.getString(R.string.multi_exposure_collecting_data_string_gal,
                res.getString(R.string.text_str_top_2arg_string, expectedCountsOfFrames, countsOfFramesSuffix))
            val subText = res.getString(R.string.text_str_top_2arg_string, expectedCountsOfFrames, countsOfFramesSuffix)
            spannableString = Util.getSpannableString(mainText, subText, mCameraContext.getContext().getColor(R.color.quick_tab_text_color),
                mCameraContext.getContext().getColor(R.color.opt_activated_color))
            SamsungAnalyticsLogUtil.sendSALog("0213", if (mCameraSettings.isMultiExposureManualCaptureInProgress()) 1L else 0L)
        }
        mView.setLabsToastMessageText(spannableString)
    }

    override fun setBottomAreaVisibilityInFlexVertical() {
        Log.i(TAG, "setBottomAreaVisibilityInFlexVertical: ")
        // Applies only on fold-type devices in the FLEX_VERTICAL layout, and not while capturing
        // or when getLabMenu() is not 0.
        if (!FoldUtil.isDeviceTypeFold() || getLayoutState().getType() != LayoutState.Type.FLEX_VERTICAL) {
            Log.w(TAG, "Return because hide and show view is applicable only for fold.")
            return
        }

        if (mCameraContext.isCapturing() || mCameraSettings.getLabMenu() != 0) {
            Log.w(TAG, "Return because Capture is running or activated shooting mode is not Multi Exposure")
            return
        }

        val isMultiExposureViewVisible = isMultiExposureViewVisible()
        // A bottom landscape preview with the lab view visible hides the key-screen views and the
        // focus button; an open quick-setting list shows a partial set; otherwise, unless the
        // editor is open, the views and the focus button are shown.
        if (isFlexVerticalLandscapePreviewBottom() && isMultiExposureViewVisible) {
            mCameraContext.layerManager.keyScreenLayerManager.hideView(-1)
            mLabsMenuEventListener.handleProFocusButtonVisibility(false)
        } else if (mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingMainListActive() ||
            mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingSubListActive()
        ) {
            mCameraContext.layerManager.keyScreenLayerManager.showView(-65)
        } else {
            if (!mView.isMultiExposureImageEditorVisible()) {
                mCameraContext.layerManager.keyScreenLayerManager.showView(-1)
                mLabsMenuEventListener.handleProFocusButtonVisibility(true)
            }
        }
    }

    private fun hideCaptureViewLayer(visible: Boolean) {
        // Sets the capture view layer to the argument only when the editor is open, the layout is
        // a capture-view type, or the layout is flex vertical in portrait; in every other state
        // the call does nothing.
        if (mView.isMultiExposureImageEditorVisible() || getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW || getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET ||
            (getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isPortrait(mCameraContext.getContext()))
        ) {
            mCameraContext.getLayerManager().getCaptureViewLayerManager().setLayerVisibility(visible)
        }
    }

    override fun updateCustomDimensionForLab(): MutableMap<String, String> {
        // Reports the shutter, overlay and frame settings as decimal strings under fixed keys.
        val map = HashMap<String, String>()
        map["1501"] = Integer.toString(mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_SHUTTER))
        map["1502"] = Integer.toString(mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_OVERLAY))
        map["1503"] = Integer.toString(mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_FRAME))
        return map
    }

    override fun onMultiExposureCaptureStarted() {
        Log.i(TAG, "onMultiExposureCaptureStarted")
        mCameraContext.getLayerManager().getKeyScreenLayerManager().showProgressCaptureCount(true)
        // For shutter 0, the count is preset to the full number of frames and the wheel gets a
        // small starting value before the first progress callback arrives.
        if (mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 0) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager()
                .setProgressCaptureCount(mCameraContext.getCameraSettings().get(Key.LABS_MULTI_EXPOSURE_FRAME))
            mCameraContext.getLayerManager().getKeyScreenLayerManager().setShutterProgress(5.0f)
        }
    }

    /**
     * Shared tail of progress handling: the toast is always refreshed, and the shutter UI only
     * during a manual capture.
     */
    private fun onMultiExposureCaptureProgress() {
        setLabsToastMessageText()
        if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
            resetMultiExposureShutter()
        }
    }

    override fun resetMultiExposureFrameSelection() {
        // Steps run in this order: count reset to full, menu refreshed, selection cleared and
        // cached file deleted, engine capture cancelled, zoom property refreshed.
        Log.i(TAG, "resetMultiExposureFrameSelection: ")
        mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT, mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME))
        mView.refreshMenuSettings()
        mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION, 0)
        Util.deleteFile("${mCameraContext.getApplicationContext().getCacheDir().getAbsolutePath()}/multi_exposure_edited_overlay_image.jpg")
        mEngine.cancelCurrentCapture()
        mLabsMenuEventListener.refreshZoomProperty()
    }

    override fun stopCurrentCapture() {
        super.stopCurrentCapture()
        if (mCameraSettings.isMultiExposureManualCaptureInProgress()) {
            // framesMerged must be computed before the count is reset, because the difference is
            // zero afterwards; with 4 frames and a count of 2, it is true. With a selected image,
            // the merge stop is requested only when camera frames were merged after it, matching
            // when handleShutterButtonClick starts the merge; without a selection, it is always
            // requested.
            val framesMerged = mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME) - mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT) > 1
            mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT, mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME))
            if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getCenterButtonState() != KeyScreenLayerManager.CenterButtonState.IDLE) {
                mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonState(KeyScreenLayerManager.CenterButtonState.IDLE)
            }
            if (mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION) == 1) {
                if (framesMerged) {
                    mEngine.requestStopMultiExposureMerge()
                }
                mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION, 0)
                Util.deleteFile("${mCameraContext.getApplicationContext().getCacheDir().getAbsolutePath()}/multi_exposure_edited_overlay_image.jpg")
            } else {
                mEngine.requestStopMultiExposureMerge()
            }
            mCameraContext.getLayerManager().getPreviewOverlayLayerManager().hideMultiExposureBlendingOverlay()
            setLabsToastMessageText()
        }
    }

    override fun handleLabFeatureVisibilityChanged(visible: Boolean) {
        Log.i(TAG, "handleMultiExposureVisibilityChanged: $visible")
        super.handleLabFeatureVisibilityChanged(visible)
        // With shutter 1, the select menu's visibility event follows the lab feature's visibility.
        if (mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1) {
            mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewId.MENU_LABS_MULTI_EXPOSURE_SELECT, visible)
        }

        // When shown, a bottom landscape preview hides the key-screen views and focus button, and
        // the quick-setting labs list is hidden. When hidden, the list is hidden with its second
        // flag set if getLabMenu() is Int.MIN_VALUE or the toast is visible, and a bottom
        // landscape preview restores the views based on the quick-setting main list.
        if (visible) {
            if (isFlexVerticalLandscapePreviewBottom()) {
                mLabsMenuEventListener.handleProFocusButtonVisibility(false)
                mCameraContext.layerManager.keyScreenLayerManager.hideView(-1)
            }
            mCameraContext.getLayerManager().getKeyScreenLayerManager().hideQuickSettingLabsList(false, false)
        } else {
            if (mCameraSettings.getLabMenu() == Int.MIN_VALUE || mView.isLabsToastMessageVisible()) {
                mCameraContext.getLayerManager().getKeyScreenLayerManager().hideQuickSettingLabsList(false, true)
            }

            if (isFlexVerticalLandscapePreviewBottom()) {
                if (mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingMainListActive()) {
                    mCameraContext.layerManager.keyScreenLayerManager.showView(-65)
                } else {
                    mCameraContext.layerManager.keyScreenLayerManager.showView(-1)
                    mLabsMenuEventListener.handleProFocusButtonVisibility(true)
                }
            }
        }
        mLabsMenuEventListener.updateFalseColorVisibility()
    }

    private fun showQuickMenuControlPanel(): Boolean {
        // True only for flex-vertical bottom landscape previews with getLabMenu() other than
        // Int.MIN_VALUE; onMultiExposureCaptureCompleted then skips showing the key-screen views.
        return isFlexVerticalLandscapePreviewBottom() && mCameraContext.getCameraSettings().getLabMenu() != Int.MIN_VALUE
    }

    override fun handleSelectedImageFromGallery(imageSrc: String) {
        // The editor presenter is started before the editor view is shown and given the image
        // path, and FRAME_EDITOR becomes 1; hideMultiExposureEditor reverses each step. The
        // presenter must already exist.
        mCameraContext.getLayerManager().setKeyScreenLayerVisibility(false)
        mMultipleExposureImageEditPresenter!!.start()
        mView.showMultipleExposureImageEditor()
        mMultipleExposureImageEditPresenter!!.setImagePath(imageSrc)
        hideCaptureViewLayer(false)
        mCameraSettings.set(Key.LABS_MULTI_EXPOSURE_FRAME_EDITOR, 1)
    }

    private fun launchGalleryForMEImageSelectionAction() {
        SamsungAnalyticsLogUtil.sendSALog("0218")
        mCameraContext.launchGalleryForMEImageSelection()
    }

    /**
     * Callback with a single no-argument progress method; registerGenericEventListener holds one
     * implementation at a time.
     */
    interface MultiExposureGenericEventListener {
        fun onMultiExposureCaptureProgress()
    }
}
