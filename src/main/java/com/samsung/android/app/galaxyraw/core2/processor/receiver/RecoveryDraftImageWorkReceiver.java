/*
 * Broadcast receiver that starts the draft image recovery work when the matching action arrives;
 * any other action is only logged as a warning. Every onReceive call is timed, and the elapsed
 * milliseconds are logged on exit even if starting the work throws.
 */
package com.samsung.android.app.galaxyraw.core2.processor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.processor.work.PostProcessorWork;
import com.samsung.android.app.galaxyraw.core2.processor.work.PostProcessorWorkManager;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.time.Duration;
import java.time.Instant;
import java.util.Objects;

public class RecoveryDraftImageWorkReceiver extends BroadcastReceiver {

    /**
     * Compared exactly against the intent's action; any other string takes the warning branch.
     */
    private static final String ACTION_RECOVERY_DRAFT_IMAGE = "com.samsung.android.app.galaxyraw.core2.processor.work.action.RECOVERY_DRAFT_IMAGE";
    private static final CLog.Tag TAG = new CLog.Tag("RecoveryDFTImgWorkReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        PLog.i(TAG, "onReceive: E, action %s", intent.getAction());
        Instant start = Instant.now();
        try {
            // Objects.equals accepts a null action, which then takes the warning branch instead of
            // throwing.
            if (Objects.equals(intent.getAction(), ACTION_RECOVERY_DRAFT_IMAGE)) {
                // The work is handed to the manager instance obtained from the receiving context.
                PostProcessorWorkManager.getInstance(context).run(PostProcessorWork.RECOVERY_DRAFT_IMAGE);
            } else {
                PLog.w(TAG, "onReceive: received unknown action(%s)", intent.getAction());
            }
        } finally {
            // Log the elapsed time whether or not the work request succeeded
            PLog.i(TAG, "onReceive: X (%d ms)", Long.valueOf(Duration.between(start, Instant.now()).toMillis()));
        }
    }
}
