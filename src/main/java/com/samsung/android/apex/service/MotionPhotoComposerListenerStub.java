/*
 * Receiving end of the listener interface: a subclass supplies notify, and onTransact decodes
 * transaction 1 into that call. asInterface turns an IBinder into either the local object or a new
 * MotionPhotoComposerListenerProxy. The static default-implementation slot is kept on the proxy
 * class and managed here.
 */
package com.samsung.android.apex.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MotionPhotoComposerListenerStub extends Binder implements IMotionPhotoComposerListener {
    private static final String DESCRIPTOR = "com.samsung.android.apex.service.IMotionPhotoComposerListener";
    static final int TRANSACTION_notify = 1;

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    public static IMotionPhotoComposerListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // A binder in the same process returns itself for this descriptor, so calls skip
        // marshalling; any other binder is wrapped in a proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof IMotionPhotoComposerListener)) {
            MotionPhotoComposerListenerProxy proxy = new MotionPhotoComposerListenerProxy();
            proxy.remote = obj;
            return proxy;
        }
        return (IMotionPhotoComposerListener) iin;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Rejects parcels whose interface token differs from DESCRIPTOR. The arguments are
            // then read in the order the proxy wrote them: three ints, then the bundle flag, then
            // the bundle itself.
            data.enforceInterface(DESCRIPTOR);
            notify(data.readInt(), data.readInt(), data.readInt(), data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            return true;
        } else if (code != 1598968902) {
            return super.onTransact(code, data, reply, flags);
        } else {
            reply.writeString(DESCRIPTOR);
            return true;
        }
    }

    public static boolean setDefaultImpl(IMotionPhotoComposerListener impl) {
        // Once a default is stored, any further call throws, even one passing null; before that, a
        // null argument returns false and stores nothing.
        if (MotionPhotoComposerListenerProxy.defaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
        } else if (impl == null) {
            return false;
        } else {
            MotionPhotoComposerListenerProxy.defaultImpl = impl;
            return true;
        }
    }

    public static IMotionPhotoComposerListener getDefaultImpl() {
        return MotionPhotoComposerListenerProxy.defaultImpl;
    }
}
