/*
 * Binds a context object at construction and combines it with the accept argument in one of four
 * ways chosen by lambdaId. The four are: applying dynamic shot info to an astro node, notifying a
 * state callback, feeding a process-request sequence to a consumer, or approving a sequence id on
 * a processor manager.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessorManagerInterface;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;

import java.util.function.Consumer;

public final class MakerDispatchConsumer implements Consumer {
    public final int lambdaId;
    /**
     * Its type depends on the id: DynamicShotInfo for 0, PhotoMakerBase$7 for 1, Consumer for 2,
     * ProcessorManagerInterface otherwise.
     */
    public final Object ctx;

    public MakerDispatchConsumer(Object obj, int i) {
        this.lambdaId = i;
        this.ctx = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.lambdaId;
        Object obj2 = this.ctx;
        switch (i) {
            case 0:
                AstroPhotoMaker.applyDynamicShotInfoToNode((DynamicShotInfo) obj2, (AstroPhotoNodeBase) obj);
                return;
            case 1:
                PhotoMakerBase$7.notifyMakerState((PhotoMakerBase$7) obj2, (MakerStateCallback) obj);
                return;
            case 2:
                ProcessingPhotoMakerBase.acceptSequence((Consumer) obj2, (ProcessRequest.Sequence) obj);
                return;
            default:
                ((ProcessorManagerInterface) obj2).approvePppSequence(((Integer) obj).intValue());
                return;
        }
    }
}
