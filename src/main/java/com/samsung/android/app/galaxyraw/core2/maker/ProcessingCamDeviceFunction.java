/*
 * A Function that pairs a fixed int with its input. For selectors 0 to 6 the input is a CamDevice
 * and goes to one of seven static update methods on ProcessingPhotoMakerBase$2. Any other selector
 * expects a Map.Entry instead and maps it through RepeatingCount.mapCountEntry. The same instance
 * can therefore only be applied to the input type its selector expects.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.util.Map;
import java.util.function.Function;

public final class ProcessingCamDeviceFunction
        implements Function {

    public final int selector;
    /**
     * Passed unchanged as the first argument of whichever method the selector picks.
     */
    public final int value;

    public ProcessingCamDeviceFunction(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (selector) {
            case 0:
            {
                return ProcessingPhotoMakerBase$2.updateDeviceSetting(value, (CamDevice) obj);
            }
            case 1:
            {
                return ProcessingPhotoMakerBase$2.updateDeviceParameter(value, (CamDevice) obj);
            }
            case 2:
            {
                return ProcessingPhotoMakerBase$2.updateDeviceMode(value, (CamDevice) obj);
            }
            case 3:
            {
                return ProcessingPhotoMakerBase$2.updateDeviceOption(value, (CamDevice) obj);
            }
            case 4:
            {
                return ProcessingPhotoMakerBase$2.updateDeviceLevel(value, (CamDevice) obj);
            }
            case 5:
            {
                return ProcessingPhotoMakerBase$2.updateDeviceState(value, (CamDevice) obj);
            }
            case 6:
            {
                return ProcessingPhotoMakerBase$2.updateDeviceValue(value, (CamDevice) obj);
            }
            // Reached by selector 7 and every other value outside 0 to 6; the input must then be a
            // Map.Entry, not a CamDevice.
            default:
            {
                return MakerRepeatingModeManager.RepeatingCount.mapCountEntry(value, (Map.Entry) obj);
            }
        }
    }
}
