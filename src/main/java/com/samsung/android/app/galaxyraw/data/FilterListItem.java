/*
 * Represents one entry of the filter list, reading its descriptive values (command id, database
 * id, names, thumbnail) from a FilterResourceIdSet that may be null. When the set is null, each
 * getter returns a fallback: CommandId.EMPTY, -1 or null. A thumbnail stored through
 * setFilterThumbnail overrides the one in the resource set, and the selection flag is kept
 * locally. The type checks all derive from getCommandId, and InvisibleFilterListItem relies on the
 * null-set case.
 */
package com.samsung.android.app.galaxyraw.data;

import android.graphics.Bitmap;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.plugin.PlugInFilterStorage;
import com.samsung.android.app.galaxyraw.resourcedata.ResourceIdMap;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class FilterListItem {
    /**
     * May be null, as InvisibleFilterListItem passes; every getter checks for that before reading
     * it.
     */
    private final ResourceIdMap.FilterResourceIdSet mResourceIdSet;
    private Bitmap mFilterThumbnail = null;
    private boolean mIsSelected;

    public FilterListItem(ResourceIdMap.FilterResourceIdSet resourceIdSet) {
        mResourceIdSet = resourceIdSet;
    }

    public CommandId getCommandId() {
        // The AtomicReference is only a mutable holder the lambda can write to, since a lambda may
        // capture only effectively final locals; it starts at the value returned when the set is
        // null.
        AtomicReference<CommandId> commandId = new AtomicReference<>(CommandId.EMPTY);
        Optional.ofNullable(mResourceIdSet).ifPresent(filterResourceIdSet -> commandId.set(filterResourceIdSet.getCommandId()));
        return commandId.get();
    }

    public int getFilterDBId() {
        // The result stays -1 when there is no resource set.
        AtomicInteger filterDBId = new AtomicInteger(-1);
        Optional.ofNullable(mResourceIdSet).ifPresent(filterResourceIdSet -> filterDBId.set(filterResourceIdSet.getDBId()));
        return filterDBId.get();
    }

    public Bitmap getFilterThumbnail() {
        // A locally stored thumbnail takes priority; otherwise the set's thumbnail is fetched on
        // each call and is not cached in mFilterThumbnail.
        if (null == mFilterThumbnail) {
            AtomicReference<Bitmap> bitmap = new AtomicReference<>(null);
            Optional.ofNullable(mResourceIdSet).ifPresent(filterResourceIdSet -> bitmap.set(filterResourceIdSet.getFilterThumbnail()));
            return bitmap.get();
        } else {
            return mFilterThumbnail;
        }
    }

    public void setFilterThumbnail(Bitmap bitmap) {
        mFilterThumbnail = bitmap;
    }

    public String getLibName() {
        AtomicReference<String> libName = new AtomicReference<>(null);
        Optional.ofNullable(mResourceIdSet).ifPresent(filterResourceIdSet -> libName.set(filterResourceIdSet.getLibName()));
        return libName.get();
    }

    public String getName() {
        AtomicReference<String> name = new AtomicReference<>(null);
        Optional.ofNullable(mResourceIdSet).ifPresent(filterResourceIdSet -> name.set(filterResourceIdSet.getFilterName()));
        return name.get();
    }

    public String getPackageName() {
        AtomicReference<String> packageName = new AtomicReference<>(null);
        Optional.ofNullable(mResourceIdSet).ifPresent(filterResourceIdSet -> packageName.set(filterResourceIdSet.getPackageName()));
        return packageName.get();
    }

    public String getTitle() {
        AtomicReference<String> title = new AtomicReference<>(null);
        Optional.ofNullable(mResourceIdSet).ifPresent(filterResourceIdSet -> title.set(filterResourceIdSet.getFilterTitle()));
        return title.get();
    }

    public String getVendorName() {
        AtomicReference<String> vendorName = new AtomicReference<>(null);
        Optional.ofNullable(mResourceIdSet).ifPresent(filterResourceIdSet -> vendorName.set(filterResourceIdSet.getVendorName()));
        return vendorName.get();
    }

    public boolean isFilterDownloadItem() {
        return (getCommandId() == CommandId.FILTER_DOWNLOAD);
    }

    public boolean isFilterItem() {
        // Both FILTER and MY_FILTER count as filter items; FILTER_DOWNLOAD and EMPTY do not.
        return (getCommandId() == CommandId.FILTER || getCommandId() == CommandId.MY_FILTER);
    }

    public boolean isInvisibleFilterListItem() {
        return false;
    }

    public boolean isPreloadFilter() {
        // Both the storage check on package and library name and a FILTER command id are needed,
        // so a MY_FILTER entry is never a preload filter even when the storage check passes.
        return PlugInFilterStorage.isPreloadFilter(getPackageName(), getLibName())
                && getCommandId() == CommandId.FILTER;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(final boolean selected) {
        mIsSelected = selected;
    }
}
