/*
 * Reads the color-correction modes a camera advertises in its characteristics and caches them in a
 * public field.
 */
package com.samsung.android.app.galaxyraw.core2.local.capability;

import android.hardware.camera2.CameraCharacteristics;

import java.util.Optional;

public class ColorCorrectionCapability {

    public final CameraCharacteristics characteristics;

    public int[] cachedModes = null;

    public ColorCorrectionCapability(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public final int[] getColorCorrectionModes() {
        // Looked up on first call only. A missing key yields an empty array, which is cached too,
        // so later calls skip the lookup unless cachedModes is cleared.
        if (cachedModes == null) {
            // The key is built by its string name at runtime, not taken from a
            // CameraCharacteristics constant.
            cachedModes = Optional.ofNullable(characteristics.get(
                            new CameraCharacteristics.Key<>("android.colorCorrection.availableModes", int[].class)))
                    .orElse(new int[0]);
        }
        return cachedModes;
    }
}
