/*
 * Turns the plug-in filters held by PlugInFilterStorage into a list of FilterResourceIdSet
 * entries, one per filter, in ascending key order. The constructor fills the list at once,
 * refreshResource empties and refills it, and clear empties it without refilling.
 */
package com.samsung.android.app.galaxyraw.resourcedata;

import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.plugin.PlugInFilterStorage;

import java.util.ArrayList;

public class FilterListData {
    private static final String TAG = "FilterListData";
    /**
     * Handed out as is by getFilterResourceList, so holders see later clears and refills.
     */
    private ArrayList<ResourceIdMap.FilterResourceIdSet> mFilterResourceList = new ArrayList();

    public FilterListData() {
        initFilterList();
    }

    public void clear() {
        Log.v(TAG, "clear");
        this.mFilterResourceList.clear();
    }

    public ArrayList<ResourceIdMap.FilterResourceIdSet> getFilterResourceList() {
        return this.mFilterResourceList;
    }

    public void refreshResource() {
        Log.v(TAG, "refreshResource");
        this.mFilterResourceList.clear();
        initFilterList();
    }

    /**
     * Only appends, so it relies on an empty list: refreshResource clears first, and the
     * constructor starts from a new list.
     */
    private synchronized void initFilterList() {
        SparseArray<PlugInFilterStorage.PlugInFilter> sparseFilterList = PlugInFilterStorage.getPlugInFilterList();
        for (int i = 0; i < sparseFilterList.size(); i++) {
            this.mFilterResourceList.add(makeResource(sparseFilterList.valueAt(i).getCommandId(), sparseFilterList.valueAt(i)));
        }
    }

    /**
     * Takes the image and title resource ids from the ResourceIdMap entry for the command id, then
     * copies the filter's own index, DB id, title, library, package, vendor and filter names onto
     * a new set.
     */
    private ResourceIdMap.FilterResourceIdSet makeResource(CommandId cmdId, PlugInFilterStorage.PlugInFilter filterInfo) {
        ResourceIdMap.ResourceIdSet originalResSet = ResourceIdMap.get(cmdId);
        ResourceIdMap.FilterResourceIdSet resSet = new ResourceIdMap.FilterResourceIdSet(cmdId, originalResSet.getImageResourceId(), originalResSet.getTitleId());
        resSet.setFilterIndex(filterInfo.getFilterIndex());
        resSet.setDBId(filterInfo.getDBId());
        resSet.setFilterTitle(filterInfo.getTitle());
        resSet.setLibName(filterInfo.getLibName());
        resSet.setPackageName(filterInfo.getPackageName());
        resSet.setVendorName(filterInfo.getVendorName());
        resSet.setFilterName(filterInfo.getFilterName());
        return resSet;
    }
}
