/*
 * Pairs the view and presenter roles of the collapsed panel, each building on the matching
 * AbstractPanelContract role. The view receives item lists, per-item background and title state,
 * animation requests, and the adapter and click listener it should use. The presenter also listens
 * for camera setting changes, receives the PanelManager once it is created, and answers
 * layout-state queries. Items are addressed by ItemState id.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel;

import app.camera.data.ItemState;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.PanelManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelContract;

import java.util.List;

public interface CollapsedPanelContract {
    interface View extends AbstractPanelContract.View<Presenter> {
        void refreshItemList(List<ItemState> items);

        void initButtonBackground(int itemId);

        /**
         * The overload taking PreviewAreaInfo sets up backgrounds from the preview area instead of
         * from a single item id.
         */
        void initButtonBackground(PreviewAreaInfo previewAreaInfo);

        void setResizeNeeded(boolean resizeNeeded);

        void showBackground(int itemId, boolean isChanged);

        void hideBackground(int itemId, boolean isChanged);

        void setItemClickListener(AbstractPanelAdapter.ItemClickListener itemClickListener);

        void showWithAnimation(int state, int duration);

        void setAdapter(CollapsedPanelAdapter collapsedPanelAdapter);

        void setProItemIdsPositionList(List<Integer> proItemIdsPositionList);

        /**
         * Looks an item up by its ItemState id, not by its position in the list.
         */
        ItemState getProControlPanelItemWithItemId(int ItemId);

        void setMainTitleSupported(int itemId, boolean supported);
    }

    interface Presenter extends AbstractPanelContract.Presenter, CameraSettings.CameraSettingChangedListener {
        void onProIndicatorManagerCreated(PanelManager panelManager);

        /**
         * Takes a whole array of item ids to hide in one call.
         */
        void hideCollapsedPanelItemIdList(int[] itemIds);

        void onUpdateResetButtonRequested();

        void setItemStateListener(ItemStateListener itemStateListener);

        LayoutState getLayoutState();

        void updateVirtualApertureFButtonState(int shownFNumberByAperture);
    }
}
