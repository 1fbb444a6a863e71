package com.samsung.android.app.galaxyraw.core2.capability;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.ColorSpaceTransform;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Sensor values for one camera. The cache map is supplied by the caller, and the other fields
 * start null.
 */
public class SensorCapability {
    public final CameraCharacteristics characteristics;
    public final ConcurrentHashMap cache;
    public Rect activeArray = null;
    public Rect pixelArray = null;
    public BlackLevelPattern blackLevelA = null;
    public BlackLevelPattern blackLevelB = null;
    public ColorSpaceTransform colorTransformA = null;
    public ColorSpaceTransform colorTransformB = null;
    public ColorSpaceTransform colorTransformC = null;
    public ColorSpaceTransform colorTransformD = null;
    public ColorSpaceTransform colorTransformE = null;
    public ColorSpaceTransform colorTransformF = null;
    public Rect opticalBlackRegion = null;
    public Integer integerN = null;
    public Integer integerO = null;
    public Integer integerP = null;
    public Integer integerQ = null;
    public Integer integerR = null;
    public Byte byteS = null;
    public int[] intArrayT = null;
    public SensorCapability(CameraCharacteristics characteristics, ConcurrentHashMap cacheMap) {
        this.characteristics = characteristics;
        this.cache = cacheMap;
    }
}
