/*
 * Holds one camera's characteristics and the stream configuration map read from them at
 * construction, alongside public slots for other capability values. Every other field starts null,
 * and nothing here assigns it, so a reader sees null until other code sets it. The map itself is
 * null if the characteristics lack that key.
 */
package com.samsung.android.app.galaxyraw.core2.capability;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.ArrayList;
import java.util.List;

public class Capability {
    public static final CLog.Tag TAG = new CLog.Tag("Capability");
    public final StreamConfigurationMap streamConfigurationMap;
    public final CameraCharacteristics characteristics;
    public List availableSizes = null;
    public int[] rawSensorInfo = null;
    public Boolean partialResultsSupported = null;
    public Integer partialResultCount = null;
    public byte[] calibrationData = null;
    public byte[] blobB = null;
    public String modelName = null;
    public List thumbnailSizes = null;
    public List entries;
    public ArrayList pendingEntries;

    public Capability(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
        this.streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    }

}
