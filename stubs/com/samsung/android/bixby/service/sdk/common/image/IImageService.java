// Stand-in for the Bixby service SDK's image service AIDL interface (in-process stub; remote calls as transactions 1-4).
package com.samsung.android.bixby.service.sdk.common.image;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.Options;
import com.samsung.android.bixby.service.sdk.common.Result;

public interface IImageService extends IInterface {
    String DESCRIPTOR = "com.samsung.android.bixby.service.sdk.common.image.IImageService";

    Result getBoundaries(ImageData imageData, Options options) throws RemoteException;

    Result getLargestImagePosition(ImageData imageData, Options options) throws RemoteException;

    Result detectScript(ImageData imageData, Options options) throws RemoteException;

    Result recognizeText(ImageData imageData, Options options) throws RemoteException;

    abstract class Stub extends Binder implements IImageService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IImageService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IImageService ? (IImageService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 4) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            ImageData image = data.readInt() != 0 ? ImageData.CREATOR.createFromParcel(data) : null;
            Options options = data.readInt() != 0 ? Options.CREATOR.createFromParcel(data) : null;
            Result result = code == 1 ? getBoundaries(image, options) : code == 2 ? getLargestImagePosition(image, options)
                    : code == 3 ? detectScript(image, options) : recognizeText(image, options);
            reply.writeNoException();
            reply.writeInt(result != null ? 1 : 0);
            if (result != null) {
                result.writeToParcel(reply, 0);
            }
            return true;
        }

        private static class Proxy implements IImageService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private Result call(int code, ImageData image, Options options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(image != null ? 1 : 0);
                    if (image != null) {
                        image.writeToParcel(data, 0);
                    }
                    data.writeInt(options != null ? 1 : 0);
                    if (options != null) {
                        options.writeToParcel(data, 0);
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Result.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Result getBoundaries(ImageData imageData, Options options) throws RemoteException {
                return call(1, imageData, options);
            }

            @Override
            public Result getLargestImagePosition(ImageData imageData, Options options) throws RemoteException {
                return call(2, imageData, options);
            }

            @Override
            public Result detectScript(ImageData imageData, Options options) throws RemoteException {
                return call(3, imageData, options);
            }

            @Override
            public Result recognizeText(ImageData imageData, Options options) throws RemoteException {
                return call(4, imageData, options);
            }
        }
    }
}
