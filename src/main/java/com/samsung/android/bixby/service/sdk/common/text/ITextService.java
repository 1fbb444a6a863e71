/*
 * Binder IPC contract for a text service with five calls, each taking a message or source string
 * plus optional Options. classifyMessage, extractMessageKeywords and getSuggestedQuery block until
 * onTransact has run the implementation and written back an optional Result. identifyLanguage and
 * translateLanguage also block, but they return no Result; they pass a listener binder to the
 * implementation, and that listener uses ILanguageIdentifierListener or
 * ILanguageTranslatorListener. Every call writes the interface token, the string, an options
 * presence flag and the optional Options, and onTransact reads them in the same order.
 */
package com.samsung.android.bixby.service.sdk.common.text;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.Options;
import com.samsung.android.bixby.service.sdk.common.Result;

public interface ITextService extends IInterface {
	Result classifyMessage(String message, Options options) throws RemoteException;

	Result extractMessageKeywords(String message, Options options) throws RemoteException;

	void identifyLanguage(String message, Options options, ILanguageIdentifierListener listener) throws RemoteException;

	void translateLanguage(String message, Options options, ILanguageTranslatorListener listener) throws RemoteException;

	Result getSuggestedQuery(String source, Options options) throws RemoteException;

	abstract class Stub extends Binder implements ITextService {

		private static final String DESCRIPTOR = "com.samsung.android.bixby.service.sdk.common.text.ITextService";

		/**
		 * The Proxy and onTransact must agree on each code. Renumbering one side alone would send
		 * calls to the wrong method.
		 */
		static final int TRANSACTION_classifyMessage = 1;
		static final int TRANSACTION_extractMessageKeywords = 2;
		static final int TRANSACTION_identifyLanguage = 3;
		static final int TRANSACTION_translateLanguage = 4;
		static final int TRANSACTION_getSuggestedQuery = 5;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ITextService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// A local match skips Proxy creation, so in-process callers use the implementation
			// directly.
			if (iin != null && iin instanceof ITextService) {
				return (ITextService) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				// Answers the framework's descriptor query so a remote caller can check which
				// interface this binder implements.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_classifyMessage: {
					// enforceInterface checks the token the Proxy wrote first, so a parcel meant
					// for another interface is not read as this call.
					data.enforceInterface(DESCRIPTOR);
					String _arg0 = data.readString();
					Options _arg1 = null;
					// A flag of 0 means the caller passed null options, and the same rule holds in
					// every case below.
					if (data.readInt() != 0) _arg1 = Options.CREATOR.createFromParcel(data);
					Result _result = this.classifyMessage(_arg0, _arg1);
					reply.writeNoException();
					if((_result != null)) {
						reply.writeInt(1);
						// PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is a
						// return value being sent back to the caller.
						_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else reply.writeInt(0);
					return true;
				}
				case TRANSACTION_extractMessageKeywords: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0 = data.readString();
					Options _arg1 = null;
					if (data.readInt() != 0) _arg1 = Options.CREATOR.createFromParcel(data);
					Result _result = this.extractMessageKeywords(_arg0, _arg1);
					reply.writeNoException();
					if((_result != null)) {
						reply.writeInt(1);
						_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else reply.writeInt(0);
					return true;
				}
				case TRANSACTION_identifyLanguage: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0 = data.readString();
					Options _arg1 = null;
					if (data.readInt() != 0) _arg1 = Options.CREATOR.createFromParcel(data);
					ILanguageIdentifierListener _arg2;
					// readStrongBinder gives the listener's binder, and asInterface wraps it in a
					// Proxy or returns null when the client sent none.
					_arg2 = ILanguageIdentifierListener.Stub.asInterface(data.readStrongBinder());
					this.identifyLanguage(_arg0, _arg1, _arg2);
					// Only the no-exception header is written, since the call has no return value
					// and the Proxy reads only that header.
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_translateLanguage: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0 = data.readString();
					Options _arg1 = null;
					if (data.readInt() != 0) _arg1 = Options.CREATOR.createFromParcel(data);
					ILanguageTranslatorListener _arg2;
					_arg2 = ILanguageTranslatorListener.Stub.asInterface(data.readStrongBinder());
					this.translateLanguage(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				// This is the same unpacking as in ISuggestionService, but under code 5, so codes
				// from the two interfaces cannot be mixed.
				case TRANSACTION_getSuggestedQuery: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0 = data.readString();
					Options opts = null;
					if (data.readInt() != 0) opts = Options.CREATOR.createFromParcel(data);
					Result _result = getSuggestedQuery(_arg0, opts);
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

		private static class Proxy implements ITextService {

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
			public Result classifyMessage(String message, Options options) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				Result _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(message);
					if (options != null) {
						data.writeInt(1);
						options.writeToParcel(data, 0);
					} else data.writeInt(0);
					// Flags 0 make this a blocking call: transact returns only after onTransact
					// has filled the reply.
					mRemote.transact(Stub.TRANSACTION_classifyMessage, data, reply, 0);
					// Any exception recorded in the reply is rethrown here, before the result flag
					// is read.
					reply.readException();
					if (reply.readInt() != 0) {
						_result = Result.CREATOR.createFromParcel(reply);
					} else {
						_result = null;
					}
				} finally {
					// Both pooled parcels are recycled in finally, whether transact succeeds or
					// throws.
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public Result extractMessageKeywords(String message, Options options) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				Result _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(message);
					if (options != null) {
						data.writeInt(1);
						options.writeToParcel(data, 0);
					} else data.writeInt(0);
					mRemote.transact(Stub.TRANSACTION_extractMessageKeywords, data, reply, 0);
					// Reading the exception header first keeps the reply's read position aligned
					// with what onTransact wrote.
					reply.readException();
					if (reply.readInt() != 0) {
						_result = Result.CREATOR.createFromParcel(reply);
					} else {
						_result = null;
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public void identifyLanguage(String message, Options options, ILanguageIdentifierListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(message);
					if (options != null) {
						data.writeInt(1);
						options.writeToParcel(data, 0);
					} else data.writeInt(0);
					// A null listener is sent as a null binder, and the receiving side then passes
					// null to identifyLanguage.
					data.writeStrongBinder((listener != null ? listener.asBinder() : null));
					mRemote.transact(Stub.TRANSACTION_identifyLanguage, data, reply, 0);
					// This transaction waits for its reply, unlike the listener's one-way
					// callback, so errors recorded in the reply reach the caller here.
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void translateLanguage(String message, Options options, ILanguageTranslatorListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(message);
					if (options != null) {
						data.writeInt(1);
						options.writeToParcel(data, 0);
					} else data.writeInt(0);
					// The same null rule as in identifyLanguage applies here: no listener means a
					// null binder in the parcel.
					data.writeStrongBinder((listener != null ? listener.asBinder() : null));
					mRemote.transact(Stub.TRANSACTION_translateLanguage, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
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
					// A zero flag means the service returned null, so null is returned here
					// without reading a Result.
					if (reply.readInt() != 0) {
						_result = Result.CREATOR.createFromParcel(reply);
					} else {
						_result = null;
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}
		}
	}
}
