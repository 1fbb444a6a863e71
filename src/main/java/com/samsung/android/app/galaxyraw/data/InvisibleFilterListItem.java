/*
 * A filter list entry with no resource set, so inherited getters return CommandId.EMPTY, -1 or
 * null, while its overrides report it as invisible, not a filter item, unselected and a preload
 * filter.
 */
package com.samsung.android.app.galaxyraw.data;

public class InvisibleFilterListItem extends FilterListItem {

    public InvisibleFilterListItem() {
        super(null);
    }

    @Override
    public boolean isFilterItem() {
        return false;
    }

    @Override
    public boolean isInvisibleFilterListItem() {
        return true;
    }

    @Override
    public boolean isPreloadFilter() {
        return true;
    }

    @Override
    public boolean isSelected() {
        // The inherited setSelected still stores the flag in the parent, but this override ignores
        // it.
        return false;
    }

}
