/*
 * Wraps a live CaptureResult so it can be queried through the repository interface. Value lookups
 * go through SemCaptureResult.getResultValue, and equality and hashing follow the wrapped result.
 */
package com.samsung.android.app.galaxyraw.core2.local.vendorkey;

import android.hardware.camera2.CaptureResult;

import java.util.Locale;
import java.util.Objects;

public class InMemoryCaptureResult implements CaptureResultRepository {
    public final CaptureResult captureResult;

    public InMemoryCaptureResult(CaptureResult captureResult) {
        this.captureResult = captureResult;
    }

    @Override
    public <T> T getValue(CaptureResult.Key<T> key) {
        return SemCaptureResult.getResultValue(captureResult, key);
    }

    @Override
    public CaptureResult getCaptureResult() {
        return captureResult;
    }

    @Override
    public int getSequenceId() {
        // The constructor does not check for null, so a null captureResult throws here.
        return captureResult.getSequenceId();
    }

    @Override
    public boolean equals(Object obj) {
        if (super.equals(obj)) {
            return true;
        }

        if (obj instanceof InMemoryCaptureResult) {
            CaptureResult r = ((InMemoryCaptureResult) obj).captureResult;
            // Two wrappers are equal when their wrapped results are equal, or when both are null.
            return Objects.equals(captureResult, r);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(captureResult);
    }

    @Override
    public String toString() {
        return String.format(Locale.UK, "%s(%s)", getClass().getSimpleName(), captureResult);
    }
}
