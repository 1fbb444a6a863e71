/*
 * Keeps one process-wide wrapper around WorkManager and forwards run and cancel requests to a
 * PostProcessorWork, handing it that WorkManager. The wrapper is created lazily by the first
 * getInstance call. If WorkManager.getInstance throws IllegalStateException, the stored reference
 * is null and is still passed to each work.
 */
package com.samsung.android.app.galaxyraw.core2.processor.work;

import android.content.Context;

import androidx.work.WorkManager;

import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

public class PostProcessorWorkManager {
    private static final CLog.Tag TAG = new CLog.Tag("PPWorkManager");

    private final WorkManager mWorkManager;

    /**
     * Assigned only inside the synchronized getInstance, under the class lock.
     */
    private static PostProcessorWorkManager instance; // for singleton

    private PostProcessorWorkManager(Context context) {
        WorkManager workManager;
        try {
            workManager = WorkManager.getInstance(context);
        } catch (IllegalStateException e) {
            PLog.e(TAG, "WorkManager initialization is failed by unknown issue : %s", e);
            workManager = null;
        }
        mWorkManager = workManager;
    }

    /**
     * @param context context instance
     * @return PostProcessorWorkManager instance
     */
    public static synchronized PostProcessorWorkManager getInstance(Context context) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new PostProcessorWorkManager(context);
        }
        return instance;
    }

    public void cancel(PostProcessorWork work) {
        work.cancel(mWorkManager);
    }

    public void run(PostProcessorWork work) {
        work.run(mWorkManager);
    }
}
