/*
 * Requests frequency-scaling (DVFS) hints through SemDvfsManager for the camera app. Two
 * SemDvfsManager instances are kept: one for caller-chosen hints acquired with a timeout, and one
 * created under a separate name for a fixed running hint acquired with no timeout. Both are
 * created lazily on first use, and release() frees whichever of them exist.
 */
package com.samsung.android.app.galaxyraw;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.samsung.android.os.SemDvfsManager;

import java.util.Optional;

class DvfsManager {
    private static final String TAG = "DvfsManager";
    private final Context mContext;
    /**
     * Created lazily on the handler thread by acquireDvfsLock and null until then, so release()
     * skips it if no lock was ever requested.
     */
    private SemDvfsManager mDvfsManager = null;
    private SemDvfsManager mCameraRunningDvfsManager = null;
    static final int CAMERA_BOOST_HINT = 1050;
    static final int CAMERA_PAUSE_HINT = 1051;
    private static final int CAMERA_RUNNING_HINT = 4550;

    public DvfsManager(Context context) {
        this.mContext = context;
    }

    public void release() {
        Log.v(TAG, "release");
        SemDvfsManager semDvfsManager = this.mDvfsManager;
        if (semDvfsManager != null) {
            semDvfsManager.release();
        }
        SemDvfsManager semDvfsManager2 = this.mCameraRunningDvfsManager;
        if (semDvfsManager2 != null) {
            semDvfsManager2.release();
        }
    }

    /**
     * Creation and acquisition both run on the given handler, not on the caller's thread.
     * createInstance may return null, and the Optional then turns the call into a no-op. An
     * unsupported hint is only logged and nothing is acquired.
     */
    public void acquireDvfsLock(Handler handler, final int hint, final int timeout) {
        handler.post(() -> {
            if (this.mDvfsManager == null) {
                this.mDvfsManager = SemDvfsManager.createInstance(this.mContext, "com.samsung.android.app.galaxyraw");
            }
            Optional.ofNullable(this.mDvfsManager).ifPresent(semDvfsManager -> {
                if (semDvfsManager.checkHintSupported(hint)) {
                    semDvfsManager.setHint(hint);
                    semDvfsManager.acquire(timeout);
                    Log.v(TAG, "acquireDVFSLock : acquire " + timeout);
                } else {
                    Log.v(TAG, "acquireDVFSLock : cannot support hint=" + hint);
                }
            });
        });
    }

    public void setCameraRunningHint(Handler handler) {
        handler.post(new SwitchRunnable(this, 3));
    }

    /**
     * Uses acquire() with no timeout, so the running hint stays held until release() frees this
     * second instance.
     */
    public static void runSetCameraRunningHint(DvfsManager dvfsManager) {
        if (dvfsManager.mCameraRunningDvfsManager == null) {
            dvfsManager.mCameraRunningDvfsManager = SemDvfsManager.createInstance(dvfsManager.mContext, "com.samsung.android.app.galaxyraw_RunningHint");
        }
        Optional.ofNullable(dvfsManager.mCameraRunningDvfsManager).ifPresent(semDvfsManager -> {
            if (semDvfsManager.checkHintSupported(CAMERA_RUNNING_HINT)) {
                semDvfsManager.setHint(CAMERA_RUNNING_HINT);
                semDvfsManager.acquire();
                Log.v(TAG, "setCameraRunningHint : acquire");
            } else {
                Log.w(TAG, "setCameraRunningHint : cannot support hint");
            }
        });
    }
}
