/*
 * Pairs a bokeh effect's command id with its resource set and hands both back unchanged; both are
 * fixed at construction.
 */
package com.samsung.android.app.galaxyraw.data;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.resourcedata.ResourceIdMap;

public class BokehEffectItem {
    private final ResourceIdMap.ResourceIdSet mResourceIdSet;
    private final CommandId mCommandId;

    /**
     * Unlike BeautyListItem, this item does not look the set up itself, so the caller decides
     * which set goes with the command id.
     */
    public BokehEffectItem(ResourceIdMap.ResourceIdSet resourceIdSet,
                           CommandId commandId) {
        this.mResourceIdSet = resourceIdSet;
        this.mCommandId = commandId;
    }

    public CommandId getCommandId() {
        return mCommandId;
    }

    public ResourceIdMap.ResourceIdSet getResourceIdSet() {
        return mResourceIdSet;
    }

}
