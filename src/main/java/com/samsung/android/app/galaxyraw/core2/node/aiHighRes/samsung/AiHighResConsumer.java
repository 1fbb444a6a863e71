/*
 * Adapts one of SecAiHighResNodeBase's two static hooks to a java.util.function.Consumer bound to
 * one node, so the node can be handed to Optional.ifPresent or ImageInfo.copyAndModify.
 */
package com.samsung.android.app.galaxyraw.core2.node.aiHighRes.samsung;

import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.function.Consumer;

public final class AiHighResConsumer implements Consumer {
    // 0: apply the global tone map; otherwise: apply the result image info
    public final int selector;
    public final SecAiHighResNodeBase owner;

    public AiHighResConsumer(SecAiHighResNodeBase owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        switch (this.selector) {
            case 0:
                SecAiHighResNodeBase.applyGlobalToneMap(this.owner, (double[]) t);
                break;
            default:
                // Any selector other than 0 lands here, and the argument must then be an ImageInfo
                // or the cast throws ClassCastException.
                SecAiHighResNodeBase.applyAiHighResInfo(this.owner, (ImageInfo) t);
                break;
        }
    }
}
