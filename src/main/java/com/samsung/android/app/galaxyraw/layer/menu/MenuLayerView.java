/*
 * mVisibleMenus is the only record of what is shown. showMenu asks the presenter for a view,
 * attaches it, applies the stored orientation and records it; hideMenu drops the record, notifies
 * the presenter and detaches the view. Orientation, layout state and back or key events go only to
 * recorded menus, in MenuId order.
 */
package com.samsung.android.app.galaxyraw.layer.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleObserver;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager;
import com.samsung.android.app.galaxyraw.layer.listener.LayerKeyEventListenerAdapter;
import com.samsung.android.app.galaxyraw.layer.menu.abstraction.AbstractMenuView;

import java.util.EnumMap;

/**
 * Layer that holds the menus (lens tab, labs, exposure monitor): the presenter builds each menu
 * view, this layer adds it when shown and removes it when hidden.
 */
public class MenuLayerView extends FrameLayout implements MenuLayerManager, MenuLayerContract.View, LifecycleObserver {
    private static final String TAG = "MenuLayerView";
    /**
     * Presence of a key means the menu is shown; EnumMap iterates in MenuId declaration order,
     * which decides which menu is asked first for back and key events.
     */
    private final EnumMap<MenuId, AbstractMenuView> mVisibleMenus = new EnumMap<>(MenuId.class);
    private MenuLayerContract.Presenter mPresenter;
    /**
     * Kept so that a menu shown later gets the current orientation it missed.
     */
    private int mOrientation;

    public MenuLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewBinding(ViewDataBinding viewBinding) {
    }

    @Override
    public void setPresenter(MenuLayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void clear() {
        hideVisibleMenu();
    }

    public LayerKeyEventListenerAdapter getKeyEventListener() {
        // A new adapter per call; it reads the map when the event arrives, and the first menu that
        // consumes the event stops the loop. onKeyUp keeps the default false.
        return new LayerKeyEventListenerAdapter() {
            @Override
            public boolean onBackInvoked() {
                for (AbstractMenuView view : mVisibleMenus.values()) {
                    if (view.handleBackInvoked()) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                for (AbstractMenuView view : mVisibleMenus.values()) {
                    if (view.onKeyDown(keyCode, event)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    @Override
    public boolean onLaunchMenu(CommandId menuCommandId) {
        return mPresenter.onLaunchMenu(menuCommandId);
    }

    @Override
    public boolean isActive(MenuId menuId) {
        return mVisibleMenus.containsKey(menuId);
    }

    @Override
    public void showMenu(MenuId id) {
        // EMPTY is never shown, and an active id returns early so no second view is made.
        if (id == MenuId.EMPTY || isActive(id)) {
            return;
        }
        Log.i(TAG, "showMenu : " + id);
        AbstractMenuView view = mPresenter.createMenuView(id);
        // Adding a view that already has a parent throws IllegalStateException.
        if (view.getParent() == null) {
            addView(view);
        }
        view.onOrientationChanged(mOrientation);
        view.setVisibility(View.VISIBLE);
        // Recorded before onShowMenu, so isActive is already true inside the presenter callback.
        mVisibleMenus.put(id, view);
        mPresenter.onShowMenu(id);
    }

    @Override
    public void hideMenu(MenuId id) {
        // Removing first makes hiding an inactive id a no-op and keeps onHideMenu from firing
        // twice.
        AbstractMenuView view = mVisibleMenus.remove(id);
        if (view == null) {
            return;
        }
        Log.i(TAG, "hideMenu : " + id);
        mPresenter.onHideMenu(id);
        removeView(view);
    }

    @Override
    public void hideMenu(MenuId id, Animator animation) {
        if (animation == null || !isActive(id)) {
            hideMenu(id);
            return;
        }
        // The menu stays recorded and active while the animation runs; if it is hidden sooner, the
        // end listener's hideMenu finds nothing and returns.
        animation.setTarget(mVisibleMenus.get(id));
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                hideMenu(id);
            }
        });
        animation.start();
    }

    @Override
    public void collapseMenu() {
        hideVisibleMenu();
    }

    @Override
    public void hideVisibleMenu() {
        // Every id is tried, including EMPTY; hideMenu skips those not shown.
        for (MenuId id : MenuId.values()) {
            hideMenu(id);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        mVisibleMenus.values().forEach(view -> view.onOrientationChanged(orientation));
    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int layoutStateChangedBit) {
        mVisibleMenus.values().forEach(view -> view.updateLayoutState(layoutState, layoutStateChangedBit));
    }
}
