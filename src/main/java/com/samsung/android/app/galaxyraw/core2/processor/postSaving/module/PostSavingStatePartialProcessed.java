/*
 * Handles the final image of a job whose runComplete carried GPPM_TASK_MODE, while the draft's
 * database work may still be pending. runComplete waits on a shared Condition for up to
 * DRAFT_IMAGE_WAIT_TIME seconds until runDraft signals. The two methods exchange outcomes through
 * the timeout, draft-called and recovered-from-draft flags. Whichever side finds a failure hands
 * the job to RECOVERY, and a failed final run falls back to the draft file on disk. Callers must
 * hold the lock that owns the Condition, because await and signal require it.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.PostProcessDBHelper;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class PostSavingStatePartialProcessed extends PostSavingState {
    private static final CLog.Tag TAG = new CLog.Tag("PostSavingStatePartialComplete");
    /**
     * In seconds, since it is passed to await with TimeUnit.SECONDS.
     */
    private static final long DRAFT_IMAGE_WAIT_TIME = 10;

    /**
     * Supplied by the caller; runDraft signals it and runComplete awaits it.
     */
    private final Condition mDraftCond;
    /**
     * Set when runDraft's modules failed and it has already moved to RECOVERY; a waiting
     * runComplete then returns false instead of running modules.
     */
    private boolean mIsRecoveredFromRunDraft;
    /**
     * Set after the signal at the end of runDraft. It lets runComplete accept a timed-out await
     * when the draft finished anyway.
     */
    private boolean mIsRunDraftCalled;
    /**
     * Set by runComplete when it gives up waiting. A runDraft that finishes later then moves to
     * RECOVERY and returns false.
     */
    private boolean mIsDraftImageTimeout;

    public PostSavingStatePartialProcessed(SavingInfoContainer container, PostSavingStateChangedCallback callback, Condition cond) {
        super(container, callback);
        mDraftCond = cond;
        mIsRecoveredFromRunDraft = false;
    }

    @Override
    public StateType getStateType() {
        return StateType.PARTIAL_PROCESSED;
    }

    @Override
    public CLog.Tag getTag() {
        return TAG;
    }

    @Override
    public boolean runComplete(ImageBuffer processedImage, ExtraBundle extra, Consumer<SavingInfoContainer> callback) {
        PLog.i(TAG, "runComplete");
        // A null SecMp URI means the draft's database entry does not exist yet, so the method
        // waits for runDraft. Otherwise it goes on at once with the caller's own objects.
        if (mSavingInfoContainer.getSecMpUri() == null) {
            PLog.i(TAG, "runComplete - wait for %d seconds because db operation of draft image is not performed.", DRAFT_IMAGE_WAIT_TIME);
            ImageBuffer imageBuffer = null;
            try {
                // From here on the method works on copies of the image and extras, and the copy is
                // released on every early return below.
                imageBuffer = ImageBuffer.copy2(processedImage);
                ExtraBundle tempExtra = new ExtraBundle();
                tempExtra.values.putAll(extra.values);
                processedImage = imageBuffer;
                extra = tempExtra;

                // await returns false on timeout, and the method gives up only if it timed out and
                // no runDraft completed. For example, if the draft finishes after 3 s, the signal
                // wakes the wait and processing continues. If nothing arrives within 10 s, the
                // timeout flag is set and false is returned.
                if (mDraftCond.await(DRAFT_IMAGE_WAIT_TIME, TimeUnit.SECONDS) == false &&
                        mIsRunDraftCalled == false) {
                    mIsDraftImageTimeout = true;
                    PLog.i(TAG, "runComplete - the waiting time for db operation of draft image is exceeded.");
                    imageBuffer.release();
                    return false;
                }
            } catch (Exception e) {
                PLog.e(TAG, "runComplete - Exception : " + e.getMessage());
                if (imageBuffer != null) {
                    imageBuffer.release();
                }
                if (mIsRunDraftCalled == false) {
                    mIsDraftImageTimeout = true;
                }
                return false;
            }

            // runDraft signalled after a failed draft and has already switched to RECOVERY, so the
            // final run is skipped.
            if (mIsRecoveredFromRunDraft) {
                PLog.i(TAG, "runComplete - recovery has been performed on the runDraft function So return false.");
                imageBuffer.release();
                return false;
            }
        }
        mSavingInfoContainer.setRunCompleteCalled(true);
        mSavingInfoContainer.setImageBuffer(processedImage);
        mSavingInfoContainer.setExtraBundle(extra);
        // Runs the modules queued on this state before the call; success moves to COMPLETE.
        boolean result = runModules();
        if (result) {
            mPostSavingStateChangedCallback.onStateChanged(StateType.COMPLETE);
        } else {
            // On failure, the draft file is read back into a buffer so RECOVERY gets an image. If
            // that is not possible, the SecMp entry is invalidated, false is returned and no state
            // change happens.
            ImageBuffer draftImageBuffer = loadImageBufferFromDraftFile();
            if (draftImageBuffer == null) {
                PLog.i(TAG, "runComplete - draftImageBuffer is null, so invalidate draft image from secmp db");
                PostProcessDBHelper.invalidateSecMp(mSavingInfoContainer.getContext(), mSavingInfoContainer.getSecMpUri());
                return false;
            }
            mSavingInfoContainer.setImageBuffer(draftImageBuffer);
            mPostSavingStateChangedCallback.onStateChanged(StateType.RECOVERY);
        }

        return result;
    }

    @Override
    public boolean runDraft(ExtraBundle extra, Supplier<ImageBuffer> draftImageSupplier, Consumer<SavingInfoContainer> callback) {
        ImageBuffer imageBuffer = draftImageSupplier.get();
        boolean result = runDraft(imageBuffer, extra, callback);
        imageBuffer.release();
        return result;
    }

    @Override
    public boolean runDraft(ImageBuffer draftImage, ExtraBundle extra, Consumer<SavingInfoContainer> callback) {
        // Same draft pipeline as IDLE runDraft, writing into the shared container that runComplete
        // also uses.
        mSavingInfoContainer.setImageBuffer(draftImage);
        mSavingInfoContainer.setDraftImageInfo(draftImage.info);
        mSavingInfoContainer.setExtraBundle(extra);

        addModule(new PostSavingModuleSefInsert());
        addModule(new PostSavingModuleDraftWrite());
        addModule(new PostSavingModuleSecMpInsert(true));
        addModule(new PostSavingModuleRecoveryDataSave());
        addModule(new PostSavingModuleCallback(callback));

        boolean result = runModules();
        if (result) {
            // runComplete has already timed out and returned, so even a successful draft is handed
            // to RECOVERY. This path returns before signalling and leaves mIsRunDraftCalled unset.
            if (mIsDraftImageTimeout == true) {
                PLog.i(TAG, "runDraft - draft image timeout, so recovery is in progress.");
                mPostSavingStateChangedCallback.onStateChanged(StateType.RECOVERY);
                return false;
            }
        } else {
            // A failed draft goes to RECOVERY and sets the flag that runComplete checks after it
            // wakes.
            PLog.i(TAG, "runDraft - the db operation of the draft image failed, so recovery is in progress.");
            mPostSavingStateChangedCallback.onStateChanged(StateType.RECOVERY);
            mIsRecoveredFromRunDraft = true;
        }

        // Reached on success without a timeout and on failure. Wakes the waiting runComplete,
        // which reads both flags only after it reacquires the lock this method holds.
        mDraftCond.signal();
        mIsRunDraftCalled = true;
        return result;
    }

    @Override
    public boolean runCancel(Consumer<SavingInfoContainer> callback) {
        // Cancelling is not supported in this state; the exception reaches the caller.
        throw new UnsupportedOperationException("PostSavingStatePartialComplete cannot support runCancel");
    }

    @Override
    public void recovery() {
        // In this state recovery starts only from runComplete and runDraft, so this does nothing.
        return;
    }

    /**
     * Returns null when the draft path, its image info or the file itself is missing, or when the
     * read fails, in which case the buffer is released. Otherwise the caller owns the returned
     * buffer.
     */
    private ImageBuffer loadImageBufferFromDraftFile() {
        if (mSavingInfoContainer.getRealDraftImageFilePath() == null) {
            PLog.w(TAG, "loadImageBufferFromDraftFile is failed : RealDraftImageFilePath is null");
            return null;
        }

        if (mSavingInfoContainer.getDraftImageInfo() == null) {
            PLog.w(TAG, "loadImageBufferFromDraftFile is failed : getDraftImageInfo is null");
            return null;
        }

        File draftFile = mSavingInfoContainer.getRealDraftImageFilePath().toFile();
        if (draftFile.exists() == false) {
            PLog.w(TAG, "loadImageBufferFromDraftFile is failed : draftFile is not exists");
            return null;
        }

        // Sized to the file length cast to int and tagged with the stored draft image info.
        ImageBuffer imageBuffer = ImageBuffer.allocate2((int) draftFile.length(), mSavingInfoContainer.getDraftImageInfo());

        try {
            imageBuffer.put(draftFile);
            // Rewinds the buffer so its position is back at 0 for whoever reads it.
            imageBuffer.rewind();
        } catch (Exception e) {
            CLog.error(TAG, "loadImageBufferFromDraftFile is failed : " + e);
            imageBuffer.release();
            return null;
        }
        CLog.info(TAG, "loadImageBufferFromDraftFile : " + imageBuffer);
        return imageBuffer;
    }
}
