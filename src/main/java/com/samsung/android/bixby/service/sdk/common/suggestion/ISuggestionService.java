/*
 * Defines a Binder IPC contract with one call that sends a source string and optional Options to a
 * service and gets back an optional Result. Stub.asInterface gives the caller either the
 * in-process object or a Proxy. The Proxy marshals the call into a Parcel, and the receiving
 * Stub.onTransact reads back the same layout and calls the implementation. Both sides must agree
 * on the descriptor, the transaction code and the field order.
 */
package com.samsung.android.bixby.service.sdk.common.suggestion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.Options;
import com.samsung.android.bixby.service.sdk.common.Result;

public interface ISuggestionService extends IInterface {
	Result getSuggestedQuery(String source, Options options) throws RemoteException;

	abstract class Stub extends Binder implements ISuggestionService {

		private static final String DESCRIPTOR = "com.samsung.android.bixby.service.sdk.common.suggestion.ISuggestionService";

		/**
		 * The Proxy sends this code and onTransact switches on it, so both sides must keep the
		 * same value.
		 */
		static final int TRANSACTION_getSuggestedQuery = 1;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ISuggestionService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// A non-null local interface means the binder lives in this process, so calls go
			// straight to the object with no parcelling.
			if (iin != null && iin instanceof ISuggestionService) {
				return (ISuggestionService) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_getSuggestedQuery: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0 = data.readString();
					Options opts = null;
					// The int is a presence flag: 0 means the caller passed null options; any
					// other value means a parcelled Options follows.
					if (data.readInt() != 0) opts = Options.CREATOR.createFromParcel(data);
					Result _result = getSuggestedQuery(_arg0, opts);
					// The no-exception header goes before the result flag, because the Proxy calls
					// readException before it reads that flag.
					reply.writeNoException();
					if(_result != null) {
						reply.writeInt(1);
						_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else reply.writeInt(0);
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements ISuggestionService {

			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public Result getSuggestedQuery(String source, Options options) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				Result _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(source);
					if (options != null) {
						data.writeInt(1);
						options.writeToParcel(data, 0);
					} else data.writeInt(0);
					mRemote.transact(Stub.TRANSACTION_getSuggestedQuery, data, reply, 0);
					reply.readException();
					if (reply.readInt() != 0) {
						_result = Result.CREATOR.createFromParcel(reply);
					} else {
						_result = null;
					}
				} finally {
					// Both parcels come from a pool, so they are recycled in finally even when
					// transact or readException throws.
					reply.recycle();
					data.recycle();
				}
				return _result;
			}
		}
	}
}
