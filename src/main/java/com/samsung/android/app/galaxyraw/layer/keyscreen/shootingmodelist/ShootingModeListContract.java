/*
 * Declares the view and presenter roles for the shooting-mode list. The view takes list data, a
 * position to scroll to, overlay visibility and an adapter, while the presenter answers whether
 * mode changes are possible and reacts to change requests, focus moves and refreshes.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import android.util.SparseArray;

import androidx.lifecycle.DefaultLifecycleObserver;

import app.camera.menu.CommandInfo;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeShortcut;
import com.samsung.android.app.galaxyraw.layer.keyscreen.listener.LastViewScrollChangeListener;

public interface ShootingModeListContract {

    /**
     * Implemented by the list widget, which also acts as a ShootingModeShortcut and receives
     * fold-related calls.
     */
    interface View extends BaseContract.View<Presenter>, FoldBaseContract.View<Presenter>, ShootingModeShortcut {
        void refreshListData(SparseArray<CommandInfo> listData);
        void refreshListPosition(CommandId commandId);
        void refreshOverlayViewVisibility(int visibility);
        void retryChangeShootingMode(CommandId commandId);
        void setAdapter(ShootingModeListAdapter adapter);
        void setInitialShootingMode(CommandId commandId);
        void setLastViewScrollChangeListener(LastViewScrollChangeListener listener);
        void stopChangeShootingModeRunnable();
    }

    /**
     * Also a lifecycle observer, so an implementation can tie registrations to the host lifecycle.
     */
    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter, DefaultLifecycleObserver {
        boolean isChangeShootingModeAvailable();
        boolean isCurrentShootingModeMoreMode();
        void onChangeShootingModeRequested(CommandId commandId);
        void onFocusPositionChanged();
        void onInitialize();
        void onRefreshList();
    }
}
