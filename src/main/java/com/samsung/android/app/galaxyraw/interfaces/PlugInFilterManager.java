/*
 * Loads, clears and reorders plug-in filters and reports their state for each Type, with each Type
 * mapped to its own settings key. FilterPreviewType repeats the two Type values and adds NONE.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import java.util.ArrayList;

public interface PlugInFilterManager {
    /**
     * Filter preview type
     */
    enum FilterPreviewType {
        NONE, FILTER, MY_FILTER
    }

    enum Type {
        FILTER, MY_FILTER
    }

    void loadPlugInFilters();

    void clear();

    void saveOrder(Type type, ArrayList<Integer> newPlugInFilter, ArrayList<Integer> newOrder);

    CameraSettings.Key getFilterSettingKey(Type type);

    boolean isFilterLoaded(Type type);

    int getEffectProcessorMode();

    FilterPreviewType getFilterPreviewType();

    int getCurrentFilterTab();
}
