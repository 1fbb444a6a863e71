package app.camera.dialog;

import android.view.View;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

/**
 * The "more info" link of the location tag dialogs: opens the GPS_EULA dialog on top. kind 0 is
 * the first-launch dialog, kind 1 its China variant; each logs its own event.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final CameraDialog dialog;
    public final int kind;

    public DialogClickListener(CameraDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.showCameraDialog(CameraDialogManager.DialogId.GPS_EULA);
        SamsungAnalyticsLogUtil.sendSALog(kind == 0 ? "6360" : "6312");
    }
}
