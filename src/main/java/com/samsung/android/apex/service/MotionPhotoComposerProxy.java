/*
 * Client-side proxy for the composer service. Each method writes the interface token and sends a
 * fixed transaction code over the remote binder: 7 for sendOptions, 1 for getStatus and 3 for
 * release. It then rethrows any exception carried in the reply and recycles both parcels in
 * finally. The remote field must be set before the first call.
 */
package com.samsung.android.apex.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MotionPhotoComposerProxy implements IMotionPhotoComposer {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void sendOptions(Bundle options) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.apex.service.IMotionPhotoComposer");
            // Writes flag 1 followed by the bundle, or flag 0 alone when options is null.
            if (options != null) {
                data.writeInt(1);
                options.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            if (!this.remote.transact(7, data, reply, 0)) {
                int i = MotionPhotoComposerStub.NO_TRANSACTION;
            }
            reply.readException();
        } finally {
            // Both parcels are recycled on every path, including when transact or readException
            // throws.
            reply.recycle();
            data.recycle();
        }
    }

    public final int getStatus() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.apex.service.IMotionPhotoComposer");
            if (!this.remote.transact(1, data, reply, 0)) {
                int i = MotionPhotoComposerStub.NO_TRANSACTION;
            }
            // readException must run before readInt so that a remote failure surfaces as an
            // exception and is not read as a status value.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final void release() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.apex.service.IMotionPhotoComposer");
            if (!this.remote.transact(3, data, reply, 0)) {
                int i = MotionPhotoComposerStub.NO_TRANSACTION;
            }
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
