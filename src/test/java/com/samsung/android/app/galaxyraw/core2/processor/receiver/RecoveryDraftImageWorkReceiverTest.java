/*
 * Installs a new WorkManager instance as the process singleton and sends the draft-image recovery
 * broadcast to this app's package. It then polls the unique work named RECOVERY_DRAFT_IMAGE until
 * its first WorkInfo reaches SUCCEEDED, giving up after about 100 rounds.
 */
package com.samsung.android.app.galaxyraw.core2.processor.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The recovery broadcast enqueues the draft-image recovery work, which wakes the post processor and succeeds. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryDraftImageWorkReceiverTest {
    @Test
    public void recoveryBroadcastRunsTheRecoveryWork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager as its startup provider sets it up at process start on the phone, made anew for each test
        Configuration config = new Configuration.Builder().setDefaultProcessName(context.getPackageName()).build();
        // setDelegate makes WorkManager.getInstance return this instance. Its task executor runs
        // on the configuration's executor.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(context, config,
                new WorkManagerTaskExecutor(config.getExecutor())));

        // setPackage makes the broadcast explicit to this app's package, so it reaches the app's
        // own receiver.
        context.sendBroadcast(new Intent("com.samsung.android.app.galaxyraw.core2.processor.work.action.RECOVERY_DRAFT_IMAGE")
                .setPackage(context.getPackageName()));
        WorkInfo.State state = null;
        // state stays null while no work with that name is enqueued. Each round idles the main
        // looper, reads the state and sleeps 50 ms, about 5 s in all.
        for (int i = 0; i < 100 && state != WorkInfo.State.SUCCEEDED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // get() blocks until the query's future completes; only the first WorkInfo of the
            // unique work is checked.
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("RECOVERY_DRAFT_IMAGE").get();
            state = infos.isEmpty() ? null : infos.get(0).getState();
            Thread.sleep(50);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }
}
