/*
 * Caches the last lens values reported by the camera and notifies UI listeners only when a
 * reported value changes. onLensInfoChanged checks five fields in turn. It skips nulls, compares
 * boxed values with Objects.equals and arrays by content with Arrays.equals, stores any new value,
 * and posts one notification per changed field. Most static notify helpers read the cached field
 * when they run on the UI thread, not when they are posted. reset() clears only the aperture and
 * the lens position.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

import java.util.Arrays;
import java.util.Objects;

public class LensInfoCallback extends BaseCallback<CallbackManager.LensInfoListener> implements
        com.samsung.android.app.galaxyraw.core2.callback.LensInfoCallback {

    /**
     * null means no value has been reported yet since construction or reset.
     */
    private Float mAperture = null;
    private Integer mLensPosition = null;
    private int[] mCurrentLensInfo = null;
    private int[] mLensInfoFocusCalibration = null;
    private Integer mLensFocalLengthIn35mm = null;

    public LensInfoCallback(InternalEngine engine, MakerHolder makerHolder) {
        super(engine, makerHolder);
    }

    @Override
    public void enable(boolean enable) {
        mMakerHolder.setLensInfoCallback(enable ? this : null);
    }

    /**
     * Reads the cache at delivery time, so if two changes arrive before the UI thread runs, both
     * notifications carry the latest value.
     */
    public static void notifyFocalLength(LensInfoCallback lensInfoCallback, CallbackManager.LensInfoListener listener) {
        Integer focalLengthIn35mm = lensInfoCallback.mLensFocalLengthIn35mm;
        if (focalLengthIn35mm == null) {
            return;
        }
        listener.onLensFocalLengthIn35mmChanged(focalLengthIn35mm);
    }

    public static void notifyLensPosition(LensInfoCallback lensInfoCallback, Integer lensPosition, CallbackManager.LensInfoListener listener) {
        // The cached field is only checked for null, and the value sent is the one captured when
        // the event was posted.
        if (lensInfoCallback.mLensPosition == null) {
            return;
        }
        listener.onLensPositionChanged(lensPosition);
    }

    public static void notifyAperture(LensInfoCallback lensInfoCallback, CallbackManager.LensInfoListener listener) {
        Float aperture = lensInfoCallback.mAperture;
        if (aperture == null) {
            return;
        }
        listener.onLensApertureChanged(aperture);
    }

    public static void notifyFocusCalibration(LensInfoCallback lensInfoCallback, CallbackManager.LensInfoListener listener) {
        int[] focusCalibration = lensInfoCallback.mLensInfoFocusCalibration;
        // Only arrays of exactly 8 entries are delivered. Other lengths are still cached, but
        // listeners are not told.
        if (focusCalibration.length != 8) {
            return;
        }
        listener.onLensInfoFocusCalibrationChanged(focusCalibration);
    }

    public static void notifyCurrentLensInfo(LensInfoCallback lensInfoCallback, Integer mCurLensPosition, CallbackManager.LensInfoListener listener) {
        int[] currentLensInfo = lensInfoCallback.mCurrentLensInfo;
        // Only arrays of exactly 4 entries are delivered, together with the position from the same
        // report, which may be null.
        if (currentLensInfo.length != 4) {
            return;
        }
        listener.onCurrentLensInfoChanged(currentLensInfo, mCurLensPosition);
    }

    @Override
    public void onLensInfoChanged(Long sensorTimestamp, LensInfo lensInfo, CamDevice camDevice) {
        final Integer currentPosition = lensInfo.currentPosition;
        // A null position leaves the previous cached value untouched rather than clearing it.
        if (currentPosition != null && !Objects.equals(mLensPosition, currentPosition)) {
            mLensPosition = currentPosition;
            notifyEventToUiThread(listener -> notifyLensPosition(this, currentPosition, listener));
        }
        // Arrays are compared by content, so a new array holding the same numbers triggers no
        // notification.
        if (lensInfo.focusCalibration != null && !Arrays.equals(mLensInfoFocusCalibration, lensInfo.focusCalibration)) {
            mLensInfoFocusCalibration = lensInfo.focusCalibration;
            notifyEventToUiThread(listener -> notifyFocusCalibration(this, listener));
        }
        if (lensInfo.currentInfo != null && !Arrays.equals(mCurrentLensInfo, lensInfo.currentInfo)) {
            mCurrentLensInfo = lensInfo.currentInfo;
            notifyEventToUiThread(listener -> notifyCurrentLensInfo(this, currentPosition, listener));
        }
        if (lensInfo.aperture != null && !Objects.equals(mAperture, lensInfo.aperture)) {
            mAperture = lensInfo.aperture;
            notifyEventToUiThread(listener -> notifyAperture(this, listener));
        }
        if (lensInfo.focalLengthIn35mm != null && !Objects.equals(mLensFocalLengthIn35mm, lensInfo.focalLengthIn35mm)) {
            mLensFocalLengthIn35mm = lensInfo.focalLengthIn35mm;
            notifyEventToUiThread(listener -> notifyFocalLength(this, listener));
        }
    }

    /**
     * The focus-calibration array, the current-info array and the focal length keep their cached
     * values. So after a reset, identical values for those are not sent again, while aperture and
     * position are.
     */
    public void reset() {
        mAperture = null;
        mLensPosition = null;
    }
}
