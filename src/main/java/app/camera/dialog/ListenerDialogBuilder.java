/*
 * An AlertDialog builder that keeps the caller's button listeners in its own fields and registers
 * a ButtonClickForwarder in their place, so the shared dialog listeners hear each button click
 * before the caller's listener runs. The dialogId field must be set before a button is clicked,
 * since the forwarder reads it at that point.
 */
package app.camera.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;

public final class ListenerDialogBuilder extends AlertDialog.Builder {
    public CameraDialogManager.DialogId dialogId;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener positiveListener;

    @Override
    public final AlertDialog.Builder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        // Both negative overloads write this same field, so the last call wins; kind 3 lands in
        // the forwarder's default branch, which behaves as negative.
        negativeListener = onClickListener;
        return super.setNegativeButton(i, new ButtonClickForwarder(this, 3));
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        positiveListener = onClickListener;
        // Kinds 1 and 2 take the same positive path; the overload only decides which kind is
        // passed.
        return super.setPositiveButton(i, new ButtonClickForwarder(this, 1));
    }

    @Override
    public final AlertDialog.Builder setNegativeButton(CharSequence charSequence, android.content.DialogInterface.OnClickListener onClickListener) {
        negativeListener = onClickListener;
        return super.setNegativeButton(charSequence, new ButtonClickForwarder(this, 0));
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(CharSequence charSequence, android.content.DialogInterface.OnClickListener onClickListener) {
        positiveListener = onClickListener;
        return super.setPositiveButton(charSequence, new ButtonClickForwarder(this, 2));
    }

    public ListenerDialogBuilder(Context context) {
        super(context);
    }
}
