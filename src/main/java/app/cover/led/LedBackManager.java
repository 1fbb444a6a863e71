/*
 * Each public method logs, then forwards one numbered transaction with optional int arguments
 * through send, which needs both the service interface and the bound flag. Timer, orientation,
 * facing and recording calls only record whether the send succeeded. Preview, focus, reset and
 * cover calls instead set a pending flag when the send fails and connected is false.
 */
package app.cover.led;

import android.content.Context;
import android.os.RemoteException;

import anim.LedCoverLog;

import java.util.LinkedList;

import ledbacksdk.ILedBackSdkService;
import ledbacksdk.LedBackSdkServiceProxy;

/**
 * Client of the LED back cover service. Each request goes to the service only while it is bound
 * and connected; requests made before the connection are flagged pending and replayed by
 * LedCoverServiceConnection once it connects.
 */
public class LedBackManager {
    public Context mContext;
    public LinkedList mQueue;
    public LedCoverServiceConnection mServiceConnection;
    public ILedBackSdkService mILedBackSdkService;
    public boolean mLedCoverServiceBound;
    public boolean connected;

    public boolean mCameraTimerRunning;
    public boolean mVideoRecording;
    public boolean mRecordingMode;
    public boolean mBackCameraFacing;
    public boolean mShutterIconShown;
    public boolean mOrientationSet;
    public boolean mFacingInfoSent;
    public boolean mRecordingModeSent;

    public boolean pendingPreviewSet;
    public int pendingPreviewValue;
    public boolean pendingFocusSet;
    public int pendingFocusValue;
    public boolean pendingReset;
    public boolean pendingSetPreview;
    public boolean pendingPreviewSettings;
    public boolean pendingCover;
    public boolean pendingCoverAppData;
    public boolean pendingDavinci;

    /**
     * Sends one transaction; false when the service is not bound, in which case nothing is sent.
     */
    private boolean send(String what, int code, int... args) {
        LedCoverLog.log(what);
        if (mILedBackSdkService == null || !mLedCoverServiceBound) {
            LedCoverLog.logWarning("setState service not bound; mLedCoverServiceBound="
                    + mLedCoverServiceBound + ", mILedBackSdkService=" + mILedBackSdkService);
            return false;
        }
        try {
            ((LedBackSdkServiceProxy) mILedBackSdkService).call(code, args);
            return true;
        } catch (RemoteException e) {
            LedCoverLog.logError(e);
            return false;
        }
    }

    public void cancelCameraTimer() {
        // The timer flag stays true when the cancel was not sent.
        if (send("cancelCameraTimer", 3)) {
            mCameraTimerRunning = false;
        }
    }

    public void setCameraOrientation(int orientation) {
        mOrientationSet = send("setCameraOrientation: " + orientation, 4, orientation);
    }

    public void setBackCameraFacing(boolean back) {
        // The facing is stored before sending, so it holds even when mFacingInfoSent ends up
        // false.
        mBackCameraFacing = back;
        mFacingInfoSent = send("setBackCameraFacing: " + back, 6, back ? 1 : 0);
    }

    public void setRecordingModeOff() {
        mRecordingMode = false;
        mRecordingModeSent = send("setRecordingMode: false", 7, 0);
    }

    public void applyPreviewValue(int value) {
        // A failed send while connected is not kept. Before connection only the latest value
        // survives: applyPreviewValue(3) then applyPreviewValue(5) leaves pendingPreviewValue at
        // 5.
        if (!send("setPreviewValue: " + value, 13, value) && !connected) {
            pendingPreviewSet = true;
            pendingPreviewValue = value;
        }
    }

    public void applyFocusValue(int value) {
        if (!send("setFocusValue: " + value, 14, value) && !connected) {
            pendingFocusSet = true;
            pendingFocusValue = value;
        }
    }

    public void resetState() {
        // Reset carries no argument, so only the flag is remembered.
        if (!send("reset", 15) && !connected) {
            pendingReset = true;
        }
    }

    public void applyCoverState() {
        if (!send("setCoverState", 16) && !connected) {
            pendingCover = true;
        }
    }
}
