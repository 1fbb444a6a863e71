/*
 * Manages the menus of the menu layer. Launch commands are mapped to a menu id and toggled through
 * the layer's menu manager, which calls back into createMenuView, onShowMenu and onHideMenu. Each
 * menu is a view and presenter pair, built on first request by a per-id builder and cached in
 * mMenuMap until cleared. start and stop register and unregister for layout changes, and on fold
 * devices for display-type changes. On a fold device a layout change hides the visible menu, may
 * drop the cache, and shows the same menu again.
 */
package com.samsung.android.app.galaxyraw.layer.menu;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager;
import com.samsung.android.app.galaxyraw.layer.menu.abstraction.AbstractMenuPresenter;
import com.samsung.android.app.galaxyraw.layer.menu.abstraction.AbstractMenuView;
import com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.ExposureMonitorPresenter;
import com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.ExposureMonitorView;
import com.samsung.android.app.galaxyraw.layer.menu.lenstabmenu.LensTabMenuPresenter;
import com.samsung.android.app.galaxyraw.layer.menu.lenstabmenu.LensTabMenuView;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

public class MenuLayerPresenter implements MenuLayerContract.Presenter, CameraContext.ChangeDisplayDeviceTypeListener {

    private static final String TAG = "MenuLayerPresenter";

    private final CameraContext mCameraContext;
    private final Engine mEngine;
    private final MenuLayerContract.View mView;
    /**
     * Cache of built menus keyed by id. createMenuView fills it lazily, and clearMenu, clear and
     * some layout changes empty it. clear also sets it to null.
     */
    private Map<MenuLayerManager.MenuId, Menu> mMenuMap = new EnumMap<>(MenuLayerManager.MenuId.class);

    /**
     * Only LENS_TAB and EXPOSURE_MONITOR_MENU have builders, and the lens tab builder ignores the
     * engine argument.
     */
    private final Map<MenuLayerManager.MenuId, Builder> mMenuBuilderMap = new EnumMap<MenuLayerManager.MenuId, Builder>(MenuLayerManager.MenuId.class) {{
        put(MenuLayerManager.MenuId.LENS_TAB,
                (context, engine, menuId) -> makeLensTabMenu(context, menuId));
        put(MenuLayerManager.MenuId.EXPOSURE_MONITOR_MENU,
                (context, engine, menuId) -> makeExposureMonitorMenu(context, engine, menuId));
    }};

    public MenuLayerPresenter(CameraContext cameraContext, Engine engine, MenuLayerContract.View view) {
        mCameraContext = cameraContext;
        mEngine = engine;
        mView = view;
        // The view must implement LifecycleObserver or this cast throws ClassCastException. clear
        // removes the observer again.
        mCameraContext.getActivity().getLifecycle().addObserver((LifecycleObserver) mView);
    }

    @Override
    public void clear() {
        // Teardown runs in order: detach the view from the activity lifecycle, clear each cached
        // menu's presenter, then drop the cache. Because mMenuMap is null afterwards, any later
        // call that reads it throws, so clear must be the last call.
        Optional.ofNullable((LifecycleObserver) mView).ifPresent(o -> mCameraContext.getActivity().getLifecycle().removeObserver(o));
        mMenuMap.forEach((menuId, menu) -> Menu.presenterOf(menu).clear());
        mMenuMap.clear();
        mMenuMap = null;
        mMenuBuilderMap.clear();
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public boolean onLaunchMenu(CommandId commandId) {

        // Every path through this method, including the two early exits, returns false.
        if (!mCameraContext.isShootingModeActivated()) {
            return false;
        }

        // Don't handle while shooting-mode-list is translating
        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut().isListTranslating()) {
            return false;
        }
        Log.i(TAG, "onLaunchMenu : commandId="+commandId);

        MenuLayerManager.MenuId menuId = MenuLayerManager.MenuId.EMPTY;

        // Commands outside these cases leave menuId as EMPTY, and EMPTY is still passed on to the
        // toggle below.
        switch (commandId) {
            case LENS_TAB_MENU:
                menuId = MenuLayerManager.MenuId.LENS_TAB;
                break;
            case LABS_FEATURE_MENU:
            case LABS_FEATURE_MULTI_EXPOSURE:
            case LABS_FEATURE_ASTRO:
                menuId = MenuLayerManager.MenuId.LABS_FEATURE;
                break;
        }

        // Any open popups are hidden before the menu toggles.
        mCameraContext.getLayerManager().getPopupLayerManager().hideAllPopup();

        {
            SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getEventIdByCommandId(commandId));
        }

