/*
 * A predicate whose test depends on the mode field. In mode 0 it checks whether the list contains
 * the element. In any other mode it delegates to AbstractShootingModePresenter.isNotInList.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.shootingmode.abstraction.AbstractShootingModePresenter;

import java.util.List;
import java.util.function.Predicate;

public final class ShootingModeFilter implements Predicate {
    public final int mode;
    public final List list;

    public ShootingModeFilter(List list, int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final boolean test(Object obj) {
        // mode selects which check is applied to the tested element
        switch (this.mode) {
            // The element is cast according to the mode, to Property in mode 0 and to PopupId
            // otherwise. Passing the other type throws ClassCastException.
            case 0:
                return this.list.contains((DynamicShotMode.Property) obj);
            default:
                return AbstractShootingModePresenter.isNotInList(this.list, (PopupLayerManager.PopupId) obj);
        }
    }
}
