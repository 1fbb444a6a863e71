/*
 * Runs the saved image through a draft-recovery node chain and puts the chain's output back into
 * the container as its image buffer. The chain is created and configured from the capability and
 * extra bundle on every run, then processFull is called on the rewound buffer. A processing
 * failure is logged and the original buffer stays in place, so the pipeline moves on. The extra
 * container is not consulted here.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.DraftNodeChainAccessor;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Optional;

public class PostSavingModuleDraftRecoveryProcess extends PostSavingModule {
    private static final CLog.Tag TAG = new CLog.Tag(PostSavingModuleDraftRecoveryProcess.class.getSimpleName());

    private final DraftNodeChainAccessor mDraftRecoveryNodeChainAccessor;

    public PostSavingModuleDraftRecoveryProcess(DraftNodeChainAccessor draftRecoveryNodeChainAccessor) {
        mDraftRecoveryNodeChainAccessor = draftRecoveryNodeChainAccessor;
    }

    @Override
    public String getName() {
        return "PostSavingModuleDraftRecoveryProcess";
    }

    @Override
    public void runModule(SavingInfoContainer savingInfoContainer) {
        PLog.i(TAG, "runModule E");

        ExtraBundle extraBundle = savingInfoContainer.getExtraBundle();
        CamCapability camCapability = (CamCapability) extraBundle.get(ExtraBundle.CAM_CAPABILITY);
        int previewSurfaceSequence = Optional.ofNullable(extraBundle.get(ExtraBundle.PREVIEW_SURFACE_SEQUENCE)).orElse(256);
        ImageBuffer imageBuffer = savingInfoContainer.getImageBuffer();
        // Rewinding resets the read position so the chain reads the whole image even if an earlier
        // module left the buffer consumed.
        imageBuffer.rewind();

        // Creation and configuration happen before each processFull so the chain matches this
        // image's info and capability; they sit outside the try, so their exceptions reach the
        // caller.
        mDraftRecoveryNodeChainAccessor.createNodeChain(camCapability);
        mDraftRecoveryNodeChainAccessor.configureNodeChain(savingInfoContainer.getImageBuffer().info, camCapability, extraBundle, null);

        try {
            // setImageBuffer runs only if processFull returns normally, so on failure the
            // container keeps the unprocessed buffer.
            savingInfoContainer.setImageBuffer((ImageBuffer) mDraftRecoveryNodeChainAccessor.getNodeChain().processFull(imageBuffer, extraBundle));
        } catch (Exception e) {
            PLog.e(TAG, "runModule: draftRecoveryNodeChain processing is failed - skip process and move to next process : " + e);
        }

        PLog.i(TAG, "runModule X");
    }

}
