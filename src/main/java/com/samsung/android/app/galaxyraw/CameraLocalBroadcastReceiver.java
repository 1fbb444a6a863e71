/*
 * Listens for app-local broadcasts only while the camera activity is resumed, and turns an
 * update-check result into a dialog. The constructor attaches the object as an observer of the
 * activity lifecycle. From then on, onResume registers the receiver through
 * CameraLocalBroadcastManager, onPause unregisters it so each register is paired with one
 * unregister, and onDestroy detaches the observer. Only the update-check action is acted on, by
 * asking the dialog manager for the optional-update dialog.
 */
package com.samsung.android.app.galaxyraw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;

public class CameraLocalBroadcastReceiver implements DefaultLifecycleObserver {
    private static final String TAG = "CameraLocalBroadcastReceiver";

    private final GalaxyRaw mCameraContext;
    private final CameraSettings mCameraSettings;

    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d(TAG, "onReceive : action = " + action);
            // Actions without a case, including the configuration-changed action that is also in
            // the filter, leave the switch with no effect.
            switch (action) {
                case "camera.action.UPDATE_CHECK_COMPLETED":
                    // result 2 means an optional update is available
                    final boolean result =
                            intent.getIntExtra("update_check_result", 0) == 2;
                    // A missing extra reads as the default 0, so no dialog is shown.
                    if (result) {
                        mCameraContext.getCameraDialogManager()
                                .showCameraDialog(
                                        CameraDialogManager.DialogId.OPTIONAL_APP_UPDATE);
                    }
                    break;
            }
        }
    };

    public CameraLocalBroadcastReceiver(GalaxyRaw cameraContext) {
        mCameraContext = cameraContext;
        mCameraSettings = cameraContext.getCameraSettings();
        // Once attached, the lifecycle callbacks below drive receiver registration without the
        // activity calling them directly.
        mCameraContext.getActivity().getLifecycle().addObserver(this);
    }

    private void registerReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("camera.action.CONFIGURATION_CHANGED");
        filter.addAction("camera.action.UPDATE_CHECK_COMPLETED");

        // The application context is used for both register and unregister, so both calls go
        // through the same context.
        CameraLocalBroadcastManager.register(mCameraContext.getApplicationContext(), mLocalBroadcastReceiver,
                filter);
    }

    private void unregisterReceiver() {
        CameraLocalBroadcastManager.unregister(mCameraContext.getApplicationContext(), mLocalBroadcastReceiver);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        mCameraContext.getActivity().getLifecycle().removeObserver(this);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        unregisterReceiver();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        registerReceiver();
    }
}
