/*
 * Collects ZoomLensData entries in the order add is called, as ZoomManager's lens data holder.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;

import java.util.ArrayList;
import java.util.List;

public class ZoomLensDataList implements ZoomManager.ZoomLensDataHolder {
    private final List<ZoomLensData> mLensDataList = new ArrayList<>();

    @Override
    public void add(CommandId commandId, int value, String loggingEventId) {
        this.mLensDataList.add(new ZoomLensData(commandId, value, loggingEventId));
    }

    /**
     * Returns the live backing list, so changes made by callers affect this holder.
     */
    public List<ZoomLensData> getList() {
        return this.mLensDataList;
    }
}
