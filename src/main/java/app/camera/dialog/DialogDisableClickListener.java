/*
 * Handles the negative button of a camera dialog. It recovers the dialog id from the fragment's
 * arguments, runs the action picked by the id's ordinal (turning off certain dialogs through the
 * activity's dialog manager, turning off location tagging, reporting the close, or finishing the
 * activity), then sends the negative-button analytics event mapped to that id, if there is one,
 * and finally dismisses the fragment. Branches that cast the activity need it to be a
 * CameraContext.
 */
package app.camera.dialog;

import android.content.DialogInterface;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

import java.util.Optional;

/*
 * Negative button handler: depending on the dialog, disables follow-up dialogs,
 * closes the activity or reports the close, then logs the event and dismisses
 * */
public final class DialogDisableClickListener implements DialogInterface.OnClickListener {

    public final CameraDialog dialogFragment;

    public DialogDisableClickListener(CameraDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The stored "id" is a DialogId ordinal; a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        CameraDialogManager.DialogId dialogId = CameraDialogManager.DialogId.values()[this.dialogFragment.getArguments().getInt("id")];

        switch (dialogId.ordinal()) {
            // Only this ordinal turns off the dialog that was just shown; the other disabling
            // branches below turn off a different dialog.
            case 28:
                ((CameraContext) this.dialogFragment.getActivity()).getCameraDialogManager().setDialogEnabled(dialogId, false);
                break;

            // Unlisted ordinals change nothing and go straight to logging and dismissal.
            default:
                break;

            case 7:
                ((CameraContext) this.dialogFragment.getActivity()).getCameraDialogManager().setDialogEnabled(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY, false);
                break;

            case 5:
                ((CameraContext) this.dialogFragment.getActivity()).getCameraDialogManager().setDialogEnabled(CameraDialogManager.DialogId.CHANGE_STORAGE_SETTING, false);
                SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6357");
                break;

            case 2:
                // Reports the close to CameraDialog with false instead of changing any setting.
                CameraDialog.onDialogClosed(this.dialogFragment, false);
                break;

            case 8:
            case 10:
                ((CameraContext) this.dialogFragment.getActivity()).getCameraDialogManager().setDialogEnabled(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY, false);
                // Turn off location tagging
                ((CameraContext) this.dialogFragment.getActivity()).getCameraSettings().set(CameraSettings.Key.LOCATION_TAG, 0);
                break;

            // These dialogs close the activity
            case 16:
            case 19:
            case 20:
            case 32:
            case 33:
            case 34:
            case 44:
            case 45:
                // Finishing does not end the handler: the event below is still logged and the
                // fragment still dismissed.
                dialogFragment.getActivity().finish();
                break;
        }

        // Log the negative button event if one is mapped for this dialog
        Optional.ofNullable(SamsungAnalyticsLogIdMap.getNegativeEventIdByDialogIdArray(dialogId))
                .ifPresent(new DialogActionConsumer(0));

        this.dialogFragment.dismissSafely();
    }
}
