/*
 * Each constant ties a worker class to a unique work name, which is the constant's own name. run
 * enqueues a one-time request for that class under that name, and cancel removes work queued under
 * the same name. Logic holds a context and a stop flag for its doWork.
 */
package com.samsung.android.app.galaxyraw.core2.processor.work;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.samsung.android.app.galaxyraw.core2.processor.work.worker.RecoveryDraftImageWorker;
import com.samsung.android.app.galaxyraw.core2.processor.work.worker.RemoveProcessTempFileWorker;

/* The background works of the post processor, each run once at a time under its own name. */
public enum PostProcessorWork {
    RECOVERY_DRAFT_IMAGE(RecoveryDraftImageWorker.class),
    REMOVE_PROCESS_TEMP_FILE(RemoveProcessTempFileWorker.class);

    private final Class<? extends ListenableWorker> mWorkerClass;

    PostProcessorWork(Class<? extends ListenableWorker> workerClass) {
        mWorkerClass = workerClass;
    }

    public void run(WorkManager workManager) {
        // A null manager turns run into a no-op, so nothing is enqueued.
        if (workManager == null) {
            return;
        }
        // Every work gets the current wall-clock time under the temp-file key, whichever worker
        // class it runs.
        Data data = new Data.Builder()
                .putLong(RemoveProcessTempFileWorker.Logic.BASE_TIME_FOR_REMOVE_TEMP_FILE, System.currentTimeMillis())
                .build();
        // With KEEP, a pending or running work of the same name stays and this request is dropped,
        // so two quick calls to run enqueue only one work.
        workManager.enqueueUniqueWork(name(), ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(mWorkerClass).setInputData(data).build());
    }

    public void cancel(WorkManager workManager) {
        if (workManager != null) {
            workManager.cancelUniqueWork(name());
        }
    }

    /* What a worker does, apart from the worker so it can also run in place. */
    public abstract static class Logic {
        private final Context mContext;
        /**
         * Volatile, so a stop set on one thread is seen by another thread reading isStopped.
         */
        private volatile boolean mStopped;

        /**
         * Only the context is stored, and workerParams is not kept.
         */
        protected Logic(Context context, WorkerParameters workerParams) {
            mContext = context;
        }

        /**
         * Returns the application context of the stored context, not the stored context itself.
         */
        public Context getApplicationContext() {
            return mContext.getApplicationContext();
        }

        public boolean isStopped() {
            return mStopped;
        }

        public void onStopped() {
            mStopped = true;
        }

        public abstract ListenableWorker.Result doWork();
    }
}
