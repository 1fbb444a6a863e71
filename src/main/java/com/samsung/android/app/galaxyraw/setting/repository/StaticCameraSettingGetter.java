/*
 * Returns one of thirty static int values from AbstractCameraSettings, with the selector fixed at
 * construction choosing which static getter get() calls. Like StaticCameraSettingAltGetter, it
 * holds no settings object and its constructor stores only the selector. It can therefore be built
 * before any CameraSettingsImpl exists.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

/**
 * ValueGetter that reads one of the static AbstractCameraSettings values, chosen by selector.
 *
 */
public final class StaticCameraSettingGetter implements ValueGetter {

    /**
     * Final once set, and each value leads to exactly one static method, so an instance always
     * calls the same getter.
     */
    public final int selector;

    public StaticCameraSettingGetter(final int selector) {
        this.selector = selector;
    }

    @Override
    public final int get() {
        // Selectors 0 to 28 call the getter with the matching suffix. Any other value, including
        // 29 and negatives, calls getStaticSettingValue29, so a selector of 30 or -5 returns that
        // value instead of failing. This table reaches five selectors further than
        // StaticCameraSettingAltGetter's, whose fallback begins at 24.
        return switch (this.selector) {
            case 0 -> AbstractCameraSettings.getStaticSettingValue0();
            case 1 -> AbstractCameraSettings.getStaticSettingValue1();
            case 2 -> AbstractCameraSettings.getStaticSettingValue2();
            case 3 -> AbstractCameraSettings.getStaticSettingValue3();
            case 4 -> AbstractCameraSettings.getStaticSettingValue4();
            case 5 -> AbstractCameraSettings.getStaticSettingValue5();
            case 6 -> AbstractCameraSettings.getStaticSettingValue6();
            case 7 -> AbstractCameraSettings.getStaticSettingValue7();
            case 8 -> AbstractCameraSettings.getStaticSettingValue8();
            case 9 -> AbstractCameraSettings.getStaticSettingValue9();
            case 10 -> AbstractCameraSettings.getStaticSettingValue10();
            case 11 -> AbstractCameraSettings.getStaticSettingValue11();
            case 12 -> AbstractCameraSettings.getStaticSettingValue12();
            case 13 -> AbstractCameraSettings.getStaticSettingValue13();
            case 14 -> AbstractCameraSettings.getStaticSettingValue14();
            case 15 -> AbstractCameraSettings.getStaticSettingValue15();
            case 16 -> AbstractCameraSettings.getStaticSettingValue16();
            case 17 -> AbstractCameraSettings.getStaticSettingValue17();
            case 18 -> AbstractCameraSettings.getStaticSettingValue18();
            case 19 -> AbstractCameraSettings.getStaticSettingValue19();
            case 20 -> AbstractCameraSettings.getStaticSettingValue20();
            case 21 -> AbstractCameraSettings.getStaticSettingValue21();
            case 22 -> AbstractCameraSettings.getStaticSettingValue22();
            case 23 -> AbstractCameraSettings.getStaticSettingValue23();
            case 24 -> AbstractCameraSettings.getStaticSettingValue24();
            case 25 -> AbstractCameraSettings.getStaticSettingValue25();
            case 26 -> AbstractCameraSettings.getStaticSettingValue26();
            case 27 -> AbstractCameraSettings.getStaticSettingValue27();
            case 28 -> AbstractCameraSettings.getStaticSettingValue28();
            default -> AbstractCameraSettings.getStaticSettingValue29();
        };
    }

}
