/*
 * Routes the center, menu and search keys to the dialog fragment's action handler on key down, and
 * reports every other key event as unhandled.
 */
package app.camera.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;

/*
 * Handles key events
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final CameraDialog dialogFragment;

    public DialogKeyListener(CameraDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        CameraDialogManager.DialogId dialogId = CameraDialogManager.DialogId.values()[this.dialogFragment.getArguments().getInt("id")];

        switch (keyCode) {
            // Center, menu and search keys go to the dialog's action handler on key down
            case 23:
            case 82:
            case 84:
                // Action 0 is KeyEvent.ACTION_DOWN; on key up these cases fall through to the
                // default and return false, so the handler runs once per press.
                if (event.getAction() == 0) {
                    return this.dialogFragment.handleDialogAction(dialogId);
                }

            default:
                return false;
        }
    }
}
