/*
 * Handles a storage dialog button by launching one of two external screens. Kind 0 starts the
 * storage analysis intent; any other kind starts the dashboard intent limited to the package name
 * read from the feature settings. A missing target activity is caught and logged, so the click
 * does not crash the dialog.
 */
package app.camera.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import app.view.FeatureSupport;
import app.camera.config.ResolutionFeature;

import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

/*
 * Opens the storage analysis of My Files or the Smart Manager dashboard
 */
public final class StorageActionClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final CameraDialog dialogFragment;

    public StorageActionClickListener(CameraDialog dialogFragment, int actionType) {
        this.actionType = actionType;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.actionType) {
            case 0 -> {
                Intent intent = new Intent("com.sec.android.app.myfiles.RUN_STORAGE_ANALYSIS");
                try {
                    this.dialogFragment.startActivity(intent);
                    // Logged only when the activity started, since a failed start jumps straight
                    // to the catch.
                    SamsungAnalyticsLogUtil.sendSALogForDialog("632", "6344");
                } catch (ActivityNotFoundException e) {
                    Log.e("CameraDialog", "OnAnalyzeStorageClickListener - Activity is not found");
                }
            }
            default -> {
                Intent intent2 = new Intent();
                intent2.setAction("com.samsung.android.sm.ACTION_DASHBOARD");
                // Setting the package restricts the intent to that one package instead of letting
                // any app that handles the action receive it.
                intent2.setPackage(FeatureSupport.getString(ResolutionFeature.SMART_MANAGER_PACKAGE_NAME));
                try {
                    this.dialogFragment.startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    Log.e("CameraDialog", "OnSmartManagerButtonClickListener - Activity is not found");
                }
                // Unlike kind 0, this event is sent even when the start failed, because it sits
                // after the try block.
                SamsungAnalyticsLogUtil.sendSALogForDialog("631", "6342");
            }
        }
    }
}
