/*
 * Builds, for one context, the map from dialog id to a preference name and an optional enable
 * condition, which CameraDialogController reads in isDialogEnabled and setDialogEnabled. Five ids
 * have entries: three carry a PopupEnableCondition given this object and a distinct index, and two
 * rely only on their boolean preference. Ids missing from the map count as disabled and ignore
 * enable writes.
 */
package app.camera.dialog;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;

import java.util.EnumMap;

public final class DialogPreferences {
    public final Context context;
    /**
     * Raw EnumMap keyed by DialogId with ConditionEntry values, so callers cast on get.
     */
    public final EnumMap dialogEntries;

    public DialogPreferences(Context context) {
        this.context = context;
        EnumMap enumMap = new EnumMap(CameraDialogManager.DialogId.class);
        ConditionEntry conditionEntry = new ConditionEntry("change_storage_setting_dialog_enabled");
        conditionEntry.condition = new PopupEnableCondition(this, 0);
        enumMap.put(CameraDialogManager.DialogId.CHANGE_STORAGE_SETTING, conditionEntry);
        ConditionEntry conditionEntry2 = new ConditionEntry("forced_sound_waiver_condition_popup_enabled");
        enumMap.put(CameraDialogManager.DialogId.FORCED_SOUND_WAIVER_CONDITION_DLG, conditionEntry2);
        ConditionEntry conditionEntry3 = new ConditionEntry("location_tag_first_launch_camera_key");
        conditionEntry3.condition = new PopupEnableCondition(this, 1);
        enumMap.put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY, conditionEntry3);
        ConditionEntry conditionEntry4 = new ConditionEntry("hrm_sensor_capture_unavailable_guide_popup_enabled");
        enumMap.put(CameraDialogManager.DialogId.UNAVAILABLE_HRM_CAPTURE_GUIDE, conditionEntry4);
        ConditionEntry conditionEntry5 = new ConditionEntry("need_show_information_security_dialog");
        conditionEntry5.condition = new PopupEnableCondition(this, 2);
        enumMap.put(CameraDialogManager.DialogId.UPDATE_USING_DATA_INFORMATION_SECURITY_DLG, conditionEntry5);
        this.dialogEntries = enumMap;
    }
}
