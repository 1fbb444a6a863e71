// Stand-in for the watch accessory's camera control AIDL interface (binder stub without a remote proxy).
package com.samsung.accessory.saproviders.sacameracontrolprovider.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICameraControlAidl extends IInterface {
    String DESCRIPTOR = "com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidl";

    boolean isSupportWatchApi(int api) throws RemoteException;

    int getVersion() throws RemoteException;

    void registerCallback(ICameraControlAidlCallback callback) throws RemoteException;

    void unregisterCallback(ICameraControlAidlCallback callback) throws RemoteException;

    void onBurstModeStart() throws RemoteException;

    void onBurstModeStop(String path) throws RemoteException;

    void onCameraStarted(String state) throws RemoteException;

    void onCameraTerminated() throws RemoteException;

    void onCancelCapture() throws RemoteException;

    void onCancelTimer() throws RemoteException;

    void onCompleteQuickTakeRecording() throws RemoteException;

    void onError(String error) throws RemoteException;

    void onPauseRecording() throws RemoteException;

    void onResumeRecording() throws RemoteException;

    void onPictureTaken(String path) throws RemoteException;

    void onPictureTakenCount(int count) throws RemoteException;

    void onPresentationInitialized() throws RemoteException;

    void onSetCurrentStates(String states) throws RemoteException;

    void onSetDisplayRotation(int rotation) throws RemoteException;

    void onSetFlashState(String state) throws RemoteException;

    void onSetLensState(String state) throws RemoteException;

    void onSetOrientationState(int orientation) throws RemoteException;

    void onSetPreviewState(int width, int height) throws RemoteException;

    void onSetSpecificStates(String states) throws RemoteException;

    void onSetTimerState(String state) throws RemoteException;

    void onSetZoomLevel(int level) throws RemoteException;

    void onSetZoomRange(int min, int max, int total) throws RemoteException;

    void onStartCapture() throws RemoteException;

    void onStartQuickTakeRecording() throws RemoteException;

    void onStartRecording() throws RemoteException;

    void onStopCapture() throws RemoteException;

    void onStopRecording(String path) throws RemoteException;

    void onTimerStart() throws RemoteException;

    void onUpdateThumbnail(Bitmap thumbnail) throws RemoteException;

    void onUpdateThumbnail2(Bitmap thumbnail, int type) throws RemoteException;

    /**
     * Unlike a generated AIDL stub, this one has no onTransact, so calls arriving over the binder
     * from another process never reach these methods.
     */
    abstract class Stub extends Binder implements ICameraControlAidl {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process has no local interface here, so this gives null where
         * generated AIDL code would return a proxy.
         */
        public static ICameraControlAidl asInterface(IBinder binder) {
            return binder == null ? null : (ICameraControlAidl) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
