/*
 * Reads camera capture-result values the same way, whether they come from an in-memory result or
 * from file-backed metadata.
 */
package com.samsung.android.app.galaxyraw.core2.local.vendorkey;

import android.hardware.camera2.CaptureResult;

public interface CaptureResultRepository {
    <T> T getValue(CaptureResult.Key<T> key);

    CaptureResult getCaptureResult();

    int getSequenceId();
}
