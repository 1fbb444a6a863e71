/*
 * Fetches an OAID string from a separately installed device-id service by binding to it, making
 * one binder transaction and unbinding. bindAndRun owns the binding lifecycle and hands the
 * connected service to a function. readOaidFromService sends the raw transaction through the
 * binder held by DeviceIdServiceProxy. getOAID blocks the calling thread for up to 20 seconds and
 * returns null on bind failure, timeout or RemoteException.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import deviceid.DeviceIdServiceProxy;
import deviceid.IDeviceIdService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

public class DeviceIdServiceHelper {
    private static final String TAG = "DeviceIdServiceHelper";

    private DeviceIdServiceHelper() {}

    public static String readOaid(IDeviceIdService service) {
        return readOaidFromService(service);
    }

    /**
     * Binds with flag 1 (Context.BIND_AUTO_CREATE) and waits on the latch for onServiceConnected
     * to run fn, then unbinds in every case once the bind has succeeded. ServiceConnection
     * callbacks arrive on the main thread, so a call from the main thread would block until the
     * timeout and return null. On timeout mResult is still unset, so the result is null.
     */
    private static <ResultType> ResultType bindAndRun(Context context, Function<IDeviceIdService, ResultType> fn) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<ResultType> mResult = new AtomicReference<>();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onBindingDied(ComponentName componentName) {
                Log.v(TAG, "onBindingDied");
            }

            @Override
            public void onNullBinding(ComponentName name) {
                Log.v(TAG, "onNullBinding");
            }

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Log.v(TAG, "onServiceConnected");
                IDeviceIdService service;
                if (iBinder == null) {
                    service = null;
                } else {
                    // queryLocalInterface returns an object only when the service runs in this
                    // process; otherwise the raw binder is wrapped in the proxy.
                    IInterface iInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                    if (iInterface instanceof IDeviceIdService) {
                        service = (IDeviceIdService) iInterface;
                    } else {
                        // remote service: talk to it through a proxy
                        DeviceIdServiceProxy proxy = new DeviceIdServiceProxy();
                        service = proxy;
                        proxy.remote = iBinder;
                    }
                }
                // fn runs on the callback thread and may receive null when iBinder is null. The
                // latch is released only after the result is stored, so the waiting thread reads
                // it.
                ResultType result = fn.apply(service);
                mResult.set(result);
                latch.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Log.v(TAG, "onServiceDisconnected");
            }
        };
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        if (context.bindService(intent, connection, 1)) {
            try {
                latch.await(20L, TimeUnit.SECONDS);
                return mResult.get();
            } finally {
                context.unbindService(connection);
            }
        } else {
            Log.w(TAG, "Cannot bind DeviceIdService");
            // The bind did not happen, so there is nothing to unbind.
            return null;
        }
    }

    public static String getOAID(Context context) throws InterruptedException {
        Log.v(TAG, "getOAID");
        String oaid = bindAndRun(context, DeviceIdServiceHelper::readOaidFromService);
        // Only whether the value is null is logged, never the value itself.
        Log.v(TAG, "getOAID: " + (oaid != null ? "non-null" : "null"));
        return oaid;
    }

    /**
     * Writes the interface token and sends transaction code 1 with no arguments. readException
     * rethrows any error the service reports, then the reply string is read. Both parcels are
     * recycled on every path.
     */
    private static String readOaidFromService(IDeviceIdService service) {
        try {
            DeviceIdServiceProxy proxy = (DeviceIdServiceProxy) service;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                proxy.remote.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Failed to get OAID", e);
            return null;
        }
    }
}
