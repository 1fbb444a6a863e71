/*
 * Mirrors the saved filters in PlugInMyFilterStorage as a list of FilterResourceIdSet entries, in
 * the ascending key order of that table. It is filled by the constructor, refilled by
 * refreshResource and emptied by clear. Each entry carries the image and title ids of its command
 * plus the saved filter's index, DB id, title and name.
 */
package com.samsung.android.app.galaxyraw.resourcedata;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.plugin.PlugInMyFilterStorage;

import java.util.ArrayList;

public class MyFilterListData {
    private static final String TAG = "MyFilterListData";
    private ArrayList<ResourceIdMap.FilterResourceIdSet> mMyFilterResourceList = new ArrayList();

    public MyFilterListData() {
        initMyFilterList();
    }

    public void clear() {
        Log.v(TAG, "clear");
        this.mMyFilterResourceList.clear();
    }

    public ArrayList<ResourceIdMap.FilterResourceIdSet> getMyFilterResourceList() {
        // Returns the live list, so holders see later clears and refills.
        return this.mMyFilterResourceList;
    }

    public void refreshResource() {
        Log.v(TAG, "refreshResource");
        this.mMyFilterResourceList.clear();
        initMyFilterList();
    }

    /**
     * Only appends, so it must run on an empty list, as it does from the constructor and after the
     * clear in refreshResource.
     */
    private synchronized void initMyFilterList() {
        SparseArray<PlugInMyFilterStorage.MyFilter> sparseMyFilterList = PlugInMyFilterStorage.getMyFilterList();
        for (int i = 0; i < sparseMyFilterList.size(); i++) {
            this.mMyFilterResourceList.add(makeResource(sparseMyFilterList.valueAt(i).getCommandId(), sparseMyFilterList.valueAt(i)));
        }
    }

    private ResourceIdMap.FilterResourceIdSet makeResource(CommandId cmdId, PlugInMyFilterStorage.MyFilter filterInfo) {
        ResourceIdMap.ResourceIdSet originalResSet = ResourceIdMap.get(cmdId);
        ResourceIdMap.FilterResourceIdSet resSet = new ResourceIdMap.FilterResourceIdSet(cmdId, originalResSet.getImageResourceId(), originalResSet.getTitleId());
        resSet.setFilterIndex(filterInfo.getMyFilterIndex());
        resSet.setDBId(filterInfo.getDBId());
        resSet.setFilterTitle(filterInfo.getMyFilterTitle());
        resSet.setFilterName(filterInfo.getMyFilterName());
        // Only MY_FILTER entries get a thumbnail: the stored bytes are decoded into a Bitmap, and
        // BitmapFactory returns null for bytes it cannot decode.
        if (cmdId == CommandId.MY_FILTER) {
            resSet.setFilterThumbnail(BitmapFactory.decodeByteArray(filterInfo.getMyFilterThumbnail(), 0, filterInfo.getMyFilterThumbnail().length));
        }
        return resSet;
    }
}
