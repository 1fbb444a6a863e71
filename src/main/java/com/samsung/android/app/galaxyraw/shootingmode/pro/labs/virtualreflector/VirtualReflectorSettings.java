/*
 * Holds the five integer values sent to the camera engine: intensity, horizontal direction,
 * vertical direction, color and mode. toIntArray packs them in the order that the INDEX_ constants
 * name. copyFrom copies all five from another instance and ignores a null source with a warning.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector;

import android.util.Log;

/**
 * Holds the current values required by the engine.
 */
public final class VirtualReflectorSettings {
    // Virtual Reflector modes for the engine
    public static final int VIRTUAL_APERTURE_MODE_ON = 0;
    public static final int VIRTUAL_REFLECTOR_MODE_ON = 1;

    private int mReflectIntensity;
    private int mReflectDirectionHorizontal;
    private int mReflectDirectionVertical;
    private int mReflectColor;
    private int mReflectMode;

    // Indices for serialization to int array
    public static int INDEX_REFLECT_INTENSITY = 0;
    /**
     * These indices must match the element order built in toIntArray, since they are used to read
     * positions out of that array.
     */
    public static int INDEX_REFLECT_DIRECTION_HORIZONTAL = 1;
    public static int INDEX_REFLECT_DIRECTION_VERTICAL = 2;
    public static int INDEX_REFLECT_COLOR = 3;
    public static int INDEX_REFLECT_MODE = 4;

    public VirtualReflectorSettings() {
        // Default values
        mReflectIntensity = 1000;
        mReflectDirectionHorizontal = 1000;
        mReflectDirectionVertical = 1000;
        mReflectColor = 0;
        // Defaults start in mode 15, which is reflectance and direction both auto. Intensity and
        // both directions start at 1000, the same value VirtualReflectorConfig uses for its auto
        // slider positions.
        mReflectMode = VirtualReflectorConfig.REFLECT_MODE_REFLECTANCE_AND_DIRECTION_AUTO;
    }

    /**
     * Copies field by field into this object, so the two instances stay independent afterwards.
     * Callers use it to take snapshots of the current settings.
     */
    public void copyFrom(VirtualReflectorSettings virtualReflectorSettings) {
        if (virtualReflectorSettings == null) {
            Log.w("ReflectorSettings", "copyFrom: source ReflectorSettings is null. No changes made.");
            return;
        }
        this.mReflectIntensity = virtualReflectorSettings.mReflectIntensity;
        this.mReflectDirectionHorizontal = virtualReflectorSettings.mReflectDirectionHorizontal;
        this.mReflectDirectionVertical = virtualReflectorSettings.mReflectDirectionVertical;
        this.mReflectColor = virtualReflectorSettings.mReflectColor;
        this.mReflectMode = virtualReflectorSettings.mReflectMode;
    }

    public int getReflectColor() {
        return mReflectColor;
    }

    public int getReflectDirectionHorizontal() {
        return mReflectDirectionHorizontal;
    }

    public int getReflectDirectionVertical() {
        return mReflectDirectionVertical;
    }

    public int getReflectIntensity() {
        return mReflectIntensity;
    }

    public int getReflectMode() {
        return mReflectMode;
    }

    public void setReflectColor(int reflectColor) {
        this.mReflectColor = reflectColor;
    }

    public void setReflectDirectionHorizontal(int reflectDirectionHorizontal) {
        this.mReflectDirectionHorizontal = reflectDirectionHorizontal;
    }

    public void setReflectDirectionVertical(int reflectDirectionVertical) {
        this.mReflectDirectionVertical = reflectDirectionVertical;
    }

    public void setReflectIntensity(int reflectIntensity) {
        this.mReflectIntensity = reflectIntensity;
    }

    public void setReflectMode(int reflectMode) {
        this.mReflectMode = reflectMode;
    }

    /**
     * Builds a new array on each call, so callers can change it without touching these settings.
     * Example: a fresh instance gives {1000, 1000, 1000, 0, 15}.
     */
    public int[] toIntArray() {
        return new int[]{
                this.mReflectIntensity,
                this.mReflectDirectionHorizontal,
                this.mReflectDirectionVertical,
                this.mReflectColor,
                this.mReflectMode
        };
    }
}
