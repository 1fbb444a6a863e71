/*
 * Routes a long array to one of three static scene-index handlers, each given the init param
 * captured at construction: opcode 0 goes to SecAiHighResNode, 1 goes to ArcMfrpNode, and any
 * other value goes to SecLocaltmNode.
 */
package com.samsung.android.app.galaxyraw.core2.node.aiHighRes.samsung.v3;

import com.samsung.android.app.galaxyraw.core2.node.arcMfrp.arcsoft.v1.ArcMfrpNode;
import com.samsung.android.app.galaxyraw.core2.node.localtm.LocaltmNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.localtm.samsung.v1.SecLocaltmNode;

import java.util.function.Consumer;

// Forwards a long[] together with the init param to the static handler selected by opcode.
public final class LongArrayDispatchConsumer implements Consumer
{
    public final int opcode;
    public final LocaltmNodeBase.LocaltmInitParam param;

    public LongArrayDispatchConsumer(LocaltmNodeBase.LocaltmInitParam localtmInitParam, int opcode) {
        this.opcode = opcode;
        this.param = localtmInitParam;
    }

    @Override
    public final void accept(Object values) {
        // Each branch casts to long[] before its call, so a value of another type throws
        // ClassCastException whatever the opcode, while null is passed on to the handler.
        switch (this.opcode) {
            case 0:
                SecAiHighResNode.applySceneIndex(this.param, (long[]) values);
                break;
            case 1:
                ArcMfrpNode.setSceneIndex(this.param, (long[]) values);
                break;
            default:
                SecLocaltmNode.applySceneIndex(this.param, (long[]) values);
                break;
        }
    }
}
