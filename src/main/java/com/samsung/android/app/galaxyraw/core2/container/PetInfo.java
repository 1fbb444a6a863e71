package com.samsung.android.app.galaxyraw.core2.container;

/**
 * PetDetection top-level container class. This contains general information about the pet
 * detection algorithm used and all metadata about the pets that were detected in an image.
 */
public final class PetInfo {

    public final int version;
    public final PetDetectionInfo[] detections; // the list of detected pets and their respective data.

    public PetInfo(int version, PetDetectionInfo[] detections) {
        this.version = version;
        // The array is stored as passed, so later changes by the caller show through here.
        this.detections = detections;
    }

    /**
     * Only the version is printed; the detections array is left out of the string.
     */
    @Override
    public final String toString() {
        return "Version=" + version;
    }
}
