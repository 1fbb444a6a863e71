package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector;

/**
 * Manages the state (configuration) for a single type of light source color (e.g., Silver or Gold).
 */
public class VirtualReflectorConfig {

    /**
     * AUTO gives the value true a name, so the default-mode constants below read as auto rather
     * than as a bare boolean.
     */
    private static final boolean AUTO = true;
    public static final int DIRECTION_DEFAULT_VALUE = 0;
    /** Horizontal reflection direction slider value of Auto mode */
    public static final int DIRECTION_HORIZONTAL_AUTO_VALUE = 1000;
    public static final boolean DIRECTION_TOUCHPAD_DEFAULT_MODE = AUTO;

    /** Vertical reflection direction slider value of Auto mode. */
    public static final int DIRECTION_VERTICAL_AUTO_VALUE = 1000;

    /**
     * Reflect mode values of the virtual reflector settings.
     */
    public static final int REFLECT_MODE_VR_OFF_VA_ON = 0;
    /**
     * These reflect-mode codes are the ones VirtualReflectorSettings sends to the engine. The
     * direction-auto codes add 6 to the manual and reflectance-auto codes: 8 + 6 = 14 and 9 + 6 =
     * 15.
     */
    public static final int REFLECT_MODE_MANUAL = 8;
    public static final int REFLECT_MODE_REFLECTANCE_AUTO = 9;
    public static final int REFLECT_MODE_DIRECTION_AUTO = 8 + 6;
    public static final int REFLECT_MODE_REFLECTANCE_AND_DIRECTION_AUTO = 9 + 6;

    /** Default light source color. */
    public static final LightType LIGHT_SOURCE_COLOR_DEFAULT = LightType.SILVER;

    public static final boolean REFLECTANCE_SLIDER_DEFAULT_MODE = AUTO;
    public static final int REFLECTANCE_SLIDER_DEFAULT_VALUE = 1;
    /** Reflectance slider value of Auto mode. */
    public static final int REFLECTANCE_SLIDER_AUTO_VALUE = 1000;

    /** Defines the type of light source for reflection. */
    public enum LightType {
        SILVER,
        GOLD
    }

    /**
     * One instance holds the settings for one light type. VirtualReflectorConfigManager keeps one
     * per LightType plus a current one.
     */
    private LightType mLightType;

    /** Light reflectance intensity is auto mode or manual mode */
    private boolean mIsReflectanceSliderAuto;

    /** Light reflectance direction is auto mode or manual mode */
    private boolean mIsDirectionTouchpadAuto;

    /** Slider value of light reflectance intensity */
    private int mReflectanceSliderValue;

    /** Slider value of horizontal direction of light reflectance */
    private int mHorizontalDirectionValue;

    /** Slider value of vertical direction of light reflectance */
    private int mVerticalDirectionValue;

    // Constructor to create a specific config for a given light type
    public VirtualReflectorConfig(LightType lightType, boolean isReflectanceSliderAuto,
                                  boolean isDirectionTouchpadAuto,
                                  int reflectanceSliderValue, int verticalDirectionValue, int horizontalDirectionValue) {
        // Negative reflectance is rejected here and in the setter, so a config never holds a value
        // below zero; zero is accepted. Direction values are stored without any check.
        if (reflectanceSliderValue < 0) {
            throw new IllegalArgumentException("Reflectance slider value cannot be negative.");
        }
        // lightType is stored as given, with no null check.
        this.mLightType = lightType;
        this.mIsReflectanceSliderAuto = isReflectanceSliderAuto;
        this.mIsDirectionTouchpadAuto = isDirectionTouchpadAuto;
        this.mReflectanceSliderValue = reflectanceSliderValue;
        this.mVerticalDirectionValue = verticalDirectionValue;
        this.mHorizontalDirectionValue = horizontalDirectionValue;
    }

    public int getHorizontalDirectionValue() {
        return mHorizontalDirectionValue;
    }

    public LightType getLightType() {
        return mLightType;
    }

    public int getReflectanceSliderValue() {
        return mReflectanceSliderValue;
    }

    public int getVerticalDirectionValue() {
        return mVerticalDirectionValue;
    }

    public boolean isDirectionTouchpadAuto() {
        return mIsDirectionTouchpadAuto;
    }

    public boolean isReflectanceSliderAuto() {
        return mIsReflectanceSliderAuto;
    }

    public void setDirectionTouchpadAuto(boolean directionTouchpadAuto) {
        this.mIsDirectionTouchpadAuto = directionTouchpadAuto;
    }

    public void setHorizontalDirectionValue(int horizontalDirectionValue) {
        this.mHorizontalDirectionValue = horizontalDirectionValue;
    }

    public void setLightType(LightType lightType) {
        this.mLightType = lightType;
    }

    public void setReflectanceSliderMode(boolean reflectanceIntensitySliderAuto) {
        this.mIsReflectanceSliderAuto = reflectanceIntensitySliderAuto;
    }

    /**
     * Applies the same non-negative rule as the constructor; on a negative value the call throws
     * and the previous value stays.
     */
    public void setReflectanceSliderValue(int reflectanceSliderValue) {
        if (reflectanceSliderValue < 0) {
            throw new IllegalArgumentException("Reflectance slider value cannot be negative.");
        }
        mReflectanceSliderValue = reflectanceSliderValue;
    }

    public void setVerticalDirectionValue(int verticalDirectionValue) {
        this.mVerticalDirectionValue = verticalDirectionValue;
    }

    @Override
    public String toString() {
        return "VirtualReflectorConfig{" +
                "lightType=" + mLightType +
                ", isReflectanceSliderAuto=" + mIsReflectanceSliderAuto +
                ", reflectanceSliderValue=" + mReflectanceSliderValue +
                ", verticalSliderValue=" + mVerticalDirectionValue +
                '}';
    }
}
