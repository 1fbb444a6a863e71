// Stand-in for the Samsung Analytics SDK (its device information).
package device;

import android.content.Context;
import android.os.Build;

public class DeviceInfo {
    public static int cachedMode = -1;

    public static String getDeviceInfo(Context context) {
        return Build.MODEL;
    }
}
