/*
 * Declares the flex control panel's presenter and view pair. The presenter receives item state and
 * range callbacks, show and hide, back key, outside touch and engine events. It also builds the
 * detail setting container presenter. The view only adds the base presenter binding.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemRangeChangeListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemStateListener;

public interface FlexControlPanelContract {
    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter,
            ItemStateListener, ItemRangeChangeListener {

        /**
         * FlexControlPanelPresenter forwards the other calls here to the delegate this creates, so
         * this call has to come first.
         */
        void createDetailSettingContainerPresenter(DetailSettingContainerContract.View view);

        int getSelectedMainItemId();

        void handleFlexControlPanelItemStateForLabsSetting(boolean enabled);

        void handleItemDeselected();

        boolean onBackKeyPressed();

        void onEngineAllocated(Engine engine);

        void onHide();

        void onOutsideTouch();

        void onShow();
    }

    interface View extends BaseContract.View<Presenter> {
    }
}
