/*
 * Parses a comma-separated shooting-mode description into a SparseArray that maps each kept mode's
 * zero-based position to its resource set, and can add a "more" entry at key 99. Both constructors
 * parse straight away. The second fills a map supplied by the caller, so that caller's array is
 * cleared, refilled and stays shared with this object. getShootingModeResourceMap returns that
 * live array, not a copy.
 */
package com.samsung.android.app.galaxyraw.data;

import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.resourcedata.ResourceIdMap;

import java.util.regex.Pattern;

public class ShootingModeListMap {
    private final SparseArray<ResourceIdMap.ResourceIdSet> mShootingModeResourceMap;

    public ShootingModeListMap(String shootingModeInfo, boolean addMoreItem) {
        mShootingModeResourceMap = new SparseArray<>();
        resetShootingModeOrder(shootingModeInfo, addMoreItem);
    }

    public ShootingModeListMap(String shootingModeInfo, boolean addMoreItem,
                               SparseArray<ResourceIdMap.ResourceIdSet> shootingModeResourceMap) {
        mShootingModeResourceMap = shootingModeResourceMap;
        resetShootingModeOrder(shootingModeInfo, addMoreItem);
    }

    public void clear() {
        mShootingModeResourceMap.clear();
    }

    public SparseArray<ResourceIdMap.ResourceIdSet> getShootingModeResourceMap() {
        return mShootingModeResourceMap;
    }

    // Entries are "name:flag1:flag2:flag3:flag4:order" separated by commas
    private void resetShootingModeOrder(String shootingModeInfo, boolean isMoreSupported) {
        // Clearing first means a reused map ends up holding only the entries from this string.
        mShootingModeResourceMap.clear();

        Pattern mTempValue = Pattern.compile(",");
        mTempValue.splitAsStream(shootingModeInfo)
                .map(s -> s.split(":"))
                .filter(res -> res.length != 0 && res[0] != null && !res[0].isEmpty())
                .filter(res -> Boolean.parseBoolean(res[3]))
                .filter(res -> (Boolean.parseBoolean(res[1]) || Boolean.parseBoolean(res[2])))
                .filter(res -> !Boolean.parseBoolean(res[4]))
                .forEach(res -> mShootingModeResourceMap.put(Integer.parseInt(res[5]) - 1,
                        ResourceIdMap.get(CommandId.valueOf(res[0]))));

        if (isMoreSupported) {
            // SparseArray keeps keys in ascending order, so key 99 comes after every mode whose
            // order is 99 or less.
            mShootingModeResourceMap.put(99, ResourceIdMap.get(CommandId.SHOOTING_MODE_MORE));
        }
    }
}