        // Toggles the menu. For example, LENS_TAB_MENU while the lens tab is inactive shows
        // LENS_TAB, and the same command again hides it.
        if (!mCameraContext.getLayerManager().getMenuLayerManager().isActive(menuId)) {
            mCameraContext.getLayerManager().getMenuLayerManager().showMenu(menuId);
        } else {
            mCameraContext.getLayerManager().getMenuLayerManager().hideMenu(menuId);
        }

        return false;
    }

    @Override
    public AbstractMenuView createMenuView(MenuLayerManager.MenuId menuId) {
        // Builds the menu on first request and caches it. A first call for LENS_TAB runs
        // makeLensTabMenu, and a second call returns the same cached view. If a builder returns
        // null, IllegalArgumentException is thrown and nothing is cached.
        if (!mMenuMap.containsKey(menuId)) {
            Menu menu = mMenuBuilderMap.get(menuId).build(mCameraContext, mEngine, menuId);
            if (menu == null) {
                throw new IllegalArgumentException("Invalid menu ID : " + menuId);
            }
            mMenuMap.put(menuId, menu);
        }
        return Menu.viewOf(mMenuMap.get(menuId));
    }

    @Override
    public void onShowMenu(MenuLayerManager.MenuId menuId) {
        // The menu must already be cached through createMenuView, because the map lookup is not
        // checked. start runs before listeners are enabled, while onHideMenu stops first and then
        // disables them.
        Menu.presenterOf(mMenuMap.get(menuId)).start();
        Menu.presenterOf(mMenuMap.get(menuId)).enableListeners(true);
    }

    @Override
    public void onHideMenu(MenuLayerManager.MenuId menuId) {
        Menu.presenterOf(mMenuMap.get(menuId)).stop();
        Menu.presenterOf(mMenuMap.get(menuId)).enableListeners(false);
    }

    @Override
    public void clearMenu(MenuLayerManager.MenuId menuId) {
        // Ids that are unknown or already cleared are ignored. Otherwise both presenter and view
        // are cleared before the entry is removed, so the next createMenuView builds a new pair.
        if(mMenuMap.containsKey(menuId)) {
            Log.v(TAG, "clearMenu : menuId = " + menuId);
            Menu.presenterOf(mMenuMap.get(menuId)).clear();
            Menu.viewOf(mMenuMap.get(menuId)).clear();
            mMenuMap.remove(menuId);
        }
    }

    @Override
    public void start() {
        // The display-type listener is registered only on fold devices, matching the same check in
        // stop. The layout listener is always registered.
        if (FoldUtil.isDeviceTypeFold()) {
            mCameraContext.registerChangeDisplayDeviceTypeListener(this);
        }
        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
    }

    @Override
    public void stop() {
        if (FoldUtil.isDeviceTypeFold()) {
            mCameraContext.unregisterChangeDisplayDeviceTypeListener(this);
        }
        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        // Stopping also hides any menu still on screen.
        mView.hideVisibleMenu();
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int changeFlag) {
        // On devices that are not fold devices, the layout change is only forwarded to the view.
        if (FoldUtil.isDeviceTypeFold()) {
            // A change that includes flag 8 leaves the menu as it is and skips the view update.
            if (LayoutUtil.isStateChanged(changeFlag, 8)) {
                Log.d(TAG, "keep the menu when change the flex preview position");
                return;
            }
            MenuLayerManager.MenuId menuId = getVisibleMenuId();

            if (menuId == null || menuId == MenuLayerManager.MenuId.EMPTY) {
                Log.d(TAG, "visible MenuId is null or Empty");
                return;
            }

            // A menu reported as unsupported is hidden on a change including flag 1 or 4, and
            // otherwise only relaid out. This branch never re-shows it.
            if ((Boolean) Optional.ofNullable(menuId)
                    .map(this::isUnsupportedContinuousDisplayMenuId).orElse(false)) {
                Log.d(TAG, "Unsupported continuous display Menu : " + menuId);
                if (LayoutUtil.isStateChanged(changeFlag, 1, 4)) {
                    mView.hideVisibleMenu();
                } else {
                    mView.updateLayoutState(layoutState, changeFlag);
                }
                return;
            }

            // Each cached menu saves its state before the visible one is hidden and the cache may
            // be dropped.
            mMenuMap.forEach((uid, menu) -> Menu.presenterOf(menu).onSaveCurrentState());

            mView.hideVisibleMenu();

            // On a change including flag 4, every cached presenter is cleared and the cache
            // emptied, so any later createMenuView builds new menus.
            if (LayoutUtil.isStateChanged(changeFlag, 4)) {
                mMenuMap.forEach((uid, menu) -> Menu.presenterOf(menu).clear());
                mMenuMap.clear();
            }

            mView.updateLayoutState(layoutState, changeFlag);
            // Re-shows the menu that was visible before the layout change.
            mCameraContext.getLayerManager().getMenuLayerManager().showMenu(menuId);
        } else {
            mView.updateLayoutState(layoutState, changeFlag);
        }
    }

    @Override
    public void onChangeDisplayDeviceTypeRequested() {
        final MenuLayerManager.MenuId menuId = getVisibleMenuId();
        if (menuId == null || menuId == MenuLayerManager.MenuId.EMPTY) {
            Log.d(TAG, "visible MenuId is null or Empty");
            return;
        }

        // Only a menu reported as unsupported is hidden when the display type is about to change.
        Optional.ofNullable(menuId).map(this::isUnsupportedContinuousDisplayMenuId).ifPresent(bool -> {
            if (bool) {
                mView.hideVisibleMenu();
            }
        });
    }

    @Override
    public void onChangeDisplayDeviceTypeCompleted() {

    }

    private MenuLayerManager.MenuId getVisibleMenuId() {
        // Scans ids in enum declaration order and returns the first one the menu manager reports
        // active, or null if none is. EMPTY can be returned if it is active.
        for (MenuLayerManager.MenuId menuId : MenuLayerManager.MenuId.values()) {
            if (mCameraContext.getLayerManager().getMenuLayerManager().isActive(menuId)) {
                return menuId;
            }
        }
        return null;
    }

    /**
     * Reports no menu id as unsupported, whatever the id.
     */
    private boolean isUnsupportedContinuousDisplayMenuId(MenuLayerManager.MenuId menuId) {
        return false;
    }

    /**
     * The presenter is set on the view before initialize is called, and the exposure monitor
     * builder follows the same order.
     */
    private Menu makeLensTabMenu(CameraContext context, MenuLayerManager.MenuId menuId) {
        LensTabMenuView view = new LensTabMenuView(context.getContext());
        LensTabMenuPresenter presenter = new LensTabMenuPresenter(context, view, menuId);
        view.setPresenter(presenter);
        view.initialize();
        return new Menu(view, presenter);
    }

    private Menu makeExposureMonitorMenu(CameraContext context, Engine engine, MenuLayerManager.MenuId menuId) {
        ExposureMonitorView view = new ExposureMonitorView(context.getContext());
        ExposureMonitorPresenter presenter = new ExposureMonitorPresenter(context, view, engine, menuId);
        view.setPresenter(presenter);
        view.initialize();

        return new Menu(view, presenter);
    }

    /**
     * Pairs a menu's view with its presenter. The private constructor means only the enclosing
     * class creates instances.
     */
    public static class Menu {
        private AbstractMenuPresenter mPresenter;
        private AbstractMenuView mView;

        private Menu(AbstractMenuView view, AbstractMenuPresenter presenter) {
            mView = view;
            mPresenter = presenter;
        }

        /**
         * Both static accessors dereference menu directly, so a null menu throws
         * NullPointerException.
         */
        public static AbstractMenuPresenter presenterOf(Menu menu) {
            return menu.getPresenter();
        }

        public static AbstractMenuView viewOf(Menu menu) {
            return menu.getView();
        }

        private AbstractMenuPresenter getPresenter() {
            return mPresenter;
        }

        private AbstractMenuView getView() {
            return mView;
        }
    }

    /**
     * Shared signature of the per-id factories in mMenuBuilderMap. The engine is passed to every
     * builder, whether or not that builder uses it.
     */
    @FunctionalInterface
    public interface Builder {
        Menu build(CameraContext context, Engine engine, MenuLayerManager.MenuId menuId);
    }
}
