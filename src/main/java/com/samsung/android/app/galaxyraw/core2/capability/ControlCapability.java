/*
 * Keeps a camera's characteristics and a caller-supplied concurrent map, plus public fields for
 * control-related values. Only the exposure compensation step has a getter here: it reads the
 * characteristic on first use and keeps the result in its field, so later calls skip the lookup.
 * The map is stored by reference and is not read within this class.
 */
package com.samsung.android.app.galaxyraw.core2.capability;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.util.Rational;

import com.samsung.android.app.galaxyraw.core2.CamCapabilityContainer;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ControlCapability {
    public final CameraCharacteristics characteristics;
    public final ConcurrentHashMap cache;
    public int[] controlModes = null;
    public int[] liveHdrModes = null;
    public List availableControlList = null;
    public int[] burstShotFps = null;
    public int[] availableAfModes = null;
    public int[] availableAeModes = null;
    public Boolean aeEnabled = null;
    public int[] multiAfModes = null;
    public float[] floatArrayK = null;
    public Integer maxRegionCount = null;
    public float[] floatArrayM = null;
    public int[] lensDistortionCorrectionModes = null;
    public Boolean oisSupported = null;
    public List<CamCapabilityContainer.SpecialFunctionsFpsRange> specialFunctionsFpsRanges = null;
    public List<CamCapabilityContainer.SsmCapability> ssmCapabilities = null;
    public Range wbLevelRange = null;
    public Rational aeCompensationStep = null;
    /**
     * Unlike the boxed fields, this primitive cannot be null and starts at Integer.MIN_VALUE.
     */
    public int intT = Integer.MIN_VALUE;
    public Integer maxRegionsAf = null;
    public Integer maxRegionsAe = null;
    public int[] handGestureTypes = null;
    public int[] exposureMonitorModes = null;
    public Byte multiExposureHalImplemented = null;

    public ControlCapability(CameraCharacteristics characteristic, ConcurrentHashMap cacheMap) {
        this.characteristics = characteristic;
        this.cache = cacheMap;

    }

    public final Rational getAeCompensationStep() {
        // A missing key leaves the field null, so the lookup repeats on every call until a value
        // is found.
        if (aeCompensationStep == null) {
            aeCompensationStep = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        }
        return aeCompensationStep;
    }
}
