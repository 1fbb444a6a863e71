/*
 * Holds a camera's characteristics and a caller-supplied concurrent map, next to public fields for
 * sensor data. That data includes array rectangles, black and white levels, color transforms,
 * illuminants, orientation and face detection modes. The class only stores these two references.
 * Every other field starts null and no method here reads or assigns it, so any value must be set
 * on the fields directly.
 */
package com.samsung.android.app.galaxyraw.core2.capability;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.ColorSpaceTransform;

import java.util.concurrent.ConcurrentHashMap;

public class SensorCapability {
    public final CameraCharacteristics characteristics;
    public final ConcurrentHashMap cache;
    public Rect activeArray = null;
    public Rect pixelArray = null;
    public BlackLevelPattern blackLevelPattern = null;
    public BlackLevelPattern vendorBlackLevelPattern = null;
    public ColorSpaceTransform colorTransform1 = null;
    public ColorSpaceTransform colorTransform2 = null;
    public ColorSpaceTransform calibrationTransform1 = null;
    public ColorSpaceTransform calibrationTransform2 = null;
    public ColorSpaceTransform forwardMatrix1 = null;
    public ColorSpaceTransform forwardMatrix2 = null;
    public Rect opticalBlackRegion = null;
    public Integer whiteLevel = null;
    public Integer vendorWhiteLevel = null;
    public Integer referenceIlluminant1 = null;
    public Integer colorFilterArrangement = null;
    public Integer sensorOrientation = null;
    public Byte referenceIlluminant2 = null;
    public int[] faceDetectModes = null;
    public SensorCapability(CameraCharacteristics characteristics, ConcurrentHashMap cacheMap) {
        this.characteristics = characteristics;
        this.cache = cacheMap;
    }
}
