/*
 * Forwards each SEF parameter, together with the shared list and saving container, to one of five
 * PostSavingModuleSefInsert handlers picked by kind. Kinds 0 to 3 each map to a separate handler,
 * and any other value falls to the last one. Kind, list and container are fixed at construction,
 * so one instance always feeds the same handler and list.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.util.SEFInterface;

import java.util.ArrayList;
import java.util.function.Consumer;

// Passes each SEF parameter to the insert handler selected by kind
public final class SefInsertConsumer implements Consumer {
    public final int kind;
    public final ArrayList list;
    public final SavingInfoContainer container;
    /**
     * The constructor takes the kind last, after list and container.
     */
    public SefInsertConsumer(ArrayList list, SavingInfoContainer container, int kind) {
        this.kind = kind;
        this.list = list;
        this.container = container;
    }
    @Override
    public final void accept(Object item) {
        // The cast runs before the switch, so a non-SefParam item throws ClassCastException
        // whatever the kind.
        SEFInterface.SefParam p = (SEFInterface.SefParam) item;
        switch (kind) {
            case 0: PostSavingModuleSefInsert.addParamWithType3601(list, container, p); break;
            case 1: PostSavingModuleSefInsert.addParamWithType3265(list, container, p);
                break;
            case 2: PostSavingModuleSefInsert.addParamWithType3185(list, container, p);
                break;
            case 3: PostSavingModuleSefInsert.addParamWithType3169(list, container, p);
                break;
            default: PostSavingModuleSefInsert.addParamWithType3377(list, container, p);
                break;
        }
    }
}
