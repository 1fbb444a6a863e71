/*
 * Cleans up after a save in two stages. It immediately deletes the recovery JSON and the two
 * temporary directories named by TEMP_DIR_NAME. 10 s later, on the module's own Timer thread, it
 * deletes the real draft file, and also its parent directory when the draft lies under gppmDir.
 * Failures in the immediate stage and in the gppm directory removal are logged rather than thrown.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;

import java.nio.file.Path;
import java.util.Timer;
import java.util.TimerTask;

public class PostSavingModuleRemoveTemp extends PostSavingModule {

    /**
     * Delay in milliseconds before the real draft is deleted: 10000 ms is 10 s.
     */
    public static final int DRAFT_FILE_DELETE_DELAY_MILLIS = 10000;
    private static final CLog.Tag TAG = new CLog.Tag(PostSavingModuleRemoveTemp.class.getSimpleName());

    /**
     * There is one Timer per module instance. Each runModule call adds one task to its single
     * background thread, so the delayed deletions run one after another.
     */
    private final Timer mDraftImageFileDeleteTimer;

    public PostSavingModuleRemoveTemp() {
        mDraftImageFileDeleteTimer = new Timer();
    }

    @Override
    public String getName() {
        return PostSavingModuleRemoveTemp.class.getSimpleName();
    }

    @Override
    public void runModule(final SavingInfoContainer savingInfoContainer) {
        deleteFilesExceptRealDraft(savingInfoContainer);
        mDraftImageFileDeleteTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                deleteRealDraftFile(savingInfoContainer);
            }
        }, DRAFT_FILE_DELETE_DELAY_MILLIS);
    }

    private void deleteFilesExceptRealDraft(SavingInfoContainer savingInfoContainer) {
        try {
            // This path was set by PostSavingModuleRecoveryDataSave. The directories below are the
            // copy target under galaxyrawCameraDir and a same-named folder under the app's
            // "post_process_temp" files directory.
            FileUtils.deleteFiles(savingInfoContainer.getRecoveryDataFilePath());

            final String temporaryDirectoryName = savingInfoContainer.getExtraBundle().get(ExtraBundle.TEMP_DIR_NAME);
            final Path tempFileStoragePath = FileUtils.galaxyrawCameraDir.resolve(temporaryDirectoryName);
            final Path ppTempDirPath = savingInfoContainer.getContext().getFilesDir().toPath()
                    .resolve("post_process_temp").resolve(temporaryDirectoryName);

            FileUtils.deleteDirectory(tempFileStoragePath);
            FileUtils.deleteDirectory(ppTempDirPath);
        } catch (Exception e) {
            CLog.j(TAG, "deleteFilesExceptRealDraft is failed : " + e);
        }
    }


    private void deleteRealDraftFile(SavingInfoContainer savingInfoContainer) {
        Path realDraftImageFilePath = savingInfoContainer.getRealDraftImageFilePath();

        PLog.v(TAG, "deleteRealDraftFile (%s)", realDraftImageFilePath);

        FileUtils.deleteFiles(realDraftImageFilePath);

        // if the real draft is in the gppm directory, remove its directory
        if (realDraftImageFilePath != null && realDraftImageFilePath.startsWith(FileUtils.gppmDir)) {
            Path tmpFile = realDraftImageFilePath;
            try {
                Path tmpDir = tmpFile.getParent();
                PLog.i(TAG, "deleteRealDraftFile - delete gppm Directory" + " : " + tmpDir);
                FileUtils.deleteDirectory(tmpDir);
            } catch (Exception e) {
                PLog.i(TAG, "deleteRealDraftFile - fail delete gppm directory(%s)", e.getMessage());
            }
        }
    }

}
