// Stand-in for the LED cover SDK's service proxy: sends ILedBackSdkService calls to the remote binder as transactions.
package ledbacksdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class LedBackSdkServiceProxy implements ILedBackSdkService {
    public IBinder mRemote;

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    // Sends transaction code with the given int arguments, then rethrows an exception the service reported.
    public void call(int code, int... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            for (int arg : args) {
                data.writeInt(arg);
            }
            mRemote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public void setPreviewSettings() throws RemoteException {
        call(10, 0, 0, 0);
    }

    public void notifyCoverAppDataChanged() throws RemoteException {
        call(11, 0, 0, 0);
    }

    public void davinciNotifyCoverAppDataChanged() throws RemoteException {
        call(12, 0, 0, 0, 0, 0);
    }
}
