/*
 * Marshals notify calls into a Parcel and sends them over the stored remote binder as transaction
 * 1. The write order here is the order MotionPhotoComposerListenerStub.onTransact reads them back.
 * The remote field must be set before any call.
 */
package com.samsung.android.apex.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MotionPhotoComposerListenerProxy implements IMotionPhotoComposerListener {
    public static IMotionPhotoComposerListener defaultImpl;
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    // Forwards the callback to the remote listener
    @Override
    public final void notify(int i, int i2, int i3, Bundle bundle) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.apex.service.IMotionPhotoComposerListener");
            data.writeInt(i);
            data.writeInt(i2);
            data.writeInt(i3);
            // A 1 or 0 flag goes before the bundle so the receiving stub knows whether to rebuild
            // a Bundle or pass null.
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, and the catch below
            // turns a RemoteException from transact into an unchecked RuntimeException.
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
