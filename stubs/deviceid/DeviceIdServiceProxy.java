// Stand-in for the vendor device id service's AIDL proxy: holds the remote binder the calls go to.
package deviceid;

import android.os.IBinder;

public class DeviceIdServiceProxy implements IDeviceIdService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
