/*
 * Base class for the states of a saving job. Each state queues PostSavingModule steps with
 * addModule, runs them in insertion order through runModules, and then passes the next state to
 * the shared PostSavingStateChangedCallback. Every state reads and writes its SavingInfoContainer,
 * where it stores image buffers, extras and flags before running modules. Subclasses choose which
 * modules a runComplete, runDraft or runCancel call queues. The helpers here send the new-picture
 * broadcast and save an extra file with a .dng suffix.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.PostProcessDBHelper;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.processor.util.SDCardStorageVolManager;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class PostSavingState {
    /**
     * Passed to every queued module and read by the helpers below. Subclasses store the image,
     * extras and flags here before they run modules.
     */
    protected final SavingInfoContainer mSavingInfoContainer;

    /**
     * Receives the next StateType after a run or an early hand-off. The callee performs the actual
     * switch.
     */
    protected final PostSavingStateChangedCallback mPostSavingStateChangedCallback;

    public enum StateType {
        IDLE,
        DRAFT,
        PROCESSED,
        PARTIAL_PROCESSED,
        COMPLETE,
        RECOVERY
    }

    /**
     * Pending steps, run front to back. runModules empties the list whether the run succeeds or
     * fails, so each run call queues its own set.
     */
    protected final LinkedList<PostSavingModule> mPostSavingModuleStore = new LinkedList<>();

    public PostSavingState(SavingInfoContainer container, PostSavingStateChangedCallback callback) {
        mSavingInfoContainer = container;
        mPostSavingStateChangedCallback = callback;
    }

    public abstract StateType getStateType();

    abstract public CLog.Tag getTag();

    public abstract boolean runComplete(ImageBuffer processedImage, ExtraBundle extra, Consumer<SavingInfoContainer> callback);
    public abstract boolean runDraft(ImageBuffer draftImage, ExtraBundle extra, Consumer<SavingInfoContainer> callback);
    public abstract boolean runDraft(ExtraBundle extra, Supplier<ImageBuffer> draftImageSupplier, Consumer<SavingInfoContainer> callback);
    public abstract boolean runCancel(Consumer<SavingInfoContainer> callback);
    public abstract void recovery();

    public void addModule(PostSavingModule module) {
        mPostSavingModuleStore.add(module);
    }

    public int getPpSequenceId() {
        return mSavingInfoContainer.getPpSequenceId();
    }

    /**
     * Returns false when any module throws. The remaining modules are skipped and the exception is
     * only logged. The finally block empties the queue in both cases, so a failed run leaves
     * nothing queued for the next caller.
     */
    public boolean runModules() {
        PLog.i(getTag(), "runModules");

        try {
            runModulesInternal();
        } catch (Exception e) {
            PLog.i(getTag(), "runModules is failed - recovery start : " + e);
            return false;
        } finally {
            mPostSavingModuleStore.clear();
        }

        return true;
    }

    /**
     * Runs modules with no exception handling. If a module throws when this is called directly,
     * the queue is not emptied; runModules is the entry point that always empties it.
     */
    public void runModulesInternal() {
        PLog.i(getTag(), "runModulesInternal");

        for (PostSavingModule module : mPostSavingModuleStore) {
            PLog.i(getTag(), module.getName() + " - runModulesInternal E");
            module.runModule(mSavingInfoContainer);
            PLog.i(getTag(), module.getName() + " - runModulesInternal X");
        }

        mPostSavingModuleStore.clear();
    }

    /**
     * Reads the media_id column of the SecMp entry and maps that id to a media URI. It picks the
     * SD card or internal volume from the result file's path, then broadcasts NEW_PICTURE with
     * that URI. If no id is found, it only logs a warning.
     */
    public void sendBroadcastNewPicture() {
        final Context context = mSavingInfoContainer.getContext();

        PLog.i(getTag(), "sendBroadcastNewPicture E");
        Integer mpId = PostProcessDBHelper.getSingleColumnDataFromUri(
                context, mSavingInfoContainer.getSecMpUri(),
                "media_id",
                Integer.class);

        if (mpId != null) {
            final boolean isSD = SDCardStorageVolManager.getInstance().isSDCardStoragePath(context, mSavingInfoContainer.getResultFile().toPath());
            Uri mpUri = PostProcessDBHelper.getMediaMpUriFromId(mpId, isSD);
            context.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", mpUri));
            PLog.i(getTag(), "sendBroadcastNewPicture X : " + mpId);
        } else {
            PLog.w(getTag(), "sendBroadcastNewPicture X - is failed (mpId is null)");
        }
    }

    /**
     * Runs only when the option value is 0; callers check the key for null first. Builds a second
     * container for the same context and sequence id. That container points at the result file
     * name with a .dng suffix, passed through regenerateFileNameIfExists. It then queues a SEF
     * insert, an image write and a SecMp insert for that container.
     */
    public void processProExpertSaveOption(ExtraBundle extra) {
        if (extra.get(ExtraBundle.PRO_EXPERT_SAVE_OPTION) == 0) {
            PLog.i(getTag(), "processProExpertSaveOption E");
            Path path = FileUtils.withSuffixBeforeExtension(mSavingInfoContainer.getResultFile().toPath(), ".dng");
            File file = new File(FileUtils.regenerateFileNameIfExists(path.toString()));

            SavingInfoContainer savingInfoContainer = new SavingInfoContainer(
                    mSavingInfoContainer.getContext(),
                    mSavingInfoContainer.getPpSequenceId(),
                    file);

            ImageBuffer buffer = extra.get(ExtraBundle.DNG_IMAGE_BUFFER);

            savingInfoContainer.setImageBuffer(buffer);
            savingInfoContainer.setExtraBundle(extra);

            addModule(new PostSavingModuleSefInsert().setExtraSavingInfoContainer(savingInfoContainer));
            addModule(new PostSavingModuleImageWrite().setExtraSavingInfoContainer(savingInfoContainer));
            addModule(new PostSavingModuleSecMpInsert(false).setExtraSavingInfoContainer(savingInfoContainer));

            // on failure, run recovery for the extra file and carry on
            if (!runModules()) {
                addModule(new PostSavingModuleRecovery().setExtraSavingInfoContainer(savingInfoContainer));
                // The result of the recovery run is ignored, and the method continues either way.
                runModules();
            }

            // Both run outcomes reach this point, so the DNG buffer is always removed from the
            // bundle and cleared from the extra container.
            extra.remove(ExtraBundle.DNG_IMAGE_BUFFER);
            savingInfoContainer.clearImageBuffer();
            PLog.i(getTag(), "processProExpertSaveOption X");
        }
    }
}
