/*
 * Maps a ShootingModeListAdapter, passed through Function.apply, to the result of one static
 * ShootingModeListView helper, with the stored target as that helper's first argument.
 * selectorIndex picks the helper. For indexes 0 to 2, target must be a CommandId; for any other
 * index, it must be a ShootingModeListView. Otherwise the cast in apply throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.function.Function;

// Maps an adapter through the ShootingModeListView helper chosen by selectorIndex.
public final class ShootingModeListSelector implements Function {
    public final int selectorIndex;
    public final Object target;

    public ShootingModeListSelector(Object target, int selectorIndex) {
        this.selectorIndex = selectorIndex;
        this.target = target;
    }

    @Override // java.util.function.Function
    public final Object apply(Object shootingModeListAdapter) {
        switch (this.selectorIndex) {
            // Indexes 0 and 1 both call lookupCommandInAdapter with identical arguments, so they
            // return the same result.
            case 0:
                return ShootingModeListView.lookupCommandInAdapter((CommandId) this.target, (ShootingModeListAdapter) shootingModeListAdapter);
            case 1:
                return ShootingModeListView.lookupCommandInAdapter((CommandId) this.target, (ShootingModeListAdapter) shootingModeListAdapter);
            case 2:
                return ShootingModeListView.resolveCommandInAdapter((CommandId) this.target, (ShootingModeListAdapter) shootingModeListAdapter);
            // Any index other than 0, 1 or 2, negative values included, ends up here.
            default:
                return ShootingModeListView.mapAdapterForView((ShootingModeListView) this.target, (ShootingModeListAdapter) shootingModeListAdapter);
        }
    }
}
