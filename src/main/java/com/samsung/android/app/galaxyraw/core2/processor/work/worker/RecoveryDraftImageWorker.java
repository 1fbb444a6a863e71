/*
 * A WorkManager worker that asks the PictureProcessorManager singleton to wake up PPP with the
 * application context.
 */
package com.samsung.android.app.galaxyraw.core2.processor.work.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.samsung.android.app.galaxyraw.core2.processor.PictureProcessorManager;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

/**
 * Triggers recovery by waking up PPP.
 */
public class RecoveryDraftImageWorker extends Worker {
    private static final CLog.Tag TAG = new CLog.Tag("RecoveryDraftImageWorker");

    public RecoveryDraftImageWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        PictureProcessorManager.getInstance().wakeUpPPP(getApplicationContext());
        // Reports success without checking any outcome of wakeUpPPP.
        return Result.success();
    }
}
