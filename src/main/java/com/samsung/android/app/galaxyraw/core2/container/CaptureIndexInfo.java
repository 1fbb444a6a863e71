/*
 * Immutable pair of flags telling whether a RAW capture and a YUV capture are needed. Both are
 * compared and hashed by value, so the four possible combinations act as distinct keys.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.util.Objects;

public class CaptureIndexInfo {
    public final boolean needRawCapture;
    public final boolean needYuvCapture;

    public CaptureIndexInfo(boolean isNeedRawCapture, boolean isNeedYuvCapture) {
        this.needRawCapture = isNeedRawCapture;
        this.needYuvCapture = isNeedYuvCapture;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof CaptureIndexInfo) {
            final CaptureIndexInfo other = (CaptureIndexInfo) object;
            // Both flags must match. The class is not final, so a subclass instance passes the
            // instanceof check and can equal a base one.
            return needRawCapture == other.needRawCapture &&
                    needYuvCapture == other.needYuvCapture;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two flags that equals compares.
        return Objects.hash(needRawCapture, needYuvCapture);
    }

    @Override
    public final String toString() {
        return "CaptureIndexInfo{" +
                "isNeedRawCapture=" + needRawCapture +
                ", isNeedYuvCapture=" + needYuvCapture +
                '}';
    }
}
