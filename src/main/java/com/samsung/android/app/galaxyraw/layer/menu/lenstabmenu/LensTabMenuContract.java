/*
 * Defines the two halves of the lens tab menu. The presenter takes lifecycle and tab events from
 * the view, and the view offers the tab refresh, positioning and animation calls that the
 * presenter drives.
 */
package com.samsung.android.app.galaxyraw.layer.menu.lenstabmenu;

import com.samsung.android.app.galaxyraw.layer.menu.abstraction.AbstractMenuContract;

public interface LensTabMenuContract {
    interface Presenter extends AbstractMenuContract.Presenter {

        void onCollapseRequested();

        void onInitialize();

        void onTabSelected(int commandValue);
    }

    interface View extends AbstractMenuContract.View<Presenter> {

        int getSelectedTabSettingValue();

        void hideLensTab();

        void refreshLayout();

        void refreshTab(int settingValue, boolean enableClick);

        void setTabInitPosition(int tabPos);

        void startMenuLaunchAnimation();
    }
}
