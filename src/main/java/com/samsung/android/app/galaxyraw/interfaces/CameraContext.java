package com.samsung.android.app.galaxyraw.interfaces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.flexible.rearselfie.RearSelfieManager;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetController;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.EditImageDetails;

import java.util.ArrayList;
import java.util.Set;

public interface CameraContext extends ActivityContext {

    /**
     * Returns camera settings
     */
    CameraSettings getCameraSettings();

    /**
     * Set black cover view visibility
     *
     * @param visible visible
     */
    void setBlackCoverViewVisibility(boolean visible);

    /**
     * Returns camera audio manager
     */
    CameraAudioManager getCameraAudioManager();

    /**
     * Returns camera device state manager
     */
    DeviceStateManager getDeviceStateManager();

    /**
     * Returns lid state manager
     */
    @Nullable
    LidStateManager getLidStateManager();

    /**
     * Nullable like getLidStateManager, so check for null before use.
     */
    @Nullable
    DualPreviewManager getDualPreviewManager();

    /**
     * Returns layout state manager
     */
    LayoutStateManager getLayoutStateManager();

    /**
     * Returns handler used by background thread
     */
    Handler getBackgroundHandler();

    GuidelineManager getGuidelineManager();

    WidgetController getWidgetController();

    /**
     * This getter has no nullness annotation, unlike the manager getters around it.
     */
    CommandInterface getCommandReceiver();

    CameraDialogManager getCameraDialogManager();

    /**
     * Main-thread handler, paired with getBackgroundHandler for work off the main thread.
     */
    Handler getMainHandler();

    ItemRepository<RecentMedia> getRecentMediaItemRepository();

    boolean isRecentMediaItemRepositoryAvailable();

    void clearRecentMediaItemRepository();

    MediaItemLoader getMediaItemLoader();

    ShootingModeFeature getShootingModeFeature();

    /**
     * Start inactivity timer.
     */
    void restartInactivityTimer();

    /**
     * Stop inactivity timer.
     */
    void stopInactivityTimer();

    /**
     * Update secure uri list.
     */
    void updateSecureUriList();

    PreviewManager getPreviewManager();

    /**
     * Changes display device type.
     */
    void changeDisplayDeviceType();

    /**
     * Returns whether change of display device type is requested
     *
     * @return whether change of display device type is requested
     */
    boolean isChangeDisplayDeviceTypeRequested();

    /**
     * Register listener for change of display device type
     *
     * @param listener change display device type listener
     */
    void registerChangeDisplayDeviceTypeListener(ChangeDisplayDeviceTypeListener listener);

    /**
     * Unregister listener for change of display device type
     *
     * @param listener change display device type listener
     */
    void unregisterChangeDisplayDeviceTypeListener(ChangeDisplayDeviceTypeListener listener);

    boolean isCaptureAvailable();

    /**
     * Check if sensor crop is enabled.
     *
     * @return true if sensor crop is enabled.
     */
    boolean isSensorCropEnabled();

    /**
     * Check if touch EV is supported or not.
     *
     * @return true if touch EV is supported. otherwise false.
     */
    boolean isTouchEvSupported();

    /**
     * Check if touch AF is supported or not.
     *
     * @return true if touch AF is supported. otherwise false.
     */
    boolean isTouchAfSupported();

    /**
     * Check if zoom is supported or not.
     *
     * @return true if zoom is supported. otherwise false.
     */
    boolean isZoomSupported();

    /**
     * Returns latest media.
     */
    LatestMedia getLatestMedia();

    /**
     * Updates pending latest media.
     */
    void updatePendingLatestMedia();

    /**
     * Updates latest media.
     */
    void updateLatestMedia();

    /**
     * Marks file to share
     *
     * @param key key of file to share
     */
    void markFileToShare(String key);

    /**
     * Update thumbnail item as latest file
     */
    void updateThumbnail();

    /**
     * Returns whether layer is initialized.
     */
    boolean isLayerInitialized();

    /**
     * Returns uri list in secure camera.
     *
     * @return uri list.
     */
    @NonNull
    ArrayList<Uri> getUriListInSecureCamera();

    /**
     * Get layer manager
     *
     * @return LayerManager
     */
    @NonNull
    LayerManager getLayerManager();

    /**
     * Returns whether capturing is in progress
     *
     * @return true if capturing. otherwise false
     */
    boolean isCapturing();

    /**
     * Handles multi exposure image selection
     *
     * @param result Result
     */
    void handleMeSelection(EditImageDetails result);

    /**
     * Register listener for activity touch event
     *
     * @param listener listener for activity touch event
     */
    void registerActivityTouchEventListener(ActivityTouchEventListener listener);

    /**
     * Unregister listener for activity touch event
     *
     * @param listener listener for activity touch event
     */
    void unregisterActivityTouchEventListener(ActivityTouchEventListener listener);

    /**
     * Register and unregister take the same listener instance, and both accept null.
     */
    void registerLowMemoryListener(LowMemoryListener listener);

    void unregisterLowMemoryListener(LowMemoryListener listener);

