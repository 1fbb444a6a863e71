/*
 * Declares the presenter and view pair for the detail setting container, with defaults that let a
 * no-op implementation override very little. The presenter extends the item state, range, scroll,
 * auto/manual click and tips button listener interfaces, so it receives events from all of them.
 * Most of its own methods default to empty bodies. getSelectedMainItemId returns UNSET_ID,
 * onBackKeyPressed returns false, and isSupportAutoManualButtonVisibility returns true. The view's
 * defaults are likewise empty or report nothing selected, expanded, highlighted or fixed. Only
 * handleFlexControlPanelItemStateForLabsSetting and updateAutoManualButtonVisibility lack
 * defaults, so every view must implement them.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting;

import android.util.Range;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.ComponentType;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.FlexControlConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.FlexControlSettingItem;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.SettingListAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemRangeChangeListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ScrollStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.SettingInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton;

import java.util.List;

public interface DetailSettingContainerContract {
    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter, ItemStateListener, ItemRangeChangeListener, ScrollStateListener, FlexControlProDialer.AutoManualClickListener, ProTipsButton.ProTipsButtonEventListener {
        /**
         * The -1 of UNSET_ID stands for no selected main item; FlexControlPanelPresenter returns
         * this result unchanged.
         */
        default int getSelectedMainItemId() {
            return FlexControlConstants.UNSET_ID;
        }

        default void handleFlexControlPanelItemStateForLabsSetting(boolean isLabsSettingOn) {
        }

        default boolean isSupportAutoManualButtonVisibility() {
            return true;
        }

        /**
         * FlexControlPanelPresenter passes this result straight back from its own
         * onBackKeyPressed.
         */
        default boolean onBackKeyPressed() {
            return false;
        }

        /**
         * FlexControlPanelPresenter calls this only while the panel is shown, right after
         * onItemRangeChanged with the same info and range.
         */
        default void onComponentItemRangeUpdate(SettingInfo settingInfo, Range<Integer> range) {
        }

        /**
         * FlexControlPanelPresenter calls this only while the panel is shown, right after
         * onItemSettingChanged with the same info.
         */
        default void onComponentItemSettingUpdate(SettingInfo settingInfo) {
        }

        default void onComponentSelected(ComponentType componentType) {
        }

        default void onEngineAllocated(Engine engine) {
        }

        default void onFixedSettingChanged() {
        }

        default void onHide() {
        }

        default void onInitialized() {
        }

        default void onItemDeselected() {
        }

        default void onOutsideTouch() {
        }

        default void onResetButtonClicked() {
        }

        default void onShow() {
        }
    }

    interface View extends BaseContract.View<Presenter>, FoldBaseContract.View<Presenter> {
        /**
         * FlexControlPanelView.getSelectedId reads this, so a view that keeps the default always
         * reports -1.
         */
        default int getSelectedId() {
            return FlexControlConstants.UNSET_ID;
        }

        void handleFlexControlPanelItemStateForLabsSetting(boolean isLabsSettingOn);

        default boolean isFixedSettingState() {
            return false;
        }

        /**
         * EmptyDetailSettingContainerView keeps this default, so FlexControlPanelView reports not
         * expanded when the panel is unsupported.
         */
        default boolean isFlexControlPanelExpanded() {
            return false;
        }

        default boolean isItemHighlighted() {
            return false;
        }

        default void refreshDialer(ComponentType componentType, SettingInfo dialerInfo, Range<Integer> range) {
        }

        default void resetDialer(ComponentType componentType) {
        }

        default void setComponentEnabled(ComponentType componentType, boolean enabled) {
        }

        default void setFixedSettingState(boolean isFixedSetting) {
        }

        default void setMainAdapter(SettingListAdapter adapter) {
        }

        default void setResetEnabled(boolean resetEnabled) {
        }

        default void setSelectedId(int id) {
        }

        default void setSubAdapter(SettingListAdapter adapter) {
        }

        /**
         * FlexControlPanelView.setTipsButtonEnabled calls this and then updateTipsButtonVisibility
         * with the same flag.
         */
        default void setTipsButtonEnabled(boolean tipsButtonEnabled) {
        }

        /**
         * No default, so each view must decide how to apply the flag, even if only by ignoring it.
         */
        void updateAutoManualButtonVisibility(boolean isSupportAutoManualButtonVisibility);

        default void updateComponentSize(int index, boolean isMixedOn) {
        }

        default void updateDialerAutoMode(ComponentType componentType, SettingInfo dialerInfo) {
        }

        default void updateDialerManualMode(ComponentType componentType, SettingInfo dialerInfo, boolean isApply) {
        }

        default void updateDialerPosition(ComponentType componentType) {
        }

        default void updateDialerValue(ComponentType componentType, SettingInfo info, boolean isApply) {
        }

        default void updateHighlightedComponent(ComponentType componentType, int id) {
        }

        default void updateSettingList(List<FlexControlSettingItem> subItemMenu, int selectedMenuValue) {
        }

        default void updateSubSettingListVisibility(boolean isVisible) {
        }

        default void updateTipsButtonVisibility(boolean isProTipsEnabled) {
        }
    }
}
