/*
 * Holds one beauty option for a list: the command id given at construction, the resource set
 * looked up from that id through ResourceIdMap, and a selection flag that callers toggle.
 */
package com.samsung.android.app.galaxyraw.data;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.resourcedata.ResourceIdMap;

public class BeautyListItem {

    private final CommandId mCommandId;
    private final ResourceIdMap.ResourceIdSet mResourceIdSet;
    private boolean mIsSelected;

    public BeautyListItem(CommandId commandId, boolean isSelected) {
        mCommandId = commandId;
        // The lookup happens once here, so getDrawableId reads from the set fetched for this
        // command id for the life of the item.
        mResourceIdSet = ResourceIdMap.get(mCommandId);
        mIsSelected = isSelected;
    }

    public CommandId getCommandId() {
        return mCommandId;
    }

    public int getDrawableId() {
        return mResourceIdSet.getImageResourceId();
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

}
