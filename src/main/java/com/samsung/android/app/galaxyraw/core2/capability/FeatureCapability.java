/*
 * Answers whether a camera supports given vendor features by looking them up in its
 * characteristics. The vendor feature list is read once through getSemFeatures and then cached.
 * isSupported scans that cached list and triggers the first read itself, so no call order is
 * needed. The two result-key checks query the characteristics on every call instead of caching.
 * The many Boolean flags start null and are not assigned in this class.
 */
package com.samsung.android.app.galaxyraw.core2.capability;

import android.hardware.camera2.CameraCharacteristics;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCameraCharacteristics;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;

import java.util.Arrays;
import java.util.Optional;

public class FeatureCapability {

    public final CameraCharacteristics characteristics;

    /**
     * Filled lazily by getSemFeatures and null until then, so read it through that method rather
     * than directly.
     */
    public int[] semFeatures = null;
    public Boolean validImgRegionSupported = null;
    public Boolean vendorTimestampSupported = null;
    public Boolean featureE = null;
    public Boolean aiFusionHighresRawStreamConfigSupported = null;
    public Boolean featureF = null;
    public Boolean featureG = null;
    public Boolean featureH = null;
    public Boolean featureI = null;
    public Boolean featureJ = null;
    public Boolean featureK = null;
    public Boolean featureL = null;
    public Boolean featureM = null;
    public Boolean featureN = null;
    public Boolean featureO = null;
    public Boolean featureP = null;
    public Boolean featureQ = null;
    public Boolean featureR = null;
    public Boolean featureS = null;
    public Boolean featureT = null;
    public Boolean featureU = null;
    public Boolean featureV = null;
    public Boolean featureW = null;
    public Boolean featureX = null;
    public Boolean featureY = null;
    public Boolean featureZ = null;
    public Boolean featureUpperA = null;
    public Boolean featureUpperB = null;
    public Boolean featureUpperC = null;
    public Boolean featureUpperD = null;
    public Boolean featureUpperE = null;
    public Boolean featureUpperF = null;
    public Boolean featureUpperG = null;
    public Boolean featureUpperH = null;
    public Boolean featureUpperI = null;
    public Boolean featureUpperJ = null;
    public Boolean featureUpperK = null;
    public Boolean featureUpperL = null;
    public Boolean featureUpperM = null;
    public Boolean featureUpperN = null;
    public Boolean featureUpperO = null;
    public Boolean featureUpperP = null;
    public Boolean featureUpperQ = null;
    public Boolean featureUpperR = null;
    public Boolean featureUpperS = null;
    public Boolean featureUpperT = null;
    public Boolean featureUpperU = null;
    public Boolean featureUpperV = null;
    public Boolean featureUpperW = null;
    public Boolean featureUpperX = null;
    public Boolean featureUpperY = null;
    public Boolean featureUpperZ = null;
    public Boolean featureA0 = null;
    public Boolean feature1Supported = null;
    public Boolean feature4Supported = null;
    public Boolean feature11Supported = null;
    public Boolean feature15Supported = null;
    public Boolean feature26Supported = null;
    public Boolean feature27Supported = null;
    public Boolean feature28Supported = null;
    public Boolean feature30Supported = null;
    public Boolean feature76Supported = null;
    public Boolean feature83Supported = null;
    public Boolean skipCameraParameter = null;
    public Boolean runningSubPhysicalIdSupported = null;

    public FeatureCapability(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public final int[] getSemFeatures() {
        if (semFeatures == null) {
            // A missing key becomes an empty array. This keeps the cache non-null after the first
            // call, and isSupported then returns false instead of failing.
            semFeatures = Optional.ofNullable(SemCameraCharacteristics.getKeyValue(characteristics, SemCameraCharacteristics.availableFeatures)).orElse(new int[0]);
        }
        return semFeatures;
    }

    /* The camera reports the light source (sun detection) info in its results. */
    public final Boolean isLightSourceInfoSupported() {
        // Not cached: each call fetches the list of available result keys and searches it.
        return characteristics.getAvailableCaptureResultKeys().contains(SemCaptureResult.sunDetectionInfo);
    }

    /* The camera reports the device state in its results. */
    public final Boolean isDeviceStateSupported() {
        // Same per-call lookup as the light source check, against a different result key.
        return characteristics.getAvailableCaptureResultKeys().contains(SemCaptureResult.deviceState);
    }

    public final Boolean isSupported(int feature) {
        // Linear search: with features {1, 4, 11}, isSupported(4) is true and isSupported(5) is
        // false. The boxed result is never null.
        return Arrays.stream(getSemFeatures()).anyMatch(f -> f == feature);
    }
}
