/*
 * Wraps a dialog button so that a click first notifies every registered dialog listener with the
 * builder's dialog id, then calls the click listener the builder stored for that button. The kind
 * given to the constructor picks the side: 1 and 2 report a positive click and run the builder's
 * positive listener, while 0 and any other value report a negative click and run its negative
 * listener. The builder's fields are read at click time, so the id and listeners the builder holds
 * at that moment are the ones used.
 */
package app.camera.dialog;

import android.content.DialogInterface;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;

/*
 * Notifies the dialog listeners of a button click with the dialog id,
 * then forwards the click to the listener set on the builder
 */
public final class ButtonClickForwarder implements DialogInterface.OnClickListener {
    /**
     * Button kind set by ListenerDialogBuilder; for example 3, from the resource-id negative
     * overload, has no case of its own and falls to the default branch, which acts as negative.
     */
    public final int actionType;
    public final ListenerDialogBuilder dialogBuilder;

    public ButtonClickForwarder(ListenerDialogBuilder dialogBuilder, int actionType) {
        this.actionType = actionType;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.actionType) {
            case 0 -> {
                // The shared listener collection is walked while holding its lock; the builder's
                // own listener is called only after the lock is released and every shared listener
                // has been told.
                synchronized (CameraDialog.listeners) {
                    for (CameraDialogManager.CameraDialogListener listener : CameraDialog.listeners) {
                        listener.onNegativeButtonClicked(this.dialogBuilder.dialogId);
                    }
                }

                DialogInterface.OnClickListener negativeListener = this.dialogBuilder.negativeListener;
                // When no listener was given for this button (null), only the shared listeners
                // hear the click.
                if (negativeListener != null) {
                    negativeListener.onClick(dialogInterface, which);
                }
            }
            case 1 -> {
                synchronized (CameraDialog.listeners) {
                    for (CameraDialogManager.CameraDialogListener listener : CameraDialog.listeners) {
                        listener.onPositiveButtonClicked(this.dialogBuilder.dialogId);
                    }
                }

                DialogInterface.OnClickListener positiveListener = this.dialogBuilder.positiveListener;
                if (positiveListener != null) {
                    positiveListener.onClick(dialogInterface, which);
                }
            }
            case 2 -> {
                synchronized (CameraDialog.listeners) {
                    for (CameraDialogManager.CameraDialogListener listener : CameraDialog.listeners) {
                        listener.onPositiveButtonClicked(this.dialogBuilder.dialogId);
                    }
                }

                DialogInterface.OnClickListener positiveListener = this.dialogBuilder.positiveListener;
                if (positiveListener != null) {
                    positiveListener.onClick(dialogInterface, which);
                }
            }
            default -> {
                synchronized (CameraDialog.listeners) {
                    for (CameraDialogManager.CameraDialogListener listener : CameraDialog.listeners) {
                        listener.onNegativeButtonClicked(this.dialogBuilder.dialogId);
                    }
                }

                DialogInterface.OnClickListener negativeListener = this.dialogBuilder.negativeListener;
                if (negativeListener != null) {
                    negativeListener.onClick(dialogInterface, which);
                }
            }
        }
    }
}
