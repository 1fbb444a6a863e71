/*
 * Wraps one camera's CameraCharacteristics, together with a map of physical characteristics, and
 * computes size lists from it on demand. getJpegPictureSizes collects JPEG sizes from the vendor
 * picture stream key. Only if that yields none does it fall back to the platform stream
 * configuration map. It then sorts the sizes largest first and caches them in a field, so later
 * calls, including getJpegSizes, return the same list.
 */
package com.samsung.android.app.galaxyraw.core2.capability;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapabilityContainer;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCameraCharacteristics;
import com.samsung.android.app.galaxyraw.core2.util.ArrayUtils;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/* The scaler's stream configurations of a camera, each read from its characteristics once and kept. */
public class ScalerCapability {
    public static final CLog.Tag TAG = new CLog.Tag("ScalerCapability");

    public final CameraCharacteristics characteristics;
    public final ConcurrentHashMap physicalCharacteristics;

    /**
     * null means the list has not been computed yet. Once set, it is returned without querying the
     * characteristics again.
     */
    public List<Size> jpegPictureSizes;
    public List<Size> fullJpegSizes;
    public List<Size> cropJpegSizes;
    public List<Size> privateStreamSizes;
    public List<Size> fullPrivateStreamSizes;
    public List<Size> cropPrivateStreamSizes;
    public List<Size> yuvSizes;
    public List<CamCapabilityContainer.SecStreamConfig> secStreamConfigs;
    public List<CamCapabilityContainer.SecStreamConfig> secOutputConfigs;
    public List<CamCapabilityContainer.SecStreamConfig> secInputConfigs;
    public List<CamCapabilityContainer.SecStreamConfig> aiFusionHighresRawStreamConfigs;
    public List<CamCapabilityContainer.VideoStreamConfig> videoStreamConfigs;
    public List<CamCapabilityContainer.VideoStreamConfig> videoBeautyConfigs;
    public List<CamCapabilityContainer.HighSpeedVideoStreamConfig> highSpeedVideoConfigs;
    public float[] availableZoomRatios;
    public float[] maxDigitalZoomList;
    public Float zoomMapRatio;
    public int[] extraModes;

    public ScalerCapability(CameraCharacteristics characteristics, ConcurrentHashMap physicalCharacteristics) {
        this.characteristics = characteristics;
        this.physicalCharacteristics = physicalCharacteristics;
    }

    /* JPEG sizes, largest first: the vendor picture stream list, else the stream configuration map. */
    public final List<Size> getJpegPictureSizes() {
        if (jpegPictureSizes == null) {
            // The LinkedHashSet drops repeated sizes (Size compares width and height) and keeps
            // first-seen order until the sort below.
            LinkedHashSet<Size> sizes = new LinkedHashSet<>();
            int[] configs = SemCameraCharacteristics.getKeyValue(characteristics,
                    SemCameraCharacteristics.availablePictureStreamConfigurations);
            // When the vendor key is missing, configs is null and only the fallback map can supply
            // sizes.
            if (configs != null) {
                for (CamCapabilityContainer.StreamConfig config : CamCapabilityContainer.StreamConfig.parseConfigs(configs, false)) {
                    if (config.format.formatCode == ImageFormat.JPEG) {
                        sizes.add(config.size);
                    }
                }
            }
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // The two sources are never mixed: the map is used only when the vendor entries gave
            // no JPEG size. For example, a vendor list holding only YUV entries still leads to the
            // map's JPEG sizes. If neither source has any, the cached result is an empty list, and
            // it is not looked up again.
            if (sizes.isEmpty() && map != null && map.getOutputSizes(ImageFormat.JPEG) != null) {
                sizes.addAll(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)));
            }
            ArrayList<Size> list = new ArrayList<>(sizes);
            // Sorting puts the largest area first. For example, 4000x3000 (12,000,000 pixels)
            // comes before 3840x2160 (8,294,400 pixels).
            ArrayUtils.sortSizeListByAreaDesc(list);
            // The list is wrapped as unmodifiable because the same cached list is handed to every
            // caller, and none of them can change it for the others.
            jpegPictureSizes = Collections.unmodifiableList(list);
        }
        return jpegPictureSizes;
    }

    /**
     * getJpegSizes returns the same cached list as getJpegPictureSizes.
     */
    public final List<Size> getJpegSizes() {
        return getJpegPictureSizes();
    }
}