    /**
     * Launches gallery for multi exposure image selection.
     */
    void launchGalleryForMEImageSelection();

    /**
     * Unannotated, so callers cannot assume a non-null selection result.
     */
    EditImageDetails getImageFromSelection();

    /**
     * Returns whether the volume slider is visible.
     *
     * @return true if the volume slider is visible. otherwise false.
     */
    boolean isVolumeSliderVisible();

    /**
     * Called when manual reset of multi exposure is requested
     */
    void onMultiExposureManualResetRequested();

    /**
     * set ME Mode handling class
     *
     * @param listener ME listener
     */
    void setMultiExposureImageEditListener(@Nullable MultipleExposureImageEditListener listener);

    boolean isInLockTaskMode();

    /**
     * Starts frame edit view
     */
    void startFrameEditView(String path);

    /**
     * Passing true means gone, which is the reverse sense of the visible flag in
     * setBlackCoverViewVisibility.
     */
    void setCameraUiVisibility(boolean isGone);

    /**
     * Register listener for face detection
     *
     * @param listener face detection's listener
     */
    void registerFaceDetectionListener(FaceDetectionListener listener);

    /**
     * Unregister listener for face detection
     *
     * @param listener face detection's listener
     */
    void unregisterFaceDetectionListener(FaceDetectionListener listener);

    /**
     * Register listener for generic events
     *
     * @param eventIds ids of events to listen to
     * @param listener generic event listener
     */
    void registerGenericEventListener(Set<CameraGenericEvent.EventId> eventIds, CameraGenericEvent.EventListener listener);

    /**
     * Unregister listener for generic events
     *
     * @param eventIds ids of events to stop listening to
     * @param listener generic event listener
     */
    void unregisterGenericEventListener(Set<CameraGenericEvent.EventId> eventIds, CameraGenericEvent.EventListener listener);

    /**
     * Unregister hrm shutter listener
     */
    void unregisterHrmShutterListener();

    /**
     * Sets picture saving event listener
     *
     * @param listener picture saving event listener
     */
    void setPictureSavingEventListener(PictureSavingEventListener listener);

    /**
     * Add secure content data
     *
     * @param contentUri content uri to share
     * @param result     result of adding content source
     */
    void addSecureContentData(Uri contentUri, int result);

    /**
     * Pattern ids are not unique. CAMERA_SHUTTER_MID and SHOOTING_MODE_TAP_AND_HOLD share 1,
     * SLIDER and FLOATING_SHUTTER_SHOW_HIDE share 41, and CAMERA_LIST_SCROLLING and
     * ZOOM_SLIDER_LARGE_TICK share 49. Compare the constants, not getPatternId(), to tell them
     * apart.
     */
    enum HapticPattern {
        CAMERA_SHUTTER_MID(1),
        CAMERA_SHUTTER(37),
        SLIDER(41),
        QR_CODE_DETECTED(44),
        CAMERA_SHUTTER_CALLBACK(48),
        CAMERA_LIST_SCROLLING(49),
        ZOOM_SLIDER_LARGE_TICK(49),
        CAMERA_QUICK_SETTING_STABILIZATION(54),
        CAMERA_QUICK_SETTING_MOTION_PHOTO(55),
        FLOATING_SHUTTER_SHOW_HIDE(41),
        SHOOTING_MODE_TAP_AND_HOLD(1);

        private final int mPatternId;

        HapticPattern(int patternId) {
            mPatternId = patternId;
        }

        /**
         * Returns the id given in the constant's declaration, unchanged.
         */
        public int getPatternId() {
            return mPatternId;
        }
    }

    /**
     * Play haptic pattern
     *
     * @param haptic haptic pattern that wants to play.
     */
    void playHaptic(HapticPattern haptic);

    /**
     * Start Voice recognizer.
     */
    void startVoiceRecognizer();

    /**
     * Stop voice recognizer.
     */
    void stopVoiceRecognizer();

    /**
     * Notify to preview manager that preview ratio is changed
     * by menu selection or change of others
     */
    void onChangePreviewSurfaceSizeRequested();

    /**
     * Get width of the window which camera has.
     *
     * @return width of the current window
     */
    int getCurrentWindowWidth();

    /**
     * Get height of the window which camera has.
     *
     * @return height of the current window
     */
    int getCurrentWindowHeight();

    /**
     * Registers hrm shutter listener..
     *
     * @param listener HRM shutter listener.
     */
    void registerHrmShutterListener(HrmShutterListener listener);

    /**
     * Sets whether camera is launched to rear selfie.
     *
     * @param isLaunch true if launched to rear selfie.
     */
    void setRearSelfieLaunch(boolean isLaunch);

    /**
     * Change the current shooting mode.
     *
     * @param position shooting mode position to change.
     * @param isIntentMode whether camera runs in intent mode.
     * @return result of changing shooting mode.
     */
    boolean changeShootingMode(int position, boolean isIntentMode);

    boolean isShootingModeActivated();

    void launchGallery(ImageView imageView, RecentMedia mediaItem);

    Resolution getCurrentResolution();

    void showUnderDisplayCameraToast(boolean show);

