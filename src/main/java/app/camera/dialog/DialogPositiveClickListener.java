/*
 * Handles the positive button of a camera dialog: it reads the dialog's id from the fragment's
 * arguments, runs the action for that id through the hosting activity's CameraContext, then logs a
 * positive analytics event if one is mapped and dismisses the fragment.
 */
package app.camera.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.RestrictionPolicyUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Optional;

public final class DialogPositiveClickListener implements DialogInterface.OnClickListener {
    /**
     * Dialog whose arguments give the id acted on and which is dismissed at the end of every
     * click; most branches cast its activity to CameraContext.
     */
    public final CameraDialog fragment;

    public DialogPositiveClickListener(CameraDialog fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // The "id" argument is an ordinal into DialogId; Bundle.getInt yields 0 when the key is
        // absent, and an ordinal past the enum's size throws ArrayIndexOutOfBoundsException before
        // any action runs.
        CameraDialogManager.DialogId dialogId = CameraDialogManager.DialogId.values()[this.fragment.getArguments().getInt("id")];
        // Cases are ordinals of CameraDialogManager.DialogId
        switch (dialogId.ordinal()) {
            case 2:
                CameraDialog.onDialogClosed(this.fragment, true);
                break;
            case 5:
                CameraDialog cameraDialog = this.fragment;
                ((CameraContext) cameraDialog.getActivity()).getCameraDialogManager().dismissCameraDialog(CameraDialogManager.DialogId.STORAGE_STATUS);
                ((CameraContext) this.fragment.getActivity()).getCameraSettings().set(CameraSettings.Key.STORAGE, 1);
                ((CameraContext) this.fragment.getActivity()).getCameraDialogManager().setDialogEnabled(CameraDialogManager.DialogId.CHANGE_STORAGE_SETTING, false);
                SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6358");
                break;
            case 7:
            case 8:
            case 9:
            case 10:
                // High-accuracy location mode is requested only when the permission check returns
                // false; the improve-accuracy guide is disabled either way.
                if (!PermissionUtils.startCheckLocationPermission(this.fragment.getActivity(), dialogId.ordinal(), 2026)) {
                    ((CameraContext) this.fragment.getActivity()).requestHighAccuracyLocationMode();
                }
                ((CameraContext) this.fragment.getActivity()).getCameraDialogManager().setDialogEnabled(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY, false);
                // Only the two China location-tag ids also record, in shared preferences, that the
                // China information security dialog allowed network connection.
                if (dialogId == CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA || dialogId == CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY) {
                    SharedPreferencesHelper.savePreferences(this.fragment.getContext(), "pref_network_connection_allowed_in_china_information_security_dialog", true);
                    break;
                }
                break;
            case 14:
                // Voice control is turned on only if the microphone is not restricted; otherwise
                // the setting stays as it was and a warning is logged.
                if (!RestrictionPolicyUtil.isMicroPhoneRestricted(this.fragment.getContext())) {
                    CameraSettings cameraSettings = ((CameraContext) this.fragment.getActivity()).getCameraSettings();
                    cameraSettings.set(CameraSettings.Key.VOICE_CONTROL, 1);
                    break;
                } else {
                    Log.w("CameraDialog", "skipped - microphone is restricted.");
                    break;
                }
            case 16:
            case 17:
            case 18:
                PermissionUtils.startApplicationSettingInfo(this.fragment.getActivity(), dialogId.ordinal());
                break;
            case 21:
                ((CameraContext) this.fragment.getActivity()).getMainHandler().removeMessages(100);
                break;
            case 25:
            case 26:
                CameraDialog.openAppDetailsSettings(this.fragment, dialogId);
                break;
            case 32:
                // The activity is finished only after startActivity succeeds; if no activity
                // handles the intent, the exception is logged and the camera stays open.
                try {
                    intent = new Intent("android.settings.SYSTEM_UPDATE_SETTINGS");
                    this.fragment.startActivity(intent);
                    this.fragment.getActivity().finish();
                } catch (ActivityNotFoundException e) {
                    Log.e("CameraDialog", "MANDATORY_SYSTEM_UPDATE : " + e.toString());
                }
                break;
            case 33:
                try {
                    intent = Util.getSamsungAppsIntent(this.fragment.getActivity().getPackageName());
                    this.fragment.startActivity(intent);
                    this.fragment.getActivity().finish();
                } catch (ActivityNotFoundException e) {
                    Log.e("CameraDialog", "MANDATORY_APP_UPDATE: " + e.toString());
                }
                break;
            case 35:
                try {
                    intent = Util.getSamsungAppsIntent(this.fragment.getActivity().getPackageName());
                    this.fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("CameraDialog", "OPTIONAL_APP_UPDATE: " + e.toString());
                }
                break;
            case 42:
                try {
                    intent = new Intent("android.settings.WIFI_SETTINGS");
                    this.fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("CameraDialog", "startApplicationSettingInfo : " + e.toString());
                }
                break;
            // Here and for ordinal 28 below, the clicked dialog id itself is disabled in the
            // dialog manager.
            case 22:
            case 27:
                ((CameraContext) this.fragment.getActivity()).getCameraDialogManager().setDialogEnabled(dialogId, false);
                break;
            case 28:
                ((CameraContext) this.fragment.getActivity()).getCameraDialogManager().setDialogEnabled(dialogId, false);
                break;
            // Ids with no case go straight to the analytics and dismiss steps; default sitting
            // before case 20 does not stop ordinal 20 matching.
            default:
                break;
            case 20:
                PermissionUtils.startAllFileAccessSettings(this.fragment.getActivity(), dialogId.ordinal());
                break;
        }
        // Every case ends in break, so each click reaches this step; an event is logged only when
        // the map returns non-null for this dialog.
        Optional.ofNullable(SamsungAnalyticsLogIdMap.getPositiveEventIdByDialogIdArray(dialogId)).ifPresent(new DialogActionConsumer(0));
        this.fragment.dismissSafely();
    }
}
