/*
 * Deletes entries under the app's files/post_process_temp directory whose last-modified time is
 * earlier than a base time. The base time comes either from the work's input data or from the
 * caller of the second Logic constructor. The worker builds its Logic from its WorkerParameters
 * and forwards doWork and onStopped to it. The deletion loop checks isStopped before each entry
 * and returns failure when the work has been cancelled.
 */
package com.samsung.android.app.galaxyraw.core2.processor.work.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.processor.work.PostProcessorWork;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public class RemoveProcessTempFileWorker extends Worker {
    private static final CLog.Tag TAG = new CLog.Tag("RemovePrTempFileWorker");

    private final PostProcessorWork.Logic mLogic;

    public static class Logic extends PostProcessorWork.Logic {
        /**
         * Input-data key that carries the base time as a long in milliseconds, compared against
         * File.lastModified.
         */
        public static final String BASE_TIME_FOR_REMOVE_TEMP_FILE = "baseTimeForRemoveTempFile";

        private final long mBaseTime;

        public Logic(@NonNull Context context, long baseTime) {
            super(context, null);
            mBaseTime = baseTime;
        }

        public Logic(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
            Data data = workerParams.getInputData();

            // A missing key gives 0L; since lastModified is never negative, nothing is then older
            // than the base time and no entry is deleted.
            mBaseTime = data.getLong(BASE_TIME_FOR_REMOVE_TEMP_FILE, 0L);
        }

        private boolean isOlderThanBaseTime(Path path) {
            // The comparison is strict, so an entry modified exactly at mBaseTime is kept.
            return path.toFile().lastModified() < mBaseTime;
        }

        private boolean removeProcessTempFiles() {
            PLog.i(TAG, "removeProcessTempFiles E");

            try {
                Path dir = getApplicationContext().getFilesDir().toPath().resolve("post_process_temp");
                // A missing directory means nothing to remove, so the run counts as a success.
                if (!Files.exists(dir)) {
                    return true;
                }

                try (Stream<Path> walk = Files.walk(dir)) {
                    // skip(1) drops the start directory, which Files.walk yields first. sorted()
                    // orders paths lexicographically, so a directory such as "t/a" comes before
                    // its children such as "t/a/b.dat". toList() fixes the set of entries before
                    // any deletion starts.
                    for (Path path : walk.skip(1) // skip dir itself
                            .sorted()
                            .filter(this::isOlderThanBaseTime) // only files older than base time
                            .toList()) {
                        if (isStopped()) {
                            PLog.w(TAG, "removeProcessTempFiles : iterating files is stopped " +
                                    "by canceled work");
                            return false;
                        }
                        FileUtils.deleteFiles(path);
                        FileUtils.deleteDirectory(path);
                    }
                }
            } catch (Exception e) {
                // Any exception, including an I/O error during the walk, ends the run with
                // failure.
                PLog.e(TAG, "removeProcessTempFiles is failed : " + e);
                return false;
            } finally {
                PLog.i(TAG, "removeProcessTempFiles X");
            }
            return true;
        }

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            // The boolean maps directly to WorkManager success or failure.
            return removeProcessTempFiles() ? ListenableWorker.Result.success() : ListenableWorker.Result.failure();
        }
    }

    public RemoveProcessTempFileWorker(@NonNull Context context, @NonNull
            WorkerParameters workerParams) {
        super(context, workerParams);
        mLogic = new Logic(context, workerParams);
    }

    public static CLog.Tag getTag() {
        return TAG;
    }

    @NonNull
    @Override
    public Result doWork() {
        return mLogic.doWork();
    }

    @Override
    public void onStopped() {
        mLogic.onStopped();
    }
}
