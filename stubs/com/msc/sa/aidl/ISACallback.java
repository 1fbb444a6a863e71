// Stand-in for the account service's AIDL callback ISACallback (binder stub without a remote proxy).
package com.msc.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISACallback extends IInterface {
    String DESCRIPTOR = "com.msc.sa.aidl.ISACallback";

    void onReceiveAccessToken(int requestId, boolean isSuccess, Bundle bundle) throws RemoteException;

    void onReceiveAuthCode(int requestId, boolean isSuccess, Bundle bundle) throws RemoteException;

    void onReceivePasswordConfirmation(int requestId, boolean isSuccess, Bundle bundle) throws RemoteException;

    void onReceiveDisclaimerAgreement(int requestId, boolean isSuccess, Bundle bundle) throws RemoteException;

    void onReceiveSCloudAccessToken(int requestId, boolean isSuccess, Bundle bundle) throws RemoteException;

    void onReceiveChecklistValidation(int requestId, boolean isSuccess, Bundle bundle) throws RemoteException;

    void onReceiveRubinRequest(int requestId, boolean isSuccess, Bundle bundle) throws RemoteException;

    void onReceiveRLControlFMM(int requestId, boolean isSuccess, Bundle bundle) throws RemoteException;

    /**
     * Unlike a generated AIDL stub, there is no onTransact to dispatch incoming calls, and
     * asInterface gives null, not a proxy, for another process's binder.
     */
    abstract class Stub extends Binder implements ISACallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISACallback asInterface(IBinder binder) {
            return binder == null ? null : (ISACallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
