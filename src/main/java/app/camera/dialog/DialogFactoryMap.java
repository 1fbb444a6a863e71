/*
 * Registers, for each handled CameraDialogManager.DialogId, the factory that builds its
 * AlertDialog, stored in an EnumMap keyed by that enum. Each factory is a GeneralDialogFactory or
 * a SystemDialogFactory paired with an int that picks one branch of its createDialog switch. Every
 * factory keeps a reference back to this map. Through that reference all factories share the
 * helper CameraDialog, which they fetch at build time and hand to their listeners and to
 * CameraDialog.buildDialog. An id that is never put here has no entry, so get returns null for it.
 */
package app.camera.dialog;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;

import java.util.EnumMap;

/**
 * Raw EnumMap from DialogId to factory. The constructor fills 41 entries, 30 general and 11
 * system, and uses each general index from 0 to 29 and each system index from 0 to 10 exactly
 * once.
 */
public final class DialogFactoryMap extends EnumMap {
    /**
     * Shared CameraDialog that factories read through factoryMap.helper each time they build a
     * dialog. It is final, so it stays the same for the life of the map.
     */
    public final CameraDialog helper;

    public DialogFactoryMap(CameraDialog camerDialog) {
        // EnumMap needs the key enum's Class to size its ordinal-indexed table. With the raw type,
        // a later put with a key of another type throws ClassCastException.
        super(CameraDialogManager.DialogId.class);
        this.helper = camerDialog;
        // The int does not follow enum order; it selects the matching case in the factory's
        // switch. For example, DEFAULT with 0 reaches general case 0, and FINISH_ON_ERROR with 2
        // reaches general case 2.
        this.put(CameraDialogManager.DialogId.DEFAULT, new GeneralDialogFactory(this, 0));
        this.put(CameraDialogManager.DialogId.FINISH_ON_ERROR, new GeneralDialogFactory(this, 2));
        this.put(CameraDialogManager.DialogId.CHECK_INSIDE_POCKET, new GeneralDialogFactory(this,14));
        this.put(CameraDialogManager.DialogId.ERROR_RECORDING_START_FAIL, new GeneralDialogFactory(this, 26));
        this.put(CameraDialogManager.DialogId.UNABLE_TO_USE_CAMERA_DURING_VIDEO_CALL, new GeneralDialogFactory(this, 28));
        // GeneralDialogFactory has no case 29, so GPS_EULA is built by that switch's default
        // branch.
        this.put(CameraDialogManager.DialogId.GPS_EULA, new GeneralDialogFactory(this,29));
        // System factories number their own indices from 0, so system index 0 is not the same
        // dialog as general index 0.
        this.put(CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_ON_SECURE_LOCK, new SystemDialogFactory(this, 0));
        this.put(CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_ALL_FILE_ACCESS, new SystemDialogFactory(this, 1));
        this.put(CameraDialogManager.DialogId.ACTIVITY_NOT_FOUND, new SystemDialogFactory(this, 2));
        this.put(CameraDialogManager.DialogId.PLUGGED_LOW_BATTERY, new SystemDialogFactory(this, 4));
        this.put(CameraDialogManager.DialogId.CAMERA_BUSY, new GeneralDialogFactory(this, 11));
        this.put(CameraDialogManager.DialogId.REMOVE_MY_FILTER_DLG, new GeneralDialogFactory(this, 22));
        this.put(CameraDialogManager.DialogId.FORCED_SOUND_WAIVER_CONDITION_DLG, new SystemDialogFactory(this, 3));
        this.put(CameraDialogManager.DialogId.DELETE_IMAGE_FROM_MINIVIEWER, new SystemDialogFactory(this, 5));
        this.put(CameraDialogManager.DialogId.MANDATORY_SYSTEM_UPDATE, new SystemDialogFactory(this, 6));
        this.put(CameraDialogManager.DialogId.MODEL_NOT_SUPPORTED_DLG, new SystemDialogFactory(this, 7));
        this.put(CameraDialogManager.DialogId.MANDATORY_APP_UPDATE, new SystemDialogFactory(this, 8));
        this.put(CameraDialogManager.DialogId.OPTIONAL_APP_UPDATE, new SystemDialogFactory(this, 9));
        // SystemDialogFactory has no case 10, so this id goes through that switch's default
        // branch.
        this.put(CameraDialogManager.DialogId.DELETE_SIMPLE_VIEW_CONTENT_DLG, new SystemDialogFactory(this, 10));
        this.put(CameraDialogManager.DialogId.PRESET_DELETE_DIALOG, new GeneralDialogFactory(this, 1));
        this.put(CameraDialogManager.DialogId.LABS_EXIT_DIALOG, new GeneralDialogFactory(this, 3));
        this.put(CameraDialogManager.DialogId.UNAVAILABLE_HRM_CAPTURE_GUIDE, new GeneralDialogFactory(this, 4));
        this.put(CameraDialogManager.DialogId.CHANGE_STORAGE_SETTING, new GeneralDialogFactory(this, 5));
        this.put(CameraDialogManager.DialogId.STORAGE_STATUS, new GeneralDialogFactory(this, 6));
        this.put(CameraDialogManager.DialogId.TALK_BACK_GUIDE, new GeneralDialogFactory(this, 7));
        this.put(CameraDialogManager.DialogId.LIGHT_ROOM_PRESET_HELP, new GeneralDialogFactory(this, 8));
        this.put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_FIRST_LAUNCH_CAMERA, new GeneralDialogFactory(this, 9));
        this.put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA, new GeneralDialogFactory(this, 10));
        this.put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY, new GeneralDialogFactory(this, 12));
        this.put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY, new GeneralDialogFactory(this, 13));
        this.put(CameraDialogManager.DialogId.UPDATE_USING_DATA_INFORMATION_SECURITY_DLG, new GeneralDialogFactory(this, 15));
        this.put(CameraDialogManager.DialogId.OVERHEAT, new GeneralDialogFactory(this, 16));
        this.put(CameraDialogManager.DialogId.BIXBY_VISION_ENABLE_DLG, new GeneralDialogFactory(this, 17));
        this.put(CameraDialogManager.DialogId.AR_EMOJI_ENABLE_DLG, new GeneralDialogFactory(this, 18));
        this.put(CameraDialogManager.DialogId.SMART_VIEW_NOT_SUPPORTED_RESOLUTION, new GeneralDialogFactory(this, 19));
        this.put(CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_LOCATION_ASTRO, new GeneralDialogFactory(this, 20));
        this.put(CameraDialogManager.DialogId.LOCATION_GUIDE_ENABLE_NETWORK_FOR_ASTRO, new GeneralDialogFactory(this, 21));
        this.put(CameraDialogManager.DialogId.CAPTURE_VIEW_MOVE_TO_TRASH_ITEM, new GeneralDialogFactory(this, 23));
        this.put(CameraDialogManager.DialogId.APK_NOT_COMPATIBLE_ON_PHONE_DLG, new GeneralDialogFactory(this, 24));
        this.put(CameraDialogManager.DialogId.APK_NOT_COMPATIBLE_ON_TABLET_DLG, new GeneralDialogFactory(this, 25));
        this.put(CameraDialogManager.DialogId.WATER_DAMAGE_ALERT_DLG, new GeneralDialogFactory(this, 27));
    }
}
