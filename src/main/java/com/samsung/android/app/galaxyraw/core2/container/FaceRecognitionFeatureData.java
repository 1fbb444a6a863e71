/*
 * Holds one face's recognition feature bytes with its face id, declared length and the tag of the
 * request it answers; toString prints all of them for logging.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.util.Arrays;
import java.util.Locale;

public class FaceRecognitionFeatureData {
    public byte[] pFeatureData;
    public int nFaceId;
    public int nFeatureDataLength;
    public long nFeatureDataRequestTag;

    public FaceRecognitionFeatureData() {
    }

    /**
     * The array is stored by reference, and nFeatureDataLength is not compared with its size.
     */
    public FaceRecognitionFeatureData(int nFaceId, byte[] pFeatureData, int nFeatureDataLength, long nFeatureDataRequestTag) {
        this.nFaceId = nFaceId;
        this.pFeatureData = pFeatureData;
        this.nFeatureDataLength = nFeatureDataLength;
        this.nFeatureDataRequestTag = nFeatureDataRequestTag;
    }

    @Override
    public String toString() {
        // Locale.UK fixes number formatting regardless of device locale; a null feature array
        // prints as null.
        return String.format(Locale.UK, "%s - nFaceId %d, nFeatureDataLength %d, nFeatureDataRequestTag %d, featureData %s",
                this.getClass().getSimpleName(), this.nFaceId, this.nFeatureDataLength, this.nFeatureDataRequestTag, Arrays.toString(pFeatureData));
    }
}
