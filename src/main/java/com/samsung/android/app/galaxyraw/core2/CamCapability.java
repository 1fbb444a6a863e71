/*
 * Wraps the camera2 characteristics of one camera id and answers capability queries for it, mostly
 * by reading keys through SemCameraCharacteristics and keeping the parsed answer on helper objects
 * it builds. The constructor loads the logical camera's characteristics, plus each physical
 * camera's for a logical multi-camera, into physicalCharacteristics, then passes that map to the
 * scaler, sensor, lens, control and depth helpers. Most query methods compute their answer on
 * first call, store it in a field of one of those helpers, and return that field afterwards. Size
 * queries share one pattern: parse a flat int array of stream configs, keep each distinct size of
 * one format code, sort by area largest first, and fall back to a broader list when the narrower
 * one is empty. Feature flags 15 and 28 decide whether the full and crop variants are consulted at
 * all.
 */
package com.samsung.android.app.galaxyraw.core2;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;


import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.capability.Capability;
import com.samsung.android.app.galaxyraw.core2.capability.ControlCapability;
import com.samsung.android.app.galaxyraw.core2.capability.DepthCapability;
import com.samsung.android.app.galaxyraw.core2.capability.FeatureCapability;
import com.samsung.android.app.galaxyraw.core2.capability.LensCapability;
import com.samsung.android.app.galaxyraw.core2.capability.ScalerCapability;
import com.samsung.android.app.galaxyraw.core2.capability.SensorCapability;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.local.capability.ColorCorrectionCapability;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCameraCharacteristics;
import com.samsung.android.app.galaxyraw.core2.util.ArrayUtils;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.sec.android.app.TraceWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CamCapability {
    /**
     * Physical camera id to its CameraCharacteristics, filled only in the constructor and only
     * when the camera reports capability value 11; otherwise it stays empty, so lookups by
     * physical id return null and callers fall back to the logical characteristics.
     */
    public final ConcurrentHashMap physicalCharacteristics = new ConcurrentHashMap();
    public final String cameraId;
    public final CameraCharacteristics characteristics;
    public final Capability capability;
    public final CLog.Tag tag;
    /**
     * Filled in the constructor only for a logical multi-camera without feature 4, and only if
     * reading camera "23" succeeds; it stays null otherwise.
     */
    public byte[] logicalMultiCalData = null;
    /**
     * Lazily set by isLogicalMultiCamera; null means not yet computed, not false.
     */
    public Boolean logicalMultiCamera = null;
    /**
     * First-call cache of the sensorName key of the logical camera, used by getPhysicalIdFor when
     * this is not a logical multi-camera; an absent key becomes an empty array so it is read only
     * once.
     */
    public String[] physicalIdStrings = null;
    /**
     * Built once by getPhysicalIdFor and never rebuilt, so it reflects the characteristics at
     * first use.
     */
    public HashMap physicalIdMap = null;
    /**
     * Cached REQUEST_AVAILABLE_CAPABILITIES array, empty when the key is absent.
     */
    public int[] requestCapabilities = null;
    /**
     * Taken as returned by getPhysicalCameraIds on the logical characteristics; it is iterated in
     * the constructor only when isLogicalMultiCamera is true.
     */
    public final Set physicalCameraIds;
    public final ControlCapability controlCapability;
    public final FeatureCapability featureCapability;
    public final ScalerCapability scalerCapability;
    public final SensorCapability sensorCapability;
    public final LensCapability lensCapability;
    public final DepthCapability depthCapability;
    public final ColorCorrectionCapability colorCorrectionCapability;

    /**
     * Both arguments are checked for null before any lookup; a CameraAccessException or
     * SecurityException from any characteristics query, logical or physical, is rethrown as
     * CamAccessException, so a partly built object never escapes.
     */
    public CamCapability(CameraManager cameraManager, String cameraId) throws CamAccessException {
        TraceWrapper.traceBegin("CreateCamCapability");
        // The tag embeds the camera id so log lines from several instances can be told apart, for
        // example "CamCapability-0".
        this.tag = new CLog.Tag("CamCapability-" + cameraId);
        Log.i(this.tag.name, "[CAMFWKPI] CamCapability E - " + cameraId);
        ConditionChecker.checkNotNull(cameraManager, "cameraManager");
        ConditionChecker.checkNotNull(cameraId, "cameraId");
        this.cameraId = cameraId;
        try {
            // characteristics must be assigned before isLogicalMultiCamera runs, because that
            // method reads REQUEST_AVAILABLE_CAPABILITIES from it.
            this.characteristics = cameraManager.getCameraCharacteristics(cameraId);
            Log.i(this.tag.name, "CamCapability - getCameraCharacteristics is done");
            this.physicalCameraIds = this.characteristics.getPhysicalCameraIds();
            // Physical characteristics are fetched eagerly here, before the helpers are built,
            // because the helpers receive the map by reference and the map is not filled anywhere
            // else.
            if (isLogicalMultiCamera()) {
                for (String physicalCameraId : (Set<String>) this.physicalCameraIds) {
                    this.physicalCharacteristics.put(physicalCameraId, cameraManager.getCameraCharacteristics(physicalCameraId));
                }
            }
            // Capability, FeatureCapability and ColorCorrectionCapability see only the logical
            // characteristics; the other helpers also get the physical map.
            this.capability = new Capability(this.characteristics);
            this.featureCapability = new FeatureCapability(this.characteristics);
            this.controlCapability = new ControlCapability(this.characteristics, this.physicalCharacteristics);
            this.scalerCapability = new ScalerCapability(this.characteristics, this.physicalCharacteristics);
            this.sensorCapability = new SensorCapability(this.characteristics, this.physicalCharacteristics);
            this.lensCapability = new LensCapability(this.characteristics, this.physicalCharacteristics);
            this.depthCapability = new DepthCapability(this.characteristics, this.physicalCharacteristics);
            this.colorCorrectionCapability = new ColorCorrectionCapability(this.characteristics);
            TraceWrapper.traceEnd();
        } catch (CameraAccessException e) {
            throw new CamAccessException(e);
        } catch (SecurityException e) {
            throw new CamAccessException(e);
        }
        // This step needs featureCapability, so it has to stay after the helper construction
        // above.
        if (isLogicalMultiCamera() && !isFeature4Supported().booleanValue()) {
            try {
                // Any exception from this extra lookup is swallowed, so a missing camera "23" or
                // missing key leaves logicalMultiCalData null instead of failing construction.
                this.logicalMultiCalData = SemCameraCharacteristics.getKeyValue(cameraManager.getCameraCharacteristics("23"), SemCameraCharacteristics.dualCalibration);
            } catch (Exception unused) {
            }
            // Logs the id and array length only; the data itself is not logged.
            if (this.logicalMultiCalData != null) {
                CLog.infoFormat(this.tag, "23LogicalMultiCal %s %d", this.cameraId, Integer.valueOf(this.logicalMultiCalData.length));
            }
        }
        CLog.info(this.tag, "[CAMFWKPI] CamCapability X - ".concat(cameraId));
    }

    /**
     * Checked on every call with no caching; true when the logical camera lists
     * SemCaptureResult.shutterNotification among its capture result keys.
     */
    public final boolean isShutterNotificationSupported() {
        return characteristics.getAvailableCaptureResultKeys().contains(SemCaptureResult.shutterNotification);
    }

    /**
     * Caches the value of the masterPhysicalId key on Capability; if the key is absent the field
     * stays null and the key is read again on the next call.
     */
    public final String getModelName() {
        Capability capability = this.capability;
        if (capability.modelName == null) {
            capability.modelName = SemCameraCharacteristics.getKeyValue(capability.characteristics, SemCameraCharacteristics.masterPhysicalId);
        }
        return capability.modelName;
    }

    /**
     * Parses the key's int array with SecStreamConfig.parseConfigs on first call; an absent key is
     * cached as an empty list so later calls skip the lookup.
     */
    public final List<CamCapabilityContainer.SecStreamConfig> getSecStreamConfigs() {
        ScalerCapability scalerCapability = this.scalerCapability;
        // null marks not computed, while an empty list marks computed with nothing found.
        if (scalerCapability.secStreamConfigs == null) {
            int[] iArr = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics, SemCameraCharacteristics.availableExpertRawHighresRawStreamConfigurations);
            if (iArr != null) {
                scalerCapability.secStreamConfigs = CamCapabilityContainer.SecStreamConfig.parseConfigs(iArr);
            } else {
                scalerCapability.secStreamConfigs = Collections.emptyList();
            }
        }
        return scalerCapability.secStreamConfigs;
    }

    /**
     * num selects the list: 0 for full, 1 for crop, anything else or null for neither; this
     * selection is only tried when feature 15 or 28 is supported, and an empty or missing result
     * falls back to ScalerCapability.getJpegPictureSizes.
     */
    public final List getJpegSizes(Integer num) {
        List sizes;
        List list = null;
        if (isFeature15Supported().booleanValue() || isFeature28Supported().booleanValue()) {
            ScalerCapability scalerCapability = this.scalerCapability;
            // Objects.equals lets num be null without throwing; null simply matches neither
            // branch.
            if (Objects.equals(num, 0)) {
                if (scalerCapability.fullJpegSizes == null) {
                    int[] iArr = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics, SemCameraCharacteristics.availableFullPictureStreamConfigurations);
                    if (iArr != null) {
                        // Each parsed config carries a format and a size; only configs with format
                        // code 256 contribute sizes here.
                        ArrayList parseConfigs = CamCapabilityContainer.StreamConfig.parseConfigs(iArr, false);
                        // The set removes duplicates, since one size can appear in several config
                        // rows, for example 4000x3000 listed twice collapses to one entry.
                        HashSet hashSet = new HashSet();
                        Iterator it = parseConfigs.iterator();
                        while (it.hasNext()) {
                            CamCapabilityContainer.StreamConfig streamConfig = (CamCapabilityContainer.StreamConfig) it.next();
                            if (streamConfig.format.formatCode == 256) {
                                hashSet.add(streamConfig.size);
                            }
                        }
                        ArrayList arrayList = new ArrayList(hashSet);
                        // Sorting by area descending puts the largest size first, for example
                        // 4000x3000 (12,000,000) before 4000x2250 (9,000,000).
                        ArrayUtils.sortSizeListByAreaDesc(arrayList);
                        // The cached list is unmodifiable, so callers cannot change the shared
                        // result.
                        scalerCapability.fullJpegSizes = Collections.unmodifiableList(arrayList);
                    } else {
                        // An absent key is cached as empty, which makes the final return fall back
                        // to getJpegPictureSizes on this and every later call.
                        scalerCapability.fullJpegSizes = Collections.emptyList();
                    }
                }
                sizes = scalerCapability.fullJpegSizes;
            } else if (Objects.equals(num, 1)) {
                if (scalerCapability.cropJpegSizes == null) {
                    int[] iArr = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics, SemCameraCharacteristics.availableCropPictureStreamConfigurations);
                    if (iArr != null) {
                        ArrayList parseConfigs = CamCapabilityContainer.StreamConfig.parseConfigs(iArr, false);
                        HashSet hashSet = new HashSet();
                        Iterator it = parseConfigs.iterator();
                        while (it.hasNext()) {
                            CamCapabilityContainer.StreamConfig streamConfig = (CamCapabilityContainer.StreamConfig) it.next();
                            if (streamConfig.format.formatCode == 256) {
                                hashSet.add(streamConfig.size);
                            }
                        }
                        ArrayList arrayList = new ArrayList(hashSet);
                        ArrayUtils.sortSizeListByAreaDesc(arrayList);
                        scalerCapability.cropJpegSizes = Collections.unmodifiableList(arrayList);
                    } else {
                        scalerCapability.cropJpegSizes = Collections.emptyList();
                    }
                }
                sizes = scalerCapability.cropJpegSizes;
            } else {
                // An unknown stream type yields null here, which the return turns into the general
                // JPEG list.
                sizes = null;
            }
            list = sizes;
        }
        // Covers three cases with one fallback: features off, unknown num, or a full or crop list
        // that came out empty.
        return list == null || list.isEmpty() ? this.scalerCapability.getJpegPictureSizes() : list;
    }

    /**
     * Returns the cached array itself, so a caller that writes into it changes what later callers
     * see; an absent key gives a zero-length array.
     */
    public final float[] getAvailableZoomRatios() {
        ScalerCapability scalerCapability = this.scalerCapability;
        if (scalerCapability.availableZoomRatios == null) {
            float[] fArr = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics, SemCameraCharacteristics.availableMinDigitalZoomList);
            if (fArr == null) {
                fArr = new float[0];
            }
            scalerCapability.availableZoomRatios = fArr;
        }
        return scalerCapability.availableZoomRatios;
    }

    /**
     * Same parse, dedupe and sort as the JPEG lists but keeping format code 34 from the preview
     * stream configurations; this is the fallback for getPrivateStreamSizesByType.
     */
    public final List getPrivateStreamSizes() {
        ScalerCapability scalerCapability = this.scalerCapability;
        if (scalerCapability.privateStreamSizes == null) {
            int[] iArr = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics, SemCameraCharacteristics.availablePreviewStreamConfigurations);
            if (iArr != null) {
                ArrayList parseConfigs = CamCapabilityContainer.StreamConfig.parseConfigs(iArr, false);
                HashSet hashSet = new HashSet();
                Iterator it = parseConfigs.iterator();
                while (it.hasNext()) {
                    CamCapabilityContainer.StreamConfig streamConfig = (CamCapabilityContainer.StreamConfig) it.next();
                    // Configs of any other format in the preview key are dropped.
                    if (streamConfig.format.formatCode == 34) {
                        hashSet.add(streamConfig.size);
                    }
                }
                ArrayList arrayList = new ArrayList(hashSet);
                ArrayUtils.sortSizeListByAreaDesc(arrayList);
                scalerCapability.privateStreamSizes = Collections.unmodifiableList(arrayList);
            } else {
                scalerCapability.privateStreamSizes = Collections.emptyList();
            }
        }
        return scalerCapability.privateStreamSizes;
    }

    /**
     * Mirrors getJpegSizes for the preview keys: 0 reads the full list, 1 the crop list, and only
     * when feature 15 or 28 is supported; otherwise or when the pick is empty,
     * getPrivateStreamSizes is returned.
     */
    public final List getPrivateStreamSizesByType(Integer num) {
        List sizes;
        // Both gates are read through the cached feature methods, so the key lists are fetched at
        // most once.
        if (isFeature15Supported().booleanValue() || isFeature28Supported().booleanValue()) {
            if (Objects.equals(num, 0)) {
                ScalerCapability scalerCapability = this.scalerCapability;
                if (scalerCapability.fullPrivateStreamSizes == null) {
                    int[] iArr = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics, SemCameraCharacteristics.availableFullPreviewStreamConfigurations);
                    if (iArr != null) {
                        ArrayList parseConfigs = CamCapabilityContainer.StreamConfig.parseConfigs(iArr, false);
                        HashSet hashSet = new HashSet();
                        Iterator it = parseConfigs.iterator();
                        while (it.hasNext()) {
                            CamCapabilityContainer.StreamConfig streamConfig = (CamCapabilityContainer.StreamConfig) it.next();
                            if (streamConfig.format.formatCode == 34) {
                                hashSet.add(streamConfig.size);
                            }
                        }
                        ArrayList arrayList = new ArrayList(hashSet);
                        ArrayUtils.sortSizeListByAreaDesc(arrayList);
                        scalerCapability.fullPrivateStreamSizes = Collections.unmodifiableList(arrayList);
                    } else {
                        scalerCapability.fullPrivateStreamSizes = Collections.emptyList();
                    }
                }
                sizes = scalerCapability.fullPrivateStreamSizes;
            } else if (Objects.equals(num, 1)) {
                ScalerCapability scalerCapability = this.scalerCapability;
                if (scalerCapability.cropPrivateStreamSizes == null) {
                    int[] iArr = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics, SemCameraCharacteristics.availableCropPreviewStreamConfigurations);
                    if (iArr != null) {
                        ArrayList parseConfigs = CamCapabilityContainer.StreamConfig.parseConfigs(iArr, false);
                        HashSet hashSet = new HashSet();
                        Iterator it = parseConfigs.iterator();
                        while (it.hasNext()) {
                            CamCapabilityContainer.StreamConfig streamConfig = (CamCapabilityContainer.StreamConfig) it.next();
                            if (streamConfig.format.formatCode == 34) {
                                hashSet.add(streamConfig.size);
                            }
                        }
                        ArrayList arrayList = new ArrayList(hashSet);
                        ArrayUtils.sortSizeListByAreaDesc(arrayList);
                        scalerCapability.cropPrivateStreamSizes = Collections.unmodifiableList(arrayList);
                    } else {
                        scalerCapability.cropPrivateStreamSizes = Collections.emptyList();
                    }
                }
                sizes = scalerCapability.cropPrivateStreamSizes;
            } else {
                sizes = null;
            }
        } else {
            sizes = null;
        }
        // For example, with neither feature supported any num, even 0, returns the general preview
        // list.
        return (sizes == null || sizes.isEmpty()) ? getPrivateStreamSizes() : sizes;
    }

    /**
     * Parsed from availableProRawStreamConfigurations with SecStreamConfig.parseConfigs and
     * cached; an absent key is cached as an empty list.
     */
    public final List getSecOutputConfigs() {
        ScalerCapability scalerCapability = this.scalerCapability;
        if (scalerCapability.secOutputConfigs == null) {
            int[] iArr = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics, SemCameraCharacteristics.availableProRawStreamConfigurations);
            if (iArr != null) {
                scalerCapability.secOutputConfigs = CamCapabilityContainer.SecStreamConfig.parseConfigs(iArr);
            } else {
                scalerCapability.secOutputConfigs = Collections.emptyList();
            }
        }
        return scalerCapability.secOutputConfigs;
    }

    /**
     * Chooses a picture stream config array for the physical camera str by a fixed order, keeps
     * its distinct format 256 sizes sorted by area descending, and falls back to
     * ScalerCapability.getJpegPictureSizes when nothing usable is found; unlike the other size
     * queries, the result is not cached.
     */
    public final List getTetraPictureSizes(String str, Integer num) {
        ScalerCapability scalerCapability = this.scalerCapability;
        scalerCapability.getClass();
        CLog.debug(ScalerCapability.TAG, "getSamsungScalerAvailableTetraFirstJpegPictureSizes -  physicalCameraId : " + str + ", streamType : " + num);
        // ConcurrentHashMap.get throws NullPointerException for a null key, so str must be
        // non-null; an id missing from the map gives null characteristics here.
        CameraCharacteristics cameraCharacteristics = (CameraCharacteristics) scalerCapability.physicalCharacteristics.get(str);
        // A missing feature list becomes an empty array, so the full and crop branches are skipped
        // and only the general keys below are tried.
        int[] features = Optional.ofNullable(SemCameraCharacteristics.getKeyValue(cameraCharacteristics, SemCameraCharacteristics.availableFeatures)).orElse(new int[0]);
        int[] configs = null;
        // When feature 15 is listed, num picks the tetra key first and the plain key second: 0 for
        // full, 1 for crop; num must be non-null here because equals is called on it.
        if (ArrayUtils.contains(features, 15)) {
            if (num.equals(0)) {
                configs = SemCameraCharacteristics.getKeyValue(cameraCharacteristics, SemCameraCharacteristics.availableFullTetraPictureStreamConfigurations);
                if (configs != null) {
                    // Config arrays hold four ints per config, so the logged count is length / 4,
                    // for example 32 ints log as 8 configs.
                    CLog.debug(ScalerCapability.TAG, "Getting pictureStreamConfiguration from SCALER_AVAILABLE_FULL_TETRA_PICTURE_STREAM_CONFIGURATIONS with list size = " + (configs.length / 4));
                } else {
                    configs = SemCameraCharacteristics.getKeyValue(cameraCharacteristics, SemCameraCharacteristics.availableFullPictureStreamConfigurations);
                    CLog.debug(ScalerCapability.TAG, "Getting pictureStreamConfiguration from SCALER_AVAILABLE_FULL_PICTURE_STREAM_CONFIGURATIONS with list size = " + ((configs == null ? 0 : configs.length) / 4));
                }
            } else if (num.equals(1)) {
                configs = SemCameraCharacteristics.getKeyValue(cameraCharacteristics, SemCameraCharacteristics.availableCropTetraPictureStreamConfigurations);
                if (configs != null) {
                    CLog.debug(ScalerCapability.TAG, "Getting pictureStreamConfiguration from SCALER_AVAILABLE_CROP_TETRA_PICTURE_STREAM_CONFIGURATIONS with list size = " + (configs.length / 4));
                } else {
                    configs = SemCameraCharacteristics.getKeyValue(cameraCharacteristics, SemCameraCharacteristics.availableCropPictureStreamConfigurations);
                    CLog.debug(ScalerCapability.TAG, "Getting pictureStreamConfiguration from SCALER_AVAILABLE_CROP_PICTURE_STREAM_CONFIGURATIONS with list size = " + ((configs == null ? 0 : configs.length) / 4));
                }
            }
        }
        // Reached when feature 15 is absent, num is neither 0 nor 1, or both full or crop keys
        // were missing; the general tetra key is tried, then the general picture key.
        if (configs == null) {
            configs = SemCameraCharacteristics.getKeyValue(cameraCharacteristics, SemCameraCharacteristics.availableTetraPictureStreamConfigurations);
            if (configs != null) {
                CLog.debug(ScalerCapability.TAG, "Getting pictureStreamConfiguration from SCALER_AVAILABLE_TETRA_PICTURE_STREAM_CONFIGURATIONS with list size = " + (configs.length / 4));
            } else {
                configs = SemCameraCharacteristics.getKeyValue(cameraCharacteristics, SemCameraCharacteristics.availablePictureStreamConfigurations);
                CLog.debug(ScalerCapability.TAG, "Getting pictureStreamConfiguration from SCALER_AVAILABLE_PICTURE_STREAM_CONFIGURATIONS with list size = " + ((configs == null ? 0 : configs.length) / 4));
            }
        }
        List list = null;
        // configs can still be null here when every key was absent, in which case list stays null
        // and the fallback below applies.
        if (configs != null) {
            ArrayList parseConfigs = CamCapabilityContainer.StreamConfig.parseConfigs(configs, false);
            HashSet hashSet = new HashSet();
            Iterator it = parseConfigs.iterator();
            while (it.hasNext()) {
                CamCapabilityContainer.StreamConfig streamConfig = (CamCapabilityContainer.StreamConfig) it.next();
                if (streamConfig.format.formatCode == 256) {
                    hashSet.add(streamConfig.size);
                }
            }
            ArrayList arrayList = new ArrayList(hashSet);
            ArrayUtils.sortSizeListByAreaDesc(arrayList);
            list = Collections.unmodifiableList(arrayList);
        }
        // An array present but with no format 256 entries gives an empty list, which also takes
        // this fallback.
        if (list == null || list.isEmpty()) {
            list = scalerCapability.getJpegPictureSizes();
            CLog.debug(ScalerCapability.TAG, "Getting pictureStreamConfiguration from SamsungScalerAvailableJpegPictureSizes with list size = " + list.size());
        }
        // Logs each chosen size; the loop does not change the list.
        Iterator sizeIterator = list.iterator();
        while (sizeIterator.hasNext()) {
            CLog.debug(ScalerCapability.TAG, "selectedSizes - physicalCameraId : " + str + ", size : " + ((Size) sizeIterator.next()));
        }
        return list;
    }

    /**
     * Reads availableThumbnailStreamConfigurations and keeps only format code 35 sizes,
     * deduplicated and sorted by area descending, then caches the unmodifiable list.
     */
    public final List getYuvSizes() {
        ScalerCapability scalerCapability = this.scalerCapability;
        if (scalerCapability.yuvSizes == null) {
            int[] iArr = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics, SemCameraCharacteristics.availableThumbnailStreamConfigurations);
            if (iArr != null) {
                ArrayList parseConfigs = CamCapabilityContainer.StreamConfig.parseConfigs(iArr, false);
                HashSet hashSet = new HashSet();
                Iterator it = parseConfigs.iterator();
                while (it.hasNext()) {
                    CamCapabilityContainer.StreamConfig streamConfig = (CamCapabilityContainer.StreamConfig) it.next();
                    if (streamConfig.format.formatCode == 35) {
                        hashSet.add(streamConfig.size);
                    }
                }
                ArrayList arrayList = new ArrayList(hashSet);
                ArrayUtils.sortSizeListByAreaDesc(arrayList);
                scalerCapability.yuvSizes = Collections.unmodifiableList(arrayList);
            } else {
                scalerCapability.yuvSizes = Collections.emptyList();
            }
        }
        return scalerCapability.yuvSizes;
    }

    /**
     * Unlike the size lists, every parsed VideoStreamConfig is kept with no format filter or
     * dedupe.
     */
    public final List getVideoStreamConfigs() {
        ScalerCapability scalerCapability = this.scalerCapability;
        if (scalerCapability.videoStreamConfigs == null) {
            int[] iArr = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics, SemCameraCharacteristics.availableVideoConfigurations);
            if (iArr != null) {
                ArrayList parseConfigs = CamCapabilityContainer.VideoStreamConfig.parseConfigs(iArr);
                // Order comes from VideoStreamConfig's own compareTo.
                Collections.sort(parseConfigs);
                scalerCapability.videoStreamConfigs = Collections.unmodifiableList(parseConfigs);
            } else {
                scalerCapability.videoStreamConfigs = Collections.emptyList();
            }
        }
        return scalerCapability.videoStreamConfigs;
    }

    /**
     * Parsed from availableVirtualApertureRawStreamConfigurations with
     * SecStreamConfig.parseConfigs and cached, empty when the key is absent.
     */
    public final List getSecInputConfigs() {
        ScalerCapability scalerCapability = this.scalerCapability;
        if (scalerCapability.secInputConfigs == null) {
            int[] iArr = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics, SemCameraCharacteristics.availableVirtualApertureRawStreamConfigurations);
            if (iArr != null) {
                scalerCapability.secInputConfigs = CamCapabilityContainer.SecStreamConfig.parseConfigs(iArr);
            } else {
                scalerCapability.secInputConfigs = Collections.emptyList();
            }
        }
        return scalerCapability.secInputConfigs;
    }

    /**
     * Cached contents of flipAvailableModes, or an empty array when absent; the same array
     * instance is returned every time.
     */
    public final int[] getExtraModes() {
        ScalerCapability scalerCapability = this.scalerCapability;
        if (scalerCapability.extraModes == null) {
            scalerCapability.extraModes = Optional.ofNullable(SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics, SemCameraCharacteristics.flipAvailableModes)).orElse(new int[0]);
        }
        return scalerCapability.extraModes;
    }

    /**
     * Maps a camera id to the first sensorName string of its characteristics; returns null for an
     * id with no entry, including any id when the key is absent or empty.
     */
    public final String getPhysicalIdFor(String str) {
        // The map is built on the first call only, for all ids at once, so later calls are plain
        // lookups.
        if (this.physicalIdMap == null) {
            HashMap hashMap = new HashMap();
            // For a logical multi-camera each physical id gets its own sensor name, for example a
            // physical id "2" whose sensorName is {"X","Y"} maps to "X"; the logical id itself
            // gets no entry in this branch.
            if (isLogicalMultiCamera()) {
                for (String physicalCameraId : (Set<String>) this.physicalCameraIds) {
                    String[] strArr = SemCameraCharacteristics.getKeyValue((CameraCharacteristics) this.physicalCharacteristics.get(physicalCameraId), SemCameraCharacteristics.sensorName);
                    if (strArr != null && strArr.length > 0) {
                        // Ids whose key is missing or empty are left out rather than mapped to
                        // null or empty text.
                        hashMap.put(physicalCameraId, strArr[0]);
                    }
                }
            } else {
                // For a single camera only this.cameraId is mapped, so asking for any other id
                // returns null.
                if (this.physicalIdStrings == null) {
                    this.physicalIdStrings = Optional.ofNullable(SemCameraCharacteristics.getKeyValue(this.characteristics, SemCameraCharacteristics.sensorName)).orElse(new String[0]);
                }
                String[] strArr2 = this.physicalIdStrings;
                if (strArr2.length > 0) {
                    hashMap.put(this.cameraId, strArr2[0]);
                }
            }
            this.physicalIdMap = hashMap;
        }
        // HashMap.get accepts null and returns null here because no null key is ever stored.
        return (String) this.physicalIdMap.get(str);
    }

    /**
     * Reads SENSOR_INFO_ACTIVE_ARRAY_SIZE from the logical characteristics and stores it in
     * SensorCapability.opticalBlackRegion; a null value is not cached and is read again next call.
     */
    public final Rect getActiveArraySize() {
        SensorCapability sensorCapability = this.sensorCapability;
        if (sensorCapability.opticalBlackRegion == null) {
            sensorCapability.opticalBlackRegion = sensorCapability.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        }
        return sensorCapability.opticalBlackRegion;
    }

    /**
     * With feature 15 or 28, 0 reads fullActiveArraySize and 1 reads cropActiveArraySize; any
     * other case, or a missing key, returns getActiveArraySize instead.
     */
    public final Rect getCropRegion(Integer num) {
        Rect activeArray;
        // The same feature gate as the size queries, so full and crop stream types pair with
        // matching crop rectangles.
        if (isFeature15Supported().booleanValue() || isFeature28Supported().booleanValue()) {
            if (Objects.equals(num, 0)) {
                SensorCapability sensorCapability = this.sensorCapability;
                if (sensorCapability.pixelArray == null) {
                    sensorCapability.pixelArray = SemCameraCharacteristics.getKeyValue(sensorCapability.characteristics, SemCameraCharacteristics.fullActiveArraySize);
                }
                activeArray = sensorCapability.pixelArray;
            } else if (Objects.equals(num, 1)) {
                SensorCapability sensorCapability2 = this.sensorCapability;
                if (sensorCapability2.activeArray == null) {
                    sensorCapability2.activeArray = SemCameraCharacteristics.getKeyValue(sensorCapability2.characteristics, SemCameraCharacteristics.cropActiveArraySize);
                }
                activeArray = sensorCapability2.activeArray;
            } else {
                activeArray = null;
            }
        } else {
            activeArray = null;
        }
        // A null key value is not cached, so a device without the full or crop key re-reads it on
        // every call before falling back.
        return activeArray == null ? getActiveArraySize() : activeArray;
    }

    /**
     * With a str found in SensorCapability.cache, the arrangement comes from those characteristics
     * and is not cached; otherwise the logical camera's value is read once and kept.
     */
    public final Integer getColorFilterArrangement(String str) {
        SensorCapability sensorCapability = this.sensorCapability;
        CameraCharacteristics cameraCharacteristics = null;
        // A null str skips the cache lookup, which would otherwise throw if cache is a
        // ConcurrentHashMap.
        if (str != null) {
            cameraCharacteristics = (CameraCharacteristics) sensorCapability.cache.get(str);
        }
        if (cameraCharacteristics != null) {
            sensorCapability.getClass();
            return cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT);
        }
        // A null logical value is re-read on each call, since null also marks not computed.
        if (sensorCapability.colorFilterArrangement == null) {
            sensorCapability.colorFilterArrangement = sensorCapability.characteristics.get(CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT);
        }
        return sensorCapability.colorFilterArrangement;
    }

    /**
     * Uses getCharacteristics, so a null or unknown physical id reads the logical camera's step;
     * nothing is cached.
     */
    public final Rational getControlAeCompensationStep(String str) {
        return getCharacteristics(str).get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
    }

    /**
     * Same physical-then-logical choice as getControlAeCompensationStep; the returned array comes
     * straight from CameraCharacteristics.get.
     */
    public final float[] getLensInfoAvailableApertures(String str) {
        return getCharacteristics(str).get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
    }

    /**
     * The physical camera's characteristics when str names one in the map, else the logical
     * camera's.
     */
    private CameraCharacteristics getCharacteristics(String str) {
        CameraCharacteristics physical = str == null ? null : (CameraCharacteristics) physicalCharacteristics.get(str);
        return physical != null ? physical : characteristics;
    }

    /**
     * Cached on SensorCapability from the logical camera only; physical ids are not considered.
     */
    public final Integer getSensorOrientation() {
        SensorCapability sensorCapability = this.sensorCapability;
        if (sensorCapability.sensorOrientation == null) {
            sensorCapability.sensorOrientation = sensorCapability.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        }
        return sensorCapability.sensorOrientation;
    }

    /**
     * Returns the names of the session keys from SemCameraCharacteristics.getAvailableSessionKeys,
     * cached as the same ArrayList instance, so a caller that changes it changes every later
     * result.
     */
    public final ArrayList getSessionKeyNames() {
        Capability capability = this.capability;
        // pendingEntries holds the names and entries the keys; both are filled once and kept.
        if (capability.pendingEntries == null) {
            ArrayList arrayList = new ArrayList();
            if (capability.entries == null) {
                // Failures are logged and treated as no keys, so this method never throws from the
                // lookup.
                try {
                    capability.entries = SemCameraCharacteristics.getAvailableSessionKeys(capability.characteristics);
                } catch (Exception e) {
                    CLog.error(Capability.TAG, "getAvailableSamsungSessionKeys err" + e.toString());
                }
                // Both a thrown lookup and a null result end as an empty list, giving an empty
                // name list.
                if (capability.entries == null) {
                    capability.entries = Collections.emptyList();
                }
            }
            Iterator it = capability.entries.iterator();
            while (it.hasNext()) {
                // Each element is cast to CaptureRequest.Key, so entries must only hold request
                // keys.
                arrayList.add(((CaptureRequest.Key) it.next()).getName());
            }
            // Stored only after all names are added, so a later call never sees a half-filled
            // list.
            capability.pendingEntries = arrayList;
        }
        return capability.pendingEntries;
    }

    public final String getCameraId() {
        CLog.debug(this.tag, "getCameraId : " + this.cameraId);
        return this.cameraId;
    }

    /**
     * True when REQUEST_AVAILABLE_CAPABILITIES contains 11; an absent key counts as an empty array
     * and gives false. The answer is cached after the first call.
     */
    public final Boolean isLogicalMultiCamera() {
        if (this.logicalMultiCamera == null) {
            if (this.requestCapabilities == null) {
                this.requestCapabilities = Optional.ofNullable(this.characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)).orElse(new int[0]);
            }
            // Boolean.valueOf returns shared instances, so the cached value is Boolean.TRUE or
            // Boolean.FALSE.
            this.logicalMultiCamera = Boolean.valueOf(ArrayUtils.contains(this.requestCapabilities, 11));
        }
        return this.logicalMultiCamera;
    }

    /**
     * Prefers availableThumbnailSizes and falls back to JPEG_AVAILABLE_THUMBNAIL_SIZES; the chosen
     * array is sorted by area descending and cached, or an empty list is cached when both are
     * absent.
     */
    public final List getThumbnailSizes() {
        Capability capability = this.capability;
        Size[] sizeArr = null;
        if (capability.thumbnailSizes == null) {
            // The standard key is consulted only when this key is absent, not when it is present
            // but short.
            Size[] sizeArr2 = SemCameraCharacteristics.getKeyValue(capability.characteristics, SemCameraCharacteristics.availableThumbnailSizes);
            if (sizeArr2 != null) {
                sizeArr = sizeArr2;
            } else {
                Size[] sizeArr3 = capability.characteristics.get(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES);
                if (sizeArr3 != null) {
                    sizeArr = sizeArr3;
                }
            }
            if (sizeArr == null) {
                capability.thumbnailSizes = Collections.emptyList();
            } else {
                // Arrays.asList gives a fixed-size list backed by the sorted array, so callers
                // cannot add or remove entries.
                capability.thumbnailSizes = Arrays.asList(ArrayUtils.sortSizeArrayByAreaDesc(sizeArr));
            }
        }
        return capability.thumbnailSizes;
    }

    /**
     * Cached LENS_FACING of the logical camera; a null value is not cached.
     */
    public final Integer getLensFacing() {
        LensCapability lensCapability = this.lensCapability;
        if (lensCapability.lensFacing == null) {
            lensCapability.lensFacing = lensCapability.characteristics.get(CameraCharacteristics.LENS_FACING);
        }
        return lensCapability.lensFacing;
    }

    /**
     * Takes the first two ints of focusLensInfo, for example {120, 480} gives FocusLensInfo(120,
     * 480); an absent or shorter array gives FocusLensInfo(0, 0), and either result is cached.
     */
    public final CamCapabilityContainer.FocusLensInfo getFocusLensInfo() {
        LensCapability lensCapability = this.lensCapability;
        if (lensCapability.focusLensInfo == null) {
            int[] iArr = SemCameraCharacteristics.getKeyValue(lensCapability.characteristics, SemCameraCharacteristics.focusLensInfo);
            // The length check guards the two index reads below; extra elements past the second
            // are ignored.
            if (iArr == null || iArr.length < 2) {
                lensCapability.focusLensInfo = new CamCapabilityContainer.FocusLensInfo(0, 0);
            } else {
                lensCapability.focusLensInfo = new CamCapabilityContainer.FocusLensInfo(iArr[0], iArr[1]);
            }
        }
        return lensCapability.focusLensInfo;
    }

    /**
     * Logs the set on every call and returns the instance from the constructor, not a copy.
     */
    public final Set getPhysicalCameraIds() {
        CLog.debug(this.tag, "getPhysicalCameraIds : " + this.physicalCameraIds);
        return this.physicalCameraIds;
    }

    /**
     * Output sizes for format code 32 from capability.streamConfigurationMap, sorted by area
     * descending; a null map gives an empty list. Cached as a fixed-size list.
     */
    public final List getAvailableSizes() {
        Capability capability = this.capability;
        if (capability.availableSizes == null) {
            // Optional.map also yields empty when getOutputSizes returns null, so both a missing
            // map and missing sizes end as a zero-length array.
            capability.availableSizes = Arrays.asList(ArrayUtils.sortSizeArrayByAreaDesc(Optional.ofNullable(capability.streamConfigurationMap).map(map -> map.getOutputSizes(32)).orElse(new Size[0])));
        }
        return capability.availableSizes;
    }

    /**
     * True only when REQUEST_PARTIAL_RESULT_COUNT is above 1: a count of 1 or an absent key gives
     * false, a count of 3 gives true.
     */
    public final Boolean hasPartialResults() {
        Capability capability = this.capability;
        if (capability.partialResultsSupported == null) {
            // Set to FALSE first so the result is decided even when the count is null and the
            // lambda below does not run.
            capability.partialResultsSupported = Boolean.FALSE;
            if (capability.partialResultCount == null) {
                capability.partialResultCount = capability.characteristics.get(CameraCharacteristics.REQUEST_PARTIAL_RESULT_COUNT);
            }
            // The lambda writes the field directly; capability is effectively final, which the
            // lambda needs.
            Optional.ofNullable(capability.partialResultCount).ifPresent(count -> capability.partialResultsSupported = count > 1);
        }
        return capability.partialResultsSupported;
    }

    /**
     * Cached array read from colorSpaceAvailableModes, empty when absent; the same array instance
     * is returned each time.
     */
    public final int[] getControlModes() {
        ControlCapability controlCapability = this.controlCapability;
        if (controlCapability.controlModes == null) {
            controlCapability.controlModes = Optional.ofNullable(SemCameraCharacteristics.getKeyValue(controlCapability.characteristics, SemCameraCharacteristics.colorSpaceAvailableModes)).orElse(new int[0]);
        }
        return controlCapability.controlModes;
    }

    /**
     * Converts effectAeAvailableTargetFpsRanges into a range list with ArrayUtils.toRangeList and
     * caches it; a null result is cached as an empty list.
     */
    public final List getAvailableControlList() {
        ControlCapability controlCapability = this.controlCapability;
        if (controlCapability.availableControlList == null) {
            // toRangeList receives the raw key value, which may be null when the key is absent;
            // the null check below covers a null result.
            controlCapability.availableControlList = ArrayUtils.toRangeList(SemCameraCharacteristics.getKeyValue(controlCapability.characteristics, SemCameraCharacteristics.effectAeAvailableTargetFpsRanges));
            if (controlCapability.availableControlList == null) {
                controlCapability.availableControlList = Collections.emptyList();
            }
        }
        return controlCapability.availableControlList;
    }

    /**
     * True when liveHdrAvailableModes contains any of the values 1, 2, 3 or 4; an absent key or a
     * list with none of them gives false. Cached after the first call.
     */
    public final Boolean isAeEnabled() {
        ControlCapability controlCapability = this.controlCapability;
        if (controlCapability.aeEnabled == null) {
            if (controlCapability.liveHdrModes == null) {
                controlCapability.liveHdrModes = Optional.ofNullable(SemCameraCharacteristics.getKeyValue(controlCapability.characteristics, SemCameraCharacteristics.liveHdrAvailableModes)).orElse(new int[0]);
            }
            // For example modes {0, 2} give true, while {0} gives false.
            controlCapability.aeEnabled = Boolean.valueOf(ArrayUtils.contains(controlCapability.liveHdrModes, 1) || ArrayUtils.contains(controlCapability.liveHdrModes, 2) || ArrayUtils.contains(controlCapability.liveHdrModes, 3) || ArrayUtils.contains(controlCapability.liveHdrModes, 4));
        }
        return controlCapability.aeEnabled;
    }

    /**
     * Returns the largest value in availableBurstShotFps, for example {10, 30, 15} gives 30, or 0
     * when the key is absent or empty; the result is cached as an Integer.
     */
    public final int getMaxRegionCount() {
        ControlCapability controlCapability = this.controlCapability;
        if (controlCapability.maxRegionCount == null) {
            if (controlCapability.burstShotFps == null) {
                controlCapability.burstShotFps = Optional.ofNullable(SemCameraCharacteristics.getKeyValue(controlCapability.characteristics, SemCameraCharacteristics.availableBurstShotFps)).orElse(new int[0]);
            }
            if (controlCapability.burstShotFps.length > 0) {
                // getAsInt is safe to call because the length check above guarantees a non-empty
                // stream.
                controlCapability.maxRegionCount = Integer.valueOf(Arrays.stream(controlCapability.burstShotFps).max().getAsInt());
            } else {
                controlCapability.maxRegionCount = 0;
            }
        }
        return controlCapability.maxRegionCount.intValue();
    }

    /**
     * Cached value of the pafAvailableMode key, with an absent key read as false.
     */
    public final Boolean isOisSupported() {
        ControlCapability controlCapability = this.controlCapability;
        if (controlCapability.oisSupported == null) {
            controlCapability.oisSupported = Optional.ofNullable(SemCameraCharacteristics.getKeyValue(controlCapability.characteristics, SemCameraCharacteristics.pafAvailableMode)).orElse(Boolean.FALSE);
        }
        return controlCapability.oisSupported;
    }

    /**
     * Depth sizes are cached in DepthCapability.cache under the key 32 rather than a field; format
     * code 32 entries are kept, deduplicated and sorted by area descending.
     */
    public final List getDepthSizes() {
        DepthCapability depthCapability = this.depthCapability;
        ConcurrentHashMap concurrentHashMap = depthCapability.cache;
        // A cached empty list is not null, so an absent key is looked up only once.
        List list = (List) concurrentHashMap.get(32);
        if (list == null) {
            int[] iArr = SemCameraCharacteristics.getKeyValue(depthCapability.characteristics, SemCameraCharacteristics.availableDepthStreamConfigurations);
            if (iArr != null) {
                // The second argument differs from the other size queries, which pass false.
                ArrayList parseConfigs = CamCapabilityContainer.StreamConfig.parseConfigs(iArr, true);
                HashSet hashSet = new HashSet();
                Iterator it = parseConfigs.iterator();
                while (it.hasNext()) {
                    CamCapabilityContainer.StreamConfig streamConfig = (CamCapabilityContainer.StreamConfig) it.next();
                    if (streamConfig.format.formatCode == 32) {
                        hashSet.add(streamConfig.size);
                    }
                }
                ArrayList arrayList = new ArrayList(hashSet);
                ArrayUtils.sortSizeListByAreaDesc(arrayList);
                list = Collections.unmodifiableList(arrayList);
            } else {
                list = Collections.emptyList();
            }
            // Two concurrent first calls may both compute the list; put then keeps whichever
            // arrives last, and both results hold the same sizes.
            concurrentHashMap.put(32, list);
        }
        return list;
    }

    /**
     * Each isFeatureNSupported method caches FeatureCapability.isSupported(N) in its own Boolean
     * field on first call and returns that field afterwards.
     */
    public final Boolean isFeature30Supported() {
        FeatureCapability featureCapability = this.featureCapability;
        if (featureCapability.feature30Supported == null) {
            featureCapability.feature30Supported = featureCapability.isSupported(30);
        }
        return featureCapability.feature30Supported;
    }

    /**
     * Read by the constructor to decide whether logicalMultiCalData is loaded.
     */
    public final Boolean isFeature4Supported() {
        FeatureCapability featureCapability = this.featureCapability;
        if (featureCapability.feature4Supported == null) {
            featureCapability.feature4Supported = featureCapability.isSupported(4);
        }
        return featureCapability.feature4Supported;
    }

    public final Boolean isFeature28Supported() {
        FeatureCapability featureCapability = this.featureCapability;
        if (featureCapability.feature28Supported == null) {
            featureCapability.feature28Supported = featureCapability.isSupported(28);
        }
        return featureCapability.feature28Supported;
    }

    public final Boolean isFeature27Supported() {
        FeatureCapability featureCapability = this.featureCapability;
        if (featureCapability.feature27Supported == null) {
            featureCapability.feature27Supported = featureCapability.isSupported(27);
        }
        return featureCapability.feature27Supported;
    }

    public final Boolean isFeature11Supported() {
        FeatureCapability featureCapability = this.featureCapability;
        if (featureCapability.feature11Supported == null) {
            featureCapability.feature11Supported = featureCapability.isSupported(11);
        }
        return featureCapability.feature11Supported;
    }

    public final Boolean isFeature83Supported() {
        FeatureCapability featureCapability = this.featureCapability;
        if (featureCapability.feature83Supported == null) {
            featureCapability.feature83Supported = featureCapability.isSupported(83);
        }
        return featureCapability.feature83Supported;
    }

    public final Boolean isFeature26Supported() {
        FeatureCapability featureCapability = this.featureCapability;
        if (featureCapability.feature26Supported == null) {
            featureCapability.feature26Supported = featureCapability.isSupported(26);
        }
        return featureCapability.feature26Supported;
    }

    public final Boolean isFeature76Supported() {
        FeatureCapability featureCapability = this.featureCapability;
        if (featureCapability.feature76Supported == null) {
            featureCapability.feature76Supported = featureCapability.isSupported(76);
        }
        return featureCapability.feature76Supported;
    }

    /**
     * One of the two flags that enable the full and crop variants in getJpegSizes,
     * getPrivateStreamSizesByType and getCropRegion.
     */
    public final Boolean isFeature15Supported() {
        FeatureCapability featureCapability = this.featureCapability;
        if (featureCapability.feature15Supported == null) {
            featureCapability.feature15Supported = featureCapability.isSupported(15);
        }
        return featureCapability.feature15Supported;
    }

    /**
     * Returns the helper itself, so its cached fields are shared with this object.
     */
    public final FeatureCapability getFeatureCapability() {
        return featureCapability;
    }

    public final Boolean isFeature1Supported() {
        FeatureCapability featureCapability = this.featureCapability;
        if (featureCapability.feature1Supported == null) {
            featureCapability.feature1Supported = featureCapability.isSupported(1);
        }
        return featureCapability.feature1Supported;
    }

    /**
     * Returns the diagonal field of view in degrees from the first focal length and the sensor's
     * physical size; a null str, or a missing size or focal length, returns 0.
     */
    public final float getFieldOfView(String str) {
        LensCapability lensCapability = this.lensCapability;
        float fieldOfView = 0.0f;
        // With a null str nothing is computed, even though the logical characteristics could
        // answer.
        if (str != null) {
            CameraCharacteristics cameraCharacteristics = (CameraCharacteristics) lensCapability.cache.get(str);
            double d;
            // An id absent from LensCapability.cache falls back to the logical camera's focal
            // lengths and sensor size.
            if (cameraCharacteristics == null) {
                float[] fArr2 = SemCameraCharacteristics.getKeyValue(lensCapability.characteristics, CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                SizeF sizeF2 = SemCameraCharacteristics.getKeyValue(lensCapability.characteristics, CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                // Only the first focal length is used, so the length check guards that read.
                if (sizeF2 == null || fArr2 == null || fArr2.length < 1) {
                    return fieldOfView;
                }
                float width = sizeF2.getWidth();
                float height = sizeF2.getHeight();
                // half of the diagonal angle, from the sensor diagonal and the first focal length
                d = Math.toDegrees(Math.atan((float) Math.sqrt(height * height + width * width) / (fArr2[0] * 2.0f)));
            } else {
                float[] fArr22 = SemCameraCharacteristics.getKeyValue(cameraCharacteristics, CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                SizeF sizeF22 = SemCameraCharacteristics.getKeyValue(cameraCharacteristics, CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                if (sizeF22 == null || fArr22 == null || fArr22.length < 1) {
                    return fieldOfView;
                }
                float width = sizeF22.getWidth();
                float height = sizeF22.getHeight();
                // Same half-angle formula as above, applied to the physical camera's values.
                d = Math.toDegrees(Math.atan((float) Math.sqrt(height * height + width * width) / (fArr22[0] * 2.0f)));
            }
            // Doubling the half angle gives the full diagonal angle: a 6.4 x 4.8 sensor has
            // diagonal 8.0, and with focal length 4.0 the half angle is atan(8 / 8) = 45 degrees,
            // so 90 is returned.
            fieldOfView = (float) (d * 2.0d);
        }
        // Nothing here is cached, so each call reads the keys again.
        return fieldOfView;
    }

    /* The vendor info the maker's callbacks report: a feature is on when the camera lists its result key. */
    private boolean hasResult(android.hardware.camera2.CaptureResult.Key<?> key) {
        return characteristics.getAvailableCaptureResultKeys().contains(key);
    }

    /**
     * Each of these checks runs on every call with no caching and reads only the logical camera's
     * capture result keys.
     */
    public final boolean isActionShotEnabled() { return hasResult(SemCaptureResult.actionShotResult); }
    public final boolean isAeExtraModeEnabled() { return hasResult(SemCaptureResult.aeExtraMode); }
    public final boolean isExtendedAfInfoEnabled() { return hasResult(SemCaptureResult.extendedAfInfo); }
    public final boolean isAutoFramingEnabled() { return hasResult(SemCaptureResult.autoFramingTrackingRegions); }
    public final boolean isEnabledPseudoBokeh() { return hasResult(SemCaptureResult.bokehState); }
    /**
     * True if either key is listed, so a camera with only objectDetectionResult also counts.
     */
    public final boolean isExternalSubjectTrackingEnabled() { return hasResult(SemCaptureResult.bokehFocusedRectsWithPet) || hasResult(SemCaptureResult.objectDetectionResult); }
    /**
     * Needs both keys, so bokehState alone makes isEnabledPseudoBokeh true but this false.
     */
    public final boolean isLiveBokehEnabled() { return hasResult(SemCaptureResult.bokehState) && hasResult(SemCaptureResult.cropRegion); }
    public final boolean isPetTrackingEnabled() { return hasResult(SemCaptureResult.bokehFocusedRectsWithPet); }
    public final boolean isDofMultiEnabled() { return hasResult(SemCaptureResult.dofMultiInfo); }
    public final boolean isDynamicShotEnabled() { return hasResult(SemCaptureResult.dynamicShotCondition); }
    public final boolean isDynamicShotDeviceInfoEnabled() { return hasResult(SemCaptureResult.dynamicShotDeviceInfo); }
    public final boolean isEventFinderEnabled() { return hasResult(SemCaptureResult.eventFinderResult); }
    public final boolean isHandGestureEnabled() { return hasResult(SemCaptureResult.handGestureResult); }
    public final boolean isExistLDC() { return hasResult(SemCaptureResult.lensSuggestion); }
    public final boolean isLiveHdrEnabled() { return hasResult(SemCaptureResult.liveHdrState); }
    public final boolean isNaturalBlurEnabled() { return hasResult(SemCaptureResult.naturalBlurTrackingState); }
    public final boolean isObjectDetectionEnabled() { return hasResult(SemCaptureResult.objectDetectionResult); }
    public final boolean isStillCaptureProgressSupported() { return hasResult(SemCaptureResult.stillCaptureProgress); }
    public final boolean isSunDetectionEnabled() { return hasResult(SemCaptureResult.sunDetectionInfo); }
    public final boolean isZoomJumpAvailable() { return hasResult(SemCaptureResult.zoomLockState); }

    /**
     * Returns the shared helper, whose cached lens fields are the ones getLensFacing and
     * getFocusLensInfo fill.
     */
    public final LensCapability getLensCapability() {
        return lensCapability;
    }

}
