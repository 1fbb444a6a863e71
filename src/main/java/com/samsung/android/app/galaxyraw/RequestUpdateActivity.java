/*
 * Compares the system and target platform versions read from FeatureSupport and shows a mandatory
 * system update dialog or app update dialog when they differ. An empty system version asks for a
 * system update straight away.
 */
package com.samsung.android.app.galaxyraw;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.dialog.CameraDialogController;
import app.camera.config.ResolutionFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;

public class RequestUpdateActivity extends AppCompatActivity {
    private static final String TAG = "RequestUpdateActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraDialogController dialogController = new CameraDialogController(this);
        String systemPlatformVersionStringUsingResolution = FeatureSupport.getString(ResolutionFeature.SYSTEM_PLATFORM_VERSION);
        String targetPlatformVersionStringUsingResolution = FeatureSupport.getString(ResolutionFeature.TARGET_PLATFORM_VERSION);

        if ("".equals(systemPlatformVersionStringUsingResolution)) {
            Log.i(TAG, "PLATFORM VERSION is not defined for this binary, request mandatory system update");
            dialogController.showCameraDialog(CameraDialogManager.DialogId.MANDATORY_SYSTEM_UPDATE, null, null);
            return;
        }
        // Compare the minor part of the "major.minor" platform versions
        int systemPlatformVersion = Integer.parseInt(systemPlatformVersionStringUsingResolution.split("\\.")[1]);
        int targetPlatformVersion = Integer.parseInt(targetPlatformVersionStringUsingResolution.split("\\.")[1]);
        // For example, system "1.2" and target "1.4" give 2 < 4, which asks for a system update.
        // Equal minor parts show no dialog and the activity stays open. Each string needs a dot
        // followed by an integer, otherwise parsing throws.
        if (systemPlatformVersion < targetPlatformVersion) {
            Log.i(TAG, "Binary is incompatible, request mandatory system update");
            dialogController.showCameraDialog(CameraDialogManager.DialogId.MANDATORY_SYSTEM_UPDATE, null, null);
        } else if (systemPlatformVersion > targetPlatformVersion) {
            Log.i(TAG, "Application is incompatible, request mandatory app update");
            dialogController.showCameraDialog(CameraDialogManager.DialogId.MANDATORY_APP_UPDATE, null, null);
        }
    }
}
