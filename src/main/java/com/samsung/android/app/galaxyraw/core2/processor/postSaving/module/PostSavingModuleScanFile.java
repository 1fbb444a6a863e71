/*
 * Scans the result file through PostProcessDBHelper and marks the container's secMp entry as
 * updated, which makes PostSavingModuleRecovery skip its work for that container.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.processor.PostProcessDBHelper;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;

public class PostSavingModuleScanFile extends PostSavingModule {
    @Override
    public String getName() {
        return PostSavingModuleScanFile.class.getSimpleName();
    }

    @Override
    public void runModule(SavingInfoContainer savingInfoContainer) {
        // Uses the inherited extra container when set, like the recovery modules.
        if (mExtraSavingInfoContainer != null) {
            savingInfoContainer = mExtraSavingInfoContainer;
        }
        PostProcessDBHelper.scanFile(savingInfoContainer.getContext(), savingInfoContainer.getResultFile());
        savingInfoContainer.setSecMpUpdated(true);
    }
}
