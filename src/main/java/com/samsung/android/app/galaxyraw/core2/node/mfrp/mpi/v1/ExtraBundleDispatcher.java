/*
 * Adapts a raw Consumer to four targets chosen by kind. Kinds 0 and 1 store byte arrays through
 * MpiMfrpNode's DNG metadata methods. Kind 2 restores filter file data, and any other kind
 * restores a preprocessing option, both through ExtraBundleData. The bundle is fixed at
 * construction.
 */
package com.samsung.android.app.galaxyraw.core2.node.mfrp.mpi.v1;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.ExtraBundleData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.FilterFileData;

import java.util.BitSet;
import java.util.function.Consumer;

/**
 * Forwards a consumed value, with the bundle, to the handler selected by kind.
 */
public final class ExtraBundleDispatcher implements Consumer {
    /**
     * The argument type depends on this value: 0 and 1 expect byte[], 2 expects FilterFileData,
     * and all others expect BitSet.
     */
    public final int kind;
    public final ExtraBundle bundle;

    public ExtraBundleDispatcher(int kind, ExtraBundle bundle) {
        this.kind = kind;
        this.bundle = bundle;
    }

    @Override
    public void accept(Object value) {
        // The cast is per case, so an argument of the wrong type for the set kind throws
        // ClassCastException.
        switch (kind) {
            case 0: MpiMfrpNode.putDngExtraMetadata(bundle, (byte[]) value); break;
            case 1: MpiMfrpNode.putMfrpDngExtraMetadata(bundle, (byte[]) value); break;
            case 2: ExtraBundleData.restoreFilterFileData(bundle, (FilterFileData) value); break;
            default: ExtraBundleData.restorePreprocessingOption(bundle, (BitSet) value); break;
        }
    }
}
