/*
 * Defines both sides of the pro slider container's view–presenter pair. The view shows sliders
 * picked by item id, each in auto or manual mode, together with their ranges, texts, dialer images
 * and button backgrounds. The presenter takes scroll, button, reset and sensor events, most of
 * them keyed by the pro item id. It also listens for camera setting and layout state changes
 * through the interfaces it extends.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer;

import android.util.Range;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutStateManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemRangeChangeListener;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;

/**
 * Contract between the pro slider container view and its presenter.
 */
public interface ProSliderContainerContract {
    /**
     * The caller of View.hide picks one of these to say how a slider leaves the screen.
     */
    enum SliderAnimationType {
        NONE,
        ALPHA,
        ALPHA_MOVE,
        SWITCH
    }

    /**
     * Most calls take an item id, so one view instance serves several sliders.
     */
    interface View extends BaseContract.View<Presenter>, Scrollable {
        void cancelAnimation();
        void changeWhiteBalanceIconImage(int value);
        void hide(int itemId, SliderAnimationType type);
        /**
         * These two overloads take either a full preview area or only a bottom coordinate, the
         * same pair FocusControlPanelView implements for its buttons.
         */
        void initButtonBackground(PreviewAreaInfo previewAreaInfo);
        void initButtonBackground(int bottomPosition);
        boolean isSliderVisible(int itemId);
        void onExpandedPanelItemClicked(int id);
        void onProControlPanelItemClicked(int itemId);
        void refreshIsoSliderRange();
        void refreshShutterSpeedSliderRange();
        void resetSliderValue(int itemId, int value);
        void setAutoButtonEnabled(boolean isEnable);
        void setAutoButtonVisibility(boolean visible);
        void setDialerLevelImage(int itemId, int resId, boolean visible);
        /**
         * android.util.Range includes both its lower and its upper bound.
         */
        void setIsoSliderRange(Range<Integer> isoRange);
        void setShutterSpeedSliderRange(Range<Integer> shutterSpeedRange);
        void setSliderMode(int itemId, boolean isAuto, int value);
        void setSliderText(int itemId, String text);
        void showAutoMode(int itemId, int value);
        void showManualMode(int itemId, int value);
        void updateButtonBackground(PreviewAreaInfo previewAreaInfo);
        void updateButtonBackground(int bottomPosition);
        void updateLayoutState(LayoutState layoutState, int flexPanelHeight);
        void updateMultiAfButtonSelection(boolean selected);
    }

    /**
     * Besides view events, it receives camera setting and layout state change callbacks through
     * the interfaces it extends.
     */
    interface Presenter extends BaseContract.Presenter, CameraSettings.CameraSettingChangedListener,
            LayoutStateManager.LayoutStateChangedListener {
        void disableFocusPeaking();
        LayoutState getLayoutState();
        int getVirtualApertureSettingMode();
        boolean isDefaultValue(Integer proItemId);
        boolean isSupportAutoManualButtonVisibility();
        boolean isVirtualApertureEnabled();
        void onAutoButtonClicked(int proSliderItemId, boolean isAutoEnabled);
        void onMultiButtonClicked(boolean isMultiFocusOn);
        void onProControlPanelItemClicked(int proItemId);
        /**
         * Receives the ProSliderContainerManager once it has been created.
         */
        void onProSliderContainerManagerCreated(ProSliderContainerManager proSliderContainerManager);
        void onRefreshIsoSliderRange();
        void onRefreshShutterSpeedSliderRange();
        /**
         * Most scroll callbacks carry the item id, but onScrollMove and onScrollTap carry only a
         * float alpha.
         */
        void onScrollChanged(int proItemId, int index);
        void onScrollEnd(int proItemId);
        void onScrollEvent(int proItemId, ScrollState scrollEvent);
        void onScrollMove(float alpha);
        void onScrollStart(int proItemId);
        void onScrollTap(float alpha);
        void onScrollTickReached(int proItemId);
        void onSensorInfoChanged(int proItemId, int value, String text);
        void onSliderHide();
        void onSliderReached(boolean isLargeTick);
        void onSliderResetButtonClicked();
        void setIsoSliderRange(Range<Integer> isoSliderRange);
        void setItemRangeChangeListener(ItemRangeChangeListener itemRangeChangeListener);
        void setShutterSpeedSliderRange(Range<Integer> shutterSpeedSliderRange);
        void updateMultiAfButtonSelection(boolean isMultiAfOn);
    }
}
