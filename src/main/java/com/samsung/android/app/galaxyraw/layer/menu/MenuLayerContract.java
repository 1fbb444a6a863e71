/*
 * Defines the contract between the menu layer's presenter and view. The presenter handles launch
 * commands, builds a menu view for each menu id, and is told when a menu is shown, hidden or
 * cleared. The view can hide whichever menu is visible and receives orientation events. Both sides
 * also take on the base and fold contracts.
 */
package com.samsung.android.app.galaxyraw.layer.menu;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.LayerManager;
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager;
import com.samsung.android.app.galaxyraw.layer.menu.abstraction.AbstractMenuView;

public interface MenuLayerContract {

    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {
        boolean onLaunchMenu(CommandId commandId);
        AbstractMenuView createMenuView(MenuLayerManager.MenuId menuId);
        void onShowMenu(MenuLayerManager.MenuId menuId);
        void onHideMenu(MenuLayerManager.MenuId menuId);
        void clearMenu(MenuLayerManager.MenuId menuId);
    }

    interface View extends BaseContract.View<Presenter>, LayerManager.ViewOrientationEventListener, FoldBaseContract.View<FoldBaseContract.Presenter> {
        void hideVisibleMenu();
    }
}
