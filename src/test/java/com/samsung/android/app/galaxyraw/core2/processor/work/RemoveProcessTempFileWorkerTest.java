/*
 * Writes two one-byte files into post_process_temp under the app's files directory, one dated a
 * minute before a base time and one a minute after. It runs RemoveProcessTempFileWorker.Logic with
 * that base time and checks the worker succeeds, deletes the older file and keeps the newer one.
 */
package com.samsung.android.app.galaxyraw.core2.processor.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.ListenableWorker;

import com.samsung.android.app.galaxyraw.core2.processor.work.worker.RemoveProcessTempFileWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** The temp-file worker removes the post-processing temp files older than its base time and keeps newer ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoveProcessTempFileWorkerTest {
    @Test
    public void removesOnlyFilesOlderThanBaseTime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "post_process_temp");
        // mkdirs returns false when the directory already exists, so this also requires an empty
        // starting state.
        assertTrue(dir.mkdirs());
        File old = new File(dir, "old.tmp");
        File fresh = new File(dir, "fresh.tmp");
        Files.write(old.toPath(), new byte[]{1});
        Files.write(fresh.toPath(), new byte[]{2});
        // The base time is taken after both writes, so the explicit timestamps below set the order
        // and not the write times.
        long baseTime = System.currentTimeMillis();
        // 60_000 ms is one minute, so old is a minute before the base time and fresh a minute
        // after.
        assertTrue(old.setLastModified(baseTime - 60_000));
        assertTrue(fresh.setLastModified(baseTime + 60_000));

        // Logic is run directly with the context and base time, without going through WorkManager.
        ListenableWorker.Result result = new RemoveProcessTempFileWorker.Logic(context, baseTime).doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }
}
