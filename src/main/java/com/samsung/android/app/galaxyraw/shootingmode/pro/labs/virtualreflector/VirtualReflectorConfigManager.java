/*
 * Keeps one VirtualReflectorConfig per light type in a map, plus a current config that every
 * setter edits. switchConfig first saves a copy of the current config under its own light type. It
 * then makes the stored object for the requested type current, and that object is edited in place
 * until the next switch. makeDefaultConfig rebuilds every map entry and the current config with
 * auto modes and slider values of 1000, which discards any saved values.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector;

import android.util.Log;

import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector.VirtualReflectorConfig.LightType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Manages the state of multiple virtual reflector settings, handling configuration persistence across different light source colors.
 * It can switch between different configurations (e.g., from "Silver" to "Gold") and manage the currently active configuration object.
 */
public class VirtualReflectorConfigManager {
    private static final String TAG = "VirtualReflectorConfigManager";
    /**
     * Types that makeDefaultConfig seeds. The list holds both enum values, so the map has an entry
     * for each type after construction.
     */
    private final List<LightType> mLightTypes;

    /**
     * Null only after switchConfig(null), since HashMap.get finds no entry for a null key. While
     * it is null, the setters do nothing and the direction getters return 0.
     */
    private VirtualReflectorConfig mCurrentConfig;
    private final HashMap<LightType, VirtualReflectorConfig> mReflectorConfigs = new HashMap<>();

    /**
     * Constructs a new manager with default configurations for every light type.
     */
    public VirtualReflectorConfigManager() {
        // Must be set before makeDefaultConfig runs, because its loop iterates this list.
        mLightTypes = Arrays.asList(LightType.SILVER, LightType.GOLD);
        makeDefaultConfig();
    }

    public VirtualReflectorConfig getCurrentConfig() {
        return mCurrentConfig;
    }

    public int getHorizontalDirectionValue() {
        return mCurrentConfig != null ? mCurrentConfig.getHorizontalDirectionValue() : 0;
    }

    public int getVerticalDirectionValue() {
        return mCurrentConfig != null ? mCurrentConfig.getVerticalDirectionValue() : 0;
    }

    public void makeDefaultConfig() {
        for (LightType type : mLightTypes) {
            mReflectorConfigs.put(type, new VirtualReflectorConfig(type,
                    VirtualReflectorConfig.REFLECTANCE_SLIDER_DEFAULT_MODE,
                    VirtualReflectorConfig.DIRECTION_TOUCHPAD_DEFAULT_MODE,
                    VirtualReflectorConfig.REFLECTANCE_SLIDER_AUTO_VALUE,
                    VirtualReflectorConfig.DIRECTION_VERTICAL_AUTO_VALUE,
                    VirtualReflectorConfig.DIRECTION_HORIZONTAL_AUTO_VALUE));
        }
        // This object is separate from the SILVER map entry. Edits made before the first
        // switchConfig do not reach the map, and that first switch overwrites the SILVER entry
        // with a copy of this object.
        mCurrentConfig = new VirtualReflectorConfig(VirtualReflectorConfig.LIGHT_SOURCE_COLOR_DEFAULT,
                VirtualReflectorConfig.REFLECTANCE_SLIDER_DEFAULT_MODE,
                VirtualReflectorConfig.DIRECTION_TOUCHPAD_DEFAULT_MODE,
                VirtualReflectorConfig.REFLECTANCE_SLIDER_AUTO_VALUE,
                VirtualReflectorConfig.DIRECTION_VERTICAL_AUTO_VALUE,
                VirtualReflectorConfig.DIRECTION_HORIZONTAL_AUTO_VALUE);
    }

    public void setDirectionTouchpadMode(boolean directionTouchpadAuto) {
        if (mCurrentConfig != null) {
            mCurrentConfig.setDirectionTouchpadAuto(directionTouchpadAuto);
        }
    }

    public void setHorizontalDirectionValue(int horizontalDirectionValue) {
        if (mCurrentConfig != null) {
            mCurrentConfig.setHorizontalDirectionValue(horizontalDirectionValue);
        }
    }

    /**
     * Changes only the type of the current config. The next switchConfig then saves these values
     * under the new type and replaces that type's stored entry.
     */
    public void setLightTypes(LightType lightType) {
        if (mCurrentConfig != null) {
            mCurrentConfig.setLightType(lightType);
        }
    }

    public void setReflectanceSliderMode(boolean reflectanceIntensitySliderAuto) {
        if (mCurrentConfig != null) {
            mCurrentConfig.setReflectanceSliderMode(reflectanceIntensitySliderAuto);
        }
    }

    public void setReflectanceSliderValue(int reflectanceIntensitySliderValue) {
        if (mCurrentConfig != null) {
            mCurrentConfig.setReflectanceSliderValue(reflectanceIntensitySliderValue);
        }
    }

    public void setVerticalDirectionValue(int verticalDirectionValue) {
        if (mCurrentConfig != null) {
            mCurrentConfig.setVerticalDirectionValue(verticalDirectionValue);
        }
    }

    /**
     * Saves the current configuration and loads the configuration for the selected light type.
     *
     * @param lightType The light type to switch to.
     */
    public void switchConfig(LightType lightType) {
        if (mCurrentConfig != null) {
            // A copy is stored rather than the object itself, so the saved entry keeps the values
            // as they are at this moment.
            VirtualReflectorConfig currentConfig = new VirtualReflectorConfig(mCurrentConfig.getLightType(),
                    mCurrentConfig.isReflectanceSliderAuto(),
                    mCurrentConfig.isDirectionTouchpadAuto(),
                    mCurrentConfig.getReflectanceSliderValue(),
                    mCurrentConfig.getVerticalDirectionValue(),
                    mCurrentConfig.getHorizontalDirectionValue());

            mReflectorConfigs.put(mCurrentConfig.getLightType(), currentConfig);
            android.util.Log.i(TAG, "switchConfig: Saved current config for " + mCurrentConfig.getLightType() +
                    " - Auto: " + mCurrentConfig.isReflectanceSliderAuto() +
                    ", Reflectance: " + mCurrentConfig.getReflectanceSliderValue() +
                    ", Vertical: " + mCurrentConfig.getVerticalDirectionValue());
        }

        // The map's own object becomes current, not a copy, so later setter calls change the
        // stored entry directly. Example: SILVER is current with reflectance 500.
        // switchConfig(GOLD) stores a SILVER copy holding 500 and loads GOLD, and a later
        // switchConfig(SILVER) brings 500 back.
        mCurrentConfig = mReflectorConfigs.get(lightType);
        if (mCurrentConfig != null) {
            android.util.Log.i(TAG, "switchConfig: Successfully loaded config for " + lightType +
                    " - Auto: " + mCurrentConfig.isReflectanceSliderAuto() +
                    ", Reflectance: " + mCurrentConfig.getReflectanceSliderValue() +
                    ", Vertical: " + mCurrentConfig.getVerticalDirectionValue());
        }
    }
}
