/*
 * Reports a finished post-processing save to an external provider. It reads the secMp Uri from the
 * shared SavingInfoContainer, derives an id from it, and passes that id with the real draft path
 * and the result file path to ExternalProviderHelper.notifyPppCompleted.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import android.net.Uri;

import com.samsung.android.app.galaxyraw.core2.processor.ExternalProviderHelper;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

public class PostSavingModuleNotifyingComplete extends PostSavingModule {
    private static final CLog.Tag TAG = new CLog.Tag(PostSavingModuleNotifyingComplete.class.getSimpleName());


    @Override
    public String getName() {
        return PostSavingModuleNotifyingComplete.class.getSimpleName();
    }

    @Override
    public void runModule(SavingInfoContainer savingInfoContainer) {
        final Uri secMpUri = savingInfoContainer.getSecMpUri();
        // Without a secMp Uri there is no id to report, so the notification is skipped instead of
        // failing.
        if (secMpUri == null) {
            PLog.w(TAG, "runModule - secMpUri is null, so skip");
            return ;
        }
        // The id is the Uri's last path segment, so a Uri ending in "/42" yields "42".
        final String secMpId = secMpUri.getLastPathSegment();
        final String tempFilePath = savingInfoContainer.getRealDraftImageFilePath().toString();
        final String resultFilePath = savingInfoContainer.getResultFile().getAbsolutePath();
        PLog.i(TAG, "runModule - secMpId(%s), tempFilePath(%s)", secMpId, tempFilePath);
        ExternalProviderHelper.notifyPppCompleted(savingInfoContainer.getContext(), secMpId, tempFilePath, resultFilePath);
    }
}
