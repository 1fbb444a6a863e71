// Stand-in for the watch accessory's camera control AIDL callback (binder stub without a remote proxy).
package com.samsung.accessory.saproviders.sacameracontrolprovider.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICameraControlAidlCallback extends IInterface {
    String DESCRIPTOR = "com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback";

    void requestCameraTerminate() throws RemoteException;

    void requestPauseRecording() throws RemoteException;

    void requestResumeRecording() throws RemoteException;

    void requestStartRecording() throws RemoteException;

    void requestStopRecording() throws RemoteException;

    void requestTakePicture() throws RemoteException;

    void isPhoneStorageAvailable() throws RemoteException;

    void requestCancelTimer() throws RemoteException;

    void decreaseZoomValue() throws RemoteException;

    void increaseZoomValue() throws RemoteException;

    void setLensState(String lensState) throws RemoteException;

    void setZoomLevel(double zoomLevel) throws RemoteException;

    void requestAngleChangeEvent(int angle) throws RemoteException;

    void requestStopCapture() throws RemoteException;

    void requestCurrentStates() throws RemoteException;

    void notifySuccessMirroring(String deviceName) throws RemoteException;

    void setFlashState(String flashState) throws RemoteException;

    void setTimerState(String timerState) throws RemoteException;

    /**
     * Unlike a generated AIDL stub, it lacks onTransact, so incoming binder calls are not
     * dispatched, and lacks asInterface to wrap a received binder.
     */
    abstract class Stub extends Binder implements ICameraControlAidlCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
