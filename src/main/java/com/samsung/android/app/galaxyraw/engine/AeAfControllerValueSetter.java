/*
 * Adapts one AeAfController setter to the ValueSetter interface, chosen by an index fixed at
 * construction. Callers can then pass an integer without knowing which exposure, white-balance or
 * metering setting it drives.
 */
package com.samsung.android.app.galaxyraw.engine;

public final class AeAfControllerValueSetter implements AeAfManagerImpl.ValueSetter {
    public final AeAfController mController;
    public final int mIndex;

    public AeAfControllerValueSetter(AeAfController aeAfController, int index) {
        mIndex = index;
        mController = aeAfController;
    }

    @Override
    public final void set(int value) {
        switch (mIndex) {
            case 0:
                mController.setAeExposureCompensation(value);
                break;
            case 1:
                mController.setColorTemperature(value);
                break;
            case 2:
                mController.setSensorExposureTime(value);
                break;
            case 3:
                mController.setAwbMode(value);
                break;
            case 4:
                mController.setExposureMetering(value);
                break;
            // Any index outside 0 to 4, including a negative one, sets sensor sensitivity.
            default:
                mController.setSensorSensitivity(value);
                break;
        }
    }
}
