/*
 * Binder callback contract through which a service delivers one translation Result, possibly null,
 * to a client. The Proxy writes the interface token, a presence flag and the optional Result, then
 * fires a one-way transaction. The receiving Stub.onTransact checks the token, reads the flag,
 * rebuilds the Result and calls onLanguageTranslated. The sender is never blocked by the client,
 * and the client returns nothing.
 */
package com.samsung.android.bixby.service.sdk.common.text;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.Result;

public interface ILanguageTranslatorListener extends IInterface {
	void onLanguageTranslated(Result result) throws RemoteException;

	abstract class Stub extends Binder implements ILanguageTranslatorListener {

		private static final String DESCRIPTOR = "com.samsung.android.bixby.service.sdk.common.text.ILanguageTranslatorListener";

		static final int TRANSACTION_onLanguageTranslated = 1;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ILanguageTranslatorListener asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// Within one process, asInterface hands back the implementation itself, so
			// onLanguageTranslated is a plain method call.
			if (iin != null && iin instanceof ILanguageTranslatorListener) {
				return (ILanguageTranslatorListener) iin;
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
				case TRANSACTION_onLanguageTranslated: {
					data.enforceInterface(DESCRIPTOR);
					Result _arg0 = null;
					// The flag mirrors the Proxy's null check: 0 yields a null argument, and any
					// other value means a Result follows in the parcel.
					if (data.readInt() != 0)
						_arg0 = Result.CREATOR.createFromParcel(data);
					this.onLanguageTranslated(_arg0);
					// There is nothing to write to the reply, because one-way calls have none.
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements ILanguageTranslatorListener {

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
			public void onLanguageTranslated(Result result) throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if (result != null) {
						data.writeInt(1);
						result.writeToParcel(data, 0);
					} else data.writeInt(0);
					// The one-way flag means this call does not block on the client's handler, and
					// the null reply fits that, since nothing is read back.
					mRemote.transact(Stub.TRANSACTION_onLanguageTranslated, data, null, IBinder.FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}
		}
	}
}