    boolean isAngleChangeSupported();

    void startActivityForResult(Intent intent, int requestCode);

    boolean isGalleryActivityLaunching();

    boolean isSettingActivityLaunching();

    boolean isCaptureViewSupported();

    void requestHighAccuracyLocationMode();

    /**
     * Returns whether rear selfie is active.
     *
     * @return false by default.
     */
    default boolean isRearSelfie() {
        // Default for contexts without rear selfie support. It is independent of
        // isRearSelfieLaunch, which has no default and is paired with setRearSelfieLaunch.
        return false;
    }

    /**
     * Returns the value whether rear selfie mode or not.
     *
     * @return whether launched to rear selfie mode or not.
     */
    boolean isRearSelfieLaunch();

    /**
     * Nullable, so rear selfie code paths must handle the manager being absent.
     */
    @Nullable
    RearSelfieManager getRearSelfieManager();
    /**
     * Enum of input type that can interact with camera.
     */
    enum InputType {
        /**
         * Each trigger source has its own value, so handlers can tell, for example, a volume key
         * from the camera key, or a voice command from a Bixby command.
         */
        VIEW_CLICK,
        VIEW_LONG_CLICK,
        CAMERA_KEY,
        VOLUME_KEY,
        FUNCTION_KEY_DOUBLE_CLICK,
        GESTURE,
        PALM_DETECTION,
        VOICE_COMMAND,
        SCREEN_TOUCH,
        HRM_SHUTTER,
        BIXBY_COMMAND,
        BLE_SPEN,
        FLOATING_SHUTTER,
        WATCH_COMMAND,
        SMART_ANGLE_CHANGE
    }

    boolean isZoomAvailable();

    /**
     * Takes the id of the camera being switched from, because the answer depends on which camera
     * was previously active.
     */
    boolean isSeamlessZoomAvailable(int previousCameraId);

    /**
     * MultipleExposureImageEditListener for a child fragment to a parent.
     */
    interface MultipleExposureImageEditListener {
        /**
         * Processing that was selected from the gallery.
         *
         * @param filePath The image uri(filepath) that was selected from the gallery.
         */
        void handleSelectedImageFromGallery(String filePath);

        /**
         * Reset MultiExposure frame selection
         */
        void resetMultiExposureFrameSelection();
    }

    /**
     * Low memory callback listener
     */
    interface LowMemoryListener {
        /**
         * Called when low memory
         */
        void onLowMemory();
    }

    /**
     * unregisterHrmShutterListener takes no argument, so it cannot target one listener among
     * several.
     */
    interface HrmShutterListener {
        /**
         * Called when shutter event by hrm sensor
         */
        void onHrmShutterDetected();
    }

    /**
     * Face detection callback listener
     */
    interface FaceDetectionListener {
        /**
         * Called when face detected
         *
         * @param info     detected face info
         * @param isLLV511 flag if is LLV511 or not
         */
        void onFaceDetection(@Nullable Rect[] info, boolean isLLV511);
    }

    /**
     * Picture saving event listener
     */
    interface PictureSavingEventListener {
        /**
         * Called when picture saved
         */
        void onPictureSaved();
    }

    /**
     * Camera listener for change of display device type
     */
    interface ChangeDisplayDeviceTypeListener {
        /**
         * Called when change display is requested
         */
        void onChangeDisplayDeviceTypeRequested();

        /**
         * Called if display is changed
         */
        void onChangeDisplayDeviceTypeCompleted();

    }

    interface ThumbnailTakenEventListener {
        /**
         * Called when thumbnail image is taken
         *
         * @param bitmap         thumbnail image
         * @param origin         orientation of thumbnail
         * @param isPreViewValid pre view is valid or not
         */
        void onThumbnailTaken(@NonNull Bitmap bitmap, int origin, boolean isPreViewValid);
    }

    /**
     * Interface fields are implicitly public static final. Every implementer and caller sees this
     * value as CameraContext.INSIDE_POCKET_FINISH_CAMERA_MSG.
     */
    int INSIDE_POCKET_FINISH_CAMERA_MSG = 100;

    /**
     * The request of an app that asked for a capture (ACTION_IMAGE_CAPTURE). This screen has no
     * attach mode, so there is none.
     */
    default AttachMode getAttachModeManager() {
        return null;
    }

    interface AttachMode {
        RequestedMediaRecorderProfile getRequestedMediaRecorderProfile();

        int getRequestedRecordingDurationLimit();

        long getRequestedRecordingSizeLimit();

        Uri getRequestedSaveUri();

        boolean isLocationPermissionGranted();

        boolean isVideoResolutionRequested();

        boolean isVideoSavedOnRequestedUri();

        void setVideoSavedOnRequestedUri(boolean videoSavedOnRequestedUri);
    }

    interface RequestedMediaRecorderProfile {
        int getAudioBitrate();

        int getAudioChannels();

        int getAudioEncoder();

        int getAudioSamplingRate();

        int getFileSizeInterval();

        int getOutputFormat();

        int getVideoBitrate();

        int getVideoEncoder();

        int getVideoFrameRate();
    }
}
