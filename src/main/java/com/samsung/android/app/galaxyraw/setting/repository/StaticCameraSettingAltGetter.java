/*
 * Returns one of twenty-five static int values from AbstractCameraSettings, picked by the selector
 * set at construction. The selector is the only instance state it reads. Because every branch
 * calls a static method, it needs no settings object, unlike the CameraSettingsImpl getters.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

/**
 * ValueGetter for a second group of static AbstractCameraSettings values, chosen by selector.
 *
 */
public final class StaticCameraSettingAltGetter implements ValueGetter {

    public final int selector;

    public StaticCameraSettingAltGetter(final int selector) {
        this.selector = selector;
    }

    @Override
    public final int get() {
        // Selectors 0 to 23 each call their own getter. Every other value, negatives included,
        // calls getAltStaticSettingValue24, so 24, 25 and -1 all reach the same method. The
        // suffixes belong to this class's own group: selector 3 here reads
        // getAltStaticSettingValue3, a different method from StaticCameraSettingGetter's
        // getStaticSettingValue3.
        return switch (this.selector) {
            case 0 -> AbstractCameraSettings.getAltStaticSettingValue0();
            case 1 -> AbstractCameraSettings.getAltStaticSettingValue1();
            case 2 -> AbstractCameraSettings.getAltStaticSettingValue2();
            case 3 -> AbstractCameraSettings.getAltStaticSettingValue3();
            case 4 -> AbstractCameraSettings.getAltStaticSettingValue4();
            case 5 -> AbstractCameraSettings.getAltStaticSettingValue5();
            case 6 -> AbstractCameraSettings.getAltStaticSettingValue6();
            case 7 -> AbstractCameraSettings.getAltStaticSettingValue7();
            case 8 -> AbstractCameraSettings.getAltStaticSettingValue8();
            case 9 -> AbstractCameraSettings.getAltStaticSettingValue9();
            case 10 -> AbstractCameraSettings.getAltStaticSettingValue10();
            case 11 -> AbstractCameraSettings.getAltStaticSettingValue11();
            case 12 -> AbstractCameraSettings.getAltStaticSettingValue12();
            case 13 -> AbstractCameraSettings.getAltStaticSettingValue13();
            case 14 -> AbstractCameraSettings.getAltStaticSettingValue14();
            case 15 -> AbstractCameraSettings.getAltStaticSettingValue15();
            case 16 -> AbstractCameraSettings.getAltStaticSettingValue16();
            case 17 -> AbstractCameraSettings.getAltStaticSettingValue17();
            case 18 -> AbstractCameraSettings.getAltStaticSettingValue18();
            case 19 -> AbstractCameraSettings.getAltStaticSettingValue19();
            case 20 -> AbstractCameraSettings.getAltStaticSettingValue20();
            case 21 -> AbstractCameraSettings.getAltStaticSettingValue21();
            case 22 -> AbstractCameraSettings.getAltStaticSettingValue22();
            case 23 -> AbstractCameraSettings.getAltStaticSettingValue23();
            default -> AbstractCameraSettings.getAltStaticSettingValue24();
        };
    }

}
