/*
 * Field-less face record whose toString always reports zero faces, with "null" for both the bounds
 * and the landmark arrays.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.util.Arrays;

public class FaceInfo {
        @Override
        public final String toString() {
            return "FaceInfo{" +
                    "faceNum=" + 0 +
                    ", faceBounds=" + Arrays.toString((Object[]) null) +
                    ", ldPoints=" + Arrays.toString((Object[]) null) +
                    '}';
        }
}
