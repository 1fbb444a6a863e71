package com.samsung.android.app.galaxyraw.interfaces;

/**
 * Manage Camera dialogs
 */
public interface CameraDialogManager {
    /**
     * Dialog ID
     */
    enum DialogId {
        /**
         * Every show, dismiss, enable and visibility call takes one of these ids. Every
         * CameraDialogListener callback also receives one, so a listener registered for all
         * dialogs must filter by id.
         */
        DEFAULT,
        FINISH_ON_ERROR,
        STORAGE_STATUS,
        SINGLE_TAKE_STORAGE_STATUS,
        UNABLE_TO_USE_CAMERA_DURING_VIDEO_CALL,
        CHANGE_STORAGE_SETTING,
        LIGHT_ROOM_PRESET_HELP,
        LOCATION_TAG_GUIDE_FIRST_LAUNCH_CAMERA,
        /**
         * The China location guides are separate ids for both the first-launch and
         * improve-accuracy cases, not a flag on the general ones.
         */
        LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA,
        LOCATION_TAG_GUIDE_IMPROVE_ACCURACY,
        LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY,
        GPS_EULA,
        PLUGGED_LOW_BATTERY,
        OVERHEAT,
        TALK_BACK_GUIDE,
        CAMERA_BUSY,
        /**
         * Permission dialogs are split by purpose: location, astro location, secure lock and all
         * file access. Enabled state and visibility are therefore tracked separately for each.
         */
        RUNTIME_PERMISSIONS,
        RUNTIME_PERMISSIONS_LOCATION,
        RUNTIME_PERMISSIONS_LOCATION_ASTRO,
        RUNTIME_PERMISSIONS_ON_SECURE_LOCK,
        RUNTIME_PERMISSIONS_ALL_FILE_ACCESS,
        CHECK_INSIDE_POCKET,
        UNAVAILABLE_HRM_CAPTURE_GUIDE,
        ERROR_RECORDING_START_FAIL,
        ACTIVITY_NOT_FOUND,
        BIXBY_VISION_ENABLE_DLG,
        AR_EMOJI_ENABLE_DLG,
        FORCED_SOUND_WAIVER_CONDITION_DLG,
        UPDATE_USING_DATA_INFORMATION_SECURITY_DLG,
        REMOVE_MY_FILTER_DLG,
        SMART_VIEW_NOT_SUPPORTED_RESOLUTION,
        DELETE_IMAGE_FROM_MINIVIEWER,
        MANDATORY_SYSTEM_UPDATE,
        MANDATORY_APP_UPDATE,
        MODEL_NOT_SUPPORTED_DLG,
        OPTIONAL_APP_UPDATE,
        DELETE_SIMPLE_VIEW_CONTENT_DLG,
        MOVE_SIMPLE_VIEW_CONTENT_DLG,
        PRESET_DELETE_DIALOG,
        LABS_EXIT_DIALOG,
        /**
         * Astro location guides are distinct from the general location tag guides above, covering
         * accuracy, precise accuracy and network enabling.
         */
        LOCATION_GUIDE_ACCURACY_FOR_ASTRO,
        LOCATION_GUIDE_ACCURACY_FOR_ASTRO_PRECISE,
        LOCATION_GUIDE_ENABLE_NETWORK_FOR_ASTRO,
        CAPTURE_VIEW_MOVE_TO_TRASH_ITEM,
        /**
         * Phone and tablet incompatibility use separate ids rather than one shared dialog.
         */
        APK_NOT_COMPATIBLE_ON_PHONE_DLG,
        APK_NOT_COMPATIBLE_ON_TABLET_DLG,
        WATER_DAMAGE_ALERT_DLG
    }

    /**
     * Camera dialog listener
     */
    interface CameraDialogListener {
        /**
         * Called when dialog created
         *
         * @param dialogId type of dialog
         */
        default void onCreateDialog(DialogId dialogId) {}

        /**
         * Called when dialog dismissed
         *
         * @param dialogId type of dialog
         */
        default void onDismissDialog(DialogId dialogId) {}

        /**
         * Called when dialog canceled
         *
         * @param dialogId type of dialog
         */
        default void onCancelDialog(DialogId dialogId) {}

        /**
         * Called when positive button is clicked
         *
         * @param dialogId type of dialog
         */
        default void onPositiveButtonClicked(DialogId dialogId) {}

        /**
         * Called when negative button is clicked
         *
         * @param dialogId type of dialog
         */
        default void onNegativeButtonClicked(DialogId dialogId) {}
    }

    /**
     * Initializes dialog manager.
     */
    void initialize();

    /**
     * Clear dialogs
     */
    void clear();

    /**
     * Shows a dialog
     *
     * @param dialogId DialogId
     */
    void showCameraDialog(DialogId dialogId);

    /**
     * Shows a dialog
     *
     * @param dialogId DialogId
     * @param title    Dialog title
     * @param message  Dialog message
     */
    void showCameraDialog(DialogId dialogId, String title, String message);

    /**
     * Dismiss a dialog with ID
     *
     * @param dialogId DialogId
     */
    void dismissCameraDialog(DialogId dialogId);

    /**
     * Checks is camera dialog visible.
     */
    boolean isCameraDialogVisible();

    /**
     * Check if dialog is visible
     *
     * @param dialogId dialog ID
     * @return true if dialog is visible. otherwise false
     */
    boolean isCameraDialogVisible(DialogId dialogId);

    /**
     * Sets whether dialog is enabled
     *
     * @param dialogId dialog ID
     * @param enable   true to enable dialog
     */
    void setDialogEnabled(DialogId dialogId, boolean enable);

    /**
     * Returns dialog enabled state
     *
     * @param dialogId dialog id
     * @return true if dialog is enabled. otherwise false.
     */
    boolean isDialogEnabled(DialogId dialogId);

    /**
     * Checks external SD storage.
     */
    void checkExternalSdStorage();

    /**
     * Start update check to check whether there is a update available for camera app
     *
     * @param fromUiButton whether update check is started from UI button
     */
    void startUpdateCheck(boolean fromUiButton);

    /**
     * Show talkback guide
     */
    void showTalkBackGuide();

    void showLocationTagDialog(boolean focusOnSettings);

    /**
     * Takes the id of the permission dialog whose result arrived, so the plain, astro and secure
     * lock location requests can each be handled separately.
     */
    void handleLocationPermissionResult(DialogId dialogId);

    void showImproveAccuracyDialog();

    /**
     * Register listener for camera dialogs
     *
     * @param listener camera dialog listener
     */
    void registerCameraDialogListener(CameraDialogListener listener);

    /**
     * Unregister listener for camera dialogs
     *
     * @param listener camera dialog listener
     */
    void unregisterCameraDialogListener(CameraDialogListener listener);
}
