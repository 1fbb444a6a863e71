package com.samsung.android.app.galaxyraw.layer.popup;

/**
 * Delegates the save decision for the given int to PropertySet.isSaveAlways.
 */
public final class PopupSaveChecker implements PopupConditionManager.SaveChecker {
    @Override
    public final boolean isSave(int i) {
        return PopupConditionManager.PropertySet.isSaveAlways(i);
    }

}
