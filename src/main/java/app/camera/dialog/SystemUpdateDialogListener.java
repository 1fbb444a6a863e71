/*
 * Shown dialogs get their positive and negative buttons recoloured with the primary-dark colour
 * list, read through the activity of the owning fragment.
 */
package app.camera.dialog;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;

/** Colours the dialog's buttons once shown, since an AlertDialog creates its buttons only then. */
public final class SystemUpdateDialogListener implements DialogInterface.OnShowListener {
    public final CameraDialog dialog;
    public final CameraDialogManager.DialogId dialogId;

    public SystemUpdateDialogListener(CameraDialog dialog, CameraDialogManager.DialogId dialogId) {
        this.dialog = dialog;
        this.dialogId = dialogId;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The fragment must still be attached to an activity when the dialog shows.
        ColorStateList colorStateList = dialog.getActivity().getColorStateList(R.color.color_primary_dark);
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = ((AlertDialog) dialogInterface).getButton(which);
            // getButton gives null for a button the dialog was built without, so a dialog with a
            // single button is handled.
            if (button != null) {
                button.setTextColor(colorStateList);
            }
        }
    }
}
