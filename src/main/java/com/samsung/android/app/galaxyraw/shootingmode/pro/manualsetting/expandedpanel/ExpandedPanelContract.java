/*
 * Defines the MVP contract for the expanded pro control panel. The View adds adapter wiring, the
 * text slide on lens change, button background placement, animation cancel and reset-button
 * refresh to the shared panel view contract. The Presenter receives the PanelManager, reacts to
 * the control panel animation and reset-button requests, and also listens for camera setting
 * changes.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.expandedpanel;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.PanelManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelContract;

import java.util.List;

public interface ExpandedPanelContract {
    interface View extends AbstractPanelContract.View<Presenter> {
        void setItemClickListener(AbstractPanelAdapter.ItemClickListener itemClickListener);

        /**
         * Receives the previous and new layout positions so the view can animate between them.
         */
        void showWithAnimation(int previousLayoutPosition, int buttonLayoutPosition);

        void setAdapter(ExpandedPanelAdapter adapter);

        /**
         * The direction comes from ExpandedPanelPresenter's slide computation and is -1, 1 or 2.
         */
        void slideItemButtonText(int direction);

        /**
         * Receives the bottom of the preview layout rect from initProList.
         */
        void initButtonBackground(int tooltipContainerHeight);

        void updateButtonBackground(PreviewAreaInfo previewAreaInfo);

        @Override
        void disableButton(int id);

        @Override
        void enableButton(int id);

        void cancelAnimation();

        void updateResetButton();

        void setProItemIdsPositionList(List<Integer> list);
    }

    interface Presenter extends AbstractPanelContract.Presenter, CameraSettings.CameraSettingChangedListener {
        void onProControlPanelManagerCreated(PanelManager manager);

        void onControlPanelAnimationStarted(int height);

        void onUpdateResetButtonRequested();

        void disableResetButton();

        boolean isVirtualApertureEnabled();
    }
}
