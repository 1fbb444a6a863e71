/*
 * Binder IPC plumbing for a remote image service whose two calls each take and return a Bundle. A
 * client hands an IBinder to Stub.asInterface, which returns the same-process implementation if
 * one is attached under the descriptor, and otherwise wraps the binder in a Proxy. The Proxy
 * writes the descriptor token, a presence flag and the Bundle into a Parcel and transacts by code.
 * On the service side, Stub.onTransact checks the token, rebuilds the Bundle, calls the subclass's
 * method and writes back a presence flag plus the result. A process-wide default implementation,
 * settable once, answers calls whose transaction reports unhandled.
 */
package com.samsung.android.scs.ai.sdkcommon.image;

import android.os.Bundle;

/**
 * SDK Image IPC Service Interface
 */
@SuppressWarnings("unused")
public interface IImageService extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub
            extends android.os.Binder
            implements
            com.samsung.android.scs.ai.sdkcommon.image.IImageService {

        /**
         * Interface token that Proxy writes first and onTransact checks, so both ends must use
         * this exact string.
         */
        private static final java.lang.String DESCRIPTOR =
                "com.samsung.android.scs.ai.sdkcommon.image.IImageService";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface return this object in the same
            // process, so asInterface can skip the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an
         * com.samsung.android.scs.ai.sdkcommon.image.IImageService interface,
         * generating a proxy if needed.
         * @param obj Object to be casted
         * @return IImageService interface
         */
        public static com.samsung.android.scs.ai.sdkcommon.image.IImageService
        asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a proxy.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin =
                    obj.queryLocalInterface(DESCRIPTOR);
            // A local object implementing the interface is returned as is, so calls run directly
            // with no parceling.
            if (((iin != null) &&
                    (iin
                            instanceof com.samsung.android.scs.ai.sdkcommon.
                                    image.IImageService))) {
                return ((com.samsung.android.scs.ai.
                        sdkcommon.image.IImageService) iin);
            }
            // Any other binder, such as one from another process, gets a new Proxy that marshals
            // each call.
            return new com.samsung.android.scs.ai.sdkcommon.image.IImageService.
                    Stub.Proxy(obj);
        }

        /**
         * The stub is itself the binder that clients receive.
         */
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(
                int code,
                android.os.Parcel data,
                android.os.Parcel reply,
                int flags)
                throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers with the descriptor so a caller can ask which interface this binder
                // serves.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_detectBoundaries: {
                    // Reads the token Proxy wrote first and rejects a parcel whose token differs.
                    data.enforceInterface(descriptor);
                    Bundle arg0 = null;
                    // A presence int precedes the Bundle: 0 means the caller passed null and arg0
                    // stays null, nonzero means a Bundle follows.
                    if (data.readInt() != 0) {
                        arg0 = Bundle.CREATOR.createFromParcel(data);
                    }
                    Bundle result = this.detectBoundaries(arg0);
                    // Must be written before the result, because Proxy calls readException before
                    // it reads the result flag.
                    reply.writeNoException();
                    if ((result != null)) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                    } else {
                        // Flag 0 with nothing after it tells Proxy to return null.
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Same wire layout as detectBoundaries, only the method called differs.
                case TRANSACTION_detectLargestBoundary: {
                    data.enforceInterface(descriptor);
                    Bundle arg0 = null;
                    if (data.readInt() != 0) {
                        arg0 = Bundle.CREATOR.createFromParcel(data);
                    }
                    Bundle result = this.detectLargestBoundary(arg0);
                    reply.writeNoException();
                    if ((result != null)) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    // Codes this stub does not know go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Proxy and onTransact both use these codes, so each value must stay paired with the same
         * method on both sides.
         */
        static final int TRANSACTION_detectBoundaries = 1;
        static final int TRANSACTION_detectLargestBoundary = 2;

        /** Set the default implementation used when a transaction is not handled. */
        public static boolean setDefaultImpl(
                com.samsung.android.scs.ai.sdkcommon.image.IImageService impl) {
            // Only the first non-null implementation is stored; later calls, or a null argument,
            // return false and leave the stored one in place.
            if ((Proxy.sDefaultImpl == null) && (impl != null)) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /** Get the default implementation */
        public static com.samsung.android.scs.ai.sdkcommon.
                image.IImageService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Remote-side IPC proxy to the implementation.
         */
        private static class Proxy implements
                com.samsung.android.scs.ai.sdkcommon.image.IImageService {

            /**
             * Binder of the service; every call goes through it.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Static, so one default is shared by all proxies in the process.
             */
            public static com.samsung.android.scs.ai.sdkcommon.image.IImageService sDefaultImpl;

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public Bundle detectBoundaries(Bundle arg0)
                    throws android.os.RemoteException {
                // Parcels come from a pool and are returned in the finally block.
                android.os.Parcel data =
                        android.os.Parcel.obtain();
                android.os.Parcel reply =
                        android.os.Parcel.obtain();
                Bundle result = null;
                try {
                    // Write order is token, presence flag, Bundle, matching the order onTransact
                    // reads them.
                    data.writeInterfaceToken(
                            DESCRIPTOR);
                    if ((arg0 != null)) {
                        data.writeInt(1);
                        arg0.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking call that waits for the reply; false means the
                    // other side did not handle the code.
                    boolean status =
                            mRemote.transact(
                                    Stub.TRANSACTION_detectBoundaries,
                                    data,
                                    reply,
                                    0);

                    // Fall back to the default implementation
                    // if the transaction was not handled.
                    if (!status &&
                            getDefaultImpl() != null) {
                        // The default's result is returned directly, and the finally block still
                        // recycles both parcels.
                        return getDefaultImpl().detectBoundaries(arg0);
                    }

                    // Rethrows here any exception the service wrote into the reply.
                    reply.readException();
                    // A result flag of 0 gives a null Bundle.
                    if ((reply.readInt() != 0)) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    // Recycled even when transact or readException throws, so parcels are not
                    // leaked.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public Bundle detectLargestBoundary(
                    Bundle arg0)
                    throws android.os.RemoteException {
                // Same marshalling as detectBoundaries, under the detectLargestBoundary code.
                android.os.Parcel data =
                        android.os.Parcel.obtain();
                android.os.Parcel reply =
                        android.os.Parcel.obtain();
                Bundle result = null;
                try {
                    data.writeInterfaceToken(
                            DESCRIPTOR);
                    if ((arg0 != null)) {
                        data.writeInt(1);
                        arg0.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean status =
                            mRemote.transact(
                                    Stub.TRANSACTION_detectLargestBoundary,
                                    data,
                                    reply,
                                    0);

                    // Fall back to the default implementation
                    // if the transaction was not handled.
                    if (!status &&
                            getDefaultImpl() != null) {
                        // Falls back to the default only when the transaction was unhandled and a
                        // default is set.
                        return getDefaultImpl().detectLargestBoundary(arg0);
                    }

                    // Service-side exceptions surface here before the result flag is read.
                    reply.readException();
                    if ((reply.readInt() != 0)) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    // Both parcels go back to the pool on every path.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }

    /**
     * Get largest image boundary from the given image.
     *
     * @param arg bundle of parameters
     * @return bundle of results
     * @throws android.os.RemoteException if remote operation is failed
     */
    public android.os.Bundle detectLargestBoundary(
            android.os.Bundle arg)
            throws android.os.RemoteException;

    /**
     * Get image boundaries from the given image.
     *
     * @param arg bundle of parameters
     * @return bundle of results
     * @throws android.os.RemoteException if remote operation is failed
     */
    public android.os.Bundle detectBoundaries(
            android.os.Bundle arg)
            throws android.os.RemoteException;

    /**
     * The default implementation for the stub interface.
     */
    class Default implements
            IImageService {

        /**
         * No binder stands behind the default implementation.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public android.os.Bundle detectLargestBoundary(
                android.os.Bundle arg)
                throws android.os.RemoteException {
            // Returns null for any input, the same value the proxy gives when the service sends no
            // result.
            return null;
        }

        @Override
        public android.os.Bundle detectBoundaries(
                android.os.Bundle arg)
                throws android.os.RemoteException {
            // Returns null for any input.
            return null;
        }
    }
}
