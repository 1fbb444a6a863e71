package app.ui;

import android.widget.CompoundButton;

import app.camera.dialog.CameraDialog;

import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

/** The light room help dialog's "do not show again" box: a checked box turns the dialog off. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckedChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferencesHelper.savePreferences(((CameraDialog) target).getActivity(), "lr_help_dialog_enabled", !isChecked);
    }
}
