package com.samsung.android.app.galaxyraw.core2.capability;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.util.Rational;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Control values for one camera. The cache map is supplied by the caller, not created here.
 */
public class ControlCapability {
    public final CameraCharacteristics characteristics;
    public final ConcurrentHashMap cache;
    public int[] controlModes = null;
    public int[] liveHdrModes = null;
    public List availableControlList = null;
    public int[] burstShotFps = null;
    public int[] intArrayG = null;
    public int[] intArrayH = null;
    public Boolean aeEnabled = null;
    public int[] intArrayJ = null;
    public float[] floatArrayK = null;
    public Integer maxRegionCount = null;
    public float[] floatArrayM = null;
    public int[] intArrayN = null;
    public Boolean oisSupported = null;
    public List listP = null;
    public List listQ = null;
    public Range rangeR = null;
    public Rational aeCompensationStep = null;
    public int intT = Integer.MIN_VALUE;
    public Integer integerU = null;
    public Integer integerV = null;
    public int[] intArrayW = null;
    public int[] intArrayX = null;
    public Byte multiExposureHalImplemented = null;

    public ControlCapability(CameraCharacteristics characteristic, ConcurrentHashMap cacheMap) {
        this.characteristics = characteristic;
        this.cache = cacheMap;

    }

    /**
     * Reads the value once and keeps it. A null result is not kept, so a camera without the key is
     * queried again on every call.
     */
    public final Rational getAeCompensationStep() {
        if (aeCompensationStep == null) {
            aeCompensationStep = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        }
        return aeCompensationStep;
    }
}
