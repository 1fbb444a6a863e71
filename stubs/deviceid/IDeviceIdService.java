// Stand-in for the vendor device id service's AIDL interface: the interface its binder answers to.
package deviceid;

import android.os.IInterface;

public interface IDeviceIdService extends IInterface {
}
