/*
 * Turns super slow motion actions into engine work. Cancel, start and frame-rate changes are
 * queued as requests that carry an integer argument. Auto-detect is switched on or off by editing
 * the capture request through applySettings. Enabling maps a touched preview area into crop-region
 * coordinates and sets it as the single auto-detect region with mode 1. Disabling clears the
 * region and sets mode 2 or 0.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.util.Util;

public class SuperSlowMotionRecordingManager {
    private static final String TAG = "SSMRecordingManager";
    private CommonEngine mEngine;

    SuperSlowMotionRecordingManager(CommonEngine engine) {
        mEngine = engine;
    }

    /**
     * A forced cancel carries trigger value 2 and any other cancel carries 3.
     * CancelSuperSlowMotionRecordingRequest writes this value as the trigger and treats 2 as
     * blocking when the capability allows.
     */
    void cancelSuperSlowMotionRecording(boolean byForce) {
        if (byForce) {
            mEngine.getRequestQueue().addRequest(
                    RequestId.CANCEL_SUPER_SLOW_MOTION_RECORDING,
                    Integer.valueOf(2));
        } else {
            mEngine.getRequestQueue().addRequest(
                    RequestId.CANCEL_SUPER_SLOW_MOTION_RECORDING,
                    Integer.valueOf(3));
        }
    }

    void enableSuperSlowMotionAutoDetect(boolean enable, int type, Rect touchRegion,
            Rect previewRegion) {
        // The lambda returns true when it sets the region or changes the mode. When disabling, it
        // returns false if the mode already has the wanted value, even though the region was still
        // cleared.
        mEngine.applySettings((request) -> {
            if (enable) {
                Rect activeRegion = request.get(MakerPublicKey.REQUEST_SCALER_CROP_REGION);
                Rect cropRegion = null;
                // With no active crop region or no touch area, the request is left unchanged and
                // false is returned.
                if (activeRegion == null || touchRegion == null) {
                    return false;
                }

                cropRegion = Util.getCropRegionByPreviewAspectRatio(activeRegion, previewRegion);
                Log.v(TAG, "enableSuperSlowMotionAutoDetect cropRegion : " + cropRegion
                        + ", preview : " + previewRegion
                        + ", area : " + touchRegion);

                // Map the touch area from preview coordinates into the rotated crop region
                int left = cropRegion.left + cropRegion.width() *
                        (touchRegion.top - previewRegion.top) / previewRegion.height();
                int top = cropRegion.top + cropRegion.height() *
                        (previewRegion.width() - touchRegion.right) / previewRegion.width();
                int right = cropRegion.left + cropRegion.width() *
                        (touchRegion.bottom - previewRegion.top) / previewRegion.height();
                int bottom = cropRegion.top + cropRegion.height() *
                        (previewRegion.width() - touchRegion.left) / previewRegion.width();
                // Example: crop (0,0,4000,3000), preview (0,0,1080,1440) and touch
                // (540,720,640,820) give left 4000*720/1440=2000, top 3000*440/1080=1222, right
                // 4000*820/1440=2277 and bottom 3000*540/1080=1500. Each product is taken before
                // the integer division, and previewRegion needs a nonzero width and height because
                // both are divisors.
                Rect region = new Rect(left, top, right, bottom);
                MeteringRectangle[] meteringRegions = new MeteringRectangle[] {
                        new MeteringRectangle(region, 0) };
                request.set(
                        MakerPublicKey.SEM_REQUEST_CONTROL_SUPER_SLOW_MOTION_AUTO_DETECT_REGIONS,
                        meteringRegions);

                // The mode is written only when it differs from 1, but true is returned either way
                // because the region was just set.
                if (!request.equals(MakerPublicKey.SEM_REQUEST_CONTROL_SUPER_SLOW_MOTION_MODE, Integer.valueOf(1))) {
                    request.set(MakerPublicKey.SEM_REQUEST_CONTROL_SUPER_SLOW_MOTION_MODE,
                            Integer.valueOf(1));
                }
                return true;
            } else {
                request.set(
                        MakerPublicKey.SEM_REQUEST_CONTROL_SUPER_SLOW_MOTION_AUTO_DETECT_REGIONS, null);
                // With the prepare feature on and type 1, the target mode is 2. If the mode is
                // already 2, the code returns false without checking for mode 0.
                if (Feature.get(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_AUTO_DETECT_PREPARE) &&
                        type == 1) {
                    if (!request.equals(MakerPublicKey.SEM_REQUEST_CONTROL_SUPER_SLOW_MOTION_MODE, Integer.valueOf(2))) {
                        request.set(MakerPublicKey.SEM_REQUEST_CONTROL_SUPER_SLOW_MOTION_MODE,
                                2);
                        return true;
                    }
                } else if (!request.equals(MakerPublicKey.SEM_REQUEST_CONTROL_SUPER_SLOW_MOTION_MODE, Integer.valueOf(0))) {
                    request.set(MakerPublicKey.SEM_REQUEST_CONTROL_SUPER_SLOW_MOTION_MODE,
                            Integer.valueOf(0));
                    return true;
                }
                return false;
            }
        });
    }

    void notifyCancelSuperSlowMotionCompleted() {
        mEngine.getRequestQueue().notifyRequest(RequestId.CANCEL_SUPER_SLOW_MOTION_RECORDING);
    }

    /**
     * The operation value is passed through unchanged as the request argument.
     */
    void startSuperSlowMotionRecording(int operation) {
        mEngine.getRequestQueue().addRequest(RequestId.START_SUPER_SLOW_MOTION_RECORDING, Integer.valueOf(operation));
    }

    void changeSuperSlowMotionRecordingFPS(boolean increase) {
        // Increase carries trigger value 5 and decrease carries 4.
        // ChangeSuperSlowMotionRecordingFpsRequest writes the value under the same trigger key
        // that a cancel uses.
        if (increase) {
            mEngine.getRequestQueue().addRequest(
                    RequestId.CHANGE_SUPER_SLOW_MOTION_RECORDING_FPS,
                    Integer.valueOf(5));
        } else {
            mEngine.getRequestQueue().addRequest(
                    RequestId.CHANGE_SUPER_SLOW_MOTION_RECORDING_FPS,
                    Integer.valueOf(4));
        }
    }
}
