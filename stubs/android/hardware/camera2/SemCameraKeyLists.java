// Stand-in for the vendor framework's CameraCharacteristics.semGetAvailableSamsungKeyList, on the stock API: the
// vendor ("samsung.") keys among the session keys the camera lists.
package android.hardware.camera2;

import java.util.ArrayList;
import java.util.List;

public final class SemCameraKeyLists {
    private SemCameraKeyLists() {
    }

    public static List<CaptureRequest.Key<?>> getAvailableSamsungSessionKeys(CameraCharacteristics characteristics) {
        List<CaptureRequest.Key<?>> keys = new ArrayList<>();
        for (CaptureRequest.Key<?> key : characteristics.getAvailableSessionKeys()) {
            if (key.getName().startsWith("samsung.")) {
                keys.add(key);
            }
        }
        return keys;
    }
}
