/*
 * Decides whether burst shooting may start and, if it is blocked, which user message explains why.
 * The decision reads the camera settings, the cached storage status, the camera id and the phone's
 * video-call state.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import com.samsung.android.compat.Sem;
import android.hardware.Camera;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

public class BurstShotUtil {
    private static final String TAG = "BurstShotUtil";

    private BurstShotUtil() {
    }

    /**
     * Returns a message only when HOLD_CAMERA_BUTTON_TO is 1. The checks run in a fixed order
     * (timer, high resolution, storage, camera id) and the first match wins. It returns null when
     * the setting has another value or no check matches.
     */
    public static String getBurstShotRestrictionToastString(Context context, CameraSettings settings, int cameraId) {
        if (settings.get(CameraSettings.Key.HOLD_CAMERA_BUTTON_TO) == 1) {
            if (settings.get(CameraSettings.Key.TIMER) != 0) {
                return context.getString(R.string.burstshot_unavailable_timer_on);
            } else if (CameraResolution.isHighResolution(settings.getCameraResolution())) {
                // The pixel count is rounded to whole megapixels for the message; for example,
                // 12.2 MP is shown as 12.
                int resolutionInMp = Math.round(Util.getMegaPixelSize(Resolution.getResolution(settings.getCameraResolution())));
                return context.getString(R.string.burstshot_unavailable_higher_resolution, resolutionInMp);
            } else if (StorageUtils.getCachedStorageStatus(0) != 0) {
                return context.getString(R.string.burstshot_unavailable_low_memory);
            } else if (cameraId != Camera.CameraInfo.CAMERA_FACING_BACK && cameraId != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return context.getString(R.string.burstshot_unavailable_multi_camera_setting);
            }
        }
        return null;
    }

    public static boolean isBurstShotAvailable(Context context, CameraSettings settings) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager skips the video-call check instead of blocking burst shot.
        if (telephonyManager != null && Sem.semIsVideoCall(telephonyManager)) {
            Log.w(TAG, "BurstShot is not available - VTCallOngoing is true.");
            return false;
        }

        // Any nonzero value counts as available here, while restriction messages above are
        // produced only for value 1.
        return settings.get(CameraSettings.Key.HOLD_CAMERA_BUTTON_TO) != 0;
    }
}
