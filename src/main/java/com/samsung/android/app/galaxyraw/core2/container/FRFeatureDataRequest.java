/*
 * Holds up to three face IDs with matching request tags; both constructors clamp the count to 3
 * and copy that many entries into fixed three-slot arrays, leaving unused slots at 0.
 */
package com.samsung.android.app.galaxyraw.core2.container;

public class FRFeatureDataRequest {
    public int requestFaceCount;
    public int[] requestFaceIDs = new int[3];
    public long[] requestTags = new long[3];

    public FRFeatureDataRequest() {
    }

    public FRFeatureDataRequest(int faceCount, int[] faceIdList, long[] tagList) {
        // E.g. faceCount 5 stores 3; faceIdList and tagList must each hold at least that many
        // entries. A negative count is stored as is and copies nothing.
        this.requestFaceCount = Math.min(faceCount, 3);
        for (int index = 0; index < this.requestFaceCount; index++) {
            this.requestFaceIDs[index] = faceIdList[index];
            this.requestTags[index] = tagList[index];
        }
    }

    public FRFeatureDataRequest(FRFeatureDataRequest request) {
        this.requestFaceCount = Math.min(request.requestFaceCount, 3);
        for (int index = 0; index < this.requestFaceCount; index++) {
            this.requestFaceIDs[index] = request.requestFaceIDs[index];
            this.requestTags[index] = request.requestTags[index];
        }
    }
}
