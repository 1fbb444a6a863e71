/*
 * Client-side holder for a remote binder; asBinder returns whatever was stored in remote, which
 * may still be null.
 */
package com.samsung.android.apex.service;

import android.os.IBinder;

public final class MotionPhotoBaseProxy implements IMotionPhotoBase {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
