/*
 * Handles camera engine error callbacks for the activity, reacting to each error id in one of
 * three ways: retry through the activity, show a toast and finish, or show a dialog.
 * mIsErrorHandled acts as a latch that drops further errors once one is being handled. The latch
 * is cleared only by resetFlag or by the two branches that hand the error back to
 * handleCameraError.
 */
package com.samsung.android.app.galaxyraw;

import android.content.res.Resources;
import android.util.EventLog;
import android.util.Log;
import android.widget.Toast;

import com.google.common.base.ActionBroadcaster;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.logging.DeviceQualityAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.BroadcastUtil;

class CameraErrorEventHandler implements Engine.CameraErrorEventListener {
    private static final String TAG = "CameraErrorEventHandler";
    /**
     * Latch checked at the top of onError; while true, every later error is logged and ignored.
     */
    private boolean mIsErrorHandled;
    private final GalaxyRaw mGalaxyRawContext;

    public CameraErrorEventHandler(GalaxyRaw activity) {
        this.mGalaxyRawContext = activity;
    }

    public void resetFlag() {
        this.mIsErrorHandled = false;
    }

    @Override
    public void onError(int errId) {
        String deviceErrorMessage;
        Log.e(TAG, "onError : " + errId + ", " + this.mGalaxyRawContext.getActivity());
        // Checked before the latch, so an error that arrives while the activity is not running
        // leaves the latch unset.
        if (!this.mGalaxyRawContext.isRunning()) {
            Log.w(TAG, "onError : return. Activity is not running.");
        } else if (this.mIsErrorHandled) {
            Log.w(TAG, "onError : return. error is already handled.");
        } else {
            Resources res = this.mGalaxyRawContext.getApplicationContext().getResources();
            String errTitle = res.getString(R.string.title_camera_error);
            // Set before branching, so the toast-and-finish and busy-dialog branches return with
            // the latch still set and drop any further errors until resetFlag.
            this.mIsErrorHandled = true;
            if (errId == -20) {
                deviceErrorMessage = res.getString(R.string.fatal_device_error);
                // Event text has the form "<package> : <message>(<errId>)", e.g. "pkg : msg(-20)".
                EventLog.writeEvent(EventLog.getTagCode("am_crash"), this.mGalaxyRawContext.getApplicationContext().getPackageName() + " : " + deviceErrorMessage + "(" + errId + ")");
                BroadcastUtil.sendCameraFailedBroadcast(this.mGalaxyRawContext.getContext(), errId);
            } else if (errId == -7) {
                this.mGalaxyRawContext.handleCameraError();
                // Cleared right after handleCameraError so that a later error is processed instead
                // of dropped; the same applies to -1 below.
                this.mIsErrorHandled = false;
                return;
            } else if (errId == -6) {
                deviceErrorMessage = res.getString(R.string.err_Internal_error);
            } else if (errId == -4) {
                // Duration 1 is Toast.LENGTH_LONG; the message is formatted with the application
                // name.
                Toast.makeText(this.mGalaxyRawContext.getContext(), res.getString(R.string.cannot_connect_camera, new Object[]{res.getString(R.string.application_name)}), 1).show();
                this.mGalaxyRawContext.getActivity().finish();
                return;
            } else if (errId == -3) {
                ActionBroadcaster.send(this.mGalaxyRawContext.getApplicationContext(), "camera.action.ERROR_CAMERA_BUSY");
                Toast.makeText(this.mGalaxyRawContext.getContext(), res.getString(R.string.camera_is_being_used_by_other_apps), 1).show();
                this.mGalaxyRawContext.getActivity().finish();
                return;
            } else if (errId == -2) {
                // Returns with the latch still set and without the analytics call below.
                this.mGalaxyRawContext.getCameraDialogManager().showCameraDialog(CameraDialogManager.DialogId.CAMERA_BUSY);
                return;
            } else if (errId == -1) {
                this.mGalaxyRawContext.handleCameraError();
                this.mIsErrorHandled = false;
                return;
            } else {
                deviceErrorMessage = res.getString(R.string.err_Undefined);
                EventLog.writeEvent(EventLog.getTagCode("am_crash"), this.mGalaxyRawContext.getApplicationContext().getPackageName() + " : " + deviceErrorMessage + "(" + errId + ")");
                BroadcastUtil.sendCameraFailedBroadcast(this.mGalaxyRawContext.getContext(), errId);
                DeviceQualityAnalyticsLogUtil.sendDQALog(this.mGalaxyRawContext.getApplicationContext(), deviceErrorMessage, errId);
            }
            // Shared tail for -20, -6 and the default branch; the visibility check keeps a second
            // FINISH_ON_ERROR dialog from being stacked.
            if (!this.mGalaxyRawContext.getCameraDialogManager().isCameraDialogVisible(CameraDialogManager.DialogId.FINISH_ON_ERROR)) {
                this.mGalaxyRawContext.getCameraDialogManager().showCameraDialog(CameraDialogManager.DialogId.FINISH_ON_ERROR, errTitle, deviceErrorMessage);
            }
            SamsungAnalyticsLogUtil.sendSALog("7010", "5");
        }
    }
}
