/*
 * Exposes one shared DeviceFeatureUtils, built from the Builder singleton when the interface is
 * first initialised, so the Builder must be filled before then.
 */
package com.samsung.android.app.galaxyraw.core2.util;

public interface DeviceFeatureUtilsInterface {
    DeviceFeatureUtils DEVICE_FEATURE_UTILS = createDeviceFeatureUtils();

    static DeviceFeatureUtils createDeviceFeatureUtils() {
        DeviceFeatureUtils.Builder builder = DeviceFeatureUtils.Builder.getInstance();
        return new DeviceFeatureUtils(builder);
    }
}
