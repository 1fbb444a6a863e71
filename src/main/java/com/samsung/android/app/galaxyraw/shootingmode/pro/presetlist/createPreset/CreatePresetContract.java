/*
 * Pairs the create-preset screen's view and presenter. The presenter writes each current pro
 * setting to the view by a mode number, gives it a preset name, and shows or hides the preset
 * window through it. The view reports name, save and back actions to the presenter. The presenter
 * also takes layout state changes through the listener interface it extends.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.createPreset;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutStateManager;

public interface CreatePresetContract {
    public interface View extends BaseContract.View<Presenter>, FoldBaseContract.View<Presenter> {
        Rect getMyPresetNameViewCoordinate();
        void hidePresetGroup();

        void showPresetGroup();

        void setPresetName(String name);

        /**
         * The presenter passes true for isValueChanged when the raw setting is non-zero; for focus
         * it passes true when the focus type is neither 0 nor 3.
         */
        void setElementText(int mode, String text, boolean isValueChanged);

        void hidePresetCreateWindow(boolean isAnimate);
        boolean isCreatePresetViewVisible();

        void showPresetRectBorder(boolean isPreferenceChanged, LayoutState layoutState);
    }

    public interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter, LayoutStateManager.LayoutStateChangedListener {
        void initializeData();

        void onNameClicked(String name);

        void onSaveButtonClick(String name);

        void onBackInvoked();

        boolean isDuplicateDataExist();
    }
}
